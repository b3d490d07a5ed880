/*
 * Caches one row's icon and label views; ImageListAdapter mode 0 keeps one as each row's tag.
 */
package app.adapters;

import android.widget.ImageView;
import android.widget.TextView;

public final class ImageTextHolder {
    public ImageView icon;
    public TextView label;
}
