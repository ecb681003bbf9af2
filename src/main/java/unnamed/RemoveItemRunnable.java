/*
 * Deferred removal of an item from a list; dw.i(item) runs only when the item was present, so a
 * repeated run does nothing.
 */
package unnamed;

import java.util.List;

final class RemoveItemRunnable implements Runnable {
    final dw owner;
    final List list;
    final dv item;

    @Override
    public final void run() {
        if (list.contains(item)) {
            list.remove(item);
            dw.i(item);
        }
    }

    public RemoveItemRunnable(dw owner, List list, dv item) {
        this.owner = owner;
        this.list = list;
        this.item = item;
    }
}
