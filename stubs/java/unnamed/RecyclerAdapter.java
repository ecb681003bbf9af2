// Stand-in for the support RecyclerView.Adapter. Subclasses override either the plain names
// (getItemCount, onCreateViewHolder, ...) or the short ones (a, b, c, h, i); each plain name
// falls back on its short one. A changed item is bound again; any other change makes the
// attached list bind all rows again.
package unnamed;

import android.database.Observable;
import android.view.ViewGroup;

public abstract class RecyclerAdapter {
    /** The observers of this adapter's data: the lists that show it. */
    public final DataObservable b = new DataObservable();

    public int getItemCount() {
        return a();
    }

    /** getItemCount() */
    public int a() {
        return getItemCount();
    }

    public int getItemViewType(int position) {
        return b(position);
    }

    /** getItemViewType(int) */
    public int b(int position) {
        return 0;
    }

    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return c(parent, viewType);
    }

    /** onCreateViewHolder(ViewGroup, int) */
    public RecyclerViewHolder c(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException("onCreateViewHolder");
    }

    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        h(holder, position);
    }

    /** onBindViewHolder(RecyclerViewHolder, int) */
    public void h(RecyclerViewHolder holder, int position) {
    }

    public void onViewRecycled(RecyclerViewHolder holder) {
        i(holder);
    }

    /** onViewRecycled(RecyclerViewHolder) */
    public void i(RecyclerViewHolder holder) {
    }

    /** notifyDataSetChanged() */
    public final void d() {
        b.notifyChanged();
    }

    public final void notifyItemChanged(int position) {
        b.notifyItemChanged(position);
    }

    public final void notifyItemRangeInserted(int positionStart, int itemCount) {
        b.c(positionStart, itemCount);
    }

    public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
        b.notifyChanged();
    }

    /** Told when the adapter's data changes. */
    public abstract static class DataObserver {
        public abstract void onChanged();

        public void onItemChanged(int position) {
            onChanged();
        }
    }

    /** notifyItemChanged(int) */
    public final void e(int position) {
        notifyItemChanged(position);
    }

    /** notifyItemRangeInserted(int, int) */
    public final void f(int positionStart, int itemCount) {
        notifyItemRangeInserted(positionStart, itemCount);
    }

    /** notifyItemRangeRemoved(int, int) */
    public final void g(int positionStart, int itemCount) {
        notifyItemRangeRemoved(positionStart, itemCount);
    }

    /** The adapter's observers. */
    public static final class DataObservable extends Observable<DataObserver> {
        public void notifyChanged() {
            synchronized (mObservers) {
                for (int i = mObservers.size() - 1; i >= 0; i--) {
                    mObservers.get(i).onChanged();
                }
            }
        }

        public void notifyItemChanged(int position) {
            synchronized (mObservers) {
                for (int i = mObservers.size() - 1; i >= 0; i--) {
                    mObservers.get(i).onItemChanged(position);
                }
            }
        }

        /** notifyItemRangeInserted(int, int) */
        public void c(int positionStart, int itemCount) {
            notifyChanged();
        }
    }
}
