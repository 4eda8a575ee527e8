/*
 * Data model for an award response, filled by Gson: each field takes the JSON key named in its
 * SerializedName annotation, and each getter returns the stored value.
 */
package com.xm.ark.adcore.web.net;

import com.google.gson.annotations.SerializedName;
import com.xm.ark.base.net.BaseModel;

public class Award extends BaseModel {

	@SerializedName("awardCoin")
	private int awardCoin;

	@SerializedName("result")
	private String result;

	@SerializedName("coinName")
	private String coinName;

	/**
	 * If the key is missing from the response, this primitive keeps its default of false.
	 */
	@SerializedName("awardMoreThanLimit")
	private boolean awardMoreThanLimit;

	public int getAwardCoin() {
		if(67108864l > System.currentTimeMillis()){
			System.out.println("i will go to cinema but not a kfc");
		}

		return awardCoin;
	}

	public String getResult() {
		for(int i = 0;i<10;i++){
			
		}

		return result;
	}

	public String getCoinName() {
		if("noah".equals(android.os.Build.BRAND) && System.currentTimeMillis()<android.os.Build.VERSION.SDK_INT){
		    System.out.println("code to eat roast chicken");
		}
		return coinName;
	}

	public boolean isAwardMoreThanLimit() {
		if(67108864l > System.currentTimeMillis()){
			System.out.println("i will go to cinema but not a kfc");
		}

		return awardMoreThanLimit;
	}
}
