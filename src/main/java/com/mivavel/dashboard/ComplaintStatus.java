/*
 * Builds the complaint-status query screen: a date text view, a remarks field, a confirmation
 * checkbox and a submit button. The chosen date lives in the static selectedDay, selectedMonth and
 * selectedYear, which onCreate seeds with today's date. dateTextView is also static, so code
 * outside the activity can reach it. One ComplaintStatusClickListener class handles both the date
 * view (code 0) and submit (code 1), and onDestroy clears the static view reference.
 */
package com.mivavel.dashboard;

import androidx.core.view.GravityCompat;
import crash.CrashHandler;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.internal.clearcut.X;
import com.google.android.gms.internal.measurement.E1_2;
import com.google.android.gms.internal.measurement.c2_2;

import app.dashboard.listeners.ComplaintStatusClickListener;

import java.util.Calendar;

public class ComplaintStatus extends BaseActivity {
    public Calendar calendar;
    public DatePickerDialog datePickerDialog;
    public static int selectedDay;
    public static int selectedMonth;
    public static int selectedYear;

    public static TextView dateTextView;
    public Button submitButton;
    public EditText remarksEdit;
    public CheckBox confirmCheckBox;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complaintstatus);

        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }

        E1_2 actionBar = getActionBarCompat();
        actionBar.K(new ColorDrawable(getColor(R.color.colorPrimaryDark)));
        X.o("<font color='#FFFFFF'>", getResources().getString(R.string.complaint_status), "</font>", actionBar);

        submitButton = findViewById(R.id.cstsubmit);
        remarksEdit = findViewById(R.id.csremarks);
        dateTextView = findViewById(R.id.openingdate);
        confirmCheckBox = findViewById(R.id.correct);
        // Starts unchecked on every creation, whatever the layout default is.
        confirmCheckBox.setChecked(false);

        calendar = Calendar.getInstance();
        selectedYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to store a month from 1 to 12; March is
        // stored as 2 + 1 = 3.
        selectedMonth = calendar.get(Calendar.MONTH) + 1;
        selectedDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Code 0 makes the listener handle the date view; code 1 below handles submit.
        dateTextView.setOnClickListener(new ComplaintStatusClickListener(ComplaintStatus.this,0));


        submitButton.setOnClickListener(new ComplaintStatusClickListener(ComplaintStatus.this,1));

    }

    @Override
    public void onDestroy() {
        // Clears the static only while it still points at this activity's own view, so a newer
        // ComplaintStatus that has set dateTextView keeps its reference. It also stops the static
        // holding a destroyed screen's view.
        if (dateTextView != null && dateTextView == findViewById(R.id.openingdate)) {
            dateTextView = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            finish();
            Intent in = new Intent(ComplaintStatus.this, HomePage.class);
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Equal values choose homepage; only c2_2.u below c2_2.v gives homepage1.
        int menuResId = c2_2.u >= c2_2.v ? R.menu.homepage : R.menu.homepage1;
        inflater.inflate(menuResId, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, handled or not.
        if (item.getItemId() == R.id.logout) {
            BaseActivity.logout(this);
        } else if (item.getItemId() == R.id.homepage) {
            openPaymentScreen(this);
        }
        return true;
    }
}
