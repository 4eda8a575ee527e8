/*
 * Path constants for the external storage root and a directory under it, both built once when the
 * interface is first loaded.
 */
package unnamed;

import android.os.Environment;

import com.obraren.step_obraren.StringDecoder;

import java.io.File;

public interface StoragePaths {
    public static final String externalStorageRoot = Environment.getExternalStorageDirectory().getPath();
    public static final String appStorageDir = externalStorageRoot + File.separator + StringDecoder.decode("");
}
