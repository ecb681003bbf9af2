/*
 * Callback that the account dialog fires when its OK button is pressed.
 */
package unnamed;

public interface ConfirmListener {
  void onConfirmed();
}
