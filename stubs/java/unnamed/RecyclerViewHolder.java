// Stand-in for the support RecyclerView.ViewHolder: holds one row view.
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class RecyclerViewHolder {
    /** The row view. */
    public final View itemView;

    public RecyclerViewHolder(View itemView) {
        if (itemView == null) {
            throw new IllegalArgumentException("itemView may not be null");
        }
        this.itemView = itemView;
    }

    /** The row's position in the list, or -1 while the row is not shown. */
    public final int getAdapterPosition() {
        ViewParent parent = itemView.getParent();
        return parent instanceof ViewGroup ? ((ViewGroup) parent).indexOfChild(itemView) : -1;
    }
}
