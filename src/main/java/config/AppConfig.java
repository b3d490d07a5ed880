package config;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** The app's session and settings values (filled by the login reply, see ClickHandler.LOGIN_FIELDS) and its request builders. */
public final class AppConfig {
    private AppConfig() {}

    // Login: member's mobile and SMS PIN under the names the screens use (the login sets each name).
    public static String userId = "", password = "", loginLogId = "", deviceId = "", fcmToken = "";
    public static String mobileNo = "", mobileNumber = "", MOBILE_NO = "", loginId = "", mobile = "", registeredMobile = "";
    public static String smsPassword = "", smsPwd = "", SMS_PWD = "";
    // Profile
    public static String id = "", memberCode = "", name = "", displayName = "", userName = "", firmName = "", companyName = "";
    public static String address = "", addressLine = "", city = "", cityName = "", pincode = "", pinCode = "";
    public static String emailAddress = "", emailUser = "", emailDomain = "", category = "", group = "", groupName = "";
    public static String sponsor = "", joinDate = "", status = "", kycStatus = "", kycStatusMessage = "", whatsappNumber = "", receiptFooter = "";
    public static String contactName = "", contactEmail = "", contactSupport = "", contactWebsite = "", siteName = "";
    public static String contactStreet = "", contactCity = "", contactState = "";
    // Wallets
    public static String balance = "", walletBalance = "", commission = "", discount = "", redeemLimit = "0", redeemAmount = "";
    public static int walletType, walletCount, balanceMode, userType, memberType, firstLoginFlag;
    // Member level (u) and top level (v) of the home layout, app versions
    public static String currentLevel = "", currentVersion = "", memberLevel = "", minVersion = "", levelCode = "", majorVersion = "", appVersionCode = "";
    public static String targetLevel = "", latestVersion = "", topLevel = "", maxVersion = "", minLevelCode = "", minorVersion = "", minVersionCode = "", requiredVersion = "";
    public static String mandatoryVersion = "";
    // Menus and options
    public static String[] menuCodes = new String[0], allowedMenuCodes = new String[0], memberRights = new String[0];
    public static boolean pinRequired, pinEnabled, smsPinEnabled, showStatement, showConfirmField, showConfirmation, showOfferLayout, offersEnabled;
    public static boolean showMobileField, showAmountField, showAmountLayout, referenceIdEnabled, typeSelection, otpRequired, reloadRights;
    public static String paymentMode = "", paymentFlag = "", dthMode = "", instantPayFlag = "", optionFlag = "";
    // Location (gac and gaCode are set together with accuracy)
    public static String latitude = "", longitude = "", accuracy = "", gac = "", gaCode = "";
    public static String P = "", Q = "", R = "";
    // Outcome of the last request handled by a wrapper
    public static String statusCode = "", message = "", statusMessage = "", statusFlag = "", resultMessage = "";
    public static String responseCode = "", responseMessage = "", responseStatus = "";
    // App identity (set with ServiceClient in LoginActivity)
    public static String appTitle = "", dialogStyle = "", dbNameSuffix = "", databaseSuffix = "", themeColor = "#1565C0";
    public static int dbVersion, databaseVersion;
    // Screen hand-over values
    public static String keyId = "", pendingTransactionId = "", lastSearchText = "", emptyValue = "", defaultValue = "";
    public static String serviceType = "", serviceTypeResult = "", serType = "", selectedService = "", ssnId = "", askey = "";
    public static String accountNumber = "", beneficiaryName = "";
    public static int bankTypeId, selectedBankTypeId, selectedBankId;
    public static boolean isDirectLaunch, sessionActive;
    public static ArrayList aepsReportList, serviceReportList, settlementReportList, creditReportList, walletReportList, aadharPayReportList, upiReportList;

    public static void log(String tag, String msg, Throwable t) { Log.e(tag, msg, t); }

    /** Takes the one location update a screen asks for when no fix is cached, and stores it as the cached fix is stored. */
    public static final LocationListener FIX_LISTENER = new LocationListener() {
        public void onLocationChanged(Location fix) {
            latitude = fix.getLatitude() + "";
            longitude = fix.getLongitude() + "";
            gac = gaCode = accuracy = fix.getAccuracy() + "";
        }
        public void onStatusChanged(String p, int status, Bundle extras) { }
        public void onProviderEnabled(String p) { }
        public void onProviderDisabled(String p) { }
    };

