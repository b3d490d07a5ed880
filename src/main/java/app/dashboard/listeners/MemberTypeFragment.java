/*
 * A dialog that lists four member types. Tapping one writes its code to the static
 * Enquiry.enquiryStatus, shows its name in Enquiry.resultLabel and closes the dialog. onCreateView
 * inflates the view and finds typeList, and onActivityCreated binds the adapter to it, so the view
 * must exist before the list is filled.
 */
package app.dashboard.listeners;

import com.mivavel.R;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mivavel.dashboard.Enquiry;

public final class MemberTypeFragment extends DialogFragment
        implements AdapterView.OnItemClickListener {
    /**
     * This order sets both the rows shown and the position that onItemClick uses to look up the
     * choice.
     */
    public final String[] types = {"Super Distributor", "Distributor", "Retailer", "End User"};
    public ListView typeList;

    @Override
    public final View onCreateView(LayoutInflater arg0, ViewGroup arg1,
            Bundle arg2) {
        // Inflated without a parent, because the dialog supplies its own window.
        View view = arg0.inflate(R.layout.choice_dialog, null,
                false);
        typeList = view.findViewById(R.id.typeList);
        getDialog().setTitle("Memebr Type");

        return view;
    }

    @Override
    public final void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_1, types);
        typeList.setAdapter(adapter);
        // The fragment itself handles the clicks, so onItemClick receives the row position within
        // types.
        typeList.setOnItemClickListener(this);
    }

    @Override
    public final void onItemClick(
            AdapterView<?> arg0, View arg1, int position, long arg3) {
        // Codes "1" to "4" follow the order of types. Every entry has a case, so enquiryStatus is
        // always set here.
        switch (types[position]) {
            case "Super Distributor":
                Enquiry.enquiryStatus = "1";
                break;
            case "Distributor":
                Enquiry.enquiryStatus = "2";
                break;
            case "Retailer":
                Enquiry.enquiryStatus = "3";
                break;
            case "End User":
                Enquiry.enquiryStatus = "4";
                break;
        }
        // resultLabel is a static view on Enquiry. It must be set before this dialog is
        // clicked, or this line throws.
        Enquiry.resultLabel.setText(types[position]);
        // The dialog closes only after both static fields on Enquiry have been written.
        getDialog().dismiss();
    }
}
