/*
 * Binder that carries a GpsService instance, so whoever receives the binder can reach the service
 * directly.
 */
package unnamed;

import android.os.Binder;

import com.google.android.apps.mymaps.services.tracking.GpsService;

public final class GpsBinder extends Binder {
    public final GpsService service;

    public GpsBinder(GpsService service) {
        this.service = service;
    }
}
