/*
 * into() picks the path for a picture. A drawable is set at once, and a cached bitmap under the
 * request's key is shown at once. Otherwise the placeholder is shown, decode runs on the loader's
 * pool, and the result is posted back to the view. The view's tag holds the key of its latest
 * request, so a late result for a reused view is dropped. When fitting to the view, decode opens
 * the URI twice: once to read the bounds, once to decode.
 */
package imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;
import java.io.InputStream;
import p1.ImageCache;

/**
 * One picture to show: shows the placeholder, decodes the file or content URI in the background
 * (scaled down to the view when fitToView), keeps it in ImageCache and sets it on the view, or the
 * error drawable when it cannot be read. Drawables are set directly.
 */
public class ImageRequest {
    private final ImageLoader loader;
    private final Uri uri;
    private final int resId;
    public final ImageOptions options = new ImageOptions();
    public boolean noFade;
    public boolean setPlaceholder = true;
    public boolean fitToView;
    public int placeholderResId;
    public int errorResId;

    ImageRequest(ImageLoader loader, Uri uri, int resId) {
        this.loader = loader;
        this.uri = uri;
        this.resId = resId;
    }

    public ImageRequest placeholder(int resId) {
        placeholderResId = resId;
        return this;
    }

    public ImageRequest error(int resId) {
        errorResId = resId;
        return this;
    }

    public void into(ImageView view) {
        if (options.centerCrop) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        if (uri == null) {
            // Clearing the tag makes any pending decode for this view discard its result.
            view.setTag(null);
            view.setImageResource(resId);
            return;
        }
        // With fitToView the key includes the view size, so each fitted size is cached separately.
        // For example, a 200x100 view gives "<uri>#200x100". A view that has not been laid out
        // gives #0x0, and decode then skips scaling.
        String key = uri + (fitToView ? "#" + view.getWidth() + "x" + view.getHeight() : "");
        view.setTag(key);
        // Without an ImageCache nothing is read or stored, and every call decodes again.
        Bitmap cached = ImageCache.instance != null ? ImageCache.instance.get(key) : null;
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        if (setPlaceholder && placeholderResId != 0) {
            view.setImageResource(placeholderResId);
        }
        Context context = view.getContext().getApplicationContext();
        // Size and application context are read here on the main thread; the worker uses only
        // these captured values.
        int width = view.getWidth(), height = view.getHeight();
        loader.executor.execute(() -> {
            Bitmap bitmap = decode(context, width, height);
            if (bitmap != null && ImageCache.instance != null) {
                ImageCache.instance.put(key, bitmap);
            }
            view.post(() -> {
                // A newer into() on this view has changed the tag, so this result is dropped
                // rather than replacing the newer picture; it was still cached above.
                if (!key.equals(view.getTag())) {
                    return;
                }
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                } else if (errorResId != 0) {
                    view.setImageResource(errorResId);
                }
            });
        });
    }

    private Bitmap decode(Context context, int width, int height) {
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            if (fitToView && width > 0 && height > 0) {
                opts.inJustDecodeBounds = true;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    BitmapFactory.decodeStream(in, null, opts);
                }
                int sample = 1;
                // Doubles the sample while a further halving still covers the view in both sizes,
                // so the decoded bitmap stays at least as large as the view. Example: a 4000x3000
                // picture for a 900x600 view gives sample 4 (1000x750), because 8 would give
                // 500x375.
                while (opts.outWidth / (sample * 2) >= width && opts.outHeight / (sample * 2) >= height) {
                    sample *= 2;
                }
                // Fresh options clear inJustDecodeBounds so that the second pass really decodes
                // pixels.
                opts = new BitmapFactory.Options();
                opts.inSampleSize = sample;
            }
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, opts);
            }
        } catch (Exception e) {
            // Any failure, such as an unreadable URI, returns null, which leads to the error
            // drawable when one is set.
            return null;
        }
    }
}
