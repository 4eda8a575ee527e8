package com.xm.ark.encode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AESUtilsTest {

    @Test
    public void encryptThenDecryptGivesTheTextBack() throws Exception {
        String text = "{\"deviceId\":\"a1b2c3\",\"imei\":\"860000000000000\"}";
        String cipher = AESUtils.encrypt(text);

        assertNotEquals(text, cipher);
        assertEquals(text, AESUtils.decrypt(cipher));
    }

    @Test
    public void decryptOfTextThatIsNoCipherGivesNull() throws Exception {
        assertNull(AESUtils.decrypt("bm90IGEgY2lwaGVyIHRleHQ="));
    }

    @Test
    public void emptyTextStaysEmpty() throws Exception {
        assertEquals("", AESUtils.encrypt(""));
        assertEquals("", AESUtils.decrypt(""));
    }
}
