package unnamed;

/**
 * Interface that must be implemented by things containing GeofencedMapDialogFragments.
 */
public interface GeofencedMapCallback {
  /**
   * Called when the user presses the dialog's positive button.
   */
  public void onConfirmed();
}
