/*
 * Parses replies for the same two SelfBankMaster requests, chosen by mode. Mode 0 reads
 * GetMemberSelfBank records into master.bankNames and shows them in bankRecyclerView through an
 * AccountListAdapter. Any other mode reads GetBankList into master.bankList and binds it to
 * bankSearchView through a BankListAdapter held in the static SelfBankMaster.bankAdapter. Each
 * reply is logged through ApiLogger, trimmed to its outer JSON object and read from MRRESP. STCODE
 * is stored in AppConfig.statusCode, and only "0" fills a list. A nonzero code shows STMSG as an
 * alert, and any exception shows a fixed apology naming the request and is sent to ErrorLogger.
 */
package app.dashboard.listeners;

import com.mivavel.R;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.norvalia.BasePage;
import com.mivavel.dashboard.SelfBankMaster;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import listener.ResponseListener;
import logging.ApiLogger;
import model.BankAccount;
import logging.ErrorLogger;
import reportui.AccountListAdapter;
import reportui.BankListAdapter;

public final class SelfBankResponseListener implements ResponseListener {
        /**
         * 0 selects the GetMemberSelfBank handling; any other value selects GetBankList.
         */
        public final int mode;
        public final SelfBankMaster master;

        public SelfBankResponseListener(SelfBankMaster master, int mode) {
            this.mode = mode;
            this.master = master;
        }

