package androidx.activity.result;

/** A holder of one value. */
public final class c_2 {
    public Object value;
}
