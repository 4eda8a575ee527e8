package com.android.model.bean;

import androidx.annotation.Keep;

/**
 * 分组信息（服务端下发，ApiService.queryGroups 的结果项）
 */
@Keep
public class GroupInfoBean {
}
