/*
 * Handles a dialog button click in one of eight ways chosen by kind, using first and second as the
 * objects that action works on: recording a report opt-in and releasing a latch, returning to the
 * home page, sending a ComplaintRequest, deleting a voucher entry, starting a payment, clearing a
 * transfer form, saving an offline transaction to SQLite, or requesting a member debit. Each case
 * casts first and second to the types it expects, so whoever builds the listener must pair kind
 * with matching objects. Requests that go over the network hand their replies to a helper that is
 * given this listener.
 */
package app.callback;

import com.mivavel.R;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.norvalia.BasePage;
import com.norvalia.OSerDynamicDetail;
import com.google.android.gms.internal.measurement.c2_2;
import com.mivavel.dashboard.BaseActivity;
import com.mivavel.dashboard.OfflineTranscation;
import com.mivavel.dashboard.memberdebit;

import app.adapters.ActionClickListener;
import app.adapters.HomeMenuClickListener;
import app.adapters.ImageListAdapter;
import app.billpay.BillPayClickListener;
import app.billpay.ButtonClickListener;
import app.callbacks.CallbackHandler;
import app.dashboard.listeners.DmrUpiResponseHandler;
import app.dashboard.listeners.ResponseHandler;
import app.notify.ui.DataHolder;
import app.recharge.BalanceRequest;
import app.versioning.ComponentHolder;
import config.AppConfig;
import crash.CrashHandler;
import database.DatabaseHelper;
import logging.ErrorLogger;
import models.PaymentInfo;
import reportui.DialogHolder;
import complaint.ComplaintRequest;
import settings.SettingsHolder;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

public final class DialogActionListener implements DialogInterface.OnClickListener {
	/**
	 * Values 0 to 6 pick their own branches; any other value falls to default, the member debit
	 * request.
	 */
	public final int kind;
	public final Object first;
	public final Object second;

	public DialogActionListener(ComponentHolder first, ActionHandler second) {
		this.kind = 0;
		this.first = first;
		this.second = second;
	}

