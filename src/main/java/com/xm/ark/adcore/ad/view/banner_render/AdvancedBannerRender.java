/*
 * Puts a native ad into a container and then resizes the container or the media view so the
 * content keeps a chosen width-to-height ratio. render chooses between two paths. If the ad has no
 * advanced view, generateImageView makes a plain or rounded ImageView, and startLoadImg loads the
 * first image URL into it through Universal Image Loader. A success posts tryAndShow(bitmap,
 * view), and a failure goes to checkAndRetry. If the ad has an advanced view, that view is added
 * and sized by tryAndShow or tryAndShow1, chosen by videoMode. The URL, the retry counter and the
 * deferred-layout flags are per-instance state shared by these steps.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.RoundImageView;
import com.xm.ark.adcore.ad.view.media.MediaViewLayout;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * banner广告高级渲染模版
 */
public class AdvancedBannerRender extends BaseBannerRender {


    /**
     * 图片加载最大重试次数
     */
    public static final int MAX_RETRY_TIMES = 1;

    /**
     * TAG
     */
    public static final String TAG = StringDecoder.decode("");


    /**
     * 图片样式
     */
    public @interface ImageStyle {

        /**
         * 未指定
         */
        int UNSPECIFY = 0;
        /**
         * 横图
         */
        int HORIZONTAL = 1;
        /**
         * 竖图
         */
        int VERTICAL = 2;
    }

    /**
     * 图片样式
     */
    @ImageStyle
    private int mImageStyle = ImageStyle.HORIZONTAL;


    /**
     * 视频模式
     */
    public @interface VideoMode {
        /**
         * 默认模式
         */
        int DEFAULT_MODE = 0;
        /**
         * 模式1
         */
        int MODE_1 = 1;
    }

    /**
     * Selects the sizing routine for the advanced view. DEFAULT_MODE resizes the container and
     * MODE_1 resizes the inner media view. Any other value adds the view but resizes nothing.
     */
    @VideoMode
    private int videoMode = VideoMode.DEFAULT_MODE;

    /**
     * 整体容器
     */
    protected ViewGroup bannerContainer;

    /**
     * 当一个广告位的广告只有图片类型时(不包含视频就属于这个)
     * 使用CircleImageView展示
     */
    private boolean mUseCircleImageView;

    /**
     * 属于mUseCircleImageView
     * 是否只设置部分圆角
     */
    private boolean mIsPartCorner;

    /**
     * 属于mUseCircleImageView
     * 如果需要内容有圆角形式
     * 在该变量置非-1
     */
    private int mCusRoundCorner;

    /**
     * These radii are read only when mIsPartCorner is set by the five-corner constructor. They are
     * passed to setPartCorner in the order left-top, left-bottom, right-top, right-bottom, which
     * differs from that constructor's argument order.
     */
    private int mLeftTopCorner;
    private int mLeftBottomCorner;
    private int mRightTopCorner;
    private int mRightBottomCorner;

    /**
     * 对广告图片，效果渲染上对重试次数的控制
     */
    private int mCurrentRetryTimes;

    /**
     * 缓存图片url
     */
    private String mImgUrl;


    /**
     * A corner of -1 fails the "> 0" check in generateImageView, so images are shown in a plain
     * ImageView.
     */
    public AdvancedBannerRender(ViewGroup bannerContainer) {
        this(bannerContainer, false, -1);
    }

    /**
     * @param bannerContainer    整体容器，不可为Null
     * @param useCircleImageView 用CircleImageView显示图片和视频的占位图
     */
    public AdvancedBannerRender(ViewGroup bannerContainer, boolean useCircleImageView) {
        this(bannerContainer, useCircleImageView, -1);
    }

    /**
     * @param bannerContainer   整体容器，不可为Null
     * @param useCircleImageView 用CircleImageView显示图片和视频的占位图
     * @param cusRoundCorner     如果需要内容有圆角形式 在该变量置非-1
     */
    public AdvancedBannerRender(ViewGroup bannerContainer, boolean useCircleImageView, int cusRoundCorner) {
        this.bannerContainer = bannerContainer;
        mUseCircleImageView = useCircleImageView;
        mCusRoundCorner = cusRoundCorner;
        // The counter is never reset, so all render calls on one instance share a single retry
        // budget.
        mCurrentRetryTimes = 0;
    }

    /**
     * @param bannerContainer    整体容器，不可为Null
     * @param roundCorner        如果需要内容有圆角形式 在该变量置非-1
     */
    public AdvancedBannerRender(ViewGroup bannerContainer, int roundCorner) {
        this(bannerContainer, false, roundCorner);
    }

