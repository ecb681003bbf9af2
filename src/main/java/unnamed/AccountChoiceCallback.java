package unnamed;

/**
 * changeAccount is false on the negative button and on cancel.
 */
public interface AccountChoiceCallback {
    /**
     * Called if the user chooses an account.
     */
    void onAccountChosen(boolean changeAccount, String sourceAccount, String destAccount);
}
