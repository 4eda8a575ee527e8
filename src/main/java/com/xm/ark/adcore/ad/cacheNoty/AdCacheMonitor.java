/*
 * Tracks listeners that want to hear when cached ads are shown, and drives a repeating one-minute
 * timer that refreshes the cache pool while listeners are registered. Registrations made before
 * start() are queued as ListenerEntry objects and replayed by flushPending. Later ones join the
 * static listener list only when the global frequency config type is 1. Adding or removing
 * listeners posts a ShowStateEvent over EventBus, which checkStartEvent receives on the main
 * thread to start or reset the timer. Results arriving in onCacheResult are forwarded to every
 * listener on the UI thread.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.CacheEntry;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.managers.ProcessLifecycleObserver;
import com.xm.ark.adcore.global.AdPositionType;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdLoadResult;
import unnamed.AdStatisticsReporter;

/*
 *Desc:
 *广告缓存监听器，在缓存池发生变化的时候，会回调通知监听
 */
public class AdCacheMonitor implements AdLoadResult, CacheResultListener {
  /**
   * Shared by all instances; notifyAdShown reads it, and register and unregister change it, so
   * emptying it through unregister posts a stop event.
   */
  private static final List<AdShowListener> listeners = new ArrayList<>();
  /**
   * Set by start() and never cleared, not even by stop(); while it is false, register only queues
   * entries.
   */
  private static volatile boolean started = false;
  /**
   * Set once a register call gets past the started check; checkStartEvent needs both flags before
   * it starts the timer.
   */
  private static volatile boolean stateChecked = false;
  /**
   * Registrations queued before start(), which flushPending replays and then clears.
   */
  private static List<ListenerEntry> listenerEntries = new ArrayList<>();
  //缓存池管理
  private final CachePoolManager monitorHandler = new CachePoolManager(this);

  /**
   * Counts 60 s periods in 1 s ticks and, because it uses the two-argument constructor, repeats
   * without limit until reset.
   */
  private final RepeatCountDownTimer countDownTimer = new RepeatCountDownTimer(1 * 60 * 1000, 1000) {
    @Override
    protected void onRepeat(int remainingTimes) {
      StringDecoder.decode("");
      String message = StringDecoder.decode("")
          + (remainingTimes == Integer.MAX_VALUE ? (Object) StringDecoder.decode("") : (Object) Integer.valueOf(remainingTimes))
          + StringDecoder.decode("") + Thread.currentThread().getName();
      // Each completed period refreshes the cache pool on the global worker thread rather than on
      // the timer's thread.
      ThreadUtils.runInGlobalWorkThread(monitorHandler::refresh);
    }

    @Override
    public void onTick(long millisUntilFinished) {
      StringDecoder.decode("");
      String message = StringDecoder.decode("") + (millisUntilFinished / 1000) + StringDecoder.decode("");
    }
  };

  /**
   * Posts one UI-thread callback per listener; with no listeners it returns at once.
   */
  static void notifyAdShown(@AdPositionType final int positionType, final double ecpm, final long cacheTime) {
    List<AdShowListener> tmp = listeners;
    if (tmp.size() == 0) {
      StringDecoder.decode("");
      StringDecoder.decode("");
      return;
    }
    for (final AdShowListener listener : tmp) {
      ThreadUtils.runInUIThread(() -> listener.onAdShown(positionType, ecpm, cacheTime));
    }
  }

  /**
   * Matches owner and listener by identity and handles only the first match; marking the entry
   * consumed makes flushPending skip it, and clear drops its references.
   */
  private static synchronized void removeEntry(@Nullable final LifecycleOwner owner, @NonNull final AdShowListener listener) {
    ListenerEntry entryToDelete = null;
    for (ListenerEntry entry : listenerEntries) {
      if (entry.owner == owner && entry.listener == listener) {
        entryToDelete = entry;
        break;
      }
    }
    if (entryToDelete != null) {
      entryToDelete.consumed = true;
      entryToDelete.clear();
    }
  }

