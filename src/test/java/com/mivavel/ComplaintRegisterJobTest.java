/*
 * Files a complaint from the home grid and checks that the StandIn store gains exactly one
 * complaint for the logged-in member, with the typed remarks. The reply dialog has to quote the id
 * that the store gave the complaint.
 */
package com.mivavel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.Spinner;

import com.mivavel.dashboard.ComplaintRegister;
import com.mivavel.dashboard.HomePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandIn;
import standin.Store;

/** Complaint register: a type, the remarks and the PIN; the service keeps the complaint. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintRegisterJobTest extends AppTestBase {

    @Test
    public void aComplaintIsRegistered() {
        HomePage home = logIn("retail1", "Retail@123");
        ComplaintRegister screen = tile(home, home.getString(R.string.menu_complaint_register), ComplaintRegister.class);
        type(screen, R.id.c_mobile, "Recharge not received");
        type(screen, R.id.optid, "1111");
        int before = StandIn.state().complaints.size();
        click(screen, R.id.cmpsubmit); // no type chosen yet
        // Without a type, the screen stops with the select-type message, and the before count is
        // used below to show that nothing was filed.
        assertEquals(screen.getString(R.string.select_c_type), ChangePasswordJobTest.alertText());
        ((Spinner) screen.findViewById(R.id.complaintspinner)).setSelection(1);
        click(screen, R.id.cmpsubmit);
        // The "Complaint no." prefix marks the service reply rather than a validation dialog.
        waitFor("the reply", () -> ChangePasswordJobTest.alertText().startsWith("Complaint no."));
        assertEquals(before + 1, StandIn.state().complaints.size());
        // The new complaint sits at the old size, because the store appends.
        Store.Complaint c = StandIn.state().complaints.get(before);
        assertEquals("RT1001", c.member);
        assertEquals("Recharge not received", c.text);
        // Checks that the id shown to the user is the one the store assigned.
        assertEquals(ChangePasswordJobTest.alertText(), "Complaint no. " + c.id + " registered");
    }
}
