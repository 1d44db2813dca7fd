/*
 * Decodes one PNG from the app's assets on a background thread, scales it to the requested size
 * and stores it in the shared ImageCache under the key it was given. Back on the main thread it
 * asks the adapter to rebind, so rows can pick up the bitmap from the cache.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;

import cache.ImageCache;

/**
 * Loads the preview assetDir/KEY.png, scaled to width x height, into the image cache and then
 * refreshes the adapter. A missing asset leaves the loading image in place.
 */
public final class PreviewLoadTask extends AsyncTask<String, Void, Bitmap> {
    public final RecyclerView.Adapter adapter;
    public final int width;
    public final int height;
    public final Context context;
    public final String assetDir;

    public PreviewLoadTask(RecyclerView.Adapter adapter, int width, int height, Context context, Activity activity, String assetDir, int mode) {
        this.adapter = adapter;
        this.width = width;
        this.height = height;
        this.context = context;
        this.assetDir = assetDir;
    }

    @Override
    protected final Bitmap doInBackground(String... keys) {
        // Only keys[0] is read, and the asset path is assetDir/keys[0].png; try-with-resources
        // closes the stream on both paths.
        try (InputStream in = context.getAssets().open(assetDir + "/" + keys[0] + ".png")) {
            Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(in), width, height, true);
            // The bitmap must be cached before onPostExecute runs, because the rebinding it
            // triggers reads the cache.
            ImageCache.getInstance().put(keys[0], bitmap);
            return bitmap;
        } catch (IOException e) {
            // A null result tells onPostExecute to skip the refresh.
            return null;
        }
    }

    @Override
    protected final void onPostExecute(Bitmap bitmap) {
        if (bitmap != null)
            adapter.notifyDataSetChanged();
    }
}
