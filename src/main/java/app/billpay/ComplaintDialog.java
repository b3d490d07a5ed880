/*
 * Shows a dialog with a title, a message, a spinner of complaint remarks and a submit button. The
 * two-argument constructor keeps the texts both in fields and in the fragment's arguments, and
 * onCreate reads them back from the arguments. onCreateView inflates the layout and fills the
 * spinner. onActivityCreated runs after the views exist, so it writes the texts and attaches the
 * listeners. A SpinnerSelectionListener in mode 0 writes the chosen remark into selectedRemark. A
 * ButtonClickListener in mode 1 is given this fragment for the submit button.
 */
package app.billpay;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.norvalia.CustomSpinners.CustomSpinner;

import app.spinner.DropdownAdapter;

// DialogFragment for raising a complaint about a recharge; the remark is chosen from a spinner
public final class ComplaintDialog
        extends DialogFragment {

    public Context context;
    public String title;
    public String message;
    /**
     * This stays an empty string, not null, until a remark other than the placeholder is chosen.
     * Choosing the placeholder again keeps the previous remark.
     */
    public String selectedRemark = "";
    public TextView titleView;
    public TextView messageView;
    public Button submitButton;
    public CustomSpinner remarkSpinner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments outlive the screen, so a dialog the system re-creates keeps its texts.
        context = getActivity();
        title = getArguments().getString("title");
        message = getArguments().getString("message");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These views are assigned in onCreateView, which the framework calls before
        // onActivityCreated, so they are set by this point.
        titleView.setText(title);
        messageView.setText(message);
        submitButton.setOnClickListener(new ButtonClickListener(1, this));
        remarkSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(0, this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent and attachToRoot false returns the layout root itself,
        // which the DialogFragment places inside its dialog.
        View rootView = inflater.inflate(R.layout.complaint_dialog, null, false);
        titleView = rootView.findViewById(R.id.v_554);
        messageView = rootView.findViewById(R.id.messageView);
        submitButton = rootView.findViewById(R.id.btnDone);
        remarkSpinner = rootView.findViewById(R.id.remarkSpinner);
        getDialog().setTitle("Complaint");
        String[] remarkDefaults = {"Customer Not Get Balance", "Wrong Operator Recharge", "Wrong Sub ID Recharge",
                "Wrong Number Recharge", "Wrong Amount Recharge", "Late Recharge Success", "Wrong Benefit Recharge",
                "Double Recharge Success"};
        CustomSpinner remarkWidget = remarkSpinner;
        // The adapter is kept in the spinner's adapter field and also set on the spinner. The
        // placeholder lands at position 0, and the eight remarks take positions 1 to 8.
        remarkWidget.adapter = new DropdownAdapter(remarkWidget.getContext(), android.R.layout.simple_spinner_dropdown_item);
        // This text must match exactly the string that SpinnerSelectionListener compares against.
        // Otherwise the placeholder would be stored as a remark.
        remarkWidget.adapter.add("--- Select Remark ---");
        remarkWidget.adapter.addAll(remarkDefaults);
        remarkWidget.setAdapter(remarkWidget.adapter);
        return rootView;
    }

    public ComplaintDialog(Context context, String title, String message) {
        this.context = context;
        this.title = title;
        this.message = message;
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        setArguments(args);
    }

    /** Used by the system to re-create the dialog with its screen. */
    public ComplaintDialog() {
    }
}
