/*
 * Stand-in for androidx RecyclerView's Adapter (under its obfuscated name), which the package
 * registries here don't serve: a small working replacement with only the members the app calls.
 */
package h1;

import androidx.recyclerview.widget.RecyclerView;

public abstract class j0_2 {
    RecyclerView recyclerView;

    /** Creates a holder for an item. */
    public abstract g1_2 f(RecyclerView parent, int viewType);

    /** Binds the item at position to the holder. */
    public abstract void e(g1_2 holder, int position);

    /** The number of items. */
    public abstract int a();

    public final void notifyDataSetChanged() {
        if (recyclerView != null)
            rebind(recyclerView);
    }

    /** Builds one bound holder per item into the list, replacing what it held. */
    public final void rebind(RecyclerView list) {
        recyclerView = list;
        list.removeAllViews();
        for (int i = 0; i < a(); i++) {
            g1_2 holder = f(list, 0);
            holder.position = i;
            e(holder, i);
            list.addView(holder.e);
        }
    }
}
