package app.billing.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import java.util.HashMap;

import com.nornenix.NPEditeProfile;
import kotlin.jvm.internal.Ref;

/**
 * Device-type spinner of the profile confirmation dialog: the picked type selects the RD service
 * app package (from the type -> package map) that fingerprint capture is sent to.
 */
public final class StateSelectionListener implements AdapterView.OnItemSelectedListener {
    public final Ref.ObjectRef<Spinner> typeSpin;
    public final NPEditeProfile profile;
    public final HashMap<String, String> packageByType;

    public StateSelectionListener(Ref.ObjectRef<Spinner> typeSpin, NPEditeProfile profile, HashMap<String, String> packageByType) {
        this.typeSpin = typeSpin;
        this.profile = profile;
        this.packageByType = packageByType;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        profile.rdServicePackage = packageByType.get(String.valueOf(typeSpin.element.getSelectedItem()));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
