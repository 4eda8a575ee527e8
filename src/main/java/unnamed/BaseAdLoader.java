/*
 * Abstract AdLoader base shared by concrete loaders. It routes show failures to the richer or the
 * plain listener callback, parses and stores an eCPM string, maps the eCPM state to a level
 * string, and builds statistics and request-extension parameters. It also fills the advertiser
 * fields of mStatisticsAdBean by reflection. Subclasses must supply getAdvertiserObject, whose
 * named fields setAdvertisersEvent reads. getEcpmLevel reads the ecpm field that parseEcpm writes,
 * so the level reflects the most recent parse, or the unset state if parseEcpm has not run.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.managers.BidRecordManager;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;

/**
 * 基础广告加载器，实现了统计相关的基类。
 *
 * <p>主要的功能：
 * <ol>
 *     <li>处理显示失败的回调；</li>
 *     <li>定义了当前广告的 ecpm 等级获取方式；</li>
 *     <li>抽取了广告主基础信息获取的统一方法；</li>
 * </ol>
 */
abstract class BaseAdLoader extends AdLoader {

    /**
     * 当前广告的 eCPM 值。
     * 默认为最小值，这表示 eCPM 值并未被初始化或算出。
     * 如果为 -1，表示未获取到 eCPM；如果为 -2 表示 eCPM 解析出错误。
     */
    private double ecpm = Double.MIN_VALUE;

