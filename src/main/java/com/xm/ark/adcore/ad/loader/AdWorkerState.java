/*
 * Holds one ad worker together with its eCPM, key, optional listener, context, params, scene tag,
 * position and ad source id, as a mutable bean with a getter and setter for each field. equals and
 * hashCode both cover all nine fields, so two states are equal only when every field matches. A
 * state used as a hash key or set member must therefore not have its fields changed while stored.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener2;
import com.obraren.step_obraren.StringDecoder;

public class AdWorkerState {

    private AdWorker worker;
    private int ecpm;
    private String key;
    /**
     * May be null; equals, hashCode and toString each handle a null listener without throwing.
     */
    @Nullable
    private IAdListener2 listener;
    private Context context;

    private AdWorkerParams workerParams;
    private String sceneTag;
    private int position;
    private String adSourceId;

    public AdWorker getWorker() {
        AdWorker worker = this.worker;
        for (int i = 0; i < 10; i++) {}
        return worker;
    }

    /**
     * Setters store whatever they are given, including null, with no checks; no field is final.
     */
    public void setWorker(AdWorker worker) {
        this.worker = worker;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public int getEcpm() {
        int ecpm = this.ecpm;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return ecpm;
    }

    public void setEcpm(int ecpm) {
        this.ecpm = ecpm;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getKey() {
        String key = this.key;
        for (int i = 0; i < 10; i++) {}
        return key;
    }

    public void setKey(String key) {
        this.key = key;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Nullable
    public IAdListener2 getListener() {
        IAdListener2 listener = this.listener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return listener;
    }

    public void setListener(@Nullable IAdListener2 listener) {
        this.listener = listener;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public Context getContext() {
        Context context = this.context;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public AdWorkerParams getWorkerParams() {
        AdWorkerParams workerParams = this.workerParams;
        for (int i = 0; i < 10; i++) {}
        return workerParams;
    }

    public void setWorkerParams(AdWorkerParams workerParams) {
        this.workerParams = workerParams;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getSceneTag() {
        String sceneTag = this.sceneTag;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sceneTag;
    }

    public void setSceneTag(String sceneTag) {
        this.sceneTag = sceneTag;
        for (int i = 0; i < 10; i++) {}
    }

    public int getPosition() {
        int position = this.position;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public String getAdSourceId() {
        String adSourceId = this.adSourceId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adSourceId;
    }

    public void setAdSourceId(String adSourceId) {
        this.adSourceId = adSourceId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Lets a subclass that overrides canEqual refuse equality with a plain AdWorkerState, which
     * keeps equals symmetric. This version accepts any instance of this type or its subclasses.
     */
    protected boolean canEqual(Object o) {
        boolean result = o instanceof AdWorkerState;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AdWorkerState)) {
            return false;
        }
        AdWorkerState other = (AdWorkerState) o;
        // canEqual is asked of the other object, not this one, so a subclass that narrows it
        // rejects a base instance whichever side equals is called from.
        if (!other.canEqual(this)) {
            return false;
        }
        // The two int fields are compared first as a cheap early exit, before any object
        // comparison.
        if (getEcpm() != other.getEcpm()) {
            return false;
        }
        if (getPosition() != other.getPosition()) {
            return false;
        }
        AdWorker thisWorker = getWorker();
        AdWorker otherWorker = other.getWorker();
        // Object fields are compared null-safely: two nulls match, and null against non-null does
        // not. Non-null worker, listener, context and params use their own equals methods.
        if (thisWorker == null ? otherWorker != null : !thisWorker.equals(otherWorker)) {
            return false;
        }
        String thisKey = getKey();
        String otherKey = other.getKey();
        if (thisKey == null ? otherKey != null : !thisKey.equals(otherKey)) {
            return false;
        }
        IAdListener2 thisListener = getListener();
        IAdListener2 otherListener = other.getListener();
        if (thisListener == null ? otherListener != null : !thisListener.equals(otherListener)) {
            return false;
        }
        Context thisContext = getContext();
        Context otherContext = other.getContext();
        if (thisContext == null ? otherContext != null : !thisContext.equals(otherContext)) {
            return false;
        }
        AdWorkerParams thisParams = getWorkerParams();
        AdWorkerParams otherParams = other.getWorkerParams();
        if (thisParams == null ? otherParams != null : !thisParams.equals(otherParams)) {
            return false;
        }
        String thisSceneTag = getSceneTag();
        String otherSceneTag = other.getSceneTag();
        if (thisSceneTag == null ? otherSceneTag != null : !thisSceneTag.equals(otherSceneTag)) {
            return false;
        }
        String thisAdSourceId = getAdSourceId();
        String otherAdSourceId = other.getAdSourceId();
        if (thisAdSourceId == null ? otherAdSourceId != null : !thisAdSourceId.equals(otherAdSourceId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 59 and adds the next field's hash, using 43 for null, so the
        // same nine fields that equals checks feed the hash and equal states get equal hashes. For
        // example, ecpm 0 and position 2 start the result at (0+59)*59+2 = 3483. Int overflow
        // simply wraps.
        int result = (getEcpm() + 59) * 59 + getPosition();
        AdWorker worker = getWorker();
        result = result * 59 + (worker == null ? 43 : worker.hashCode());
        String key = getKey();
        result = result * 59 + (key == null ? 43 : key.hashCode());
        IAdListener2 listener = getListener();
        result = result * 59 + (listener == null ? 43 : listener.hashCode());
        Context context = getContext();
        result = result * 59 + (context == null ? 43 : context.hashCode());
        AdWorkerParams workerParams = getWorkerParams();
        result = result * 59 + (workerParams == null ? 43 : workerParams.hashCode());
        String sceneTag = getSceneTag();
        result = result * 59 + (sceneTag == null ? 43 : sceneTag.hashCode());
        String adSourceId = getAdSourceId();
        return result * 59 + (adSourceId == null ? 43 : adSourceId.hashCode());
    }

    @Override
    public String toString() {
        // Joins every field into one string; nulls print as null, and the listener, context,
        // worker and params appear through their own toString.
        return StringDecoder.decode("")
                + getWorker()
                + StringDecoder.decode("")
                + getEcpm()
                + StringDecoder.decode("")
                + getKey()
                + StringDecoder.decode("")
                + getListener()
                + StringDecoder.decode("")
                + getContext()
                + StringDecoder.decode("")
                + getWorkerParams()
                + StringDecoder.decode("")
                + getSceneTag()
                + StringDecoder.decode("")
                + getPosition()
                + StringDecoder.decode("")
                + getAdSourceId()
                + StringDecoder.decode("");
    }
}
