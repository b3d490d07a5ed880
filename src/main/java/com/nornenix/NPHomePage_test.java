/*
 * Builds the NP home grid. onCreate either requests member rights or, when they are cached and no
 * reload is flagged, calls loadServices. loadServices keeps only the TILES whose right appears in
 * AppConfig.memberRights and shows them three per row. Back asks for confirmation and hands the
 * close to DialogClickListener with closeKind(), which subclasses override.
 */
package com.nornenix;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.dashboard.listeners.DialogClickListener;
import app.dashboard.listeners.ResponseHandler;
import app.models.UtilityEntry;
import com.nornenix.adpter.TransactionAdapter;
import config.AppConfig;

/**
 * NP home: a tile per service the member's rights (MRIGHTS, NPWA_GetMemberRights) allow; a tile
 * tap is ClickDispatchListener kind 8. Back asks to close the NP session (NPWA_SessionClose).
 */
public class NPHomePage_test extends MainActivity {
    /**
     * Reused for each tile while loading; afterwards it holds the last tile built.
     */
    public UtilityEntry utilityEntry;
    /**
     * Cleared and rebuilt on every loadServices call, so repeated loads do not duplicate tiles.
     */
    public ArrayList serviceList = new ArrayList<>();
    /** Tile label, icon and the right that shows it ("" = always shown). */
    static final Object[][] TILES = {
            {R.string.np_services, R.drawable.ph_blue, "UB"}, {R.string.np_utility, R.drawable.ph_green, "UB"},
            {R.string.np_aeps, R.drawable.ph_amber, "AEPS"}, {R.string.np_aadhaar_pay, R.drawable.ph_red, "ADPAY"},
            {R.string.np_wallet, R.drawable.ph_blue, "EPPW"}, {R.string.np_upi, R.drawable.ph_green, "PTUPI"},
            {R.string.np_credit_card, R.drawable.ph_amber, "IPCC"}, {R.string.np_fund_settlement, R.drawable.ph_red, "STL"},
            {R.string.np_self_bank, R.drawable.ph_grey, "STL"}, {R.string.np_edit_profile, R.drawable.ph_grey, ""},
            {R.string.np_reports, R.drawable.ph_blue, ""}, {R.string.np_settings, R.drawable.ph_grey, ""}};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.np_home);
        if (C() != null) C().K(new ColorDrawable(Color.parseColor(AppConfig.themeColor)));
        // Rights are fetched when none are cached or a reload is flagged; otherwise the cached
        // array is used at once.
        if (AppConfig.memberRights.length == 0 || AppConfig.reloadRights)
            sendRequest("<REQTYPE>NPWAGMR</REQTYPE>", "NPWA_GetMemberRights", this, new ResponseHandler(10, this));
        else loadServices();
    }

    /** Fills the tiles from AppConfig.memberRights. */
    public void loadServices() {
        List<String> rights = Arrays.asList(AppConfig.memberRights);
        serviceList.clear();
        for (Object[] t : TILES) {
            // A tile with an empty right always shows. Others need their right in the list, so
            // "STL" alone shows two tiles and "UB" shows two.
            if (!((String) t[2]).isEmpty() && !rights.contains((String) t[2])) continue;
            utilityEntry = new UtilityEntry();
            utilityEntry.title = getString((Integer) t[0]);
            utilityEntry.imageRes = (Integer) t[1];
            serviceList.add(utilityEntry);
        }
        RecyclerView rv = findViewById(R.id.np_menu_list);
        // Three columns: all twelve tiles fill four rows.
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.setAdapter(new TransactionAdapter(this, serviceList, this));
    }

    /**
     * NPHomePage overrides this with 1.
     */
    int closeKind() { return 2; }

    @Override
    public void onBackPressed() {
        // OK runs the close listener; Cancel has no listener and only dismisses the dialog.
        new AlertDialog.Builder(this).setTitle(AppConfig.appTitle).setMessage(R.string.np_close_session)
                .setPositiveButton(R.string.btn_ok, new DialogClickListener(closeKind(), this))
                .setNegativeButton(R.string.btn_cancel, null).show();
    }
}
