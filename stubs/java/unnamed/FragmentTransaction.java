// Stand-in for the support library's FragmentTransaction: hands the work to android.app.FragmentTransaction.
package unnamed;

import android.app.Fragment;

public class FragmentTransaction {
    public final android.app.FragmentTransaction transaction;

    public FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        transaction.add(fragment, tag);
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    public int commit() {
        return transaction.commit();
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        transaction.add(containerViewId, fragment);
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        transaction.remove(fragment);
        return this;
    }
}
