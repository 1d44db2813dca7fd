/*
 * Stand-in for androidx RecyclerView, which the package registries here don't serve: a vertical
 * LinearLayout that holds one bound item view per adapter item, rebuilt when the adapter is set
 * and when it reports a change. No recycling or scrolling. Only the members the app calls.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    private Adapter adapter;

    public RecyclerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.rebind(this);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView recyclerView;

        /** Creates a holder for an item. */
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        /** Binds the item at position to the holder. */
        public abstract void onBindViewHolder(VH holder, int position);

        /** The number of items. */
        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (recyclerView != null)
                rebind(recyclerView);
        }

        /** Builds one bound holder per item into the list, replacing what it held. */
        private void rebind(RecyclerView list) {
            recyclerView = list;
            list.removeAllViews();
            for (int i = 0; i < getItemCount(); i++) {
                VH holder = onCreateViewHolder(list, 0);
                holder.position = i;
                onBindViewHolder(holder, i);
                list.addView(holder.itemView);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** The position of this holder's item in the adapter. */
        public final int getAdapterPosition() {
            return position;
        }
    }
}
