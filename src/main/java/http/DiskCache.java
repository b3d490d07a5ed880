package http;

import java.io.File;

/** HTTP response cache of a client: OkHttp's disk cache in the given directory. */
public class DiskCache {
    public final okhttp3.Cache cache;

    public DiskCache(File directory, long maxSize) {
        this.cache = new okhttp3.Cache(directory, maxSize);
    }
}
