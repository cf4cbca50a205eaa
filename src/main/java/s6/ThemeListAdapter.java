package s6;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** Shows each theme as a grid of tiles. */
public final class ThemeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList themes;
    public final ArrayList labels;
    public final int rows;

    public ThemeListAdapter(ArrayList themes, ArrayList labels, int rows) {
        this.themes = themes;
        this.labels = labels;
        this.rows = rows;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }
}
