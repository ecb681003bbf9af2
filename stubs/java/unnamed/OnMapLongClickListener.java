// Stand-in for the maps library's GoogleMap.OnMapLongClickListener.
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public interface OnMapLongClickListener {
    void onMapLongClick(LatLng point);
}
