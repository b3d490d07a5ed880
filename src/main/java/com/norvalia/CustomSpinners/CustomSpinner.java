package com.norvalia.CustomSpinners;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

import app.spinner.DropdownAdapter;

/** Spinner that keeps its DropdownAdapter in adapter (ComplaintDialog fills it, then sets it). */
public class CustomSpinner extends AppCompatSpinner {
    public DropdownAdapter adapter;

    public CustomSpinner(Context context) { super(context); }

    public CustomSpinner(Context context, AttributeSet attrs) { super(context, attrs); }
}
