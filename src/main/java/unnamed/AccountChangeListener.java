/*
 * Receives the name of a newly selected account, or notice that accounts were cleared.
 */
package unnamed;

public interface AccountChangeListener {
    void onAccountChanged(String str);

    void onAccountsCleared();
}
