/*
 * Maps each gesture that GestureListenerBase detects on a home page to a Launcher.onGesture code:
 * right swipe 1, up 2, double tap 3, down 4, left 5.
 */
package app.launcher.pager;

import com.lw.pioneeringlauncher.Launcher;

import util.GestureListenerBase;

/** Hands a home page's swipes and double tap to the launcher. */
public final class PageTouchListener extends GestureListenerBase {
    public final Object owner;
    public final Launcher launcher;
    public final int kind;

    public PageTouchListener(Object owner, Launcher launcher, int kind) {
        super(launcher);
        this.owner = owner;
        this.launcher = launcher;
        this.kind = kind;
    }

    @Override
    public void onSwipeRight() {
        // Code 1 moves back one page, clamped at page 0.
        launcher.onGesture(1);
    }

    @Override
    public void onSwipeLeft() {
        launcher.onGesture(5);
    }

    @Override
    public void onSwipeUp() {
        launcher.onGesture(2);
    }

    @Override
    public void onSwipeDown() {
        launcher.onGesture(4);
    }

    @Override
    public void onDoubleTap() {
        launcher.onGesture(3);
    }
}
