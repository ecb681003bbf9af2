// Stand-in for the services library's ApiException: a failed API call.
package com.google.android.gms.common.api;

public final class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
