/*
 * Shows the NP settings as a three-column grid. onCreate sets the layout and theme colour, then
 * calls refreshSettings. refreshSettings builds the UtilityEntry tiles and binds them through
 * TransactionAdapter with this screen as payload, and TransactionAdapter gives each such tile a
 * ClickDispatchListener of kind 8. Back goes to NPHomePage.
 */
package com.nornenix;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import app.models.UtilityEntry;
import com.nornenix.adpter.TransactionAdapter;
import config.AppConfig;

/** NP settings: profile, bank account and fund settlement tiles (ClickDispatchListener kind 8). */
public class NPSettingsList extends MainActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.np_home);
        if (C() != null) C().K(new ColorDrawable(Color.parseColor(AppConfig.themeColor)));
        // refreshSettings is static and takes the screen as an argument, so it can be called again
        // to rebuild the tiles.
        refreshSettings(this);
    }

    /** Rebuilds the tiles; the bank and settlement tiles need the settlement right (STL). */
    public static void refreshSettings(NPSettingsList s) {
        // Example: memberRights containing "STL" gives three tiles (profile, bank, settlement);
        // without it, only the profile tile shows. Arrays.asList needs memberRights to be
        // non-null.
        boolean stl = Arrays.asList(AppConfig.memberRights).contains("STL");
        int[] labels = stl ? new int[]{R.string.np_edit_profile, R.string.np_self_bank, R.string.np_fund_settlement}
                : new int[]{R.string.np_edit_profile};
        ArrayList<Object> list = new ArrayList<>();
        for (int l : labels) {
            UtilityEntry e = new UtilityEntry();
            e.title = s.getString(l);
            e.imageRes = R.drawable.ph_grey;
            list.add(e);
        }
        // Each call replaces the layout manager and the adapter, so the grid always matches the
        // latest rights.
        RecyclerView rv = s.findViewById(R.id.np_menu_list);
        rv.setLayoutManager(new GridLayoutManager(s, 3));
        rv.setAdapter(new TransactionAdapter(s, list, s));
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, NPHomePage.class));
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
        finish();
    }
}
