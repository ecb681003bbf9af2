// Stand-in for the maps library's street view panorama delegate: the panorama a fragment shows.
package unnamed;

public abstract class StreetViewDelegate {
    final StreetViewHandle panorama;

    StreetViewDelegate(StreetViewHandle panorama) {
        this.panorama = panorama;
    }
}
