package com.tt.ttqd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.tt.ttqd.utils.SPreferencesUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command, not a unit test (surefire's default includes skip it): starts the API
 * stand-in, points the app at it, then starts the app as Android would (the Application, then the
 * manifest's launcher Intent), runs the main looper, follows every screen a screen opens and
 * prints which one shows; the user grants the permissions the app asks for. Options: -Dlaunch.idleMs=3000, -Dlaunch.agree=true (the agreement was
 * accepted before), -Dlaunch.login=MOBILE (that account is logged in), -Dlaunch.png=FILE (x86
 * only, with -Drobolectric.graphicsMode=NATIVE).
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void launch() throws Exception {
        TestSupport.startServer();
        System.out.println("LAUNCHER: API stand-in at " + System.getProperty("tt.api.base"));
        if (Boolean.getBoolean("launch.agree")) {
            SPreferencesUtil.getInstance().setAgree(true);
        }
        String mobile = System.getProperty("launch.login");
        if (mobile != null) {
            TestSupport.loginAs(mobile);
        }
        long idleMs = Long.getLong("launch.idleMs", 3000L);
        long stepMs = 50;
        Context app = RuntimeEnvironment.getApplication();
        // the user accepts the permission prompts
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        log(0, "launch " + intent.getComponent().getClassName());

        ActivityController<? extends Activity> current = start(intent);
        for (long t = 0; t < idleMs; t += stepMs) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
            Thread.sleep(stepMs); // the looper's clock keeps pace with the stand-in, which answers in real time
            Intent next = shadowOf(current.get()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                log(t + stepMs, current.get().getClass().getSimpleName() + " started "
                        + next.getComponent().getClassName());
                ActivityController<? extends Activity> previous = current;
                previous.pause();
                current = start(next);
                previous.stop();
                if (previous.get().isFinishing()) {
                    previous.destroy();
                }
            }
        }
        Activity showing = current.get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("LAUNCHER: after " + idleMs + " ms showing " + showing.getClass().getName()
                + (showing.isFinishing() ? " (finishing)" : "")
                + (dialog != null && dialog.isShowing() ? " with a dialog" : ""));

        String png = System.getProperty("launch.png");
        if (png != null) {
            save(showing.getWindow().getDecorView(), png);
            if (dialog != null && dialog.isShowing()) {
                save(dialog.getWindow().getDecorView(), png.replaceFirst("(\\.png)?$", "-dialog.png"));
            }
        }
    }

    private static void save(View root, String path) throws Exception {
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File f = new File(path);
        if (f.getParentFile() != null) {
            f.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("LAUNCHER: screenshot " + f.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    private static void log(long t, String msg) {
        System.out.println("LAUNCHER: t=" + t + "ms " + msg);
    }
}
