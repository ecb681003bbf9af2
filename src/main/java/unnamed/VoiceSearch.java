/*
 * Single static call that launches speech input for a result.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;

/**
 * Starts the speech recognizer; its result comes back to the activity under request code 6.
 */
public final class VoiceSearch {
  /** Starts voice input and returns true, or returns false when no recognizer is installed. */
  public static boolean isAvailable(Activity activity) {
    Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
    // The free-form model asks for unconstrained speech rather than search phrases.
    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
    // startActivityForResult throws ActivityNotFoundException at once when nothing handles the
    // intent, which is how availability is detected.
    try {
      activity.startActivityForResult(intent, 6);
      return true;
    } catch (ActivityNotFoundException e) {
      return false;
    }
  }

  private VoiceSearch() {
  }
}
