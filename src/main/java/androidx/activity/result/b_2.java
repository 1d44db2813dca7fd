package androidx.activity.result;

/** Holds one object, handed on to whoever reads f. */
public final class b_2 {
    public final Object f;

    public b_2(Object f) {
        this.f = f;
    }
}
