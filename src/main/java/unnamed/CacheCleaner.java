package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * Utility to clear caches and databases created by MyMaps.
 */
public final class CacheCleaner {

  static {
    CacheCleaner.class.getSimpleName();
  }

  private CacheCleaner() {
    // No instances.
  }

  /**
   * Deletes the children of {@param dir}, recursively.
   *
   * @param dir the directory
   */
  public static boolean deleteRecursive(File dir) {
    // Null, missing or non-directory arguments return false and delete nothing. dir itself is
    // never deleted, only its contents.
    if (dir == null || !dir.exists() || !dir.isDirectory()) {
      return false;
    }

    File[] children = dir.listFiles();
    if (children.length == 0) {
      return true;
    }
    boolean success = true;

    for (File child : children) {
      if (child.isDirectory()) {
        // Non-short-circuit & so deletion is still tried when clearing the contents failed, and
        // every child is attempted. Contents go first because a non-empty directory cannot be
        // deleted.
        success &= deleteRecursive(child) & child.delete();
      } else {
        success &= child.delete();
      }
    }

    return success;
  }

  /** Clears the app cache, invalidating all entries for it. */
  public static void clearAppCache(Context context) {
    // Remove the app's cache.
    deleteRecursive(context.getCacheDir());
    deleteRecursive(context.getFilesDir());
    // Remove all databases.
    String[] databaseList = context.databaseList();
    for (String database : databaseList) {
      // deleteDatabase removes each database through the platform, by name rather than by path.
      context.deleteDatabase(database);
    }
    // Remove all shared preferences.
    File sharedPrefsDir = getSharedPrefsDir(context);
    if (sharedPrefsDir != null && sharedPrefsDir.exists()) {
      deleteRecursive(sharedPrefsDir);
    }
  }

  /**
   * Returns null if the package info cannot be read; clearAppCache then skips the preferences.
   */
  private static File getSharedPrefsDir(Context context) {
    File sharedPrefsDir = null;
    try {
      PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      String dataDir = pi.applicationInfo.dataDir;
      sharedPrefsDir = new File(dataDir, "shared_prefs");
    } catch (PackageManager.NameNotFoundException ignore) {
    } catch (UnsupportedOperationException ignore) {
    }
    return sharedPrefsDir;
  }
}