        @Override
        public final void onResponse(String response) {

            switch (mode) {
                case 0:
                    SelfBankMaster selfBankMaster0 = master;
                    ApiLogger.logResponse(
                            "GetMemberSelfBank",
                            response,
                            "getMemberSelfBank"
                    );
                    BankAccount bankAccount;
                    try {
                        // Everything outside the first '{' and the last '}' is dropped. With no
                        // '{', substring throws a StringIndexOutOfBoundsException, which the
                        // generic Exception catch handles.
                        String s_res = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                        JSONObject jsonObject = new JSONObject(s_res);
                        Log.d("jsonObject", "" + jsonObject);

                        JSONObject jObj_Error = jsonObject.getJSONObject("MRRESP");
                        // STCODE is kept as text in the static AppConfig.statusCode, where it
                        // stays after this call. The check below compares strings, so "0" succeeds
                        // but "00" does not.
                        AppConfig.statusCode = jObj_Error.getString("STCODE");
                        if (AppConfig.statusCode.equals("0")) {
                            // A fresh list replaces the old one on every successful reply, so
                            // earlier entries are discarded, not merged.
                            selfBankMaster0.bankNames = new ArrayList<>();
                            Object check_json = jObj_Error.get("STMSG");

                            // STMSG is handled by its type. An array gives one BankAccount per
                            // element, for example three records give three rows. A single object
                            // gives one row. Anything else, such as a plain string, is stored in
                            // AppConfig.statusMessage, and the list stays empty but the adapter is
                            // still installed.
                            if (check_json instanceof JSONArray) {
                                JSONArray jArrayRptData = jObj_Error.getJSONArray("STMSG");

                                for (int i = 0; i < jArrayRptData.length(); i++) {
                                    JSONObject jAssetObject = jArrayRptData.getJSONObject(i);

                                    bankAccount = new BankAccount();

                                    // Every record needs all six keys. A missing key throws a
                                    // JSONException: the accounts added so far stay in bankNames,
                                    // and the adapter setup is skipped.
                                    bankAccount.bankName = jAssetObject.getString("BNM");
                                    bankAccount.branchName = jAssetObject.getString("BRNM");
                                    bankAccount.accountNumber = jAssetObject.getString("ACNO");
                                    bankAccount.accountName = jAssetObject.getString("ACNM");
                                    bankAccount.ifsc = jAssetObject.getString("IFSC");
                                    bankAccount.accountType = jAssetObject.getString("ACTY");
                                    selfBankMaster0.bankNames.add(bankAccount);

                                    BasePage.dismissProgressDialog();
                                }
                            } else if (check_json instanceof JSONObject) {
                                JSONObject jAssetObject = jObj_Error.getJSONObject("STMSG");

                                bankAccount = new BankAccount();
                                bankAccount.bankName = jAssetObject.getString("BNM");
                                bankAccount.branchName = jAssetObject.getString("BRNM");
                                bankAccount.accountName = jAssetObject.getString("ACNM");
                                bankAccount.accountNumber = jAssetObject.getString("ACNO");
                                bankAccount.ifsc = jAssetObject.getString("IFSC");
                                bankAccount.accountType = jAssetObject.getString("ACTY");
                                selfBankMaster0.bankNames.add(bankAccount);
                            } else {
                                AppConfig.statusMessage = jObj_Error.getString("STMSG");
                            }

                            BasePage.dismissProgressDialog();
                            // bankNames was assigned a new list above, so this check passes every
                            // time this path runs.
                            if (selfBankMaster0.bankNames != null) {
                                // A new adapter with code 1 is built on each reply. Its items
                                // field gets the same list reference as bankNames, not a copy.
                                AccountListAdapter selfBankMaster0BankSuggestionAdapter = new AccountListAdapter(1);
                                selfBankMaster0BankSuggestionAdapter.items = selfBankMaster0.bankNames;
                                selfBankMaster0BankSuggestionAdapter.layoutId = R.layout.bank_suggestion_row;
                                selfBankMaster0.bankSuggestionAdapter = selfBankMaster0BankSuggestionAdapter;
                                // The layout manager and the item animator are replaced on every
                                // reply, along with the adapter.
                                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(selfBankMaster0);
                                selfBankMaster0.bankRecyclerView.setLayoutManager(linearLayoutManager);
                                selfBankMaster0.bankRecyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
                                selfBankMaster0.bankRecyclerView.setAdapter(selfBankMaster0.bankSuggestionAdapter);
                            }
                        } else {
                            // For a nonzero code, STMSG is kept in the shared
                            // AppConfig.statusMessage and shown to the user.
                            AppConfig.statusMessage = jObj_Error.getString("STMSG");
                            BasePage.showAlertDialog(selfBankMaster0, R.drawable.ic_alert, AppConfig.statusMessage);

                        }
                    } catch (JSONException e) {
                        // Both catch blocks end the same way: the progress dialog is closed, the
                        // exception is reported, and an apology prefixed with the request name is
                        // shown.
                        BasePage.dismissProgressDialog();
                        e.printStackTrace();
                        BasePage.showAlertDialog(selfBankMaster0, R.drawable.ic_alert, "GetMemberSelfBank"+"  Sorry for the inconvenience. \n Please Try Later");
                        ErrorLogger.report(e);
                    } catch (Exception e) {
                        BasePage.dismissProgressDialog();
                        e.printStackTrace();
                        ErrorLogger.report(e);
                        BasePage.showAlertDialog(selfBankMaster0, R.drawable.ic_alert, "GetMemberSelfBank"+"  Sorry for the inconvenience. \n Please Try Later");

                    }
                    break;


              default:
                    SelfBankMaster selfBankMaster1 = master;
                    ApiLogger.logResponse("GetBankList",response,"GetBankList");
                    try {
                        String s_res = response.substring(response.indexOf("{"), response.lastIndexOf("}") + 1);
                        JSONObject jsonObject = new JSONObject(s_res);
                        Log.d("jsonObject", "" + jsonObject);

                        JSONObject jObj_Error = jsonObject.getJSONObject("MRRESP");
                        AppConfig.statusCode = jObj_Error.getString("STCODE");

                        if (AppConfig.statusCode.equals("0")) {
                            // As in mode 0, each successful reply replaces bankList with a new
                            // list.
                            selfBankMaster1.bankList = new ArrayList<>();

                            Object check_json = jObj_Error.get("STMSG");

                            if (check_json instanceof JSONArray) {
                                JSONArray jArrayRptData = jObj_Error.getJSONArray("STMSG");

                                for (int i = 0; i < jArrayRptData.length(); i++) {
                                    JSONObject jAssetObject = jArrayRptData.getJSONObject(i);

                                    BankAccount bank = new BankAccount();

                                    // BANKID is read with getLong, so a value that is not numeric
                                    // throws and the reply goes to the JSONException handler.
                                    bank.bankId = jAssetObject.getLong("BANKID");
                                    bank.bankName = jAssetObject.getString("BANKNAME");

                                    selfBankMaster1.bankList.add(bank);

                                    BasePage.dismissProgressDialog();
                                }
                            } else {
                                if (check_json instanceof JSONObject) {
                                    JSONObject jAssetObject = jObj_Error.getJSONObject("STMSG");

                                    BankAccount bank = new BankAccount();

                                    bank.bankId = jAssetObject.getLong("BANKID");
                                    bank.bankName = jAssetObject.getString("BANKNAME");

                                    selfBankMaster1.bankList.add(bank);
                                } else {
                                    AppConfig.statusMessage = jObj_Error.getString("STMSG");
                                }
                                BasePage.dismissProgressDialog();
                            }
                            BasePage.dismissProgressDialog();
                            if (selfBankMaster1.bankList != null) {
                                // The adapter is stored in a static field on SelfBankMaster, so it
                                // is shared across instances until the next reply replaces it. It
                                // is built from bankList with code 0.
                                SelfBankMaster.bankAdapter = new BankListAdapter(selfBankMaster1, selfBankMaster1.bankList, 0);
                                selfBankMaster1.bankSearchView.setAdapter(SelfBankMaster.bankAdapter);
                                BasePage.dismissProgressDialog();

                            }

                        } else {


                            // For a nonzero code, STMSG is stored in AppConfig.statusMessage and
                            // shown as an alert.
                            AppConfig.statusMessage = jObj_Error.getString("STMSG");

                            BasePage.showAlertDialog(selfBankMaster1, R.drawable.ic_alert, AppConfig.statusMessage);


                            BasePage.dismissProgressDialog();
                        }
                        // Runs after both the success and the failure branch, so the progress
                        // dialog closes whatever STCODE was.
                        BasePage.dismissProgressDialog();
                    } catch (JSONException e) {
                        // A JSONException and any other exception are both reported and shown with
                        // the same GetBankList apology.
                        BasePage.dismissProgressDialog();
                        e.printStackTrace();
                        BasePage.showAlertDialog(selfBankMaster1, R.drawable.ic_alert, "GetBankList"+"  Sorry for the inconvenience. \n Please Try Later");
                        ErrorLogger.report(e);
                    } catch (Exception e) {
                        BasePage.dismissProgressDialog();
                        e.printStackTrace();
                        ErrorLogger.report(e);
                        BasePage.showAlertDialog(selfBankMaster1, R.drawable.ic_alert, "GetBankList"+"  Sorry for the inconvenience. \n Please Try Later");

                    }
                    break;
            }
        }
    }
