/*
 * Static calls onto the API 31 ContentInfo.Builder: f creates a builder from a clip and its
 * source, and k, l and m set flags, link URI and extras on that same builder before it is built.
 */
package M;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/** ContentInfo.Builder calls (API 31). */
public final class c_2 {
    private c_2() {}

    /**
     * The source int is passed through unchanged.
     */
    public static ContentInfo.Builder f(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void k(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void l(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    public static void m(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }
}
