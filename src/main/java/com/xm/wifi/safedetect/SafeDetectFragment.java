/*
 * Shows a scan screen with a list of detect items and two spinning views, then slides in a result
 * panel and starts an ad sequence. initView wires the fragment to SafeDetectViewModel: it observes
 * the result flag, fills the list from the view model's provider, starts loading the ads into
 * adContainer and starts the spin. The adapter reports progress through updateScanProgress, which
 * scrolls the list with ScrollHelper and updates the title. When onPageEnter is called, the result
 * panel replaces the detect panel and the top ad is shown 800 ms later. Back presses are tracked
 * unless the static skipBackPress flag was set, and that flag is cleared on use.
 */
package com.xm.wifi.safedetect;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.quavafen.stepaward.base.utils.ext.ExtFlags;
import com.xm.wifi.activity.ARouterShellActivity;
import com.xm.wifi.databinding.FragmentSafeDetectBinding;
import com.xm.wifi.fragment.BaseBindingFragment;
import com.xm.wifi.safedetect.data.DetectListAdapter;
import com.obraren.step_obraren.StringDecoder;

import com.obraren.tool.utils.ThreadUtils2;

import unnamed.EventTracker;

@Route(path = "/wifi/SafetyDetectFragment")
public class SafeDetectFragment extends BaseBindingFragment<FragmentSafeDetectBinding> implements DetectListAdapter.OnDetectListener {
    private SafeDetectViewModel viewModel;
    private DetectListAdapter adapter;
    /**
     * Static, so it is shared by every instance. When it is true, the next onBackPressed skips its
     * tracking event and sets it back to false.
     */
    public static boolean skipBackPress = false;

    @Override
    protected void initView() {
        // Stores the event name in a static field of ARouterShellActivity. onBackPressed later
        // reads that field when it tracks the back press.
        ARouterShellActivity.eventName =StringDecoder.decode("");
        EventTracker.trackEvent(StringDecoder.decode(""));
        viewModel = getViewModel(this, SafeDetectViewModel.class);
        // The observer is tied to this fragment's lifecycle. Only a true value changes any view
        // (see updateLoadingState).
        viewModel.getResultLiveData().observe(this, b -> updateLoadingState(b));
        // Must run after viewModel is assigned, because setupRecyclerView reads the view model's
        // data provider.
        setupRecyclerView();
        viewModel.loadAds(binding.adContainer);
        startRotateAnimations();
    }

    private void setupRecyclerView() {
        // Passes this fragment as the OnDetectListener, which is how updateScanProgress gets
        // called.
        adapter = new DetectListAdapter(false, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds 4 dp above and below every item, so two neighbouring items end up 8 dp
                // apart.
                outRect.top = SizeUtils.dp2px(4);
                outRect.bottom = SizeUtils.dp2px(4);
            }
        });
        adapter.setData(viewModel.getDataProvider().buildItems());
    }

    /**
     * True means the result is ready: the loading view is hidden and the result view shown. False
     * leaves both as they are.
     */
    private void updateLoadingState(Boolean isLoading) {
        if (isLoading) {
            binding.loadingView.setVisibility(View.GONE);
            binding.resultView.setVisibility(View.VISIBLE);
        }
    }

    private void showResultAd() {
        viewModel.showTopAd();
    }

    @Override
    public void onPageEnter() {
        ARouterShellActivity.eventName =StringDecoder.decode("");
        EventTracker.trackEvent(StringDecoder.decode(""));
        // Keeps the x position fixed and moves y from one full height of the panel below its place
        // up to its place. The panel slides up into view over 500 ms.
        TranslateAnimation input = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        input.setDuration(500);
        // The result panel is made visible and the detect panel hidden before the animation
        // starts, so the slide can be seen.
        binding.resultPanel.setVisibility(View.VISIBLE);
        binding.detectPanel.setVisibility(View.GONE);
        // conditionalView is hidden only when ExtFlags is disabled. Otherwise its visibility is
        // left unchanged.
        if(!ExtFlags.isEnabled()) {
            binding.conditionalView.setVisibility(View.GONE);
        }
        binding.resultPanel.startAnimation(input);
        // The top ad appears about 300 ms after the 500 ms slide finishes. Closing that ad starts
        // the view model's chain of result ad and then banner ad.
        ThreadUtils2.runOnUiThreadDelayed(() -> showResultAd(), 800);
    }

    @Override
    public void updateScanProgress(int position, String scanningTitle) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
        // Without a layout manager nothing happens, and the title is not updated either. The cast
        // relies on the LinearLayoutManager set in setupRecyclerView.
        if (null == layoutManager) return;
        // ScrollHelper keeps only the first valid last-fully-visible position. For example, if
        // items 0 to 3 are fully visible first, reaching position 4 in a six-item list
        // smooth-scrolls to position 5.
        ScrollHelper.getInstance()
                .setLastPosition(layoutManager.findLastCompletelyVisibleItemPosition())
                .scrollToNext(position, binding.recyclerView, adapter.getData().size());
        binding.titleText.setText(scanningTitle);
    }

    private void startRotateAnimations() {
        ObjectAnimator rotationX = ObjectAnimator.ofFloat(binding.spinView, StringDecoder.decode(""), 0f, 360f);
        ObjectAnimator rotationY = ObjectAnimator.ofFloat(binding.reverseSpinView, StringDecoder.decode(""), 0f, -360f);
        rotationX.setDuration(1000);
        rotationY.setDuration(1000);
        // A repeat count of 9 gives 10 runs of 1000 ms, so each spin lasts about 10 seconds at
        // constant speed.
        rotationX.setRepeatCount(9);
        rotationY.setRepeatCount(9);
        rotationX.setInterpolator(new LinearInterpolator());
        rotationY.setInterpolator(new LinearInterpolator());
        rotationX.setRepeatMode(ObjectAnimator.RESTART);
        rotationY.setRepeatMode(ObjectAnimator.RESTART);
        // Only rotationX has a listener. Both animators share duration and repeat count, so when
        // rotationX ends, it also stops rotationY and hides the whole spinLayout.
        rotationX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                binding.spinView.clearAnimation();
                rotationX.cancel();
                rotationX.removeAllListeners();
                rotationY.cancel();
                rotationY.removeAllListeners();
                binding.reverseSpinView.clearAnimation();
                binding.spinLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        rotationX.start();
        rotationY.start();
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void initListeners() {

    }

    @Override
    public void lazyLoad() {

    }

    @Override
    protected FragmentSafeDetectBinding inflateBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        // Inflates without the container, so the root view is not attached to it here.
        return FragmentSafeDetectBinding.inflate(inflater);
    }

    @Override
    public boolean onBackPressed() {
        // Tracks the back press against the event name that initView or onPageEnter stored last. A
        // set skipBackPress suppresses exactly one such event.
        if(!skipBackPress){
            EventTracker.trackPair(ARouterShellActivity.eventName,StringDecoder.decode(""));
        }else{
            skipBackPress = false;
        }
        return super.onBackPressed();
    }
}
