package com.application.vfeed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.application.vfeed.activity.LoginActivity;
import com.application.vfeed.utils.AccessToken;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import standin.ApiServer;

/**
 * The app's start outside the test suite (run-app.sh): starts the stand-in API server, runs the
 * app from its launcher activity under Robolectric, signs in on the sign-in page when the start
 * opens the login screen and starts the app again, waits for the first screen's news feed and
 * writes a screenshot (-Dscreenshot=file.png), opens the drawer and writes a second one
 * (file-drawer.png), then prints the visible view tree with its texts.
 */
public final class AppLauncher {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h914dp-xhdpi")
    public static class Run {
        @Test
        public void launch() throws Exception {
            ApiServer.start();
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
            Activity shown = start(launch);
            if (shown instanceof LoginActivity) {
                System.out.println("first start: signing in as " + Host.LOGIN);
                shown.findViewById(R.id.custom_login).performClick();
                Host.signInOnPage(Host.dialogWebView(), Host.LOGIN, Host.PASSWORD);
                AccessToken accounts = new AccessToken();
                Host.waitFor(() -> !accounts.tokenFromUserId(String.valueOf(Host.USER_ID)).isEmpty());
                shown = start(launch);
            }
            // the first section is committed after a short delay; then its data, the images and the drawer's header come in
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            Activity screen = shown;
            Host.waitFor(() -> screen.findViewById(R.id.recyclerVievNewsFeed) instanceof RecyclerView
                    && ((RecyclerView) screen.findViewById(R.id.recyclerVievNewsFeed)).getChildCount() > 0);
            settle();
            View root = shown.getWindow().getDecorView();
            String png = System.getProperty("screenshot");
            if (png != null) screenshot(root, png);
            View drawer = shown.findViewById(R.id.drawer_layout);
            if (drawer instanceof DrawerLayout) {
                ((DrawerLayout) drawer).openDrawer(GravityCompat.START, false);
                settle();
                if (png != null) screenshot(root, png.replaceFirst("(\\.png)?$", "-drawer.png"));
            }
            dump(root, 0);
        }

        /** Lets the main looper run for two seconds of its clock while background work (network, images) goes on. */
        private static void settle() throws InterruptedException {
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
            }
        }

        private static void screenshot(View root, String png) throws IOException {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File(png).getAbsoluteFile();
            out.getParentFile().mkdirs();
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            System.out.println("screenshot written: " + out + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        }

        /** Runs the launcher activity and builds the activity it opens. */
        private static Activity start(Intent launch) throws ClassNotFoundException {
            System.out.println("launching " + launch.getComponent().flattenToShortString());
            Activity launcher = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class), launch).setup().get();
            Host.waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
            Intent next = shadowOf(launcher).getNextStartedActivity();
            System.out.println("it opens " + next.getComponent().flattenToShortString());
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }

        private static void dump(View v, int depth) {
            if (!v.isShown()) return;
            StringBuilder line = new StringBuilder("  ".repeat(depth)).append(v.getClass().getSimpleName());
            if (v.getId() != View.NO_ID) {
                try {
                    line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
                } catch (RuntimeException ignored) {
                    // an id without a resource name
                }
            }
            if (v instanceof TextView && ((TextView) v).getText().length() > 0)
                line.append(" \"").append(((TextView) v).getText()).append('"');
            System.out.println(line);
            if (v instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), depth + 1);
        }
    }
}
