package keyboardpreview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.ItemHolder;

/** A row of the custom keyboards' preview list. */
public final class KeyboardPreviewHolder extends ItemHolder implements View.OnClickListener {
    public ImageView previewImage;
    public TextView label;

    public KeyboardPreviewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onClick(View view) {
    }
}
