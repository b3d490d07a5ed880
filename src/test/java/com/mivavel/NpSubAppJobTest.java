/*
 * A Robolectric test that enters NP from its home tile and checks several things in turn: the
 * issued session, the Services tile, the service-type list, its database cache and the action-bar
 * search. Expected types come from a fixed table of category code and name pairs. A pair is kept
 * only when some StandIn operator has that np code, so the expected order is the table's order.
 * findText matches a view's whole text, whereas NpBillJobTest.find matches by prefix.
 */
package com.mivavel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.nornenix.NPHomePage;
import com.nornenix.NPUtilityCategory;
import com.nornenix.adpter.TransactionAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import config.AppConfig;
import model.BillRecord;
import standin.StandIn;
import standin.Store;

/** NP sub-app from its home tile: access key, NP home, "Services" tile, the service-type list from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NpSubAppJobTest extends AppTestBase {

    @Test
    public void retailerOpensNpAndListsServiceTypes() {
        NPHomePage np = PrepaidRechargeJobTest.openFromHome("AEPS & Services", NPHomePage.class);

        // the stand-in issued the NP session the app now carries, for retail1
        String[] session = StandIn.state().sessions.get(AppConfig.ssnId);
        assertNotNull("no stand-in session " + AppConfig.ssnId, session);
        // Session entry 0 is the member code, and entry 1 must equal the access key the app keeps
        // in AppConfig.askey.
        assertEquals(StandIn.state().member("retail1").code, session[0]);
        assertEquals(session[1], AppConfig.askey);

        RecyclerView menu = np.findViewById(R.id.np_menu_list);
        waitFor("NP tiles", () -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        menu.measure(0, 0);
        // Lays out once at 1080 by 1920 px so the tile rows are bound before they are scanned.
        menu.layout(0, 0, 1080, 1920);
        View tile = null;
        // Scans every bound row; if more than one row holds the label, the last one wins.
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView t = findText(menu.getChildAt(i), np.getString(R.string.np_services));
            if (t != null) tile = menu.getChildAt(i);
        }
        assertNotNull("no Services tile", tile);
        assertTrue(tile.performClick());
        NPUtilityCategory cat = next(np, NPUtilityCategory.class);

        // the service types the stand-in offers (its NP categories that have operators), in order
        List<String> expected = new ArrayList<>();
        for (String[] t : new String[][] {{"39", "Utility Bills"}, {"12", "Health Care"}, {"13", "LPG Booking"}, {"15", "Education Fees"},
                {"16", "Loan Repayment"}, {"18", "Subscriptions"}, {"19", "Life Insurance"}, {"37", "Municipal Taxes"}, {"49", "Fastag"}})
            for (Store.Op o : StandIn.state().ops) if (o.np.equals(t[0])) { expected.add(t[1]); break; }
        // At least two types are required so that comparing their order tests something.
        assertTrue(expected.size() > 1);
        waitFor("service types", () -> cat.getServiceTypes().size() == expected.size());
        List<String> shown = new ArrayList<>();
        for (BillRecord b : cat.getServiceTypes()) shown.add(b.getName());
        assertEquals(expected, shown);
        assertEquals(View.GONE, cat.findViewById(R.id.llNoData).getVisibility());
        RecyclerView list = cat.findViewById(R.id.rvServiceTypes);
        assertEquals(expected.size(), list.getAdapter().getItemCount());
        // cached for the next visit
        assertEquals(expected.size(), cat.loadServiceTypesFromDb().size());

        // searched in that cache from the third character typed into the action bar's search box
        SearchView search = (SearchView) shadowOf(cat).getOptionsMenu().findItem(R.id.action_search).getActionView();
        // With submit false, setQuery still fires the text-change listener. That listener filters
        // the cached types into recyc_data, and Loan matches exactly one type.
        search.setQuery("Loan", false);
        RecyclerView found = cat.findViewById(R.id.recyc_data);
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("Loan Repayment", ((BillRecord) ((TransactionAdapter) found.getAdapter()).items.get(0)).getName());
    }

    private static TextView findText(View v, String text) {
        // contentEquals compares against the CharSequence without building a String, and it needs
        // the whole text to match.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }
}
