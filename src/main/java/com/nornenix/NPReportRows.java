package com.nornenix;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import config.AppConfig;

/**
 * Shared result screen of the NP reports (layout np_report_rows): shows the rows the report's reply
 * handler left in AppConfig through the adapter given by the subclass; back returns to the filter.
 */
public abstract class NPReportRows extends MainActivity {
    abstract RecyclerView.Adapter adapter();

    abstract Class<?> filter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.np_report_rows);
        if (C() != null) C().K(new ColorDrawable(Color.parseColor(AppConfig.themeColor)));
        RecyclerView rv = findViewById(R.id.np_report_list);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter());
    }

    @Override
    public void onBackPressed() {
        Intent back = new Intent(this, filter());
        Object pageType = getIntent().getExtras() == null ? null : getIntent().getExtras().get("page_type");
        // The utility reports pass their OU page type (0 utility, 1 other utility) back as the page name.
        if (pageType instanceof Integer)
            back.putExtra("pagenm", getString((Integer) pageType == 0 ? R.string.np_utility_report : R.string.np_other_utility_report));
        startActivity(back);
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
        finish();
    }
}
