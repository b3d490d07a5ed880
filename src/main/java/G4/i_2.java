package G4;

import java.io.Closeable;
import java.io.IOException;

/** Stream helpers of the background parts. */
public final class i_2 {
    private i_2() {}

    /** Closes c if set; a failure is logged with message, not thrown. */
    public static void c(Closeable c, String message) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException e) {
            E4.c_2.c().l("Fabric", message, e);
        }
    }
}