  /**
   * 注册广告shown监听器，如果没有lifecycleOwner则不会自动注销监听器
   */
  public static void register(@Nullable final LifecycleOwner owner, @NonNull final AdShowListener listener) {
    // Before start(), the request is only queued so that flushPending can replay it later.
    if (!started) {
      StringDecoder.decode("");
      StringDecoder.decode("");
      addEntry(owner, listener);
      return;
    }
    stateChecked = true;
    // When the frequency config type is not 1, the listener is not added and no event is posted.
    if (!isFrequencyEnabled()) {
      StringDecoder.decode("");
      StringDecoder.decode("");
      return;
    }
    listeners.add(listener);
    StringDecoder.decode("");
    String message = StringDecoder.decode("") + listener;
    if (owner == null) {
      StringDecoder.decode("");
      String ownerMessage = StringDecoder.decode("") + listener;
    } else {
      // With an owner, the listener is unregistered automatically on ON_DESTROY; without one, the
      // caller must call unregister.
      owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) {
          StringDecoder.decode("");
          String removeMessage = StringDecoder.decode("") + listener;
          unregister(listener);
        }
      });
    }
    // Each successful registration posts true so that checkStartEvent starts the timer;
    // RepeatCountDownTimer.start returns early if the timer is already running.
    postShowState(true);
  }

  /**
   * 反注册监听器，调用后不再监听广告缓存变化
   */
  public static void unregister(@NonNull final AdShowListener listener) {
    listeners.remove(listener);
    // Only the removal that empties the list posts false, which resets the timer through
    // checkStartEvent.
    if (listeners.size() == 0) {
      postShowState(false);
    }
  }

  private static void addEntry(@Nullable final LifecycleOwner owner, @NonNull final AdShowListener listener) {
    synchronized (AdCacheMonitor.class) {
      listenerEntries.add(new ListenerEntry(owner, listener));
    }
    // If the owner is destroyed before start() replays the entry, this observer withdraws the
    // entry and then detaches itself.
    if (owner != null) {
      owner.getLifecycle().addObserver(new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
          if (event == Lifecycle.Event.ON_DESTROY) {
            removeEntry(owner, listener);
            owner.getLifecycle().removeObserver(this);
          }
        }
      });
    }
  }

  /**
   * 发出显示状态事件
   */
  private static void postShowState(boolean isShown) {
    EventBus.getDefault().post(new ShowStateEvent(isShown));
  }

  /**
   * 全局配置中的广告频控配置 type 为 1 时返回 true
   */
  private static boolean isFrequencyEnabled() {
    boolean enabled = false;
    GlobalConfigBean configBean = AdConfigCache.getGlobalConfig();
    if (configBean != null && configBean.adFrequencyConfig != null) {
      // A missing global config or frequency config gives false.
      enabled = configBean.adFrequencyConfig.type == 1;
    }
    return enabled;
  }

  /**
   * Called from start() after started is set, so each replayed register call takes the live path
   * instead of queuing the entry again.
   */
  private synchronized void flushPending() {
    if (listenerEntries.size() != 0) {
      StringDecoder.decode("");
      StringDecoder.decode("");
      for (ListenerEntry entry : listenerEntries) {
        if (!entry.consumed) {
          register(entry.owner, entry.listener);
        }
      }
      // Clearing after the loop drops the consumed entries as well.
      listenerEntries.clear();
    }
  }

  /**
   * Calls the event handler directly rather than through EventBus, passing a true event.
   */
  public void startMonitoring() {
    if (isFrequencyEnabled()) {
      checkStartEvent(new ShowStateEvent(true));
    } else {
      StringDecoder.decode("");
      StringDecoder.decode("");
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void checkStartEvent(final ShowStateEvent isShowEvent) {
    if (isShowEvent.isShown()) {
      // Both flags are needed: started comes from start(), and stateChecked from a register call
      // made after start.
      if (started && stateChecked) {
        countDownTimer.start();
      } else if (!started) {
        StringDecoder.decode("");
        StringDecoder.decode("");
      } else {
        StringDecoder.decode("");
        StringDecoder.decode("");
      }
    } else {
      // A false event resets the timer, which also clears its running flag.
      stopTimer();
      StringDecoder.decode("");
      StringDecoder.decode("");
    }
  }

  @Override
  public void onCacheResult(HashMap<Integer, CacheEntry> loaderMap) {
    if (loaderMap.size() == 0) {
      return;
    }
    for (Map.Entry<Integer, CacheEntry> entry : loaderMap.entrySet()) {
      final CacheEntry cacheEntry = entry.getValue();
      // Each entry is marked used before the listeners hear about it, and its remaining time is
      // passed to them as the cache time.
      cacheEntry.setUsed(true);
      StringDecoder.decode("");
      String message = StringDecoder.decode("") + cacheEntry.loader.getPositionType() + StringDecoder.decode("")
          + cacheEntry.loader.getPositionId() + StringDecoder.decode("") + cacheEntry.loader.getEcpm();
      notifyAdShown(cacheEntry.loader.getPositionType(), cacheEntry.loader.getEcpm(), cacheEntry.getRemainingTime());
      AdStatisticsReporter.reportRequestTiming(cacheEntry.loader.getStatisticsAdBean());
    }
  }

  @Override
  public void onForegroundChanged(boolean isForeGround) {
    GlobalConfigBean configBean = AdConfigCache.getGlobalConfig();
    // Reads the enabled field, not the type field that isFrequencyEnabled checks; the foreground
    // state restarts or resets the timer only when enabled is not 1.
    boolean frequencyEnabled = configBean != null && configBean.adFrequencyConfig != null && configBean.adFrequencyConfig.enabled == 1;
    StringDecoder.decode("");
    String message = StringDecoder.decode("") + isForeGround + StringDecoder.decode("") + frequencyEnabled;
    if (!frequencyEnabled) {
      if (isForeGround) {
        restartMonitoring();
      } else {
        stopTimer();
      }
    }
  }

  /**
   * Checks the type flag before delegating to startMonitoring, which checks it again.
   */
  public void restartMonitoring() {
    if (isFrequencyEnabled()) {
      startMonitoring();
    } else {
      StringDecoder.decode("");
      StringDecoder.decode("");
    }
  }

  /**
   * 重置计时器
   */
  public void stopTimer() {
    // Goes through RepeatCountDownTimer.reset, which clears the running flag so that a later start
    // can proceed.
    countDownTimer.restart();
  }

  /**
   * 开启广告缓存池监听
   */
  public void start() {
    // Must be set before flushPending runs, so that replayed registrations are not queued again.
    started = true;
    ProcessLifecycleObserver.getInstance().onAdFailed(this);
    // Subscribes this instance so that posted ShowStateEvents reach checkStartEvent.
    EventBus.getDefault().register(this);
    flushPending();
  }

  /**
   * 停止广告缓存池监听
   */
  public void stop() {
    // Leaves started and the timer as they are.
    ProcessLifecycleObserver.getInstance().onAdLoaded(this);
    EventBus.getDefault().unregister(this);
  }

  /**
   * A pending registration; consumed marks one that removeEntry has withdrawn.
   */
  private static final class ListenerEntry {
    private LifecycleOwner owner;
    private AdShowListener listener;
    private boolean consumed;

    public ListenerEntry(LifecycleOwner owner, AdShowListener listener) {
      this.owner = owner;
      this.listener = listener;
    }

    private void clear() {
      owner = null;
      listener = null;
    }
  }
}
