/*
 * Shows the new-user red packet as an activity that mostly copies state from NewRedPacketViewModel
 * into its views. initData passes sourceTag to the view model and reacts to reward results, while
 * initView binds the view-model streams to views and wires the two buttons. When flowStarted
 * fires, a countdown and the opening flow start together and a feed ad loads into flAdContainer.
 * resultReady then brings in the result panel and requests another ad. Leaving normally goes
 * through closeAndNavigate, and finish reports to the dialog provider before closing.
 */
package com.quavafen.stepaward.module.dialog.newUser.redpacket

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.activity.viewModels
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.stepaward.R
import com.quavafen.stepaward.base.utils.StatusBarUtils
import com.quavafen.stepaward.base.utils.Timer
import com.quavafen.stepaward.base.utils.ext.makeVisible
import com.quavafen.stepaward.databinding.DialogNewRedPacketBinding
import com.xm.ark.adcore.core.AdCoreSdk
import com.xm.ark.ext.AdWorkerExt
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.core.bus.EventBus

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

import unnamed.AdWorkerFactory
import unnamed.NumberFormatter
import unnamed.ProviderRegistry
import unnamed.SoundPlayerCache
import unnamed.hideView
import unnamed.setSafeClickListener
import unnamed.showView

/**
 * 新人红包Dialog
 */
@Route(path = "/main/Dialog/NewRedPacketDialog")
class NewRedPacketDialog : AbstractActivity<DialogNewRedPacketBinding>() {

    /**
     * Set only by startOpenCountdown. It is cancelled when the countdown ends, in the logged-in
     * branch of closeAndNavigate, and after super.finish in finish.
     */
    @SuppressLint("")
    var timerJob: Job? = null
        private set
    /**
     * Holds the most recently created worker, because each loadFlowAd call replaces it; onDestroy
     * closes the one held at that time.
     */
    private var adWorker: AdWorkerExt? = null

    /**
     * Filled by the generated injector from intent extras and handed to viewModel.initWith at the
     * start of initData.
     */
    @JvmField
    @Autowired
    var sourceTag: String = ""

    @JvmField
    @Autowired
    var extraId: String = ""

    /**
     * Injected the same way and sent with submitResult when the result panel is shown.
     */
    @JvmField
    @Autowired
    var extraCode: String = ""

    private val viewModel: NewRedPacketViewModel by viewModels()

    /**
     * Flips only once, so the body of closeAndNavigate runs at most once even if both the
     * countdown's onFinish and the confirm button reach it.
     */
    private val finishGuard = AtomicBoolean(false)

    /**
     * Forwarded as a route extra when a logged-in user leaves; it keeps its initial value if no
     * reward result arrived before then.
     */
    private var rewardAmount: String = ""

    /**
     * Loaded on first use, which is when an ad closes, so the resource is read only if an ad was
     * shown and then closed.
     */
    private val resultAnimation by lazy {
        AnimationUtils.loadAnimation(this, R.anim.anim_red_packet_result)
    }

    override fun initData() {
        viewModel.initWith(sourceTag)

        viewModel.soundEvent.observe(this) { soundId ->
            SoundPlayerCache.play(soundId)
        }
        // Each reward result stores the amount through parseAmount and formatDouble with 2 as the
        // digit count. It then reports a claim for a logged-in user or a skip otherwise, and posts
        // an SDK event.
        viewModel.rewardData.observe(this) { data ->
            rewardAmount = NumberFormatter.formatDouble(unnamed.parseAmount(data.rewardCoid), 2)
            if (viewModel.isLoggedIn()) {
                viewModel.onRewardClaimed()
            } else {
                viewModel.onRewardSkipped()
            }
            AdCoreSdk.postEvent(StringDecoder.decode(""), "")
        }
        viewModel.rewardChecked.observe(this) { success ->
            if (success) {
                EventBus.post(StringDecoder.decode(""), "")
            }
        }
    }

