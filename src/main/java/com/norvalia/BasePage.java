/*
 * Base activity that wraps each screen's layout in a navigation drawer and gives the screens
 * derived from it shared helpers. The helpers turn SQLite cursor rows into list items, build SOAP
 * envelopes and send Volley or SOAP requests, show dialogs, resolve files and URIs, check user
 * input and print a receipt through an off-screen WebView. setContentView inflates the drawer and
 * fills the title fields, then calls buildDrawerItems, which reads those titles. State is shared
 * through static fields: the header TextViews, errorMessage, and c2_2 fields holding the current
 * alert and progress dialogs and the menu labels. refreshBalanceViews writes to the static header
 * views, so setContentView must run first.
 */
package com.norvalia;

import androidx.core.view.GravityCompat;
import app.adapters.ReportAdapter;

import api.ApiTask;

import androidx.appcompat.app.ActionBarDrawerToggle;
import appcompat.AppCompatActivity;

import app.billpay.ButtonClickListener;
import app.billpay.DismissClickListener;
import billpay.ImageErrorListener;
import app.billpay.PageRefreshListener;
import app.billpay.PrintingWebViewClient;
import app.billpay.ScrollListener;
import billpay.StatesResponseListener;
import app.billpay.StringRequest;
import billpay.UpdateClickListener;

import app.callback.NewsState;
import callbacks.PaymentCallback;

import app.dashboard.click.ItemClickDispatcher;

import complaint.ComplaintRequest;

import config.AppConfig;

import database.DatabaseHelper;
import storage.PrefsStore;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;

import handlers.TaskHandler;

import app.notify.ui.DataHolder;

import localbroadcast.LocalBroadcastManager;
import localbroadcast.ReceiverRecord;

import logging.ErrorLogger;

import models.BankTypeItem;
import models.ChildUserItem;
import models.DrawerItem;
import models.MListItem;
import models.OperatorInfo;
import models.PaymentInfo;

import com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener;

import app.recharge.PatternListRequest;
import app.recharge.PaymentModeRequest;

import app.network.volley.VolleyRequest;

import app.network.retry.RetryPolicy;

import app.network.ServiceClient;

import app.network.soap.SoapRequest;

import group.GroupState;

import tasks.Constants;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.c2_2;
import com.google.android.material.navigation.NavigationView;
import com.mivavel.dashboard.HomePage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every cursor read in this class passes getColumnIndex straight to a getter, and getColumnIndex
 * can return -1; this silences the lint check for that.
 */
@SuppressLint("Range")
public class BasePage extends AppCompatActivity implements OnNavigationItemSelectedListener {
    /**
     * Root view inflated in setContentView; the screen's own layout is inflated into its frame
     * child, so subclasses never set their layout as the activity content directly.
     */
    public DrawerLayout drawerLayout;
    /**
     * Drawer list that shows drawerItems through drawerAdapter, with headerView added above the
     * rows as a non-selectable header.
     */
    public ListView listView;
    public Toolbar toolbar;
    public NavigationView navigationView;
    /**
     * Rebuilt by buildDrawerItems as a new list; the adapter holds the list object it got in
     * setContentView, so a later rebuild that assigns a new list here is not seen by the adapter.
     */
    public ArrayList drawerItems;
    public ReportAdapter drawerAdapter;
    /**
     * Most loader methods replace this with a fresh DatabaseHelper before querying;
     * loadTransactions uses whatever instance is current and so needs one of them, or
     * setContentView, to have run.
     */
    public DatabaseHelper dbHelper;
    /**
     * Filled from string resources in setContentView; buildDrawerItems copies them into DrawerItem
     * rows, so they must be set before it runs.
     */
    public String homeTitle, commissionTitle, walletTitle, shareTitle, helpTitle, logoutTitle;
    public View headerView;
    /**
     * The header views are static so refreshBalanceViews can update them without an activity
     * reference; each setContentView call overwrites them with the newest screen's views.
     */
    public static TextView headerNameView;
    public static TextView headerMobileView;
    public static TextView headerBalanceView;
    /**
     * Looked up in the drawer layout itself, not in headerView; tapping it goes to a
     * ButtonClickListener set in setContentView.
     */
    public static TextView versionView;
    public static TextView headerCommissionView;
    public static HashMap receiverMap;
    /**
     * validatePin sets this to the reason for a false result and leaves it untouched when the pin
     * matches, so it is only meaningful right after a false return.
     */
    public static String errorMessage = "";
    public String reportTitle, dmrTitle, rechargeTitle, statementTitle;
    public PatternListRequest pageLoader;
    public PaymentModeRequest eventHelper;
    public Constants loaderTask;
    public GroupState dataCache;
    public NewsState logoLoader;
    /**
     * Pull-to-refresh container from the drawer layout; its refresh callback is a
     * PageRefreshListener bound to this activity.
     */
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Builds a new array on every call, so callers may change it freely. "309", one of the codes
     * buildDrawerItems looks for, is in this list.
     */
    public static String[] getErrorCodesA() {
        return new String[]{"301", "302", "303", "304", "305", "306", "307", "308", "309", "317", "310", "311", "312", "313", "314", "315"};
    }

    /**
     * Chooses the middle text by the concrete VolleyError subclass and joins the parts as baseMsg,
     * two spaces, the error text, one space, then the try-again text. For example, baseMsg
     * "Failed" with a ParseError gives "Failed  " followed by err_parse, a space and
     * err_try_again.
     */
    public static String buildStatusMessage(Context context, String baseMsg, VolleyError error) {
        StringBuilder sb = new StringBuilder();
        // In Volley, NoConnectionError extends NetworkError, so this check has to come before the
        // NetworkError branch or a missing connection would get the generic network text.
        if (error instanceof NoConnectionError) {
            sb.append(baseMsg).append("  ")
                    .append(context.getResources().getString(R.string.err_timeout)).append(" ")
                    .append(context.getResources().getString(R.string.err_try_again));
        } else if (error instanceof ServerError) {
            // A ServerError while no network reports CONNECTED is shown as no internet, and this
            // one text has no try-again suffix.
            if (!isNetworkAvailable(context)) {
                sb.append(baseMsg).append("  ").append(context.getString(R.string.err_no_internet));
            } else {
                sb.append(baseMsg).append("  ")
                        .append(context.getResources().getString(R.string.err_server)).append(" ")
                        .append(context.getResources().getString(R.string.err_try_again));
            }
        } else if (error instanceof AuthFailureError) {
            sb.append(baseMsg).append("  ")
                    .append(context.getResources().getString(R.string.err_auth)).append(" ")
                    .append(context.getResources().getString(R.string.err_try_again));
        } else if (error instanceof ParseError) {
            sb.append(baseMsg).append("  ")
                    .append(context.getResources().getString(R.string.err_parse)).append(" ")
                    .append(context.getResources().getString(R.string.err_try_again));
        } else if (error instanceof NetworkError) {
            sb.append(baseMsg).append("  ")
                    .append(context.getResources().getString(R.string.err_network)).append(" ")
                    .append(context.getResources().getString(R.string.err_try_again));
        } else {
            // Any other subclass lands here, and so does a null error, because instanceof is false
            // for null.
            sb.append(baseMsg).append("  ")
                    .append(context.getResources().getString(R.string.err_unknown)).append(" ")
                    .append(context.getResources().getString(R.string.err_try_again));
        }
        return sb.toString();
    }

    /** Registers an activity-result launcher (before the screen starts, as field initialisers do). */
    public final launcher.ResultLauncher v(androidx.activity.result.ActivityResultCallback callback, androidx.activity.result.contract.ActivityResultContract contract) {
        // registerForActivityResult takes the contract first and the callback second, the reverse
        // of this method's parameter order.
        return new launcher.ResultLauncher(registerForActivityResult(contract, callback));
    }

