/*
 * Drives the app's launch sequence as a chain of asynchronous callbacks. start stores the activity
 * and, once privacy consent finishes or a channel is already cached, queries user status,
 * optionally shows a phone-permission guide, then waits for a device-activation bean. A bean with
 * a channel leads to an SDK operation and device activation, and every branch then flows through
 * fetchConfig, fetchChannelInfo and openHomeRouter, which hands the result to the subclass through
 * applyFlag. State is shared through the activity field and the static FlagStore, so start must
 * run before any other method.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.rn.io.utils.AppListManager;
import com.rn.io.utils.ExpiryUtils;
import com.rn.io.utils.ReferrerHandler;
import com.rn.io.utils.StatsTracker;
import com.quavafen.launch.R;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.operation.OperationListener;
import com.xm.ark.privacyAgreement.PrivacyCallback;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.bucket.BucketConfig;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.statistics.StatisticsTracker;
import com.obraren.tool.utils.ThreadUtils2;
import com.obraren.tool.utils.permission.PermissionGuideActivity;

import java.util.List;

public abstract class ActivationPresenter implements ActivationContract {
    /**
     * Set only in start; every other method dereferences it, so none of them may run before start
     * has been called.
     */
    private AppCompatActivity activity;
    /**
     * Asks the ad controller to activate with the cached channel and the other flag; success and
     * failure both continue to fetchConfig, and failure also reports onActivateFailed. With a null
     * controller nothing happens and the chain stops here.
     */
    private void activateDevice() {
        if (AdLauncher.getAdController() != null) {
            AdLauncher.getAdController().activate(activity.getApplicationContext(),
                    false,
                    FlagStore.getCachedValue(),
                    FlagStore.getOtherFlag(),
                    new IResponse<Object>() {
                        @Override
                        public void onFailure(String code, String msg) {
                            fetchConfig();

                            ApiService.getInstance().onActivateFailed();
                        }

                        @Override
                        public void onSuccess(Object data) {
                            fetchConfig();
                        }
                    });

            // Issued right after the activate call returns, not from inside its callbacks.
            AdLauncher.getAdController().onActivateRequested(activity.getApplicationContext());
        }
    }

    /**
     * A bean with a non-empty activityChannel stores the channel, nature flag and winningIdea,
     * then requests an SDK operation before activating; a null bean or empty channel skips
     * activation and goes straight to fetchConfig.
     */
    private void handleActivateBean(DeviceActivateBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.activityChannel)) {
            String selectedChannel = bean.activityChannel;
            StatsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode("") + selectedChannel + StringDecoder.decode("") + AppInfo2.getInfo(activity) + StringDecoder.decode("") + bean.isNatureChannel);

            // Cached here so that activateDevice, reached later through scheduleActivation, passes
            // this channel to the controller.
            FlagStore.setCachedValue(selectedChannel);
            StatisticsTracker.registerChannel(selectedChannel);
            FlagStore.setOtherFlagValue(bean.isNatureChannel);
            FlagStore.setStoredName(bean.winningIdea);
            StatsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
            AdCoreSdk.requestOperation(activity, new OperationListener() {
                @Override
                public void onOperationDismissed(boolean b) {
                    StatsTracker.trackDuration(StringDecoder.decode("") + b, StringDecoder.decode("") + b);
                    // A dismissal with b true ends the chain at this point; only b false continues
                    // to activation.
                    if (!b) {
                        scheduleActivation();
                    }
                }

                @Override
                public void onOperationShown() {
                    StatsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
                    scheduleActivation();
                }
            });
        } else {
            fetchConfig();
        }
    }
    /**
     * When the persistent flag is false it starts the ad flow and forces the other flag to true,
     * which the !getOtherFlag checks in start and scheduleActivation then read; both branches of
     * start later set the persistent flag to true.
     */
    private void initPrivacyState() {
        if (!FlagStore.getPersistentFlag()) {
            StatsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
            AdLauncher.startAdFlow();

            FlagStore.setOtherFlagValue(true);
        }
    }

    // Schedules the delayed fetch one second later unless the flag is set, then activates right away
    private void scheduleActivation() {
        if (!FlagStore.getOtherFlag()) {
            // The fetch runs on a background thread after 1000 ms; activateDevice below is called
            // at once and does not wait for it.
            ThreadUtils2.runOnBackgroundDelayed(new Runnable() {
                @Override
                public void run() {
                    StatsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
                    AdLauncher.getAdController().scheduleDelayedFetch(activity.getApplication());
                }
            }, 1000);
        }

        activateDevice();
    }

    /**
     * Last step of the chain: loads the app list, then passes FlagStore.isEnabled to applyFlag.
     * When enabled it also turns on SDK debug logging and does not open home here; when disabled
     * it sets the bucket and then opens the home screen.
     */
    @Override
    public void openHomeRouter() {
        AppListManager.fetchAppList(activity);
        if (FlagStore.isEnabled()) {
            AdCoreSdk.setDebugLogEnabled(true);
            applyFlag(FlagStore.isEnabled());
        } else {
            applyFlag(FlagStore.isEnabled());
            ProviderRouter.getInstance().getAppModuleProvider().setBucket(BucketConfig.getKey(),
                    BucketConfig.getInstance().getBucketId());
            ProviderRouter.getInstance().getAppModuleProvider().openHome();

        }
    }

    /**
     * Entry point. With no cached channel the flow waits for the privacy callback; with a cached
     * channel it runs the same steps at once, except initDeviceActivateSimple.
     */
    @Override
    public void start(AppCompatActivity activity) {
        this.activity = activity;
        initPrivacyState();
        StatsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
        if (TextUtils.isEmpty(FlagStore.getCachedValue())) {
            StatsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
            AdCoreSdk.addActivateListener(activity, new PrivacyCallback() {
                @Override
                public void onFinished() {
                    AdCoreSdk.initDeviceActivateSimple(activity.getApplication(), false);
                    StatsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));

                    // Recorded once consent finishes, so initPrivacyState skips its ad-flow step
                    // on a later start.
                    FlagStore.setPersistentFlag(true);
                    AdLauncher.activateAds();
                    StatsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
                    fetchUserStatus();
                    if (ProviderRouter.getInstance().getLnProvider() != null){
                        ProviderRouter.getInstance().getLnProvider().initialize(activity.getApplicationContext());
                    }

                    ReferrerHandler.handleReferrer(activity);
                    if (!FlagStore.getOtherFlag()) {
                        StatsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
                        loadAd();
                    }
                }

                @Override
                public void onResult(int number) {
                    // Result 2 wipes the cached channel and the persistent flag, so the next start
                    // takes this consent branch again and initPrivacyState runs its ad-flow step
                    // again.
                    if (number == 2) {
                        FlagStore.setCachedValue("");
                        FlagStore.setPersistentFlag(false);
                        StatisticsTracker.registerChannel("");
                    }
                    StatsTracker.trackDuration(StringDecoder.decode(""), number + "");

                }
            });
        } else {
            AdLauncher.activateAds();

            FlagStore.setPersistentFlag(true);
            StatsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
            fetchUserStatus();
            if (ProviderRouter.getInstance().getLnProvider() != null){
                ProviderRouter.getInstance().getLnProvider().initialize(activity.getApplicationContext());
            }
            ReferrerHandler.handleReferrer(activity);
            if (!FlagStore.getOtherFlag()) {
                StatsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
                loadAd();
            }
        }
    }

    /**
     * Requests remote config; if the response holds the decoded key, its boolean is cached.
     * Success and failure both continue to fetchChannelInfo, so a config failure does not stop the
     * chain.
     */
    @Override
    public void fetchConfig() {
        //在获取渠道之前先获取配置
        AdLauncher.getAdController().requestConfig(new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (jsonObject != null && jsonObject.containsKey(StringDecoder.decode(""))) {
                    FlagStore.setCachedFlag(jsonObject.getBoolean(StringDecoder.decode("")));
                }
                StatsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode("") + FlagStore.isCachedFlag());
                fetchChannelInfo();
            }

            @Override
            public void onFailure(String code, String msg) {
                StatsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
                fetchChannelInfo();
            }
        });

    }

    /**
     * A true user status goes through the permission guide first; false or a failed request goes
     * straight to requestActivation, so each branch leads to requestActivation.
     */
    @Override
    public void fetchUserStatus() {
        AdLauncher.getAdController().requestUserStatus(new IResponse<Boolean>() {
            @Override
            public void onSuccess(Boolean o) {
                if (o) {
                    StatsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
                    requestPhonePermission();
                } else {
                    StatsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
                    requestActivation();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                StatsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
                requestActivation();
            }
        });
    }

    @Override
    public void requestPhonePermission() {
        // The permission guide is only shown up to Android 9
        if (!ExpiryUtils.isExpired(StringDecoder.decode("")) || Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            StatsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
            StatsTracker.trackFlagEvent(StringDecoder.decode(""), false);
            requestActivation();
            return;
        }

        StatsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
        StatsTracker.trackFlagEvent(StringDecoder.decode(""), false);

        PermissionGuideActivity.launch(activity, activity.getResources().getString(R.string.imei_permission_tips), new PermissionGuideActivity.Callback() {
            @Override
            public void onResult(boolean hasAllPermission, List<String> deniedPermissions, List<String> grantedPermissions) {
                StatsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode("") + hasAllPermission);
                StatsTracker.trackFlagEvent(StringDecoder.decode(""), hasAllPermission);
                // Records a timestamp through ExpiryUtils whatever the user chose, and activation
                // continues regardless of which permissions were granted.
                ExpiryUtils.saveTimestamp(StringDecoder.decode(""));
                requestActivation();
            }
        }, StringDecoder.decode(""));
    }

    /**
     * Success stores the returned Boolean as the enabled flag, while failure leaves the previous
     * value; both then call openHomeRouter. With a null controller nothing further runs.
     */
    @Override
    public void fetchChannelInfo() {
        StatsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
        if (AdLauncher.getAdController() != null) {
            AdLauncher.getAdController().requestChannelInfo(activity.getApplicationContext(), new IResponse<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    StatsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode("") + aBoolean);
                    FlagStore.setEnabled(aBoolean);
                    openHomeRouter();
                }

                @Override
                public void onFailure(String code, String msg) {
                    StatsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
                    openHomeRouter();
                }
            });
        }
    }

    @Override
    public void requestActivation() {
        StatsTracker.trackDuration(StringDecoder.decode(""), StringDecoder.decode(""));
        // Registers, with code 1, a callback that hands the SDK's activation bean to
        // handleActivateBean; the chain resumes only when the SDK invokes it.
        AdCoreSdk.setActivateCallback(1,
                bean -> { handleActivateBean(bean); });
    }

    /**
     * Subclass hook, called from openHomeRouter with FlagStore.isEnabled in both branches.
     */
    public abstract void applyFlag(boolean enabled);
}