    override fun initView() {
        StatusBarUtils.setStatusBarDarkMode(this, false)
        binding.tickerAmount.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))

        // Starts the countdown and the opening flow together; the countdown step hides the result
        // layout first, so only the timer is showing.
        viewModel.flowStarted.observe(this) {
            startOpenCountdown()
            startRedPacketFlow()
        }
        // showResultPanel reverses the countdown layout: it shows the result layout and the close
        // icon and hides the countdown.
        viewModel.resultReady.observe(this) {
            showResultPanel()
        }
        viewModel.animatedText.observe(this) { (text, immediate) ->
            binding.tickerAmount.setText(text, immediate)
        }
        viewModel.resultVisibility.observe(this) { visibility ->
            binding.layoutResult.visibility = visibility
        }
        viewModel.titleText.observe(this) { text ->
            binding.tvTitle.text = text
        }
        viewModel.subtitleText.observe(this) { text ->
            binding.tvSubtitle.text = text
        }
        viewModel.progressVisibility.observe(this) { visibility ->
            binding.layoutProgress.visibility = visibility
        }

        // The close icon bypasses finishGuard and navigation. It informs the view model twice and
        // then finishes directly, and finish still notifies the dialog provider.
        binding.ivClose.setSafeClickListener {
            viewModel.onCloseClick()
            viewModel.onExit()
            finish()
        }
        binding.btnConfirm.setSafeClickListener {
            closeAndNavigate()
        }
    }

    override fun createBinding(inflater: LayoutInflater): DialogNewRedPacketBinding {
        return inflateBinding(inflater)
    }

    protected fun inflateBinding(inflater: LayoutInflater): DialogNewRedPacketBinding {
        return DialogNewRedPacketBinding.inflate(inflater)
    }

    private fun startOpenCountdown() {
        binding.layoutResult.visibility = View.GONE
        // Timer.start receives 5 and the main dispatcher, so both callbacks can touch views. Each
        // tick writes its value into tvCountdown, and onFinish marks the dialog closed and exits
        // through closeAndNavigate.
        timerJob = Timer.start(5, Dispatchers.Main, onTick = { tick ->
            val tickInfo = StringDecoder.decode("") + tick + StringDecoder.decode("")
            binding.tvCountdown.text = "$tick${StringDecoder.decode("")}"
        }, onFinish = {
            timerJob?.cancel()
            viewModel.markClosed(StringDecoder.decode(""))
            closeAndNavigate()
        })
    }

    /**
     * Starts and opens the packet in the view model and hides the close icon while the countdown
     * is visible. It then refreshes and loads the feed ad.
     */
    private fun startRedPacketFlow() {
        setAnimatedText()
        viewModel.startFlow(StringDecoder.decode(""))
        viewModel.openRedPacket()
        binding.ivClose.hideView()
        binding.tvCountdown.makeVisible()
        viewModel.refresh()
        loadFlowAd(binding.flAdContainer)
    }

    /**
     * A loaded ad reveals flAdContainer and shows itself. The result animation on the confirm
     * button and guide view plays only when the ad is closed.
     */
    private fun loadFlowAd(group: ViewGroup) {
        adWorker = AdWorkerFactory.create(
            activity = this,
            codeId = viewModel.adPosition,
            viewGroup = group,
            onSuccess = {
                binding.flAdContainer.showView()
                adWorker?.show(this)
            },
            onFail = { message ->
                val failInfo = StringDecoder.decode("") + viewModel.adPosition + " " + message + " "
            },
            onClose = {
                val closeInfo = StringDecoder.decode("") + viewModel.adPosition + "  "
                resetState()
                runResultAnimation()
            },
            onShow = {
                val showInfo = StringDecoder.decode("") + viewModel.adPosition + "  "
            }
        )
        adWorker?.load()
    }

    /**
     * Runs on resultReady. submitResult comes last, after the panel is visible and a fresh ad has
     * been requested.
     */
    private fun showResultPanel() {
        binding.layoutResult.visibility = View.VISIBLE
        binding.tvCountdown.hideView()
        binding.ivClose.makeVisible()
        setAnimatedText(StringDecoder.decode(""), immediate = false)
        viewModel.prepareResult()
        loadFlowAd(binding.flAdContainer)
        viewModel.submitResult(StringDecoder.decode(""), extraCode)
    }

    private fun runResultAnimation() {
        binding.btnConfirm.startAnimation(resultAnimation)
        binding.guideView.play()
        binding.guideView.showView()
    }

    private fun resetState() {
    }

    /**
     * Sets a 1500 ms duration and a fast-out-slow-in interpolator on tickerAmount before setting
     * the text, so this setText call uses them.
     */
    private fun setAnimatedText(text: String = StringDecoder.decode(""), immediate: Boolean = false) {
        binding.tickerAmount.setAnimationDuration(1500L)
        binding.tickerAmount.setAnimationInterpolator(FastOutSlowInInterpolator())
        binding.tickerAmount.setText(text, immediate)
    }

    /**
     * For logged-in users it cancels the timer, records an action and opens a route with
     * rewardAmount as one of the extras. Other users only get the dialog marked closed plus a bus
     * event and an SDK event. Both paths finish the activity.
     */
    private fun closeAndNavigate() {
        if (finishGuard.compareAndSet(false, true)) {
            if (viewModel.isLoggedIn()) {
                timerJob?.cancel()
                viewModel.recordAction(StringDecoder.decode(""))
                viewModel.markClosed(StringDecoder.decode(""))

                ARouter.getInstance()
                    .build(StringDecoder.decode(""))
                    .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                    .withString(StringDecoder.decode(""), StringDecoder.decode(""))
                    .withString(StringDecoder.decode(""), rewardAmount)
                    .navigation()
            } else {
                viewModel.markClosed(StringDecoder.decode(""))
                EventBus.post(StringDecoder.decode(""), "")
                AdCoreSdk.postEvent(StringDecoder.decode(""), "")
            }
            finish()
        }
    }

    /**
     * Notifies the dialog provider before super.finish, then cancels the timer so the countdown
     * stops once the activity is finishing.
     */
    override fun finish() {
        ProviderRegistry.getInstance().getDialogProvider().notifyDialogFinished(this)
        super.finish()
        timerJob?.cancel()
    }

    /**
     * Releases the current ad worker after the base class has done its teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        adWorker?.close()
    }

    companion object
}
