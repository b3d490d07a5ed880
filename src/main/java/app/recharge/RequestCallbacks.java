/*
 * One class serves as the error listener, activity-result callback, start callback and menu
 * callback for many request objects. The int kind passed with the target decides the behaviour.
 * onError switches on kind and casts target to the matching request type. It then logs the error
 * under a code and shows an alert whose text comes from BasePage.buildStatusMessage, using the
 * target's context and page. Each caller must pair its kind with its own type: DthRequest uses 0
 * and 1, PatternListRequest 14 and PaymentModeRequest 15. A mismatched pair fails with
 * ClassCastException inside the callback.
 */
package app.recharge;

import com.mivavel.R;
import activityresult.ResultCallback;
import activityresult.ResultData;

import android.content.Context;
import android.util.Log;
import android.view.MenuItem;

import androidx.fragment.app.G_2;
import androidx.fragment.app.J_2;
import androidx.fragment.app.V_2;
import androidx.fragment.app.q_2;
import androidx.fragment.app.s_2;

import app.callback.NewsState;

import com.norvalia.BasePage;

import data.AppData;

import group.GroupState;

import lifecycle.StartCallback;

import menu.MenuCallback;
import androidx.appcompat.view.menu.MenuBuilder;

import com.android.volley.VolleyError;
import app.network.errors.ErrorListener;
import net.ErrorLog;

import otp.OtpState;

import complaint.ComplaintRequest;
import requests.LedgerRequest;

import response.ResponseHolder;

import tasks.Constants;

import api.ApiTask;

import logging.ApiLogger;

public final class RequestCallbacks implements ErrorListener, ResultCallback, StartCallback, MenuCallback {
    /**
     * Selects the onError branch. Any value outside 0 to 23 falls to the default branch, which
     * expects a ServiceRequest.
     */
    public final int kind;
    /**
     * The object the callbacks act on. Its runtime type must match the cast in whichever method is
     * invoked.
     */
    public final Object target;

    public RequestCallbacks(int kind, Object target) { this.kind = kind; this.target = target; }

    // Delivers an activity result to the fragment that started the request.
    @Override
    public void onActivityResult(Object output) {
        ResultData result = (ResultData) output;
        J_2 manager = (J_2) target;
        // pollFirst takes the first pending entry and removes it. If there is none, a warning is
        // logged and the result is dropped.
        G_2 request = manager.C.pollFirst();
        if (request == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }
        OtpState fragments = manager.c;
        String who = request.s;
        // The fragment is looked up by the id held in the entry. If that fragment can no longer be
        // found, it gets no result and only a warning is logged.
        q_2 fragment = fragments.findFragment(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
            return;
        }
        int resultCode = result.resultCode;
        fragment.r(request.t, resultCode, result.data);
    }

    public void refresh() { ((s_2) target).v.L(); }

