/*
 * Dispatches a dialog button press by the integer kind chosen at construction, and casts the
 * stored target to the type that kind expects. Kinds 0 and 3 open the system location-source
 * settings from two different credit-card screens. Kinds 1 and 2 dismiss the dialog and send a
 * session-close request from a home page, with a callback bound to that same page. Any other kind
 * passes a camera or gallery choice to an image-source callback.
 */
package app.dashboard.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.mivavel.dashboard.IPCreditCardActivity;
import com.nornenix.NPHomePage;
import com.nornenix.NPHomePage_test;
import com.nornenix.NPIPCreditCardActivity;

import app.billing.ui.HomePageCallback;
import app.billing.ui.HomePageTestCallback;
import app.functions.ImageSourceCallback;
import app.imagesource.ImageSource;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * kind selects the switch branch; target must match the cast that branch uses, or onClick
     * throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object target = this.target;
        switch (kind) {
            case 0: {
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                ((IPCreditCardActivity) target).startActivity(intent);
                return;
            }
            case 1: {
                NPHomePage page = (NPHomePage) target;
                dialog.dismiss();
                page.sendRequest("<REQTYPE>NPWASC</REQTYPE>", "NPWA_SessionClose", page, new HomePageCallback(page, 0));
                return;
            }
            case 2: {
                NPHomePage_test page = (NPHomePage_test) target;
                dialog.dismiss();
                page.sendRequest("<REQTYPE>NPWASC</REQTYPE>", "NPWA_SessionClose", page, new HomePageTestCallback(page, 0));
                return;
            }
            case 3: {
                Context context = (NPIPCreditCardActivity) target;
                context.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                return;
            }
            default: {
                ImageSourceCallback callback = (ImageSourceCallback) target;
                // Item index 0 picks camera; any other value, including the negative button
                // constants, picks gallery.
                callback.invoke(which == 0 ? ImageSource.CAMERA : ImageSource.GALLERY);
                return;
            }
        }
    }
}
