package unnamed;

/**
 * Interface that must be implemented by containers of {@link InfoDialogFragment}.
 */
public interface InfoDialogCallback {
    /**
     * Called when the user confirms the info dialog.
     */
    public void onConfirm();
}
