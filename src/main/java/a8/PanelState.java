package a8;

/** The states of the dock's sliding panel. */
public enum PanelState {
    COLLAPSED,
    EXPANDED
}
