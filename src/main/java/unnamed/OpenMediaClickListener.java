/*
 * Plays the fragment's media on YouTube when tapped; UserMediaFragment attaches this listener only
 * when the media has a YouTube id.
 */
package unnamed;

import android.view.View;

final class OpenMediaClickListener implements View.OnClickListener {
  final UserMediaFragment fragment;

  @Override
  public final void onClick(View view) {
    YouTubeLauncher.playVideo(fragment.getActivity(), fragment.media.youtubeId);
  }

  public OpenMediaClickListener(UserMediaFragment fragment) {
    this.fragment = fragment;
  }
}
