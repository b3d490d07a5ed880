/*
 * Shows Constants.rechargeList in a list inside a dialog titled "Recharges", with two buttons
 * handled by DialogButtonClickListener. onCreateView inflates the layout, attaches a
 * TransactionListAdapter and looks up the buttons. onActivityCreated runs afterwards, when the
 * buttons are already assigned, and wires mode 0 to the submit button and mode 1 to the close
 * button.
 */
package app.billpay;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import app.adapters.TransactionListAdapter;
import tasks.Constants;

// DialogFragment listing recharges; one button starts a new request for them, the other closes the dialog
public final class RechargeListDialog extends DialogFragment {

    public ListView listView;
    public Button closeButton;
    public Button submitButton;

    public RechargeListDialog() {}

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        submitButton.setOnClickListener(new DialogButtonClickListener(this, 0));
        closeButton.setOnClickListener(new DialogButtonClickListener(this, 1));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.recharge_list_dialog, null, false);
        listView = (ListView) dialogView.findViewById(R.id.v_2b0);
        // The static Constants.rechargeList is read once here, when the view is created, so it
        // should be filled before the dialog is shown.
        TransactionListAdapter adapter = new TransactionListAdapter(getActivity(), Constants.rechargeList, 0);
        listView.setAdapter(adapter);
        getDialog().setTitle("Recharges");
        closeButton = (Button) dialogView.findViewById(R.id.closeButton);
        submitButton = (Button) dialogView.findViewById(R.id.v_d4);
        return dialogView;
    }

    /**
     * The int argument is ignored, so this builds the same dialog as the no-argument constructor.
     */
    public RechargeListDialog(int i) {}
}
