/*
 * Fills image views with bitmaps downloaded from their URLs, one new thread per download, and
 * keeps decoded bitmaps in a small memory cache for reuse. loadImage tags the view with its URL
 * first, so a download that finishes after the view was given another URL is dropped rather than
 * shown. clearCache empties the cache.
 */
package bd.com.cslsoft.clubmate.utility.imageupload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/** Loads gallery images from their URLs off the main thread into image views, keeping them in a memory cache. */
public class GalleryImageAdapter {
    /**
     * The capacity of 32 counts entries, not bytes, because sizeOf is not overridden; the least
     * recently used bitmap is evicted first.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<>(32);
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public void loadImage(String url, ImageView view) {
        view.setTag(url);
        Bitmap cached = cache.get(url);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) return;
                cache.put(url, bitmap);
                mainThread.post(() -> {
                    if (url.equals(view.getTag())) view.setImageBitmap(bitmap);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    public void clearCache() {
        cache.evictAll();
    }
}
