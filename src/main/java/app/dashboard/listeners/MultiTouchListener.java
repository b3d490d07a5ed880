package app.dashboard.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.ContactsContract;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.mivavel.dashboard.DTHOperatorCheck;
import com.mivavel.dashboard.LoginActivity;
import com.mivavel.dashboard.Postpaid;
import com.mivavel.dashboard.Prepaid;

// Touch listeners of several screens; kind selects the job:
//   0 = DTHOperatorCheck operator spinner: close the keyboard before the list opens
//   1 = LoginActivity password field: a tap on the right drawable shows/hides the password
//   2 = Postpaid number field, 3 = Prepaid mobile field: a tap on the right drawable opens the
//       contact picker, whose pick comes back to onActivityResult under request code 3.
public final class MultiTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public MultiTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // True when the touch is an ACTION_UP on the field's right compound drawable.
    private static boolean onRightDrawable(EditText field, MotionEvent event) {
        Drawable right = field.getCompoundDrawables()[2];
        return event.getAction() == MotionEvent.ACTION_UP && right != null
                && event.getRawX() >= field.getRight() - right.getBounds().width();
    }

    private static boolean pickContact(Activity screen, EditText field, MotionEvent event) {
        if (!onRightDrawable(field, event)) return false;
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
        screen.startActivityForResult(intent, 3);
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (kind) {
            case 0: {
                DTHOperatorCheck screen = (DTHOperatorCheck) target;
                InputMethodManager imm = (InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return false;
            }
            case 1: {
                EditText field = ((LoginActivity) target).passwordInput;
                if (!onRightDrawable(field, event)) return false;
                int cursor = field.getSelectionEnd();
                field.setTransformationMethod(field.getTransformationMethod() instanceof PasswordTransformationMethod
                        ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                if (cursor >= 0) field.setSelection(cursor);
                return true;
            }
            case 2:
                return pickContact((Postpaid) target, ((Postpaid) target).numberField, event);
            default:
                return pickContact((Prepaid) target, ((Prepaid) target).mobileField, event);
        }
    }
}
