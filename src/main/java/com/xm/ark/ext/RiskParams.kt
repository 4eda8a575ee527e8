package com.xm.ark.ext

/**
 * SceneAdSdkExt.init 的风控参数
 */
class RiskParams {
    var isRiskEnabled: Boolean = true
}
