package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of an ItemAdapter. */
public abstract class ItemHolder extends RecyclerView.ViewHolder {
    public ItemHolder(View itemView) {
        super(itemView);
    }
}
