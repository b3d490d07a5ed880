package com.mivavel.dashboard;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;


import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;

import app.ui.CarouselFragment;

public class DMRCMNHome extends BaseActivity {
    /**
     * This is static, so it outlives the activity. A launch without a "type" extra shows the
     * previous launch's type, or DMT the first time.
     */
    public static String transactionType = "DMT";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dmr_home);

        // Extract data from the intent
        Intent intent = getIntent();
        // isPayout is false when the extra is absent. A null or empty "type" extra keeps the
        // current value.
        c2_2.a = intent.getStringExtra("SPTP");
        c2_2.c = intent.getBooleanExtra("isPayout", false);

        // Take the type extra if provided, otherwise keep the current one
        if (intent.getStringExtra("type") != null && !intent.getStringExtra("type").isEmpty()) {
            transactionType = intent.getStringExtra("type");
        }

        // Set up the action bar with the transaction type
        E1_2 actionBar = getActionBarCompat();
        actionBar.K(new ColorDrawable(getColor(R.color.colorPrimaryDark)));
        String title = "<font color='#FFFFFF'>" + transactionType + "</font>";
        actionBar.V(Html.fromHtml(title));

        // Replace the current fragment with the CarouselFragment
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new CarouselFragment(), (String) null).commit();
    }

    @Override
    public final void onBackPressed() {
        // Back always goes to HomePage with backpage set to home, without checking the drawer as
        // the other screens do.
        Intent intent = new Intent(this, HomePage.class);
        intent.addFlags(67108864);
        intent.putExtra("backpage", "home");
        startActivity(intent);
        finish();
    }

}
