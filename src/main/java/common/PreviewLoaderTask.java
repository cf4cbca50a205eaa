package common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import app.keyboard.KeyboardListAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/** Loads a keyboard's preview from the assets into the cache, then tells the adapter. */
public final class PreviewLoaderTask extends AsyncTask<String, Void, Bitmap> {
    public final KeyboardListAdapter adapter;
    public final int width, height, id;
    public final Context context;
    public final Activity activity;
    public final String keyboardPrefix;
    public String key;

    public PreviewLoaderTask(KeyboardListAdapter adapter, int width, int height, Context context, Activity activity, String keyboardPrefix, int id) {
        this.adapter = adapter;
        this.width = width;
        this.height = height;
        this.context = context;
        this.activity = activity;
        this.keyboardPrefix = keyboardPrefix;
        this.id = id;
    }

    /** Decodes keyboardPrefix + key + ".png" and scales it to width x height. */
    @Override
    protected Bitmap doInBackground(String... keys) {
        key = keys[0];
        try (InputStream in = context.getAssets().open(keyboardPrefix + key + ".png")) {
            return Bitmap.createScaledBitmap(BitmapFactory.decodeStream(in), width, height, true);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** On the main thread: caches the preview and rebinds the rows, which now find it. */
    @Override
    protected void onPostExecute(Bitmap bitmap) {
        adapter.imageCache.put(key, bitmap);
        adapter.notifyDataSetChanged();
    }
}
