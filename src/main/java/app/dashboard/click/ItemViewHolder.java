/*
 * Holds one TextView reference, label, for a list row.
 */
package app.dashboard.click;

import android.widget.TextView;

public final class ItemViewHolder {

    public TextView label;
}
