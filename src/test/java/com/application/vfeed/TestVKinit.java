package com.application.vfeed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;

import com.facebook.soloader.SoLoader;
import com.vk.sdk.VKSdk;
import com.vk.sdk.VKUIHelper;
import com.vk.sdk.api.httpClient.VKHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedMessageQueue;

import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The app's Application as the JVM host runs it. Before VKinit.onCreate it does the platform's part
 * of starting the process: the content providers of the merged manifest are created (Firebase and
 * Picasso start from theirs), and the native-library loader is put in its test mode, since the JVM
 * has no native libraries to unpack. The process before this one (the test before, in the same JVM)
 * ends first: its AsyncTasks and API SDK requests finish and what they posted to the main thread is
 * dropped, its messages long poll stops as when the app's last screen closes, the API SDK's session
 * it holds in memory goes, and so do its background threads with the timers of its screens, so that
 * none of them outlives its test and, without a session or refused by the next test's server, sends
 * the next test to the login screen. As a device does, the activity manager reports
 * the app's task: its activities not finishing, in the order they started, the one resumed last on
 * top.
 */
public class TestVKinit extends VKinit {
    private final List<Activity> task = new ArrayList<>();

    @Override
    public void onCreate() {
        endBackgroundWork();
        if (VKinit.getCountActivity() > 0) VKinit.setCountActivity(0);
        if (VKUIHelper.getApplicationContext() != null) VKSdk.logout();
        Schedulers.shutdown();
        Schedulers.start();
        SoLoader.setInTestMode();
        try {
            ProviderInfo[] providers = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo provider : providers)
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        registerActivityLifecycleCallbacks(new Task());
        super.onCreate();
    }

    /**
     * An ended process runs none of its posted work: an upload's result once ran in the next test, and
     * its request, sent without a session, was refused after the next sign-in, so the SDK dropped it.
     */
    private static void endBackgroundWork() {
        try {
            Field background = VKHttpClient.class.getDeclaredField("mBackgroundExecutor");
            Field responses = VKHttpClient.class.getDeclaredField("mResponseService");
            background.setAccessible(true);
            responses.setAccessible(true);
            List<ThreadPoolExecutor> pools = List.of((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR, (ThreadPoolExecutor) background.get(null));
            long end = System.currentTimeMillis() + 5000;
            while (System.currentTimeMillis() < end && pools.stream().anyMatch(p -> p.getActiveCount() > 0 || !p.getQueue().isEmpty()))
                Thread.sleep(20);
            ((ExecutorService) responses.get(null)).submit(() -> { }).get(5, TimeUnit.SECONDS);
        } catch (ReflectiveOperationException | InterruptedException | ExecutionException | TimeoutException e) {
            throw new IllegalStateException(e);
        }
        ((ShadowPausedMessageQueue) Shadow.extract(Looper.getMainLooper().getQueue())).reset();
    }

    /** Keeps the activity manager's one running task in step with the app's activities. */
    private final class Task implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle state) {
            task.add(activity);
            report();
        }

        @Override
        public void onActivityResumed(Activity activity) {
            task.remove(activity);
            task.add(activity);
            report();
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            task.remove(activity);
            report();
        }

        @Override
        public void onActivityStarted(Activity activity) {
            report();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            report();
        }

        @Override
        public void onActivityStopped(Activity activity) {
            report();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        }

        private void report() {
            task.removeIf(Activity::isFinishing);
            ActivityManager.RunningTaskInfo info = new ActivityManager.RunningTaskInfo();
            info.numActivities = task.size();
            if (!task.isEmpty()) {
                info.baseActivity = task.get(0).getComponentName();
                info.topActivity = task.get(task.size() - 1).getComponentName();
            }
            shadowOf((ActivityManager) getSystemService(ACTIVITY_SERVICE)).setTasks(task.isEmpty() ? List.of() : List.of(info));
        }
    }
}
