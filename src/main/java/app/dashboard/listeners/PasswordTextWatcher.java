/*
 * Watches password text as it changes and shows the pwd_validation alert whenever the current text
 * holds a rejected character; the text itself is never edited. Mode 0 rejects the single quote,
 * the double quote and the space, and any other mode uses the screen's forbiddenChars array. Only
 * onTextChanged has a body.
 */
package app.dashboard.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.norvalia.BasePage;
import com.mivavel.R;
import com.mivavel.dashboard.ChangePwd;

// TextWatcher implementations used by ChangePwd. "mode" selects the set of characters that
// are rejected in the typed text.
public final class PasswordTextWatcher implements TextWatcher {
    public final ChangePwd screen;

    public final int mode;

    public PasswordTextWatcher(ChangePwd screen, int mode) {
        this.mode = mode;
        this.screen = screen;
    }
    public final void afterTextChanged(Editable s) {
        switch (this.mode) {
            default:
        }
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (this.mode) {
            default:
        }
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.mode) {
            case 0:
                // The whole text is rescanned on each change, so the alert comes back on every
                // edit while a rejected character remains; for example, typing "a b" and then "a
                // bc" alerts twice.
                Boolean isfound = Boolean.valueOf(false);
                String strtext = s.toString();
                for (char c : new char[]{'\'', '\"', ' '}) {
                    if (strtext.contains(Character.toString(c))) {
                        isfound = Boolean.valueOf(true);
                    }
                }
                if (isfound.booleanValue()) {
                    BasePage.showAlertDialog(screen, R.drawable.error, screen.getResources().getString(R.string.pwd_validation));
                    return;
                }
                return;
            default:
                Boolean isfound2 = Boolean.valueOf(false);
                String strtext2 = s.toString();
                // forbiddenChars is read again on each change, so a new array set on the screen
                // applies from the next keystroke.
                char[] charListToBeChecked = screen.forbiddenChars;
                for (char c2 : charListToBeChecked) {
                    if (strtext2.contains(Character.toString(c2))) {
                        isfound2 = Boolean.valueOf(true);
                    }
                }
                if (isfound2.booleanValue()) {
                    BasePage.showAlertDialog(screen, R.drawable.error, screen.getResources().getString(R.string.pwd_validation));
                    return;
                }
                return;
        }
    }
}
