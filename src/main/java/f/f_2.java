package f;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** The app's alert builder (stand-in for appcompat's AlertDialog.Builder, which it extends). */
public class f_2 extends AlertDialog.Builder {
    public f_2(Context context) {
        super(context);
    }
}
