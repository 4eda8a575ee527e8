/*
 * Implements FunctionInnerBuy on top of InnerBuyModel. Each call sends the matching request, then
 * turns the JSON reply into a result on the caller's CallBackListener, or a CommonResp on the
 * CallBackErrorListener. Ordering chains the network step to a payment step. The reply's pay info
 * is AES-decrypted and handed to the WeChat or Alipay service module, and the order ID is reported
 * only when that module calls paySuccess. The userId field, set through setUserId, is read at
 * request time by the order, history and subscribe calls. Volley failures always go through
 * CommonResp.dealByVolleyError.
 */
package com.xm.ark.support.functions.innerbuy;

import android.app.Activity;
import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.encode.AESUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class InnerBuyPresenter implements FunctionInnerBuy {

	/**
	 * application is the context for the model, for the WeChat pay call and for the Alipay install
	 * check.
	 */
	private Application application;
	private InnerBuyModel model;
	/**
	 * userId stays null until setUserId is called; the model then omits it from request bodies.
	 */
	private String userId;

	public InnerBuyPresenter(Application application) {
		this.application = application;
		model = new InnerBuyModel(application);
	}

	@Override
	public String getUserId() {
		return userId;
	}

	@Override
	public void orderWithCommodity(Activity activity, int payType, OrderConfig config, CallBackListener<OrderResult> listener, CallBackErrorListener errorListener) {
		// Only 0, 1 and 2 pass this check. For example, payType 3 reports code -1 and returns
		// before any request is sent.
		if(payType != 0 && payType != 1 && payType != 2){
			errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
			return;
		}

		// 0 falls back to WeChat pay
		if(payType == 0){
			payType = 1;
		}

		// p is a final copy of the remapped value, so the anonymous listener can read it. It is
		// always 1 or 2 here, and the server also receives the remapped value: an input of 0 sends
		// 1.
		final int p = payType;
		model.orderWithCommodity(userId, config.getCommodityID(), config.getCommodityNum(), payType,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject jsonObject) {
						// A null reply is reported as -1 before any field is read.
						if(jsonObject == null){
							errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
							return;
						}
						// optString does not throw for a missing key, so a reply without these
						// fields still reaches decrypt. Any exception there is caught below.
						final String orderID = jsonObject.optString(StringDecoder.decode(""));
						final String payInfo = jsonObject.optString(StringDecoder.decode(""));
						try {
							String payInfoStr = AESUtils.decrypt(payInfo);
							// WeChat pay gets the Application, while Alipay gets the supplied
							// activity. The activity argument therefore matters only when p is 2.
							if(p == 1){
								ModuleService.getService(IWeChatService.class).pay(application, payInfoStr, new IWXPayCallBack() {
									@Override
									public void payFail(int errCode, String errMsg) {
										errorListener.onError(new CommonResp(errCode, errMsg));
									}

									@Override
									public void paySuccess() {
										OrderResult result = new OrderResult();
										result.setOrderId(orderID);
										listener.onSuccess(result);
									}
								});
							}else if(p == 2){
								ModuleService.getService(IAliSdkService.class).pay(activity, payInfoStr, new IAliPayCallBack() {
									@Override
									public void payFail(int errCode, String errMsg) {
										errorListener.onError(new CommonResp(errCode, errMsg));
									}

									@Override
									public void paySuccess() {
										OrderResult result = new OrderResult();
										result.setOrderId(orderID);
										listener.onSuccess(result);
									}
								});
							}
						}catch (Exception e){
							// Catches failures from decrypt and exceptions thrown while starting
							// either pay call. The pay callbacks that arrive later run outside
							// this try.
							errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						errorListener.onError(CommonResp.dealByVolleyError(error));
					}
				});
	}

    /**
     * 下单接口
     * @param config
     * @param listener
     * @param errorListener
     */
	@Override
	public void orderWithCommodity(OrderConfig config, CallBackListener<OrderResult> listener, CallBackErrorListener errorListener) {
	    // The top activity only fills the activity parameter. Because payType is fixed at 1, the
	    // WeChat branch runs and never uses it.
	    Activity activity = ActivityUtils.getTopActivity();
	    orderWithCommodity(activity, 1, config, listener, errorListener);
    }

	@Override
	public void queryCommodityList(String type, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
		model.queryCommodityList(type, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				// A successful HTTP reply still becomes error -1 when the decoded key holds no
				// array.
				JSONArray jsonArray = jsonObject.optJSONArray(StringDecoder.decode(""));
				if(jsonArray != null){
					listener.onSuccess(jsonArray);
				}else{
					errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				errorListener.onError(CommonResp.dealByVolleyError(error));
			}
		});
	}

    /**
     * 获取可兑换商品全部列表
     * @param listener
     * @param errorListener
     */
	@Override
	public void queryCommodityList(CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
		// A null type makes the model send no type field, and no JSON body at all.
		queryCommodityList(null, listener, errorListener);
	}

	@Override
	public void queryOrderHistoryList(CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
		// userId is read when this method runs, so a later setUserId affects only later calls.
		model.queryOrderHistoryList(userId, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				JSONArray jsonArray = jsonObject.optJSONArray(StringDecoder.decode(""));
				if(jsonArray != null){
					listener.onSuccess(jsonArray);
				}else{
					errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				errorListener.onError(CommonResp.dealByVolleyError(error));
			}
		});
	}


    /**
     * 查询特定订单信息
     * @param orderID
     * @param listener
     * @param errorListener
     */
	@Override
	public void queryOrderStatus(String orderID, CallBackListener<OrderStatus> listener, CallBackErrorListener errorListener) {
		model.queryOrderStatus(orderID, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				// fastjson maps the whole reply onto OrderStatus. A null result is reported as
				// error -1.
				OrderStatus status = JSON.parseObject(jsonObject.toString(), OrderStatus.class);
				if(status != null){
					listener.onSuccess(status);
				}else{
					errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				errorListener.onError(CommonResp.dealByVolleyError(error));
			}
		});
	}

	@Override
	public void setUserId(String userId) {
		this.userId = userId;
	}

    /**
     * 调用支付宝订阅接口
     * @param config
     * @param listener
     * @param errorListener
     */
	@Override
	public void subscribeCommodityByAlipay(OrderConfig config, CallBackListener<OrderResult> listener, CallBackErrorListener errorListener) {
		// The Alipay app is looked up by its decoded package name before anything is sent. When it
		// is missing, the call fails with -1 and no subscription order is created.
		boolean isAliAppInstalled = AppUtils.isAppInstall(application, StringDecoder.decode(""));
		if(!isAliAppInstalled){
			errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
			return;
		}

		// The pay type is fixed at 2 for subscriptions, whatever the config holds.
		model.subscribeWithCommodity(userId, config.getCommodityID(), 2,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject jsonObject) {
						if(jsonObject == null){
							errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
							return;
						}
						final String payInfo = jsonObject.optString(StringDecoder.decode(""));
						final String orderID = jsonObject.optString(StringDecoder.decode(""));
						try {
							String payInfoStr = AESUtils.decrypt(payInfo);
								// subscribe takes no callback and uses AdCoreSdk's Application
								// rather than the presenter's field. The OrderResult below
								// therefore carries only the order ID. queryOrderStatus with that
								// ID is this class's query for the order's later state.
								ModuleService.getService(IAliSdkService.class).subscribe(AdCoreSdk.getApplication(), payInfoStr);
								//认为调用支付宝成功
								OrderResult result = new OrderResult();
								result.setOrderId(orderID);
								listener.onSuccess(result);
						} catch (Exception ex) {
							ex.printStackTrace();
                            errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
						}
					}
                },new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        errorListener.onError(CommonResp.dealByVolleyError(error));
                    }
                });
    }

}
