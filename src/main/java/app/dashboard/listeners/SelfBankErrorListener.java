/*
 * Handles a Volley error for one of two requests made from SelfBankMaster, chosen by mode. Mode 0
 * covers GetMemberSelfBank and logs through ApiLogger.logError. Any other mode covers GetBankList:
 * it passes the described error to q_2.b, reports it to ErrorLogger and dismisses the progress
 * dialog. Both modes then show an alert whose text BasePage.buildStatusMessage derives from the
 * request name and the error.
 */
package app.dashboard.listeners;

import com.mivavel.R;
import com.norvalia.BasePage;
import com.mivavel.dashboard.SelfBankMaster;

import app.network.errors.ErrorListener;
import com.android.volley.VolleyError;
import h1.q_2;
import logging.ApiLogger;
import logging.ErrorLogger;

public final class SelfBankErrorListener implements ErrorListener {
        /**
         * 0 means the GetMemberSelfBank request; any other value means GetBankList.
         */
        public final int mode;
        public final SelfBankMaster master;

        public SelfBankErrorListener(SelfBankMaster master, int mode) {
            this.mode = mode;
            this.master = master;
        }

        @Override
        public final void onError(VolleyError error) {
            switch (mode) {
                case 0:
                    // The GetMemberSelfBank branch leaves the progress dialog as it is; only the
                    // GetBankList branch dismisses it.
                    StringBuilder sb0 = new StringBuilder("Error: ");
                    ApiLogger.logError(
                            "GetMemberSelfBank",
                            new Object[]{ApiLogger.describeError(error, sb0)},
                            error
                    );
                    SelfBankMaster selfBankMaster0 = master;
                    BasePage.showAlertDialog(
                            selfBankMaster0,
                            R.drawable.ic_alert,
                            BasePage.buildStatusMessage(selfBankMaster0,"GetMemberSelfBank",error)
                    );
                    break;
                default:
                    StringBuilder sb1 = new StringBuilder("Error: ");
                    // The description starts with "Error: " because describeError is given a
                    // builder that already holds that prefix.
                    q_2.b(
                            "GetBankList",
                            ApiLogger.describeError(error, sb1)
                    );
                    ErrorLogger.report(error);
                    BasePage.dismissProgressDialog();
                    BasePage.dismissProgressDialog();
                    SelfBankMaster selfBankMaster1 = master;
                    BasePage.showAlertDialog(
                            selfBankMaster1,
                            R.drawable.ic_alert,
                            BasePage.buildStatusMessage(selfBankMaster1,"GetBankList",error)
                    );
                    break;
            }
        }
    }
