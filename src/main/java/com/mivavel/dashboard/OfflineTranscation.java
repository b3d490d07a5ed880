/*
 * A screen for entering an offline transaction: an operator and a mobile type are chosen from
 * spinners, the amount and branch are typed, and today's date is shown. onCreate builds
 * mapOperator and mapModeType by pairing string arrays by index and fills two spinners from the
 * name arrays. It attaches SpinnerSelectionListener code 6 to the operator spinner,
 * OfflineTransactionTextWatcher codes 0 and 1 to the amount and branch fields, and
 * ButtonClickListener code 18 to submit. The many public fields declared here hold the form state
 * those listeners read and write.
 */
package com.mivavel.dashboard;

import app.billpay.SpinnerSelectionListener;
import app.billpay.ButtonClickListener;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import models.PaymentInfo;

import com.norvalia.BasePage;

import database.DatabaseHelper;

import app.dashboard.listeners.OfflineTransactionTextWatcher;

import app.base.HostActivity;

import app.network.ServiceClient;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class OfflineTranscation extends HostActivity {

    public Spinner spt, spMobileNo, sp2;
    public String serId, oType, mobileNo, referenceNo, oCode, mTypeId, oName, ReportOutputXml;

    public HashMap<String, String> mapOperator, mapModeType;
    public String[] name, code, mobileType, mobileTypeCode;
    public Button btnSubmit;
    public TextView tvDate, tvInfo;
    public EditText etOName, etMobileN, etRefrenceID, edBank, etAmount, edBranch;

    public DatabaseHelper dbHelper;
    public Cursor cursor;
    public AlertDialog.Builder alertDialog;
    public BaseActivity obj_Action;

    public String operatorName = "", mobTypeName = "", reguQyMobTypName = "";
    /**
     * These are static, so every instance shares them, and each onCreate overwrites them with the
     * current date using a 1-based month.
     */
    public static int year;
    public static int month;
    public static int day;
    public Calendar cal;
    public String todaysDate;
    public PaymentInfo requestData;
    public ArrayList records;
    public String lblOperator, lblMobileType, lblAmount;
    public ArrayList lst = null;
    public String trnsType = "";
    public int limit = 0, offset = 0;
    // Form state read and set by the shared listeners (ButtonClickListener 18, DialogActionListener 6,
    // SpinnerSelectionListener 6).
    public String serviceType, serviceTypeId, modeId, customerName, customerId, registrationNo, alternativeNo, amount,
            cashType, charge, totalAmount, operatorCode, operatorSmsCode, entryDate, billNo, dueDate, remark, accountNo,
            selectedName, selectedKind, pendingRecords, debitRecords, poRecords;
    public EditText customerNameInput, customerIdInput, registrationInput, alternativeNoInput, billNoInput, dueDateInput,
            remarkInput, accountNoInput;
    public TextView totalAmountInput;
    public Spinner serviceTypeSpinner, modeSpinner, cashTypeSpinner, selectorSpinner;
    public HashMap<String, String> serviceTypeMap, modeMap, kindMap;
    public ArrayList operatorList, recordItems;
    public int lastKeyId, nextKeyId;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offline_transaction);
        ServiceClient.init(this);


        spt =  findViewById(R.id.spMobileOpeerator);
        spMobileNo =  findViewById(R.id.spMobType);
        sp2 =  findViewById(R.id.spReport);
        tvDate = (TextView) findViewById(R.id.tvDate);
        etOName = (EditText) findViewById(R.id.etOName);
        etMobileN = (EditText) findViewById(R.id.etMobileN);
        etRefrenceID = (EditText) findViewById(R.id.etRefrenceID);
        edBank = (EditText) findViewById(R.id.edBank);
        etAmount = (EditText) findViewById(R.id.v_1e7);
        edBranch = (EditText) findViewById(R.id.edBranch);
        tvInfo = (TextView) findViewById(R.id.tvInfo);
        btnSubmit = (Button) findViewById(R.id.v_fe);


        name = this.getResources().getStringArray(R.array.Operatorname);
        code = this.getResources().getStringArray(R.array.MobileOperatorCode);
        mobileType = this.getResources().getStringArray(R.array.MobileTypeName);
        mobileTypeCode = this.getResources().getStringArray(R.array.MobileTypecode);

        obj_Action = new BaseActivity();

        lblOperator = getResources().getString(R.string.lblOperator);
        lblMobileType = getResources().getString(R.string.lblMobileType);
        lblAmount = getResources().getString(R.string.amount);

        records = new ArrayList<>();

        mapOperator = new HashMap<>();
        mapModeType = new HashMap<>();
        // Initializing
        if (name.length == code.length) {
            for (int i = 0; i < name.length; i++) {
                mapOperator.put(name[i], code[i]);
            }
        }
        else {
            BasePage.showAlertDialog(this, R.drawable.error, "Error in Recharge List");
        }

        // Same length check for mobile type names and codes. A repeated name keeps the code from
        // its last index.
        if (mobileType.length == mobileTypeCode.length) {
            for (int i = 0; i < mobileType.length; i++) {
                mapModeType.put(mobileType[i], mobileTypeCode[i]);
            }
        }
        else {
            BasePage.showAlertDialog(this, R.drawable.error, "Error in Recharge List");
        }

        // The spinners show the raw name arrays, so the selected text is the key to look up in
        // mapOperator or mapModeType for its code.
        final ArrayAdapter<String> adp = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, name);
        spt.setAdapter(adp);

        final ArrayAdapter<String> adp4 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, mobileType);
        spMobileNo.setAdapter(adp4);

        cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH) + 1;
        day = cal.get(Calendar.DAY_OF_MONTH);
        // The date is day/month/year without zero padding, so day 7 of month 9 starts as "7/9/".
        todaysDate = day + "/" + month + "/" + year;
        tvDate.setText(todaysDate);

        // Only spt gets a selection listener here; spMobileNo and sp2 have none attached in
        // onCreate.
        spt.setOnItemSelectedListener(new SpinnerSelectionListener(6, this));



        // Code 0 marks the watcher on the amount field and code 1 the watcher on the branch field.
        etAmount.addTextChangedListener(new OfflineTransactionTextWatcher(this, 0));
        edBranch.addTextChangedListener(new OfflineTransactionTextWatcher(this, 1));
        btnSubmit.setOnClickListener(new ButtonClickListener(18, this));
    }


}
