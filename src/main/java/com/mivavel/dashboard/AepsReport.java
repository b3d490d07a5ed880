/*
 * Sets up the AEPS report search screen. It reads the "sertype" and "pagenm" extras, fills the
 * status spinner from the Dthstatus array, maps each label to the same index in Dth_StatusCode,
 * and shows today's date in both date views. No request is sent here. The two date views and the
 * search button pass this activity to AepsReportClickListener with modes 0, 1 and 2. The dates and
 * reportItems are static, and AepsReportList, which extends this class, reads
 * AepsReport.reportItems directly.
 */
package com.mivavel.dashboard;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.E1_2;

import reportui.StateListAdapter;

import listeners.AepsReportClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;

public class AepsReport extends BaseActivity {
    /**
     * statusFilter starts as "-1". pageName and serviceType come from the launching intent.
     */
    public String statusFilter = "-1", pageName, serviceType;
    public static TextView fromDateView, toDateView;
    /**
     * Static list that AepsReportList hands to its adapter without copying it.
     */
    public static ArrayList reportItems;
    public Spinner statusSpinner;
    public Button searchButton;
    public Calendar calendar;
    public static int currentYear;
    public static int currentMonth;
    public static int currentDay;
    public static int fromYear;
    public static int fromMonth;
    public static int fromDay;
    public DatePickerDialog fromDatePicker;
    public DatePickerDialog toDatePicker;
    public String selectedDate, fromDateString, toDateString;
    public HashMap<String, String> statusCodeMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aepsreport);

        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, so both fields can be null.
        serviceType = intent.getStringExtra("sertype");
        pageName = intent.getStringExtra("pagenm");

        E1_2 actionBar = getSupportActionBar();
        final ColorDrawable colorDrawable
                = new ColorDrawable(getColor(R.color.colorAccent));
        actionBar.K(colorDrawable);
        X.o("<font color='#FFFFFF'>", this.getResources().getString(R.string.aeps_report), "</font>", actionBar);

        searchButton = (Button) findViewById(R.id.btn_Submit);
        statusCodeMap = new HashMap<>();
        fromDateView = findViewById(R.id.tv_aeps_fr_date);
        toDateView = findViewById(R.id.tv_aeps_to_date);
        statusSpinner = findViewById(R.id.sp_status);
        RecyclerView reportRecycler = findViewById(R.id.rv_listview);
        LinearLayout resultsLayout = findViewById(R.id.ll_aeps_result);
        String[] statusArray = getResources().getStringArray(R.array.Dthstatus);
        String[] statusCodeArray = getResources().getStringArray(R.array.Dth_StatusCode);
        ArrayList statusList = new ArrayList(Arrays.asList(statusArray));


        // Dth_StatusCode needs at least as many entries as Dthstatus. A shorter code array throws
        // ArrayIndexOutOfBoundsException here.
        int i = 0;
        while (i < statusArray.length) {
            this.statusCodeMap.put(statusArray[i], statusCodeArray[i]);
            i = i + 1;
        }
        StateListAdapter statusAdapter = new StateListAdapter(this, statusList, 0);
        this.statusSpinner.setAdapter(statusAdapter);
        this.calendar = Calendar.getInstance();
        this.currentYear = this.calendar.get(Calendar.YEAR);
        this.currentMonth = this.calendar.get(Calendar.MONTH);
        this.currentDay = this.calendar.get(Calendar.DAY_OF_MONTH);
        // Converts the zero-based Calendar.MONTH to one to twelve.
        this.currentMonth = currentMonth + 1;
        this.fromYear = this.currentYear;
        this.fromMonth = this.currentMonth;
        this.fromDay = this.currentDay;
        this.selectedDate = (this.currentDay + "/" + this.currentMonth + "/" + this.currentYear);
        this.fromDateView.setText(this.selectedDate);
        this.toDateView.setText(this.selectedDate);

        fromDateView.setOnClickListener(new AepsReportClickListener(this, 0));
        toDateView.setOnClickListener(new AepsReportClickListener(this, 1));

        // Traced: statusFilter still holds its initial "-1" here, which matches no case, so the
        // default branch keeps "-1". A value of "Pending" would become "4", and "Rejected" would
        // become "9".
        switch (statusFilter) {
            case "All Status":
                this.statusFilter = "-1";
                break;
            case "Pending":
                this.statusFilter = "4";
                break;
            case "Accepted":
                this.statusFilter = "1";
                break;
            case "Rejected":
                this.statusFilter = "9";
                break;
            default:
                this.statusFilter = "-1";
                break;
        }

        searchButton.setOnClickListener(new AepsReportClickListener(this, 2));



    }

    /**
     * super.onBackPressed runs first and finishes this screen. HomePage is then started with
     * "backpage" set to "report" and CLEAR_TOP.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(this, HomePage.class);
        i.putExtra("backpage", "report");
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    @Override
    public void onDestroy() {
        // The static views are cleared only while they still belong to this screen.
        if (fromDateView != null && fromDateView.getContext() == this) fromDateView = toDateView = null;
        super.onDestroy();
    }
}
