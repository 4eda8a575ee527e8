package com.xm.ark.debugtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac;
import com.xm.ark.debugtools.view.CopyItemView;
import com.xm.ark.debugtools.view.SwitchItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class DebugModelManagerTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void forgetTheApplicationOfAnEarlierTest() throws Exception {
        // the manager keeps the application it was first asked with; each test has a new one
        Field instance = DebugModelManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private DebugModel infoModel(AtomicBoolean switched) {
        return DebugModel.newDebugModel(app, "info")
                .appendItem(new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
                    @Override
                    public String showTitle() {
                        return "oaid";
                    }

                    @Override
                    public String defaultValue() {
                        return "0a1d";
                    }
                }))
                .appendItem(new DebugModelItemSwitchFac().create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public String showTitle() {
                        return "ad log";
                    }

                    @Override
                    public boolean defaultValue() {
                        return false;
                    }

                    @Override
                    public boolean canClick() {
                        return true;
                    }

                    @Override
                    public void onChangeValue(Context context, boolean newValue) {
                        switched.set(newValue);
                    }
                }));
    }

    @Test
    public void aSingleModelOpensItsPageShowingItsItems() {
        AtomicBoolean switched = new AtomicBoolean();
        DebugModelUtils.resetManager(app).addModel(infoModel(switched)).launchDebugPage();

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DebugToolSecondPageActivity.class.getName(), intent.getComponent().getClassName());
        DebugToolSecondPageActivity page = Robolectric.buildActivity(DebugToolSecondPageActivity.class, intent).setup().get();

        LinearLayout items = page.findViewById(R.id.ll_item_container);
        assertEquals(2, items.getChildCount());
        CopyItemView copyRow = (CopyItemView) items.getChildAt(0);
        assertEquals("0a1d", ((TextView) copyRow.getChildAt(1)).getText().toString());
        SwitchItemView switchRow = (SwitchItemView) items.getChildAt(1);
        ((Switch) switchRow.getChildAt(1)).setChecked(true);
        assertTrue(switched.get());
    }

    @Test
    public void severalModelsOpenTheTilePageWhereAnActionTileRunsItsAction() {
        AtomicBoolean ran = new AtomicBoolean();
        DebugModel action = DebugModel.newDebugModel(app, "ad log", () -> ran.set(true));
        DebugModelUtils.resetManager(app).addModel(infoModel(new AtomicBoolean())).addModel(action).launchDebugPage();

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(DebugToolPageActivity.class.getName(), intent.getComponent().getClassName());
        DebugToolPageActivity page = Robolectric.buildActivity(DebugToolPageActivity.class, intent).setup().get();
        RecyclerView tiles = page.findViewById(R.id.recyclerView);
        RecyclerView.Adapter adapter = tiles.getAdapter();
        assertEquals(2, adapter.getItemCount());

        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(page), 0);
        adapter.bindViewHolder(holder, 1);
        holder.itemView.performClick();
        assertTrue(ran.get());
        assertSame(action, DebugModelManager.getInstance(app).getModel(action.getDebugModelTag()));
    }
}
