package spinners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.solritra.dmrcmnmoneytransfer.DMRCMNBMTSend;

/**
 * Transfer-mode spinner of the DMR info dialog: the label is mapped to its mode code (modeMap),
 * kept in DMRCMNBMTSend.selectedType and saved in the screen's preferences.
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
        Object code = send.modeMap.get(String.valueOf(parent.getItemAtPosition(position)));
        try {
            DMRCMNBMTSend.selectedType = Integer.parseInt(String.valueOf(code).trim());
        } catch (NumberFormatException e) {
            DMRCMNBMTSend.selectedType = 0;
        }
        preferences.edit().putInt("selectedType", DMRCMNBMTSend.selectedType).apply();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
