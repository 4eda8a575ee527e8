/*
 * Runs three network requests through NetworkRequests. loadConfig fetches a count and reports it
 * to the ProgressCallback; on failure it retries until the limit, then calls onComplete. fetchItem
 * fetches text, encrypts it together with the index, and passes the ciphertext to
 * fetchRemoteConfig, whose non-null JSON reply posts an AdCoreSdk event. Only loadConfig failures
 * are retried; failures of the other two requests are dropped without any callback.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.quavafen.stepaward.business.utils.AesCipher;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.response.IResponse;

public class ConfigLoader implements ConfigSource {

    /**
     * Counts loadConfig attempts over the object's lifetime and is never reset. Starting at 1, the
     * limit of 6 allows five retries, six requests in all, before onComplete. A later loadConfig
     * call continues from the current count.
     */
    private int retryCount = 1;

    private final ProgressCallback listener;

    public ConfigLoader(Context context, ProgressCallback callback) {
        this.listener = callback;
    }

    /**
     * Trace: a failure seen at 5 raises the count to 6 and retries once more. A failure seen at 6
     * ends with onComplete, which is skipped when no callback was given.
     */
    private void retryOrComplete() {
        if (retryCount < 6) {
            retryCount++;
            loadConfig();
        } else {
            if (listener != null) {
                listener.onComplete();
            }
        }
    }

    private void fetchRemoteConfig(String encrypted) {
        NetworkRequests.requestJson(encrypted, new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                handleResult(data);
            }

            private void handleResult(JSONObject data) {
                if (data != null) {
                    AdCoreSdk.postEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
            }
        });
    }

    public void fetchItem(final int index) {
        NetworkRequests.requestText(new IResponse<String>() {
            @Override
            public void onSuccess(String data) {
                handleResult(data);
            }

            private void handleResult(String data) {
                // Null or empty text stops here, so no encryption and no second request happen.
                if (!TextUtils.isEmpty(data)) {
                    try {
                        // The plaintext joins the index, a decoded separator and the fetched text.
                        // Any encryption exception is printed and swallowed, and fetchRemoteConfig
                        // is then not called.
                        String encrypted = AesCipher.getInstance()
                                .encryptWithDefaultKey(index + StringDecoder.decode("") + data, StringDecoder.decode(""));
                        fetchRemoteConfig(encrypted);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
            }
        });
    }

    public void loadConfig() {
        NetworkRequests.requestCount(new IResponse<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                handleResult(count);
            }

            private void handleResult(Integer count) {
                // Success only reports the count and does not call onComplete; onComplete comes
                // only after the retries run out.
                if (listener != null) {
                    listener.onProgress(count);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                retryOrComplete();
            }
        });
    }

    @Override
    public void destroy() {
        // 请求结果只通过 AdCoreSdk 事件发出，无需释放
    }
}
