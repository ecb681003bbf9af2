// Stand-in for the services library's GooglePlayServicesRepairableException.
package com.google.android.gms.common;

public final class GooglePlayServicesRepairableException extends Exception {
    public GooglePlayServicesRepairableException(String message) {
        super(message);
    }
}