    /** MRREQ opening with REQTYPE and the member's MOBILENO/SMSPWD. */
    static String head(String type) {
        return "<MRREQ><REQTYPE>" + type + "</REQTYPE><MOBILENO>" + mobileNo.trim() + "</MOBILENO><SMSPWD>" + smsPassword.trim() + "</SMSPWD>";
    }

    static String tags(String head, Object... kv) {
        StringBuilder sb = new StringBuilder(head);
        for (int i = 0; i < kv.length; i += 2) sb.append('<').append(kv[i]).append('>').append(TextUtils.htmlEncode(String.valueOf(kv[i + 1]))).append("</").append(kv[i]).append('>');
        return sb.append("</MRREQ>").toString();
    }

    /** A request of type `type` that carries only the member's credentials (GSTL state list, GCRL circle list). */
    public static String buildRequestXml(String type) { return tags(head(type)); }

    public static String getKey(String type) { return buildRequestXml(type); }

    /** GetBankList (GBL) of a bank type: 2/3 top-up banks, 11 own accounts (AEPS settlement), 12 all banks. */
    public static String buildRequestBody(int type) { return tags(head("GBL"), "TYPE", type); }

    public static String buildRequest(int type) { return buildRequestBody(type); }

    /** Utility bill request (UBVB verify): service, "fieldId|value$..." data and the location. */
    public static String buildRequest(String type, Object serviceId, String data, String lon, String lat, String acc) {
        return tags(head(type), "SID", serviceId, "DATA", data, "LG", lon, "LT", lat, "GAC", acc);
    }

    /** UB_GetMasterList: the options of a "master" field. */
    public static String buildMasterRequest(Object fieldId) { return tags(head("UBGML"), "FLDID", fieldId); }

    /** GetDiscountMatrix of a pattern (0 = the member's own). */
    public static String buildDiscountRequest(int patternId) { return tags(head("GDM"), "PATTERNID", patternId); }

    /** GetMemberLedger of the member (member code "" = self) for a date range and wallet. */
    public static String buildLedgerQuery(String from, String to, String member, int wallet) {
        return tags(head("MLDG"), "FDT", from, "TDT", to, "MEMBERCODE", member, "WT", wallet);
    }

    public static String buildKycUploadRequest(String memberCode, String panNo, String panImg, String panExt, String adrNo, String adrFrontImg,
            String adrFrontExt, String adrBackImg, String adrBackExt, String dlNo, String dlImg, String dlExt, String elNo, String elImg,
            String elExt, String gstNo, String gstImg, String gstExt) {
        return tags(head("MKYCU"), "MEMBERCODE", memberCode, "PANNO", panNo, "PANIMG", panImg, "PANEXT", panExt, "ADRNO", adrNo,
                "ADRFIMG", adrFrontImg, "ADRFEXT", adrFrontExt, "ADRBIMG", adrBackImg, "ADRBEXT", adrBackExt, "DLNO", dlNo, "DLIMG", dlImg,
                "DLEXT", dlExt, "ELNO", elNo, "ELIMG", elImg, "ELEXT", elExt, "GSTNO", gstNo, "GSTIMG", gstImg, "GSTEXT", gstExt);
    }

    /** Self sign-up, posted as the form field sRequest to service.asmx/MemberSignup (no login yet). */
    public static String buildMemberSignupRequest(Object stateId, String first, String firm, String last, String mobile, String email,
            String altMobile, String city, String address, String pin) {
        return form(tags("<MRREQ><REQTYPE>MSIGNUP</REQTYPE>", "STATEID", stateId, "FNAME", first, "FIRMNAME", firm, "LNAME", last,
                "MOBILE", mobile, "EMAIL", email, "ALTMOBILE", altMobile, "CITY", city, "ADDRESS", address, "PINCODE", pin));
    }

    /** Membership enquiry, posted as the form field sRequest to service.asmx/MembershipEnquiry. */
    public static String buildEnquiryRequest(String first, String firm, String last, String mobile, String email, String altMobile,
            String address, Object date) {
        return form(tags("<MRREQ><REQTYPE>MENQ</REQTYPE>", "FNAME", first, "FIRMNAME", firm, "LNAME", last, "MOBILE", mobile,
                "EMAIL", email, "ALTMOBILE", altMobile, "ADDRESS", address, "DATE", date));
    }

    static String form(String xml) { return "sRequest=" + URLEncoder.encode(xml, StandardCharsets.UTF_8); }
}
