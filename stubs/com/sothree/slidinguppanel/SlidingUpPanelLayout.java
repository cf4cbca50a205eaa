/*
 * Stand-in for the sliding-up panel library's SlidingUpPanelLayout (stubs/, not the library).
 * The served 3.4.0 is built on the old support library and has neither a public listener list
 * nor the launcher's a8.PanelState, so this small layout does the work the dock page calls:
 * its first child is the main content, its second child the panel, which shows panelHeight
 * pixels when COLLAPSED and the whole of itself when EXPANDED.
 */
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import a8.PanelState;

import java.util.ArrayList;
import java.util.List;

public class SlidingUpPanelLayout extends FrameLayout {
    /** Told of each move of the panel. */
    public interface PanelSlideListener {
        /** slideOffset runs from 0 (collapsed) to 1 (expanded). */
        void onPanelSlide(View panel, float slideOffset);
    }

    public final List<PanelSlideListener> mPanelSlideListeners = new ArrayList<>();
    private int panelHeight;
    private PanelState panelState = PanelState.COLLAPSED;

    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPanelHeight(int height) {
        panelHeight = height;
        requestLayout();
    }

    public void setShadowHeight(int height) {
        // The stand-in draws no shadow.
    }

    /** Moves the panel to the state and tells the listeners its new offset. */
    public void setPanelState(PanelState state) {
        panelState = state;
        View panel = getChildCount() > 1 ? getChildAt(1) : null;
        float offset = state == PanelState.EXPANDED ? 1f : 0f;
        if (panel != null) {
            panel.setTranslationY(slideRange(panel) * (1f - offset));
        }
        synchronized (mPanelSlideListeners) {
            for (PanelSlideListener listener : mPanelSlideListeners) {
                listener.onPanelSlide(panel, offset);
            }
        }
    }

    private int slideRange(View panel) {
        return Math.max(0, (panel.getHeight() > 0 ? panel.getHeight() : getHeight()) - panelHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View panel = getChildCount() > 1 ? getChildAt(1) : null;
        if (panel != null) {
            panel.setTranslationY(panelState == PanelState.EXPANDED ? 0f : slideRange(panel));
        }
    }
}
