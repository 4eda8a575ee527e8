/*
 * Loads the main screen's tab list from MainConfigApi, saves each non-null result as JSON in
 * MainCacheDataModel, and falls back to that cache on a pool thread when the request fails; every
 * list reaches MainView.showTabs on the UI thread. createTabFragments sorts the tabs, builds one
 * Fragment per supported type and id, and records the positions of special tabs, which
 * onTabSelected and getFuLiTabIndex later read. A second path registers callbacks on the
 * FloatWindowManager singleton and turns the A/B bean into loading or tab-index calls on the view.
 * The isDestroyed flag stops late callbacks from touching the view, and started makes onResume run
 * its loading sequence once.
 */
package unnamed;

import com.obraren.tool.utils.ThreadUtils2;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.quavafen.stepaward.base.utils.DataCleaner;
import com.quavafen.stepaward.base.utils.ext.FragmentUtils;
import com.quavafen.stepaward.business.ab.floatwindow.FloatWindowABBean;
import com.quavafen.stepaward.business.ab.floatwindow.FloatWindowManager;
import com.quavafen.stepaward.business.net.bean.abtest.ABTestMyViewPopUpsInfo;
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.business.utils.SessionTimer;
import com.quavafen.stepaward.business.web.fake.NewFakeFragment;
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils;
import com.quavafen.stepaward.module.dialog.sign.SignTimerController;
import com.quavafen.stepaward.module.fragment.EmptyFragment;
import com.quavafen.stepaward.module.fuli.fragment.DynamicFuLiFragment;
import com.quavafen.stepaward.module.fuli.fragment.FuLiFragment;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.model.MainCacheDataModel;
import com.quavafen.stepaward.module.main.model.MainConfigApi;
import com.quavafen.stepaward.module.main.view.MainView;
import com.quavafen.stepaward.module.mine.MineFrag;
import com.xm.ark.adcore.core.AdCoreSdk;
import com.xm.wifi.web.component.ClientCommonWebFragment;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.response.IResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainTabPresenter implements ConfigSource {
    /**
     * Set only when tabs are parsed from the cache (true for a non-empty list) and passed to
     * showTabs; the server-success path leaves it unchanged.
     */
    private boolean hasTabs;
    /**
     * Stays -1 until createTabFragments meets a type-1 tab with id 3 or 119.
     */
    private int mineTabIndex;
    /**
     * Position of the welfare tab (type-1 id 0 or 31); -1 means no such tab was built, so
     * onTabSelected never marks it as selected.
     */
    private int fuLiTabIndex;
    /**
     * Set by destroy(); checked both before posting to the UI thread and again inside the posted
     * task, because destroy can run between the two.
     */
    private boolean isDestroyed;
    /**
     * Defaults to 0 and is overwritten only by a type-1 tab with id 0.
     */
    private int homeTabIndex;
    private boolean firstLoad;

    /**
     * Built from the application context, so the model does not keep the context passed to the
     * constructor.
     */
    private final MainCacheDataModel cacheModel;
    /**
     * Once true, onResume returns early; nothing shown here resets it, so the loading sequence
     * runs at most once per presenter.
     */
    private volatile boolean started;

    @Nullable
    private Context context;

    @Nullable
    private MainView view;

    /**
     * The tab indexes start at -1 (none found) and the home index at 0 until createTabFragments
     * assigns real positions.
     */
    public MainTabPresenter(Context context, MainView view) {
        this.firstLoad = true;
        this.mineTabIndex = -1;
        this.fuLiTabIndex = -1;
        homeTabIndex = 0;

        this.context = context;
        cacheModel = new MainCacheDataModel(context.getApplicationContext());
        this.view = view;
        isDestroyed = false;
    }

    /**
     * Always returns false; the time check does not change the result.
     */
    public boolean isPendingRefresh() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * Order on the first call: request tabs, request popup info, start statistics, then set up the
     * float window. A null context skips all of it and leaves started false, so a later call can
     * still run it.
     */
    public void onResume() {
        if (context == null) {
            return;
        }
        if (started) {
            return;
        }

        started = true;
        // 刷新tabs 和 弹窗信息
        refreshTabs(false);
        loadPopupInfo();
        StatisticsHelper.start();
        // 刷新悬浮窗
        loadFloatWindow();
    }

    /**
     * On success a non-null list is saved as JSON, and then, if dispatchOnSuccess is set, the list
     * is dispatched even when it is null. On failure the cached copy is loaded on a pool thread,
     * and the local cache is cleared only when clearCacheOnFailure is set.
     */
    private void loadTabsFromServer(boolean clearCacheOnFailure, boolean dispatchOnSuccess) {
        IResponse<List<MainTabBean>> response = new IResponse<List<MainTabBean>>() {

            @Override
            public void onSuccess(List<MainTabBean> mainTabBeans) {
                if (mainTabBeans != null) {
                    if (cacheModel != null) {
                        cacheModel.saveTabs(JSON.toJSONString(mainTabBeans));
                    }
                }
                if (dispatchOnSuccess) {
                    dispatchTabsAsync(mainTabBeans);
                }
            }

            @Override
            public void onFailure(String result, String msg) {
                loadCachedTabsAsync();
                if (clearCacheOnFailure) {
                    clearLocalCache();
                }
            }
        };
        MainConfigApi.requestMainTabs(response);
    }

    private void clearLocalCache() {
        DataCleaner.clean(this.context, StringDecoder.decode(""));
    }

    /**
     * Parsing runs on ThreadUtils2's pool so the JSON work stays off the calling thread; the
     * result comes back through dispatchTabsAsync.
     */
    private void loadCachedTabsAsync() {
        ThreadUtils2.executeOnPool(() -> loadTabsFromCache());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * A null or empty cache string ends silently with nothing dispatched. A parse failure is
     * printed and also dispatches nothing, leaving hasTabs at its previous value.
     */
    private void loadTabsFromCache() {
        if (cacheModel == null) {
            return;
        }

        String tabCache = cacheModel.getTabs();
        if (TextUtils.isEmpty(tabCache)) {
            return;
        }

        try {
            List<MainTabBean> mainTabBeans = JSON.parseArray(tabCache, MainTabBean.class);
            hasTabs = mainTabBeans != null && mainTabBeans.size() > 0;
            dispatchTabsAsync(mainTabBeans);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The posted task repeats the destroyed check in showTabList, so a list that arrives after
     * destroy() is dropped on either side of the thread hop.
     */
    private void dispatchTabsAsync(final List<MainTabBean> mainTabBeans) {
        if (isDestroyed) {
            return;
        }
        ThreadUtils2.runOnUiThread(() -> showTabList(mainTabBeans));
    }

    private void showTabList(final List<MainTabBean> mainTabBeans) {
        if (isDestroyed) {
            return;
        }
        // 直接调用界面的方法
        this.view.showTabs(mainTabBeans, hasTabs);
    }

    /**
     * Returns true only for tab types 5 and 6.
     */
    public boolean isWebTabType(int type) {
        boolean b = type == 5 || type == 6;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return b;
    }


    /**
     * Returns early when the view or context is gone, or when either FlagStore flag is set.
     * Otherwise it registers a callback on the shared manager, which hands the A/B bean to
     * checkFloatWindow along with the caller's source string.
     */
    public void refreshFloatWindow(final String source) {
        if (this.view == null || this.context == null) {
            return;
        }

        if (FlagStore.getOtherFlag() || FlagStore.isEnabled()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        FloatWindowManager manager = FloatWindowManager.getInstance();
        manager.addCallback(requestBean -> checkFloatWindow(manager, source, requestBean));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Stops when matchesGroupOrNull accepts the bean; any other bean is handled on the UI thread,
     * because handleFloatWindowResult touches the view.
     */
    private void checkFloatWindow(FloatWindowManager manager, String source, FloatWindowABBean requestBean) {
        if (manager.matchesGroupOrNull(requestBean)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        ThreadUtils2.runOnUiThread(() -> handleFloatWindowResult(manager, requestBean, source));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * For a bean in the matched group, loading is shown unless source equals the decoded constant.
     * source must be non-null, since equals is called on it. Beans outside the group cause no view
     * call.
     */
    private void handleFloatWindowResult(FloatWindowManager manager, FloatWindowABBean requestBean, String source) {
        if (manager.matchesGroup(requestBean)) {
            boolean equals = source.equals(StringDecoder.decode(""));
            view.setLoading(!equals);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Handles only type-4 tabs, opening the ad page named by the tab's style. A null bean, another
     * type, or an exception from AdCoreSdk returns false, so true means the page open call
     * completed.
     */
    public boolean openAdTab(@NonNull MainTabBean tabBean, Context context) {
        if (tabBean == null || tabBean.getType() != 4) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        try {
            AdCoreSdk.openPage(context, tabBean.getStyle());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }

    /**
     * True only for id 231, which createTabFragments also maps to the primary provider fragment.
     */
    public boolean isLaunchTab(int id) {
        boolean sulianTab = id == 231;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return sulianTab;
    }

    /**
     * Does nothing when either FlagStore flag is set or the guide is already finished. Otherwise
     * it hides the view's loading state and then sends the guide-reward request.
     */
    public void fetchGuideReward() {

        String keyState = StringDecoder.decode("") + FlagStore.getOtherFlag()
                + StringDecoder.decode("")
                + FlagStore.isEnabled();


        if (FlagStore.getOtherFlag() || FlagStore.isEnabled()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        if (!GuideRewardUtils.isFinishGuide()) {
            // 引导未完成时才触发
            String guideKey = StringDecoder.decode("");
            view.hideLoading();

            IResponse<GuideRewardInfo> response = new IResponse<GuideRewardInfo>() {

                @Override
                public void onSuccess(GuideRewardInfo guideRewardInfo) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onFailure(String result, String msg) {
                }
            };
            MainConfigApi.requestGuideReward(response);
            return;
        }
    }

    /**
     * Updates the shared SessionTimer flags from the selected position. Example: with the id-0 tab
     * sorted to position 0, fuLiTabIndex and homeTabIndex are both 0, so selecting position 0 sets
     * both flags true and makes the sign tab visible. With fuLiTabIndex at -1, launched is always
     * false.
     */
    public void onTabSelected(int position) {
        SessionTimer.launched = position == fuLiTabIndex;
        SessionTimer.hidden = position == homeTabIndex;
        SignTimerController.getInstance(context).setSignTabVisible(SessionTimer.launched);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * The manager is initialised with the context before the callback is added, so the callback
     * fires on a ready manager. The same null-context and FlagStore checks as refreshFloatWindow
     * apply.
     */
    public void loadFloatWindow() {
        if (this.context == null) {
            return;
        }
        if (FlagStore.getOtherFlag() || FlagStore.isEnabled()) {
            return;
        }

        FloatWindowManager floatWindowManager = FloatWindowManager.getInstance();
        floatWindowManager.init(this.context);
        floatWindowManager.addCallback(bean -> showFloatWindow(floatWindowManager, bean));
    }

    /**
     * A missing view or a bean accepted by matchesGroupOrNull ends here; any other bean is applied
     * on the UI thread.
     */
    private void showFloatWindow(FloatWindowManager floatWindowManager, FloatWindowABBean floatWindowABBean) {
        if (this.view == null) {
            return;
        }
        if (floatWindowManager.matchesGroupOrNull(floatWindowABBean)) {
            return;
        }

        ThreadUtils2.runOnUiThread(() -> updateFloatWindowState(floatWindowManager, floatWindowABBean));
    }

    /**
     * A bean in the matched group moves the view to the tab index given by getTimes(); any other
     * bean only clears the loading state.
     */
    private void updateFloatWindowState(FloatWindowManager floatWindowManager, FloatWindowABBean floatWindowABBean) {
        if (floatWindowManager.matchesGroup(floatWindowABBean)) {
            this.view.showTabIndex(floatWindowABBean.getTimes());
        } else {
            this.view.setLoading(false);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Returns -1 before createTabFragments has run, or when no welfare tab was built.
     */
    public int getFuLiTabIndex() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.fuLiTabIndex;
    }

    /**
     * The A/B popup settings are stored only on success; a failure leaves the previously cached
     * values in place.
     */
    public void loadPopupInfo() {
        IResponse<ABTestMyViewPopUpsInfo> callback = new IResponse<ABTestMyViewPopUpsInfo>() {

            @Override
            public void onSuccess(ABTestMyViewPopUpsInfo abTestMyViewPopUpsInfo) {
                // Assumes a non-null response object, since its getters are called directly.
                cacheModel.savePopUpsInfo(abTestMyViewPopUpsInfo.isPopUps(), abTestMyViewPopUpsInfo.getNum());
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onFailure(String result, String msg) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };

        AbTestApi.requestMyViewPopUps(callback);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Nullable
    public ArrayList<Fragment> createTabFragments(final @Nullable List<MainTabBean> mainTabBeans) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        if (mainTabBeans == null) {
            return null;
        }

        // 开始排序
        Collections.sort(mainTabBeans, (o1, o2) -> {
            if (o1 == null || o2 == null) {
                return (o1 == null ? 0 : 1) - (o2 == null ? 0 : 1);
            }
            return Integer.compare(o1.getIndex(), o2.getIndex());
        });
        // position counts beans in sorted order, not fragments. When an earlier bean yields no
        // fragment (type 3, an unknown id, or a failed route), the recorded tab indexes run ahead
        // of positions in the returned list. For example, if a type-3 bean comes first, a welfare
        // tab at position 1 is element 0 of the result.
        for (int position = 0; position < mainTabBeans.size(); position++) {
            Fragment fragment = null;
            MainTabBean itemInfo = mainTabBeans.get(position);
            switch (itemInfo.getType()) {
                case 1:
                    switch (itemInfo.getId()) {
                        // The id-0 welfare tab also serves as home, so both indexes point at it.
                        case 0:
                            fuLiTabIndex = position;
                            homeTabIndex = position;
                            fragment = new FuLiFragment();
                            break;
                        case 3:
                        case 119:
                            mineTabIndex = position;
                            fragment = new MineFrag();
                            break;
                        case 31:
                            fuLiTabIndex = position;
                            fragment = new DynamicFuLiFragment();
                            break;
                        // The page key comes from the module config and is passed to the fragment
                        // provider to build the tab.
                        case 164:
                            String pageKey = ProviderRegistry.getInstance().getModuleConfig().getPageKey();
                            fragment = ProviderRegistry.getInstance().getFragmentProvider().createFragment(pageKey);
                            break;
                        case 228:
                            fragment = ProviderRegistry.getInstance().getSecondaryFragment();
                            break;
                        case 229:
                        case 231:
                            fragment = ProviderRegistry.getInstance().getPrimaryFragment();
                            break;
                        case 232:
                            fragment = ProviderRegistry.getInstance().getTertiaryFragment();
                            break;
                        default:
                            break;
                    }
                    break;
                // URL tabs: an empty URL gets a NewFakeFragment. Otherwise the URL is tested
                // against a chain of decoded markers, and the first match picks the fragment. A
                // URL that does not start with the decoded prefix is shown in a NewFakeFragment.
                // Anything else is routed through ARouter by Uri, and any exception there,
                // including a failed cast, leaves fragment null so the tab is skipped.
                case 2:
                    String url = itemInfo.getUrl();
                    if (TextUtils.isEmpty(url)) {
                        fragment = new NewFakeFragment();
                        ((NewFakeFragment) fragment).setUrl(itemInfo.getUrl());
                        break;
                    }
                    if (url.contains(StringDecoder.decode(""))) {
                        Object build = ARouter.getInstance().build(StringDecoder.decode(""))
                                .navigation();
                        fragment = (Fragment) build;
                    } else if (url.contains(StringDecoder.decode(""))) {
                        Object build = ARouter.getInstance().build(StringDecoder.decode(""))
                                .navigation();
                        fragment = (Fragment) build;
                    } else if (url.contains(StringDecoder.decode(""))) {
                        fragment = FragmentUtils.createFragment(StringDecoder.decode(""));
                    } else if (url.contains(StringDecoder.decode(""))) {
                        fragment = FragmentUtils.createFragment(StringDecoder.decode(""));
                    } else if (url.contains(StringDecoder.decode(""))) {
                        fragment = FragmentUtils.createFragment(StringDecoder.decode(""));
                    } else if (url.contains(StringDecoder.decode(""))) {
                        fragment = FragmentUtils.createFragment(StringDecoder.decode(""));
                    } else if (url.contains(StringDecoder.decode(""))) {
                        ClientCommonWebFragment build = (ClientCommonWebFragment) ARouter.getInstance().build(StringDecoder.decode(""))
                                .withString(StringDecoder.decode(""), url)
                                .navigation();
                        fragment = build;
                    } else if (!url.startsWith(StringDecoder.decode(""))) {
                        fragment = new NewFakeFragment();
                        ((NewFakeFragment) fragment).setUrl(itemInfo.getUrl());
                    } else {
                        try {
                            Object build = ARouter.getInstance().build(Uri.parse(url)).navigation();
                            fragment = (Fragment) build;
                        } catch (Exception ignored) {
                        }
                    }
                    break;
                // Type 3 produces no fragment. Type 4 gets a placeholder EmptyFragment, since
                // clicks on it go through openAdTab instead.
                case 3:
                    break;
                case 4:
                    fragment = new EmptyFragment();
                    break;
            }

            // Existing arguments are reused so that values set during routing, such as the URL
            // passed with withString, are kept; the id, URL and title are then added on top.
            if (fragment != null) {
                Bundle argument = fragment.getArguments();
                if (argument == null) {
                    argument = new Bundle();
                }
                argument.putInt(StringDecoder.decode(""), itemInfo.getId());
                String url = itemInfo.getUrl();
                argument.putString(StringDecoder.decode(""), url);
                argument.putString(StringDecoder.decode(""), itemInfo.getTitle());
                fragment.setArguments(argument);
                fragments.add(fragment);
            }
        }

        return fragments;
    }

    /**
     * Returns true only for id 6, after passing the context to onContextReady; every other id
     * returns false.
     */
    public boolean handleTabClick(Context context, int id) {

        if (id == 6) {
            onContextReady(context);
            return true;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }


    private void onContextReady(@Nullable Context context) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * showProgress has no effect. The call always asks for the server list with cache clearing off
     * and dispatch on, so a failure falls back to the cache without wiping it.
     */
    public void refreshTabs(boolean showProgress) {
        loadTabsFromServer(false, true);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    @Override
    public void destroy() {
        isDestroyed = true;
    }
}
