/*
 * Lists the valid sort ids in list-position order; each call returns a new array.
 */
package unnamed;

public final class SortOrders {
  public static int[] getValues() {
    return new int[]{1, 2, 3};
  }
}
