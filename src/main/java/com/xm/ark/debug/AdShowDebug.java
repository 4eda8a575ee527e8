/*
 * Builds a debug page whose text-entry items each start an ad test from the entered text, plus a
 * copyable item that shows the last ad worker's log. The splash item opens a splash test activity.
 * The feed item opens a feed test dialog activity. The ad-show item loads and shows an AdWorker
 * directly. All four items are created once in the constructor and reused on every showDebugPage
 * call. The adWorker field is the shared state: the ad-show item replaces it on each submission,
 * its listener refreshes the log item, and the log item reads the worker's log text from it.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.debugtools.DebugModelUtils;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;
import com.obraren.step_obraren.StringDecoder;

class AdShowDebug {

    private final DebugModelItem splashItem;
    private final DebugModelItem feedItem;
    private final DebugModelItem adShowItem;
    private final DebugModelItemCopyFac.DebugModelItemCopy adInfoItem;
    /**
     * Used as the Toast context and to launch the feed test; it is held for this object's
     * lifetime.
     */
    private Activity activity;

    AdShowDebug(Activity activity) {
        this.activity = activity;
        splashItem = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {
            @Override
            public String showTitle() {
                String decode = StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return decode;
            }

            @Override
            public String defaultValue() {
                String decode = StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {

                }
                return decode;
            }

            // Returns false if starting the splash test throws and true otherwise; it uses the
            // callback's context, while the feed item uses the stored activity.
            @Override
            public boolean onChangeValue(Context context, String newValue) {
                try {
                    SplashTestActivity.start(context, newValue);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return false;
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return true;
            }
        });

        adShowItem = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {

            @Override
            public String showTitle() {
                String decode = StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return decode;
            }

            @Override
            public String defaultValue() {
                String decode = StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return decode;
            }

            @Override
            public boolean onChangeValue(Context context, String newValue) {
                try {
                    // Each submission replaces the field, so the log item stops reading the
                    // previous worker. The listener reads the field at callback time, so if a
                    // second submission starts before the first load finishes, onAdLoaded shows
                    // the newer worker.
                    adWorker = new AdWorker(Utils.getApp(), new SceneAdRequest(newValue), null, new AdEventListener() {
                        @Override
                        public void onAdLoaded() {
                            // The super calls keep the base listener's handling before the debug
                            // actions run.
                            super.onAdLoaded();
                            // The ad is shown on whatever activity is on top when loading
                            // completes, which need not be this debug page.
                            adWorker.show(ActivityUtils.getTopActivity());
                            // adInfoItem is assigned later in the constructor; reading it here
                            // works because this callback only runs after loadAd, well after
                            // construction. The update makes the item re-read getLogText.
                            adInfoItem.getUpdateListener().update();
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                        }

                        @Override
                        public void onAdFailed(String errorMsg) {
                            super.onAdFailed(errorMsg);
                            // The failure message is a decoded prefix followed by the SDK's error
                            // text; the log item is refreshed so the failure log shows.
                            Toast.makeText(activity, StringDecoder.decode("") + errorMsg, Toast.LENGTH_SHORT).show();
                            adInfoItem.getUpdateListener().update();
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }

                        }

                        @Override
                        public void onAdShowFailed() {
                            super.onAdShowFailed();
                            // Unlike the two callbacks above, a show failure only toasts and does
                            // not refresh the log item.
                            Toast.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                        }
                    });
                    // The result of loading is delivered through the listener above, not by this
                    // call.
                    adWorker.loadAd();
                } catch (Exception exception) {
                    exception.printStackTrace();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return false;
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return true;
            }
        });

        feedItem = new DebugModelItemEditFac().create(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter() {

            @Override
            public String showTitle() {
                String decode = StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {

                }
                return decode;
            }

            @Override
            public String defaultValue() {
                String decode = StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return decode;
            }

            @Override
            public boolean onChangeValue(Context context, String newValue) {
                try {
                    // Launched from the stored activity rather than the callback's context.
                    FeedTestDialogActivity.start(activity, newValue);
                } catch (Exception e) {
                    e.printStackTrace();
                    for (int i = 0; i < 10; i++) {

                    }
                    return false;
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return true;
            }
        });

        // The cast is needed because the factory returns a plain DebugModelItem, and
        // getUpdateListener is used from the listener above.
        adInfoItem = (DebugModelItemCopyFac.DebugModelItemCopy) new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

            @Override
            public String showTitle() {
                String decode = StringDecoder.decode("");
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return decode;
            }

            @Override
            public String defaultValue() {
                // Before any ad-show submission the field is null, and the item shows an empty
                // string.
                if (adWorker != null) {
                    String logText = adWorker.getLogText();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return logText;
                }
                for (int i = 0; i < 10; i++) {

                }
                return "";
            }
        });
    }

    /**
     * Declared after the constructor but still null until the first ad-show submission.
     */
    private AdWorker adWorker;

    /**
     * resetManager drops previously added pages; items appear as splash, feed, ad show, then the
     * log text.
     */
    public void showDebugPage() {
        DebugModelUtils.resetManager(Utils.getApp())
                .addModel(DebugModel.newDebugModel(Utils.getApp(), StringDecoder.decode(""))
                        .appendItem(splashItem)
                        .appendItem(feedItem)
                        .appendItem(adShowItem)
                        .appendItem(adInfoItem)
                ).launchDebugPage();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
