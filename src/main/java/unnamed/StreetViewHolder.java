/*
 * Drives a card with a media thumbnail and a fixed Street View panorama. The constructor adds a
 * SupportStreetViewPanoramaFragment through the given FragmentManager and asks for the panorama
 * asynchronously. StreetViewReadyListener later calls setPanorama, which installs the change and
 * click listeners and moves to any location already stored by setLocation. setPhotos picks a
 * thumbnail URL and caption from the media list, and onPanoramaLocation shows or hides the
 * panorama. updateVisibility hides the whole card when both the photo and panorama containers are
 * GONE.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

/** StreetViewHolder displays the photos and the Street View panorama of a place. */
public final class StreetViewHolder extends RecyclerView.ViewHolder {

  private static final String TAG = StreetViewHolder.class.getSimpleName();

  private final View containerView;
  private final View photoContainer;
  private final ImageView photoView;
  private final TextView captionView;
  private final View panoramaContainer;
  private StreetViewPanorama panorama;
  private final Resources resources;
  /**
   * photos and photoClickAction are read by PhotoClickListener, which runs the action only when
   * photos is non-empty.
   */
  public MediaProto[] photos;
  public Runnable photoClickAction;
  /**
   * Kept so that a location set before the panorama is ready can be applied in setPanorama.
   */
  public LatLng location;

  /**
   * Run by PanoramaHolderRef when the panorama is tapped; a null action makes the tap do nothing.
   */
  public Runnable streetViewClickAction;

  public StreetViewHolder(View view, FragmentManager fragmentManager) {
    super(view);

    resources = view.getResources();

    containerView = view.findViewById(R.id.street_view_card_container);

    photoContainer = view.findViewById(R.id.photo_container);
    photoView = (ImageView) view.findViewById(R.id.photo_view);
    captionView = (TextView) view.findViewById(R.id.caption_view);

    photoView.setOnClickListener(new PhotoClickListener(this));

    panoramaContainer = view.findViewById(R.id.panorama_container);
    // INVISIBLE rather than GONE, so the card counts as having content until onPanoramaLocation
    // decides.
    panoramaContainer.setVisibility(View.INVISIBLE);
    updateVisibility();
    // Panning, zoom, navigation and street names are turned off. Taps are still handled through
    // the click listener set in setPanorama.
    StreetViewPanoramaOptions options = new StreetViewPanoramaOptions();
    options.panningGesturesEnabled = false;
    options.userNavigationEnabled = false;
    options.zoomGesturesEnabled = false;
    options.streetNamesEnabled = false;
    SupportStreetViewPanoramaFragment streetViewPanoramaFragment = new SupportStreetViewPanoramaFragment();

    Bundle args = new Bundle();
    args.putParcelable("StreetViewPanoramaOptions", options);
    streetViewPanoramaFragment.setArguments(args);

    try {
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.add(R.id.street_view_panorama_container, streetViewPanoramaFragment);
      transaction.commit();
    } catch (IllegalArgumentException e) {
      Log.e(TAG, "Failed to add streetViewFragment", e);
      return;
    }
    StreetViewReadyListener readyListener = new StreetViewReadyListener(this);
    Preconditions.checkMainThread("getStreetViewPanoramaAsync() must be called on the main thread");
    StreetViewFragmentDelegate fragmentDelegate = streetViewPanoramaFragment.fragmentDelegate;
    StreetViewDelegate panoramaDelegate = fragmentDelegate.delegate;
    // When the fragment's delegate already exists, the request goes straight to it.
    if (panoramaDelegate != null) {
      ((StreetViewDelegateImpl) panoramaDelegate).getStreetViewPanoramaAsync(readyListener);
      return;
    }
    // Not created yet: the callback waits until the panorama is available.
    fragmentDelegate.pendingCallbacks.add(readyListener);
  }

  /** Sets the container views visibility appropriately according to their contents. */
  private final void updateVisibility() {
    // Example: a GONE photo container with an INVISIBLE panorama still counts as content; when
    // both are GONE the card is hidden.
    boolean hasContent =
        photoContainer.getVisibility() != View.GONE || panoramaContainer.getVisibility() != View.GONE;
    containerView.setVisibility(hasContent ? View.VISIBLE : View.GONE);
  }

  private static final void moveToLocation(StreetViewPanorama pano, LatLng current) {
    if (pano != null && current != null) {
      pano.setPosition(current);
    }
  }

  public final void setPhoto(Bitmap bitmap) {
    photoView.setImageBitmap(bitmap);
  }

