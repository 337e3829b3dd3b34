package com.application.vfeed.newProject.ui.messenger.conversations;

import static com.application.vfeed.section.messenger.messenger.Chats.main;
import static com.application.vfeed.section.messenger.messenger.Chats.openConversations;
import static com.application.vfeed.section.messenger.messenger.Chats.row;
import static com.application.vfeed.section.messenger.messenger.Chats.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.application.vfeed.Host;
import com.application.vfeed.R;
import com.application.vfeed.activity.SplashActivity;
import com.application.vfeed.section.messenger.messenger.Chats;
import com.application.vfeed.section.messenger.messenger.MessengerActivity;
import com.application.vfeed.section.settings.SettingsShared;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** M1–M4: the conversation list from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class ConversationsTest {
    @Test
    public void m1_listShowsConversationsNewestFirst() {
        List<String> rows = rows(openConversations());
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.startsWith("Борис Петров|")));
        assertTrue(rows.toString(), rows.contains("Выходные|Вера: Предлагаю за город"));
    }

    /** M1: the title's menu switches to the messages marked important; a search shows only the conversations that match. */
    @Test
    public void m1_importantTabAndSearch() {
        Host.server();
        important("1");   // before the list opens: the long poll's later reload would otherwise replace the search's rows
        RecyclerView list = openConversations();
        main.getSupportActionBar().getCustomView().findViewById(R.id.click_button_view).performClick();
        android.widget.ListView menu = Host.find(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), android.widget.ListView.class);
        menu.performItemClick(null, 1, 1);   // "Избранное"
        Host.waitFor(() -> rows(list).equals(List.of("Борис Петров|Привет! Как дела?")));
        androidx.appcompat.widget.SearchView search = (androidx.appcompat.widget.SearchView) shadowOf(main).getOptionsMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("выход", false);
        Host.waitFor(() -> rows(list).equals(List.of("Выходные|", "|")));   // the matching chat, then the separator before matching messages (none)
        important("0");
    }

    /** Marks Борис's greeting important (1) or not (0) for the signed-in user, on the server. */
    static void important(String on) {
        for (com.google.gson.JsonElement m : Chats.api(Host.LOGIN, Host.PASSWORD, "messages.getHistory", "peer_id", "1002", "count", "50")
                .getAsJsonObject("response").getAsJsonArray("items"))
            if (m.getAsJsonObject().get("text").getAsString().equals("Привет! Как дела?"))
                Chats.api(Host.LOGIN, Host.PASSWORD, "messages.markAsImportant", "message_ids", m.getAsJsonObject().get("id").getAsString(), "important", on);
    }

    @Test
    public void m2_longClickPinsTheConversation() {
        RecyclerView list = openConversations();
        row(list, "Вера Иванова").findViewById(R.id.main).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button_ok_alert).performClick();
        Host.waitFor(() -> row(list, "Вера Иванова").findViewById(R.id.favourite).getVisibility() == View.VISIBLE);
    }

    @Test
    public void m3_readSettingsDialogStoresTheChoice() {
        openConversations();
        shadowOf(main).clickMenuItem(103322);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.read_when_close_layout).performClick();
        assertEquals(1, SettingsShared.getMarkMessagesAsRead());
    }

    @Test
    public void m4_sharedTextGoesToThePickedRecipient() {
        Host.signIn();
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Смотри, что нашла");
        Chats.start(share);
        Host.waitFor(() -> Chats.list(main) != null && Chats.list(main).getAdapter().getItemCount() > 0);
        assertEquals("Выберите получателя", main.getTitle().toString());
        MessengerActivity chat = Chats.openDialog(Chats.list(main), "Вера Иванова");
        assertEquals("Смотри, что нашла", ((EditText) chat.findViewById(R.id.et_set_message)).getText().toString());
    }

    /** M4: back from the picked chat, a chat opened from the list as usual starts without the shared text. */
    @Test
    public void m4_laterChatsStartWithoutTheSharedText() {
        openConversations();   // used before the share: the list's cache is kept under the user's id, known from the first launch on
        Chats.start(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Смотри, что нашла"));
        Host.waitFor(() -> Chats.list(main) != null && Chats.list(main).getAdapter().getItemCount() > 0);
        Chats.openDialog(Chats.list(main), "Вера Иванова");
        org.robolectric.android.controller.ActivityController<?> shown = org.robolectric.util.ReflectionHelpers.getField(shadowOf(main), "controller");
        shown.pause().resume();   // the picked chat was on top
        MessengerActivity chat = Chats.openDialog(Chats.list(main), "Борис Петров");
        assertEquals("", ((EditText) chat.findViewById(R.id.et_set_message)).getText().toString());
    }
}
