/*
 * Handles clicks on the two buttons of TopupFragment, told apart by mode. Mode 0 copies the
 * remarks text into fragment.amount and sends the request with status "9". Any other mode sends
 * the stored values again with status "1".
 */
package app.dashboard.listeners;

import android.view.View;

 public final class TopupButtonClickListener implements View.OnClickListener {
     public final int mode;
     public final TopupFragment fragment;

     public TopupButtonClickListener(TopupFragment fragment, int mode) {
         this.mode = mode;
         this.fragment = fragment;
     }

     @Override
     public final void onClick(View v) {
         switch (mode) {
             case 0:
                 TopupFragment topupFragment0 = fragment;
                 // amount is refreshed from the input only on this path, before the request is
                 // sent.
                 topupFragment0.amount = topupFragment0.remarksInput.getText().toString();
                 topupFragment0.sendTopupRequest(topupFragment0.topValue, topupFragment0.bottomValue, topupFragment0.amount, "9");
                 break;
             default:
                 TopupFragment topupFragment1 = fragment;
                 // The input is not read again here, so amount carries whatever value was last
                 // assigned to that field.
                 topupFragment1.sendTopupRequest(topupFragment1.topValue, topupFragment1.bottomValue, topupFragment1.amount, "1");
                 break;
         }
     }
 }
