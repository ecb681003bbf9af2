package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;

/**
 * Forwards a place details result to the fragment that started the request. The result must be a
 * FetchPlaceResponse.
 */
public final class FeatureDetailsCallback implements OnSuccessListener {

  public final BaseDetailsFragment owner;

  public FeatureDetailsCallback(BaseDetailsFragment fragment) {
    owner = fragment;
  }

  @Override
  public final void onSuccess(Object result) {
    owner.showDetails(((FetchPlaceResponse) result).getPlace());
  }
}
