package com.xm.ark.support.commonsdk.wxapi;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 微信支付参数（下单接口返回的 payInfo）
 */
public class AppWXPayBean {
    public String appid;
    public String partnerId;
    public String prepayId;
    @JSONField(name = "package")
    public String replacePackage;
    public String nonceStr;
    public String timestamp;
    public String sign;
}
