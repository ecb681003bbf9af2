/*
 * Callback for a two-way dialog choice, given with the status the dialog showed.
 */
package unnamed;

public interface ChoiceListener {
  void onChoiceMade(boolean positiveChoice, int status);
}
