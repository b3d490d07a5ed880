package R;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/** Content handed in by a keyboard (API 25+), kept in the platform InputContentInfo a. */
public final class f_2 {
    public final InputContentInfo a;

    public f_2(Uri contentUri, ClipDescription description, Uri linkUri) {
        a = new InputContentInfo(contentUri, description, linkUri);
    }
}
