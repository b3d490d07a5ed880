/*
 * Exercises bill payment: open the bill services from the home tile, pick Gujarat Electricity
 * Board on the first tab, then fill the detail form. Verifying the bill comes next, then paying
 * it. The form's views show up in formContainer only after loading, so fields are located by tag
 * rather than by id. deviceHasLocation grants location permissions and seeds a cached fix before
 * the payment test. The second test clears OSerDynamicDetail's static latitude, longitude and
 * accuracy, then supplies a fix only after the form opens, and expects the static fields to fill.
 */
package com.mivavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.mivavel.dashboard.HomePage;
import com.norvalia.OSerDynamicDetail;
import com.norvalia.OSerDynamicOpt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import Y0.TabPagerAdapter;
import billpay.ServiceListFragment;
import models.ServiceItem;
import standin.StandIn;
import standin.Store;

/** Utility bill from the home tile: pick the biller, type the consumer number, verify the bill, pay it. */
@RunWith(RobolectricTestRunner.class)
public class UtilityBillJobTest extends AppTestBase {

    static AlertDialog latest() {
        return PrepaidRechargeJobTest.latestDialog();
    }

    static String message(AlertDialog d) {
        return shadowOf(d).getMessage().toString();
    }

    /** The device has granted location and has a last known fix, as the bill screens expect. */
    static void deviceHasLocation() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The same fix (23.03, 72.58, accuracy 10) is cached for the GPS, network and passive
        // providers, so a last known location exists for whichever provider the screen queries.
        for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
            Location l = new Location(p);
            l.setLatitude(23.03);
            l.setLongitude(72.58);
            l.setAccuracy(10);
            shadowOf(lm).setLastKnownLocation(p, l);
        }
    }

    @Test
    public void retailerPaysAnElectricityBill() {
        deviceHasLocation();
        String label = RuntimeEnvironment.getApplication().getString(R.string.menu_bill_payment);
        OSerDynamicOpt opt = PrepaidRechargeJobTest.openFromHome(label, OSerDynamicOpt.class);
        // member() is given a login id here and a member code elsewhere in these tests. The
        // balance and transaction count are saved before paying so the changes can be measured.
        Store.Member me = StandIn.state().member("retail1");
        double before = me.bal;
        int txns = StandIn.state().txns.size();

        // first tab (Electricity Bill): pick Gujarat Electricity Board
        ServiceListFragment tab = (ServiceListFragment) ((TabPagerAdapter) opt.viewPager.getAdapter()).fragments.get(0);
        waitFor("electricity services", () -> tab.getView() != null);
        int geb = -1;
        // The loop keeps the last matching index. geb stays -1 when the biller is missing, which
        // the assertion reports.
        for (int i = 0; i < tab.services.size(); i++) {
            if ("Gujarat Electricity Board".equals(((ServiceItem) tab.services.get(i)).serviceName)) geb = i;
        }
        assertTrue("GEB not listed", geb >= 0);
        ListView list = (ListView) tab.getView();
        // Using geb as both the child index and the list position assumes the list shows its rows
        // from position 0.
        list.performItemClick(list.getChildAt(geb), geb, geb);
        OSerDynamicDetail detail = next(opt, OSerDynamicDetail.class);

        waitFor("bill form", () -> detail.formContainer.getChildCount() > 0);
        EditText consumer = detail.formContainer.findViewWithTag("txtField1");
        EditText amount = detail.formContainer.findViewWithTag("txtField2");
        assertNotNull(consumer);
        assertNotNull(amount);
        // the billing unit's options come from UB_GetMasterList
        Spinner unit = detail.formContainer.findViewWithTag("spinner3");
        // Exactly four entries must be loaded before choosing; index 2 is the unit the
        // confirmation later shows as SRT.
        waitFor("billing units", () -> unit.getAdapter().getCount() == 4);
        unit.setSelection(2);

        // a mandatory field left empty is refused
        detail.primaryButton.performClick();
        waitFor("refusal", () -> latest() != null && latest().isShowing());
        assertEquals("Enter Consumer Number", message(latest()));
        latest().dismiss();

        // verify (fetch) the bill
        consumer.setText("1000101");
        amount.setText("500");
        detail.secondaryButton.performClick();
        // The condition skips the ProgressDialog and needs CUSTOMERNAME in the message, so only
        // the fetched bill is accepted.
        waitFor("bill details", () -> !(latest() instanceof ProgressDialog) && latest().isShowing() && message(latest()).contains("CUSTOMERNAME"));
        // The fetched bill shows Ramesh Patel and 1250.00, yet the payment below uses the 500
        // typed into the amount field.
        assertTrue(message(latest()), message(latest()).contains("Ramesh Patel") && message(latest()).contains("1250.00"));
        latest().dismiss();

        EditText pin = detail.formContainer.findViewWithTag("txtFieldSMSPin");
        // The PIN field is filled only when the form contains one.
        if (pin != null) pin.setText("1111");
        detail.primaryButton.performClick();
        AlertDialog confirm = latest();
        assertTrue(message(confirm), message(confirm).contains("Consumer Number:1000101") && message(confirm).contains("Billing Unit:SRT"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the confirmation leads back to HomePage; by then the payment is expected to be
        // recorded.
        next(detail, HomePage.class);

        // Starting from balance b, the main balance must be b - 500, with exactly one new UB
        // transaction at index txns.
        assertEquals(before - 500, me.bal, 0.001);
        assertEquals(txns + 1, StandIn.state().txns.size());
        Store.Txn t = StandIn.state().txns.get(txns);
        assertEquals("UB", t.kind);
        assertEquals("1000101", t.cust);
        assertEquals(500, t.amt, 0.001);
    }

    @Test
    public void billFormReadsTheLocationWhenNoFixIsCached() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Clearing the three static strings ensures that the later non-empty latitude comes from a
        // fix delivered after this form opened, not from an earlier test.
        OSerDynamicDetail.latitude = OSerDynamicDetail.longitude = OSerDynamicDetail.accuracy = "";
        OSerDynamicOpt opt = PrepaidRechargeJobTest.openFromHome(app.getString(R.string.menu_bill_payment), OSerDynamicOpt.class);
        ServiceListFragment tab = (ServiceListFragment) ((TabPagerAdapter) opt.viewPager.getAdapter()).fragments.get(0);
        waitFor("electricity services", () -> tab.getView() != null);
        ((ListView) tab.getView()).performItemClick(((ListView) tab.getView()).getChildAt(0), 0, 0);
        next(opt, OSerDynamicDetail.class);

        // the device gets its first fix only after the form opened
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
            Location l = new Location(p);
            l.setLatitude(23.03);
            l.setLongitude(72.58);
            // simulateLocation delivers the fix as a live update to registered listeners, unlike
            // the cached fix in deviceHasLocation.
            shadowOf(lm).simulateLocation(l);
        }
        waitFor("the fix", () -> !OSerDynamicDetail.latitude.isEmpty());
        // The stored longitude is the decimal string of 72.58.
        assertEquals("72.58", OSerDynamicDetail.longitude);
    }
}
