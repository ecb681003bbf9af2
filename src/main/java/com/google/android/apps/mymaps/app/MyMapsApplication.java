package com.google.android.apps.mymaps.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.gms.analytics.Tracker;

import unnamed.AppVersionInfo;
import unnamed.BaseApplication;
import unnamed.ComponentHolder;
import unnamed.ComponentProvider;
import unnamed.MapStoreFactory;
import unnamed.MessageBuilder;
import unnamed.MyMap;
import unnamed.StyleCache;

/**
 * Application holding the app version info, a static per-map session and the lazily built
 * analytics tracker.
 */
public class MyMapsApplication extends BaseApplication{

  // The AppVersionInfo corresponding to the current package. This should be accessed via {@link
  // #getAppVersionInfo()} instead, to guarantee that an object is always returned.
  private static AppVersionInfo appVersionInfo;
  private static final String logTag = MyMapsApplication.class.getSimpleName();
  public static StyleCache session;

  /** @return The AppVersionInfo for the current package. */
  public static AppVersionInfo getAppVersionInfo() {
    return appVersionInfo != null ? appVersionInfo : AppVersionInfo.DEFAULT_INSTANCE;
  }

  /**
   * Opens a session for the given map unless one is already open for it.
   */
  public static void ensureSession(Context context, long mapId) {
    // Opens a new session when there is none or when it was opened for a different id.
    if (session == null || mapId != session.mapId) {
      openSession(context, mapId);
    }
  }

  /**
   * Opens a new session for the given map.
   */
  public static void openSession(Context context, long mapId) {
    // The session wraps whatever getMap returns for this id.
    MyMap theMap = MapStoreFactory.getMapStore(context).getMap(mapId);
    session = new StyleCache(context, theMap);
  }

  /**
   * Clears the current session.
   */
  public static synchronized void clearSession() {
    session = null;
  }

    private Tracker tracker;

  /** @return The application's analytics tracker. */
  public final synchronized Tracker getTracker() {
    // Built once on first use. Because the method is synchronized, concurrent callers get the same
    // tracker.
    if (this.tracker == null) {
      ComponentHolder componentHolder = ComponentProvider.from(this);
      Tracker newTracker;
      // Construction and initialize run while holding the holder's lock.
      synchronized (componentHolder) {
        newTracker = new Tracker(componentHolder.module);
        newTracker.initialize();
      }
      this.tracker = newTracker;
    }

    return this.tracker;
  }

  @Override
  public final void onCreate() {
    super.onCreate();
      try {
          PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
          // Each field write is preceded by the isBuilt check and copyOnWrite, which keeps the
          // write off an instance that build() has already handed out.
          MessageBuilder versionInfo = AppVersionInfo.DEFAULT_INSTANCE.toBuilder();
          int versionCode = packageInfo.versionCode;
          if (versionInfo.isBuilt) {
              versionInfo.copyOnWrite();
              versionInfo.isBuilt = false;
          }
          AppVersionInfo codeMessage = (AppVersionInfo) versionInfo.instance;
          // Presence bit 1 marks versionCode as set, and bit 2 marks versionName.
          codeMessage.presenceBits |= 1;
          codeMessage.versionCode = versionCode;
          String versionName = packageInfo.versionName;
          if (versionInfo.isBuilt) {
              versionInfo.copyOnWrite();
              versionInfo.isBuilt = false;
          }
          AppVersionInfo nameMessage = (AppVersionInfo) versionInfo.instance;
          // Fails with a NullPointerException when the package has no version name.
          versionName.getClass();
          nameMessage.presenceBits |= 2;
          nameMessage.versionName = versionName;
          appVersionInfo = (AppVersionInfo) versionInfo.build();
      } catch (PackageManager.NameNotFoundException e) {
          Log.w(logTag, "Failed to initialize AppVersionInfo", e);
      }
  }

}
