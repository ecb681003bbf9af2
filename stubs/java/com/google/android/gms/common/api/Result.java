// Stand-in for the services library's Result.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
