/*
 * A single AdapterView.OnItemClickListener serves many screens and widgets. The kind value given
 * at construction picks one branch of onItemClick, and that branch casts target to its own screen
 * or widget type. Some branches copy fields of the tapped item into the screen's state, such as
 * member codes, bank ids or recipient ids. Others route by the tapped row's label text to another
 * activity, start network requests whose callbacks hold this listener, or forward the click to
 * another listener and close a popup. Branches also read or write shared statics such as
 * AppConfig.userType, AppConfig.walletType, AppConfig.mobileNumber, BaseActivity.selectedWallet
 * and SelfBankMaster.bankAdapter.
 */
package app.dashboard.click;

import com.mivavel.R;
import api.ApiTask;

import app.billpay.BalanceCallback;
import app.billpay.BalanceUpdateCallback;
import billpay.ServiceListFragment;
import app.billpay.ThemeMenuPage;
import app.callback.NewsState;
import app.callbacks.CallbackHandler;
import app.dashboard.listeners.ThemePickerFragment;
import app.recharge.BalanceRequest;
import app.recharge.PatternListRequest;
import app.recharge.PaymentModeRequest;
import ui.RecipientHolder;

import complaint.ComplaintRequest;

import group.GroupState;

import app.base.HostActivity;

import reportui.BankListAdapter;

import storage.PrefsStore;

import crash.CrashHandler;

import logging.ErrorLogger;

import config.AppConfig;

import tasks.Constants;
import widget.ItemPickerDialog;
import widget.PopupHolder;

import broadcast.LocalBroadcaster;

import recipients.RecipientItem;

import bank.BankItem;

import textfield.DropdownAutoComplete;

import model.BankAccount;
import models.MListItem;
import model.MemberItem;
import models.ServiceItem;

import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SearchViewAccess;

import cn.refactor.kmpautotextview.KMPAutoComplTextView;

import com.norvalia.BasePage;
import com.norvalia.OSerDynamicDetail;
import com.mivavel.dashboard.AEPSSettlementReport;
import com.mivavel.dashboard.BaseActivity;
import com.mivavel.dashboard.ChangeMobNo;
import com.mivavel.dashboard.ChangePwd;
import com.mivavel.dashboard.ChangeSmspin;
import com.mivavel.dashboard.DMRUPIReportInput;
import com.mivavel.dashboard.DiscountMatrix;
import com.mivavel.dashboard.IPCreditCardReport;
import com.mivavel.dashboard.MemberDiscLedgerReportInput;
import com.mivavel.dashboard.MemberLedger;
import com.mivavel.dashboard.MemberList;
import com.mivavel.dashboard.MyLedger;
import com.mivavel.dashboard.MyProfile;
import com.mivavel.dashboard.New_KYCUpload;
import com.mivavel.dashboard.OSerRptInput;
import com.mivavel.dashboard.OServicesInput;
import com.mivavel.dashboard.OfflineServicesOption;
import com.mivavel.dashboard.ReportList;
import com.mivavel.dashboard.SelfBankMaster;
import com.mivavel.dashboard.TopupList;
import com.mivavel.dashboard.TopupReceiveList;
import com.mivavel.dashboard.TopupTransfer;
import com.mivavel.dashboard.TransactionReportInput;
import com.mivavel.dashboard.VoucherEntry;
import com.mivavel.dashboard.VoucherReportsInput;
import com.mivavel.dashboard.memberdebit;
import com.mivavel.dashboard.settingList;
import com.nornenix.NPSelfBank;
import com.solritra.dmrcmnmoneytransfer.DMRCMNAddRecipient;

import java.util.ArrayList;

// Shared item click listener; kind selects which screen's handler runs for target.
public final class ItemClickDispatcher implements android.widget.AdapterView.OnItemClickListener {

    /**
     * The object each branch casts to. Its runtime type must match what the branch for kind
     * expects, or the first cast throws ClassCastException.
     */
    public final Object target;
    /**
     * Values 0 to 17 select a case; any other value reaches default, which treats target as a
     * DropdownAutoComplete.
     */
    public final int kind;

