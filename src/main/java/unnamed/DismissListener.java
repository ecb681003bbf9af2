package unnamed;

public interface DismissListener {
  /**
   * Called by UnownedFeatureDialogFragment after every dismissal of its dialog.
   */
  void onDismissed();
}
