/*
 * Plays one of several unrelated callback roles, chosen by the constructor through the type of
 * target: joining ints into text, closing and opening a menu panel, a check through K.g, a bottom
 * sheet's insets listener, a reply handler for DMRCMNAddRecipient, or holding a latch for a dialog
 * answer. Methods that use target cast it to their role's type, so calling a method of another
 * role throws ClassCastException. The meaning of flag follows the role: first-value marker,
 * re-entry guard, answer or mode switch.
 */
package app.callback;

import com.mivavel.R;
import M.w0_2;
import M.y0_2;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionMenuView;

import com.norvalia.BasePage;
import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.K1_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solritra.dmrcmnmoneytransfer.DMRCMNAddRecipient;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBasePage;

import visitors.IntSource;
import visitors.IntVisitor;

import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

public final class ActionHandler implements IntVisitor, Z2.C_2, k.v_2, o1.a_2 {
    /**
     * Set once by the constructor; its runtime type decides which of the methods below can run.
     */
    public final Object target;
    /**
     * In the latch role it is written before countDown, so a thread returning from the latch's
     * await sees the answer.
     */
    public boolean flag;

    /**
     * With flag true the first value is marked, so appending 3 and then 5 gives "3, 5" with no
     * leading separator.
     */
    public ActionHandler(final StringBuilder sb) {
        this.flag = true;
        this.target = sb;
    }

    public ActionHandler(final Object target) {
        this.flag = false;
        this.target = target;
    }

    public ActionHandler(final Object target, final boolean flag) {
        this.target = target;
        this.flag = flag;
    }

    public ActionHandler(final K.g target, final boolean flag) {
        this(target);
        this.flag = flag;
    }

    public ActionHandler(final Uri target, final boolean flag, final boolean b) {

        this.target = target;
        this.flag = flag;
    }

    /**
     * Count 1: the first countDown, from LatchDismissListener or DialogActionListener kind 0,
     * releases the waiting thread; flag stays false unless a confirming button sets it.
     */
    public ActionHandler() {
        this.flag = false;
        this.target = new CountDownLatch(1);
    }

    @Override
    public void appendValue(final IntSource source, final int i) {
        final StringBuilder sb = (StringBuilder)this.target;
        // no separator before the first value
        if (this.flag) {
            this.flag = false;
        }
        else {
            sb.append(", ");
        }
        sb.append(i);
    }

    public boolean isFlagSet() {
        return this.flag;
    }

    /**
     * flag guards against re-entry: a nested call made while the popups are being dismissed
     * returns at once, and flag is cleared only after both steps.
     */
    @Override
    public void c(final k.k_2 menu, final boolean closing) {
        if (this.flag) {
            return;
        }
        this.flag = true;
        final f.H callback = (f.H)this.target;
        // Hides the toolbar menu's overflow popup and any open submenu popup.
        callback.b.a.dismissPopupMenus();
        callback.c.onPanelClosed(108, menu);
        this.flag = false;
    }

