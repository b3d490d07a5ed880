/*
 * Handles the login screen's buttons, where kind picks a screen to open or runs the login; kind 3
 * and any kind not listed run the login. Login checks the inputs and saves or clears the
 * remembered credentials. It then stores the user and device in AppConfig and sends MemberLogin,
 * with this object receiving the reply. onMessage copies the first reply row into AppConfig
 * through LOGIN_FIELDS by reflection and always ends with CallbackHandler kind 16.
 */
package app.dashboard.listeners;

import com.mivavel.R;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.mivavel.dashboard.ContactUs;
import com.mivavel.dashboard.Enquiry;
import com.mivavel.dashboard.ForgetPwd;
import com.mivavel.dashboard.LoginActivity;
import com.mivavel.dashboard.MemberRegistration;
import com.norvalia.BasePage;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONObject;

import app.callbacks.CallbackHandler;
import app.callbacks.MessageReceiver;
import app.recharge.ServiceRequest;
import config.AppConfig;
import database.DatabaseHelper;

/**
 * Buttons of the login screen: 0 forgot password, 1 membership enquiry, 2 contact details,
 * 3 log in, 4 self sign-up, 5 help, 6 version (web site). A login reply fills the member's
 * AppConfig fields and is handed to CallbackHandler kind 16.
 */
public final class ClickHandler implements View.OnClickListener, MessageReceiver {
    /** Login reply key -> the AppConfig fields it fills. */
    static final String[][] LOGIN_FIELDS = {
            {"MOBILENO", "mobileNo", "mobileNumber", "MOBILE_NO", "loginId", "mobile", "registeredMobile"},
            {"SMSPWD", "smsPassword", "smsPwd", "SMS_PWD"},
            {"LOGINLOGID", "loginLogId"},
            {"MEMBERID", "id"},
            {"MEMBERCODE", "memberCode"},
            {"NAME", "name", "displayName", "userName"},
            {"FIRMNAME", "firmName", "companyName"},
            {"BAL", "balance", "walletBalance"},
            {"DISC", "commission", "discount"},
            {"MENUCODES", "menuCodes", "allowedMenuCodes"},
            {"MLVL", "currentVersion", "currentLevel", "memberLevel", "minVersion", "levelCode", "majorVersion", "appVersionCode"},
            {"RLVL", "latestVersion", "targetLevel", "topLevel", "maxVersion", "minLevelCode", "minorVersion", "minVersionCode", "requiredVersion"},
            {"MANDVER", "mandatoryVersion"},
            {"USERTYPE", "userType"},
            {"MEMTYPE", "memberType"},
            {"WALLETTYPE", "walletType", "walletCount"},
            {"BALMODE", "balanceMode"},
            {"PINREQ", "pinRequired", "pinEnabled", "smsPinEnabled", "otpRequired"}, // DTH shows its PIN field (edt_otp) by otpRequired
            {"SHOWSTMT", "showStatement"},
            {"SHOWCONF", "showConfirmField", "showConfirmation"},
            {"SHOWOFFER", "showOfferLayout", "offersEnabled"},
            {"SHOWMOB", "showMobileField"},
            {"SHOWAMT", "showAmountField", "showAmountLayout"},
            {"REFID", "referenceIdEnabled"},
            {"TYPESEL", "typeSelection"},
            {"PAYMODE", "paymentMode"},
            {"PAYFLAG", "paymentFlag"},
            {"DTHMODE", "dthMode"},
            {"IPAYFLAG", "instantPayFlag"},
            {"OPTFLAG", "optionFlag"},
            {"REDEEMLIMIT", "redeemLimit", "redeemAmount"}, // the redeem dialog shows and fills in the redeemable amount
            {"FIRSTLOGIN", "firstLoginFlag"},
            {"FCMTOKEN", "fcmToken"}, // the token the service holds for this member; CallbackHandler kind 16 fetches a new one when it differs
            {"KYCST", "kycStatus"},
            {"KYCMSG", "kycStatusMessage"},
            {"WHATSAPP", "whatsappNumber"},
            {"ADDRESS", "address", "addressLine"},
            {"CITY", "city", "cityName"},
            {"PINCODE", "pincode", "pinCode"},
            {"EMAIL", "emailAddress", "emailUser"},
            {"CATEGORY", "category"},
            {"GROUP", "group", "groupName"},
            {"SPONSOR", "sponsor"},
            {"JOINDATE", "joinDate"},
            {"STATUS", "status"},
            {"RCPTFOOTER", "receiptFooter"},
            {"CNAME", "contactName"},
            {"CEMAIL", "contactEmail"},
            {"CSUPPORT", "contactSupport"},
            {"CWEB", "contactWebsite", "siteName"},
            {"CSTREET", "contactStreet"},
            {"CCITY", "contactCity"},
            {"CSTATE", "contactState"},
            {"STATEID", "selectedBankId"}, // EditProfile preselects the member's state by it
    };

    /**
     * The screen whose inputs, checkbox and invalidChars the login reads.
     */
    public final LoginActivity activity;
    public final int kind;
    /**
     * Set only by login(); onMessage reads its list, so it relies on a login request having been
     * sent.
     */
    private ServiceRequest login;

