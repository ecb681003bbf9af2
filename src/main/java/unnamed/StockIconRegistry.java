package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Compiles and categorizes the icons bundled in the application for more efficient lookups later.
 * These icons are loaded from the application asset directory bundled with the APK.
 */
public final class StockIconRegistry {

  public static final String TAG = StockIconRegistry.class.getSimpleName();

  /**
   * Negative keys cannot collide with IDs parsed from file names, which always start with a digit.
   */
  private static final Integer CONTAINER_BG = -1;
  private static final Integer CONTAINER = -2;
  private static final Integer MEASLE_BG = -3;
  private static final Integer MEASLE = -4;
  private static final Integer PIN_BG = -5;
  private static final Integer PIN = -6;

  /** Reference to the asset manager used to load icon bitmaps from the app bundle. */
  public static AssetManager assets;

  /** The density DPI value used for scaling decoded icon bitmaps. */
  public static int densityDpi = 0;

  /** Maps icon IDs to their asset paths in the "stockicons" directory. */
  public static Map stockIcons = new HashMap();

  /** Maps icon IDs and container keys to their asset paths in the "stockicons_layered" directory. */
  public static Map layeredIcons = new HashMap();

  /**
   * All state is static and is filled in once per process. Later instances reuse it, including the
   * density of the first context.
   */
  public StockIconRegistry(Context context) {
    initialize(context);
  }

  /**
   * IDs 1739 and 1899 have their own background. Keep this switch paired with containerKey.
   */
  public static int backgroundKey(int iconId) {
    switch (iconId) {
      case 1739:
        return MEASLE_BG;
      case 1899:
        return PIN_BG;
      default:
        return CONTAINER_BG;
    }
  }

  /**
   * Must pick the same family as backgroundKey for the same ID.
   */
  public static int containerKey(int iconId) {
    switch (iconId) {
      case 1739:
        return MEASLE;
      case 1899:
        return PIN;
      default:
        return CONTAINER;
    }
  }

  public static int densityFor(Integer iconId) {
    // IDs 0–1492 are 160 dpi. Negative container keys and IDs from 1493 up are 640 dpi.
    return (iconId >= 0 && iconId < 1493) ? 160 : 640;
  }

  /**
   * Returns a map of icon IDs to the asset paths of the icons in the given directory.
   */
  private static Map buildIconMap(String directory) {
    Map map = new HashMap();
    try {
      for (String name : assets.list(directory)) {
        int startDash = name.indexOf('-');

        // For example, "12-foo.png" maps 12 to "stockicons/12-foo.png". A later file with the same
        // ID replaces an earlier one.
        if (startDash > 0 && Character.isDigit(name.charAt(0))) {
          Integer iconId = Integer.valueOf(name.substring(0, startDash));
          map.put(iconId, String.valueOf(directory)+"/"+name);
        }
      }
    } catch (IOException e) {
      // Returns whatever was collected before the failure.
      Log.e(TAG, "Failed to build complete icon map for asset dir " + directory, e);
    }

    return map;
  }

  private static synchronized void initialize(Context context) {
    // The container entries are always added, so this block runs only once.
    if (layeredIcons.isEmpty()) {
      // Uses the application-wide asset manager.
      assets = context.getApplicationContext().getAssets();
      densityDpi = context.getResources().getDisplayMetrics().densityDpi;

      stockIcons = buildIconMap("stockicons");
      layeredIcons = buildIconMap("stockicons_layered");

      layeredIcons.put(CONTAINER_BG, "stockicons_layered/SHARED-mymaps-container-bg_4x.png");
      layeredIcons.put(CONTAINER, "stockicons_layered/SHARED-mymaps-container_4x.png");
      layeredIcons.put(MEASLE_BG, "stockicons_layered/SHARED-mymaps-measle-container-bg_4x.png");
      layeredIcons.put(MEASLE, "stockicons_layered/SHARED-mymaps-measle-container_4x.png");
      layeredIcons.put(PIN_BG, "stockicons_layered/SHARED-mymaps-pin-container-bg_4x.png");
      layeredIcons.put(PIN, "stockicons_layered/SHARED-mymaps-pin-container_4x.png");
    }
  }
}
