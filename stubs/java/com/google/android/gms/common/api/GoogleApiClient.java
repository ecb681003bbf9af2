// Stand-in for the services library's GoogleApiClient: connects at once (reported from the main
// looper) and runs the calls enqueued on it.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.LoadOwnersCall;

public final class GoogleApiClient {
    public final Context context;
    private final List<ConnectionCallbacks> callbacks;
    private boolean connected;

    GoogleApiClient(Builder builder) {
        context = builder.context;
        callbacks = new ArrayList<>(builder.connectionCallbacks);
    }

    public void connect() {
        if (connected) {
            return;
        }
        connected = true;
        // Always succeeds and posts onConnected(null) to the main looper, so the failure listeners
        // are never called, unlike the real client, whose connection can fail.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (ConnectionCallbacks callback : callbacks) {
                if (connected) {
                    callback.onConnected(null);
                }
            }
        });
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public LoadOwnersCall enqueue(LoadOwnersCall call) {
        // Returns the call without running it, unlike the real client, which executes enqueued
        // calls once connected.
        return call;
    }

    /** Stand-in for GoogleApiClient.Builder: the caller fills the collections. */
    public static final class Builder {
        final Context context;
        public final Map<Api, Object> apiOptions = new HashMap<>();
        public final Map<Api, Object> apis = new HashMap<>();
        public final Set<Object> requiredScopes = new HashSet<>();
        public final Set<Object> scopes = new HashSet<>();
        public final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();
        public final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        default void onConnectionSuspended(int cause) {
        }
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
