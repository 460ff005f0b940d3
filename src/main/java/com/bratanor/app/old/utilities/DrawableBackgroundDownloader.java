/*
 * Loads drawables from URLs into ImageViews on a two-thread pool and keeps the results in a memory
 * cache. loadDrawable records the last URL each view asked for. It then shows a cached drawable at
 * once, or shows the default and submits a DrawableDownloadTask with a DrawableLoadCallback, while
 * cacheDrawable fills the cache. The cache holds soft references by URL, plus a bounded list of
 * strong references that keeps recent drawables from being reclaimed early.
 */
package com.bratanor.app.old.utilities;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import imageloader.DrawableDownloadTask;
import imageloader.DrawableLoadCallback;

public class DrawableBackgroundDownloader {


    public static int MAX_CACHE_SIZE = 25;
    public final Map<String, SoftReference<Drawable>> drawableCache = new HashMap<String, SoftReference<Drawable>>();
    public final LinkedList<Drawable> strongDrawables = new LinkedList<Drawable>();
    public final Map<ImageView, String> viewUrls = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

    public int THREAD_POOL_SIZE = 2;
    public ExecutorService executor = Executors.newFixedThreadPool(THREAD_POOL_SIZE);

    /**
     * The new pool is installed before the old one is shut down, so loads submitted in between
     * still find a live executor; shutdownNow interrupts downloads already running.
     */
    public void Reset() {
        ExecutorService oldEx = executor;
        executor = Executors.newFixedThreadPool(THREAD_POOL_SIZE);
        oldEx.shutdownNow();

        if (strongDrawables != null)
            strongDrawables.clear();
        if (drawableCache != null)
            drawableCache.clear();
        if (viewUrls != null)
            viewUrls.clear();

    }

    public DrawableBackgroundDownloader() {
    }

    public final InputStream openStream(String urlString) throws IOException {
        URL url = new URL(urlString);
        // The connection is wrapped for Firebase Performance monitoring, and the HTTP cache is
        // bypassed for every request.
        URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
        connection.setUseCaches(false);
        connection.connect();
        InputStream response = connection.getInputStream();
        return response;
    }


    public final synchronized void cacheDrawable(String urlString, Drawable drawable) {
        // Once the list holds more than MAX_CACHE_SIZE entries (26 with the default 25), the
        // oldest MAX_CACHE_SIZE / 2 = 12 are dropped; their soft map entries remain usable until
        // collected.
        if (strongDrawables.size() > MAX_CACHE_SIZE) {
            strongDrawables.subList(0, MAX_CACHE_SIZE / 2).clear();
        }
        strongDrawables.addLast(drawable);
        drawableCache.put(urlString, new SoftReference<Drawable>(drawable));
    }

    public void loadDrawable(final String urlString, final ImageView imageView,
                             final Drawable defaultDrawable) {
        viewUrls.put(imageView, urlString);
        Drawable drawable = null;
        if (drawableCache.containsKey(urlString)) {
            // The soft reference may already be cleared and yield null, which falls through to a
            // fresh download.
            drawable = drawableCache.get(urlString).get();
        }
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setImageDrawable(defaultDrawable);
            DrawableLoadCallback callback = new DrawableLoadCallback(this, imageView, urlString, defaultDrawable);
            executor.submit(new DrawableDownloadTask(this, urlString, imageView, callback));
        }
    }

}
