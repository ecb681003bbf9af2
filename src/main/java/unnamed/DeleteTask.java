/*
 * Background job that erases local data: it deletes all rows from five content provider tables and
 * clears shared preferences, search suggestion history and two image caches. Progress and
 * completion are reported to the DeleteActivity held by DeleteTaskFragment. When no activity is
 * attached, each report is queued in the fragment's pendingActions as a MapTypeRunnable and run on
 * the next attach. The fragment's running flag is set while the work runs and cleared when it ends
 * or is cancelled.
 */
package unnamed;

import android.os.AsyncTask;
import android.provider.SearchRecentSuggestions;

import com.google.android.apps.mymaps.activities.delete.DeleteActivity;

final class DeleteTask extends AsyncTask<Void, Void, Void> {
    final DeleteTaskFragment fragment;

    public DeleteTask(DeleteTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final Void doInBackground(Void... voids) {
        if (isCancelled()) {
            this.fragment.running = false;
            return null;
        }
        this.fragment.running = true;
        MyMapsDao database = MapStoreFactory.getMapStore(this.fragment.context);
        int count = Defaults.ZERO;
        // Null selection and arguments delete every row of each table.
        database.resolver.delete(FeaturesContract.CONTENT_URI, null, null);
        database.resolver.delete(ColumnsContract.CONTENT_URI, null, null);
        database.resolver.delete(LayersContract.CONTENT_URI, null, null);
        database.resolver.delete(MyMapsLocationsContract.CONTENT_URI, null, null);
        database.resolver.delete(MapsContract.CONTENT_URI, null, null);
        // commit writes to storage before returning, so the preferences are empty by the time the
        // task finishes.
        PrefsFactory.getPrefs(this.fragment.context).prefs.edit().clear().commit();
        new SearchRecentSuggestions(this.fragment.context, "com.google.android.apps.m4b.activities.search.PlacesSuggestionProvider", 1).clearHistory();
        // init is called before each clear so that the static diskCache field is set up for this
        // context.
        VolleyImages.init(this.fragment.context);
        VolleyImages.diskCache.clear();
        ImageCache.init(this.fragment.context);
        ImageCache.diskCache.clear();
        ImageCache.memoryCache.cache.trimToSize(-1);
        return null;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        DeleteTaskFragment deleteTaskFragment = this.fragment;
        DeleteActivity deleteTaskActivity = deleteTaskFragment.activity;
        if (deleteTaskActivity != null) {
            deleteTaskActivity.showProgress();
            return;
        }
        // With no activity attached, for example while it is being recreated, the progress report
        // is queued with flag 1 and replayed by DeleteTaskFragment.onAttach.
        deleteTaskFragment.pendingActions.add(new MapTypeRunnable(this, 1));
    }

    @Override
    protected final void onPostExecute(Void result) {
        super.onPostExecute(result);
        DeleteTaskFragment deleteTaskFragment = this.fragment;
        deleteTaskFragment.running = false;
        DeleteActivity deleteTaskActivity = deleteTaskFragment.activity;
        if (deleteTaskActivity != null) {
            deleteTaskActivity.finishDeletion();
            return;
        }
        // The completion report is queued the same way, without the flag, when no activity is
        // attached.
        deleteTaskFragment.pendingActions.add(new MapTypeRunnable(this));
    }
}