    /**
     * Stores both values without checking them, so a mismatched kind and target shows up only when
     * the first click arrives.
     */
    public ItemClickDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * The parameter i is the tapped position and view is the row view. Every case ends in return,
     * so no branch falls through into the next.
     */
    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // Copy of the position, used by the branches that index adapters or lists directly.
        int i3 = i;
        Object selectedItem;
        switch (kind) {
            case 0:

                // Kind 0 matches the text now in the autocomplete field against the names of the
                // recipient page's recipients.
                KMPAutoComplTextView autoCompleteView = (KMPAutoComplTextView) target;
		PopupItemClickListener popupListener = autoCompleteView.z;
		// Without a popup listener there is no page to update, so the click is ignored.
		if (popupListener == null) {
			return;
		}
		String str = autoCompleteView.getText().toString();
		// The listener must be a RecipientHolder to reach the page; any other listener type throws
		// here.
		DMRCMNAddRecipient recipientPage = ((RecipientHolder) popupListener).activity;
		if (recipientPage.recipients.size() > 0) {
			// The loop has no break, so with duplicate names the last match wins. For example, two
			// recipients named "A" with ids 5 and 9 leave selectedRecipientId at 9, with the
			// submit state taken from the second one.
			for (int i2 = 0; i2 < recipientPage.recipients.size(); i2++) {
				if (((RecipientItem) recipientPage.recipients.get(i2)).name.equals(str)) {
					recipientPage.selectedRecipientId = ((RecipientItem) recipientPage.recipients.get(i2)).recipientId;
					recipientPage.nameText.setText(((RecipientItem) recipientPage.recipients.get(i2)).displayName);
					// A status of 0 disables the submit button; every other status enables it.
					if (((RecipientItem) recipientPage.recipients.get(i2)).status == 0) {
						recipientPage.submitButton.setEnabled(false);
					} else {
						recipientPage.submitButton.setEnabled(true);
					}
				}
			}
		}
                return;
            case 1:

                // Kind 1 handles drawer rows. The title is read from the row's drawer_title view
                // and compared to known titles in turn.
                LinearLayout linearLayout = (LinearLayout) view;
		BasePage basePage = (BasePage) target;
		String trim = ((TextView) linearLayout.findViewById(R.id.drawer_title)).getText().toString();
		// On the wallet row the drawer closes and GetBalance is sent only when the network is
		// available; unlike the other rows, no alert is shown when it is not.
		if (trim.equals(basePage.getResources().getString(R.string.drawer_wallet))) {
			basePage.drawerLayout.closeDrawers();
			try {
				if (BasePage.isNetworkAvailable(basePage)) {
					new BalanceRequest((BasePage) target, new BalanceUpdateCallback(this, 0), "", 0.0d, 0, "", "", true).send("GetBalance");
				}
			} catch (Exception e) {
				e.printStackTrace();
				ErrorLogger.log(e);
			}
		} else if (trim.equals(basePage.statementTitle)) {
			basePage.drawerLayout.closeDrawers();
			try {
				if (BasePage.isNetworkAvailable(basePage)) {
					new ComplaintRequest(basePage, new BalanceCallback(this, 0), "", "").send("GetClickToCallCounter");
				} else {
					BasePage.showAlertDialog(basePage, com.mivavel.dashboard.R.drawable.fail, basePage.getResources().getString(com.mivavel.dashboard.R.string.alert_no_intent));
				}
			} catch (Exception e2) {
				e2.printStackTrace();
				ErrorLogger.log(e2);
			}
		} else if (trim.equals(basePage.getResources().getString(R.string.drawer_refresh))) {
			basePage.drawerLayout.closeDrawers();
			// The progress dialog is shown only while the activity is not finishing.
			if (!basePage.isFinishing()) {
				BasePage.showProgressDialog(basePage);
			}
			try {
				if (BasePage.isNetworkAvailable(basePage)) {
					new PrefsStore(basePage);
					new ThemeMenuPage(basePage);
					// User types 1 and 2 build five loaders stored on the page, each with its own
					// callback index, but only pageLoader.fetchPatterns(0) is started here. Every
					// other user type builds a NewsState and runs an ApiTask.
					if (AppConfig.userType == 1 || AppConfig.userType == 2) {
						basePage.pageLoader = new PatternListRequest(basePage, new BalanceUpdateCallback(this, 1));
						basePage.dataCache = new GroupState(basePage, new BalanceCallback(this, 1));
						basePage.loaderTask = new Constants(basePage, new BalanceUpdateCallback(this, 2));
						basePage.eventHelper = new PaymentModeRequest(basePage, new BalanceCallback(this, 2), Boolean.FALSE);
						basePage.logoLoader = new NewsState(basePage, new BalanceUpdateCallback(this, 3));
						basePage.pageLoader.fetchPatterns(0);
					} else {
						basePage.logoLoader = new NewsState(basePage, new BalanceCallback(this, 3));
						new ApiTask(basePage, new BalanceUpdateCallback(this, 4), Boolean.FALSE).execute();
					}
				} else {
					BasePage.showAlertDialog(basePage, com.mivavel.dashboard.R.drawable.fail, basePage.getResources().getString(com.mivavel.dashboard.R.string.alert_no_intent));
				}
			} catch (Exception exception4) {
				exception4.printStackTrace();
				ErrorLogger.log(exception4);
			}
		} else {
			// Any other title is sent as a local "drawer_menu" broadcast with the title under
			// menu_name, so a receiver elsewhere handles it.
			Intent intent2 = new Intent("drawer_menu");
			intent2.putExtra("menu_name", trim);
			LocalBroadcaster.get(basePage).send(intent2);
		}
                return;
            case 2:

		// Kind 2 indexes the fragment's services list by position. A null entry is skipped;
		// otherwise the detail page opens with request code 5002, so the result returns to this
		// fragment.
		ServiceListFragment serviceListFragment = (ServiceListFragment) target;
		ServiceItem serviceItem = (ServiceItem) serviceListFragment.services.get(i3);
		if (serviceItem != null) {
			Intent intent2 = new Intent(serviceListFragment.getActivity(), OSerDynamicDetail.class);
			intent2.putExtra("ServiceName", serviceItem.serviceName);
			intent2.putExtra("ServiceId", serviceItem.serviceId);
			serviceListFragment.startActivityForResult(intent2, 5002);
		}
                return;
            case 3:

                // Kind 3 stores the tapped member's code as the ledger's keyword, but only while
                // the adapter holds items.
                MemberLedger memberLedger = (MemberLedger) target;
		if (memberLedger.transactionListAdapter.items.size() > 0) {
			memberLedger.hideKeyboard(memberLedger);
			MemberItem memberItem = (MemberItem) memberLedger.transactionListAdapter.getItem(i3);
			memberLedger.keyword = memberItem.code;
		}
                return;
            case 4:

                // Kind 4 stores the tapped member's code. Any exception installs a CrashHandler as
                // the default uncaught handler instead of being rethrown.
                New_KYCUpload upload = (New_KYCUpload) target;
		if (upload.suggestionAdapter.items.size() > 0) {
			try {
				upload.hideKeyboard(upload);
				upload.memberCode = ((MemberItem) upload.suggestionAdapter.getItem(i3)).code;
			} catch (Exception unused) {
				Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(upload));
			}
		}
                return;
            case 5:

