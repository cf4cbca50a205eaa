package com.bumptech.glide;

/** A request to launch the app of package g. */
public final class k_2 {
    public String g;
    public boolean e;
}
