package w7;

import android.view.View;

/** Swallows clicks, so they do not reach the views behind a page. */
public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