  /** Sets the Street View panorama. */
  public final void setPanorama(StreetViewPanorama panoramaHandle) {
    // Needs a non-null panorama, since it is dereferenced right away.
    panorama = panoramaHandle;
    panorama.setOnStreetViewPanoramaChangeListener(new PanoramaLocationListener(this));
    StreetViewPanorama pano = panorama;
    try {
      // A RemoteException is rethrown unchecked as RemoteWrapperException.
      pano.delegate.setOnStreetViewPanoramaClickListener(new PanoramaClickWrapper(
          new PanoramaHolderRef(this)));
    }
    catch (RemoteException e) {
      throw new RemoteWrapperException(e);
    }
    // Applies a location that setLocation stored before the panorama was ready.
    moveToLocation(panorama, location);
  }

  public final void setPhotos(MediaProto[] photos) {
    this.photos = photos;

    String url = null;
    int photoCount = 0;
    int videoCount = 0;
    String caption = null;

    if (photos != null) {
      // Media with valueCase 4 and a non-empty value count as photos, and with valueCase 5 as
      // videos; other media are skipped. The first counted entry sets url: a photo's value is used
      // as is and a video's value becomes a thumbnail URL. Example: a video followed by a photo
      // gives the video thumbnail, one photo and one video.
      for (MediaProto photo : photos) {
        String id = photo.valueCase == 4 ? (String) photo.value : "";
        if (!ViewUtil.isNullOrEmpty(id)) {
          photoCount++;
          if (url == null) {
            url = photo.valueCase == 4 ? (String) photo.value : "";
          }
        } else if (!ViewUtil.isNullOrEmpty(photo.valueCase == 5 ? (String) photo.value : "")) {
          videoCount++;
          if (url == null) {
            String youtubeId = photo.valueCase == 5 ? (String) photo.value : "";
            // Thumbnail of the video hosted at YouTube.
            url = new StringBuilder(String.valueOf(youtubeId).length() + 39 + "sd".length())
                .append("https://img.youtube.com/vi/")
                .append(youtubeId)
                .append("/sddefault.jpg")
                .toString();
          }
        }
      }
    }

    if (url != null) {
      photoContainer.setVisibility(View.VISIBLE);
      updateVisibility();
      String photoCaption = null;
      String videoCaption = null;
      // When only one kind is present, its plural string is the caption. When both are present,
      // photos_and_videos combines the two counts.
      if (photoCount > 0) {
        photoCaption = resources.getQuantityString(R.plurals.photo_count, photoCount, photoCount);
        caption = photoCaption;
      }
      if (videoCount > 0) {
        videoCaption = resources.getQuantityString(R.plurals.video_count, videoCount, videoCount);
        caption = videoCaption;
      }
      if (photoCaption != null && videoCaption != null) {
        caption = resources.getString(R.string.photos_and_videos, photoCaption, videoCaption);
      }
      captionView.setText(caption);
      photoView.setContentDescription(caption);

      // The photo view's current width is passed as the target width. The bitmap reaches setPhoto
      // through ImageLoadListener.
      VolleyImages.loadImage(url, new ImageLoadListener(this), photoView.getWidth(), 0);
    } else {
      // Without a thumbnail the photo area goes GONE and the panorama's margins are zeroed.
      photoContainer.setVisibility(View.GONE);
      updateVisibility();

      ((ViewGroup.MarginLayoutParams) panoramaContainer.getLayoutParams()).setMargins(0, 0, 0, 0);
    }
  }

  /**
   * Sets the location this card describes and points the Street View panorama to it, or hides
   * the panorama if there is no location.
   */
  public final void setLocation(LatLng latLng) {
    location = latLng;
    if (latLng == null) {
      panoramaContainer.setVisibility(View.GONE);
      updateVisibility();
    } else {
      // Before the panorama is ready this only stores the location, and setPanorama applies it
      // later.
      moveToLocation(panorama, latLng);
    }
  }

  public final void onPanoramaLocation(StreetViewPanoramaLocation streetViewPanoramaLocation) {
    // A null location, or one whose panoId is null, hides the panorama. Otherwise the camera is aimed
    // at the location and the panorama is shown.
    if (streetViewPanoramaLocation == null || streetViewPanoramaLocation.panoId == null) {
      panoramaContainer.setVisibility(View.GONE);
      updateVisibility();
      return;
    }
    // The camera is aimed using the stored location from setLocation.
    ViewUtil.updateStreetViewCamera(panorama, location);
    panoramaContainer.setVisibility(View.VISIBLE);
    updateVisibility();
  }

  /**
   * Returns true if the card should be shown, based on whether there is either photo data or a
   * location available.
   */
  public static boolean hasContent(MediaProto[] photos, LatLng location) {
    // Example: an empty photo array with a location gives true, while null photos with a null
    // location give false.
    return (photos != null && photos.length > 0) || location != null;
  }
}
