/*
 * Copies a protobuf AdConfigResp into the PositionConfigBean used by the ad loader.
 * convertResponse sets scalar fields directly and builds the rule and bid item lists through
 * convertRuleItem. It copies the limit lists into new ArrayLists. Several optional fields are set
 * only when non-empty or non-zero, so otherwise the bean keeps its own default. Both methods
 * return null for null input.
 */
package com.xm.ark.adcore.ad.controller;

import android.text.TextUtils;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.pb.AdConfigProto;

import java.util.ArrayList;

/**
 * 将protobuf对象转成接口对象
 */
public class PositionConfigConverter {

    /**
     * Maps one rule entry to an item. Several fields change name on the way: outSort becomes
     * priorityS, inSort becomes weightL and ecpm becomes thirdEcpm.
     */
    private static PositionConfigBean.PositionConfigItem convertRuleItem(AdConfigProto.AdConfigResp.AdRuleConfig arc) {
        if (arc == null) {
            for (int i = 0; i < 10; i++) {
            }
            return null;
        }

        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(arc.getAdId());
        item.setAdName(arc.getAdName());
        item.setAdPlatform(arc.getAdPlatform());
        // Protobuf reports an unset int as 0, so a zero style is skipped and the item keeps
        // PositionConfigItem's default style.
        if (arc.getAdStyle() != 0) {
            item.setAdStyle(arc.getAdStyle());
        }
        item.setAdType(arc.getAdType());
        item.setAdTypeName(arc.getAdTypeName());
        item.setOpenShare(arc.getOpenShare());
        item.setPriorityS(arc.getOutSort());
        item.setProperty(arc.getProperty());
        item.setRevealEcpm(arc.getRevealEcpm());
        item.setThirdEcpm(arc.getEcpm());
        item.setUseIcon(arc.getUseIcon());
        item.setWeightL(arc.getInSort());
        if (0x4000000 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return item;
    }

    public static PositionConfigBean convertResponse(AdConfigProto.AdConfigResp rsp) {
        if (rsp == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }

        PositionConfigBean po = new PositionConfigBean();

        // An empty configs list leaves setAdConfig uncalled, so the bean's adConfig stays at its
        // default rather than becoming an empty list.
        if (rsp.getConfigsList() != null && rsp.getConfigsList().size() > 0) {
            ArrayList<PositionConfigBean.PositionConfigItem> items = new ArrayList<>();
            for (AdConfigProto.AdConfigResp.AdRuleConfig arc : rsp.getConfigsList()) {
                // Protobuf repeated message fields cannot hold null elements, so convertRuleItem's
                // null branch does not put nulls into this list.
                items.add(convertRuleItem(arc));
            }
            po.setAdConfig(items);
        }

        po.setAdPositionType(rsp.getAdPositionType());
        po.setAdPositionTypeName(rsp.getAdPositionTypeName());
        po.setAdPosName(rsp.getAdPosName());
        // crowdId feeds both audienceId here and crowdId further down.
        po.setAudienceId(rsp.getCrowdId());

        if (rsp.getBidConfigsList() != null && rsp.getBidConfigsList().size() > 0) {
            ArrayList<PositionConfigBean.PositionConfigItem> items = new ArrayList<>();
            for (AdConfigProto.AdConfigResp.AdRuleConfig arc : rsp.getBidConfigsList()) {
                items.add(convertRuleItem(arc));
            }
            po.setBidConfigs(items);
        }

        // The proto and bean names differ here. cacheAfterShow maps to cacheEmptyAutoPush,
        // priceRatioStatus to cacheNotEmptyAutoBidding, supportCacheStatus to enableCache and
        // highStatus to enableCacheHighEcpmAdPool.
        po.setCacheEmptyAutoPush(rsp.getCacheAfterShow());
        po.setCacheNotEmptyAutoBidding(rsp.getPriceRatioStatus());
        po.setCpAdPosId(rsp.getCpAdPosId());
        po.setCrowdId(rsp.getCrowdId());
        po.setEnableCache(rsp.getSupportCacheStatus());
        po.setEnableCacheHighEcpmAdPool(rsp.getHighStatus());
        // The narrowing cast keeps only the low 32 bits, so an interval beyond int range would
        // arrive as a different number.
        po.setIntervalTime((int) rsp.getIntervalTime());


        if (rsp.getLimitAdIdList() != null && rsp.getLimitAdIdList().size() > 0) {
            // Protobuf list getters return unmodifiable lists, so copying gives the bean a list it
            // can change.
            po.setLimitAdId(new ArrayList<>(rsp.getLimitAdIdList()));
        }

        if (rsp.getLimitPlatformList() != null && rsp.getLimitPlatformList().size() > 0) {
            po.setLimitPlatform(new ArrayList<>(rsp.getLimitPlatformList()));
        }

        if (!TextUtils.isEmpty(rsp.getLimitStg())) {
            po.setLimitStg(rsp.getLimitStg());
        }

        // A moduleId of 0 is treated as unset; any other value is stored as its decimal string,
        // for example 12 becomes "12".
        if (rsp.getModuleId() != 0) {
            po.setModuleId(String.valueOf(rsp.getModuleId()));
        }

        if (!TextUtils.isEmpty(rsp.getModuleName())) {
            po.setModuleName(rsp.getModuleName());
        }
        po.setMuted(rsp.getMuted());
        if (!TextUtils.isEmpty(rsp.getStgId())) {
            po.setStgId(rsp.getStgId());
        }

        if (!TextUtils.isEmpty(rsp.getStgName())) {
            po.setStgName(rsp.getStgName());
        }

        po.setUsePreStg(rsp.getUsePreStg());
        // vrAdPosId is stored as vAdPosId, and a non-empty vrAdPosName is stored as vadPosName.
        po.setVAdPosId(rsp.getVrAdPosId());
        if (!TextUtils.isEmpty(rsp.getVrAdPosName())) {
            po.setVadPosName(rsp.getVrAdPosName());
        }
        if (0x4000000 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return po;
    }

}
