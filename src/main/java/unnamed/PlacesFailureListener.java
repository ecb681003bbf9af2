/*
 * Logs a failed Places autocomplete request and then sets the finished flag it was given to true.
 * An ApiException is logged by its message and any other exception by its string form; the flag is
 * set on both paths, after logging.
 */
package unnamed;

import android.net.Uri;
import android.util.Log;

import com.google.android.apps.mymaps.activities.search.PlacesSuggestionProvider;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PlacesFailureListener implements OnFailureListener {
  public final AtomicBoolean finished;

  @Override
  public final void onFailure(Exception e) {
    AtomicBoolean atomicBoolean = finished;
    Uri uri = PlacesSuggestionProvider.CONTENT_URI;
    if (e instanceof ApiException) {
      ApiException apiException = (ApiException) e;
      String str1 = PlacesSuggestionProvider.TAG;
      String str2 = "AutoComplete Error: ";
      String valueOf = String.valueOf(apiException.getMessage());
      if (valueOf.length() != 0) {
        str2 = str2.concat(valueOf);
      } else {
        str2 = new String(str2);
      }
      Log.e(str1, str2);
    } else {
      String str4 = PlacesSuggestionProvider.TAG;
      String valueOf2 = String.valueOf(e);
      // The capacity 20 equals the length of "AutoComplete Error: ", so the builder holds the
      // prefix plus the exception text without growing.
      Log.e(str4, new StringBuilder(String.valueOf(valueOf2).length() + 20).append("AutoComplete Error: ").append(valueOf2).toString());
    }
    atomicBoolean.set(true);
  }

  public PlacesFailureListener(AtomicBoolean atomicBoolean) {
    finished = atomicBoolean;
  }
}
