package com.xm.ark.channel.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.quavafen.stepaward.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ChannelUtilsTest {

    /** An APK tail as Walle writes it: signing block with the channel pair (id 0x71777777), then an empty central directory. */
    private static File apkWithChannel(String json) throws Exception {
        byte[] value = json.getBytes(StandardCharsets.UTF_8);
        long blockSize = 8 + 4 + value.length + 8 + 16;
        ByteBuffer buf = ByteBuffer.allocate((int) (8 + blockSize) + 22).order(ByteOrder.LITTLE_ENDIAN);
        buf.putLong(blockSize).putLong(4 + value.length).putInt(0x71777777).put(value).putLong(blockSize)
                .put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        int centralDirOffset = buf.position();
        buf.putInt(0x06054b50).putShort((short) 0).putShort((short) 0).putShort((short) 0).putShort((short) 0)
                .putInt(0).putInt(centralDirOffset).putShort((short) 0);
        File apk = File.createTempFile("channel", ".apk");
        apk.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(buf.array());
        }
        return apk;
    }

    @Test
    public void channelIsReadFromTheApkElseTheAppDefault() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        String defaultChannel = app.getString(R.string.app_default_channel);

        // as CommonApp builds the SDK params: this test APK carries no channel -> the default
        assertEquals(defaultChannel, ChannelUtils.getChannelOrDefault(app, defaultChannel));
        assertNull(ChannelUtils.getChannelExtra(app, "campaign"));

        app.getApplicationInfo().sourceDir = apkWithChannel("{\"channel\":\"store7\",\"campaign\":\"spring\"}").getPath();
        assertEquals("store7", ChannelUtils.getChannelOrDefault(app, defaultChannel));
        assertEquals("store7", ChannelUtils.getChannel(app));
        assertEquals("spring", ChannelUtils.getChannelExtra(app, "campaign"));
    }
}
