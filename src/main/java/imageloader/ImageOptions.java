package imageloader;

import android.view.Gravity;

/** How a loaded picture is fitted into its view. */
public class ImageOptions {
    public boolean centerCrop;
    public int gravity = Gravity.CENTER;
}
