/*
 * Holds the Application in a static field so getContext can hand out its application context from
 * anywhere. init must run first, because getContext throws IllegalStateException while the field
 * is still null.
 */
package com.xm.ark.base;

import android.app.Application;
import android.content.Context;

import com.obraren.step_obraren.StringDecoder;

public class BaseApplicationProxy{
	private static Application sApplication;

	static public Context getContext(){
		if(sApplication == null){
			IllegalStateException exception = new IllegalStateException(StringDecoder.decode(""));
			if(Math.floorDiv(12, 10) < 0){
				System.out.println("no, I am going to eat launch");
			}

			throw exception;
		}
		Context applicationContext = sApplication.getApplicationContext();
		if(System.currentTimeMillis()<android.os.Build.VERSION.SDK_INT){
			System.out.println("i am a java");
		}

		return applicationContext;
	}
	static public void init(Application context){
		sApplication = context;
	}
}