    /**
     * Chooses the base folder for saved images; saveBase64Image creates its application subfolder
     * under whatever this returns.
     */
    public static File getStorageDirectory() {
        // Only MEDIA_MOUNTED counts, so a card mounted read-only also falls back to the system
        // data directory.
        boolean mounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        return mounted ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) : Environment.getDataDirectory();
    }

    /**
     * Returns 16 drawable ids, the same count as the arrays from loadMenuTitles and
     * loadShortLabels; ic_m_3f9 appears twice, at index 1 and index 10.
     */
    public static int[] getIconResIds() {
        return new int[]{
                R.drawable.ic_m_397, R.drawable.ic_m_3f9, R.drawable.ic_m_314, R.drawable.ic_m_416,
                R.drawable.ic_m_418, R.drawable.ic_m_b9, R.drawable.ic_m_ba, R.drawable.ic_m_402,
                R.drawable.ic_m_41e, R.drawable.ic_m_78, R.drawable.ic_m_3f9, R.drawable.ic_m_3fb,
                R.drawable.ic_m_419, R.drawable.ic_m_3b5, R.drawable.ic_m_39a, R.drawable.ic_m_410
        };
    }

    /**
     * A new 30-entry array per call, the same length as the loadAllLabels result; "408", one of
     * the codes buildDrawerItems looks for, is in this list.
     */
    public static String[] getErrorCodesB() {
        return new String[]{"401", "402", "403", "466", "424", "418", "404", "405", "406", "407", "408", "438", "409", "410", "415", "431", "462", "459", "427", "411", "412", "413", "414", "419", "420", "421", "416", "417", "423", "435"};
    }

    /**
     * Reads the menu strings into static c2_2 fields as a side effect, so later readers of those
     * fields get text in the current resource locale, then returns 16 of them in a fixed order.
     */
    public static String[] loadMenuTitles(Context context) {
        c2_2.w = context.getResources().getString(R.string.menu_registration);
        c2_2.x = context.getResources().getString(R.string.menu_topup_transfer);
        c2_2.y = context.getResources().getString(R.string.menu_member_debit);
        c2_2.J = context.getResources().getString(R.string.menu_voucher_entry);
        c2_2.K = context.getResources().getString(R.string.menu_complaint_register);
        c2_2.P = context.getResources().getString(R.string.menu_complaint_status);
        c2_2.Q = context.getResources().getString(R.string.menu_reports);
        c2_2.I = context.getResources().getString(R.string.menu_voucher_report);
        c2_2.A = context.getResources().getString(R.string.menu_settings);
        c2_2.H = context.getResources().getString(R.string.menu_topup_request);
        c2_2.G = context.getResources().getString(R.string.menu_topup_request_list);
        c2_2.W = context.getResources().getString(R.string.menu_redeem);
        c2_2.B = context.getResources().getString(R.string.menu_whatsapp);
        c2_2.S = context.getResources().getString(R.string.menu_dth_activation);
        c2_2.V = context.getResources().getString(R.string.menu_transaction_status);
        // Slot 9 reads c2_2.g_2, which this method does not set; among the methods here only
        // loadShortLabels sets it, so that slot holds whatever was stored last and is null if
        // nothing has set it yet.
        String[] strArr = new String[16];
        // The KYC text is stored in c2_2.a0 and also kept in a local, which fills the final slot
        // 15.
        String lastTitle = c2_2.a0 = context.getResources().getString(R.string.menu_kyc);
        strArr[0] = c2_2.w;
        strArr[1] = c2_2.x;
        strArr[2] = c2_2.y;
        strArr[3] = c2_2.J;
        strArr[4] = c2_2.I;
        strArr[5] = c2_2.K;
        strArr[6] = c2_2.P;
        strArr[7] = c2_2.V;
        strArr[8] = c2_2.B;
        strArr[9] = c2_2.g_2;
        strArr[10] = c2_2.H;
        strArr[11] = c2_2.G;
        strArr[12] = c2_2.W;
        strArr[13] = c2_2.A;
        strArr[14] = c2_2.Q;
        strArr[15] = lastTitle;
        return strArr;
    }

    /**
     * Same pattern as loadMenuTitles but with 30 labels. Slots 5 (c2_2.S), 11 (c2_2.g_2) and 13
     * (c2_2.W) are not set here and depend on loadMenuTitles or loadShortLabels having run; g_2
     * depends on loadShortLabels alone.
     */
    public static String[] loadAllLabels(Context context) {
        c2_2.V = context.getResources().getString(R.string.menu_transaction_status);
        c2_2.R = context.getResources().getString(R.string.menu_postpaid);
        c2_2.T = context.getResources().getString(R.string.menu_prepaid);
        c2_2.U = context.getResources().getString(R.string.menu_dth);
        c2_2.h = context.getResources().getString(R.string.menu_np_services);
        c2_2.i = context.getResources().getString(R.string.menu_np_utility);
        c2_2.O = context.getResources().getString(R.string.menu_electricity);
        c2_2.H = context.getResources().getString(R.string.menu_topup_request);
        c2_2.N = context.getResources().getString(R.string.menu_gas);
        c2_2.M_3 = context.getResources().getString(R.string.menu_fastag);
        c2_2.L = context.getResources().getString(R.string.menu_hotel);
        c2_2.C = context.getResources().getString(R.string.menu_money_transfer);
        c2_2.D = context.getResources().getString(R.string.menu_credit_card);
        c2_2.E = context.getResources().getString(R.string.menu_payout);
        c2_2.F = context.getResources().getString(R.string.menu_upi);
        c2_2.z = context.getResources().getString(R.string.menu_bill_payment);
        c2_2.K = context.getResources().getString(R.string.menu_complaint_register);
        c2_2.P = context.getResources().getString(R.string.menu_complaint_status);
        c2_2.B = context.getResources().getString(R.string.menu_whatsapp);
        c2_2.Q = context.getResources().getString(R.string.menu_reports);
        c2_2.A = context.getResources().getString(R.string.menu_settings);
        c2_2.Y = context.getResources().getString(R.string.menu_loan);
        c2_2.Z = context.getResources().getString(R.string.menu_bus);
        c2_2.X_2 = context.getResources().getString(R.string.menu_flight);
        c2_2.a0 = context.getResources().getString(R.string.menu_kyc);
        c2_2.b0 = context.getResources().getString(R.string.menu_train);
        context.getResources().getString(R.string.menu_coming_soon);
        String[] strArr = new String[30];
        // The AEPS settlement text goes only into slot 18 and is not stored in any c2_2 field.
        String string = context.getResources().getString(R.string.menu_aeps_settlement);
        strArr[0] = c2_2.T;
        strArr[1] = c2_2.U;
        strArr[2] = c2_2.R;
        strArr[3] = c2_2.h;
        strArr[4] = c2_2.i;
        strArr[5] = c2_2.S;
        strArr[6] = c2_2.z;
        strArr[7] = c2_2.K;
        strArr[8] = c2_2.P;
        strArr[9] = c2_2.V;
        strArr[10] = c2_2.B;
        strArr[11] = c2_2.g_2;
        strArr[12] = c2_2.H;
        strArr[13] = c2_2.W;
        strArr[14] = c2_2.C;
        strArr[15] = c2_2.E;
        strArr[16] = c2_2.F;
        strArr[17] = c2_2.D;
        strArr[18] = string;
        strArr[19] = c2_2.O;
        strArr[20] = c2_2.N;
        strArr[21] = c2_2.L;
        strArr[22] = c2_2.M_3;
        strArr[23] = c2_2.Y;
        strArr[24] = c2_2.Z;
        strArr[25] = c2_2.X_2;
        strArr[26] = c2_2.A;
        strArr[27] = c2_2.Q;
        strArr[28] = c2_2.a0;
        strArr[29] = c2_2.b0;
        return strArr;
    }

    /**
     * Prefix search over the ChildUserInfo table. The first three characters choose the column:
     * three digits search MobileNumber, one or two letters then digits search MemberCode, and
     * anything else searches FirmName. Empty text returns every row. Each row becomes a
     * ChildUserItem holding the firm name, mobile number and member code.
     */
    public final ArrayList searchChildUsers(Context context, String str) {
        dbHelper = new DatabaseHelper(context);
        ArrayList<ChildUserItem> userList = new ArrayList<>();
        Cursor cursor;
        // An empty string skips the table check and goes straight to queryUserInfo for all rows.
        if (str.isEmpty()) {
            cursor = dbHelper.queryUserInfo("ChildUserInfo");
        } else {
            DatabaseHelper helper = dbHelper;
            cursor = null;
            // When the table does not exist the cursor stays null and the method returns an empty
            // list.
            if (helper.tableExists("ChildUserInfo")) {
                helper.database = helper.getReadableDatabase();
                // Non-empty text needs at least three characters, because substring(0, 3) throws
                // StringIndexOutOfBoundsException on shorter input.
                String firstThree = str.substring(0, 3);
                // The search text is bound as an argument instead of being spliced into the SQL.
                String[] likeArgs = new String[]{str + "%"};
                // matches() needs the whole three-character prefix to be digits: "987" searches
                // mobile numbers, while "98A" goes on to the next test.
                if (firstThree.matches("[0-9]{3}")) {
                    cursor = helper.database.rawQuery("select FirmName,MemberCode,MobileNumber,Balance from ChildUserInfo where MobileNumber like ?", likeArgs);
                } else {
                    // With only three characters to test, this accepts a letter and two digits or
                    // two letters and a digit, such as "A12" or "AB1"; "A1B" fails and falls back
                    // to the FirmName search.
                    boolean isMemberCode = firstThree.matches("^[a-zA-Z]{1,2}[0-9]{1,5}");
                    SQLiteDatabase db = helper.database;
                    cursor = isMemberCode
                            ? db.rawQuery("select FirmName,MemberCode,MobileNumber,Balance from ChildUserInfo where MemberCode like ?", likeArgs)
                            : db.rawQuery("select FirmName,MemberCode,MobileNumber,Balance from ChildUserInfo where FirmName like ?", likeArgs);
                }
            }
        }
        // moveToFirst is false for an empty result, so no rows are read and the list comes back
        // empty.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                ChildUserItem userItem = new ChildUserItem();
                userItem.firmName = cursor.getString(cursor.getColumnIndex("FirmName"));
                userItem.mobileNumber = cursor.getString(cursor.getColumnIndex("MobileNumber"));
                userItem.memberCode = cursor.getString(cursor.getColumnIndex("MemberCode"));
                cursor.getString(cursor.getColumnIndex("Balance"));
                userList.add(userItem);
            } while (cursor.moveToNext());
        }
        // Every field is copied out into the items before this point, so the cursor can be closed
        // before returning.
        if (cursor != null) {
            cursor.close();
        }
        return userList;
    }

    public static String[] getErrorCodesC() {
        return new String[]{"201", "202", "203", "204", "205", "206", "207", "208", "209", "217", "210", "211", "212", "213", "214", "215"};
    }

    /**
     * Maps StateInfo rows to BankTypeItem, with MemberId as bankId (and as the state code) and STATE_NAME as bankName; a
     * null or empty cursor gives an empty list.
     */
    public final ArrayList loadStates(Context context) {
        ArrayList<BankTypeItem> states = new ArrayList<>();
        // Replaces the shared dbHelper field as a side effect, like the other instance loaders.
        dbHelper = new DatabaseHelper(context);
        Cursor cursor = dbHelper.queryUserInfo("StateInfo");
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndex("MemberId"));
                String name = cursor.getString(cursor.getColumnIndex("STATE_NAME"));
                BankTypeItem item = new BankTypeItem();
                item.bankId = id;
                item.id = id;
                item.bankName = name;
                // The code is the decimal text of the id, so a MemberId of 27 becomes the code
                // "27".
                item.code = String.valueOf(id);
                states.add(item);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return states;
    }

    /**
     * Requests the state list from the server only when the local StateInfo query returns a cursor
     * with no rows. The reply and any error both go to StatesResponseListener instances, which get
     * this page and the context.
     */
    public final void fetchStates(Context context) {
        try {
            dbHelper = new DatabaseHelper(context);
            Cursor cursor = dbHelper.queryUserInfo("StateInfo");
            // A null cursor counts as not empty, so no request is sent in that case; only a real
            // zero-row result triggers the download.
            boolean isEmpty = cursor != null && cursor.getCount() <= 0;
            if (cursor != null) {
                // Only the row count was needed, so the cursor is closed before the network
                // request is built.
                cursor.close();
            }
            if (isEmpty) {
                String envelope = buildSoapEnvelope(AppConfig.getKey("GSTL"), "GetStateList");
                String url = ServiceClient.baseUrl + "service.asmx";
                VolleyRequest request = new StringRequest(
                        url,
                        new StatesResponseListener((HomePage) this, context),
                        new StatesResponseListener((HomePage) this, context),
                        envelope, 1);
                request.retryPolicy = new RetryPolicy(60000);
                AppController.getInstance().addToRequestQueue(request, "StateList_Req");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the operator rows for one service type to OperatorInfo items and puts a "select
     * operator" prompt entry first. The prompt is added only when at least one row exists, so
     * three operators give four entries and a null or empty cursor gives an empty list.
     */
    public final ArrayList loadServiceList(Context context, String serviceType) {
        Cursor cursor = (dbHelper = new DatabaseHelper(context)).queryOperators(serviceType);
        ArrayList<OperatorInfo> operators = new ArrayList<>();
        // The row count check makes sure moveToFirst lands on a row before the do-while reads one.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // Used only to spot the first pass through the loop, where the prompt entry is added
            // before the first real row.
            int index = 0;
            do {
                // The first entry is a placeholder prompt row
                if (index == 0) {
                    OperatorInfo promptItem = new OperatorInfo();
                    // The prompt's codes and ids are empty strings rather than null; its
                    // plansLink, name, id and code stay unset.
                    promptItem.serviceName = context.getResources().getString(R.string.prompt_select_operator);
                    promptItem.smsCode = "";
                    promptItem.operatorId = "";
                    promptItem.serviceId = "";
                    promptItem.serviceType = "";
                    promptItem.customerCare = "";
                    operators.add(promptItem);
                }
                String operatorId = cursor.getString(cursor.getColumnIndex("OperatorID"));
                String serviceName = cursor.getString(cursor.getColumnIndex("ServiceName"));
                String smsCode = cursor.getString(cursor.getColumnIndex("SMSCode"));
                String serviceId = cursor.getString(cursor.getColumnIndex("ServiceID"));
                String plansLink = cursor.getString(cursor.getColumnIndex("PLANS_LINK"));
                String customerCare = cursor.getString(cursor.getColumnIndex("OpeCuCare"));
                OperatorInfo info = new OperatorInfo();
                info.serviceName = serviceName;
                info.smsCode = smsCode;
                info.operatorId = operatorId;
                info.serviceId = serviceId;
                info.plansLink = plansLink;
                info.customerCare = customerCare;
                info.serviceType = cursor.getString(cursor.getColumnIndex("ServiceType"));
                // The operator spinners' selection listeners read these names: the SMS code goes out as OPCODE.
                info.walletType = smsCode;
                info.serviceCode = serviceName;
                info.operatorCode = operatorId;
                // The operator dropdown (ImageListAdapter) shows the name and fetches and keeps the logo by id and code.
                info.name = serviceName;
                // id and code both take the operator id, so the dropdown keys its logo on the same
                // value.
                info.id = info.code = operatorId;
                operators.add(info);
                index++;
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return operators;
    }

    /**
     * Wraps a request string in a SOAP 1.2 envelope whose body element is named after soapAction.
     * The token is URL-encoded and placed in sRequest, and the header carries AppConfig.userId and
     * AppConfig.password as they are. For example, soapAction "GetStateList" gives a GetStateList
     * element holding sRequest with the encoded token.
     */
    public static String buildSoapEnvelope(String requestToken, String soapAction) {
        String envelope = null;
        try {
            // URL encoding turns markup such as "<MRREQ>" into "%3CMRREQ%3E" and spaces into '+';
            // a null token throws here, the catch logs it and the method returns null.
            String encodedToken = URLEncoder.encode(requestToken, "utf-8");
            String userId = AppConfig.userId;
            String password = AppConfig.password;
            envelope = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">" +
                    "<soap:Header><NRSoapHeader xmlns=\"http://tempuri.org/\"><UserID>" + userId + "</UserID>" +
                    "<Password>" + password + "</Password>" +
                    "<Version>2.2.2-non-native</Version></NRSoapHeader></soap:Header>" +
                    "<soap:Body><" + soapAction + " xmlns=\"http://tempuri.org/\"><sRequest>" + encodedToken + "</sRequest></" + soapAction + "></soap:Body></soap:Envelope>";
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
        // Callers get null when encoding failed; requestServiceLogo then throws on getBytes and
        // its catch ends the request.
        return envelope;
    }

    /**
     * Shows a modal alert with the app name as title and a single Ok button, after dismissing any
     * progress dialog so the two are not stacked. The dialog is kept in c2_2.j; a later call
     * overwrites that reference without dismissing the earlier alert.
     */
    public static void showAlertDialog(Context context, int iconId, String message) {
        try {
            dismissProgressDialog();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message).setTitle(ServiceClient.appName)
                    .setIcon(iconId).setCancelable(false)
                    .setPositiveButton("Ok", new DismissClickListener(1));
            c2_2.j = builder.create();
            // Non-cancelable on both the builder and the dialog, so the back key cannot close it;
            // only the Ok button does.
            c2_2.j.setCancelable(false);
            c2_2.j.show();
        } catch (NullPointerException e) {
            e.printStackTrace();
            // throw null raises a new NullPointerException, so the caller still sees one, without
            // the original stack trace.
            throw null;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            // An IllegalStateException from show() is rethrown as a new one without its message;
            // any other exception is printed and swallowed.
            throw new IllegalStateException();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any showing progress dialog with a new indeterminate spinner that cannot be
     * cancelled, and stores it in c2_2.d_2 so dismissProgressDialog and showAlertDialog can close
     * it.
     */
    public static void showProgressDialog(Context context) {
        try {
            dismissProgressDialog();
            c2_2.d_2 = new ProgressDialog(context);
            if (!c2_2.d_2.isShowing()) {
                c2_2.d_2.setMessage(context.getResources().getString(R.string.progress_wait));
                c2_2.d_2.setTitle(ServiceClient.appName);
                c2_2.d_2.setIndeterminate(true);
                c2_2.d_2.setIcon(ServiceClient.iconResId);
                // Style 0 is ProgressDialog.STYLE_SPINNER.
                c2_2.d_2.setProgressStyle(0);
                c2_2.d_2.setCancelable(false);
                if (!c2_2.d_2.isShowing()) {
                    // The context is cast to Activity. show() is skipped only when the activity is
                    // both finishing and already destroyed.
                    if (((Activity) context).isFinishing() && ((Activity) context).isDestroyed()) {
                        return;
                    }
                    c2_2.d_2.show();
                }
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
            ErrorLogger.log(e);
            showAlertDialog(context, R.drawable.ic_alert, context.getResources().getString(R.string.err_unknown));
        }
    }

    /**
     * Does nothing when no progress dialog has been created or the stored one is not showing.
     */
    public static void dismissProgressDialog() {
        if (c2_2.d_2 != null && c2_2.d_2.isShowing()) {
            c2_2.d_2.dismiss();
        }
    }

    /**
     * Shows the progress dialog and builds the receipt HTML, then loads it into a WebView that is
     * never attached to a layout. Its client is a PrintingWebViewClient bound to this page; this
     * method does not dismiss the progress dialog it opened.
     */
    public final void printReceipt(Context context, String mTxnID, String mTxndate, String mServiceName, String mCusNo, String mUStatus, String mamt) {
        showProgressDialog(context);
        WebView myWebView = new WebView(context);
        myWebView.setWebViewClient(new PrintingWebViewClient(this, context, 0));
        Calendar cal = Calendar.getInstance();
        // The receipt clock is pinned to the Asia/Calcutta zone, whatever the device's zone is.
        cal.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
        int currentYear = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so March reads as 2 and is printed as 3.
        int currentMonth = cal.get(Calendar.MONTH) + 1;
        int currentDay = cal.get(Calendar.DAY_OF_MONTH);
        // Day, month, hour and minute are printed without zero padding, so day 5 of month 3 shows
        // as 5/3 and 9:05 shows as 9:5.
        String timeString = AppConfig.firmName + "<br/> at " + currentDay + "/" + currentMonth + "/" + currentYear + "   " + cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE) + ":" + cal.getActualMinimum(Calendar.SECOND);
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title></title><style type=\"text/css\" media=\"print\">\n        @page {\n            size: auto; /* auto is the initial value */\n            margin: 0mm; /* this affects the margin in the printer settings */\n        }\n\n        html {\n            background-color: #FFFFFF;\n            margin: 0px; /* this affects the margin on the html before sending to printer */\n        }\n    </style>\n    <style type=\"text/css\">\n        .auto-style2 {\n            text-align: justify;\n        }\n\n        .auto-style4 {\n            text-align: right;\n            height: 2px;\n            margin-top: 0px;\n        }\n\n        tr {\n            border-bottom: 1px solid black;\n            border-collapse: collapse;\n        }\n\n        \u200b.newStyle1 {\n            font-family: Georgia, \"Times New Roman\", Times, serif;\n        }\n\n        .newStyle2 {\n            border-collapse: collapse;\n        }\n    </style>\n</head>\n<body onload=\"gotoHtml()\">\n    <table style=\"width: auto; margin: 0px auto auto auto; border: none; height: 100%;\">\n        <tr style=\"border: none;\">\n            <td class=\"auto-style2\" style=\"text-align:center;\">\n                <img alt=\"logo\" longdesc=\"logo comp\" src=\"file:///android_asset/images/icon.png\" style=\"width:100px; height:34px;\" />\n            </td>\n        </tr>\n        <tr style=\"border: none;\">\n            <td class=\"auto-style2\" style=\"text-align:center;\">\n                <h5 class=\"auto-style4\" style=\"text-align:center;\"></h5>\n                <div style=\"height: 15px; width:100%;\">\n                    <h4 class=\"auto-style4\" style=\"text-align:center;\">\n                        <b><font color=\"blue\"><i>PAYMENT RECEIPT</i> </font></b>\n                    </h4>\n                </div>\n            </td>\n        </tr>\n        <tr>\n            <td>\n                <table style=\"width: 250px; padding: 3px 3px 3px 3px; border-top: none; border: 1px solid black; margin-bottom: auto; border-radius: 10px 10px; align:center;\">\n                    <tr style=\"border: none;padding:0px;\">\n                        <td class=\"newStyle2\" style=\"font-size: 12px;\">Txn No.</td>\n                        <td class=\"auto-style2\">:</td>\n                        <td id=\"txtTID\" colspan=\"2\" style=\"font-size: 12px;\">");
        // The fields fill their table cells in a fixed order: transaction id, transaction date,
        // service, customer number, status, then amount, with the footer text last.
        html.append(mTxnID);
        html.append("</td>\n                    </tr>\n                    <tr style=\"border: 0px;\">\n                        <td class=\"newStyle2\" style=\"font-size: 12px;\">Txn Date</td>\n                        <td class=\"auto-style2\">:</td>\n                        <td id=\"txtTxDate\" style=\"font-size: 12px;\">");
        html.append(mTxndate);
        html.append("</td>\n                    </tr>\n                    <tr style=\"border: none;padding:0px;\">\n                        <td class=\"newStyle2\" style=\"font-size: 12px;\">Service</td>\n                        <td class=\"auto-style2\">:</td>\n                        <td id=\"txtSN\" style=\"font-size: 12px;\">");
        X.p(mServiceName, "</td>\n                    </tr>\n                    <tr style=\"border: 0px;\">\n                        <td class=\"newStyle2\" style=\"font-size: 12px;\">Cust ID/No </td>\n                        <td class=\"auto-style2\">:</td>\n                        <td id=\"txtCustMob\" style=\"font-size: 12px;\">",
                mCusNo,
                "</td>\n                    </tr>\n                    <tr style=\"border: 0px;\">\n                        <td class=\"newStyle2\" style=\"font-size: 12px;\">Status</td>\n                        <td class=\"auto-style2\">:</td>\n                        <td id=\"txtStatus\" style=\"font-size: 12px;\">",
                html);
        X.p(mUStatus, "</td>\n                    </tr>\n                    <tr style=\"border: 0px;\">\n                        <td class=\"newStyle2\" style=\"font-size: 12px;\">Amount</td>\n                        <td class=\"auto-style2\">:</td>\n                        <td id=\"txtAmt\" style=\"font-size: 12px;\">",
                mamt,
                "</td>\n                    </tr>\n                </table>\n            </td>\n        </tr>\n        <tr>\n            <td style=\"text-align: center\" id=\"txtFooter\">\n                <font name=\"Times new Roman\"> <span class=\"newStyle1\"></span> ",
                html);
        // Passing a null base URL makes the WebView use about:blank as the base.
        myWebView.loadDataWithBaseURL(null,
                X.i(timeString, "</font>\n            </td>\n        </tr>\n    </table>\n</body>\n</html>", html),
                "text/HTML", "UTF-8", null);
    }

    /**
     * Compares the installed version number against AppConfig's latest and mandatory versions,
     * parsed as doubles. The mandatory check wins. With latest "22" and mandatory "20", a result
     * of 21 gets the plain update alert, 19 gets the blocking dialog, and 22 gets nothing.
     */
    public final void checkAppVersion(Context context, int result) {
        // A non-numeric version string throws NumberFormatException, which nothing here catches.
        double onlineVersion = Double.parseDouble(AppConfig.latestVersion);
        double mandatoryVersion = Double.parseDouble(AppConfig.mandatoryVersion);
        // Each flag is 1 when the installed version is older than the threshold and 0 otherwise.
        int isOptional = result >= onlineVersion ? 0 : 1;
        int isMandatory = result >= mandatoryVersion ? 0 : 1;
        getPackageName();
        if (isMandatory != 0) {
            try {
                // This dialog cannot be cancelled, and its only button goes to
                // UpdateClickListener.
                new AlertDialog.Builder(context)
                        .setMessage("Please Update Application. It's Mandatory")
                        .setTitle(ServiceClient.appName)
                        .setIcon(R.drawable.ic_alert)
                        .setCancelable(false)
                        .setPositiveButton("Ok", new UpdateClickListener(context, 0))
                        .create().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (isOptional != 0) {
            // Reached only when the mandatory check passes; showAlertDialog also closes any
            // progress dialog.
            showAlertDialog(context, R.drawable.ic_alert, "Please Update Application");
        }
    }

    /**
     * Same 16-slot layout as loadMenuTitles, but slot 9 gets the insurance label. This is the only
     * method here that sets c2_2.g_2, which loadMenuTitles and loadAllLabels read.
     */
    public static String[] loadShortLabels(Context context) {
        c2_2.w = context.getResources().getString(R.string.menu_registration);
        c2_2.x = context.getResources().getString(R.string.menu_topup_transfer);
        c2_2.y = context.getResources().getString(R.string.menu_member_debit);
        c2_2.J = context.getResources().getString(R.string.menu_voucher_entry);
        c2_2.K = context.getResources().getString(R.string.menu_complaint_register);
        c2_2.P = context.getResources().getString(R.string.menu_complaint_status);
        c2_2.Q = context.getResources().getString(R.string.menu_reports);
        c2_2.I = context.getResources().getString(R.string.menu_voucher_report);
        c2_2.A = context.getResources().getString(R.string.menu_settings);
        c2_2.H = context.getResources().getString(R.string.menu_topup_request);
        c2_2.G = context.getResources().getString(R.string.menu_topup_request_list);
        c2_2.W = context.getResources().getString(R.string.menu_redeem);
        c2_2.B = context.getResources().getString(R.string.menu_whatsapp);
        c2_2.S = context.getResources().getString(R.string.menu_dth_activation);
        c2_2.V = context.getResources().getString(R.string.menu_transaction_status);
        c2_2.a0 = context.getResources().getString(R.string.menu_kyc);
        String[] strArr = new String[16];
        String string = c2_2.g_2 = context.getResources().getString(R.string.menu_insurance);
        strArr[0] = c2_2.w;
        strArr[1] = c2_2.x;
        strArr[2] = c2_2.y;
        strArr[3] = c2_2.J;
        strArr[4] = c2_2.I;
        strArr[5] = c2_2.K;
        strArr[6] = c2_2.P;
        strArr[7] = c2_2.V;
        strArr[8] = c2_2.B;
        strArr[9] = string;
        strArr[10] = c2_2.H;
        strArr[11] = c2_2.G;
        strArr[12] = c2_2.W;
        strArr[13] = c2_2.A;
        strArr[14] = c2_2.Q;
        strArr[15] = c2_2.a0;
        return strArr;
    }

    /**
     * Reads the picked contact's number from the intent's data URI, keeps only its digits and
     * returns the last ten. For example "+1 (555) 010-0199" becomes "15550100199", and the last
     * ten digits give "5550100199". A contact with no number returns an empty string.
     */
    public final String getContactNumber(Intent intent) {
        String number = "";
        Uri contactUri = intent.getData();
        // \d+ finds each run of digits, and the runs are joined with nothing between them, which
        // drops spaces, dashes and brackets.
        Pattern pattern = Pattern.compile("\\d+");
        String[] projection = new String[]{"display_name", "data1", "photo_thumb_uri"};
        // The query has to return at least one row: a null cursor throws on moveToFirst, and an
        // empty one throws on the reads that follow.
        Cursor cursor = getContentResolver().query(contactUri, projection, null, null, null);
        cursor.moveToFirst();
        int nameColumn = cursor.getColumnIndex("display_name");
        int numberColumn = cursor.getColumnIndex("data1");
        cursor.getString(nameColumn);
        String phone = cursor.getString(numberColumn);
        if (phone != null) {
            StringBuilder sb = new StringBuilder();
            Matcher matcher = pattern.matcher(phone);
            while (matcher.find()) {
                sb.append(matcher.group(0));
            }
            number = sb.toString();
        }
        // Numbers of ten digits or fewer are returned whole; longer ones lose their leading
        // digits.
        if (number.length() > 10) {
            number = number.substring(number.length() - 10, number.length());
        }
        cursor.close();
        return number;
    }

    /**
     * Static, so it opens its own DatabaseHelper instead of using the dbHelper field. It copies
     * all eight ChildUserInfo columns of every row into MListItem objects as strings, and a null
     * cursor only logs and returns an empty list.
     */
    public static ArrayList loadChildUsers(Context context) {
        ArrayList childUsers = new ArrayList<>();
        Cursor cursor = new DatabaseHelper(context).queryUserInfo("ChildUserInfo");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    String memberName = cursor.getString(cursor.getColumnIndex("MemberName"));
                    String memberCode = cursor.getString(cursor.getColumnIndex("MemberCode"));
                    String memberId = cursor.getString(cursor.getColumnIndex("MemberId"));
                    String firmName = cursor.getString(cursor.getColumnIndex("FirmName"));
                    String mobile = cursor.getString(cursor.getColumnIndex("MobileNumber"));
                    // The table column is spelled "Commision"; the item field is spelled
                    // commission.
                    String commision = cursor.getString(cursor.getColumnIndex("Commision"));
                    String balance = cursor.getString(cursor.getColumnIndex("Balance"));
                    String dmrBalance = cursor.getString(cursor.getColumnIndex("DMRBal"));
                    MListItem item = new MListItem();
                    item.memberName = memberName;
                    item.memberCode = memberCode;
                    item.memberId = memberId;
                    item.firmName = firmName;
                    item.mobileNumber = mobile;
                    item.commission = commision;
                    item.balance = balance;
                    item.dmrBalance = dmrBalance;
                    childUsers.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } else {
            Log.d("Cursor null", "Cursor null");
        }
        return childUsers;
    }

    /**
     * For content URIs it reads the provider's "_data" column. It falls back to uri.getPath() when
     * the scheme is not content, there is no row, the column is null, or the read throws, and a
     * throw also shows an alert. A URI with no scheme throws NullPointerException on the scheme
     * check.
     */
    public final String getFilePathFromUri(Context context, Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    // A provider without a "_data" column makes getColumnIndex return -1,
                    // getString then throws, and the catch below handles it.
                    result = cursor.getString(cursor.getColumnIndex("_data"));
                }
            } catch (Exception e) {
                showAlertDialog(context, R.drawable.ic_alert, getResources().getString(R.string.err_unknown));
                ErrorLogger.log(e);
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // The fallback returns the URI's path component, which for a content URI is the provider's
        // path rather than a file on disk.
        if (result == null) {
            result = uri.getPath();
        }
        return result;
    }

    /**
     * Gets a file name to display from the provider's "_display_name" column. Otherwise it uses
     * the text after the last '/' in the URI path, so a path "/docs/scan.pdf" gives "scan.pdf".
     * Unlike getFilePathFromUri, query errors are not caught here.
     */
    public static String getFileName(Context context, Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex("_display_name"));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    /**
     * Lists the OperatorList rows that queryWhere selects with the column UBServices and the value
     * "1". A synthetic "All" entry with smsCode and serviceId "0" comes first, only when rows
     * exist, so four rows give five entries and an empty result gives none.
     */
    public final ArrayList loadOperatorList(Context context) {
        dbHelper = new DatabaseHelper(context);
        Cursor cursor = dbHelper.queryWhere("OperatorList", "UBServices", "1");
        ArrayList<OperatorInfo> operators = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            OperatorInfo allItem = new OperatorInfo();
            allItem.serviceName = "All";
            allItem.smsCode = "0";
            allItem.serviceId = "0";
            operators.add(allItem);
            cursor.moveToFirst();
            do {
                String serviceId = cursor.getString(cursor.getColumnIndex("ServiceID"));
                String serviceName = cursor.getString(cursor.getColumnIndex("ServiceName"));
                String smsCode = cursor.getString(cursor.getColumnIndex("SMSCode"));
                OperatorInfo info = new OperatorInfo();
                info.serviceId = serviceId;
                info.serviceName = serviceName;
                info.smsCode = smsCode;
                info.serviceMode = cursor.getString(cursor.getColumnIndex("ServiceMode"));
                info.ubServices = cursor.getInt(cursor.getColumnIndex("UBServices"));
                operators.add(info);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return operators;
    }

    /**
     * Decodes Base64 image data and writes it under the storage directory from
     * getStorageDirectory, in a folder named after the app. It returns null, creating nothing,
     * when decoding fails or the bytes are not an image. The extension only chooses the format and
     * is not added to fileName. Any other extension leaves an empty file.
     */
    public File saveBase64Image(String base64, String fileName, String extension) throws IOException {
        Bitmap bitmap = null;
        try {
            byte[] decoded = Base64.decode(base64, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
        } catch (Exception e) {
        }
        if (bitmap == null) return null;
        File dcim = getStorageDirectory();
        File appDir = new File(dcim.getAbsoluteFile() + "/" + ServiceClient.appName);
        // When the first mkdirs fails, it is tried once more; the result of that second attempt is
        // not checked.
        if (!appDir.exists() && !appDir.mkdirs()) {
            appDir.mkdirs();
        }
        File outFile = new File(dcim.getAbsoluteFile() + "/" + ServiceClient.appName + "/" + fileName);
        // An existing file with the same name is deleted first, so the output always replaces it.
        if (outFile.exists()) outFile.delete();
        FileOutputStream out = new FileOutputStream(appDir.getAbsolutePath() + "/" + fileName);
        if (extension.equalsIgnoreCase(".jpeg") || extension.equalsIgnoreCase(".jpg")) {
            // Quality 90 applies to JPEG; PNG compression is lossless and ignores the quality
            // value.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } else if (extension.equalsIgnoreCase(".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
        }
        out.flush();
        out.close();
        return outFile;
    }

    /**
     * A null input is false; otherwise the whole text must match the platform's EMAIL_ADDRESS
     * pattern.
     */
    public static boolean isValidEmail(CharSequence emailStr) {
        return emailStr != null && Patterns.EMAIL_ADDRESS.matcher(emailStr).matches();
    }

    /**
     * Checks the entered PIN in order: not empty, exactly four characters, then equal to
     * AppConfig.smsPassword. Each failure stores its own message in errorMessage, so "12" fails on
     * length and never reaches the comparison. A null PIN throws on the first check.
     */
    public static boolean validatePin(Context context, String enteredPin) {
        String smsPassword = AppConfig.smsPassword;
        if (enteredPin.isEmpty()) {
            errorMessage = context.getResources().getString(R.string.val_pin_empty);
            return false;
        }
        if (enteredPin.length() != 4) {
            errorMessage = context.getResources().getString(R.string.val_pin_4);
            return false;
        }
        if (enteredPin.equals(smsPassword)) {
            return true;
        }
        errorMessage = context.getResources().getString(R.string.val_pin_wrong);
        return false;
    }

    /**
     * Rebuilds both dates as zero-padded dd/MM/yyyy text and parses them. It rejects the range
     * with an alert when the start is after the end or either date is after the current moment.
     * The months are taken as 1-based, so 5, 3 and year y give "05/03/y". Any parse failure is
     * logged and leaves the result true.
     */
    public static boolean validateDateRange(Context context, int fromMonth, int fromYear, int fromDay, int toMonth, int toYear, int toDay) {
        boolean isValid = true;
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range day such as 32 rolls into
            // the next month instead of failing.
            DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            DecimalFormat df = new DecimalFormat("00");
            // Rounding down matters only if a fraction appears; whole day and month values format
            // unchanged, so 7 becomes "07".
            df.setRoundingMode(RoundingMode.DOWN);
            Calendar todayCal = Calendar.getInstance();
            Calendar fromCal = Calendar.getInstance();
            Calendar toCal = Calendar.getInstance();
            // The month goes through format, parse and format again, giving the same two-digit
            // text: 3 becomes "03", then 3, then "03".
            String fromDateStr = df.format((double) fromDay) + "/" + df.format((double) Integer.parseInt(df.format((double) fromMonth))) + "/" + fromYear;
            fromCal.setTime(dateFormat.parse(fromDateStr));
            String toDateStr = df.format((double) toDay) + "/" + df.format((double) Integer.parseInt(df.format((double) toMonth))) + "/" + toYear;
            toCal.setTime(dateFormat.parse(toDateStr));
            // Parsed dates fall at midnight while todayCal holds the current time, so an end date
            // of today is not after it and passes.
            if (fromCal.after(toCal) || toCal.before(fromCal) || fromCal.after(todayCal) || toCal.after(todayCal)) {
                showAlertDialog(context, R.drawable.ic_alert, "Please enter proper date");
                isValid = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
        return isValid;
    }

    /**
     * Does the work of LocalBroadcastManager.registerReceiver by editing its mReceivers and
     * mActions maps directly, while holding the mReceivers lock that unregisterActionReceiver also
     * takes. One ReceiverRecord for a single-action filter goes into the receiver's list and into
     * that action's list. Registering the same receiver again adds a second record instead of
     * replacing the first.
     */
    public static void registerActionReceiver(Context context, BroadcastReceiver receiver, String action) {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        IntentFilter filter = new IntentFilter(action);
        HashMap hashMap = manager.mReceivers;
        synchronized (hashMap) {
            ReceiverRecord record = new ReceiverRecord(filter, receiver);
            ArrayList filters = (ArrayList) manager.mReceivers.get(receiver);
            if (filters == null) {
                // Lists are created on demand with capacity 1, since each call adds exactly one
                // record per receiver and per action.
                filters = new ArrayList<>(1);
                manager.mReceivers.put(receiver, filters);
            }
            filters.add(record);
            // The filter built above has exactly one action, so this loop runs once.
            for (int i = 0; i < filter.countActions(); i++) {
                String filterAction = filter.getAction(i);
                ArrayList entries = (ArrayList) manager.mActions.get(filterAction);
                if (entries == null) {
                    entries = new ArrayList<>(1);
                    manager.mActions.put(filterAction, entries);
                }
                entries.add(record);
            }
        }
    }

    /**
     * Removes every record of the receiver from both maps under the same lock as registration.
     * Each record is marked dead, then for each of its actions every entry whose receiver is this
     * same instance is dropped. An unknown receiver finds no list and nothing changes.
     */
    public static void unregisterActionReceiver(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        HashMap hashMap = manager.mReceivers;
        synchronized (hashMap) {
            ArrayList filters = (ArrayList) manager.mReceivers.remove(receiver);
            if (filters != null) {
                for (int i = filters.size() - 1; i >= 0; i--) {
                    ReceiverRecord record = (ReceiverRecord) filters.get(i);
                    record.dead = true;
                    for (int j = 0; j < record.filter.countActions(); j++) {
                        String action = record.filter.getAction(j);
                        ArrayList receivers = (ArrayList) manager.mActions.get(action);
                        if (receivers != null) {
                            // Walking backwards means removing index k never shifts the entries
                            // still to be visited.
                            for (int k = receivers.size() - 1; k >= 0; k--) {
                                ReceiverRecord otherRecord = (ReceiverRecord) receivers.get(k);
                                // Identity comparison, so a different but equal receiver object is
                                // left registered.
                                if (otherRecord.receiver == receiver) {
                                    otherRecord.dead = true;
                                    receivers.remove(k);
                                }
                            }
                            // Actions left with no receivers are removed entirely, so mActions
                            // never keeps a key with an empty list.
                            if (receivers.size() <= 0) {
                                manager.mActions.remove(action);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the drawer rows in a fixed order: home, wallet, an optional DMR row, commission, an
     * optional report row, an optional statement row, then logout, recharge, share and help. That
     * gives 7 to 10 rows. With DMR and statement off and report on, logout lands at index 4, so
     * later rows shift by the optional ones before them.
     */
    public final void buildDrawerItems() {
        boolean dmrEnabled = false;
        // Looks for "209", "309" or "408" in AppConfig.menuCodes, ignoring case; the loop does not
        // stop at a match, and a null menuCodes array throws.
        for (int i = 0; i < AppConfig.menuCodes.length; i++) {
            if (AppConfig.menuCodes[i].equalsIgnoreCase("209") || AppConfig.menuCodes[i].equalsIgnoreCase("309") || AppConfig.menuCodes[i].equalsIgnoreCase("408")) {
                dmrEnabled = true;
            }
        }
        // A new list is assigned on every call, and the local alias and the field refer to the
        // same list.
        ArrayList items = drawerItems = new ArrayList<>();
        DrawerItem homeItem = new DrawerItem();
        homeItem.title = homeTitle;
        homeItem.icon = R.drawable.ic_nav_home;
        items.add(homeItem);
        DrawerItem walletItem = new DrawerItem();
        walletItem.title = walletTitle;
        walletItem.icon = R.drawable.ic_nav_wallet;
        drawerItems.add(walletItem);
        if (dmrEnabled) {
            DrawerItem dmrItem = new DrawerItem();
            dmrItem.title = dmrTitle;
            dmrItem.icon = R.drawable.ic_nav_dmr;
            drawerItems.add(dmrItem);
        }
        DrawerItem commItem = new DrawerItem();
        commItem.title = commissionTitle;
        commItem.icon = R.drawable.ic_nav_commission;
        drawerItems.add(commItem);
        // c2_2.u and c2_2.v are set from AppConfig's levels in setContentView just before this
        // call; an empty level string keeps the earlier static value, which is 0 if never set.
        // With u = 3 and v = 2 the report row is shown.
        if (c2_2.u >= c2_2.v) {
            DrawerItem reportItem = new DrawerItem();
            reportItem.title = reportTitle;
            reportItem.icon = R.drawable.ic_nav_report;
            drawerItems.add(reportItem);
        }
        // The statement row depends only on the AppConfig.showStatement flag.
        if (AppConfig.showStatement) {
            DrawerItem stmtItem = new DrawerItem();
            stmtItem.title = statementTitle;
            stmtItem.icon = R.drawable.ic_nav_statement;
            drawerItems.add(stmtItem);
        }
        DrawerItem logoutItem = new DrawerItem();
        logoutItem.title = logoutTitle;
        logoutItem.icon = R.drawable.ic_nav_refresh;
        drawerItems.add(logoutItem);
        DrawerItem rechargeItem = new DrawerItem();
        rechargeItem.title = rechargeTitle;
        rechargeItem.icon = R.drawable.ic_nav_recharge;
        drawerItems.add(rechargeItem);
        DrawerItem shareItem = new DrawerItem();
        shareItem.title = shareTitle;
        shareItem.icon = R.drawable.ic_nav_share;
        drawerItems.add(shareItem);
        DrawerItem helpItem = new DrawerItem();
        helpItem.title = helpTitle;
        helpItem.icon = R.drawable.ic_nav_help;
        drawerItems.add(helpItem);
    }

    /**
     * A null context or null permission array returns true, and so does an empty one. Otherwise it
     * returns false as soon as any permission gets a nonzero result from C.f_2.b.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context == null || permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            if (C.f_2.b(context, permission) != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when any network that getAllNetworkInfo reports is CONNECTED; each network's state is
     * logged under the tag "Class". A null manager or null array gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info != null) {
                for (NetworkInfo networkInfo : info) {
                    Log.i("Class", networkInfo.getState().toString());
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * When the device is online it runs a Constants task with a TaskHandler for this context;
     * offline it only shows the no-internet alert. Any exception is logged and rethrown as a
     * RuntimeException with no message or cause.
     */
    public final void openPaymentScreen(Context context) {
        try {
            if (isNetworkAvailable(context)) {
                new Constants(
                        context,
                        new TaskHandler(context, false)
                ).execute();
            } else {
                showAlertDialog(context, R.drawable.ic_alert, getResources().getString(R.string.err_no_internet));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
            throw new RuntimeException();
        }
    }

    /**
     * Asks the server for one service's logo over SOAP. The request XML holds the trimmed mobile
     * number, the SMS password and the service id, and the call is enqueued asynchronously.
     * NewsState receives the id, the data holder, the target image view id and the activity.
     * Offline, nothing is sent and nothing is shown.
     */
    public final void requestServiceLogo(AppCompatActivity activity, String s_ID, int imageViewId, DataHolder dataHolder) {
        try {
            if (isNetworkAvailable(activity)) {
                String request = "<MRREQ><REQTYPE>GSLOGO</REQTYPE><MOBILENO>" + AppConfig.mobileNo.trim() + "</MOBILENO><SMSPWD>" + AppConfig.smsPassword.trim() + "</SMSPWD><SID>" + s_ID + "</SID></MRREQ>";
                String envelope = buildSoapEnvelope(request, "GetServiceLogo");
                SoapRequest soap = ServiceClient.createSoapRequest(ServiceClient.baseUrl + "service.asmx");
                // application/soap+xml is the SOAP 1.2 content type, which matches the envelope
                // namespace used by buildSoapEnvelope.
                soap.contentType = "application/soap+xml";
                // getBytes uses the platform default charset, UTF-8 on Android, which matches the
                // encoding the envelope declares.
                soap.body = envelope.getBytes();
                soap.soapAction = "GetServiceLogo";
                soap.retryCount = 3;
                soap.execute().enqueue(new NewsState(this, s_ID, dataHolder, imageViewId, activity));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Final, so every subclass's layout is wrapped in the drawer. The drawer shell is inflated,
     * the screen's layout goes inside its frame, and the whole tree becomes the activity content.
     * Only then are views looked up, drawer rows built, header texts filled and list, toolbar,
     * toggle and refresh listeners wired.
     */
    @Override
    public final void setContentView(int layoutResID) {
        drawerLayout = (DrawerLayout) getLayoutInflater().inflate(R.layout.drawer_main, null);
        // The header is inflated detached and joins the hierarchy only when addHeaderView runs
        // later.
        headerView = getLayoutInflater().inflate(R.layout.drawer_header, null, false);
        FrameLayout frame = (FrameLayout) drawerLayout.findViewById(R.id.frame);
        // attachToRoot is true, so the screen's views are added straight into the frame.
        getLayoutInflater().inflate(layoutResID, frame, true);
        // Has to come before the findViewById calls below, which only search the view tree set as
        // content.
        super.setContentView(drawerLayout);
        homeTitle = getResources().getString(R.string.drawer_home);
        commissionTitle = getResources().getString(R.string.menu_transaction_status);
        walletTitle = getResources().getString(R.string.drawer_wallet);
        shareTitle = getResources().getString(R.string.drawer_share);
        helpTitle = getResources().getString(R.string.drawer_help);
        logoutTitle = getResources().getString(R.string.drawer_refresh);
        reportTitle = getResources().getString(R.string.rpt_last_recharge);
        getResources().getString(R.string.drawer_notification);
        rechargeTitle = getResources().getString(R.string.drawer_recharge);
        statementTitle = getResources().getString(R.string.drawer_statement);
        dmrTitle = getResources().getString(R.string.menu_whatsapp);
        dbHelper = new DatabaseHelper(this);
        listView = (ListView) findViewById(R.id.listView);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        navigationView = (NavigationView) findViewById(R.id.navigationView);
        // These lookups go through headerView because it is not yet part of the content tree,
        // where findViewById would not find it.
        headerNameView = (TextView) headerView.findViewById(R.id.headerNameView);
        headerMobileView = (TextView) headerView.findViewById(R.id.headerMobileView);
        headerBalanceView = (TextView) headerView.findViewById(R.id.headerBalanceView);
        headerCommissionView = (TextView) headerView.findViewById(R.id.headerCommissionView);
        versionView = (TextView) findViewById(R.id.versionView);
        // The levels are parsed only when non-empty; a non-numeric value throws
        // NumberFormatException out of setContentView.
        if (!AppConfig.currentLevel.isEmpty()) {
            c2_2.u = Integer.parseInt(AppConfig.currentLevel);
        }
        if (!AppConfig.targetLevel.isEmpty()) {
            c2_2.v = Integer.parseInt(AppConfig.targetLevel);
        }
        // Runs after the titles and levels above are set, because it reads both.
        buildDrawerItems();
        headerNameView.setText(AppConfig.firmName);
        headerMobileView.setText(AppConfig.displayName);
        headerBalanceView.setText(AppConfig.balance);
        headerCommissionView.setText(AppConfig.commission);
        versionView.setText("Version : " + ServiceClient.versionName);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(Color.GRAY, Color.GREEN, Color.BLUE, Color.RED, Color.CYAN);
        swipeRefreshLayout.setDistanceToTriggerSync(10);
        swipeRefreshLayout.setSize(0);
        swipeRefreshLayout.setOnRefreshListener(new PageRefreshListener(this));
        ArrayList items;
        // The adapter receives the same list object that buildDrawerItems just filled.
        ReportAdapter adapter = new ReportAdapter(R.layout.drawer_row, 0, this, items = drawerItems);
        adapter.layoutId = R.layout.drawer_row;
        adapter.activity = this;
        adapter.items = items;
        drawerAdapter = adapter;
        // The header is added before setAdapter, which older platform versions require, and the
        // false argument makes it not selectable.
        listView.addHeaderView(headerView, null, false);
        listView.setAdapter(drawerAdapter);
        setSupportActionBar(toolbar);
        navigationView.setNavigationItemSelectedListener(this);
        // The toggle links the toolbar's navigation button to opening and closing the drawer.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, 0, 0);
        drawerLayout.setDrawerListener(actionBarDrawerToggle);
        // Sync the toggle's indicator and content description with the current drawer state
        actionBarDrawerToggle.syncState();
        listView.setOnScrollListener(new ScrollListener(0, this));
        versionView.setOnClickListener(new ButtonClickListener(0, this));
        listView.setOnItemClickListener(new ItemClickDispatcher(1, this));
        ServiceClient.init(this);
    }

    /**
     * Closes every open drawer, then hands the item to the activity's options-menu handling and
     * returns that result.
     */
    public final boolean onNavigationItemSelected(MenuItem item) {
        drawerLayout.closeDrawers();
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads every row from queryTransactions into PaymentInfo items using the current dbHelper.
     * The field has to be set first, and the cursor must not be null.
     */
    public final ArrayList loadTransactions() {
        ArrayList<PaymentInfo> transactions = new ArrayList<>();
        DatabaseHelper helper = dbHelper;
        String tableName = DatabaseHelper.transactionTable;
        Cursor cursor = helper.queryTransactions();
        if (cursor.moveToFirst()) {
            do {
                String serviceType = cursor.getString(cursor.getColumnIndex("ServiceType"));
                String name = cursor.getString(cursor.getColumnIndex("Name"));
                String customerId = cursor.getString(cursor.getColumnIndex("CustomerID"));
                String date = cursor.getString(cursor.getColumnIndex("Date"));
                String amount = cursor.getString(cursor.getColumnIndex("Amount"));
                String operName = cursor.getString(cursor.getColumnIndex("Opernamelist"));
                String opeSmsCode = cursor.getString(cursor.getColumnIndex("Opesmscode"));
                String keyId = cursor.getString(cursor.getColumnIndex("KeyID"));
                String charge = cursor.getString(cursor.getColumnIndex("Charge"));
                String totalAmt = cursor.getString(cursor.getColumnIndex("TotalAmt"));
                PaymentInfo info = new PaymentInfo();
                info.serviceType = serviceType;
                info.name = name;
                info.customerId = customerId;
                info.date = date;
                info.amount = amount;
                info.operatorName = operName;
                info.operatorSmsCode = opeSmsCode;
                // KeyID is stored as text, and a null or non-numeric value throws
                // NumberFormatException here.
                info.keyId = Integer.parseInt(keyId);
                info.charge = charge;
                info.totalAmount = totalAmt;
                transactions.add(info);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return transactions;
    }

    /**
     * Static, so it writes to the header views of the last screen that ran setContentView; if none
     * has, this throws NullPointerException. It then sends a local "home_bal_update" broadcast
     * with isBal true and isNews false to any receiver registered for that action, for example
     * through registerActionReceiver.
     */
    public static void refreshBalanceViews(Context context) {
        headerBalanceView.setText(AppConfig.balance);
        headerCommissionView.setText(AppConfig.commission);
        headerMobileView.setText(AppConfig.displayName);
        Intent brd_intent = new Intent("home_bal_update");
        brd_intent.putExtra("isBal", true);
        brd_intent.putExtra("isNews", false);
        LocalBroadcastManager.getInstance(context).sendBroadcast(brd_intent);
    }

    /**
     * When the device is online, starts an ApiTask with an empty body and the saved token. A
     * PaymentCallback carries this page, the prefs store, the forceUpdate flag and the context.
     * Offline it does nothing, and exceptions are only logged.
     */
    public final void sendPaymentRequest(Context context, PrefsStore prefsStore, boolean forceUpdate, boolean showProgress) {
        // Resets the shared dbHelper before anything else, even when nothing is sent.
        dbHelper = new DatabaseHelper(context);
        try {
            if (isNetworkAvailable(context)) {
                PaymentCallback callback = new PaymentCallback();
                callback.page = this;
                callback.prefStore = prefsStore;
                callback.forceUpdate = forceUpdate;
                callback.context = context;
                String tokenKey = PrefsStore.tokenKey;
                // A missing token gives an empty string, which is still sent with the task.
                String token = prefsStore.preferences.getString(tokenKey, "");
                ApiTask task = new ApiTask();
                task.requestBody = "";
                task.context = context;
                task.callback = callback;
                task.token = token;
                task.start(showProgress);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
    }

    /**
     * Sends the same logo request as requestServiceLogo, but through the Volley queue. Replies go
     * to a ComplaintRequest holding the logo name and service id, errors go to an
     * ImageErrorListener for imageFileName, and the request is tagged "ImgDwnld_Req". Connectivity
     * is not checked first.
     */
    public final void downloadServiceImage(String serviceId, String logoName, String imageFileName) {
        try {
            String requestXml = "<MRREQ><REQTYPE>GSLOGO</REQTYPE><MOBILENO>" + AppConfig.mobileNo.trim() +
                    "</MOBILENO><SMSPWD>" + AppConfig.smsPassword.trim() +
                    "</SMSPWD><SID>" + serviceId + "</SID></MRREQ>";
            String envelope = buildSoapEnvelope(requestXml, "GetServiceLogo");
            String endpoint = ServiceClient.baseUrl + "service.asmx";
            VolleyRequest request = new StringRequest(endpoint,
                    new ComplaintRequest(this, logoName, serviceId, 14, false),
                    new ImageErrorListener(imageFileName),
                    envelope, 0);
            request.retryPolicy = new RetryPolicy(60000);
            AppController.getInstance().addToRequestQueue(request, "ImgDwnld_Req");
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
    }

    /**
     * Compresses into memory at quality 40 for lossy formats; Base64.DEFAULT wraps the output with
     * a line break every 76 characters, so the text is multi-line.
     */
    public static String encodeBitmapBase64(Bitmap bitmap, Bitmap.CompressFormat format) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(format, 40, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }
}
