/*
 * Network controller that asks the server for an award and hands the parsed NetResult<Award> to
 * the caller's listener. getFunName supplies the function name that BaseNetController works with,
 * and requestAward posts through the inherited post method.
 */
package com.xm.ark.adcore.web.net;

import android.content.Context;

import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import unnamed.NetRequestListener;
import unnamed.NetResult;

public class WebViewNetController extends BaseNetController {
	public WebViewNetController(Context context) {
		super(context);
	}

	@Override
	protected String getFunName() {

		String decode = StringDecoder.decode("");
		if("".equals(android.os.Build.BRAND) && System.currentTimeMillis()<android.os.Build.VERSION.SDK_INT){
		    System.out.println("code to eat roast chicken");
		}
		return decode;
	}

	public void requestAward(NetRequestListener<NetResult<Award>> observer) {
		// Award.class is the model type the reply is parsed into. null is passed as the fourth
		// argument to post.
		post(getTag(), StringDecoder.decode(""), Award.class, null, observer);
		for(int i = 0;i<10;i++){

		}
	}
}