    public BaseAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, adSource, positionConfigItem, adListener, params, requestId);
    }

    /**
     * 显示失败的回调处理。
     *
     * @param errCode 具体的错误码
     * @param msg     具体的错误原因
     */
    protected void notifyShowFailed(int errCode, String msg) {
        // With no listener the failure is dropped. An IAdListener2 receives an ErrorInfo carrying
        // code and message, while a plain IAdListener gets the no-argument callback without
        // either.
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errCode, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

    /**
     * 是否是竞价。
     *
     * @return true，如果当前使用竞价；否则为 false。
     */
    final boolean isBidding() {
        // Only a property value of 5 means bidding; any other value means not bidding.
        return property == 5;
    }

    /**
     * 获取当前广告的 eCPM 等级。
     *
     * @return eCPM 等级字符串
     */
    final String getEcpmLevel() {
        // There are three outcomes. A stored -1 from empty input gives one string. The unset
        // Double.MIN_VALUE gives one of two strings depending on isBidding. Any other value,
        // including -2 from a parse error and every parsed eCPM, gives the last string. The float
        // literal -1.0F widens exactly to -1.0, so the equality test holds.
        if (ecpm == -1.0F) {
            return StringDecoder.decode("");
        } else if (ecpm == Double.MIN_VALUE) {
            return isBidding() ? StringDecoder.decode("") : StringDecoder.decode("");
        } else {
            return StringDecoder.decode("");
        }
    }

    /**
     * 针对各个网盟需要的一些统计数据，抽取到当前方法中。
     *
     * @param adLoader 当前加载的广告的加载器 {@link AdLoader}。
     * @return 需要的数据组合。
     */
    protected HashMap<String, Object> buildStatisticsMap(AdLoader adLoader) {
        // For a null loader the returned map is empty.
        HashMap<String, Object> hashMap = new HashMap<>();
        if (adLoader != null) {
            // The eCPM is multiplied by 100 and the int cast truncates toward zero, so 1.239 is
            // stored as 123.
            hashMap.put(StringDecoder.decode(""), (int) (adLoader.getEcpm() * 100.0));
            // The source type is compared against six fixed strings in turn. The first match
            // stores code 1, 2, 3, 4, 5 or 9 under one key, and any other type, a null one
            // included, stores 10.
            String sourceType = adLoader.getSource().getSourceType();
            if (StringDecoder.decode("").equals(sourceType)) {
                hashMap.put(StringDecoder.decode(""), 1);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                hashMap.put(StringDecoder.decode(""), 2);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                hashMap.put(StringDecoder.decode(""), 3);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                hashMap.put(StringDecoder.decode(""), 4);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                hashMap.put(StringDecoder.decode(""), 5);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                hashMap.put(StringDecoder.decode(""), 9);
            } else {
                hashMap.put(StringDecoder.decode(""), 10);
            }
        }
        return hashMap;
    }

    /**
     * 解析 eCPM，这里约定 -1 为未获取到（空值），-2 为解析出错。
     *
     * @param ecpm 网络请求获取到的 eCPM 数据
     * @return 返回解析成功后的 eCPM 数值（除以 100）
     */
    final double parseEcpm(@Nullable String ecpm) {
        // Null or empty input stores and returns -1. A numeric string is divided by 100, so "250"
        // gives 2.5. A string that Double.parseDouble rejects stores and returns -2.
        if (ecpm != null && !ecpm.isEmpty()) {
            try {
                this.ecpm = Double.parseDouble(ecpm);
                this.ecpm /= 100;
            } catch (Exception e) {
                this.ecpm = -2d;
            }
            return this.ecpm;
        } else {
            this.ecpm = -1;
            return this.ecpm;
        }
    }

    /**
     * 构建百度广告请求的扩展参数。
     * @return 构建的 {@link RequestParameters.Builder}
     */
    protected RequestParameters.Builder buildRequestParameters() {
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // 取出当前广告位的竞价记录，作为扩展参数传入请求
        ArrayMap<String, String> reportMap = BidRecordManager.getInstance().getReportMap(positionType, isBidding());
        String logContent = StringDecoder.decode("") + positionType + StringDecoder.decode("") + isBidding() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + (reportMap != null ? reportMap.toString() : "");
        // Without a record the builder is still returned, just with no custom extensions.
        if (reportMap != null) {
            // Four extension entries are copied from the record, and a key absent from the
            // ArrayMap yields null. The whole record's toString text is then stored as the request
            // id in the statistics bean.
            builder
                    .addCustExt(StringDecoder.decode(""), reportMap.get(StringDecoder.decode("")))
                    .addCustExt(StringDecoder.decode(""), reportMap.get(StringDecoder.decode("")))
                    .addCustExt(StringDecoder.decode(""), reportMap.get(StringDecoder.decode("")))
                    .addCustExt(StringDecoder.decode(""), reportMap.get(StringDecoder.decode("")));
            // 并且将竞价记录写入统计参数中
            mStatisticsAdBean.setCsjRequestId(reportMap.toString());
        }
        return builder;
    }

    /**
     * 通过反射读取广告主的信息，并写入统计参数。
     */
    @Override
    protected void setAdvertisersEvent() {
        // Any Throwable from the subclass leaves this null, so all five statistics fields are then
        // written as null.
        Object advertiserObject = null;
        try {
            advertiserObject = getAdvertiserObject();
        } catch (Throwable t) {
            StringDecoder.decode("");
        }

        String adTitle = null;
        String adDesc = null;
        String adAppName = null;
        String adAppDeveloperName = null;
        String adAppPackageName = null;
        if (advertiserObject != null) {
            // Six fields are read by name through ReflectUtils. A value is kept only when it is a
            // String, so any other value leaves that field null. The extra info object appears
            // only in the log text.
            ReflectUtils baseInfoUtils = ReflectUtils.reflect(advertiserObject);
            Object adTitleObj = baseInfoUtils.field(StringDecoder.decode("")).get();
            Object adDescObj = baseInfoUtils.field(StringDecoder.decode("")).get();
            Object adAppNameObj = baseInfoUtils.field(StringDecoder.decode("")).get();
            Object adAppPackageNameObj = baseInfoUtils.field(StringDecoder.decode("")).get();
            Object adAppDeveloperNameObj = baseInfoUtils.field(StringDecoder.decode("")).get();
            Object extraInfoObj = baseInfoUtils.field(StringDecoder.decode("")).get();

            if (adTitleObj instanceof String) {
                adTitle = (String) adTitleObj;
            }

            if (adDescObj instanceof String) {
                adDesc = (String) adDescObj;
            }

            if (adAppNameObj instanceof String) {
                adAppName = (String) adAppNameObj;
            }

            if (adAppPackageNameObj instanceof String) {
                adAppPackageName = (String) adAppPackageNameObj;
            }

            if (adAppDeveloperNameObj instanceof String) {
                adAppDeveloperName = (String) adAppDeveloperNameObj;
            }

            String logContent = StringDecoder.decode("") + positionId + StringDecoder.decode("") + adTitle + StringDecoder.decode("") + adDesc + StringDecoder.decode("") + adAppName + StringDecoder.decode("") + adAppPackageName + StringDecoder.decode("") + adAppDeveloperName + StringDecoder.decode("") + extraInfoObj;
        }
        // These setters run on every call, so earlier values are overwritten, with null where
        // nothing could be read.
        mStatisticsAdBean.setAdAppName(adAppName);
        mStatisticsAdBean.setAdAppDeveloperName(adAppDeveloperName);
        mStatisticsAdBean.setAdAppPackageName(adAppPackageName);
        mStatisticsAdBean.setAdDesc(adDesc);
        mStatisticsAdBean.setAdTitle(adTitle);
    }

    /**
     * 获取广告主信息所在的对象，其字段随后通过反射读取。
     *
     * @return 广告信息的对象
     * @throws Throwable 获取过程中异常
     */
    protected abstract Object getAdvertiserObject() throws Throwable;

    /**
     * @return 支持 eCPM 计算
     */
    @Override
    public boolean isSupportCalculateECPM() {
        // Reports support for every subclass that does not override this method.
        return true;
    }
}
