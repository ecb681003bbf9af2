// Stand-in for the services library's ConnectionResult: why a client could not connect.
package com.google.android.gms.common;

public final class ConnectionResult {
  /** Error code. */
  public final int errorCode;

  public ConnectionResult(int errorCode) {
    this.errorCode = errorCode;
  }
}
