/*
 * Lazily creates one shared loader whose two-thread pool runs the background decodes of the
 * requests it hands out. The load methods only build an ImageRequest; nothing is read until into()
 * is called.
 */
package imageloader;

import android.net.Uri;
import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Loads pictures (files, content URIs, drawables) into ImageViews off the main thread. */
public final class ImageLoader {
    private static ImageLoader instance;
    final ExecutorService executor = Executors.newFixedThreadPool(2);

    private ImageLoader() {
    }

    /**
     * Synchronized so that racing first calls create only one instance; get() calls it every time.
     */
    public static synchronized void initialize() {
        if (instance == null) {
            instance = new ImageLoader();
        }
    }

    public static ImageLoader get() {
        initialize();
        return instance;
    }

    public ImageRequest loadFile(File file) {
        return new ImageRequest(this, Uri.fromFile(file), 0);
    }

    /**
     * A null URI marks a drawable request, which into() sets directly without using the pool.
     */
    public ImageRequest loadResource(int resId) {
        return new ImageRequest(this, null, resId);
    }

    public ImageRequest load(Uri uri) {
        return new ImageRequest(this, uri, 0);
    }
}
