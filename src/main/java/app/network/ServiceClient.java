package app.network;

import android.content.Context;
import app.network.soap.SoapRequest;
import http.ClientBuilder;
import http.DiskCache;
import http.HttpClient;
import imageloader.ImageLoader;
import java.io.File;
import p1.HttpClientHolder;

/**
 * The app's settings that LoginActivity fills at start (service address, names, database), and the
 * entry of the builder client: each factory method starts a POST to the given URL (the call sites use
 * several names for it).
 */
public final class ServiceClient {
    /** The one service address; every endpoint is appended to it ("service.asmx", ...). */
    public static String baseUrl;
    public static String appName;
    public static String versionName;
    public static String dbName;
    public static int dbVersion;
    public static int iconResId;
    /** Icon of the app's bottom dialogs; 0 means the app icon (iconResId). */
    public static int dialogIcon;
    /** Prefix of the money-transfer preference keys. */
    public static final String keyPrefix = "com.mivavel";

    private ServiceClient() {
    }

    /** Sets up the shared client (disk cache in the app's cache dir) and the image loader, once. */
    public static synchronized void init(Context context) {
        if (HttpClientHolder.client == null) {
            ClientBuilder builder = new ClientBuilder();
            builder.cache = new DiskCache(new File(context.getApplicationContext().getCacheDir(), "cache_an"), 10485760);
            HttpClientHolder.client = new HttpClient(builder);
        }
        ImageLoader.initialize();
    }

    /**
     * The fixed "https://<host>.example/mRechargewsa/X.asmx" addresses in the code are placeholders of
     * the one service: they are sent to baseUrl + "X.asmx". Other URLs stay as they are.
     */
    public static String resolve(String url) {
        int at = url.indexOf("/mRechargewsa/");
        String host = at > 0 ? java.net.URI.create(url).getHost() : null;
        if (baseUrl == null || host == null || !host.endsWith(".example")) {
            return url;
        }
        return baseUrl + url.substring(at + "/mRechargewsa/".length());
    }

    public static SoapRequest post(String url) {
        return new SoapRequest(url);
    }

    public static SoapRequest createRequest(String url) {
        return new SoapRequest(url);
    }

    public static SoapRequest createSoapRequest(String url) {
        return new SoapRequest(url);
    }

    public static SoapRequest newRequest(String url) {
        return new SoapRequest(url);
    }

    public static SoapRequest create(String url) {
        return new SoapRequest(url);
    }

    public static SoapRequest postRequest(String url) {
        return new SoapRequest(url);
    }
}
