package app.billing.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.TextView;

/** Views of the NP utility complaint dialog, cleared once the complaint is registered. */
public final class DataSyncTaskHolder {
    public Context context;
    public Dialog dialog;
    public TextView complaintInput;
    public TextView remarkInput;
    public AdapterView typeSpinner;
}
