package com.quavafen.stepaward.module.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.test.core.app.ApplicationProvider;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.event.LoginEvent;
import com.quavafen.stepaward.module.main.MainActivity;
import com.quavafen.stepaward.module.main.model.MainCacheDataModel;
import com.quavafen.stepaward.module.sign.SignActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AccountStore;
import unnamed.FlagStore;

/**
 * APP-14: the Mine tab logs in with the typed account (review mode: without a request), logs out, clearing the
 * account and telling the app, and opens the daily sign-in (APP-12).
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragTest {

    private final List<LoginEvent> events = new ArrayList<>();

    @Subscribe
    public void onLogin(LoginEvent event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void mineTabLogsInLogsOutAndOpensTheSignIn() {
        Context context = ApplicationProvider.getApplicationContext();
        new MainCacheDataModel(context).saveTabs("[{\"id\":0,\"index\":0,\"type\":1,\"title\":\"Home\"},"
                + "{\"id\":3,\"index\":1,\"type\":1,\"title\":\"Mine\"}]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        ((LinearLayout) main.findViewById(R.id.main_tab_bar)).getChildAt(1).performClick();
        EventBus.getDefault().register(this);

        FlagStore.setEnabled(true);
        ((EditText) main.findViewById(R.id.et_mine_account)).setText("alice@example.org");
        ((EditText) main.findViewById(R.id.et_mine_password)).setText("secret");
        main.findViewById(R.id.btn_mine_login).performClick();
        assertEquals("alice@example.org", AccountStore.getUserId());
        assertEquals(main.getString(R.string.mine_login_done), ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.btn_mine_logout).performClick();
        assertEquals("", AccountStore.getUserId());
        assertEquals(4, events.get(0).getWhat());

        main.findViewById(R.id.tv_mine_sign).performClick();
        assertEquals(SignActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
