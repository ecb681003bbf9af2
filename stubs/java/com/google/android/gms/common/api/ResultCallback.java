// Stand-in for the services library's ResultCallback.
package com.google.android.gms.common.api;

public interface ResultCallback {
    void onResult(Result result);
}
