package app.dashboard.listeners;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;

import com.norvalia.BasePage;
import com.mivavel.R;
import com.mivavel.dashboard.PrepaidOperatorCheck;
import com.mivavel.dashboard.ViewPlans;

// OnTouchListener implementations used by PrepaidOperatorCheck.
// "mode" selects the listener body:
//   case 0 = mobile field (open the contact picker on a tap on the right drawable)
//   case 1 = amount field (open the plans screen on a tap on the right drawable)
//   default = move the focus to the amount field and let the touch pass through.
public final class PrepaidTouchListener implements View.OnTouchListener {
    /**
     * The screen whose fields, spinner and plan link the listener reads on each touch.
     */
    public final PrepaidOperatorCheck screen;

    public final int mode;

    public PrepaidTouchListener(PrepaidOperatorCheck screen, int mode) {
        this.mode = mode;
        this.screen = screen;
    }
    /**
     * Only action 1 (ACTION_UP) is acted on, so a drag or the initial down never opens a screen.
     * Index 2 of getCompoundDrawables() is the right drawable. A touch counts as on it when its
     * raw x lies within the drawable's width of the field's right edge. For example, right 1080
     * and width 64 match x >= 1016.
     */
    public final boolean onTouch(View v, MotionEvent event) {
        switch (this.mode) {
            case 0:
                if (event.getAction() == 1 && event.getRawX() >= screen.mobileField.getRight() - screen.mobileField.getCompoundDrawables()[2].getBounds().width()) {
                    Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    contactPickerIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                    // The picked contact comes back to the screen's onActivityResult under request
                    // code 3.
                    screen.startActivityForResult(contactPickerIntent, 3);
                    return true;
                }
                return false;
            case 1:
                if (event.getAction() == 1 && event.getRawX() >= screen.amountField.getRight() - screen.amountField.getCompoundDrawables()[2].getBounds().width()) {
                    // With no plan link, position 0 of the spinner is treated as no operator
                    // chosen, and the message says so. Otherwise it reports that no link exists.
                    if (screen.planUrl == null || screen.planUrl.isEmpty()) {
                        String str;
                        PrepaidOperatorCheck chooser = screen;
                        if (chooser.operatorSpinner.getSelectedItemPosition() > 0) {
                            str = "URL Not Available";
                        } else {
                            str = screen.getResources().getString(R.string.select_operator);
                        }
                        BasePage.showAlertDialog(screen, R.drawable.error, str);
                    } else {
                        Intent intent = new Intent(screen, ViewPlans.class);
                        intent.putExtra("link", screen.planUrl);
                        screen.startActivity(intent);
                    }
                    // Returning true consumes the tap, so the field gets no further handling of
                    // this event.
                    return true;
                }
                return false;
            default:
                // Returning false lets the field still handle the touch normally after the focus
                // moves.
                screen.amountField.requestFocus();
                return false;
        }
    }
}
