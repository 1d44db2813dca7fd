/*
 * Stand-in for androidx RecyclerView, which the package registries here don't serve: a vertical
 * LinearLayout that holds one bound item view per adapter item, rebuilt when the adapter is set
 * and when it reports a change. No recycling or scrolling.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.widget.LinearLayout;

import h1.j0_2;

public class RecyclerView extends LinearLayout {
    private j0_2 adapter;

    public RecyclerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setAdapter(j0_2 adapter) {
        this.adapter = adapter;
        adapter.rebind(this);
    }

    public j0_2 getAdapter() {
        return adapter;
    }
}
