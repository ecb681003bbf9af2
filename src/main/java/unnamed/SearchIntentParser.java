/*
 * One static method that pulls the top voice result out of a recognizer Intent; it never returns
 * null.
 */
package unnamed;

import android.content.Intent;
import android.speech.RecognizerIntent;

import java.util.ArrayList;

/**
 * Reads the spoken query from a voice recognizer result.
 */
public final class SearchIntentParser {
  /** The first recognized text, or "" when there is none. */
  public static String extractQuery(Intent intent) {
    ArrayList<String> results = intent == null ? null : intent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
    // Each check guards the next: a missing list, an empty list and a null first entry all fall
    // back to the same default.
    return results == null || results.isEmpty() || results.get(0) == null ? "" : results.get(0);
  }

  private SearchIntentParser() {
  }
}
