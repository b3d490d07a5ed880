package content;

import android.content.ClipData;
import android.view.ContentInfo;

/** Read view of a received content payload (android.view.ContentInfo). */
public interface Observer {
    ContentInfo getContentInfo();

    ClipData getClip();

    int getFlags();

    int getSource();
}