    public ClickHandler(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: activity.startActivity(new Intent(activity, ForgetPwd.class)); return;
            case 1: activity.startActivity(new Intent(activity, Enquiry.class)); return;
            // Kinds 2 and 5 open the same contact screen.
            case 2: case 5: activity.startActivity(new Intent(activity, ContactUs.class)); return;
            case 4: activity.startActivity(new Intent(activity, MemberRegistration.class)); return;
            case 6: activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.paysite.example/"))); return;
            // Any kind other than 0, 1, 2, 4, 5 and 6 falls through to the login, not just 3.
            default: login(); return;
        }
    }

    private void login() {
        String userId = activity.userIdInput.getText().toString().trim();
        String password = activity.passwordInput.getText().toString().trim();
        // Both fields are checked after trimming, so input made only of spaces counts as empty.
        if (userId.isEmpty()) {
            activity.userIdInput.setError("Enter User ID");
            activity.userIdInput.requestFocus();
            return;
        }
        if (password.isEmpty()) {
            activity.passwordInput.setError("Enter Password");
            activity.passwordInput.requestFocus();
            return;
        }
        // Any character from invalidChars in either field stops the login before the database is
        // touched.
        for (char c : activity.invalidChars) {
            if (userId.indexOf(c) >= 0 || password.indexOf(c) >= 0) {
                BasePage.showAlertDialog(activity, R.drawable.ic_alert, "Invalid character in User ID or Password");
                return;
            }
        }
        if (!BasePage.isNetworkAvailable(activity)) {
            BasePage.showAlertDialog(activity, R.drawable.ic_alert, activity.getResources().getString(R.string.err_no_internet));
            return;
        }
        DatabaseHelper db = new DatabaseHelper(activity);
        // The table is cleared first, so it holds at most one saved login, and leaving the box
        // unchecked erases the last one.
        db.clearTable("UserInfo");
        if (activity.rememberCheckBox.isChecked()) {
            ContentValues v = new ContentValues();
            v.put("UserID", userId);
            v.put("Password", password);
            db.insert("UserInfo", v);
        }
        // These are set before the request, so the rest of the app sees the new user even if the
        // login then fails.
        AppConfig.userId = userId;
        AppConfig.password = password;
        AppConfig.deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        String x = "<MRREQ><REQTYPE>LOGIN</REQTYPE><UID>" + userId + "</UID><PWD>" + password + "</PWD><DID>" + AppConfig.deviceId
                + "</DID><OSV>" + Build.VERSION.RELEASE + "</OSV><APPV>" + activity.appVersion + "</APPV><MODEL>" + Build.MODEL
                + "</MODEL><LT>" + AppConfig.latitude + "</LT><LG>" + AppConfig.longitude + "</LG><GAC>" + AppConfig.accuracy + "</GAC></MRREQ>";
        // This object is the receiver, so the reply comes back through onMessage below.
        login = new ServiceRequest(activity, this, "MemberLogin", x, ServiceRequest.MSG);
        login.send(true);
    }

    /** Login reply: the member's fields into AppConfig, then CallbackHandler kind 16. */
    @Override
    public void onMessage(String status) {
        ArrayList rows = login.list;
        // Fields are filled only when the status is "0" and at least one row came back, and only
        // the first row is used.
        if ("0".equals(status) && !rows.isEmpty()) {
            applyLogin((JSONObject) rows.get(0));
            // the home grid (c2_2.f) is built again from this member's menu codes
            com.google.android.gms.internal.measurement.c2_2.f = null;
        }
        // Called whatever the status, so kind 16 handles both success and failure.
        new CallbackHandler(16, activity).onResult(status);
    }

    /** Sets each AppConfig field named for a reply key, converting to the field's type. */
    public static void applyLogin(JSONObject p) {
        for (String[] row : LOGIN_FIELDS) {
            // A key missing from the reply leaves its AppConfig fields at their old values instead
            // of clearing them.
            if (!p.has(row[0])) continue;
            String value = p.optString(row[0]);
            // Each listed name is tried in turn, so one key can fill several fields: a reply with
            // MLVL "3" sets each of those names that exists on AppConfig.
            for (int i = 1; i < row.length; i++) {
                try {
                    Field f = AppConfig.class.getField(row[i]);
                    Class<?> t = f.getType();
                    // An int field takes the truncated number ("12.7" gives 12, "" gives 0); a
                    // boolean is true only for "1" or "true" in any case; a String[] is split on
                    // commas ("A,B" gives two entries, "" gives none); a field of any other type
                    // is left unchanged.
                    if (t == String.class) f.set(null, value);
                    else if (t == int.class) f.setInt(null, value.isEmpty() ? 0 : (int) Double.parseDouble(value));
                    else if (t == boolean.class) f.setBoolean(null, value.equals("1") || value.equalsIgnoreCase("true"));
                    else if (t == String[].class) f.set(null, value.isEmpty() ? new String[0] : value.split(","));
                    else if (t == double.class) f.setDouble(null, value.isEmpty() ? 0 : Double.parseDouble(value));
                } catch (NoSuchFieldException ignored) {
                    // this build of AppConfig does not keep the value under that name
                } catch (Exception e) {
                    // A value that won't parse is only printed; that field keeps its old value and
                    // the loop moves on to the next names.
                    e.printStackTrace();
                }
            }
        }
    }
}
