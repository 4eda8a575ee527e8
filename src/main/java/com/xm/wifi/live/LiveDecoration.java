package com.xm.wifi.live;

import androidx.lifecycle.MutableLiveData;

/**
 * 页面与ViewModel之间传递状态的LiveData
 */
public class LiveDecoration<T> extends MutableLiveData<T> {
}
