package app.keyboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.ItemHolder;

/** A row of the keyboard list. */
public final class KeyboardItemHolder extends ItemHolder implements View.OnClickListener {
    public ImageView previewImage;
    public TextView label;

    public KeyboardItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onClick(View view) {
    }
}
