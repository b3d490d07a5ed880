/*
 * Logs in as retail1 and opens My Profile through SettingsJobTest.setting. It then compares the
 * shown mobile, email, city and joining date with member RT1001 in the StandIn state, and the
 * category with the fixed word Retailer. text reads a TextView's content by id.
 */
package com.mivavel;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.mivavel.dashboard.HomePage;
import com.mivavel.dashboard.MyProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;
import standin.Store;

/** My profile shows the member's details as the service holds them. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileJobTest extends AppTestBase {

    static String text(MyProfile p, int id) {
        return ((TextView) p.findViewById(id)).getText().toString();
    }

    @Test
    public void theProfileShowsTheMembersDetails() {
        HomePage home = logIn("retail1", "Retail@123");
        MyProfile profile = SettingsJobTest.setting(home, "My Profile", MyProfile.class);
        Store.Member m = StandIn.state().member("RT1001");
        assertEquals(m.mob, text(profile, R.id.txtmobile));
        assertEquals(m.email, text(profile, R.id.txtemail));
        assertEquals(m.city, text(profile, R.id.txtcity));
        assertEquals(m.joined, text(profile, R.id.txtjoining_date));
        // The category is shown as a word, so it is compared with a fixed label rather than with a
        // member field.
        assertEquals("Retailer", text(profile, R.id.txtcategory));
    }
}
