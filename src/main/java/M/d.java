package M;

import android.net.Uri;
import android.os.Bundle;

/** Builder of a content item: a() builds it; d extras, e link URI, k flags. */
public interface d {
    g a();

    void d(Bundle extras);

    void e(Uri linkUri);

    void k(int flags);
}
