/*
 * Sets up process-wide services when the app process starts: an HTTP client with a disk cache and
 * fixed timeouts, an image loader and image cache, activity lifecycle tracking and a default crash
 * handler. A static reference to itself lets other code reach the Volley-style request queue
 * through getInstance. getRequestQueue builds that queue on first use and starts one cache
 * dispatcher thread and one thread per network dispatcher slot. addToRequestQueue registers a
 * request with the queue and then hands it to either the cache queue or the network queue.
 * currentActivity follows resume and pause, so it holds the foreground activity or null.
 */
package com.norvalia;

import A1.RequestQueue;

import E4.Lib;

import crash.CrashHandler;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.C_2;

import app.dashboard.listeners.ResponseHandler;

import h1.CacheDispatcher;
import h1.NetworkDispatcher;

import h4.EnrollCallback;

import i1.Cache;
import app.network.volley.VolleyRequest;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import p1.HttpClientHolder;
import p1.ImageCache;
import imageloader.ImageLoader;

import http.ClientBuilder;
import http.DiskCache;
import http.HttpClient;

import logging.ErrorLogger;

public class AppController extends Application implements Application.ActivityLifecycleCallbacks{

    public static final String TAG = AppController.class.getSimpleName();
    public RequestQueue requestQueue;
    /**
     * Assigned in onCreate, so getInstance returns null if it is called before the application has
     * been created.
     */
    public static AppController instance;
    /**
     * Set on each resume and cleared on each pause, so it is null whenever no activity is in the
     * foreground.
     */
    public Activity currentActivity;

    public static synchronized AppController getInstance() {
        return instance;
    }
    /* Network request queue */
    public final void addToRequestQueue(VolleyRequest req, String tag) {
        // TextUtils.isEmpty treats both null and "" as empty, so an untagged request is tagged
        // with the class's simple name, "AppController".
        req.tag = TextUtils.isEmpty(tag) ? TAG : tag;
        RequestQueue queue = getRequestQueue();
        req.requestQueue = queue;
        // The set is locked on itself so that adds from several threads cannot corrupt it.
        synchronized ((HashSet) queue.currentRequests) {
            ((HashSet) queue.currentRequests).add(req);
        }
        // Each request takes the next value of the shared counter, which gives requests a strictly
        // increasing order of enqueueing.
        req.sequence = queue.sequenceGenerator.incrementAndGet();
        req.addMarker("add-to-queue");
        queue.onRequestQueued();
        // Requests that may not be cached go straight to the network
        if (!req.shouldCache) {
            ((PriorityBlockingQueue) queue.networkQueue).add(req);
        } else {
            ((PriorityBlockingQueue) queue.cacheQueue).add(req);
        }
    }

    /**
     * Synchronized so that two threads calling at once cannot both build a queue and start two
     * sets of dispatcher threads.
     */
    public final synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            Context applicationContext = getApplicationContext();
            EnrollCallback network = new EnrollCallback(new C_2(10));
            Context applicationContext2 = applicationContext.getApplicationContext();
            EnrollCallback cacheDirSupplier = new EnrollCallback(3, applicationContext2);
            // The queue gets a disk Cache and the network object, and both are passed on to every
            // dispatcher started below.
            RequestQueue queue = new RequestQueue(new Cache(cacheDirSupplier), network);

            // Stop any running dispatchers before starting new ones
            CacheDispatcher runningCacheDispatcher = (CacheDispatcher) queue.cacheDispatcher;
            // A queue built just above has normally not started any threads yet, but any
            // dispatcher already present is stopped so its thread does not keep running beside the
            // new one.
            if (runningCacheDispatcher != null) {
                runningCacheDispatcher.quit();
            }
            for (NetworkDispatcher runningDispatcher : queue.networkDispatchers) {
                if (runningDispatcher != null) {
                    runningDispatcher.quitRequested = true;
                    runningDispatcher.interrupt();
                }
            }
            Thread cacheDispatcher = new CacheDispatcher((PriorityBlockingQueue) queue.cacheQueue,
                    (PriorityBlockingQueue) queue.networkQueue, queue.cache,
                    queue.delivery);
            queue.cacheDispatcher = cacheDispatcher;
            cacheDispatcher.start();
            // Starts one network dispatcher for each slot in the array, so the array length set by
            // RequestQueue decides how many requests can go to the network at once.
            for (int i2 = 0; i2 < queue.networkDispatchers.length; i2++) {
                NetworkDispatcher networkDispatcher = new NetworkDispatcher((PriorityBlockingQueue) queue.networkQueue,
                        (EnrollCallback) queue.network, queue.cache, queue.delivery);
                queue.networkDispatchers[i2] = networkDispatcher;
                networkDispatcher.start();
            }
            // The field is assigned only after all threads are running, so later calls return this
            // queue without building another one.
            requestQueue = queue;
        }
        return requestQueue;
    }
    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        new Handler(AppController.getInstance().getMainLooper());

        Lib.init(this, new ErrorLogger());
        Context context = getApplicationContext().getApplicationContext();

        // HTTP client with a 10 MB disk cache and 60 second timeouts
        ClientBuilder builder = new ClientBuilder(new HttpClient());
        // 10485760 bytes is 10 × 1024 × 1024, stored in a "cache_an" folder inside the app's cache
        // directory.
        builder.cache = new DiskCache(new File(context.getCacheDir(), "cache_an"), 10485760);
        builder.internalCache = null;
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(60L, unit);
        builder.readTimeout(60L, unit);
        builder.writeTimeout(60L, unit);
        HttpClientHolder.client = new HttpClient(builder);
        ImageLoader.initialize();

        //*****   ImageCache implementation
        if (ImageCache.instance == null) {
            synchronized (ImageCache.class) {
                if (ImageCache.instance == null) {
                    if (ImageCache.maxSize > 0) {
                        new LinkedHashMap<>(0, 0.75F, true);
                        ImageCache imageCache = new ImageCache();
                        new HashMap<>();
                        new HashMap<>();
                        new Handler(Looper.getMainLooper());
                        new BitmapFactory.Options();
                        ImageCache.instance = imageCache;
                    } else {
                        throw new IllegalArgumentException("maxSize <= 0");
                    }
                }
            }
        }

        // Registers this object so that the lifecycle methods below receive callbacks for every
        // activity in the app.
        registerActivityLifecycleCallbacks(this);

        /* Catch crashed log from the application unexpected crash */
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public final void onActivityCreated(final Activity activity, final Bundle bundle) {

    }

    @Override
    public final void onActivityStarted(final Activity activity) {

    }

    @Override
    public final void onActivityResumed(final Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityPaused(final Activity activity) {
        currentActivity = null;
    }

    @Override
    public final void onActivityStopped(final Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(final Activity activity, final Bundle bundle) {

    }

    @Override
    public final void onActivityDestroyed(final Activity activity) {
    }

}
