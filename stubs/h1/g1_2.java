/*
 * Stand-in for androidx RecyclerView's ViewHolder (under its obfuscated name), which the package
 * registries here don't serve: a small working replacement with only the members the app calls.
 */
package h1;

import android.view.View;

public abstract class g1_2 {
    /** The item view. */
    public final View e;
    int position = -1;

    public g1_2(View itemView) {
        e = itemView;
    }

    /** The position of this holder's item in the adapter. */
    public final int c() {
        return position;
    }
}
