package unnamed;

public interface DismissListener {
  /**
   * Called by InfoDialogFragment2 after every dismissal of its dialog.
   */
  void onDismissed();
}
