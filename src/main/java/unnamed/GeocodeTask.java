/*
 * Reverse geocodes a LatLng to at most one Address on a background thread and passes the result to
 * an AddressFragment. If the fragment has a listener, the listener gets the result at once.
 * Otherwise the result is stored for AddressFragment.onAttach to deliver.
 */
package unnamed;

import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;

public final class GeocodeTask extends AsyncTask {
  final AddressFragment fragment;

  public GeocodeTask(AddressFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  protected final Object doInBackground(Object[] objArr) {
    LatLng[] latLngArr = (LatLng[]) objArr;
    BaseActivity activity = this.fragment.getBaseActivity();
    // No activity means no Context for the Geocoder, so the result is null.
    if (activity == null) {
      return null;
    }
    // Only the first coordinate passed to execute is geocoded.
    LatLng latLng = latLngArr[0];
    Geocoder geocoder = new Geocoder(activity);
    try {
      List<Address> fromLocation = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
      if (fromLocation == null || fromLocation.isEmpty()) {
        return null;
      }
      return fromLocation.get(0);
    } catch (IOException e) {
      return null;
    }
  }

  @Override
  protected final void onPostExecute(Object obj) {
    Address address = (Address) obj;
    AddressFragment addressFragment = this.fragment;
    AddressListener addressListener = addressFragment.listener;
    if (addressListener != null) {
      addressListener.onAddressFound(address);
    } else {
      // A null result stored here replaces any address still waiting, and onAttach does not
      // deliver null.
      addressFragment.address = address;
    }
  }
}