    /**
     * @param bannerContainer 整体容器，不可为Null
     */
    public AdvancedBannerRender(ViewGroup bannerContainer ,
                                int leftTopCorner , int rightTopCorner , int rightBottomCorner , int leftBottomCorner){
        // Arguments run clockwise from left-top. mCusRoundCorner stays -1 so that the part-corner
        // branch in generateImageView is reached.
        this.bannerContainer = bannerContainer;
        mUseCircleImageView = false;
        mIsPartCorner = true;
        mCusRoundCorner = -1;
        this.mLeftTopCorner = leftTopCorner;
        this.mLeftBottomCorner = leftBottomCorner;
        this.mRightTopCorner = rightTopCorner;
        this.mRightBottomCorner = rightBottomCorner;
        mCurrentRetryTimes = 0;
    }

    @Override
    public void render(NativeAd<?> ad) {
        // A null container or ad makes render a silent no-op.
        if (bannerContainer == null || ad == null) {
            return;
        }

        // The presence of an advanced view decides the branch: the video path if present, the
        // image path if not.
        View advancedView = ad.getAdvancedView();

        if (advancedView == null) {
            // 图片
            List<String> imageUrlList = ad.getImageUrlList();
            // With no image URLs, nothing is added to the container.
            if (imageUrlList == null || imageUrlList.size() == 0) {
                return;
            }
            // The view is added empty at the end of this branch and gets its bitmap only when the
            // asynchronous load succeeds.
            ImageView imageView = generateImageView();
            // Only the first URL is used. It is stored in a field because startLoadImg and the
            // retry path both read it from there.
            mImgUrl = imageUrlList.get(0);
            String imgUrlLog = StringDecoder.decode("") + mImgUrl;

            startLoadImg(new SimpleImageLoadingListener() {

                private void showImage(Bitmap bitmap, ImageView imageView) {
                    tryAndShow(bitmap, imageView);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, final Bitmap bitmap) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");

                    // Posting runs the sizing on the container's queue, which is after the image
                    // view below has been added, even if the loader calls back immediately.
                    bannerContainer.post(() -> showImage(bitmap, imageView));
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // The same listener is passed back in, so a successful retry ends in the same
                    // showImage path.
                    checkAndRetry(this);
                }
            });

            bannerContainer.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {

            // 视频
            ViewUtils.removeParent(advancedView);

            // The advanced view was first detached from any earlier parent, because addView needs
            // a view without a parent.
            bannerContainer.addView(advancedView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Only the two known modes install a layout listener.
            if (videoMode == VideoMode.DEFAULT_MODE) {
                tryAndShow(advancedView);
            } else if (videoMode == VideoMode.MODE_1) {
                tryAndShow1(advancedView);
            }
        }

    }


    /**
     * 设置图片样式
     *
     * @param imageStyle 图片样式
     */
    public void setImageStyle(@ImageStyle int imageStyle) {
        this.mImageStyle = imageStyle;
    }


    /**
     * 设置视频模式
     *
     * @param videoMode 视频模式
     */
    public void setVideoMode(@VideoMode int videoMode) {
        this.videoMode = videoMode;
    }

    /**
     * Waits for the first global layout in which the view has a non-zero size. It then sets the
     * container height to containerWidth / useRatio and removes itself. Only the container is
     * resized, not the view.
     */
    protected void tryAndShow(final View targetView) {
        targetView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // While the view has no size yet, the listener stays registered and checks again
                // on the next layout.
                if (targetView.getWidth() == 0 || targetView.getHeight() == 0) {
                    return;
                }
                // 移除监听 保证只检测一次
                targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int videoWidth = targetView.getWidth();
                int videoHeight = targetView.getHeight();

                double videoRatio = (double) videoWidth / (double) videoHeight;
                boolean useCurrentRatio = true;
                // Only HORIZONTAL keeps the view's measured ratio for landscape views. VERTICAL
                // and UNSPECIFY both take the other column below.
                if (mImageStyle != ImageStyle.HORIZONTAL) {
                    useCurrentRatio = false;
                }
                double useRatio;
                // In HORIZONTAL style, a landscape view keeps its own ratio and a portrait view
                // gets 16:9. In other styles, a landscape view gets 9:16 and a portrait view keeps
                // its own ratio. Example for a 1080-wide container and a 1080x607 view: HORIZONTAL
                // gives 1080 / 1.779 = 607, and VERTICAL gives 1080 / 0.5625 = 1920.
                if (videoHeight < videoWidth) {
                    // 横图
                    useRatio = useCurrentRatio ? videoRatio : 9.0 / 16.0;
                } else {
                    // 竖图
                    useRatio = useCurrentRatio ? DEFAULT_RATIO : videoRatio;
                }

                int containerWidth = bannerContainer.getWidth();
                int containerHeight = bannerContainer.getHeight();

                // The int cast truncates the result, so a fractional height is rounded down.
                int nowVideoPlanHeight = (int) ((float) containerWidth / useRatio);
                StringDecoder.decode("");
                String videoSizeLog = StringDecoder.decode("") + videoWidth
                        + StringDecoder.decode("") + videoHeight;
                StringDecoder.decode("");
                String containerSizeLog = StringDecoder.decode("") + containerWidth
                        + StringDecoder.decode("") + containerHeight;

                // Layout params are written, and a layout requested, only when the planned height
                // differs from the current one.
                if (nowVideoPlanHeight != containerHeight) {
                    // 需要调整 bannerContainer 的高度
                    StringDecoder.decode("");
                    String adjustLog = StringDecoder.decode("") + containerHeight
                            + StringDecoder.decode("") + nowVideoPlanHeight;
                    bannerContainer.getLayoutParams().height = nowVideoPlanHeight;
                    bannerContainer.requestLayout();
                }

            }
        });
    }

    /**
     * Sizes the inner media view when the target is a MediaViewLayout, and the target itself
     * otherwise. The container's own size is left unchanged. The listener is removed only after an
     * adjustment is made, so while the sizes already match it keeps checking on every layout.
     */
    protected void tryAndShow1(final View targetView) {
        targetView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                View targetView1 = targetView;
                if(targetView instanceof MediaViewLayout){
                    targetView1 = ((MediaViewLayout)targetView).getMediaViewLayout();
                }
                int videoWidth = targetView1.getWidth();
                int videoHeight = targetView1.getHeight();
                if (videoWidth == 0 || videoHeight == 0) {
                    return;
                }

                double videoRatio = (double) videoWidth / (double) videoHeight;
                double useRatio;
                boolean fullWidth = false;
                // A landscape view keeps its own ratio, so its height fills the container width. A
                // portrait view is placed in a 16:9-high area with its own ratio, which makes it
                // narrower than the container. Example for a 1080-wide container and a 540x960
                // view: height = 1080 / 1.778 = 607 and width = 607 * 0.5625 = 341.
                if (videoHeight < videoWidth) {
                    // 横图
                    useRatio = videoRatio;
                } else {
                    // 竖图
                    useRatio = DEFAULT_RATIO;
                    fullWidth = true;

                }

                int containerWidth = bannerContainer.getWidth();
                int containerHeight = bannerContainer.getHeight();

                int nowVideoPlanHeight = (int) ((float) containerWidth / useRatio);
                // Width follows the view's own ratio. For a landscape view this comes back to
                // about containerWidth, up to truncation.
                int nowVideoPlanWidth = (int) ((float) nowVideoPlanHeight * videoRatio);

                StringDecoder.decode("");
                String videoSizeLog = StringDecoder.decode("") + videoWidth
                        + StringDecoder.decode("") + videoHeight;
                StringDecoder.decode("");
                String containerSizeLog = StringDecoder.decode("") + containerWidth
                        + StringDecoder.decode("") + containerHeight;

                if (nowVideoPlanHeight != containerHeight || nowVideoPlanWidth != containerWidth) {
                    // 需要调整视频视图的尺寸
                    StringDecoder.decode("");
                    String adjustLog = StringDecoder.decode("") + containerHeight
                            + StringDecoder.decode("") + nowVideoPlanHeight;
                    targetView1.getLayoutParams().height = nowVideoPlanHeight;
                    // A width of zero would hide the view, so in that case the existing width is
                    // kept.
                    if (nowVideoPlanWidth != 0) {
                        targetView1.getLayoutParams().width = nowVideoPlanWidth;
                    }
                    if(fullWidth){
                        // For a portrait view, the outer view gets a background colour that fills
                        // the space left beside the narrowed media view.
                        targetView.setBackgroundColor(Color.parseColor(StringDecoder.decode("")));
                    }
                    bannerContainer.requestLayout();
                    targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

            }
        });
    }

    /**
     * 主要操作targetImg按照一定比例在容器内展示
     */
    protected void tryAndShow(final Bitmap bitmap, final ImageView targetImg) {
        StringDecoder.decode("");

        int imgWith = bitmap.getWidth();
        int imgHeight = bitmap.getHeight();

        // A zero width means the container has not been laid out yet. A one-shot layout-change
        // listener on the image view then calls this method again. mHasCallPreDraw limits this to
        // one listener per instance, and mPreDrawTimes limits it to one re-call, so if the width
        // is still zero the bitmap is set without sizing.
        int containerWidth = bannerContainer.getWidth();
        if (containerWidth == 0) {
            if (!mHasCallPreDraw) {
                StringDecoder.decode("");
                mHasCallPreDraw = true;
                // 当前没有尺寸信息 需要重新计算
                targetImg.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        StringDecoder.decode("");
                        String layoutLog = StringDecoder.decode("") + left
                                + StringDecoder.decode("") + top
                                + StringDecoder.decode("") + right
                                + StringDecoder.decode("") + bottom;
                        targetImg.removeOnLayoutChangeListener(this);
                        if (mPreDrawTimes.getAndIncrement() == 0) {
                            // 再次尝试展示图片
                            tryAndShow(bitmap, targetImg);
                        }
                    }
                });
            }
        } else {
            // The default is a 16:9 height. For example, a width of 1080 gives 1080 / 1.778 = 607.
            int defaultHeight = (int) (containerWidth / DEFAULT_RATIO);
            int containerHeight = defaultHeight;
            double imgWHRatio = (double) imgWith / (double) imgHeight;
            // If the style is not HORIZONTAL, or the image is wider than 0.8:1, the height follows
            // the image and FIT_XY stretches it into place: a 1080x1080 image in a 1080-wide
            // container gives 1080. Otherwise, a narrow portrait image (for example 600x1000,
            // ratio 0.6) keeps the 607 default and is cropped by CENTER_CROP.
            if (mImageStyle != ImageStyle.HORIZONTAL || imgWHRatio > 0.8) {
                containerHeight = (int) (containerWidth / imgWHRatio);
                targetImg.setScaleType(ImageView.ScaleType.FIT_XY);
                String targetHeightLog = StringDecoder.decode("") + containerHeight;
            } else {
                String targetHeightLog = StringDecoder.decode("") + containerHeight;
            }

            String sizeLog = StringDecoder.decode("") + imgWith
                    + StringDecoder.decode("") + imgHeight
                    + StringDecoder.decode("") + containerWidth
                    + StringDecoder.decode("") + containerHeight;
            // The height is always written, but a layout is requested only when it differs from
            // the 16:9 default.
            bannerContainer.getLayoutParams().height = containerHeight;
            if (defaultHeight != containerHeight) {
                String relayoutLog = StringDecoder.decode("") + defaultHeight
                        + StringDecoder.decode("") + containerHeight;
                bannerContainer.requestLayout();
            }
        }

        // The bitmap is set in every branch, including the deferred case before any sizing has
        // happened.
        targetImg.setImageBitmap(bitmap);
    }

    /**
     * Precedence is: auto circle, then a custom corner above zero (so 0 and -1 fall through), then
     * part corners, then a plain ImageView. CENTER_CROP is the default, and tryAndShow may switch
     * it to FIT_XY.
     */
    protected ImageView generateImageView() {
        ImageView imageView;
        if (mUseCircleImageView) {
            RoundImageView roundImageView = new RoundImageView(bannerContainer.getContext());
            imageView = roundImageView;
            roundImageView.setAutoCircle(true);
        } else if (mCusRoundCorner > 0) {
            RoundImageView roundImageView = new RoundImageView(bannerContainer.getContext());
            imageView = roundImageView;
            roundImageView.setCusCorner(mCusRoundCorner);
        }else if(mIsPartCorner){
            RoundImageView roundImageView = new RoundImageView(bannerContainer.getContext());
            imageView = roundImageView;
            roundImageView.setPartCorner(mLeftTopCorner,mLeftBottomCorner,mRightTopCorner,mRightBottomCorner);
        }  else {
            imageView = new ImageView(bannerContainer.getContext());
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }



    /**
     * Together these make the deferred re-call in tryAndShow(Bitmap, ImageView) happen at most
     * once for the lifetime of this instance.
     */
    private boolean mHasCallPreDraw = false;
    private final AtomicInteger mPreDrawTimes = new AtomicInteger(0);


    /**
     * 检测是否可以进行重试，符合重试策略就进行重试
     */
    private void checkAndRetry(ImageLoadingListener loadingListener) {
        // The counter is incremented before the check. With MAX_RETRY_TIMES at 1, the first
        // failure triggers one reload and the second gives up.
        mCurrentRetryTimes++;
        String retryLog = StringDecoder.decode("") + mCurrentRetryTimes;

        if (mCurrentRetryTimes <= MAX_RETRY_TIMES) {
            StringDecoder.decode("");
            startLoadImg(loadingListener);
        } else {
            StringDecoder.decode("");
        }
    }

    /**
     * 加载图片
     */
    private void startLoadImg(ImageLoadingListener loadCallback) {
        // An empty URL starts no load, so no callback and no retry follow.
        if (!TextUtils.isEmpty(mImgUrl)) {
            ImageLoader.getInstance().loadImage(mImgUrl, ImageOptionUtils.getDefaultOption(), loadCallback);
        }
    }
}
