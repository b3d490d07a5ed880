/*
 * Static money-transfer screen that only inflates ksd_money_transfer and sets up the toolbar.
 * Unlike the other screens, it colors the toolbar with colorSecondary. Back closes an open drawer;
 * otherwise it finishes and brings HomePage forward with CLEAR_TOP.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.E1_2;

public class KSDMoneyTransferHome extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ksd_money_transfer);

        int color;
        E1_2 actionBar = supportBar();

        // Uses the Resources.getColor overload rather than Context.getColor as the other screens
        // do.
        color = getResources().getColor(R.color.colorSecondary);
        actionBar.K(new ColorDrawable(color));

        X.o("<font color='#FFFFFF'>",
                getResources().getString(R.string.ksd_money_transfer), "</font>", actionBar);
    }

    @Override
    public final void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // The screen is finished before HomePage is started, so it does not stay under the
            // home screen.
            finish();
            Intent intent = new Intent(KSDMoneyTransferHome.this, HomePage.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

    }
}
