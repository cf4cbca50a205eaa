/*
 * Shows one row per keyboard number in a RecyclerView. Each row is a vertical LinearLayout with a
 * preview image above a label, built in code at sizes derived from width and height. Binding looks
 * up a bitmap under the key "<number>_keyboard" in the ImageCache. On a miss it shows a loading
 * drawable and starts a PreviewLoaderTask that is given this adapter, the preview size and
 * keyboardPrefix. The label names the keyboard and marks the one SettingsStore reports as applied,
 * and the row is tagged with its number. The two variants differ only in holder class and the
 * label's top padding.
 */
package app.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lw.pioneeringlauncher.Launcher;
import com.lw.pioneeringlauncher.R;

import util.DeviceUtils;
import common.PreviewLoaderTask;
import util.SettingsStore;
import imagecache.ImageCache;
import keyboardpreview.KeyboardPreviewHolder;
import recycler.ItemAdapter;
import recycler.ItemHolder;

import java.util.ArrayList;

/**
 * RecyclerView adapter over keyboardNumbers. Its elements must be Integer keyboard numbers, because
 * binding unboxes them with an int cast. variant picks the holder type: 1 gives
 * KeyboardPreviewHolder, while 0 and every other value give KeyboardItemHolder.
 */
public final class KeyboardListAdapter extends ItemAdapter {
    public final Activity activity;
    public final Context context;
    public final ImageCache imageCache;
    public final int width, height;
    public final ArrayList keyboardNumbers;
    public final SettingsStore settings;
    public final String textColor, keyboardPrefix;
    public final int textSize, variant;
    public final Typeface typeface;

    /**
     * Both branches assign the same fields. The cache instance is fetched and init is called on
     * every construction.
     */
    public KeyboardListAdapter(Launcher context, Launcher activity, int width, int height, ArrayList keyboardNumbers, String keyboardPrefix, String textColor, int textSize, Typeface typeface, SettingsStore settings, int variant) {
        this.variant = variant;
        switch (variant) {
            case 0:
            default:
                this.activity = activity;
                this.context = context;
                this.width = width;
                this.height = height;
                this.keyboardNumbers = keyboardNumbers;
                this.textColor = textColor;
                this.keyboardPrefix = keyboardPrefix;
                this.textSize = textSize;
                this.typeface = typeface;
                this.settings = settings;
                this.imageCache = ImageCache.getInstance();
                this.imageCache.init();
                break;
            case 1:
                this.activity = activity;
                this.context = context;
                this.width = width;
                this.height = height;
                this.keyboardNumbers = keyboardNumbers;
                this.textColor = textColor;
                this.keyboardPrefix = keyboardPrefix;
                this.textSize = textSize;
                this.typeface = typeface;
                this.settings = settings;
                this.imageCache = ImageCache.getInstance();
                this.imageCache.init();
                break;
        }
    }

    /**
     * keyboardNumbers must be non-null here or this throws; binding tolerates a null list.
     */
    @Override
    public int getItemCount() {
        switch (variant) {
            case 0:
            default:
                return keyboardNumbers.size();
            case 1:
                return keyboardNumbers.size();
        }
    }

