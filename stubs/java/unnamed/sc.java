// Stand-in for the support LinearLayoutManager.SavedState: the restored scroll anchor.
package unnamed;

public class sc {
    public int anchorPosition = -1;

    /** Forgets the anchor, so a newly requested position wins. */
    public void a() {
        anchorPosition = -1;
    }
}
