/*
 * Takes a result code from the permission dialog: 2 after the positive button, 1 from its dismiss
 * handler.
 */
package unnamed;

public interface PermissionListener {
  void onPermissionResult(int resultCode);
}
