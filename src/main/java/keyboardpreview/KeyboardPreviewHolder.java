package keyboardpreview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lw.pioneeringlauncher.R;

import recycler.ItemHolder;
import util.SettingsStore;

/** A row of the custom keyboards' preview list. */
public final class KeyboardPreviewHolder extends ItemHolder implements View.OnClickListener {
    public ImageView previewImage;
    public TextView label;

    public KeyboardPreviewHolder(View itemView) {
        super(itemView);
    }

    /** Applies the row's keyboard and rebinds the rows, so the applied label moves to it. */
    @Override
    public void onClick(View view) {
        SettingsStore.prefs.put(R.string.pref_key__applied_keyboard, view.getTag(R.string.TAG_KEYBOARD_NUMBER));
        getBindingAdapter().notifyDataSetChanged();
    }
}
