/*
 * Checks that logos are fetched, written under the storage directory and shown. One test opens the
 * bill payment screen, takes the first tab's ServiceListFragment and waits until the first row's
 * icon is a 32x32 bitmap and the service's file exists. The other builds an operator spinner row
 * on the prepaid screen and waits for that operator's logo file. NATIVE graphics mode lets the
 * bitmaps decode with their real width and height.
 */
package com.mivavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivavel.dashboard.Prepaid;
import com.norvalia.BasePage;
import com.norvalia.OSerDynamicOpt;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import Y0.TabPagerAdapter;
import app.network.ServiceClient;
import billpay.ServiceListFragment;
import models.OperatorInfo;
import models.ServiceItem;

/** Service logos on the utility tile's service list: fetched with GetServiceLogo, kept and shown in each row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServiceLogoJobTest extends AppTestBase {

    @Test
    public void utilityServiceRowShowsTheServedLogo() {
        // storage is mounted (the test's own directory), so no logo is kept from an earlier run
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String label = RuntimeEnvironment.getApplication().getString(R.string.menu_bill_payment);
        OSerDynamicOpt opt = PrepaidRechargeJobTest.openFromHome(label, OSerDynamicOpt.class);
        // fragments.get(0) is the first tab, whose list the wait below expects to hold electricity
        // services.
        ServiceListFragment tab = (ServiceListFragment) ((TabPagerAdapter) opt.viewPager.getAdapter()).fragments.get(0);
        waitFor("electricity services", () -> tab.getView() != null && ((ListView) tab.getView()).getChildCount() > 0);
        ListView list = (ListView) tab.getView();
        // The first service in the fragment's data is taken as the one shown in the list's first
        // child.
        ServiceItem first = (ServiceItem) tab.services.get(0);

        // the stand-in serves a 32x32 picture for each service; the row's icon ends up showing it
        waitFor("logo shown", () -> {
            ImageView icon = list.getChildAt(0).findViewById(R.id.sp_imgIcon);
            Drawable d = icon.getDrawable();
            // Only a BitmapDrawable 32 pixels wide counts, so a placeholder image of any other
            // kind or size keeps the wait going.
            return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 32;
        });
        Drawable d = ((ImageView) list.getChildAt(0).findViewById(R.id.sp_imgIcon)).getDrawable();
        assertEquals(32, ((BitmapDrawable) d).getBitmap().getHeight());
        // The kept file is named after the service id with "_IMG.jpg" inside a folder named by
        // ServiceClient.appName.
        File kept = new File(BasePage.getStorageDirectory(), ServiceClient.appName + "/" + first.serviceId + "_IMG.jpg");
        assertTrue("logo not kept at " + kept, kept.exists());
    }

    @Test
    public void operatorLogoIsKeptWhereTheOperatorListLooks() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Prepaid prepaid = PrepaidRechargeJobTest.openFromHome("Prepaid Recharge", Prepaid.class);
        OperatorInfo op = (OperatorInfo) prepaid.operatorAdapter.items.get(1);
        // Operator logos go in the same folder, named "pr" plus the operator code with ".jpg".
        File kept = new File(BasePage.getStorageDirectory(), ServiceClient.appName + "/pr" + op.code + ".jpg");
        // Deleting first means the wait can only pass once the logo is written again after
        // getView.
        kept.delete();
        // getView is called with no recycled view, so it builds and binds the row, which fetches
        // the logo.
        View row = prepaid.operatorAdapter.getView(1, null, prepaid.operatorSpinner);
        assertEquals(op.serviceName, ((TextView) row.findViewById(R.id.spinnerlabel)).getText().toString());
        waitFor("the logo kept as " + kept, kept::exists);
    }
}
