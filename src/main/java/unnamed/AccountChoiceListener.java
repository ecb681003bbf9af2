/*
 * Button handler for the account change dialog that forwards the stored account pair to the
 * fragment's listener. The which value chosen at construction, not the clicked button index,
 * decides the flag.
 */
package unnamed;

import android.content.DialogInterface;

final class AccountChoiceListener implements DialogInterface.OnClickListener {
    private final AccountChangeDialogFragment fragment;
    private final String account;
    private final String newAccount;
    /**
     * Stays 0 when the three-argument constructor is used; any nonzero value means the switch was
     * accepted.
     */
    private int which;

    public AccountChoiceListener(AccountChangeDialogFragment accountChangeDialogFragment, String account, String newAccount) {
        this.fragment = accountChangeDialogFragment;
        this.account = account;
        this.newAccount = newAccount;
    }

    public AccountChoiceListener(AccountChangeDialogFragment accountChangeDialogFragment, String account, String newAccount, int which) {
        this.which = which;
        this.fragment = accountChangeDialogFragment;
        this.account = account;
        this.newAccount = newAccount;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog's own button argument i is ignored.
        switch (which) {
            case 0:
                this.fragment.listener.onAccountChosen(false, this.account, this.newAccount);
                break;
            default:
                this.fragment.listener.onAccountChosen(true, this.account, this.newAccount);
                break;
        }
    }
}
