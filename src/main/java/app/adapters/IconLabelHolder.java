/*
 * Holds the icon image view and text label of one list row.
 */
package app.adapters;

import android.widget.ImageView;
import android.widget.TextView;

public final class IconLabelHolder {
    public ImageView icon;
    public TextView label;
}
