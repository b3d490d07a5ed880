/*
 * Shares a link from NP_PaytmUPIActivity through the Android share chooser when a dialog button is
 * pressed. The link is held in a Ref.ObjectRef, and its element is read at click time, so the text
 * sent is whatever the reference holds then rather than at construction.
 */
package app.billing.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.nornenix.NP_PaytmUPIActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ShareLinkDialogListener implements DialogInterface.OnClickListener {
    public final Ref.ObjectRef<String> link;
    public final NP_PaytmUPIActivity activity;

    public ShareLinkDialogListener(Ref.ObjectRef<String> shareLink, NP_PaytmUPIActivity nP_PaytmUPIActivity) {
        this.link = shareLink;
        this.activity = nP_PaytmUPIActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Ref.ObjectRef<String> shareLink = this.link;
        Intrinsics.checkNotNullParameter(shareLink, "$link");
        NP_PaytmUPIActivity nP_PaytmUPIActivity = this.activity;
        Intrinsics.checkNotNullParameter(nP_PaytmUPIActivity, "this$0");
        // The dialog is dismissed before the chooser opens.
        dialogInterface.dismiss();
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        // A fixed line and a newline are prefixed to the link. A null element would appear as the
        // text null through string concatenation.
        intent.putExtra("android.intent.extra.TEXT", "UPI request created successfully \n" + shareLink.element);
        intent.setType("text/plain");
        // Wrapping the intent in a chooser with no custom title makes the user pick the receiving
        // app on each share.
        nP_PaytmUPIActivity.startActivity(Intent.createChooser(intent, null));
    }
}
