/*
 * Takes the chosen time for the item at an adapter position, in epoch milliseconds.
 */
package unnamed;

public interface TimeSetCallback {
  void onTimeSet(int adapterPosition, long newDateTimeInMillis);
}
