package com.xm.ark.adcore.web;

/**
 * 样式 1 的网页页面（由启动参数关掉标题栏等），其余同 CommonWebViewActivity
 */
public class CommonWebViewStyle1Activity extends CommonWebViewActivity {
}
