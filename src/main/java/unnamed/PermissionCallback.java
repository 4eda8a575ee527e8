/*
 * Single-method callback for the granted outcome; it carries no result data.
 */
package unnamed;

public interface PermissionCallback {

    void onGranted();

}
