package com.google.android.gms.common.internal;

/** Builds the payload of a BIND_VIEW event: the name of the widget to bind. */
public final class n_2 {
    public String a(String widget) {
        return widget;
    }
}