                // Kind 5 maps three labels to OServicesInput, each with the matching service id
                // string. The options page finishes after each launch, and an unmatched label does
                // nothing.
                LinearLayout linearLayout2 = (LinearLayout) view;
		OfflineServicesOption option = (OfflineServicesOption) target;
		String trim2 = ((TextView) linearLayout2.findViewById(R.id.txtAddRowIconText)).getText().toString();
		if (trim2.equals(option.getResources().getString(R.string.off_dmt))) {
			Intent intent2 = new Intent(option, OServicesInput.class);
			option.overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd);
			intent2.putExtra("ServiceId", option.getResources().getString(R.string.off_dmt_id));
			option.startActivity(intent2);
			option.finish();
		} else if (trim2.equals(option.getResources().getString(R.string.off_mobile))) {
			Intent intent3 = new Intent(option, OServicesInput.class);
			option.overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd);
			intent3.putExtra("ServiceId", option.getResources().getString(R.string.off_mobile_id));
			option.startActivity(intent3);
			option.finish();
		} else if (trim2.equals(option.getResources().getString(R.string.off_dth))) {
			Intent intent4 = new Intent(option, OServicesInput.class);
			option.overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd);
			intent4.putExtra("ServiceId", option.getResources().getString(R.string.off_dth_id));
			option.startActivity(intent4);
			option.finish();
		}
                return;
            case 6:

                // Kind 6 routes report rows by label. Each test is a separate if statement, so
                // every resource string is compared on each click.
                LinearLayout linearLayout3 = (LinearLayout) view;
		ReportList reportList = (ReportList) target;
		String trim3 = ((TextView) linearLayout3.findViewById(R.id.txtAddRowIconText)).getText().toString();
		if (trim3.equals(reportList.getResources().getString(R.string.rpt_my_ledger))) {
			Log.d("in ledger ", trim3);
			Intent intent5 = new Intent(reportList, MyLedger.class);
			// resultIntent on the page holds the intent that is about to be launched.
			reportList.resultIntent = intent5;
			reportList.overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd);
			reportList.startActivity(reportList.resultIntent);
			reportList.finish();
		}
		// Unlike my ledger, ReportList is not finished here, so Back returns to the report list.
		if (trim3.equals(reportList.getResources().getString(R.string.rpt_member_ledger))) {
			Intent intent6 = new Intent(reportList, MemberLedger.class);
			reportList.resultIntent = intent6;
			reportList.overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd);
			reportList.startActivity(reportList.resultIntent);
		}
		if (trim3.equals(reportList.getResources().getString(R.string.rpt_upi))) {
			Intent intent7 = new Intent(reportList, DMRUPIReportInput.class);
			reportList.resultIntent = intent7;
			// The UPI report receives SPTP "8" and the tapped label as its title.
			intent7.putExtra("SPTP", "8");
			reportList.resultIntent.putExtra("title", trim3);
			reportList.overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd);
			reportList.startActivity(reportList.resultIntent);
		}
		if (trim3.equals(reportList.getResources().getString(R.string.rpt_credit_card))) {
			Intent intent8 = new Intent(reportList, IPCreditCardReport.class);
			reportList.resultIntent = intent8;
			reportList.overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd);
			reportList.startActivity(reportList.resultIntent);
		}
		if (trim3.equals(reportList.getResources().getString(R.string.rpt_member_disc_ledger))) {
			Intent intent9 = new Intent(reportList, MemberDiscLedgerReportInput.class);
			reportList.resultIntent = intent9;
			reportList.overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd);
			reportList.startActivity(reportList.resultIntent);
			reportList.finish();
		}
		if (trim3.equals(reportList.getResources().getString(R.string.rpt_last_recharge))) {
			try {
				if (BasePage.isNetworkAvailable(reportList)) {
					// Last recharge runs a Constants task whose callback carries index 26 and this
					// listener. Without a network an alert is shown instead.
					new Constants(reportList, new CallbackHandler(26, this)).execute();
				} else {
					BasePage.showAlertDialog(reportList, com.mivavel.dashboard.R.drawable.fail, reportList.getResources().getString(com.mivavel.dashboard.R.string.alert_no_intent));
				}
			} catch (Exception exception5) {
				exception5.printStackTrace();
				ErrorLogger.log(exception5);
				Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(reportList));
			}
		}
		if (trim3.equals(reportList.getResources().getString(R.string.rpt_transaction))) {
			Intent intent10 = new Intent(reportList, TransactionReportInput.class);
			reportList.resultIntent = intent10;
			reportList.overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd);
			reportList.startActivity(reportList.resultIntent);
			reportList.finish();
		}
		// The rows of ChildUserInfo are read only to decide whether MemberList opens; the built
		// list is not added to the intent. A null cursor or zero rows leaves the list empty and
		// shows the no_member alert.
		if (trim3.equals(reportList.getResources().getString(R.string.rpt_member_list))) {
			ArrayList arrayList = new ArrayList();
			Cursor cursor = reportList.dbHelper.query("ChildUserInfo");
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					do {
						String string8 = cursor.getString(cursor.getColumnIndex("MemberName"));
						String string9 = cursor.getString(cursor.getColumnIndex("MemberCode"));
						String string10 = cursor.getString(cursor.getColumnIndex("MemberId"));
						String string11 = cursor.getString(cursor.getColumnIndex("FirmName"));
						String string12 = cursor.getString(cursor.getColumnIndex("MobileNumber"));
						String string13 = cursor.getString(cursor.getColumnIndex("Commision"));
						String string14 = cursor.getString(cursor.getColumnIndex("Balance"));
						String string15 = cursor.getString(cursor.getColumnIndex("DMRBal"));
						MListItem mListItem = new MListItem();
						mListItem.memberName = string8;
						mListItem.memberCode = string9;
						mListItem.memberId = string10;
						mListItem.firmName = string11;
						mListItem.mobileNumber = string12;
						mListItem.commission = string13;
						mListItem.balance = string14;
						mListItem.dmrBalance = string15;
						arrayList.add(mListItem);
					} while (cursor.moveToNext());
				}
				cursor.close();
			} else {
				Log.d("Cursor null", "Cursor null");
			}
			if (arrayList.size() > 0) {
				Intent intent11 = new Intent(reportList, MemberList.class);
				reportList.resultIntent = intent11;
				reportList.overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd);
				reportList.startActivity(reportList.resultIntent);
				reportList.finish();
			} else {
				BasePage.showAlertDialog(reportList, com.mivavel.dashboard.R.drawable.fail, reportList.getResources().getString(com.mivavel.dashboard.R.string.no_member));
			}
		}
		if (trim3.equals(reportList.getResources().getString(R.string.rpt_discount_matrix))) {
			// For this fixed mobile number an alert replaces the matrix. Other numbers start
			// DiscountMatrix for a result with request code 20.
			if (AppConfig.mobileNumber.equals("5550100100")) {
				BasePage.showAlertDialog(reportList, com.mivavel.dashboard.R.drawable.fail, "Discount Not Found");
			} else {
				Intent intent12 = new Intent(reportList, DiscountMatrix.class);
				reportList.resultIntent = intent12;
				reportList.overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd);
				reportList.startActivityForResult(reportList.resultIntent, 20);
			}
		}
		if (trim3.equals(reportList.getResources().getString(R.string.rpt_topup_received))) {
			Intent intent13 = new Intent(reportList, TopupReceiveList.class);
			reportList.resultIntent = intent13;
			reportList.overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd);
			reportList.startActivity(reportList.resultIntent);
			reportList.finish();
		}
		if (trim3.equals(reportList.getResources().getString(R.string.rpt_aeps_settlement))) {
			Intent intent14 = new Intent(reportList, AEPSSettlementReport.class);
			reportList.resultIntent = intent14;
			reportList.overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd);
			reportList.startActivity(reportList.resultIntent);
			reportList.finish();
		}
		if (trim3.equals(reportList.getResources().getString(R.string.rpt_topup_list))) {
			Intent intent15 = new Intent(reportList, TopupList.class);
			reportList.resultIntent = intent15;
			reportList.overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd);
			reportList.startActivity(reportList.resultIntent);
			reportList.finish();
		}
		if (trim3.equals(reportList.getResources().getString(R.string.rpt_wallet))) {
			try {
				// Wallet type 2 shows a two-choice wallet picker; any other type fetches reports
				// directly with argument 1.
				if (AppConfig.walletType == 2) {
					BaseActivity.showWalletSelection(reportList, new CharSequence[]{"Regular Wallet", "DMR Wallet"});
				} else {
					reportList.fetchReports(reportList, 1);
				}
			} catch (Exception e2) {
				e2.printStackTrace();
				ErrorLogger.log(e2);
			}
		}
		if (trim3.equals(reportList.getResources().getString(R.string.menu_bill_payment))) {
			try {
				Intent intent16 = new Intent(reportList, OSerRptInput.class);
				reportList.resultIntent = intent16;
				reportList.overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd);
				reportList.startActivity(reportList.resultIntent);
				reportList.finish();
			} catch (ActivityNotFoundException e3) {
				e3.printStackTrace();
				ErrorLogger.log(e3);
				BasePage.showAlertDialog(reportList, com.mivavel.dashboard.R.drawable.fail, reportList.getResources().getString(com.mivavel.dashboard.R.string.no_record));
			}
		}
		// The summary row acts only for the fixed number; for any other number this click does
		// nothing here.
		if (trim3.equals(reportList.getResources().getString(R.string.rpt_summary)) && AppConfig.mobileNumber.equals("5550100100")) {
			BasePage.showAlertDialog(reportList, com.mivavel.dashboard.R.drawable.fail, "No Products Found");
		}
                return;
            case 7:

                // Kind 7 reads the static SelfBankMaster.bankAdapter rather than going through
                // target. Target is cast only after the size check.
                if (SelfBankMaster.bankAdapter.items.size() > 0) {
			BankAccount bankAccount = (BankAccount) SelfBankMaster.bankAdapter.items.get(i3);
			String str2 = bankAccount.bankName;
			SelfBankMaster selfBankMaster = (SelfBankMaster) target;
			// The tapped bank's name becomes the search text and is then shown in the search view,
			// while its id is kept separately.
			selfBankMaster.searchText = str2;
			Long l = bankAccount.bankId;
			selfBankMaster.selectedBankId = l;
			selfBankMaster.bankSearchView.setText(selfBankMaster.searchText);
		}
                return;
            case 8:

                // Kind 8 stores the tapped member's code in lastQuery.
                TopupList topupList = (TopupList) target;
		if (topupList.suggestionAdapter.items.size() > 0) {
			topupList.hideKeyboard(topupList);
			MemberItem memberItem2 = (MemberItem) topupList.suggestionAdapter.getItem(i3);
			topupList.lastQuery = memberItem2.code;
		}
                return;
            case 9:

                TopupTransfer topupTransfer = (TopupTransfer) target;
		// All three member fields are set before the wallet step, so openPage sees them.
		if (topupTransfer.memberAdapter.items.size() > 0) {
			topupTransfer.hideKeyboard(topupTransfer);
			MemberItem memberItem3 = (MemberItem) topupTransfer.memberAdapter.getItem(i3);
			topupTransfer.memberName = memberItem3.name;
			topupTransfer.memberMobile = memberItem3.mobile;
			topupTransfer.memberCode = memberItem3.code;
			try {
				// Wallet type 2 asks the user to pick a wallet before anything opens.
				if (AppConfig.walletType == 2) {
					BaseActivity.showWalletSelection(topupTransfer, new CharSequence[]{"Regular Wallet", "DMR Wallet"});
				} else {
					// Without a wallet choice, the static selectedWallet is forced to 1 before
					// openPage(1) runs.
					BaseActivity.selectedWallet = 1;
					topupTransfer.openPage(1);
				}
			} catch (Exception unused2) {
				// A failure installs a CrashHandler as the default uncaught handler.
				Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(topupTransfer));
			}
		}
                return;
            case 10:

                // Kind 10 stores the tapped member's code as the report's memberQuery.
                TransactionReportInput transactionReportInput = (TransactionReportInput) target;
		if (transactionReportInput.memberAdapter.items.size() > 0) {
			transactionReportInput.hideKeyboard(transactionReportInput);
			MemberItem memberItem4 = (MemberItem) transactionReportInput.memberAdapter.getItem(i3);
			transactionReportInput.memberQuery = memberItem4.code;
		}
                return;
            case 11:

                // Kind 11 copies the member's name, mobile and code into voucherDate,
                // voucherRemarks and voucherRequestData, then takes the same wallet step as kind
                // 9.
                VoucherEntry voucherEntry = (VoucherEntry) target;
		if (voucherEntry.suggestionAdapter.items.size() > 0) {
			voucherEntry.hideKeyboard(voucherEntry);
			MemberItem memberItem5 = (MemberItem) voucherEntry.suggestionAdapter.getItem(i3);
			voucherEntry.voucherDate = memberItem5.name;
			voucherEntry.voucherRemarks = memberItem5.mobile;
			voucherEntry.voucherRequestData = memberItem5.code;
			try {
				if (AppConfig.walletType == 2) {
					BaseActivity.showWalletSelection(voucherEntry, new CharSequence[]{"Regular Wallet", "DMR Wallet"});
				} else {
					BaseActivity.selectedWallet = 1;
					voucherEntry.openPage(1);
				}
			} catch (Exception unused3) {
				Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(voucherEntry));
			}
		}
                return;
            case 12:

                // Kind 12 stores the tapped member's code on the voucher report input.
                VoucherReportsInput voucherReportsInput = (VoucherReportsInput) target;
		if (voucherReportsInput.suggestionAdapter.items.size() > 0) {
			voucherReportsInput.hideKeyboard(voucherReportsInput);
			MemberItem memberItem6 = (MemberItem) voucherReportsInput.suggestionAdapter.getItem(i3);
			voucherReportsInput.memberCode = memberItem6.code;
		}
                return;
            case 13:

                // Kind 13 writes name into memberCode, mobile into requestType and code into
                // memberName, then takes the same wallet step as kind 9.
                memberdebit memberDebit = (memberdebit) target;
		if (memberDebit.suggestionAdapter.items.size() > 0) {
			memberDebit.hideKeyboard(memberDebit);
			MemberItem memberItem7 = (MemberItem) memberDebit.suggestionAdapter.getItem(i3);
			memberDebit.memberCode = memberItem7.name;
			memberDebit.requestType = memberItem7.mobile;
			memberDebit.memberName = memberItem7.code;
			try {
				if (AppConfig.walletType == 2) {
					BaseActivity.showWalletSelection(memberDebit, new CharSequence[]{"Regular Wallet", "DMR Wallet"});
				} else {
					BaseActivity.selectedWallet = 1;
					memberDebit.openPage(1);
				}
			} catch (Exception unused4) {
				Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(memberDebit));
			}
		}
                return;
            case 14:

                LinearLayout linearLayout4 = (LinearLayout) view;
		// Kind 14 routes settings rows. Theme opens a ThemePickerFragment dialog tagged "dialog"
		// and keeps the page open; every other match finishes the settings page after launching.
		settingList settingsPage = (settingList) target;
		String trim4 = ((TextView) linearLayout4.findViewById(R.id.txtAddRowIconText)).getText().toString();
		if (trim4.equals(settingsPage.getResources().getString(R.string.set_change_password))) {
			Log.d("Item3 ", trim4);
			Intent intent18 = new Intent(settingsPage, ChangePwd.class);
			settingsPage.overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd);
			settingsPage.startActivity(intent18);
			settingsPage.finish();
		} else if (trim4.equals(settingsPage.getResources().getString(R.string.set_change_pin))) {
			Log.d("Item2 ", trim4);
			Intent intent19 = new Intent(settingsPage, ChangeSmspin.class);
			settingsPage.overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd);
			settingsPage.startActivity(intent19);
			settingsPage.finish();
		} else if (trim4.equals(settingsPage.getResources().getString(R.string.set_change_mobile))) {
			Intent intent20 = new Intent(settingsPage, ChangeMobNo.class);
			settingsPage.overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd);
			settingsPage.startActivity(intent20);
			settingsPage.finish();
		} else if (trim4.equals(settingsPage.getResources().getString(R.string.set_theme))) {
			FragmentManager fragmentManager = settingsPage.getFragmentManager();
			new ThemePickerFragment().show(fragmentManager, "dialog");
		} else if (trim4.equals(settingsPage.getResources().getString(R.string.set_profile))) {
			Intent intent21 = new Intent(settingsPage, MyProfile.class);
			settingsPage.overridePendingTransition(R.attr.trans_enter_fwd, R.attr.trans_exit_fwd);
			settingsPage.startActivity(intent21);
			settingsPage.finish();
		}
                return;
            case 15:

		// Kind 15 stores the tapped bank's name and its id as a decimal string, so id 17 becomes
		// "17". The name is then shown in bankNameView.
		NPSelfBank selfBank = (NPSelfBank) target;
		BankListAdapter bankListAdapter = selfBank.bankAdapter;
		if (bankListAdapter.items.size() > 0) {
			BankListAdapter currentAdapter = selfBank.bankAdapter;
			BankItem bankItem = (BankItem) currentAdapter.items.get(i3);
			String str3 = bankItem.name;
			selfBank.selectedBankName = str3;
			Long l2 = bankItem.id;
			String string = String.valueOf(l2.longValue());
			selfBank.selectedBankCode = string;
			TextView textView = selfBank.bankNameView;
			textView.setText(selfBank.selectedBankName);
		}
                return;
            case 16:

                // Kind 16 moves the list selection and replays the click to the list's own
                // listener, if it has one, using the adapter's item id. The dialog is dismissed
                // either way.
                ItemPickerDialog pickerDialog = (ItemPickerDialog) target;
		pickerDialog.listView.setSelection(i3);
		if (pickerDialog.listView.getOnItemClickListener() != null) {
			pickerDialog.listView.performItemClick(view, i3, pickerDialog.adapter.getItemId(i3));
		}
		pickerDialog.dismiss();
                return;
            case 17:

		// Kind 17 hands the position to SearchViewAccess for the search view's suggestion
		// handling.
		SearchViewAccess.onItemClicked((SearchView) target, i3);
                return;
            default:

                // The default branch treats a negative position as a selection without a tapped
                // row: it takes the popup's selected item while the popup shows, otherwise null.
                DropdownAutoComplete autoComplete = (DropdownAutoComplete) target;
		if (i3 < 0) {
			PopupHolder popup = autoComplete.popup;
			selectedItem = !popup.window.isShowing() ? null : popup.listView.getSelectedItem();
		} else {
			selectedItem = autoComplete.getAdapter().getItem(i3);
		}
		// The field text is replaced before the listener runs, so the listener sees the new text.
		DropdownAutoComplete.replaceText(autoComplete, selectedItem);
		AdapterView.OnItemClickListener onItemClickListener = autoComplete.getOnItemClickListener();
		PopupHolder listPopup = autoComplete.popup;
		if (onItemClickListener != null) {
			// Without a view or a valid position, the popup's current selection is forwarded. If
			// the popup is hidden, that means a null view, position -1 and id Long.MIN_VALUE.
			if (view == null || i3 < 0) {
				View selectedView = !listPopup.window.isShowing() ? null : listPopup.listView.getSelectedView();
				int selectedItemPosition = !listPopup.window.isShowing() ? -1 : listPopup.listView.getSelectedItemPosition();
				long selectedItemId = !listPopup.window.isShowing() ? Long.MIN_VALUE : listPopup.listView.getSelectedItemId();
				onItemClickListener.onItemClick(listPopup.listView, selectedView, selectedItemPosition, selectedItemId);
			} else {
				onItemClickListener.onItemClick(listPopup.listView, view, i3, j);
			}
		}
		// The popup is dismissed whether or not a listener was set.
		listPopup.dismiss();
		return;
        }
    }
}
