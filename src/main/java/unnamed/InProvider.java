package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 推送服务：按设备启动对应厂商的推送
 */
public interface InProvider extends IProvider {
    void startPush(Context context);
}
