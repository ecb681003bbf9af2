// Stand-in for the services library's Status: the outcome of an API call.
package com.google.android.gms.common.api;

public final class Status {
  private final boolean success;

  public Status(boolean success) {
    this.success = success;
  }

  public boolean isSuccess() {
    return success;
  }
}
