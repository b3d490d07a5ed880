/*
 * Bundles several unrelated callback and helper roles in one class. An instance holds a type code
 * and one value object, and most methods cast value to the kind they need, so each caller must
 * pair methods with a matching value. As a header list, value is an ArrayList of alternating names
 * and values that addPair, getHeaderValue and removeHeader keep in step; as a purpose map (type
 * 10) it is an EnumMap that toString encodes. Other methods forward to a wrapped layout manager,
 * OTP verifier, failure handler, profile-install receiver or consent holder, and the Context
 * constructor builds an HTTP client with a size-bounded disk cache.
 */
package app.ui;

import com.mivavel.R;
import android.content.Context;
import android.os.StatFs;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.profileinstaller.ProfileInstallReceiver;

import com.norvalia.BasePage;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBasePage;

import base.BaseHolder;
import diagnostics.Diagnostics;
import callbacks.EnrollCallback;
import events.Callback;
import handlers.ResponseHandler;
import http.ClientBuilder;
import http.DiskCache;
import http.HttpClient;
import layout.LayoutHelper;
import layout.RecyclerLayoutManager;
import layout.RecyclerLayoutParams;
import app.requests.ApiResponseListener;
import logging.EventLogger;
import measurement.ConsentHolder;
import measurement.ConsentManager;
import measurement.ConsentSettings;
import measurement.FailureHandler;
import measurement.Purpose;
import measurement.PurposeStatus;
import measurement.ResultCallback;
import netutil.HeaderBytes;
import otp.OtpVerifier;
import app.responses.ApiResponse;
import logging.ApiLogger;
import transfer.TransferView;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public final class MultiHelper implements Callback, ApiResponseListener, ResponseHandler, LayoutHelper, ResultCallback {
    /**
     * Selects the branch taken in refreshView (0 versus anything else) and in toString (10 versus
     * anything else); constructors set it to the given code, to 9 or to 10.
     */
    public final int type;
    /**
     * The single payload that most methods cast to their own expected type; holding the wrong kind
     * for a called method ends in a ClassCastException.
     */
    public final Object value;

    /**
     * Code 10 starts with an empty purpose map; every other code starts with an empty header list
     * sized for 20 entries, that is, ten name/value pairs.
     */
    public MultiHelper(int i) {
        this.type = i;
        switch (i) {
            case 10:
                this.value = new EnumMap(Purpose.class);
                return;
            default:
                this.value = new ArrayList(20);
                return;
        }
    }

    /**
     * Wraps an existing object, such as a layout manager, OTP verifier or install receiver, which
     * the delegating methods then cast and call.
     */
    public MultiHelper(int i, Object obj) {
        this.type = i;
        this.value = obj;
    }

    /**
     * Rejects a name that is empty or holds any character at or below space or at or above 127,
     * and a value holding a control character other than tab, or one at or above 127; a null name
     * or value throws NullPointerException. For example, the name "X Id" fails at index 1 with
     * 0x20, while the value "a\tb" passes.
     */
    public static void checkHeader(String str, String str2) {
        if (str == null) {
            throw new NullPointerException("name == null");
        }
        if (str.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            if (charAt <= ' ' || charAt >= 127) {
                Object[] objArr = {Integer.valueOf(charAt), Integer.valueOf(i), str};
                byte[] bArr = HeaderBytes.bytes;
                throw new IllegalArgumentException(String.format(Locale.US, "Unexpected char %#04x at %d in header name: %s", objArr));
            }
        }
        if (str2 == null) {
            throw new NullPointerException(ApiLogger.concat("value for name ", str, " == null"));
        }
        int length2 = str2.length();
        for (int i2 = 0; i2 < length2; i2++) {
            char charAt2 = str2.charAt(i2);
            // Unlike the name check, space (32) and tab (9) are allowed inside a value.
            if ((charAt2 <= 31 && charAt2 != '\t') || charAt2 >= 127) {
                Object[] objArr2 = {Integer.valueOf(charAt2), Integer.valueOf(i2), str, str2};
                byte[] bArr2 = HeaderBytes.bytes;
                throw new IllegalArgumentException(String.format(Locale.US, "Unexpected char %#04x at %d in %s value: %s", objArr2));
            }
        }
    }

    /**
     * Passes every argument through unchanged; value must be a FailureHandler.
     */
    @Override
    public final void handleFailure(String str, int i, IOException iOException, byte[] bArr, Map map) {
        ((FailureHandler) this.value).handleFailure(str, i, iOException, bArr, map);
    }

    /**
     * Outer right edge including decoration and margin: with right 100, inset 4 and margin 8 this
     * returns 112.
     */
    @Override
    public final int getDecoratedRight(View view) {
        ViewGroup.MarginLayoutParams recyclerLayoutParams = (RecyclerLayoutParams) view.getLayoutParams();
        ((RecyclerLayoutManager) this.value).getClass();
        return ((RecyclerLayoutParams) view.getLayoutParams()).decorInsets.right + view.getRight() + recyclerLayoutParams.rightMargin;
    }

    /**
     * Closes the progress dialog, logs the error code and body only when the code is non-zero,
     * passes errorDetail to X.q in both cases, then shows the generic error text using the OTP
     * verifier's context.
     */
    @Override
    public final void onErrorResponse(ApiResponse apiResponse) {
        BasePage.dismissProgressDialog();
        StringBuilder sb;
        if (apiResponse.errorCode != 0) {
            Log.d("Jordan", "onError errorCode : " + apiResponse.errorCode);
            Log.d("Jordan", "onError errorBody : " + apiResponse.errorBody);
            sb = new StringBuilder("onError errorDetail : ");
        } else {
            sb = new StringBuilder("onError errorDetail : ");
        }
        com.google.android.gms.internal.clearcut.X.q(apiResponse.errorDetail, "Jordan", sb);
        new DMRCMNBasePage();
        Context context = ((OtpVerifier) this.value).context;
        DMRCMNBasePage.showMessage(context, context.getResources().getString(R.string.err_something));
    }

    /** Builder-client reply of the OTP request. */
    @Override
    public final void onResponse(String str) {
        handleResponse(str);
    }

    /**
     * str must not be null, since isEmpty is called before the try block.
     */
    @Override
    public final void handleResponse(String str) {
        OtpVerifier otpVerifier = (OtpVerifier) this.value;
        // An empty response closes the progress dialog and shows the generic message.
        if (!str.isEmpty()) {
            try {
                // Keeps only the text from the first '{' to the last '}'; with no '{' the index is
                // -1, substring throws, and the catch shows the generic message.
                JSONObject jSONObject = new JSONObject(str.substring(str.indexOf("{"), str.lastIndexOf("}") + 1));
                Log.d("Jordan", "" + jSONObject);
                JSONObject jSONObject2 = jSONObject.getJSONObject("MRRESP");
                // getInt throws JSONException when STCODE is missing or not numeric, so such
                // replies reach the catch before any toast appears.
                jSONObject2.getInt("STCODE");
                BasePage.dismissProgressDialog();
                // On success, the server's STMSG text appears as a long toast after the dialog
                // closes.
                Toast.makeText(otpVerifier.context, jSONObject2.getString("STMSG"), Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
                BasePage.dismissProgressDialog();
                new DMRCMNBasePage();
                Context context = otpVerifier.context;
                DMRCMNBasePage.showMessage(context, context.getResources().getString(R.string.err_something));
            }
        } else {
            BasePage.dismissProgressDialog();
            DMRCMNBasePage.showMessage(otpVerifier.context, otpVerifier.context.getResources().getString(R.string.err_something));
        }
    }

    /**
     * Child count and child lookup both forward to the layout manager; value must be a
     * RecyclerLayoutManager.
     */
    @Override
    public final int getChildCount() {
        return ((RecyclerLayoutManager) this.value).countChildren();
    }

    /**
     * Mirror of getDecoratedRight: left 20 minus inset 4 minus margin 8 gives 8.
     */
    @Override
    public final int getDecoratedLeft(View view) {
        ViewGroup.MarginLayoutParams recyclerLayoutParams = (RecyclerLayoutParams) view.getLayoutParams();
        ((RecyclerLayoutManager) this.value).getClass();
        return (view.getLeft() - ((RecyclerLayoutParams) view.getLayoutParams()).decorInsets.left) - recyclerLayoutParams.leftMargin;
    }

    @Override
    public final View getChildAt(int i) {
        return ((RecyclerLayoutManager) this.value).findChild(i);
    }

    /**
     * Counts only items that are not hidden: 10 items with 2 hidden gives 8.
     */
    @Override
    public final int getItemCount() {
        RecyclerLayoutManager recyclerLayoutManager = (RecyclerLayoutManager) this.value;
        return recyclerLayoutManager.itemCount - recyclerLayoutManager.getHiddenCount();
    }

    @Override
    public final void refreshView() {
        // Type 0 treats value as an EnrollCallback: it calls h() on the settings page's drawer,
        // writes the query into the toolbar and runs a child-user search with that query; any
        // other type calls b() on a TransferView's adapter.
        switch (this.type) {
            case 0:
                EnrollCallback enrollCallback = (EnrollCallback) this.value;
                ((SettingsScreen) enrollCallback.screen).page.drawerLayout.h();
                ((SettingsScreen) enrollCallback.screen).page.toolbar.setText((String) enrollCallback.query);
                ((SettingsScreen) enrollCallback.screen).page.searchChildUsers((String) enrollCallback.query);
                return;
            default:
                ((TransferView) this.value).adapter.b();
                return;
        }
    }

    @Override
    public final void logCompressedDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Turns the install result code into a name for the log; 9 and any unknown code get an empty
     * name. Codes 6, 7 and 8 log at error level with serializable cast to Throwable, so for them
     * it must be a Throwable or null; all others log at debug. Finally the code is stored as the
     * receiver's result code.
     */
    @Override
    public final void onInstallResult(int i, Serializable serializable) {
        String str;
        switch (i) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 9:
            default:
                str = "";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, (Throwable) serializable);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver) this.value).setResultCode(i);
    }

    /**
     * Validates first, so an invalid name or value throws before anything is added to the list.
     */
    public final void addValidatedHeader(String str, String str2) {
        checkHeader(str, str2);
        addPair(str, str2);
    }

    /**
     * Splits at the first colon found from index 1, so a leading colon stays in the name:
     * ":authority:x" gives ":authority" and "x", ":foo" gives an empty name and "foo", and "foo"
     * gives an empty name and "foo".
     */
    public final void addRawHeader(String str) {
        int indexOf = str.indexOf(":", 1);
        if (indexOf != -1) {
            addPair(str.substring(0, indexOf), str.substring(indexOf + 1));
        } else if (str.startsWith(":")) {
            addPair("", str.substring(1));
        } else {
            addPair("", str);
        }
    }

    /**
     * Names sit at even indexes and values at odd ones; only the value is trimmed, so "a", " 1 "
     * stores "a" and "1", and a null value throws at trim.
     */
    public final void addPair(String str, String str2) {
        ArrayList arrayList = (ArrayList) this.value;
        arrayList.add(str);
        arrayList.add(str2.trim());
    }

    /**
     * Scans pairs from the end and matches names regardless of case, so the latest pair wins: with
     * [a, 1, A, 2], "a" gives "2"; no match returns null.
     */
    public final String getHeaderValue(String str) {
        ArrayList arrayList = (ArrayList) this.value;
        for (int size = arrayList.size() - 2; size >= 0; size -= 2) {
            if (str.equalsIgnoreCase((String) arrayList.get(size))) {
                return (String) arrayList.get(size + 1);
            }
        }
        return null;
    }

    /**
     * Removes every pair whose name matches regardless of case; after dropping a name and its
     * value it steps back two, so the pair that slid into index i is also checked.
     */
    public final void removeHeader(String str) {
        int i = 0;
        while (true) {
            ArrayList arrayList = (ArrayList) this.value;
            if (i >= arrayList.size()) {
                return;
            }
            if (str.equalsIgnoreCase((String) arrayList.get(i))) {
                arrayList.remove(i);
                arrayList.remove(i);
                i -= 2;
            }
            i += 2;
        }
    }

    /**
     * Picks a logger by kind i: 1 uses baseLogs, 2 the purpose loggers, 4 extendedLogs, 5 the TCF
     * loggers, and any other value defaultLogs. For 2 and 5, z selects granted first, otherwise z2
     * selects denied, otherwise unset. Each settings object passes through ensureInitialized
     * before its field is read.
     */
    public final void logEvent(int i, String str, List list, boolean z, boolean z2) {
        EventLogger logger;
        int i2 = i - 1;
        BaseHolder consentHolder = (ConsentHolder) this.value;
        if (i2 != 0) {
            if (i2 != 1) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        ConsentSettings consentSettings = ((ConsentManager) consentHolder.manager).settings;
                        ConsentManager.ensureInitialized(consentSettings);
                        logger = consentSettings.defaultLogs;
                    } else {
                        ConsentManager consentManager = (ConsentManager) consentHolder.manager;
                        if (z) {
                            ConsentSettings consentSettings2 = consentManager.settings;
                            ConsentManager.ensureInitialized(consentSettings2);
                            logger = consentSettings2.tcfGranted;
                        } else if (!z2) {
                            ConsentSettings consentSettings4 = consentManager.settings;
                            ConsentManager.ensureInitialized(consentSettings4);
                            logger = consentSettings4.tcfUnset;
                        } else {
                            ConsentSettings consentSettings3 = consentManager.settings;
                            ConsentManager.ensureInitialized(consentSettings3);
                            logger = consentSettings3.tcfDenied;
                        }
                    }
                } else {
                    ConsentSettings consentSettings5 = ((ConsentManager) consentHolder.manager).settings;
                    ConsentManager.ensureInitialized(consentSettings5);
                    logger = consentSettings5.extendedLogs;
                }
            } else {
                ConsentManager consentManager2 = (ConsentManager) consentHolder.manager;
                if (z) {
                    ConsentSettings consentSettings6 = consentManager2.settings;
                    ConsentManager.ensureInitialized(consentSettings6);
                    logger = consentSettings6.purposeGranted;
                } else if (!z2) {
                    ConsentSettings consentSettings8 = consentManager2.settings;
                    ConsentManager.ensureInitialized(consentSettings8);
                    logger = consentSettings8.purposeUnset;
                } else {
                    ConsentSettings consentSettings7 = consentManager2.settings;
                    ConsentManager.ensureInitialized(consentSettings7);
                    logger = consentSettings7.purposeDenied;
                }
            }
        } else {
            ConsentSettings consentSettings9 = ((ConsentManager) consentHolder.manager).settings;
            ConsentManager.ensureInitialized(consentSettings9);
            logger = consentSettings9.baseLogs;
        }
        // The message always comes first, followed by the items. With no items or
        // more than three, only the message is logged and the items are dropped.
        int size = list.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    logger.log(str);
                    return;
                }
                logger.log(str, list.get(0), list.get(1), list.get(2));
                return;
            }
            logger.log(str, list.get(0), list.get(1));
            return;
        }
        logger.log(str, list.get(0));
    }

    // Maps a numeric source code to its purpose status; unknown codes stay UNSET.
    public final void setPurposeStatusFromCode(Purpose purpose, int i) {
        // -30 gives TCF, -20 and 0 both give API, -10 gives MANIFEST and 30 gives INITIALIZATION;
        // the result replaces any earlier status stored for that purpose.
        PurposeStatus purposeStatus = PurposeStatus.UNSET;
        if (i != -30) {
            if (i != -20) {
                if (i == -10) {
                    purposeStatus = PurposeStatus.MANIFEST;
                } else if (i != 0) {
                    if (i == 30) {
                        purposeStatus = PurposeStatus.INITIALIZATION;
                    }
                } else {
                    purposeStatus = PurposeStatus.API;
                }
            } else {
                purposeStatus = PurposeStatus.API;
            }
        } else {
            purposeStatus = PurposeStatus.TCF;
        }
        ((EnumMap) this.value).put(purpose, purposeStatus);
    }

    /**
     * Stores the status directly, replacing any earlier one; value must be the purpose map.
     */
    public final void setPurposeStatus(Purpose purpose, PurposeStatus purposeStatus) {
        ((EnumMap) this.value).put(purpose, purposeStatus);
    }

    @Override
    public final String toString() {
        // Type 10 encodes as "1" followed by one code per Purpose in declaration order, treating
        // missing entries as UNSET; other types fall back to Object.toString.
        switch (this.type) {
            case 10:
                StringBuilder sb = new StringBuilder("1");
                for (Purpose purpose : Purpose.values()) {
                    PurposeStatus purposeStatus = (PurposeStatus) ((EnumMap) this.value).get(purpose);
                    if (purposeStatus == null) {
                        purposeStatus = PurposeStatus.UNSET;
                    }
                    sb.append(purposeStatus.code);
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Type 9: the HTTP client's disk cache lives in a picasso-cache directory under the app cache
     * dir, which is created if missing.
     */
    public MultiHelper(Context context) {
        this.type = 9;
        StringBuilder sb = Diagnostics.buffer;
        File file = new File(context.getApplicationContext().getCacheDir(), "picasso-cache");
        if (!file.exists()) {
            file.mkdirs();
        }
        // The cache size is a fiftieth of the volume, clamped to between 5 MiB and 50 MiB: 32 GiB
        // gives about 655 MiB and is cut to 50 MiB, while 100 MiB gives 2 MiB and is raised to 5
        // MiB. If StatFs throws, the 5 MiB default stays.
        long j = 5242880;
        try {
            StatFs statFs = new StatFs(file.getAbsolutePath());
            j = (statFs.getBlockCountLong() * statFs.getBlockSizeLong()) / 50;
        } catch (IllegalArgumentException unused) {
        }
        long max = Math.max(Math.min(j, 52428800L), 5242880L);
        ClientBuilder clientBuilder = new ClientBuilder();
        clientBuilder.cache = new DiskCache(file, max);
        clientBuilder.proxy = null;
        this.value = new HttpClient(clientBuilder);
    }

    /**
     * Type 10 copy constructor: entries are copied into a new map, so later changes to the
     * argument do not affect this instance.
     */
    public MultiHelper(EnumMap enumMap) {
        this.type = 10;
        this.value = new EnumMap(Purpose.class);
        ((EnumMap) this.value).putAll(enumMap);
    }
}
