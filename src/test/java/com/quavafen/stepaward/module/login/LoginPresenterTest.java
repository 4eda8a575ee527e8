package com.quavafen.stepaward.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.quavafen.stepaward.business.event.LoginEvent;
import com.quavafen.stepaward.module.setting.SettingListener;
import com.quavafen.stepaward.module.setting.SettingPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountStore;
import unnamed.FlagStore;
import unnamed.ResultCallback2;

/**
 * APP-14: login stores the account the user typed (not the nickname); logout clears it and tells the app.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest {

    private final List<LoginEvent> events = new ArrayList<>();

    @Subscribe
    public void onLogin(LoginEvent event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        FlagStore.setEnabled(true);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void loginInReviewModeStoresTheAccountNotTheNickname() {
        FlagStore.setEnabled(true);
        final boolean[] done = {false};
        LoginPresenter presenter = new LoginPresenter(ApplicationProvider.getApplicationContext(), new ResultCallback2() {
            @Override
            public void onMessage(String buffer) {
            }

            @Override
            public void onDone() {
                done[0] = true;
            }
        });

        presenter.performLogin("42", "alice@example.org", "secret", "Alice", "");

        assertTrue(done[0]);
        assertEquals("alice@example.org", AccountStore.getUserId());
    }

    @Test
    public void logoutClearsTheAccountAndPostsLogoutEvent() {
        AccountStore.saveAccount("token-1", "alice@example.org", "secret");
        EventBus.getDefault().register(this);
        final boolean[] confirmed = {false};
        SettingPresenter presenter = new SettingPresenter(ApplicationProvider.getApplicationContext(), new SettingListener() {
            @Override
            public void onConfirm() {
                confirmed[0] = true;
            }
        });

        presenter.onOptionSelected();

        assertTrue(confirmed[0]);
        assertEquals("", AccountStore.getToken());
        assertEquals("", AccountStore.getUserId());
        assertEquals(1, events.size());
        assertEquals(4, events.get(0).getWhat());
    }
}
