// Stand-in for the support TaskStackBuilder: the intents of a synthetic back stack, parents first.
package androidx.core.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import java.util.ArrayList;

public class TaskStackBuilder {
    public final ArrayList<Intent> intents = new ArrayList<>();
    public final Context context;

    private TaskStackBuilder(Context context) {
        this.context = context;
    }

    public static TaskStackBuilder create(Context context) {
        return new TaskStackBuilder(context);
    }

    /** Adds the manifest parents of {@code component}, the farthest first. */
    public TaskStackBuilder addParentStack(ComponentName component) {
        int insertAt = intents.size();
        PackageManager packageManager = context.getPackageManager();
        try {
            ActivityInfo info = packageManager.getActivityInfo(component, 0);
            // Follows only the manifest parentActivityName attribute, while the support class also
            // reads the PARENT_ACTIVITY meta-data.
            while (info.parentActivityName != null) {
                ComponentName parent = new ComponentName(info.packageName, info.parentActivityName);
                intents.add(insertAt, new Intent().setComponent(parent));
                info = packageManager.getActivityInfo(parent, 0);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public TaskStackBuilder addNextIntent(Intent intent) {
        intents.add(intent);
        return this;
    }
}
