/*
 * Copies Places autocomplete predictions into the given MatrixCursor and then sets the finished
 * flag to true. Each prediction becomes one row of three strings: a running index, the full
 * prediction text and the place id. The cursor therefore needs exactly three columns, or addRow
 * rejects the row.
 */
package unnamed;

import android.database.MatrixCursor;
import android.net.Uri;

import com.google.android.apps.mymaps.activities.search.PlacesSuggestionProvider;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PlacesSuccessListener implements OnSuccessListener {
  public final MatrixCursor cursor;
  public final AtomicBoolean finished;

  @Override
  public final void onSuccess(Object result) {
    MatrixCursor matrixCursor = cursor;
    AtomicBoolean atomicBoolean = finished;
    FindAutocompletePredictionsResponse autocompletePredictionBuffer = (FindAutocompletePredictionsResponse) result;
    Uri uri = PlacesSuggestionProvider.CONTENT_URI;
    Iterator<AutocompletePrediction> it = autocompletePredictionBuffer.getAutocompletePredictions().iterator();
    int i = 0;
    while (it.hasNext()) {
      AutocompletePrediction autocompletePrediction = it.next();
      // Example: two predictions yield rows whose first column is "0" and "1"; getFullText(null)
      // returns the text without style spans.
      matrixCursor.addRow(new String[]{String.valueOf(i), autocompletePrediction.getFullText(null).toString(), autocompletePrediction.getPlaceId()});
      i++;
    }
    // Set only after every row is added, so anyone who sees true finds the cursor complete.
    atomicBoolean.set(true);
  }

  public PlacesSuccessListener(MatrixCursor matrixCursor, AtomicBoolean atomicBoolean) {
    cursor = matrixCursor;
    finished = atomicBoolean;
  }
}
