package com.google.android.m4b.maps.experimental;

import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.LatLngBounds;

/**
 * An object that captures the details of a place as returned from a geo text search query.
 */
public interface Place {

  /**
   * An object representing a link and URL.
   */
  public interface Link {
    /**
     * Returns the link text.
     */
    public String getText();

    /**
     * Returns the URL of the link.
     */
    public String getUrl();
  }

  /**
   * An object representing a structured address.
   */
  public interface Address {
    /**
     * Returns formatted single-line address.
     */
    public String getFormattedAddress();

    /**
     * Returns the first address line.
     */
    public String getAddressLine1();

    /**
     * Returns the second address line.
     */
    public String getAddressLine2();

    /**
     * Returns the locality.
     */
    public String getLocality();

    /**
     * Returns the dependent locality.
     */
    public String getDependentLocality();

    /**
     * Returns the region.
     */
    public String getRegion();

    /**
     * Returns the postal code.
     */
    public String getPostalCode();

    /**
     * Returns the thoroughfare.
     */
    public String getThoroughfare();

    /**
     * Returns the country name.
     */
    public String getCountryName();

    /**
     * Returns the country code.
     */
    public String getCountryCode();
  }

  /**
   * Returns the name of the place.
   */
  public String getName();

  /**
   * Returns the location of the place.
   */
  public LatLng getLocation();

  /**
   * Returns the viewport of the place.
   */
  public LatLngBounds getViewport();

  /**
   * Returns the phone number of the place.
   */
  public String getPhoneNumber();

  /**
   * Returns the address of the place.
   */
  public Address getAddress();

  /**
   * Returns the URL of the place.
   */
  public String getUrl();

  /**
   * Returns the website of the place.
   */
  public Link getWebsite();

  /** Builder for creating Place instances. */
  public interface Builder {

    /**
     * Sets the name of the place.
     */
    public Builder name(String name);

    /**
     * Sets the centroid latitude and longitude of the place.
     */
    public Builder centroid(LatLng centroid);

    /**
     * Sets the viewport of the place.
     */
    public Builder viewport(LatLngBounds viewport);

    /**
     * Sets the phone number of the place.
     */
    public Builder phoneNumber(String number);

    /**
     * Sets the address of the place.
     */
    public Builder address(Address address);

    /**
     * Sets the URL of the place.
     */
    public Builder url(String url);

    /**
     * Sets the external website associated with the place.
     */
    public Builder website(Link link);

    /**
     * Build the place.
     */
    public Place build();
  }
}
