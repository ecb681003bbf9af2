/*
 * Shows one media item as a page: onCreateView reads the MediaItem from the arguments, starts an
 * image load sized to the screen, and shows a play button only for videos. An item with a
 * non-empty YouTube id counts as a video and loads its YouTube thumbnail; other items load their
 * url. ImageLoadCallback later places the bitmap into imageView.
 */
package unnamed;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Locale;

public final class UserMediaFragment extends BaseFragment {
  public static final String TAG = UserMediaFragment.class.getSimpleName();
  /**
   * Argument key under which UserMediaPagerAdapter stores the item.
   */
  public static final String ARG_MEDIA = String.valueOf(TAG).concat(".userMedia");
  public MediaItem media;
  public ImageView imageView;

  private final boolean isVideo() {
    return !ViewUtil.isNullOrEmpty(this.media.youtubeId);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The arguments must hold a MediaItem under ARG_MEDIA; without one, the method throws
    // IllegalStateException below.
    media = (MediaItem) arguments.getParcelable(ARG_MEDIA);
    int i = 0;
    View inflate = inflater.inflate(R.layout.user_media_page, container, false);
    imageView = (ImageView) inflate.findViewById(R.id.media_image);
    ImageView imageView2 = (ImageView) inflate.findViewById(R.id.media_play);
    if (media == null) {
      throw new IllegalStateException("No media to display");
    }
    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
    VolleyImages.init(getActivity());
    String imageUrl = getImageUrl();
    ImageLoadCallback imageLoadCallback = new ImageLoadCallback(this);
    int dip2px = displayMetrics.widthPixels;
    // The screen's width and height in pixels are passed as the target size.
    VolleyImages.loadImage(imageUrl, imageLoadCallback, dip2px, displayMetrics.heightPixels);
    if (!isVideo()) {
      i = 8;
    }
    imageView2.setVisibility(i);
    if (isVideo()) {
      imageView2.setOnClickListener(new OpenMediaClickListener(this));
    }
    return inflate;
  }

  public final String getImageUrl() {
    if (isVideo()) {
      return String.format(Locale.US, "https://img.youtube.com/vi/%s/hqdefault.jpg", new Object[]{media.youtubeId});
    }
    return media.url;
  }


}
