/*
 * Hands a video id to the system as a watch link.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Plays a video in whatever app handles its watch link.
 */
final class YouTubeLauncher {
  static void playVideo(Activity activity, String youtubeId) {
    try {
      // The id is appended as given. When no app handles the link, the error is logged and nothing
      // else happens.
      activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + youtubeId)));
    } catch (ActivityNotFoundException e) {
      android.util.Log.w("YouTubeLauncher", "No app plays videos", e);
    }
  }

  private YouTubeLauncher() {
  }
}
