/*
 * Exposes the in-app purchase functions as an IInnerBuyService module. init creates one
 * InnerBuyPresenter from the Application, and each other method forwards its arguments unchanged
 * to that presenter. Because the presenter is assigned only in init, init has to run before any
 * other method, or those calls dereference a null field. @Keep stops shrinkers from removing or
 * renaming this class.
 */
package com.xm.ark.support.functions.innerbuy;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.Keep;

import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;

import org.json.JSONArray;

@Keep
public final class InnerBuyService extends BaseModuleService implements IInnerBuyService {

	/**
	 * The presenter also holds the userId, so setUserId and getUserId both pass through it.
	 */
	private InnerBuyPresenter innerBuyPresenter;

	@Override
	public String getUserId() {
		return innerBuyPresenter.getUserId();
	}

	@Override
	public void init(Application appContext) {
		super.init(appContext);
		// super.init runs before the presenter is created. Calling init again replaces the
		// presenter and drops any userId set earlier.
		innerBuyPresenter = new InnerBuyPresenter(appContext);
	}

	@Override
	public void orderWithCommodity(Activity activity, int payType, FunctionInnerBuy.OrderConfig config, CallBackListener<FunctionInnerBuy.OrderResult> listener, CallBackErrorListener errorListener) {
		innerBuyPresenter.orderWithCommodity(activity, payType, config, listener, errorListener);
	}

	@Override
	public void queryCommodityList(@FunctionInnerBuy.CommodityType String type, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
		innerBuyPresenter.queryCommodityList(type, listener, errorListener);
	}

	@Override
	public void queryOrderHistoryList(CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
		innerBuyPresenter.queryOrderHistoryList(listener, errorListener);
	}

	@Override
	public void queryOrderStatus(String orderID, CallBackListener<FunctionInnerBuy.OrderStatus> listener, CallBackErrorListener errorListener) {
		innerBuyPresenter.queryOrderStatus(orderID, listener, errorListener);
	}

	@Override
	public void queryCommodityList(CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
		// This overload reaches the presenter's path that passes a null type, so the request
		// carries no type field.
		innerBuyPresenter.queryCommodityList(listener, errorListener);
	}

	@Override
	public void setUserId(String userId) {
		innerBuyPresenter.setUserId(userId);
	}

	@Override
	public void subscribeCommodityByAlipay(FunctionInnerBuy.OrderConfig config, CallBackListener<FunctionInnerBuy.OrderResult> listener, CallBackErrorListener errorListener) {
		innerBuyPresenter.subscribeCommodityByAlipay(config, listener, errorListener);
	}

	@Override
	public void orderWithCommodity(FunctionInnerBuy.OrderConfig config, CallBackListener<FunctionInnerBuy.OrderResult> listener, CallBackErrorListener errorListener) {
		// This overload leaves activity and payType to the presenter, which uses the top activity
		// and payType 1.
		innerBuyPresenter.orderWithCommodity(config, listener, errorListener);
	}
}
