// Stand-in for the location library's LocationListener: the framework's listener, so
// LocationManager can deliver the fixes.
package unnamed;

public interface LocationListener extends android.location.LocationListener {
}
