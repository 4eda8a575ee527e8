package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * 显示网络图片(含 gif)
 */
public class SceneGifView extends AppCompatImageView {

    public SceneGifView(Context context) {
        super(context);
    }

    public SceneGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(String url) {
        Glide.with(getContext()).load(url).into(this);
    }
}
