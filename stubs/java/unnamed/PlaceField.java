// Stand-in for the places library's Place.Field.
package unnamed;

public enum PlaceField {
    ID, NAME, ADDRESS, LAT_LNG, VIEWPORT, PHONE_NUMBER, RATING, WEBSITE_URI
}
