package s6;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.launcher.pager.LauncherPagerAdapter;
import app.widget.tiles.PageGridView;
import com.lw.pioneeringlauncher.Launcher;
import p6.SettingsPageBuilder;
import themes.ThemeCatalog;

import java.util.ArrayList;

/** Shows each theme as a grid of tiles; a tap selects the theme. */
public final class ThemeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList themes;
    public final ArrayList labels;
    public final int rows;

    public ThemeListAdapter(ArrayList themes, ArrayList labels, int rows) {
        this.themes = themes;
        this.labels = labels;
        this.rows = rows;
    }

    /** A grid as wide as the screen and 3/10 of that tall per row, with a gap below. */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int width = Launcher.instance.screenWidth;
        PageGridView grid = new PageGridView(parent.getContext(), width, width * 3 / 10 * rows, labels,
                (ThemeCatalog) themes.get(0), rows);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(width, width * 3 / 10 * rows);
        params.bottomMargin = Launcher.instance.baseUnit;
        grid.setLayoutParams(params);
        return new RecyclerView.ViewHolder(grid) {
        };
    }

    /** Gives the grid its theme and makes a tap select it on the picker that shows the list. */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PageGridView grid = (PageGridView) holder.itemView;
        ThemeCatalog theme = (ThemeCatalog) themes.get(position);
        grid.theme = theme;
        grid.rebuildTiles();
        grid.invalidate();
        grid.setOnClickListener(view -> ((ThemePickerScreen) ((LauncherPagerAdapter)
                SettingsPageBuilder.pagerOf(view).getAdapter()).owner).select(theme));
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }
}
