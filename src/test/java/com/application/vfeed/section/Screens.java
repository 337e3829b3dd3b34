package com.application.vfeed.section;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import standin.ApiServer;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.application.vfeed.Host;
import com.application.vfeed.R;
import com.application.vfeed.activity.MainActivity;
import com.application.vfeed.activity.UserPageActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Navigation the section tests share: from the start to a drawer section, and what a screen shows. */
public final class Screens {
    private Screens() {
    }

    /** Signs in on a fresh server (the seed's state), and waits until the app holds this sign-in's token. */
    public static void signIn() {
        ApiServer.restart();
        // A former test's token can make the sign-in look done before this one's is stored: the
        // person then signs in again.
        for (int attempt = 1; ; attempt++) {
            Host.signIn();
            long end = System.currentTimeMillis() + 6000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                        .getString("VK_SDK_ACCESS_TOKEN_PLEASE_DONT_TOUCH", null) != null) return;
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            if (attempt == 3) throw new AssertionError("the sign-in was not stored");
        }
    }

    /** Signs in, starts the app and opens the drawer item, as the user does. */
    public static MainActivity open(int drawerItem) {
        signIn();
        MainActivity main = Host.start(new Intent(), MainActivity.class);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(drawerItem, 0);
        return main;
    }

    /** Opens, from the drawer's Friends, the page of the friend with this name. */
    public static UserPageActivity friendPage(String name) {
        MainActivity main = open(R.id.friends);
        row(see(main, name)).findViewById(R.id.main_layout).performClick();
        return next(main, UserPageActivity.class);
    }

    /** Host.waitFor, with the main looper's clock moving on (the app posts delayed work). */
    public static void waitFor(BooleanSupplier condition) {
        Host.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            return condition.getAsBoolean();
        });
    }

    /** Waits until the activity shows a text containing text, and returns that view. */
    public static TextView see(Activity a, String text) {
        return see(a.getWindow().getDecorView(), text);
    }

    /** Waits until a text containing text is shown under root, and returns that view. */
    public static TextView see(View root, String text) {
        try {
            waitFor(() -> find(root, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown; shown: " + texts(root, 0));
        }
        return find(root, text);
    }

    /** Waits until the value is the one expected. */
    public static <T> void waitForEquals(T expected, java.util.function.Supplier<T> actual) {
        try {
            waitFor(() -> expected.equals(actual.get()));
        } catch (AssertionError e) {
            assertEquals(expected, actual.get());
        }
    }

    public static boolean shows(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text) != null;
    }

    /** The shown TextView whose text contains text, or null. */
    public static TextView find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text) && v.isShown()) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    /** Taps the view as the user does: the tap goes to the nearest view that takes taps. */
    public static void tap(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** The list row (a child of a RecyclerView or ListView) that holds the view. */
    public static View row(View v) {
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView) && !(v.getParent() instanceof android.widget.AbsListView))
            v = (View) v.getParent();
        return v;
    }

    /** The item of the activity's options menu, once the screen has put it there. */
    public static MenuItem item(Activity a, int id) {
        waitFor(() -> {
            Menu menu = shadowOf(a).getOptionsMenu();
            return menu != null && menu.findItem(id) != null;
        });
        return shadowOf(a).getOptionsMenu().findItem(id);
    }

    /** Builds the activity that from (or the application) started last, checking its class. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent next = started(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The shown texts of the views with this id (0: any) under root, in order (a list's rows, once laid out). */
    public static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        if ((id == 0 || root.getId() == id) && root instanceof TextView && root.isShown()) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
        return out;
    }

    /** The view of the first fragment of this class the activity holds (nested ones too), once it has one. */
    public static View fragment(FragmentActivity a, Class<? extends Fragment> type) {
        waitFor(() -> fragment(a.getSupportFragmentManager(), type) != null);
        return fragment(a.getSupportFragmentManager(), type).getView();
    }

    private static Fragment fragment(FragmentManager fm, Class<? extends Fragment> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return f;
            Fragment inner = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** Taps the tab whose title contains title, once a tab bar shows it. */
    public static void tab(Activity a, String title) {
        waitFor(() -> tab(a.getWindow().getDecorView(), title) != null);
        tab(a.getWindow().getDecorView(), title).view.performClick();
    }

    private static TabLayout.Tab tab(View v, String title) {
        if (v instanceof TabLayout && v.isShown())
            for (int i = 0; i < ((TabLayout) v).getTabCount(); i++) {
                TabLayout.Tab t = ((TabLayout) v).getTabAt(i);
                if (t.getText() != null && t.getText().toString().contains(title)) return t;
            }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TabLayout.Tab t = tab(((ViewGroup) v).getChildAt(i), title);
                if (t != null) return t;
            }
        return null;
    }

    /** Lets the app work for a while (network answers, posted work) without waiting for anything in particular. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end)
            waitFor(() -> {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                return true;
            });
    }

    public static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The device's part of picking a file: the picker the app started for a result answers with a
     * content Uri to a file holding data, served with its name, size and path as a file provider does.
     */
    public static void pick(Activity a, String name, byte[] data) {
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        try {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            Files.write(file.toPath(), data);
            Robolectric.setupContentProvider(Picked.class, "device.picker");
            shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://device.picker/" + Uri.encode(file.getPath()))));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A device content provider the tests register: it answers queries only. */
    public abstract static class Provider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The picker's files, by path. */
    public static class Picked extends Provider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            File f = new File(uri.getLastPathSegment());
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA, OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            c.addRow(new Object[]{f.getPath(), f.getName(), f.length()});
            return c;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    /** An API call with the signed-in user's token, as the server answers it ("response" or "error"). */
    public static JSONObject api(String method, Object... params) {
        JSONObject[] out = new JSONObject[1];
        new VKRequest(method, VKParameters.from(params)).executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                out[0] = response.json;
            }

            @Override
            public void onError(VKError error) {
                out[0] = new JSONObject();
            }
        });
        Host.waitFor(() -> out[0] != null);
        return out[0];
    }

    public static Intent started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next;
    }
}
