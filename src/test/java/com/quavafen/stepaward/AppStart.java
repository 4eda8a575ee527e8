package com.quavafen.stepaward;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.obraren.step_obraren.StringDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's host here (Robolectric): creates the manifest's Application, starts the launcher Activity and follows the
 * Activities the app starts, then prints the visible texts of the screen reached and writes a PNG of it.
 * -Dapp.screen names another screen instead: an Activity class, or a route path opened through ARouterShellActivity.
 * Run: mvn -B test -Dtest=AppStart [-Dapp.screen=/traffic/FiveGFragment]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        String screen = System.getProperty("app.screen", "");
        Intent intent;
        if (screen.isEmpty()) {
            intent = ApplicationProvider.getApplicationContext().getPackageManager()
                    .getLaunchIntentForPackage(ApplicationProvider.getApplicationContext().getPackageName());
        } else if (screen.startsWith("/")) {
            intent = new Intent().setClassName(ApplicationProvider.getApplicationContext(), "com.xm.wifi.activity.ARouterShellActivity");
            intent.putExtra(StringDecoder.decode(""), screen); // the extra ARouterShellActivity reads the path from
        } else {
            intent = new Intent(ApplicationProvider.getApplicationContext(), Class.forName(screen));
        }
        Activity activity = null;
        for (int step = 0; intent != null && step < 10; step++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("[host] started " + type.getName());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent == null) {
                intent = shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).getNextStartedActivity();
            }
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("[host] screen " + activity.getClass().getName() + ", texts:");
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("[host] screenshot " + out.getAbsolutePath());
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
