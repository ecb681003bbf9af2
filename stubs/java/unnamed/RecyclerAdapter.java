// Stand-in for the support RecyclerView.Adapter. A changed item is bound again; any other change
// makes the attached list bind all rows again.
package unnamed;

import android.database.Observable;
import android.view.ViewGroup;

public abstract class RecyclerAdapter {
    /** The observers of this adapter's data: the lists that show it. */
    public final DataObservable mObservable = new DataObservable();

    public abstract int getItemCount();

    public int getItemViewType(int position) {
        return 0;
    }

    public abstract RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(RecyclerViewHolder holder, int position);

    public void onViewRecycled(RecyclerViewHolder holder) {
    }

    public final void notifyDataSetChanged() {
        mObservable.notifyChanged();
    }

    public final void notifyItemChanged(int position) {
        mObservable.notifyItemChanged(position);
    }

    public final void notifyItemRangeInserted(int positionStart, int itemCount) {
        mObservable.notifyItemRangeInserted(positionStart, itemCount);
    }

    public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
        mObservable.notifyChanged();
    }

    /** Told when the adapter's data changes. */
    public abstract static class DataObserver {
        public abstract void onChanged();

        public void onItemChanged(int position) {
            onChanged();
        }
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

        public void notifyItemRangeInserted(int positionStart, int itemCount) {
            notifyChanged();
        }
    }
}
