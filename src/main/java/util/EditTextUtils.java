package util;

import android.widget.EditText;

public final class EditTextUtils {
    private EditTextUtils() {}

    /** Number of characters typed into the field. */
    public static int length(EditText field) {
        return field.getText().toString().length();
    }
}
