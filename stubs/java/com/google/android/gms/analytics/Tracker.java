// Stand-in for the analytics library's Tracker: keeps the screen path; sends nothing.
package com.google.android.gms.analytics;

import java.util.Map;

public final class Tracker {
    String path;

    public Tracker(Object module) {
    }

    public void initialize() {
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Drops the hit, while the real tracker dispatches it.
     */
    public void send(Map<String, String> hit) {
    }
}
