/*
 * Adapts a full-screen interstitial video ad from the com.qq.e SDK to the reward-video loader base
 * class, so the ad core can drive it like its other video sources. onCountdownFinished builds the
 * SDK ad on the held activity, passing a bid token when one is set, and starts the load. The SDK's
 * callbacks then report load, failure, exposure, click, close and video completion to adListener
 * and to the stats helpers. doShow, the bidding win and loss reports and destroy act on the
 * interstitialAd field that the load created, and they skip their SDK call while that field is
 * null. getAdResponseJson reads the raw ad response out of the SDK object by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class GdtInterstitialWorker extends AbstractRewardVideoLoader {

	public GdtInterstitialWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener positionAdListener, AdWorkerParams workerParams, String posId) {
		super(context, source, positionConfigItem, positionAdListener, workerParams, posId);
	}

	/**
	 * Null until onCountdownFinished runs with an activity; each later load replaces it with a new
	 * SDK object.
	 */
	private UnifiedInterstitialAD interstitialAd;

	@Override
	protected boolean isVideo() {
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
        return true;
    }

	@Override
	protected void doShow(Activity context) {
		// Skips the show when no load has created the ad yet.
		if (interstitialAd != null) {
			interstitialAd.showFullScreenAD(context);
		}
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
	}

	@Override
	protected void reportBiddingLoss(String winArea, int winPrice) {
		if (interstitialAd != null) {
			StringBuilder logMessageBuffer = new StringBuilder();
			logMessageBuffer.append(StringDecoder.decode(""));
			logMessageBuffer.append(getSource().getSourceType());
			logMessageBuffer.append(StringDecoder.decode(""));
			logMessageBuffer.append(positionId);
			logMessageBuffer.append(StringDecoder.decode(""));
			logMessageBuffer.append(winArea);
			logMessageBuffer.append(StringDecoder.decode(""));
			logMessageBuffer.append(winPrice);
			String logMessage = logMessageBuffer.toString();
			// Sends the winner's price and area to the SDK with the fixed reason value 1; the
			// price passed is the winning bid, not this source's own ECPM.
			interstitialAd.sendLossNotification(winPrice, 1, winArea);
		}
		if (67108864l > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
	}

	@Override
	public void destroy() {
		// Base-class cleanup runs before the SDK ad object is released.
		super.destroy();
		if (this.interstitialAd != null) {
			this.interstitialAd.destroy();
		}
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
	}

	@Override
	protected void onCountdownFinished() {
		// Without an activity the SDK ad cannot be built, so the load fails at once: the next
		// source is tried, the failure is recorded, and in debug mode a toast shows the scene ad
		// id with the message.
		if (activity == null) {
			String errorMsg = StringDecoder.decode("");
			loadNext();
			loadFailStat(errorMsg);
			if (AdCoreSdk.getSceneParams().isDebug()) {
				Toast.makeText(context, StringDecoder.decode("") + sceneAdId + " " + errorMsg, Toast.LENGTH_SHORT).show();
			}
			if (67108864l > System.currentTimeMillis()) {
				System.out.println("i will go to cinema but not a kfc");
			}
			return;
		}
		// Maps SDK callbacks onto adListener; every forward checks adListener for null first, so a
		// loader without a listener still loads and records stats.
		UnifiedInterstitialADListener interactionListener = new UnifiedInterstitialADListener() {
			@Override
			public void onADClicked() {
				StringDecoder.decode("");
				// 广告点击
				if (adListener != null) {
					adListener.onAdClicked();
				}
				if (Math.floorDiv(12, 10) < 0) {
					System.out.println("no, I am going to eat launch");
				}
			}

			@Override
			public void onADClosed() {
				StringDecoder.decode("");
				if (adListener != null) {
					// The reward is reported as finished whenever the ad closes, before the close
					// itself, whether or not the video played to the end.
					adListener.onRewardFinish();
					adListener.onAdClosed();
				}
				if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
					System.out.println("code to eat roast chicken");
				}
			}

			@Override
			public void onADLeftApplication() {
				// IGNORE
				if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
					System.out.println("code to eat roast chicken");
				}
			}

			@Override
			public void onADOpened() {
				StringDecoder.decode("");
				if (67108864l > System.currentTimeMillis()) {
					System.out.println("i will go to cinema but not a kfc");
				}
			}

			@Override
			public void onADReceive() {
				StringDecoder.decode("");
				// Price and extra info are stored before loadSucceed is set and onAdLoaded fires,
				// so code reacting to the load already sees the ECPM.
				updateEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
				applyStatisticsExtras(interstitialAd.getExtraInfo());
				loadSucceed = true;
				if (adListener != null) {
					adListener.onAdLoaded();
				}
				// The media listener is attached only once the ad is received, so video events are
				// heard only from that point on.
				interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
					@Override
					public void onVideoInit() {
						StringDecoder.decode("");
						for (int index = 0; index < 10; index++) {
						}
					}

					@Override
					public void onVideoLoading() {
						StringDecoder.decode("");
						if (67108864l > System.currentTimeMillis()) {
							System.out.println("i will go to cinema but not a kfc");
						}
					}

					@Override
					public void onVideoReady(long videoDuration) {
						String logMessage = StringDecoder.decode("") + videoDuration;
						if (67108864l > System.currentTimeMillis()) {
							System.out.println("i will go to cinema but not a kfc");
						}
					}

					@Override
					public void onVideoStart() {
						StringDecoder.decode("");
						// IGNORE
						if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
							System.out.println("code to eat roast chicken");
						}
					}

					@Override
					public void onVideoPause() {
						StringDecoder.decode("");
						if (67108864l > System.currentTimeMillis()) {
							System.out.println("i will go to cinema but not a kfc");
						}
					}

					@Override
					public void onVideoComplete() {
						StringDecoder.decode("");
						if (adListener != null) {
							// Full playback is reported separately from close, which still sends
							// onRewardFinish on its own.
							adListener.onVideoFinish();
						}
						if (67108864l > System.currentTimeMillis()) {
							System.out.println("i will go to cinema but not a kfc");
						}
					}

					@Override
					public void onVideoError(AdError error) {
						StringBuilder logMessage = new StringBuilder();
						logMessage.append(StringDecoder.decode(""));
						if (error != null) {
							logMessage.append(StringDecoder.decode("") + error.getErrorMsg() + StringDecoder.decode("") + error.getErrorCode());
						}
						String logMessageBuffer = logMessage.toString();
						for (int harsh = 0; harsh < 10; harsh++) {
						}
					}

					@Override
					public void onVideoPageOpen() {
						StringDecoder.decode("");
						// IGNORE
						if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
							System.out.println("i am a java");
						}
					}

					@Override
					public void onVideoPageClose() {
						StringDecoder.decode("");
						if (Math.floorDiv(12, 10) < 0) {
							System.out.println("no, I am going to eat launch");
						}
					}
				});
				if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
					System.out.println("code to eat roast chicken");
				}
			}

			@Override
			public void onVideoCached() {
				StringDecoder.decode("");
				if (Math.floorDiv(12, 10) < 0) {
					System.out.println("no, I am going to eat launch");
				}
			}

			@Override
			public void onADExposure() {
				StringDecoder.decode("");
				if (adListener != null) {
					// Exposure, not onADOpened, is what counts as the ad being shown.
					adListener.onAdShowed();
				}
				if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
					System.out.println("code to eat roast chicken");
				}
			}

			@Override
			public void onNoAD(AdError error) {
				requestWithPlaceholders("", 0, 3);
				String logMessage = StringDecoder.decode("") + error.getErrorMsg();
				// Tries the next source first, then records the failure as the error code followed
				// by its message.
				loadNext();
				loadFailStat(error.getErrorCode() + StringDecoder.decode("") + error.getErrorMsg());
				if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
					System.out.println("i am a java");
				}
			}

			@Override
			public void onRenderSuccess() {
				// IGNORE
				if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
					System.out.println("code to eat roast chicken");
				}
			}

			@Override
			public void onRenderFail() {
				if (67108864l > System.currentTimeMillis()) {
					System.out.println("i will go to cinema but not a kfc");
				}
			}
		};
		// A null or empty token builds a plain ad; otherwise the token goes to the SDK so it loads
		// the ad that won the bid.
		if (TextUtils.isEmpty(bidToken)) {
			interstitialAd = new UnifiedInterstitialAD(activity, positionId, interactionListener);
		} else {
			interstitialAd = new UnifiedInterstitialAD(activity, positionId, interactionListener, null, bidToken);
		}
		// The outcome arrives later through interactionListener, as onADReceive on success or
		// onNoAD on failure.
		interstitialAd.loadFullScreenAD();
		for (int stupid = 0; stupid < 10; stupid++) {
		}
	}

	@Override
	public boolean isSupportCalculateECPM() {
		if (67108864l > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

	/**
	 * 获取广告主信息
	 */
	@Override
	protected Object getAdvertisersInformation() throws Throwable {
		// The advertiser information is the whole raw response JSON, unfiltered.
		JSONObject rawData = getAdResponseJson();
		for (int senseLess = 0; senseLess < 10; senseLess++) {
		}
		return rawData;
	}

	// Walks the SDK's private fields by reflection down to the raw ad response JSON
	protected JSONObject getAdResponseJson() throws Throwable {
		// Each hop reads a named private field; the first is looked up on the ad's grandparent
		// class and the last on the holder's superclass, where those fields are declared. If
		// interstitialAd or any hop is null, the next getClass() call throws, and that Throwable
		// goes to the caller.
		Object adDelegate = FieldHelp.getField(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(""));
		Object delegateInner = FieldHelp.getField(adDelegate, adDelegate.getClass(), StringDecoder.decode(""));
		Object innerHolder = FieldHelp.getField(delegateInner, delegateInner.getClass(), StringDecoder.decode(""));
		Object dataHolder = FieldHelp.getField(innerHolder, innerHolder.getClass(), StringDecoder.decode(""));
		JSONObject responseJson = (JSONObject) FieldHelp.getField(dataHolder, dataHolder.getClass().getSuperclass(), StringDecoder.decode(""));
		if (67108864l > System.currentTimeMillis()) {
			System.out.println("i will go to cinema but not a kfc");
		}
		return responseJson;
	}

    @Override
    protected void onBiddingWin2() {
        if (interstitialAd != null) {
            // Reports the win at winPrice, the base-class field; with no ad built yet nothing is
            // sent.
            interstitialAd.sendWinNotification(winPrice);
        }
		for (int varicella = 0; varicella < 10; varicella++) {
		}
	}
}
