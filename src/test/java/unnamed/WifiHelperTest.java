package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;

/**
 * APP-4: connecting to a scanned network enables the saved configuration with the same SSID and BSSID, and the
 * device counts as connected to a BSSID only with that BSSID and an address.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiHelperTest {

    @Test
    public void matchingSavedNetworkIsEnabledAndConnectionIsByBssid() throws Exception {
        WifiManager wifi = (WifiManager) ApplicationProvider.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration saved = new WifiConfiguration();
        saved.SSID = "home";
        saved.BSSID = "aa:bb:cc:dd:ee:ff";
        wifi.addNetwork(saved);
        ScanResult other = new ScanResult();
        other.SSID = "home";
        other.BSSID = "11:22:33:44:55:66";
        ScanResult scanned = new ScanResult();
        scanned.SSID = "home";
        scanned.BSSID = "aa:bb:cc:dd:ee:ff";

        assertFalse(WifiHelper.enableMatchingNetwork(wifi, other));
        assertTrue(WifiHelper.enableMatchingNetwork(wifi, scanned));

        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setBSSID("aa:bb:cc:dd:ee:ff");
        shadowOf(wifi).setConnectionInfo(info);
        assertFalse(WifiHelper.isConnectedTo(wifi, "aa:bb:cc:dd:ee:ff"));
        shadowOf(info).setInetAddress(InetAddress.getByAddress(new byte[]{10, 0, 0, 2}));
        assertTrue(WifiHelper.isConnectedTo(wifi, "aa:bb:cc:dd:ee:ff"));
        assertFalse(WifiHelper.isConnectedTo(wifi, "11:22:33:44:55:66"));
    }
}
