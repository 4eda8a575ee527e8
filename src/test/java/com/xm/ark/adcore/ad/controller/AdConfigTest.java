package com.xm.ark.adcore.ad.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.pb.AdConfigProto;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * AD-5: the position config arrives as protobuf, is converted and cached locally
 */
@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {

    private static AdConfigProto.AdConfigResp response() {
        return AdConfigProto.AdConfigResp.newBuilder()
                .setAdPositionType(3)
                .setAdPosName("feed")
                .setStgId("stg-1")
                .setVrAdPosId("v-100")
                .setModuleId(7)
                .setSupportCacheStatus(true)
                .addConfigs(AdConfigProto.AdConfigResp.AdRuleConfig.newBuilder()
                        .setAdId("ad-1").setAdPlatform("P1").setAdType(3).setOutSort(2).setInSort(5).setEcpm(12.5))
                .addBidConfigs(AdConfigProto.AdConfigResp.AdRuleConfig.newBuilder()
                        .setAdId("bid-1").setAdPlatform("P2").setAdType(3).setEcpm(30))
                .build();
    }

    @Test
    public void protobufResponseIsConvertedAndCachedPerPosition() {
        PositionConfigBean bean = PositionConfigConverter.convertResponse(response());

        assertEquals(3, bean.getAdPositionType());
        assertEquals("7", bean.getModuleId());
        assertTrue(bean.isEnableCache());
        assertFalse(bean.isEmpty());
        PositionConfigBean.PositionConfigItem item = bean.getAdConfig().get(0);
        assertEquals("ad-1", item.getAdId());
        assertEquals(2, item.getPriorityS());
        assertEquals(5, item.getWeightL());
        assertEquals(12.5, item.getThirdEcpm(), 0);
        // the loader reads the position's fields through its item
        assertEquals("stg-1", item.getStgId());
        assertEquals(3, item.getAdPositionType());
        assertEquals("v-100", bean.getBidConfigs().get(0).getVAdPosId());

        AdConfigCache.savePositionConfig("pos-1", bean);
        PositionConfigBean cached = AdConfigCache.getPositionConfig("pos-1");

        assertTrue(cached.isCache());
        assertEquals("stg-1", cached.getStgId());
        assertEquals("stg-1", cached.getAdConfig().get(0).getStgId());
        assertEquals(30.0, cached.getBidConfigs().get(0).getThirdEcpm(), 0);
        assertNull(AdConfigCache.getPositionConfig("pos-unknown"));
    }
}
