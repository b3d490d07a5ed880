package p1;

import android.graphics.Bitmap;
import android.util.LruCache;

/** In-memory picture cache shared by the image loader, sized in bytes (an eighth of the heap). */
public class ImageCache extends LruCache<String, Bitmap> {
    public static ImageCache instance;
    public static int maxSize = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8);

    public ImageCache() {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }
}
