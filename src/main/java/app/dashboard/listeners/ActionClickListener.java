/*
 * Handles three kinds of click, and the constructor used fixes mode: submitting a complaint after
 * checking type, remarks and an optional PIN; forwarding a click to a public method, found by
 * name, on the view's Context or one of its base Contexts; and sending an entered OTP for
 * verification. The four fields mean different things in each mode, so onClick casts them back to
 * the types its constructor stored. Mode 1 finds the method on the first click and caches it in
 * extra and target for later clicks. Network steps start only after a connectivity check, and
 * their exceptions are logged or printed, while mode 1 throws IllegalStateException.
 */
package app.dashboard.listeners;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.norvalia.BasePage;
import com.dx.dxloadingbutton.lib.LoadingButton;
import com.mivavel.R;
import com.mivavel.dashboard.ComplaintRegister;
import com.solritra.dmrcmnmoneytransfer.DMRCMNBasePage;

import app.callbacks.CallbackHandler;
import complaint.ComplaintRequest;
import config.AppConfig;
import logging.ErrorLogger;
import otp.OtpRequest;
import otp.OtpVerifier;
import util.EditTextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

// OnClickListener implementations. "mode" selects the listener body: the complaint submit
// validation (mode 0), a reflective "android:onClick" handler that looks the named method up
// on the view's context chain (mode 1), or the OTP submit handling (mode 2).
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Mode 0: the complaint type Spinner; mode 1: the view whose click is forwarded; mode 2: the
     * LoadingButton of the OTP form.
     */
    public final View view;
    /**
     * Mode 0: the remarks EditText; mode 1: the method name to look up; mode 2: the OTP EditText.
     */
    public final Object data;
    /**
     * Mode 0: the ComplaintRegister screen; mode 2: the OtpVerifier. Mode 1 leaves it null until
     * the first click stores the Context that declares the method.
     */
    public Object target;

    /**
     * Mode 0: the transaction password field; mode 2: the OtpRequest whose requestId is verified.
     * In mode 1 it starts null and later caches the resolved Method, which is how onClick knows
     * the lookup has already run.
     */
    public Object extra;

    /**
     * Set only by the constructors to 0, 1 or 2, so onClick's default branch serves mode 2.
     */
    public final int mode;

    public ActionClickListener(ComplaintRegister target, Spinner spinner, EditText edtRemarksF, EditText transactionPassword) {
        mode = 0;
        this.target = target;
        this.view = spinner;
        this.data = edtRemarksF;
        this.extra = transactionPassword;
    }

    public ActionClickListener(View target, String name) {
        mode = 1;
        this.view = target;
        this.data = name;
    }

    public ActionClickListener(OtpVerifier target, EditText otp, LoadingButton btnSubmit, OtpRequest request) {
        mode = 2;
        this.target = target;
        this.data = otp;
        this.view = btnSubmit;
        this.extra = request;
    }

    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                Spinner selectType = (Spinner) this.view;
                ComplaintRegister complaintRegister = (ComplaintRegister) this.target;
                // "Select" is the placeholder entry of the type list, compared case-insensitively
                // with the chosen item's text.
                if (selectType.getSelectedItem().toString().equalsIgnoreCase("Select")) {
                    BasePage.showAlertDialog(complaintRegister, R.drawable.error, complaintRegister.getResources().getString(R.string.select_c_type));
                    selectType.requestFocus(0);
                    return;
                }
                ComplaintRegister complaintRegister2 = (ComplaintRegister) this.target;
                EditText remarks = (EditText) this.data;
                EditText transactionPassword = (EditText) this.extra;
                // Checks run in the order type, remarks, PIN, and the first failure shows an
                // alert, moves focus to the offending field and stops.
                if (EditTextUtils.length(remarks) == 0) {
                    BasePage.showAlertDialog(complaintRegister2, R.drawable.error, complaintRegister2.getResources().getString(R.string.enter_remark));
                    remarks.requestFocus();
                    return;
                } else if (!AppConfig.pinRequired || BasePage.validatePin(complaintRegister2, transactionPassword.getText().toString())) {
                    ((ComplaintRegister) this.target).selectedValue = remarks.getText().toString();
                    // The shown label is mapped through complaintMap to the value that is sent;
                    // the screen keeps both the remarks and the mapped value, and the request
                    // reads them back from it.
                    String selectedComplaint = selectType.getSelectedItem().toString();
                    ((ComplaintRegister) this.target).selectedComplaint = (String) complaintRegister2.complaintMap.get(selectedComplaint);
                    ComplaintRegister complaintRegister3 = (ComplaintRegister) this.target;
                    try {
                        if (BasePage.isNetworkAvailable(complaintRegister3)) {
                            // The result comes back through a CallbackHandler built with 5 and
                            // this listener.
                            new ComplaintRequest(complaintRegister3, new CallbackHandler(5, this), complaintRegister3.selectedComplaint, complaintRegister3.selectedValue).send("ComplaintRegister");
                            return;
                        } else {
                            BasePage.showAlertDialog(complaintRegister3, R.drawable.error, complaintRegister3.getResources().getString(R.string.nonetwork));
                            return;
                        }
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                        return;
                    }
                } else {
                    // validatePin failed; the alert shows whatever message BasePage left in
                    // errorMessage.
                    BasePage.showAlertDialog(complaintRegister2, R.drawable.error, BasePage.errorMessage);
                    transactionPassword.requestFocus();
                    return;
                }
            case 1:
                // The lookup runs only once: after it succeeds, extra holds the Method, so later
                // clicks go straight to the invoke.
                if (this.extra == null) {
                    Context context = this.view.getContext();
                    while (true) {
                        if (context != null) {
                            try {
                                // Restricted contexts are skipped. getMethod finds only public
                                // methods, inherited ones included, that take exactly one View,
                                // and a missing method moves the search on to the next Context.
                                if (!context.isRestricted()) {
                                    Method methodToInvoke = context.getClass().getMethod((String) this.data, new Class[]{View.class});
                                    if (methodToInvoke != null) {
                                        this.extra = methodToInvoke;
                                        this.target = context;
                                        break;
                                    }
                                }
                            } catch (NoSuchMethodException e2) {
                            }
                            // Walks from the view's Context down through getBaseContext, for
                            // example from a themed wrapper to the Activity beneath it; a Context
                            // that is not a ContextWrapper ends the chain.
                            if (context instanceof ContextWrapper) {
                                context = ((ContextWrapper) context).getBaseContext();
                            } else {
                                context = null;
                            }
                        } else {
                            StringBuilder logtext = new StringBuilder();
                            // -1 is View.NO_ID, so the resource name is added only for views that
                            // have an id; for example, a missing "onSave" on a view with id "save"
                            // ends the message with " with id 'save'".
                            if (this.view.getId() != -1) {
                                logtext.append(" with id '");
                                logtext.append(this.view.getContext().getResources().getResourceEntryName(this.view.getId()));
                                logtext.append("'");
                            }
                            throw new IllegalStateException("Could not find method " + ((String) this.data) + "(View) in a parent or ancestor Context for android:onClick attribute defined on view " + this.view.getClass() + logtext.toString());
                        }
                    }
                }

                try {
                    ((Method) this.extra).invoke((Context) this.target, new Object[]{v});
                    return;
                } catch (IllegalAccessException e3) {
                    throw new IllegalStateException("Could not execute non-public method for android:onClick", e3);
                } catch (InvocationTargetException e4) {
                    throw new IllegalStateException("Could not execute method for android:onClick", e4);
                }
            default:
                String otp = ((EditText) this.data).getText().toString();
                // An empty OTP only shows a message, and nothing is sent.
                if (otp.isEmpty()) {
                    new DMRCMNBasePage();
                    DMRCMNBasePage.showMessage(((OtpVerifier) this.target).context, "Enter OTP");
                    return;
                }
                LoadingButton b = (LoadingButton) this.view;
                b.h();
                try {
                    OtpVerifier verifier = (OtpVerifier) this.target;
                    OtpRequest resendRequest = (OtpRequest) this.extra;
                    // With a network, the verifier gets the request id from the stored OtpRequest,
                    // the button and the OTP text; without one, a message is shown.
                    if (BasePage.isNetworkAvailable(verifier.context)) {
                        OtpVerifier.verify(verifier, resendRequest.requestId, b, otp);
                        return;
                    }
                    new DMRCMNBasePage();
                    DMRCMNBasePage.showMessage(verifier.context, verifier.context.getResources().getString(R.string.nonetwork));
                    b.a();
                    return;
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return;
                }
        }
    }
}
