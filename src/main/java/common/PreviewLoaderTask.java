package common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import app.keyboard.KeyboardListAdapter;

/** Loads a keyboard's preview from the assets into the cache, then tells the adapter. */
public final class PreviewLoaderTask extends AsyncTask<String, Void, Bitmap> {
    public final KeyboardListAdapter adapter;
    public final int width, height, id;
    public final Context context;
    public final Activity activity;
    public final String keyboardPrefix;

    public PreviewLoaderTask(KeyboardListAdapter adapter, int width, int height, Context context, Activity activity, String keyboardPrefix, int id) {
        this.adapter = adapter;
        this.width = width;
        this.height = height;
        this.context = context;
        this.activity = activity;
        this.keyboardPrefix = keyboardPrefix;
        this.id = id;
    }

    @Override
    protected Bitmap doInBackground(String... keys) {
        return null;
    }
}
