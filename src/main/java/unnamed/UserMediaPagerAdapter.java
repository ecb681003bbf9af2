/*
 * Supplies one UserMediaFragment per MediaItem to a ViewPager. getItem builds a new fragment whose
 * arguments carry the item under ARG_MEDIA, where the fragment's onCreateView reads it.
 */
package unnamed;

import android.os.Bundle;

public final class UserMediaPagerAdapter extends FragmentPagerAdapter {
  private final MediaItem[] mediaItems;

  public UserMediaPagerAdapter(FragmentManager fm, MediaItem[] mediaItems) {
    super(fm);
    this.mediaItems = mediaItems;
  }

  @Override
  public final BaseFragment getItem(int position) {
    final MediaItem media = mediaItems[position];
    final BaseFragment fragment = new UserMediaFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable(UserMediaFragment.ARG_MEDIA, media);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public final int getCount() {
    return mediaItems.length;
  }

}
