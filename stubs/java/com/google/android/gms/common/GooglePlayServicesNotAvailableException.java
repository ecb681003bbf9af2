// Stand-in for the services library's GooglePlayServicesNotAvailableException: here, the account list could not be read.
package com.google.android.gms.common;

public final class GooglePlayServicesNotAvailableException extends Exception {
    public GooglePlayServicesNotAvailableException(Throwable cause) {
        super(cause);
    }
}
