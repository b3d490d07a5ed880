package A1;

import android.content.ClipDescription;
import android.net.Uri;

/** Content handed in by a keyboard (before API 25): a content URI, b its description, c an optional link URI. */
public final class l_2 {
    public final Uri a;
    public final ClipDescription b;
    public final Uri c;
    public final int kind;

    public l_2(Uri contentUri, ClipDescription description, Uri linkUri, int kind) {
        a = contentUri;
        b = description;
        c = linkUri;
        this.kind = kind;
    }
}