    @Override
    public ItemHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        switch (variant) {
            case 0:
            default:
                // The row is 35% of height and the image 30%. For height 1000 and width 720 the
                // row is 350 tall, the image 300 tall with 7 pixel padding, and the label indented
                // 14.
                LinearLayout layout = new LinearLayout(context);
                layout.setLayoutParams(new LinearLayout.LayoutParams(width, (height * 35 / 100)));
                layout.setOrientation(LinearLayout.VERTICAL);

                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(new RelativeLayout.LayoutParams(width, (height * 30 / 100)));
                imageView.setPadding(width / 100, width / 100, width / 100, width / 100);

                layout.addView(imageView);

                TextView textView = new TextView(context);
                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                textView.setGravity(Gravity.LEFT);
                DeviceUtils.styleText(textView, 15, textSize, textColor, typeface, 0);

                textView.setPadding(width * 2 / 100, 0, 0, 0);

                layout.addView(textView);

                KeyboardItemHolder holder = new KeyboardItemHolder(layout);
                // Children are read back by index, so the image must be added first and the label
                // second.
                holder.previewImage = (ImageView) layout.getChildAt(0);
                holder.label = (TextView) layout.getChildAt(1);

                // The holder is the row's click listener. The row's tag under TAG_KEYBOARD_NUMBER
                // is set later, in onBindViewHolder.
                layout.setOnClickListener(holder);
                return holder;
            case 1:
                LinearLayout layout1 = new LinearLayout(context);
                layout1.setLayoutParams(new LinearLayout.LayoutParams(width, (height * 35 / 100)));
                layout1.setOrientation(LinearLayout.VERTICAL);

                ImageView imageView1 = new ImageView(context);
                imageView1.setLayoutParams(new RelativeLayout.LayoutParams(width, (height * 30 / 100)));
                imageView1.setPadding(width / 100, width / 100, width / 100, width / 100);

                layout1.addView(imageView1);

                TextView textView1 = new TextView(context);
                textView1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                textView1.setGravity(Gravity.LEFT);
                DeviceUtils.styleText(textView1, 15, textSize, textColor, typeface, 0);

                // This is the only difference from the variant-0 row: the label gets width / 100
                // top padding.
                textView1.setPadding(width * 2 / 100, width / 100, 0, 0);

                layout1.addView(textView1);

                KeyboardPreviewHolder holder1 = new KeyboardPreviewHolder(layout1);
                holder1.previewImage = (ImageView) layout1.getChildAt(0);
                holder1.label = (TextView) layout1.getChildAt(1);

                layout1.setOnClickListener(holder1);
                return holder1;
        }
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        switch (variant) {
            case 0:
            default:
                KeyboardItemHolder viewHolder = (KeyboardItemHolder) holder;
                // The position to bind is the one passed in; the holder's adapter position can be
                // NO_POSITION (-1) or shifted while updates are pending.
                int pos = position;

                // A null list or an out-of-range position binds nothing and leaves the row's
                // earlier content in place.
                if (keyboardNumbers != null && pos >= 0 && pos < keyboardNumbers.size()) {
                    String key = keyboardNumbers.get(pos) + "_keyboard";

                    // Every bind sets the image, either the cached bitmap or the loading drawable,
                    // so a recycled row never keeps another keyboard's preview at bind time.
                    Bitmap bitmap = imageCache.getBitmap(key);

                    if (bitmap != null) {
                        viewHolder.previewImage.setImageBitmap(bitmap);
                    } else {
                        viewHolder.previewImage.setImageResource(R.drawable.ic_loading);

                        // The task receives the image's own target size, width by 30% of height,
                        // together with the adapter itself.
                        PreviewLoaderTask bitmapWorkerTask = new PreviewLoaderTask(this, width, (height * 30 / 100), context, activity, keyboardPrefix, 0);

                        bitmapWorkerTask.execute(key);
                    }

                    // The list element is unboxed for the comparison. If keyboard 3 is applied,
                    // the label reads the keyboard string, " 3-", then the applied string;
                    // otherwise it is the keyboard string and " 3".
                    String message = settings.getAppliedKeyboard() == (int) keyboardNumbers.get(pos)
                            ? context.getResources().getString(R.string.keyboard) + " " + keyboardNumbers.get(pos) + "-"
                            + context.getResources().getString(R.string.applied)
                            : context.getResources().getString(R.string.keyboard) + " " + keyboardNumbers.get(pos);

                    viewHolder.label.setText(message);
                    Object keyboardNumber = keyboardNumbers.get(pos);
                    // The tag is the list element itself, a boxed Integer.
                    viewHolder.itemView.setTag(R.string.TAG_KEYBOARD_NUMBER, keyboardNumber);
                }
                return;
            case 1:
                // Same binding as variant 0, with a KeyboardPreviewHolder.
                KeyboardPreviewHolder viewHolder1 = (KeyboardPreviewHolder) holder;
                int pos1 = position;

                if (keyboardNumbers != null && pos1 >= 0 && pos1 < keyboardNumbers.size()) {
                    String key = keyboardNumbers.get(pos1) + "_keyboard";

                    Bitmap bitmap = imageCache.getBitmap(key);

                    if (bitmap != null) {
                        viewHolder1.previewImage.setImageBitmap(bitmap);
                    } else {
                        viewHolder1.previewImage.setImageResource(R.drawable.ic_loading);

                        PreviewLoaderTask bitmapWorkerTask = new PreviewLoaderTask(this, width, (height * 30 / 100), context, activity, keyboardPrefix, 0);

                        bitmapWorkerTask.execute(key);
                    }

                    String message = settings.getAppliedKeyboard() == (int) keyboardNumbers.get(pos1)
                            ? context.getResources().getString(R.string.keyboard) + " " + keyboardNumbers.get(pos1) + "-"
                            + context.getResources().getString(R.string.applied)
                            : context.getResources().getString(R.string.keyboard) + " " + keyboardNumbers.get(pos1);

                    viewHolder1.label.setText(message);
                    Object keyboardNumber = keyboardNumbers.get(pos1);
                    viewHolder1.itemView.setTag(R.string.TAG_KEYBOARD_NUMBER, keyboardNumber);
                }
                return;
        }
    }
}
