/*
 * Holds a geocoded address for the host activity in a fragment that survives configuration
 * changes. GeocodeTask hands its result to the listener while attached, or stores it in address
 * otherwise. onAttach then delivers a stored non-null address and clears it.
 */
package unnamed;

import android.app.Activity;
import android.location.Address;
import android.os.Bundle;

public final class AddressFragment extends BaseFragment {
  public static final String TAG = AddressFragment.class.getSimpleName();

  public Address address;
  public AddressListener listener;

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      // The cast fails unless the activity implements AddressListener, and the error names both
      // types.
      listener = (AddressListener) activity;
    } catch (ClassCastException e) {
      String simpleName = activity.getClass().getSimpleName();
      String simpleName2 = AddressListener.class.getSimpleName();
      StringBuilder sb = new StringBuilder(String.valueOf(simpleName).length() + 16 +
          String.valueOf(simpleName2).length());
      sb.append(simpleName);
      sb.append(" must implement ");
      sb.append(simpleName2);
      throw new ClassCastException(sb.toString());
    }
    // An address stored while detached is delivered once and then cleared, so a later attach does
    // not repeat it.
    Address address = this.address;
    if (address != null) {
      listener.onAddressFound(address);
      this.address = null;
    }
  }

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // A retained instance keeps address and the GeocodeTask's fragment reference valid across
    // activity recreation.
    setRetainInstance(true);
  }

  @Override
  public final void onDetach() {
    super.onDetach();
    listener = null;
  }
}
