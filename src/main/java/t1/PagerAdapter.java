package t1;

import android.view.ViewGroup;

/** The app's pager adapter: a is destroyItem, c is finishUpdate of the real PagerAdapter. */
public abstract class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    public abstract void a(ViewGroup container, Object object);

    public abstract void c();

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        a(container, object);
    }

    @Override
    public final void finishUpdate(ViewGroup container) {
        c();
    }
}
