package unnamed;

import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 预加载广告的配置：广告位、监听、展示参数
 */
public class PreLoadConfig {
    private final String position;
    private final IAdListener listener;
    private final AdWorkerParams params;

    private PreLoadConfig(Builder builder) {
        position = builder.position;
        listener = builder.listener;
        params = builder.params;
    }

    public String getPosition() {
        return position;
    }

    public IAdListener getListener() {
        return listener;
    }

    public AdWorkerParams getParams() {
        return params;
    }

    public static class Builder {
        private String position;
        private IAdListener listener;
        private AdWorkerParams params;

        public Builder setPosition(String position) {
            this.position = position;
            return this;
        }

        public Builder setListener(IAdListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setParams(AdWorkerParams params) {
            this.params = params;
            return this;
        }

        public PreLoadConfig build() {
            return new PreLoadConfig(this);
        }
    }
}