	/**
	 * Stores its arguments crosswise: the first parameter goes to field second and the last to
	 * field first, so new DialogActionListener(listener, 2, builder) leaves builder in first, as
	 * case 2 reads it.
	 */
	public DialogActionListener(Object first, int kind, Object second) {
		this.kind = kind;
		this.second = first;
		this.first = second;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ActionHandler handler;
		switch (this.kind) {
			case 0: {
				handler = (ActionHandler) second;
				((SharedPreferences) ((DismissListener) ((ComponentHolder) first).value).holder.store.value).edit().putBoolean("always_send_reports_opt_in", true).apply();
				// flag is set before countDown, so the thread released from the latch reads true
				// as the answer.
				handler.flag = true;

				((CountDownLatch) handler.target).countDown();

				dialog.dismiss();
				break;
			}
			case 1:
				// Dismisses first, then opens HomePage by class name; if that activity cannot be
				// found, the progress dialog is closed and an err_unknown alert is shown, and any
				// failure of that alert is only printed.
				BasePage basePage = (BasePage) second;
				dialog.dismiss();
				try {
					Intent intent = new Intent();
					intent.setClassName("com.mivavel", "com.mivavel.dashboard.HomePage");
					intent.addFlags(67108864);
					basePage.startActivity(intent);
					basePage.overridePendingTransition(R.attr.trans_enter_back, R.attr.trans_exit_back);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
					BasePage.dismissProgressDialog();
					try {
						// Here the alert's Context is taken from first, while the page that
						// started the activity is in second.
						Context context = (Context) this.first;
						BasePage.showAlertDialog(context, R.drawable.ic_alert, context.getResources().getString(R.string.err_unknown));
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				break;
			case 2:
				ComplaintRequest complaintRequest;
				BillPayClickListener listener = (BillPayClickListener) second;
				StringBuilder builder = (StringBuilder) this.first;
				try {
					// For "12,15," the cut gives "12,15"; an empty builder sends nothing, and the
					// dialog is dismissed whether or not a request went out.
					if (builder.toString().length() > 0) {
						// drop the trailing separator
						String substring = builder.toString().substring(0, builder.length() - 1);
						// Without a network the request is never built and only err_no_internet is
						// shown.
						if (BasePage.isNetworkAvailable((OSerDynamicDetail) listener.host.value)) {
							complaintRequest = new ComplaintRequest((OSerDynamicDetail) listener.host.value, new ComponentHolder(25, this), ((OSerDynamicDetail) listener.host.value).serviceId, substring, OSerDynamicDetail.longitude, OSerDynamicDetail.latitude, OSerDynamicDetail.accuracy, "", "");
							complaintRequest.execute("UB_BillPayment");
						} else {
							OSerDynamicDetail detail = (OSerDynamicDetail) listener.host.value;
							BasePage.showAlertDialog(detail, R.drawable.ic_alert, detail.getResources().getString(R.string.err_no_internet));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					ErrorLogger.log(e);
				}
				dialog.dismiss();
				break;
			case 3:
				try {
					// first supplies the entry string; a failure while building or starting the
					// request is printed and logged.
					complaintRequest = new ComplaintRequest(((ImageListAdapter) ((HomeMenuClickListener) second).owner).context, new CallbackHandler(1, this), (String) this.first, "");
					complaintRequest.execute("DeleteVoucherEntry");
				} catch (Exception e) {
					e.printStackTrace();
					ErrorLogger.log(e);
				}
				break;
			// Button -1 is made unclickable before dismissing, so a repeated tap cannot start a
			// second payment.
			case 4:
				((AlertDialog) dialog).getButton(-1).setClickable(false);
				dialog.dismiss();
				int value = c2_2.u;
				int threshold = c2_2.v;
				ActionClickListener actionListener = (ActionClickListener) second;
				// Only when c2_2.u exceeds c2_2.v and AppConfig.paymentFlag is "1" are payment
				// options shown; every other combination calls processPayment with the same
				// arguments.
				if (value > threshold) {
					if (AppConfig.paymentFlag.equals("1")) {
						BaseActivity baseActivity = ((DialogHolder) actionListener.target).activity;
						Context context = ((DialogHolder) actionListener.target).context;
						String customerId = ((PaymentInfo) actionListener.payload).customerId;
						// amount is parsed from text, "150.50" giving 150.5; a non-numeric amount
						// throws NumberFormatException, which nothing here catches.
						double amount = Double.parseDouble(((PaymentInfo) actionListener.payload).amount);
						String smsCode = ((PaymentInfo) actionListener.payload).operatorSmsCode;
						baseActivity.showPaymentOptions(context, customerId, amount, "1", (String) this.first, smsCode);
					} else {
						BaseActivity baseActivity = ((DialogHolder) actionListener.target).activity;
						Context context = ((DialogHolder) actionListener.target).context;
						String customerId = ((PaymentInfo) actionListener.payload).customerId;
						double amount = Double.parseDouble(((PaymentInfo) actionListener.payload).amount);
						String smsCode = ((PaymentInfo) actionListener.payload).operatorSmsCode;
						baseActivity.processPayment(context, customerId, amount, "1", (String) this.first, smsCode);
					}
				} else {
					BaseActivity baseActivity = ((DialogHolder) actionListener.target).activity;
					Context context = ((DialogHolder) actionListener.target).context;
					String customerId = ((PaymentInfo) actionListener.payload).customerId;
					double amount = Double.parseDouble(((PaymentInfo) actionListener.payload).amount);
					String smsCode = ((PaymentInfo) actionListener.payload).operatorSmsCode;
					baseActivity.processPayment(context, customerId, amount, "1", (String) this.first, smsCode);
				}
				// keyId is stored as text only after the payment call returns.
				AppConfig.keyId = String.valueOf(((PaymentInfo) actionListener.payload).keyId);
				break;
			case 5:
				((AlertDialog) dialog).getButton(-1).setClickable(false);
				dialog.dismiss();
				DmrUpiResponseHandler dmrHandler = (DmrUpiResponseHandler) this.second;
				// Clears the transfer form; the sender fields and the consent box are cleared only
				// when c2_2.b is "15".
				dmrHandler.activity.amountInput.setText("");
				dmrHandler.activity.remarkInput.setText("");
				dmrHandler.activity.numberInput.setText("");
				dmrHandler.activity.accountInput.setText("");
				dmrHandler.activity.ifscInput.setText("");
				dmrHandler.activity.beneficiaryInput.setText("");
				if (c2_2.b.equals("15")) {
					dmrHandler.activity.senderNameInput.setText("");
					dmrHandler.activity.senderMobileInput.setText("");
					dmrHandler.activity.senderAddressInput.setText("");
					dmrHandler.activity.senderCityInput.setText("");
					dmrHandler.activity.senderPincodeInput.setText("");
					dmrHandler.activity.senderIdInput.setText("");
					dmrHandler.activity.senderConsentCheck.setChecked(false);
				}
				try {
					// BALANCE is copied into AppConfig.balance only if the reply has it; otherwise
					// the cached balance stays as it was.
					if (((JSONObject) this.first).has("BALANCE")) {
						JSONObject jsonObject = (JSONObject) this.first;
						AppConfig.balance = jsonObject.getString("BALANCE");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 6:
				ButtonClickListener buttonListener = (ButtonClickListener) second;
				OfflineTranscation offline = (OfflineTranscation) buttonListener.target;
				String databaseName = DatabaseHelper.databaseName;
				// The cursor comes from the helper's last entry and is closed only after the
				// insert has finished.
				offline.cursor = offline.dbHelper.getLastEntry();
				offline.requestData.serviceType = offline.serviceType;
				offline.requestData.name = offline.customerName;
				offline.requestData.customerId = offline.customerId;
				// The date column joins entryDate and first with one space.
				offline.requestData.date = offline.entryDate + " " + ((String) this.first);
				offline.requestData.registrationNo = offline.registrationNo;
				offline.requestData.alternativeNo = offline.alternativeNo;
				offline.requestData.amount = offline.amount;
				offline.requestData.cashType = offline.cashType;
				offline.requestData.operatorSmsCode = offline.operatorSmsCode;
				offline.requestData.charge = offline.charge;
				offline.requestData.totalAmount = offline.totalAmount;
				// the new key follows the key of the last stored entry
				if (offline.cursor.getCount() == 0) {
					// An empty table gives 0, so the first key becomes 1; a last KeyID of "41"
					// gives 42 after the increment.
					offline.nextKeyId = offline.cursor.getCount();
				} else {
					offline.lastKeyId = Integer.parseInt(offline.cursor.getString(offline.cursor.getColumnIndex("KeyID")));
					offline.nextKeyId = offline.lastKeyId;
				}
				offline.nextKeyId++;
				offline.requestData.keyId = offline.nextKeyId;
				offline.requestData.operatorName = offline.operatorName;
				// Every item in entries is inserted below; ButtonClickListener 18 makes the list anew for
				// each confirm dialog, so it holds only this new one.
				offline.records.add(offline.requestData);
				ArrayList entries = offline.records;
				SQLiteDatabase database = offline.dbHelper.getWritableDatabase();
				boolean saved;
				// All rows go in one transaction: endTransaction in finally commits only after
				// setTransactionSuccessful, so any failed row rolls back the whole batch and saved
				// stays false.
				try {
					database.beginTransactionNonExclusive();
					// Compiled once and reused for each row, with clearBindings between rows so no
					// value carries into the next one.
					SQLiteStatement statement = database.compileStatement("INSERT INTO OfflinTRN ( ServiceType,Name,CustomerID,Date,RegistrationNo,AlternativeNo,Amount,CashType,Opernamelist,Opesmscode ,KeyID,Charge,TotalAmt) VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
					for (int index = 0; index < entries.size(); index++) {
						PaymentInfo item = (PaymentInfo) entries.get(index);
						// bindString throws IllegalArgumentException on a null field, which
						// reaches the catch and rolls the insert back.
						statement.bindString(1, item.serviceType);
						statement.bindString(2, item.name);
						statement.bindString(3, item.customerId);
						statement.bindString(4, item.date);
						statement.bindString(5, item.registrationNo);
						statement.bindString(6, item.alternativeNo);
						statement.bindString(7, item.amount);
						statement.bindString(8, item.cashType);
						statement.bindString(9, item.operatorName);
						statement.bindString(10, item.operatorSmsCode);
						statement.bindString(11, String.valueOf(item.keyId));
						statement.bindString(12, item.charge);
						statement.bindString(13, item.totalAmount);
						statement.execute();
						statement.clearBindings();
					}
					database.setTransactionSuccessful();
					saved = true;
				} catch (Exception e) {
					e.printStackTrace();
					saved = false;
				} finally {
					database.endTransaction();
					// The database is closed after each save, so the next save opens it again
					// through getWritableDatabase.
					database.close();
				}
				if (saved) {
					// On success the form is reset, with edBranch set to "0" instead of empty; the
					// cursor is closed in both outcomes.
					BasePage.showAlertDialog(offline, R.drawable.ic_success, "Transaction accept successfully");
					offline.serviceTypeSpinner.setSelection(0);
					offline.spt.setSelection(0);
					offline.customerNameInput.setText("");
					offline.customerIdInput.setText("");
					offline.registrationInput.setText("");
					offline.alternativeNoInput.setText("");
					offline.etAmount.setText("");
					offline.edBranch.setText("0");
					offline.totalAmountInput.setText("");
					offline.cashTypeSpinner.setSelection(0);
					if (offline.cursor != null) {
						offline.cursor.close();
					}
				} else {
					BasePage.showAlertDialog(offline, R.drawable.ic_alert, "Transaction entry not completed");
					if (offline.cursor != null) {
						offline.cursor.close();
					}
				}
				break;
			default:
				ButtonClickListener debitListener = (ButtonClickListener) second;
				try {
					// Sends a MemberDebit BalanceRequest with the member's name, balance,
					// BaseActivity.selectedWallet and first, only when a network is available.
					if (BasePage.isNetworkAvailable((memberdebit) debitListener.target)) {
						new BalanceRequest((memberdebit) debitListener.target, new ResponseHandler(4, this), ((memberdebit) debitListener.target).memberName, ((memberdebit) debitListener.target).balance, BaseActivity.selectedWallet, (String) this.first, "", true).execute("MemberDebit");
					} else {
						BasePage.showAlertDialog((memberdebit) debitListener.target, R.drawable.ic_alert, ((memberdebit) debitListener.target).getResources().getString(R.string.err_no_internet));
					}
				} catch (Exception e) {
					// Any exception here only installs a CrashHandler as the default
					// uncaught-exception handler; the exception itself is neither printed nor
					// rethrown.
					Thread.setDefaultUncaughtExceptionHandler(new CrashHandler((memberdebit) debitListener.target));
				}
				break;
		}
	}
}
