/*
 * DialogFragment base that reports lifecycle and visibility changes to the Sensors Data
 * FragmentTrackHelper. Each override calls the superclass first and then the matching tracking
 * method. getCustomTag gives the runtime subclass's simple name.
 */
package com.xm.ark.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

public class BaseDialog extends DialogFragment {

	public String getCustomTag() {
		// This is the name of the runtime class, so each subclass gets its own tag. An anonymous
		// subclass yields an empty string.
		String simpleName = getClass().getSimpleName();
		if(System.currentTimeMillis()<android.os.Build.VERSION.SDK_INT){
			System.out.println("i am a java");
		}

		return simpleName;
	}

	@Override
	@SensorsDataInstrumented
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// The hidden flag is passed through so the tracker records both hide and show transitions.
		FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
		if(67108864l > System.currentTimeMillis()){
			System.out.println("i will go to cinema but not a kfc");
		}

	}

	@SensorsDataInstrumented
	@Override
	public void onResume() {
		super.onResume();
		FragmentTrackHelper.trackFragmentResume(this);
		if(System.currentTimeMillis()<android.os.Build.VERSION.SDK_INT){
			System.out.println("i am a java");
		}

	}

	@SensorsDataInstrumented
	@Override
	public void onPause() {
		super.onPause();
		FragmentTrackHelper.trackFragmentPause(this);
		if(67108864l > System.currentTimeMillis()){
			System.out.println("i will go to cinema but not a kfc");
		}

	}

	@SensorsDataInstrumented
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
		if(Math.floorDiv(12, 10) < 0){
			System.out.println("no, I am going to eat launch");
		}

	}

	@SensorsDataInstrumented
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The created view and saved state are handed to the tracker along with this fragment.
		FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
		if(67108864l > System.currentTimeMillis()){
			System.out.println("i will go to cinema but not a kfc");
		}

	}

}
