package i1;

import com.android.volley.toolbox.DiskBasedCache;
import java.io.File;

/** Response cache of the queue: Volley's disk cache in the directory its supplier names. */
public class Cache extends DiskBasedCache {
    public Cache(Object dirSupplier) {
        super(dirSupplier instanceof DiskBasedCache.FileSupplier ? (DiskBasedCache.FileSupplier) dirSupplier
                : () -> new File(System.getProperty("java.io.tmpdir"), "volley"));
    }
}
