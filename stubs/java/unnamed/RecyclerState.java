// Stand-in for the support RecyclerView.Recycler. The list keeps no scrapped rows, so the cache
// size it holds has nothing to resize.
package unnamed;

public class RecyclerState {
    /** The requested size of the row cache. */
    public int e = 2;

    /** Applies {@link #e}. */
    public void l() {
    }
}
