package unnamed;

import android.location.Address;

/**
 * Listener implemented by the activity to receive geocoded addresses.
 */
public interface AddressListener {
  /**
   * Called when the geocoding has finished.
   *
   * @param address The address found, or null if none was found.
   */
  void onAddressFound(Address address);
}