    // The kind selects the request object the error belongs to and the code shown in the alert.
    @Override
    public void onError(VolleyError error) {
        // Every branch follows the same steps: log the error description under a code, cast
        // target, check the page field through getClass, build the status message from the same
        // code, and show it with the alert icon. Only the cast type, the fields read and the code
        // differ.
        switch (kind) {
            case 0: {
                // Paired with DthRequest type 0. The status message reuses 401, so the log entry
                // and the alert carry the same code.
                ApiLogger.warn("401", new Object[] {ApiLogger.describeError(error, new StringBuilder("Error: "))}, error);
                DthRequest dthRequest = (DthRequest) target;
                BasePage inner = dthRequest.page;
                Context ctx = dthRequest.context;
                // The getClass result is unused; the call only throws NullPointerException if page
                // is null, before the static buildStatusMessage runs.
                inner.getClass();
                String msg = BasePage.buildStatusMessage(ctx, "401", error);
                BasePage.showAlertDialog(dthRequest.context, R.drawable.ic_alert, msg);
                return;
            }
            case 1: {
                // Paired with DthRequest types other than 0, the DA_GetOfferList path.
                ApiLogger.warn("601", new Object[] {ApiLogger.describeError(error, new StringBuilder("Error: "))}, error);
                DthRequest dthRequest = (DthRequest) target;
                Context ctx = dthRequest.context;
                dthRequest.page.getClass();
                BasePage.showAlertDialog(ctx, R.drawable.ic_alert,
                        BasePage.buildStatusMessage(ctx, "601", error));
                return;
            }
            case 2: {
                ApiLogger.warn("611", new Object[] {ApiLogger.describeError(error, new StringBuilder("Error: "))}, error);
                OtpState state = (OtpState) target;
                // Both context and page are cast from fields of the state, so they must hold a
                // Context and a BasePage or the branch throws ClassCastException.
                Context ctx = (Context) state.context;
                ((BasePage) state.page).getClass();
                BasePage.showAlertDialog(ctx, R.drawable.ic_alert,
                        BasePage.buildStatusMessage(ctx, "611", error));
                return;
            }
            case 3: {
                ApiLogger.warn("151", new Object[] {ApiLogger.describeError(error, new StringBuilder("Error: "))}, error);
                AppData appData = (AppData) target;
                BasePage inner = (BasePage) appData.page;
                Context ctx = (Context) appData.context;
                inner.getClass();
                String msg = BasePage.buildStatusMessage(ctx, "151", error);
                BasePage.showAlertDialog((Context) appData.context, R.drawable.ic_alert, msg);
                return;
            }
            case 4: {
                // Unlike the other branches, this one logs through ErrorLog.log instead of
                // ApiLogger.warn, and it dismisses the progress dialog before showing the alert.
                ErrorLog.log("701", ApiLogger.describeError(error, new StringBuilder("Error: ")));
                BasePage.dismissProgressDialog();
                ApiTask task = (ApiTask) target;
                // Here the Context comes from host. Case 13 reads the same ApiTask type through
                // different fields.
                Context ctx = (Context) task.host;
                ((BasePage) task.page).getClass();
                BasePage.showAlertDialog(ctx, R.drawable.ic_alert,
                        BasePage.buildStatusMessage(ctx, "701", error));
                return;
            }
            case 5: {
                ApiLogger.warn("821", new Object[] {ApiLogger.describeError(error, new StringBuilder("Error: "))}, error);
                ComplaintRequest complaint = (ComplaintRequest) target;
                Context ctx = (Context) complaint.context;
                ((BasePage) complaint.page).getClass();
                BasePage.showAlertDialog(ctx, R.drawable.ic_alert,
                        BasePage.buildStatusMessage(ctx, "821", error));
                return;
            }
            case 6: {
                ApiLogger.warn("921", new Object[] {ApiLogger.describeError(error, new StringBuilder("Error: "))}, error);
                AppData appData = (AppData) target;
                Context ctx = (Context) appData.context;
                ((BasePage) appData.page).getClass();
                BasePage.showAlertDialog(ctx, R.drawable.ic_alert,
                        BasePage.buildStatusMessage(ctx, "921", error));
                return;
            }
            case 7: {
                ApiLogger.warn("201", new Object[] {ApiLogger.describeError(error, new StringBuilder("Error: "))}, error);
                GroupState state = (GroupState) target;
                Context ctx = state.context;
                state.page.getClass();
                BasePage.showAlertDialog(ctx, R.drawable.ic_alert,
                        BasePage.buildStatusMessage(ctx, "201", error));
                return;
            }
            case 8: {
                ApiLogger.warn("941", new Object[] {ApiLogger.describeError(error, new StringBuilder("Error: "))}, error);
                Constants constants = (Constants) target;
                Context ctx = constants.context;
                ((BasePage) constants.page).getClass();
                BasePage.showAlertDialog(ctx, R.drawable.ic_alert,
                        BasePage.buildStatusMessage(ctx, "941", error));
                return;
            }
            case 9: {
                ApiLogger.warn("231", new Object[] {ApiLogger.describeError(error, new StringBuilder("Error: "))}, error);
                LedgerRequest outer = (LedgerRequest) target;
                BasePage inner = outer.page;
                Context ctx = outer.context;
                inner.getClass();
                String msg = BasePage.buildStatusMessage(ctx, "231", error);
                BasePage.showAlertDialog(outer.context, R.drawable.ic_alert, msg);
                return;
            }
            case 10: {
                ApiLogger.warn("221", new Object[] {ApiLogger.describeError(error, new StringBuilder("Error: "))}, error);
                Constants constants = (Constants) target;
                Context ctx = constants.context;
                ((BasePage) constants.basePage).getClass();
                BasePage.showAlertDialog(ctx, R.drawable.ic_alert,
                        BasePage.buildStatusMessage(ctx, "221", error));
                return;
            }
            case 11: {
                ApiLogger.warn("331", new Object[] {ApiLogger.describeError(error, new StringBuilder("Error: "))}, error);
                LedgerRequest outer = (LedgerRequest) target;
                BasePage inner = outer.page;
                Context ctx = outer.context;
                inner.getClass();
                String msg = BasePage.buildStatusMessage(ctx, "331", error);
                BasePage.showAlertDialog(outer.context, R.drawable.ic_alert, msg);
                return;
            }
            case 12: {
                ApiLogger.warn("321", new Object[] {ApiLogger.describeError(error, new StringBuilder("Error: "))}, error);
                NewsState newsState = (NewsState) target;
                Context ctx = (Context) newsState.context;
                ((BasePage) newsState.page).getClass();
                BasePage.showAlertDialog(ctx, R.drawable.ic_alert,
                        BasePage.buildStatusMessage(ctx, "321", error));
                return;
            }
            case 13: {
                ApiLogger.warn("501", new Object[] {ApiLogger.describeError(error, new StringBuilder("Error: "))}, error);
                ApiTask task = (ApiTask) target;
                // Unlike case 4, this branch takes the Context from task.context and casts host to
                // BasePage for the check, so host must be a BasePage or null here.
                Context ctx = task.context;
                ((BasePage) task.host).getClass();
                BasePage.showAlertDialog(ctx, R.drawable.ic_alert,
                        BasePage.buildStatusMessage(ctx, "501", error));
                return;
            }
            case 14: {
                ApiLogger.warn("301", new Object[] {ApiLogger.describeError(error, new StringBuilder("Error: "))}, error);
                // Paired with PatternListRequest, which passes kind 14. Its context is a final
                // field set in the constructor; its page is set by fetchPatterns, so an error
                // before fetchPatterns ran would hit a null page.
                PatternListRequest patternList = (PatternListRequest) target;
                Context ctx = patternList.context;
                patternList.page.getClass();
                BasePage.showAlertDialog(ctx, R.drawable.ic_alert,
                        BasePage.buildStatusMessage(ctx, "301", error));
                return;
            }
            case 15: {
                ApiLogger.warn("421", new Object[] {ApiLogger.describeError(error, new StringBuilder("Error: "))}, error);
                // Paired with PaymentModeRequest, which passes kind 15. Its page is set at the
                // start of fetchPaymentModes.
                PaymentModeRequest paymentModes = (PaymentModeRequest) target;
                Context ctx = paymentModes.context;
                paymentModes.page.getClass();
                BasePage.showAlertDialog(ctx, R.drawable.ic_alert,
                        BasePage.buildStatusMessage(ctx, "421", error));
                return;
            }
            case 16: {
                ApiLogger.warn("731", new Object[] {ApiLogger.describeError(error, new StringBuilder("Error: "))}, error);
                AppData appData = (AppData) target;
                // This AppData branch checks basePage, whereas cases 3, 6, 17 and 22 check page.
                BasePage inner = (BasePage) appData.basePage;
                Context ctx = (Context) appData.context;
                inner.getClass();
                String msg = BasePage.buildStatusMessage(ctx, "731", error);
                BasePage.showAlertDialog((Context) appData.context, R.drawable.ic_alert, msg);
                return;
            }
            case 17: {
                ApiLogger.warn("341", new Object[] {ApiLogger.describeError(error, new StringBuilder("Error: "))}, error);
                AppData appData = (AppData) target;
                BasePage inner = (BasePage) appData.page;
                Context ctx = (Context) appData.context;
                inner.getClass();
                String msg = BasePage.buildStatusMessage(ctx, "341", error);
                BasePage.showAlertDialog((Context) appData.context, R.drawable.ic_alert, msg);
                return;
            }
            case 18: {
                ApiLogger.warn("441", new Object[] {ApiLogger.describeError(error, new StringBuilder("Error: "))}, error);
                ReceiptRequest receipt = (ReceiptRequest) target;
                BasePage inner = (BasePage) receipt.page;
                Context ctx = (Context) receipt.context;
                inner.getClass();
                String msg = BasePage.buildStatusMessage(ctx, "441", error);
                BasePage.showAlertDialog((Context) receipt.context, R.drawable.ic_alert, msg);
                return;
            }
            case 19: {
                ApiLogger.warn("541", new Object[] {ApiLogger.describeError(error, new StringBuilder("Error: "))}, error);
                ApiTask task = (ApiTask) target;
                BasePage inner = (BasePage) task.basePage;
                Context ctx = task.context;
                inner.getClass();
                String msg = BasePage.buildStatusMessage(ctx, "541", error);
                BasePage.showAlertDialog(task.context, R.drawable.ic_alert, msg);
                return;
            }
            case 20: {
                ApiLogger.warn("641", new Object[] {ApiLogger.describeError(error, new StringBuilder("Error: "))}, error);
                Constants constants = (Constants) target;
                BasePage inner = (BasePage) constants.page;
                Context ctx = constants.context;
                inner.getClass();
                String msg = BasePage.buildStatusMessage(ctx, "641", error);
                BasePage.showAlertDialog(constants.context, R.drawable.ic_alert, msg);
                return;
            }
            case 21: {
                ApiLogger.warn("741", new Object[] {ApiLogger.describeError(error, new StringBuilder("Error: "))}, error);
                Constants constants = (Constants) target;
                BasePage inner = (BasePage) constants.basePage;
                Context ctx = constants.context;
                inner.getClass();
                String msg = BasePage.buildStatusMessage(ctx, "741", error);
                BasePage.showAlertDialog(constants.context, R.drawable.ic_alert, msg);
                return;
            }
            case 22: {
                ApiLogger.warn("841", new Object[] {ApiLogger.describeError(error, new StringBuilder("Error: "))}, error);
                AppData appData = (AppData) target;
                BasePage inner = (BasePage) appData.page;
                Context ctx = (Context) appData.context;
                inner.getClass();
                String msg = BasePage.buildStatusMessage(ctx, "841", error);
                BasePage.showAlertDialog((Context) appData.context, R.drawable.ic_alert, msg);
                return;
            }
            case 23: {
                ApiLogger.warn("101", new Object[] {ApiLogger.describeError(error, new StringBuilder("Error: "))}, error);
                BalanceRequest balance = (BalanceRequest) target;
                Context ctx = balance.context;
                balance.page.getClass();
                BasePage.showAlertDialog(ctx, R.drawable.ic_alert,
                        BasePage.buildStatusMessage(ctx, "101", error));
                return;
            }
            default: {
                // Reached for any kind not listed above, including negative values, so target must
                // be a ServiceRequest for every such kind.
                ApiLogger.warn("252", new Object[] {ApiLogger.describeError(error, new StringBuilder("Error: "))}, error);
                ServiceRequest serviceRequest = (ServiceRequest) target;
                BasePage basePage = serviceRequest.page;
                Context ctx = serviceRequest.context;
                basePage.getClass();
                String msg = BasePage.buildStatusMessage(ctx, "252", error);
                BasePage.showAlertDialog(serviceRequest.context, R.drawable.ic_alert, msg);
                return;
            }
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // The cast throws ClassCastException unless target is a ResponseHolder, and the getClass
        // calls throw only if it is null. The method always returns false.
        ResponseHolder holder = (ResponseHolder) target;
        holder.getClass();
        holder.getClass();
        return false;
    }

    @Override
    public void onStart() { ((V_2) target).a(); }

    @Override
    public void onMenuClosed(MenuBuilder menu) { }
}
