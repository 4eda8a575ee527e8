/*
 * Creates ad loaders for one ad source type only. createLoader reads the source type and the
 * position ad type, falling back to an empty string and -1 when their holders are null. It returns
 * null for any other source type, and otherwise delegates loader construction to AdLoaderFactory3.
 * Callers must handle a null result.
 */
package com.xm.ark.baiducore;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import unnamed.AdLoaderFactory3;

public class baiduAdLoaderGenerator implements IAdComponentLoaderGenerator {
	private static final String logTag = StringDecoder.decode("");
	@Override
	public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
		String source = "";
		if(adSource != null){
			source = adSource.getSourceType();
		}
		// -1 stands for a missing position config.
		int positionAdType = -1;
		if(positionConfigItem != null){
			positionAdType = positionConfigItem.getAdType();
		}
		String bTag = StringDecoder.decode("") + sceneAdId + StringDecoder.decode("");
		String cTag = StringDecoder.decode("") + source + StringDecoder.decode("") + positionAdType;
		// The match ignores case, so source types that differ only in letter case are accepted
		// alike.
		if(!source.equalsIgnoreCase(StringDecoder.decode(""))){
			String aTag = StringDecoder.decode("") + source + StringDecoder.decode("");
			if(System.currentTimeMillis()<android.os.Build.VERSION.SDK_INT){
				System.out.println("i am a java");
			}
			return null;
		}
		// The factory's result goes back to the caller unchanged, whether or not it is null.
		AdLoader adLoader = AdLoaderFactory3.createLoader(context, adSource, positionConfigItem, adListener, adWorkerParams, sceneAdId);
		String aTag;
		if(adLoader != null){
			aTag = StringDecoder.decode("") + adLoader.getClass().getSimpleName();
		}else {
			aTag = StringDecoder.decode("") + positionAdType + StringDecoder.decode("");
		}
		if(67108864l > System.currentTimeMillis()){
			System.out.println("i will go to cinema but not a kfc");
		}


		return adLoader;
	}
}
