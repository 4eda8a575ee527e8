/*
 * Holds a countdown TextView through a weak reference so the holder does not keep the view alive.
 * Renderer subclasses read it via getTextView, which may return null.
 */
package unnamed;

import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * 计时 View 接管类
 *
 */
public abstract class CountdownTextViewHolder implements Renderer {

    private WeakReference<TextView> mCountdownTvRef;
    public CountdownTextViewHolder(TextView mCountdownTextView) {
        if(mCountdownTextView != null){
            this.mCountdownTvRef=new WeakReference<TextView>(mCountdownTextView);
        }
    }
    protected TextView getTextView(){
        return mCountdownTvRef == null ? null : mCountdownTvRef.get();
    }

}
