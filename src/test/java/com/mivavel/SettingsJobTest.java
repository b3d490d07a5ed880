/*
 * Tests the settings and KYC screens reached from the home page. Each test logs in and opens a
 * screen through the settings list (setting), a home tile, or directly (open). It then enters
 * values and checks both the alert text and the member record in the shared store of
 * StandIn.state(). Input checks are exercised before the valid submit, so one screen covers both
 * refusal and success. KYC uploads feed the image picker a generated JPEG, either through a
 * gallery URI or a camera file, and then submit. c2_2.f is cleared around every test, and the
 * theme test restores c2_2.e, so no test sees values left by another.
 */
package com.mivavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mivavel.dashboard.ChangeMobNo;
import com.mivavel.dashboard.ChangeSmspin;
import com.mivavel.dashboard.EditProfile;
import com.mivavel.dashboard.HomePage;
import com.mivavel.dashboard.MyProfile;
import com.mivavel.dashboard.New_KYCUpload;
import com.mivavel.dashboard.settingList;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.dashboard.listeners.ThemePickerFragment;
import com.google.android.gms.internal.measurement.c2_2;
import database.DatabaseHelper;
import standin.StandIn;
import standin.Store;

/** Settings (tile 416): SMS PIN, mobile number, profile, theme; KYC upload (tile 423/315). */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest extends AppTestBase {

    /** The home grid is kept per process: each login here builds its own, none is left behind. */
    @Before
    @After
    public void freshMenus() {
        // Running as both @Before and @After clears the field on entry even if an earlier class
        // left it set.
        c2_2.f = null;
    }

    /** Opens the settings tile and taps the row with the given label. */
    static <T extends Activity> T setting(HomePage home, String label, Class<T> type) {
        tapTile(home, home.getString(R.string.menu_settings));
        settingList settings = next(home, settingList.class);
        ListView rows = settings.findViewById(R.id.lv_empty);
        // Every row whose label matches is clicked, not just the first. Each row view is built
        // through the adapter, so rows off screen can be matched too.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // getView with a null convert view inflates a fresh row, so its label can be read
            // without a layout pass.
            View v = rows.getAdapter().getView(i, null, rows);
            if (label.equals(((TextView) v.findViewById(R.id.txtAddRowIconText)).getText().toString())) rows.performItemClick(v, i, i);
        }
        return next(settings, type);
    }

    static <T extends android.app.Activity> T open(HomePage home, Class<T> type) {
        // setup() takes the screen through create, start and resume with an intent from home,
        // skipping any menu path.
        return Robolectric.buildActivity(type, new Intent(home, type)).setup().get();
    }

    static String alert() { return ChangePasswordJobTest.alertText(); }

    @Test
    public void theSmsPinIsChangedFromTheSettingsList() {
        HomePage home = logIn("retail1", "Retail@123");
        ChangeSmspin screen = setting(home, "Change SMS PIN", ChangeSmspin.class);
        click(screen, R.id.submitsmspin);
        // An empty form is refused before any request, and the validation string becomes the
        // alert.
        assertEquals(screen.getString(R.string.val_pin_empty), alert());
        type(screen, R.id.oldPinInput, "1111");
        type(screen, R.id.newPinInput, "4321");
        click(screen, R.id.submitsmspin);
        waitFor("the reply", () -> alert().equals("SMS PIN changed successfully"));
        // The first change succeeds from the old PIN 1111 held for RT1001.
        assertEquals("4321", StandIn.state().member("RT1001").pin);
        // the new PIN is the one the app checks and sends from now on
        type(screen, R.id.oldPinInput, "4321");
        type(screen, R.id.newPinInput, "5555");
        click(screen, R.id.submitsmspin);
        // Polls the store rather than the alert, because the alert still reads the success text
        // from the first change.
        waitForState("the second change", () -> StandIn.state().member("RT1001").pin.equals("5555"));
    }

    @Test
    public void aNewSmsPinOfFiveDigitsIsRefused() {
        HomePage home = logIn("retail1", "Retail@123");
        ChangeSmspin screen = setting(home, "Change SMS PIN", ChangeSmspin.class);
        // Whatever PIN the store holds is used as the old one, so only the five-digit length can
        // cause the refusal.
        String pin = StandIn.state().member("RT1001").pin;
        type(screen, R.id.oldPinInput, pin);
        type(screen, R.id.newPinInput, "12345");
        click(screen, R.id.submitsmspin);
        assertEquals(screen.getString(R.string.val_pin_4), alert());
        // The store still holds the old PIN, so nothing was changed by the refused submit.
        assertEquals(pin, StandIn.state().member("RT1001").pin);
    }

    @Test
    public void theMobileNumberIsChangedAndTheChatsMove() {
        HomePage home = logIn("retail2", "Retail@456");
        DatabaseHelper db = new DatabaseHelper(home);
        // A chat table row keyed by the old number 9000000003, which the change must rewrite to
        // the new number.
        db.createTable("OldChat");
        ContentValues chat = new ContentValues();
        chat.put("MobileNumber", "9000000003");
        chat.put("Message", "hello");
        db.insert("OldChat", chat);
        ChangeMobNo screen = open(home, ChangeMobNo.class);
        type(screen, R.id.et_newchmn_OtpCode, "9000000003");
        // The same number in both fields first, so the equal-number check fires before any PIN is
        // typed.
        type(screen, R.id.et_newchmn_NewNo, "9000000003");
        click(screen, R.id.submit_ChMn);
        assertEquals("New Mobile No must not same as Old Mobile No", alert());
        type(screen, R.id.et_newchmn_NewNo, "9876500009");
        type(screen, R.id.et_newchmn_Pin, "3333");
        click(screen, R.id.submit_ChMn);
        waitFor("the reply", () -> alert().equals("Mobile number changed successfully"));
        assertEquals("9876500009", StandIn.state().member("RT1002").mob);
        Cursor c = db.query("OldChat", "MobileNumber", "9876500009");
        // Exactly one row now carries the new number: the row inserted above.
        assertEquals(1, c.getCount());
    }

    @Test
    public void theEditedProfileIsSaved() {
        // Set before login so the profile screen loads it; m.state is compared against the same
        // value after saving.
        StandIn.state().member("RT1001").state = StandIn.state().states.get(1)[0]; // kept by the edit
        HomePage home = logIn("retail1", "Retail@123");
        // The StateInfo table is filled after login, so the test waits until it has rows before
        // opening the profile editor.
        waitFor("the states", () -> new DatabaseHelper(home).query("StateInfo") != null && new DatabaseHelper(home).query("StateInfo").getCount() > 0);
        MyProfile profile = setting(home, "My Profile", MyProfile.class);
        click(profile, R.id.btnstatment);
        EditProfile edit = next(profile, EditProfile.class);
        type(edit, R.id.edt_first_name, "Rohan");
        type(edit, R.id.edt_last_name, "Verma");
        type(edit, R.id.five_edittext, "380015");
        type(edit, R.id.edt_pan, "ABCDE1234F");
        click(edit, R.id.first_submit_button);
        // Every field but the Aadhaar number is filled, so the first submit is refused with the
        // Aadhaar message.
        assertEquals(edit.getString(R.string.val_aadhaar), alert());
        type(edit, R.id.edt_aadhaar, "123412341234");
        click(edit, R.id.first_submit_button);
        waitFor("the reply", () -> alert().equals("Profile updated successfully"));
        Store.Member m = StandIn.state().member("RT1001");
        assertEquals("Rohan", m.first);
        assertEquals("380015", m.pinc);
        assertEquals("ABCDE1234F", m.pan);
        assertEquals(StandIn.state().states.get(1)[0], m.state);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(edit, MyProfile.class);
    }

    @Test
    public void kycDocumentsAreUploadedFromTheHomeTile() {
        HomePage home = logIn("retail2", "Retail@456");
        tapTile(home, home.getString(R.string.menu_kyc));
        New_KYCUpload kyc = next(home, New_KYCUpload.class);
        // With the member search hidden, the upload goes to the logged-in member, RT1002.
        assertFalse("a retailer has no members to search", kyc.findViewById(R.id.searchAutoComplete).isShown());
        uploadPan(kyc, "PQRSX6789K");
        waitFor("the reply", () -> alert().startsWith("1 KYC document(s) uploaded"));
        Store.Member m = StandIn.state().member("RT1002");
        // After the upload, kyc reads 2 and the PAN is filed under PANNO.
        assertEquals(2, m.kyc);
        assertEquals("PQRSX6789K", m.kycDocs.get("PANNO"));
    }

    /** Types the PAN number, picks its image from the gallery and submits. */
    static void uploadPan(New_KYCUpload kyc, String pan) {
        type(kyc, R.id.panNumberEditText, pan);
        click(kyc, R.id.panCardImageView);
        // Item 1 of the chooser leads to an ACTION_PICK intent; the camera test below picks item
        // 0.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        Intent pick = shadowOf(kyc).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // a gallery answers with the picture's URI alone
        Uri picked = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream jpg = new ByteArrayOutputStream();
        // A 40 by 30 JPEG is registered as the content behind the URI, so the screen reads a real
        // image when it opens that stream.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpg);
        shadowOf(kyc.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpg.toByteArray()));
        shadowOf(kyc).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        click(kyc, R.id.submitButton);
    }

    @Test
    public void aKycImageTakenWithTheCameraIsUploaded() throws Exception {
        HomePage home = logIn("retail2", "Retail@456");
        // Granted up front, so choosing the camera starts the capture intent instead of a
        // permission request.
        shadowOf(home.getApplication()).grantPermissions("android.permission.CAMERA");
        tapTile(home, home.getString(R.string.menu_kyc));
        New_KYCUpload kyc = next(home, New_KYCUpload.class);
        type(kyc, R.id.panNumberEditText, "CAMRA1234C");
        click(kyc, R.id.panCardImageView);
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        Intent shot = shadowOf(kyc).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // The test writes the picture to a cache file named after the last path segment of
        // kyc.imageUri, which was set before the capture started.
        try (OutputStream out = new FileOutputStream(new File(kyc.getCacheDir(), kyc.imageUri.getLastPathSegment()))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // No data intent comes back, so the upload can only use the file written above.
        shadowOf(kyc).receiveResult(shot, Activity.RESULT_OK, null);
        click(kyc, R.id.submitButton);
        waitFor("the reply", () -> alert().startsWith("1 KYC document(s) uploaded for RT1002"));
        assertEquals("CAMRA1234C", StandIn.state().member("RT1002").kycDocs.get("PANNO"));
    }

    @Test
    public void aDistributorUploadsKycForAChildMember() {
        HomePage home = logIn("dist1", "Dist@123");
        // The search can only match RT1001 once the child list has been stored in ChildUserInfo
        // after login.
        waitFor("the child members", () -> DrawerJobTest.rows(home, "ChildUserInfo", "MemberCode", "RT1001") == 1);
        tapTile(home, home.getString(R.string.menu_kyc));
        New_KYCUpload kyc = next(home, New_KYCUpload.class);
        AutoCompleteTextView who = kyc.findViewById(R.id.searchAutoComplete);
        who.setText("9000000001");
        ((RadioButton) kyc.findViewById(R.id.verifyRadio)).setChecked(true);
        who.showDropDown();
        // Exactly one member must match 9000000001 before the entry is selected.
        waitFor("the member list", () -> who.isPopupShowing() && who.getAdapter().getCount() == 1);
        who.setListSelection(0);
        // performCompletion applies the selected entry, which is what sets memberCode to RT1001.
        who.performCompletion();
        assertEquals("RT1001", kyc.memberCode);
        uploadPan(kyc, "AAAPV1234C");
        waitFor("the reply", () -> alert().startsWith("1 KYC document(s) uploaded for RT1001"));
        assertEquals("AAAPV1234C", StandIn.state().member("RT1001").kycDocs.get("PANNO"));
    }

    @Test
    public void aDoneKycOnlyShowsItsStatus() {
        // Set before login so the KYC screen opens straight to its approved status.
        StandIn.state().member("RT1001").kyc = 1;
        HomePage home = logIn("retail1", "Retail@123");
        tapTile(home, home.getString(R.string.menu_kyc));
        New_KYCUpload kyc = next(home, New_KYCUpload.class);
        assertEquals("KYC approved", alert());
        // With submit GONE, no further upload can be made from this screen.
        assertEquals(View.GONE, kyc.findViewById(R.id.submitButton).getVisibility());
    }

    @Test
    public void aPickedThemeIsKeptForTheNextStart() {
        HomePage home = logIn("retail1", "Retail@123");
        String before = c2_2.e;
        tapTile(home, home.getString(R.string.menu_settings));
        settingList settings = next(home, settingList.class);
        // The test shows the theme picker itself, on the settings screen's fragment manager under
        // the tag "dialog".
        new ThemePickerFragment().show(settings.getFragmentManager(), "dialog");
        waitFor("the themes", () -> settings.getFragmentManager().findFragmentByTag("dialog") != null);
        ListView themes = ((ThemePickerFragment) settings.getFragmentManager().findFragmentByTag("dialog")).listView;
        // Row 2 is picked; the value read after the restart is expected to be Theme Blue.
        themes.performItemClick(themes.getChildAt(2), 2, 2);
        // Emptied so the value read after loginScreen can only come from that start, not from the
        // pick itself.
        c2_2.e = "";
        LoginJobTest.loginScreen();
        String kept = c2_2.e;
        c2_2.e = before; // later classes in this JVM keep the default menus
        c2_2.f = null;
        // Asserted only after the fields are restored, so a failure still leaves them reset for
        // later tests.
        assertEquals("Theme Blue", kept);
    }
}
