/*
 * Lists the wallet report entries held in AppConfig.walletReportList in a vertical RecyclerView,
 * using a MultiTypeAdapter built with kind 3. The list is read only once in onCreate, so the list
 * must already be filled before this screen starts. Pressing back returns to NPWalletReport.
 */
package com.nornenix;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.E1_2;

import app.billing.ui.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import config.AppConfig;

import androidx.recyclerview.widget.DefaultItemAnimator;

public final class NPWalletrptlist extends MainActivity {
    private final LinkedHashMap<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.np_wallet_report_list);
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(AppConfig.themeColor));
        E1_2 actionBar = C();
        Intrinsics.checkNotNull(actionBar);
        actionBar.K(colorDrawable);


        RecyclerView recyclerView = this.findViewById(R.id.v_2be);
        // checkNotNullExpressionValue throws NullPointerException if walletReportList is null when
        // the screen is created.
        ArrayList reportlist = AppConfig.walletReportList;
        Intrinsics.checkNotNullExpressionValue(reportlist, "getwalletrpt()");
        MultiTypeAdapter adpt = new MultiTypeAdapter(this, reportlist, 3);
        RecyclerView rv = recyclerView;
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed. The default item animator
        // is set for row changes.
        rv.setLayoutManager(new LinearLayoutManager(this, 1, false));
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adpt);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Back opens NPWalletReport with the back transition.
        this.startActivity(new Intent(this, NPWalletReport.class));
        this.overridePendingTransition(R.attr.trans_enter_back, R.attr.trans_exit_back);
    }
}
