/*
 * Callback through which the sort dialog reports the chosen sort id, 1 to 3.
 */
package unnamed;

public interface SortOrderListener {
  void onSortOrderChanged(int sortOrderId);
}
