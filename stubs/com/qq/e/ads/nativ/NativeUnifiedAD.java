package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for GDT's self-rendered ad loader (see {@link GDTAdSdk}): loadData(n) makes n ads for the code id. */
public class NativeUnifiedAD {
    private final String codeId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String codeId, NativeADUnifiedListener listener) {
        this(context, codeId, listener, null);
    }

    public NativeUnifiedAD(Context context, String codeId, NativeADUnifiedListener listener, String token) {
        this.codeId = codeId;
        this.listener = listener;
    }

    public void loadData(int count) {
        AdError error = GDTAdSdk.check(codeId);
        GDTAdSdk.MAIN.post(() -> {
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(count, 1); i++) {
                ads.add(new NativeUnifiedADData(codeId));
            }
            listener.onADLoaded(ads);
        });
    }
}
