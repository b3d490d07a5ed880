/*
 * Records whom a TopupRequest is addressed to when a request-person button becomes checked. Mode 0
 * stores id "2" and "Admin"; any other mode stores id "1" and "Parent".
 */
package app.dashboard.listeners;

import android.widget.CompoundButton;

import com.mivavel.dashboard.TopupRequest;

/**
 * Request-person selection for {@link TopupRequest}.
 *
 * <ul>
 *   <li>{@code case 0} — "Admin" checked: sets requestToId="2", requestTo="Admin"</li>
 *   <li>{@code default} — "Parent" checked: sets requestToId="1", requestTo="Parent"</li>
 * </ul>
 */
public final class TopupRequestCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;
    public final TopupRequest topupRequest;

    public TopupRequestCheckedListener(TopupRequest topupRequest, int mode) {
        this.mode = mode;
        this.topupRequest = topupRequest;
    }

    /* ---- CompoundButton.OnCheckedChangeListener ---- */
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (this.mode) {
            case 0:
                // Unchecking does nothing, so the stored pair comes from the button checked most
                // recently. A button being cleared never resets it.
                if (isChecked) {
                    topupRequest.requestToId = "2";
                    topupRequest.requestTo = "Admin";
                }
                break;
            default:
                if (isChecked) {
                    topupRequest.requestToId = "1";
                    topupRequest.requestTo = "Parent";
                }
                break;
        }
    }
}
