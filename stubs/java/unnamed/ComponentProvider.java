// Stand-in for the analytics library's accessor of its entry object (one per process).
package unnamed;

import android.content.Context;

public final class ComponentProvider {
    private static ComponentHolder holder;

    public static synchronized ComponentHolder from(Context context) {
        if (holder == null) {
            holder = new ComponentHolder();
        }
        return holder;
    }
}
