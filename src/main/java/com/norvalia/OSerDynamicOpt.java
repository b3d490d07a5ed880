/*
 * Shows the utility bill categories as swipeable tabs. onCreate makes one ServiceTabFragment per
 * title, gives each its index as "position" and adds it to a pager adapter. It then links the
 * TabLayout to the ViewPager and sets each tab's icon from tabIcons at the same index. The options
 * menu either broadcasts a drawer request, opens the payment screen or runs an ApiTask. Back
 * closes an open drawer, or otherwise starts the home page and finishes.
 */
package com.norvalia;

import androidx.core.view.GravityCompat;
import api.ApiTask;

import Y0.ServiceTabFragment;
import Y0.TabPagerAdapter;
import app.billpay.TabSelectedListener;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.z1_2;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import app.notify.ui.DataHolder;

import broadcast.LocalBroadcaster;

import t4.OfflineBanner;

public class OSerDynamicOpt extends BasePage {
    /**
     * Parallel to tabIcons: index i of each array describes the same tab, so both must keep the
     * same order and length (11 here). "LPG" reuses the gas icon.
     */
    public static final String[] tabTitles = new String[]{
            "Electricity Bill", "Gas Bill", "EMI Collection", "Internet Bill", "Insurance",
            "Water", "Landline", "Loan", "Other", "Fast Tag", "LPG"
    };

    public static final Integer[] tabIcons = new Integer[]{
            R.drawable.ic_electric,
            R.drawable.ic_gas,
            R.drawable.ic_bill,
            R.drawable.ic_internet,
            R.drawable.ic_insurance,
            R.drawable.ic_water,
            R.drawable.ic_landline,
            R.drawable.ic_loan,
            R.drawable.ic_other,
            R.drawable.ic_fastag,
            R.drawable.ic_gas
    };

    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oser_dynamic_opt);

        E1_2 toolbar = C();
        toolbar.K(new ColorDrawable(getColor(R.color.colorPrimary)));
        Spanned sp = Html
                .fromHtml("<font color='#FFFFFF'>Utility Services</font>");
        toolbar.V(sp);

        OfflineBanner offlineBanner = new OfflineBanner(this);
        // The offline banner is made visible only when its own flag is set; otherwise its view is
        // left as the layout defines it.
        if (offlineBanner.visible) {
            offlineBanner.view.setVisibility(View.VISIBLE);
        }
        viewPager = findViewById(R.id.viewPager);

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(
                getSupportFragmentManager()
        );

        // Both loops run to tabTitles.length, so a tabIcons array shorter than tabTitles would
        // throw ArrayIndexOutOfBoundsException in the icon loop.
        int totalTabs = tabTitles.length;
        for (int index = 0; index < totalTabs; index++) {
            Fragment fragment = new ServiceTabFragment();
            Bundle args = new Bundle();
            // The fragment receives its tab index under "position", which is how a tab is tied to
            // its category.
            args.putInt("position", index);
            fragment.setArguments(args);
            String title = tabTitles[index];
            pagerAdapter.fragments.add(fragment);
            pagerAdapter.titles.add(title);
        }

        viewPager.setAdapter(pagerAdapter);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // setupWithViewPager creates one tab per adapter page, titled from the adapter, so the
        // tabs already exist when the icon loop runs.
        tabLayout.setupWithViewPager(viewPager);

        TabLayout layout = tabLayout;
        TabSelectedListener listener = new TabSelectedListener(OSerDynamicOpt.this, 0);
        layout.addOnTabSelectedListener(listener);
        // Set each tab's icon and refresh the tab
        for (int i = 0; i < totalTabs; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                int iconId = tabIcons[i];
                View view = tab.parent;
                // A tab with no parent view cannot supply a Context to load its drawable, so this
                // case throws.
                if (view == null) {
                    throw new IllegalArgumentException("Tab not attached to a TabLayout");
                }
                Context context = view.getContext();
                Drawable drawable = z1_2.k(context, iconId);

                tab.setIcon(drawable);
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.btn_adapter) {
            Intent intent = new Intent("drawer_menu");
            intent.putExtra("menu_name", getResources().getString(R.string.Menu_dashboard));
            LocalBroadcaster.getInstance(this).sendBroadcast(intent);
        } else if (itemId == R.id.menu_payment) {
            openPaymentScreen(OSerDynamicOpt.this);
        } else if (itemId == R.id.menu_mnp) {
            // The menu_mnp item runs an ApiTask whose result is handled by DataHolder(28, this).
            new ApiTask(OSerDynamicOpt.this, new DataHolder(28, OSerDynamicOpt.this), true).execute();
        }
        return true;
    }

    @Override
    public final void onBackPressed() {
        // The drawer comes from BasePage and may be null, in which case back always goes to the
        // home page.
        DrawerLayout drawerLayout = this.drawerLayout;
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            Intent intent = new Intent();
            // Targets the home page by explicit package and class name, clears activities above it
            // and then finishes this page.
            intent.setClassName("com.mivavel", "com.mivavel.dashboard.HomePage");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_other_service, menu);
        return true;
    }
}
