package com.xm.ark.support.functions.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.xm.ark.support.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    // the launcher's update (onUpdate) renders the widgets: AppWidgetManager's update-by-provider is inert under Robolectric
    @Test
    public void aPlacedWidgetShowsTheGeneratorsDataAndClickOpensTheApp() {
        WidgetApi.setWidgetViewGenerator(DemoWidgetViewController.getGenerator(app));
        DemoWidgetViewController.getWidgetUpdater(app).updateWidget(new DemoWidgetViewController.Builder()
                .part1Title("Steps").temp1("8000").part2Title("Beans").temp2("120").air("Good")
                .icon1Res(R.mipmap.energy_bottle).icon2Res(R.mipmap.icon_jindou).build());
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(NewAppWidget.class, R.layout.new_app_widget);

        View view = widgets.getViewFor(id);
        assertEquals("Steps", text(view, R.id.tv_title_1));
        assertEquals("8000", text(view, R.id.tv_temp_1));
        assertEquals("120", text(view, R.id.tv_temp_2));
        assertEquals("Good", text(view, R.id.tv_air));

        view.findViewById(R.id.fl_root).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                started.getComponent());
    }

    @Test
    public void emptyWidgetClickOpensTheTargetClass() {
        WidgetApi.setEmptyWidgetClickTarget(app, Target.class);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(EmptyWidget.class, R.layout.empty_widget);

        widgets.getViewFor(id).findViewById(R.id.root).performClick();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Target.class.getName(), started.getComponent().getClassName());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A click target nested in a class: its intent needs the binary name. */
    public static class Target extends android.app.Activity {
    }

    @Test
    public void theGuideDialogOutlivesItsActivityBeingRecreated() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        WidgetGuideDialog.show(controller.get().getSupportFragmentManager(), new WidgetGuideDialog.Builder().setTitle("Add"), null);
        shadowOf(Looper.getMainLooper()).idle();

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("WidgetGuideDialog"));
    }
}
