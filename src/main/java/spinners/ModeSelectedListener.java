package spinners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.solritra.dmrcmnmoneytransfer.DMRCMNBMTSend;

/**
 * Device-type spinner of the DMR e-KYC dialog: the label is mapped to its RD service app's package
 * (modeMap), which the fingerprint capture asks for; the position is kept in
 * DMRCMNBMTSend.selectedType and saved in the screen's preferences.
 */
public final class ModeSelectedListener implements AdapterView.OnItemSelectedListener {
    public final DMRCMNBMTSend send;
    public final SharedPreferences preferences;

    public ModeSelectedListener(DMRCMNBMTSend send, SharedPreferences preferences) {
        this.send = send;
        this.preferences = preferences;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        send.rdServicePackage = String.valueOf(send.modeMap.get(String.valueOf(parent.getItemAtPosition(position))));
        DMRCMNBMTSend.selectedType = position;
        preferences.edit().putInt("selectedType", DMRCMNBMTSend.selectedType).apply();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
