/*
 * Holds string constants that are computed once, when the interface is first initialized, because
 * interface fields are implicitly static final. Keys come straight from StringDecoder.decode. URLs
 * join decoded pieces around the current BucketConfig value, and two are filled in with
 * String.format using that value and the DeviceInfoProvider output for the application context. A
 * later change to the BucketConfig value does not reach these fields once they are set.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.bucket.BucketConfig;

import java.util.Locale;

public interface AppConstants {

    /**
     * Nineteen keys follow, each the result of one decode call made at initialization.
     */
    String statKeyPrimary = StringDecoder.decode("");
    String statKeySecondary = StringDecoder.decode("");
    String statKeyTertiary = StringDecoder.decode("");
    String statKeyQuaternary = StringDecoder.decode("");
    String statKeyQuinary = StringDecoder.decode("");
    String statKeySenary = StringDecoder.decode("");
    String statKeySeptenary = StringDecoder.decode("");
    String statKeyOctonary = StringDecoder.decode("");
    String statKeyNonary = StringDecoder.decode("");
    String statKeyDenary = StringDecoder.decode("");
    String statKeyUndenary = StringDecoder.decode("");
    String statKeyDuodenary = StringDecoder.decode("");
    String statKeyTredenary = StringDecoder.decode("");
    String statKeyQuattuordenary = StringDecoder.decode("");
    String statKeyQuindenary = StringDecoder.decode("");
    String statKeySexdenary = StringDecoder.decode("");
    String statKeySeptendenary = StringDecoder.decode("");
    String statKeyOctodenary = StringDecoder.decode("");
    String statKeyNovemdenary = StringDecoder.decode("");


    /**
     * Each of the first three URLs is decoded prefix, bucket value and decoded suffix; the fourth
     * has no suffix.
     */
    String versionedStatUrl = StringDecoder.decode("") + BucketConfig.getInstance().getValue() + StringDecoder.decode("");
    String versionedConfigUrl = StringDecoder.decode("") + BucketConfig.getInstance().getValue() + StringDecoder.decode("");
    String versionedApiUrl = StringDecoder.decode("") + BucketConfig.getInstance().getValue() + StringDecoder.decode("");
    String versionedBaseUrl = StringDecoder.decode("") + BucketConfig.getInstance().getValue();

    /**
     * The decoded format string gets two arguments in order, the bucket value and the device info,
     * formatted with Locale.CHINA.
     */
    String formattedStatUrl = String.format(Locale.CHINA, StringDecoder.decode(""), BucketConfig.getInstance().getValue(), DeviceInfoProvider.getDeviceInfo(Utils.getApp()));
    String formattedConfigUrl = String.format(Locale.CHINA, StringDecoder.decode(""), BucketConfig.getInstance().getValue(), DeviceInfoProvider.getDeviceInfo(Utils.getApp()));
}
