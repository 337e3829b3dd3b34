package com.application.vfeed.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.application.vfeed.Host;
import com.application.vfeed.R;
import com.application.vfeed.section.Screens;
import com.google.android.material.navigation.NavigationView;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** What the people and post tests share: the ways from the start to a page, lists scrolled as the user scrolls, the server's view. */
final class People {
    private People() {
    }

    /** Signs in on a fresh server and starts the app: the news feed. */
    static MainActivity start() {
        Screens.signIn();
        return Host.start(new Intent(), MainActivity.class);
    }

    /** Opens the signed-in user's page from the drawer header, its wall loaded. */
    static UserPageActivity myPage() {
        UserPageActivity page = myPage(start());
        see(page, "Мой первый пост");
        return page;
    }

    /** Opens the signed-in user's page from the drawer header of the main screen. */
    static UserPageActivity myPage(MainActivity main) {
        TextView name = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.name);
        Screens.waitFor(name::hasOnClickListeners);
        name.performClick();
        return Screens.next(main, UserPageActivity.class);
    }

    /** Opens, from a feed card that shows cardText, the author's page by a tap on the card's header. */
    static <T extends Activity> T author(MainActivity main, String cardText, Class<T> type) {
        Screens.row(see(main, cardText)).findViewById(R.id.user_click_layout).performClick();
        return Screens.next(main, type);
    }

    /** Opens the author's page from a feed card as author() does, lets the page's data come (dataCame) before its menu is built, and returns the toolbar's menu. */
    static <T extends Activity> Menu menuAfterData(MainActivity main, String cardText, Class<T> type, Predicate<T> dataCame) {
        Screens.row(see(main, cardText)).findViewById(R.id.user_click_layout).performClick();
        ActivityController<T> opened = Robolectric.buildActivity(type, Screens.started(main)).create();
        Screens.waitFor(() -> dataCame.test(opened.get()));
        return ((Toolbar) opened.start().postCreate(null).resume().visible().get().findViewById(R.id.toolbar)).getMenu();
    }

    /** Waits until the screen shows text, scrolling its lists the way the user does, and returns that view. */
    static TextView see(Activity a, String text) {
        int[] step = {0};
        Screens.waitFor(() -> {
            if (Screens.find(a.getWindow().getDecorView(), text) != null) return true;
            for (RecyclerView list : lists(a.getWindow().getDecorView(), new ArrayList<>()))
                if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0)
                    list.scrollToPosition(step[0] % list.getAdapter().getItemCount());
            step[0]++;
            return false;
        });
        return Screens.find(a.getWindow().getDecorView(), text);
    }

    /** Scrolls the list down as the user does, a little at a time, until it shows text. */
    static void scrollTo(RecyclerView list, String text) {
        Screens.waitFor(() -> {
            list.scrollBy(0, 300);
            return Screens.find(list, text) != null;
        });
    }

    /** Taps the view as the user does: the tap goes to the nearest view that takes taps. */
    static void tap(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    private static List<RecyclerView> lists(View v, List<RecyclerView> out) {
        if (v instanceof RecyclerView && v.isShown()) out.add((RecyclerView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** An API call with the signed-in user's token: the server's "response" as text, or "error " and its message. */
    static String api(String method, Object... params) {
        String[] out = new String[1];
        new VKRequest(method, VKParameters.from(params)).executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                out[0] = response.json.opt("response").toString();
            }

            @Override
            public void onError(VKError error) {
                out[0] = "error " + (error.apiError != null ? error.apiError.errorMessage : error.errorMessage);
            }
        });
        Host.waitFor(() -> out[0] != null);
        return out[0];
    }
}