    /**
     * Accepts i from 0 up to the text length, so ("abc", 3) is checked but ("abc", 4) or a null
     * text throws. A null target returns flag; otherwise a result of 0 gives true, 1 gives false
     * and any other value gives flag.
     */
    public boolean checkCompletion(final CharSequence charSequence, final int i) {
        if (charSequence != null && i >= 0 && charSequence.length() - i >= 0) {
            final K.g algorithm = (K.g)this.target;
            if (algorithm == null) {
                return this.isFlagSet();
            }
            final int result = algorithm.a(charSequence, i);
            if (result == 0) {
                return true;
            }
            if (result != 1) {
                return this.isFlagSet();
            }
            return false;
        }
        else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Copy of the bottom sheet's inset listener. BottomSheetBehavior keeps its per-side padding and
     * margin switches and the insets it stores private and takes insets in through its own
     * listener, so padding and margins stay with it; with flag set (gesture insets handled, and not
     * ignored by the sheet) a new layout is asked for, in which the sheet works out its offsets again.
     */
    @Override
    public y0_2 e(final View view, final y0_2 insets, final Z2.D_2 initialPadding) {
        if (this.flag && !((BottomSheetBehavior)this.target).isGestureInsetBottomIgnored()) {
            view.requestLayout();
        }
        return insets;
    }

    /**
     * The last K1_2 argument differs by value type: 0 here, 1 for boolean and 3 for string.
     */
    public K1_2 createLongRequest(final String s, final long n) {
        Long boxed = n;
        Object shared = K1_2.g;
        return new K1_2(this, s, boxed, 0);
    }

    @Override
    public boolean g(final k.k_2 menu) {
        ((f.H)this.target).c.onMenuOpened(108, menu);
        return true;
    }

    public K1_2 createStringRequest(final String s, final String s2) {
        Object shared = K1_2.g;
        return new K1_2(this, s, s2, 3);
    }

    public K1_2 createBooleanRequest(final String s, final boolean b) {
        Boolean boxed = b;
        Object shared = K1_2.g;
        return new K1_2(this, s, boxed, 1);
    }

    /**
     * A nonzero t logs t, s and u under their labels, a zero t logs only u; both paths close the
     * progress dialog and show err_something.
     */
    @Override
    public void l(final m1.a_2 error) {
        final DMRCMNAddRecipient dmrcmnAddRecipient = (DMRCMNAddRecipient)this.target;
        if (error.t != 0) {
            X.r(new StringBuilder("onError errorCode : "), error.t, dmrcmnAddRecipient.logTag);
            X.q(error.s, dmrcmnAddRecipient.logTag, new StringBuilder("onError errorBody : "));
            X.q(error.u, dmrcmnAddRecipient.logTag, new StringBuilder("onError errorDetail : "));
        }
        else {
            X.q(error.u, dmrcmnAddRecipient.logTag, new StringBuilder("onError errorDetail : "));
        }
        BasePage.dismissProgressDialog();
        DMRCMNBasePage.showErrorDialog(dmrcmnAddRecipient, dmrcmnAddRecipient.getResources().getString(R.string.err_something));
    }

    /**
     * An empty reply closes the progress dialog and shows the generic error.
     */
    @Override
    public void s(final String str) {
        final DMRCMNAddRecipient dmrcmnAddRecipient = (DMRCMNAddRecipient)this.target;
        Log.d(dmrcmnAddRecipient.logTag, str);
        if (!str.isEmpty()) {
            try {
                BasePage.dismissProgressDialog();
                // Keeps the text from the first "{" to the last "}", so "ok {"MRRESP":{}}\n"
                // becomes {"MRRESP":{}}; with no "{", substring gets -1 and throws, which ends in
                // the generic error.
                final JSONObject jsonObject = new JSONObject(str.substring(str.indexOf("{"), str.lastIndexOf("}") + 1));
                Log.d("TAG", "" + jsonObject);
                final JSONObject jsonObject2 = jsonObject.getJSONObject("MRRESP");
                // Only STCODE 0 succeeds; any other code shows the server's STMSG text, and a
                // missing key throws into the catch below.
                if (jsonObject2.getInt("STCODE") == 0) {
                    dmrcmnAddRecipient.otpReference = jsonObject2.getString("OTPREF");
                    // With flag clear, OTPREQ 1 opens the OTP dialog and any other value adds the
                    // recipient at once using otpReference; with flag set only the success message
                    // is shown.
                    if (!this.flag) {
                        if (jsonObject2.getInt("OTPREQ") == 1) {
                            dmrcmnAddRecipient.showOtpDialog();
                        }
                        else {
                            dmrcmnAddRecipient.addRecipient(dmrcmnAddRecipient.mobileNumber, dmrcmnAddRecipient.recipientName, dmrcmnAddRecipient.recipientAccount, dmrcmnAddRecipient.otpReference, "", "", 2);
                        }
                    }
                    else {
                        DMRCMNBasePage.showSuccessDialog(dmrcmnAddRecipient, "OTP Send Successfully");
                    }
                }
                else {
                    DMRCMNBasePage.showErrorDialog(dmrcmnAddRecipient, jsonObject2.getString("STMSG"));
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
                DMRCMNBasePage.showErrorDialog(dmrcmnAddRecipient, dmrcmnAddRecipient.getResources().getString(R.string.err_something));
            }
        } else {
            DMRCMNBasePage.showErrorDialog(dmrcmnAddRecipient, dmrcmnAddRecipient.getResources().getString(R.string.err_something));
        }
    }
}
