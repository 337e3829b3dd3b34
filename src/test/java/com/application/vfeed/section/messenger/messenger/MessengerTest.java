/*
 * Robolectric tests drive the dialog screen, MessengerActivity, and check each result on both the
 * screen and the API server. Each test opens a dialog through the Chats helpers, acts on its
 * views, menu or presenter, and then polls with Host.waitFor until the server's answer or the
 * screen matches. Sending goes through a service the screen only asks to start, so a test must
 * call runStartedService after the send click before it waits on the server. The application's
 * queue of started services is shared state, and the server's data carries over between tests.
 * Because of that, tests that leave a chat or rename it put it back, and some drain or peek the
 * service queue before they assert.
 */
package com.application.vfeed.section.messenger.messenger;

import static com.application.vfeed.section.messenger.messenger.Chats.api;
import static com.application.vfeed.section.messenger.messenger.Chats.openDialog;
import static com.application.vfeed.section.messenger.messenger.Chats.texts;
import static com.application.vfeed.section.messenger.messenger.Chats.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.application.vfeed.Host;
import com.application.vfeed.R;
import com.application.vfeed.section.messenger.messenger.background_send_message.BackgroundSendMessageService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** M5–M23: the dialog screen, opened from the conversation list. */
@RunWith(RobolectricTestRunner.class)
public class MessengerTest {
    /** Runs the send service the screen started, as the system would. */
    static void runStartedService() {
        // getNextStartedService removes the intent from the shadow application's queue, so each
        // call uses up one start. It has to follow the click that asked for the service, and a
        // second call needs a second start.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Robolectric builds the service and calls only onCreate. The start command is then
        // delivered by hand with the recorded intent, flags 0 and start id 1.
        BackgroundSendMessageService service = Robolectric.buildService(BackgroundSendMessageService.class, started).create().get();
        service.onStartCommand(started, 0, 1);
    }

    /**
     * Asks for one history item of the peer as the given account sees it and returns its text.
     * Callers treat item 0 as the latest message. An empty history makes get(0) throw instead of
     * returning.
     */
    static String lastText(String login, String password, int peer) {
        JsonObject r = api(login, password, "messages.getHistory", "peer_id", String.valueOf(peer), "count", "1");
        return r.getAsJsonObject("response").getAsJsonArray("items").get(0).getAsJsonObject().get("text").getAsString();
    }

    /**
     * Collects the texts of up to 50 history items. A message further back than that is not seen
     * by the contains and frequency checks that use this list.
     */
    static List<String> lastTexts(String login, String password, int peer) {
        List<String> out = new ArrayList<>();
        for (JsonElement m : api(login, password, "messages.getHistory", "peer_id", String.valueOf(peer), "count", "50")
                .getAsJsonObject("response").getAsJsonArray("items")) out.add(m.getAsJsonObject().get("text").getAsString());
        return out;
    }

    /** M5: the first page, then the newer messages asked for after it: each message is shown once. */
    @Test
    public void m5_dialogShowsItsHistory() throws Exception {
        MessengerActivity chat = openDialog("Борис Петров");
        // loadDown is private, so it is read by reflection. The test waits until it is false,
        // meaning the load of newer messages after the first page has finished, and only then
        // counts rows.
        java.lang.reflect.Field loadDown = MessengerActivity.class.getDeclaredField("loadDown");
        loadDown.setAccessible(true);
        Host.waitFor(() -> !(Boolean) get(loadDown, chat));
        // The count must be exactly 1. A message that came both in the first page and in the newer
        // page would count 2 and fail. The whole list of texts is the failure message.
        assertEquals(texts(chat).toString(), 1, java.util.Collections.frequency(texts(chat), "Привет! Как дела?"));
    }

    /** M5: a long chat scrolled up: its older page follows the oldest message shown, each message once. */
    @Test
    public void m5_olderPageFollowsTheOldestShown() {
        Host.server();
        // Sends 72 numbered messages, so the message ending in 1 is the oldest of them and lies
        // far above the newest end where the chat opens.
        for (int i = 1; i <= 72; i++) api(Host.LOGIN, Host.PASSWORD, "messages.send", "peer_id", "1005", "message", "Дарье " + i);
        api("darya@example.org", "darya-pass", "messages.markAsRead", "peer_id", "1001");   // all read: the chat opens at its newest
        MessengerActivity chat = openDialog("Дарья Кузнецова");
        RecyclerView messages = chat.findViewById(R.id.recycler);
        List<Integer> ids = new ArrayList<>();
        // Each poll scrolls up 300 px, which pulls in older pages. It then rebuilds the id list
        // from the adapter and stops once the oldest numbered text is shown.
        Host.waitFor(() -> {
            messages.scrollBy(0, -300);
            // Clearing first means only the last poll's snapshot is checked, not ids gathered
            // across polls.
            ids.clear();
            chat.getAdapter().getMessages().forEach(m -> ids.add(m.messageUI.message.getId()));
            return texts(chat).contains("Дарье 1");
        });
        // A repeated id makes the set smaller than the list. For example, 80 rows with one id
        // shown twice give a set of 79, and the test fails.
        assertEquals(ids.toString(), ids.size(), new java.util.HashSet<>(ids).size());
    }

    @Test
    public void m6_sentTextReachesTheServerAndStaysShown() {
        MessengerActivity chat = openDialog("Борис Петров");
        ((EditText) chat.findViewById(R.id.et_set_message)).setText("Да, в шесть");
        chat.findViewById(R.id.send).performClick();
        // The click only asks for the send service to start, and the message reaches the server
        // once the service is run here.
        runStartedService();
        // The server check reads the history from the receiving account, so it passes only if the
        // message really arrived there.
        Host.waitFor(() -> "Да, в шесть".equals(lastText("boris@example.org", "boris-pass", 1001)));
        // The sent text must also remain on the screen after the service has run.
        Host.waitFor(() -> texts(chat).contains("Да, в шесть"));
    }

    /** Rules of sending: offline, nothing is sent and the user is told; an empty input sends nothing. */
    @Test
    public void m6_rules_offlineOrEmptySendsNothing() {
        MessengerActivity chat = openDialog("Вера Иванова");
        EditText input = chat.findViewById(R.id.et_set_message);
        android.net.ConnectivityManager net = (android.net.ConnectivityManager) chat.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With no active network info, the screen's connectivity check sees no connection.
        shadowOf(net).setActiveNetworkInfo(null);
        input.setText("Не уйдёт");
        chat.findViewById(R.id.send).performClick();
        assertEquals(chat.getString(R.string.check_internet), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // peek does not consume the queue. A null result shows that the click started no send
        // service.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() == null);
        // The receiving account's history is checked as well, so nothing reached the server by
        // another path.
        assertFalse(lastTexts("vera@example.org", "vera-pass", 1001).contains("Не уйдёт"));
    }

    /**
     * M6: a message whose resend met a dropped connection is queued; it stays queued when the chat is left, and the next
     * opening sends it once (the queue forgets it after the send, so the reload that follows sends nothing more).
     */
    @Test
    public void m6_offlineQueueIsKeptAndSentOnceOnTheNextOpening() {
        MessengerActivity chat = openDialog("Вера Иванова");
        android.net.ConnectivityManager net = (android.net.ConnectivityManager) chat.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so the connection can be restored after the offline
        // send.
        android.net.NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        // Called on the presenter directly while offline. As the next wait checks, the text is
        // then stored in the preferences queue instead of being sent.
        chat.presenter.sendNewMessage("Из метро", new ArrayList<>(), true, 0);   // the failed message's resend, just as the connection drops
        // The preferences file is named by Variables().PREFERENCES() and opened with mode 0, the
        // private mode. The queue is held under pref_sent_messages as one string, so checks on it
        // are substring checks.
        android.content.SharedPreferences prefs = chat.getSharedPreferences(new com.application.vfeed.utils.Variables().PREFERENCES(), 0);
        Host.waitFor(() -> prefs.getString("pref_sent_messages", "").contains("Из метро"));
        // The connection comes back before the chat is left, so the next opening can send the
        // queued message.
        shadowOf(net).setActiveNetworkInfo(online);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(chat);   // the chat is left
        // The empty loop drains every service start recorded so far, so the peek below sees only
        // starts caused by the new opening.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
        }
        // The dialog is opened again from the main screen's conversation list.
        MessengerActivity again = openDialog(Chats.list(Chats.main), "Вера Иванова");
        Host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        runStartedService();
        Host.waitFor(() -> texts(again).contains("Из метро") && lastTexts("vera@example.org", "vera-pass", 1001).contains("Из метро"));
        Chats.settle();
        // After settling, a second send would leave another started service in the queue, so null
        // means the message went once.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() == null);
        // The queue must no longer hold the text after the send, or the next reload would send it
        // again.
        assertFalse(prefs.getString("pref_sent_messages", "").contains("Из метро"));
    }

    /** M6: a message the server refuses (the chat was left) gets the error mark, from which it can be sent again. */
    @Test
    public void m6_refusedMessageIsMarkedFailed() {
        MessengerActivity chat = openDialog("Выходные");
        shadowOf(chat).clickMenuItem(1014);   // "Покинуть беседу"
        try {
            // Waits until the server reports 2 members as the other account sees the chat, so the
            // leave has reached the server before the send.
            Host.waitFor(() -> conversation("vera@example.org", "vera-pass", 2000000001).getAsJsonObject("chat_settings").get("members_count").getAsInt() == 2);
            ((EditText) chat.findViewById(R.id.et_set_message)).setText("Я всё ещё тут");
            chat.findViewById(R.id.send).performClick();
            runStartedService();
            // The test reads the adapter's first item as the message just sent and waits for its
            // sending-error flag.
            Host.waitFor(() -> chat.getAdapter().getMessages().get(0).isSendingError());
            assertEquals("Я всё ещё тут", chat.getAdapter().getMessages().get(0).messageUI.message.getText());
        } finally {
            // Runs in finally, so membership of chat 1 comes back even when an assertion above
            // fails.
            api(Host.LOGIN, Host.PASSWORD, "messages.addChatUser", "chat_id", "1", "user_id", String.valueOf(Host.USER_ID));   // back, as the other tests know the chat
        }
    }

    /** M6: a document chosen in the attachment sheet goes with the message. */
    @Test
    public void m6_documentFromTheSheetIsSent() {
        // The attachment sheet reads the device's files, which needs the storage permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MessengerActivity chat = openDialog("Борис Петров");
        chat.findViewById(R.id.attach).performClick();
        // The sheet is a DialogFragment tagged botInit. Its views live in its dialog's window, not
        // in the activity's view tree.
        Host.waitFor(() -> chat.getSupportFragmentManager().findFragmentByTag("botInit") != null);
        android.view.View sheet = ((androidx.fragment.app.DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("botInit")).getDialog().getWindow().getDecorView();
        RecyclerView docs = sheet.findViewById(R.id.recycler);
        Host.waitFor(() -> docs.getAdapter() != null);   // the device's gallery, where the sheet opens, has been read
        sheet.findViewById(R.id.ic_picker_doc).performClick();
        Host.waitFor(() -> {
            // A RecyclerView creates views only for what fits, so a 20000 px wide layout makes
            // many items of the horizontal row exist at once. The layout is repeated on each poll
            // because items arrive later.
            docs.measure(android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(600, android.view.View.MeasureSpec.EXACTLY));
            docs.layout(0, 0, 20000, 600);   // the row scrolled through: the voice messages sent before are newer documents
            return com.application.vfeed.section.newsFeed.NewsFeedTest.findText(docs, "Отчёт.pdf") != null;
        });
        android.view.View doc = com.application.vfeed.section.newsFeed.NewsFeedTest.findText(docs, "Отчёт.pdf");
        while (doc.findViewById(R.id.image) == null) doc = (android.view.View) doc.getParent();
        doc.findViewById(R.id.image).performClick();
        // Confirms the selection so the document is attached to the next send.
        sheet.findViewById(R.id.button_Layout).performClick();
        chat.findViewById(R.id.send).performClick();
        runStartedService();
        // The string check expects Gson's compact output, with the title key and value side by
        // side.
        Host.waitFor(() -> lastMessage().toString().contains("\"title\":\"Отчёт.pdf\""));
    }

    @Test
    public void m7_editedMessageChangesOnTheServer() {
        MessengerActivity chat = openDialog("Борис Петров");
        // button_6 is the row action that, as the next assert shows, copies the message text into
        // the input for editing.
        tap(chat, "Отлично, спасибо! А у тебя?").findViewById(R.id.button_6).performClick();
        EditText input = chat.findViewById(R.id.et_set_message);
        assertEquals("Отлично, спасибо! А у тебя?", input.getText().toString());
        input.setText("Отлично! А у тебя?");
        chat.findViewById(R.id.send).performClick();
        runStartedService();
        Host.waitFor(() -> texts(chat).contains("Отлично! А у тебя?"));
        // After the edit the old text must be gone, so the row was replaced, not added.
        assertFalse(texts(chat).toString(), texts(chat).contains("Отлично, спасибо! А у тебя?"));   // the edited message took its row's place
        // Message id 2 is read from the other account, so the check sees the server's copy of the
        // text.
        JsonObject m = api("boris@example.org", "boris-pass", "messages.getById", "message_ids", "2").getAsJsonObject("response");
        assertEquals("Отлично! А у тебя?", m.getAsJsonArray("items").get(0).getAsJsonObject().get("text").getAsString());
    }

    @Test
    public void m8_markImportantThenDeleteForMe() {
        MessengerActivity chat = openDialog("Борис Петров");
        // After button_5 on the message, the wait expects exactly one important message for the
        // signed-in account.
        tap(chat, "Увидимся завтра?").findViewById(R.id.button_5).performClick();
        Host.waitFor(() -> api(Host.LOGIN, Host.PASSWORD, "messages.getImportantMessages").getAsJsonObject("response")
                .getAsJsonObject("messages").getAsJsonArray("items").size() == 1);
        tap(chat, "Увидимся завтра?").findViewById(R.id.button_7).performClick();
        // The delete asks for confirmation, and button_ok_alert accepts it.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok_alert).performClick();
        Host.waitFor(() -> !texts(chat).contains("Увидимся завтра?"));
        // The message must be gone from the signed-in account's history and still be in the other
        // account's history, as a delete for one side only.
        Host.waitFor(() -> !lastTexts(Host.LOGIN, Host.PASSWORD, 1002).contains("Увидимся завтра?"));
        assertTrue(lastTexts("boris@example.org", "boris-pass", 1001).contains("Увидимся завтра?"));
    }

    @Test
    public void m9_pinAndUnpinInAChat() {
        MessengerActivity chat = openDialog("Выходные");
        tap(chat, "Куда поедем в субботу?").findViewById(R.id.button_4).performClick();
        TextView banner = chat.findViewById(R.id.pin_message_body);
        // The banner must be both shown and carrying the pinned text. Its text alone could be left
        // over from an earlier state.
        Host.waitFor(() -> banner.isShown() && banner.getText().toString().contains("Куда поедем в субботу?"));
        chat.findViewById(R.id.pin_message_remove).performClick();
        // Removing the pin also needs a confirmation click.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok_alert).performClick();
        Host.waitFor(() -> !api("vera@example.org", "vera-pass", "execute.messages_getConversationsById", "peer_ids", "2000000001")
                .getAsJsonObject("response").getAsJsonArray("items").get(0).getAsJsonObject().getAsJsonObject("conversation")
                .getAsJsonObject("chat_settings").has("pinned_message"));
        // Checked only after the server has dropped pinned_message, so the banner is hidden in
        // line with the server.
        assertFalse(banner.isShown());
    }

    /** M8: copying messages of two people puts each one's name before their text. */
    @Test
    public void m8_copiedMessagesNameTheirSenders() {
        MessengerActivity chat = openDialog("Выходные");
        // Two long clicks select both messages, and the copy action then takes the whole
        // selection.
        Chats.message(chat, "Предлагаю за город").performLongClick();
        Chats.message(chat, "Куда поедем в субботу?").performLongClick();
        // The copy action sits in the action bar's custom view shown while messages are selected.
        chat.getSupportActionBar().getCustomView().findViewById(R.id.header_messages_copy).performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) chat.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // Each block is the sender's name and a colon, a newline and the text. Blocks are divided
        // by one empty line, with no newline at the end.
        assertEquals("Вера Иванова:\nПредлагаю за город\n\nАнна Смирнова:\nКуда поедем в субботу?",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Schedules text to Борис at the time the delayed-sending dialog proposes (now); returns the service the app started for it, created and started once. */
    static org.robolectric.android.controller.ServiceController<com.application.vfeed.newProject.ui.messenger.dialog.DelayedSendingService> scheduleNow(String text) {
        // Both storage permissions are granted before the dialog opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        MessengerActivity chat = openDialog("Борис Петров");
        ((EditText) chat.findViewById(R.id.et_set_message)).setText(text);
        // A long click on send opens a dialog of send options instead of sending, and
        // delayed_sending opens the time picker.
        chat.findViewById(R.id.send).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delayed_sending).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();   // at the time the dialog proposes: now
        // Idles the main looper for 2 s so the dialog's delayed steps run before the wait for a
        // service start.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // create().startCommand(0, 1) runs onCreate and one start with id 1. The controller is
        // returned so a caller can start the service again.
        return Robolectric.buildService(com.application.vfeed.newProject.ui.messenger.dialog.DelayedSendingService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void m16_scheduledMessageIsSentWhenDue() {
        scheduleNow("Напоминаю про завтра");
        Host.waitFor(() -> "Напоминаю про завтра".equals(lastText("boris@example.org", "boris-pass", 1001)));
    }

    /** M16: started again while it runs (the list's check found the message too), the service sends the message once. */
    @Test
    public void m16_secondStartSendsTheMessageOnce() {
        // A second start, with id 2, comes while the first start's work may still be running. The
        // message must still reach the server once.
        scheduleNow("Не забудь зонт").startCommand(0, 2);
        Host.waitFor(() -> "Не забудь зонт".equals(lastText("boris@example.org", "boris-pass", 1001)));
        Chats.settle();
        // Exactly one copy among the last 50 texts shows that the second start did not send again.
        assertEquals(1, java.util.Collections.frequency(lastTexts("boris@example.org", "boris-pass", 1001), "Не забудь зонт"));
    }

    @Test
    public void m17_typingOfTheOtherSideShowsInTheHeader() {
        MessengerActivity chat = openDialog("Борис Петров");
        Chats.settle();
        // The other account reports typing through the API, and the screen has to learn of it from
        // the server.
        api("boris@example.org", "boris-pass", "messages.setActivity", "peer_id", "1001", "type", "typing");
        TextView status = chat.findViewById(R.id.status);
        Host.waitFor(() -> status.getText().toString().equals("набирает текст..."));
    }

    @Test
    public void m18_markReadFromTheMenu() {
        MessengerActivity chat = openDialog("Борис Петров");
        shadowOf(chat).clickMenuItem(1010);
        // The read is checked on the server: unread_count of the conversation as the signed-in
        // account sees it must reach 0.
        Host.waitFor(() -> conversation(Host.LOGIN, Host.PASSWORD, 1002).get("unread_count").getAsInt() == 0);
    }

    /** M18, read mode "Не читать": the dialog's read button marks read up to the last incoming message seen. */
    @Test
    public void m18_readButtonMarksRead() {
        Host.server();
        // Four incoming messages numbered 0 to 3 make the conversation unread. The count is taken
        // after them as the baseline for the final check.
        for (int i = 0; i < 4; i++) api("boris@example.org", "boris-pass", "messages.send", "peer_id", "1001", "message", "Ты тут? " + i);
        int unread = conversation(Host.LOGIN, Host.PASSWORD, 1002).get("unread_count").getAsInt();
        RecyclerView list = Chats.openConversations();
        shadowOf(Chats.main).clickMenuItem(103322);
        // not_read_layout picks the read mode in the dialog that the main menu item opens, before
        // the conversation is opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.not_read_layout).performClick();
        MessengerActivity chat = openDialog(list, "Борис Петров");
        Host.waitFor(() -> Chats.texts(chat).contains("Ты тут? 3"));   // the server's page, after a stored one
        // the button marks up to the incoming message seen last, known once the user scrolls down among the unread
        // ones: the dialog, taller than the phone's screen, from its oldest message
        RecyclerView messages = chat.findViewById(R.id.recycler);
        // Lays the list out at 1080 by 200 px so only a few rows exist, which makes the scroll
        // position decide which message was seen last. It runs again on each poll because adapter
        // updates ask for new layouts.
        Runnable phoneScreen = () -> {
            messages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            messages.layout(0, 0, 1080, 200);
        };
        phoneScreen.run();
        // A scroll of minus 100000 px jumps to the oldest message.
        messages.scrollBy(0, -100000);
        Host.waitFor(() -> {
            phoneScreen.run();
            // Each poll moves down 20 px and presses the read button. performClick is true only if
            // a listener ran, and the loop ends once the server's unread count drops. For example,
            // from 5 unread, a count of 4 or less ends it.
            messages.scrollBy(0, 20);
            return chat.findViewById(R.id.read_message_layout).performClick()
                    && conversation(Host.LOGIN, Host.PASSWORD, 1002).get("unread_count").getAsInt() < unread;
        });
    }

    @Test
    public void m19_muteFromTheMenuForAnHour() {
        MessengerActivity chat = openDialog("Борис Петров");
        shadowOf(chat).clickMenuItem(1012);
        // one_hour is picked from the mute dialog that the menu item opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.one_hour).performClick();
        // The regex needs the peer 1002 entry with sound 1 and a disabled_until starting with a
        // nonzero digit, meaning a time is set and not 0. It depends on the keys coming in this
        // order.
        Host.waitFor(() -> api(Host.LOGIN, Host.PASSWORD, "execute.account_getPushSettings", "device_id", "x").getAsJsonObject("response")
                .getAsJsonObject("conversations").getAsJsonArray("items").toString().matches(".*\"peer_id\":1002,\"sound\":1,\"disabled_until\":[1-9].*"));
    }

    @Test
    public void m20_chatSettingsListMembersAndRename() {
        MessengerActivity chat = openDialog("Выходные");
        shadowOf(chat).clickMenuItem(1009);
        // Robolectric records the started activity but does not launch it. The test therefore
        // builds the settings activity from that intent, and setup takes it through create, start
        // and resume.
        Intent next = shadowOf(chat).getNextStartedActivity();
        com.application.vfeed.section.messenger.chat_settings.ChatSettingsActivity settings =
                Robolectric.buildActivity(com.application.vfeed.section.messenger.chat_settings.ChatSettingsActivity.class, next).setup().get();
        RecyclerView list = settings.findViewById(R.id.recyclerView);
        Host.waitFor(() -> names(list).contains("Вера Иванова"));
        EditText title = settings.findViewById(R.id.name_chat_et);
        title.setText("Выходные на даче");
        // Only the Enter key-down is sent, and that is what submits the new title.
        title.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Host.waitFor(() -> conversation("vera@example.org", "vera-pass", 2000000001).getAsJsonObject("chat_settings")
                .get("title").getAsString().equals("Выходные на даче"));
        api(Host.LOGIN, Host.PASSWORD, "messages.editChat", "chat_id", "1", "title", "Выходные");   // as the other tests know it
        // Only laid-out children exist, so the list is laid out before its rows are searched.
        Chats.layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView add = list.getChildAt(i).findViewById(R.id.name_center);
            // A row is clicked only when its name_center text is the add-member label, and the
            // next assert expects the friends attach screen started for a result.
            if (add != null && add.getText().toString().equals("Добавить участника")) list.getChildAt(i).performClick();
        }
        assertEquals(com.application.vfeed.section.friends.ActivityFriendsAttach.class.getName(),
                shadowOf(settings).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void m21_dialogSettingsStoreTheOverride() {
        MessengerActivity chat = openDialog("Борис Петров");
        shadowOf(chat).clickMenuItem(1009);
        Intent next = shadowOf(chat).getNextStartedActivity();
        // The same menu item opens the dialog settings screen here, built from the recorded intent
        // as above.
        android.app.Activity settings = Robolectric.buildActivity(com.application.vfeed.section.messenger.dialog_settings.DialogSettingsActivity.class, next).setup().get();
        settings.findViewById(R.id.settings_switch).performClick();
        // The stored key ends with the conversation's peer id, so the override is kept per
        // conversation.
        Host.waitFor(() -> com.application.vfeed.utils.SharedHelper.getBoolean("dialogSettingsCustomSwitch1002", false));
    }

    @Test
    public void m22_conversationVideosAreListed() {
        MessengerActivity chat = openDialog("Вера Иванова");
        shadowOf(chat).clickMenuItem(1011);
        Intent next = shadowOf(chat).getNextStartedActivity();
        android.app.Activity attachments = Robolectric.buildActivity(com.application.vfeed.section.messenger.attachments.AttachmentsDialogActivity.class, next).setup().get();
        Host.waitFor(() -> {
            // The list is looked up again on each poll because it may not exist yet. Laying it out
            // lets its rows, and name_tv, appear.
            RecyclerView videos = Host.find(attachments.getWindow().getDecorView(), RecyclerView.class);
            if (videos != null) Chats.layout(videos);
            TextView name = attachments.findViewById(R.id.name_tv);
            return name != null && name.getText().toString().equals("Закат на заливе");
        });
    }

    /**
     * Lays the list out and collects the name text of each laid-out child. Rows with no R.id.name
     * view are skipped, and rows outside the layout are not seen.
     */
    static List<String> names(RecyclerView list) {
        Chats.layout(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name);
            if (name != null) out.add(name.getText().toString());
        }
        return out;
    }

    /**
     * Returns the conversation object of the single peer asked for, as the given account sees it.
     * unread_count and chat_settings are read from it.
     */
    static JsonObject conversation(String login, String password, int peer) {
        return api(login, password, "execute.messages_getConversationsById", "peer_ids", String.valueOf(peer)).getAsJsonObject("response")
                .getAsJsonArray("items").get(0).getAsJsonObject().getAsJsonObject("conversation");
    }

    @Test
    public void m10_stickerFromTheKeyboardIsSent() throws Exception {
        MessengerActivity chat = openDialog("Борис Петров");
        chat.findViewById(R.id.emoji_btn).performClick();
        // The emoji popup is created only after the button click, so the test waits for the
        // private field to be set.
        java.lang.reflect.Field popupField = MessengerActivity.class.getDeclaredField("emojiPopup");
        popupField.setAccessible(true);
        Host.waitFor(() -> get(popupField, chat) != null);
        // The library's sticker listener is private and is read by reflection so a sticker tap can
        // be delivered without drawing the sticker grid.
        java.lang.reflect.Field listener = com.vanniktech.emoji.EmojiPopup.class.getDeclaredField("onStickerClickListener");
        listener.setAccessible(true);
        ((com.vanniktech.emoji.listeners.OnStickerClickListener) listener.get(popupField.get(chat))).onStickerClick(5);   // the user taps sticker 5
        // The server's history must carry sticker_id 5, the id passed to the listener.
        Host.waitFor(() -> api("boris@example.org", "boris-pass", "messages.getHistory", "peer_id", "1001", "count", "1").toString()
                .contains("\"sticker_id\":5"));
    }

    @Test
    public void m11_recordedVoiceIsSent() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        MessengerActivity chat = openDialog("Борис Петров");
        android.view.View send = chat.findViewById(R.id.send);
        // A touch-down on send starts voice recording. The x of 5000 and y of 10 place the touch
        // on the view, and a release ends the recording.
        send.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5000, 10, 0));
        // the microphone's recording (the device part): a short file where the recorder writes
        java.nio.file.Files.write(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "1.3gp").toPath(), new byte[9000]);
        // The release comes 100 ms after the press, at the same point, which ends the recording
        // and sends it.
        send.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 100, android.view.MotionEvent.ACTION_UP, 5000, 10, 0));
        Host.waitFor(() -> api("boris@example.org", "boris-pass", "messages.getHistory", "peer_id", "1001", "count", "1").toString()
                .contains("\"type\":\"audio_message\""));
    }

    /** M15: the typed text, spoken by the voice chosen, is sent as a voice message. */
    @Test
    public void m15_textIsSentAsASynthesizedVoice() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        MessengerActivity chat = openDialog("Борис Петров");
        // The latest id is noted so the wait below accepts only a newer message.
        int before = lastMessage().get("id").getAsInt();
        ((EditText) chat.findViewById(R.id.et_set_message)).setText("Буду через час");
        chat.findViewById(R.id.send).performLongClick();
        // Picks a voice in the dialog opened by the long click, and the text is then sent as
        // speech.
        ShadowDialog.getLatestDialog().findViewById(R.id.bot_maxim).performClick();
        Host.waitFor(() -> lastMessage().get("id").getAsInt() > before && lastMessage().toString().contains("\"type\":\"audio_message\""));
        // The API server's store and its seed are private fields, read by reflection to see the
        // speech requests the server received.
        java.lang.reflect.Field store = standin.ApiServer.class.getDeclaredField("store"), seed = store.getType().getDeclaredField("seed");
        store.setAccessible(true);
        seed.setAccessible(true);
        String asked = ((JsonObject) seed.get(store.get(standin.ApiServer.start()))).getAsJsonArray("speech").toString();
        // The last speech request must carry the typed text and the chosen voice id.
        assertTrue(asked, asked.endsWith("{\"Text\":\"Буду через час\",\"VoiceId\":\"Maxim\"}]"));
    }

    /**
     * Returns the latest history item as the other account sees it, as a whole JSON object, so
     * callers can check its id and serialized attachments.
     */
    static JsonObject lastMessage() {
        return api("boris@example.org", "boris-pass", "messages.getHistory", "peer_id", "1001", "count", "1")
                .getAsJsonObject("response").getAsJsonArray("items").get(0).getAsJsonObject();
    }

    @Test
    public void m13_voiceMessageIsTranscribed() {
        MessengerActivity chat = openDialog("Борис Петров");
        RecyclerView list = chat.findViewById(R.id.recycler);
        Chats.layout(list);
        // Presses the first read button found in the laid-out list, and the transcription dialog
        // opens.
        list.findViewById(R.id.read_btn).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        Host.waitFor(() -> ((TextView) dialog.findViewById(R.id.text_to_speech)).getText().toString().equals("Привет, перезвони мне вечером"));
    }

    @Test
    public void m14_messageIsReadAloud() {
        MessengerActivity chat = openDialog("Борис Петров");
        tap(chat, "Привет! Как дела?").findViewById(R.id.button_text_to_speech).performClick();
        // The shadow keeps the last TextToSpeech instance created, which is the one the button
        // made.
        android.speech.tts.TextToSpeech tts = org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance();
        tts.setVoice(new android.speech.tts.Voice("ru-ru-x-dfc#male_1-local", new java.util.Locale("ru"), 400, 200, false, null));   // the device's voice
        // Speaking waits for the engine's init callback, so success is delivered by hand here.
        shadowOf(tts).getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);   // the engine is ready
        Host.waitFor(() -> "Привет! Как дела?".equals(shadowOf(tts).getLastSpokenText()));
    }

    /** M12: the play button of a voice message plays its mp3 (the .ogg link rewritten); a second tap pauses it. */
    @Test
    public void m12_voiceMessagePlaysAndPauses() throws Exception {
        // Registers the mp3 address with a 5000 ms duration and a preparation delay of 0, so the
        // shadow player can prepare and play it at once.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource("https://vk.com/media/voice1002_1.mp3"),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(5000, 0));   // the device's player streams the 5 s file
        MessengerActivity chat = openDialog("Борис Петров");
        RecyclerView list = chat.findViewById(R.id.recycler);
        Chats.layout(list);
        // The voice row is found by its 00:05 length label, not by position.
        android.view.View voice = seconds(list, "00:05");   // the seeded 5 s message (a test before may have sent Борис another)
        while (voice.findViewById(R.id.image) == null) voice = (android.view.View) voice.getParent();
        android.view.View play = voice.findViewById(R.id.image);
        play.performClick();
        // mediaPlayer is a static field, so it is read with a null target.
        java.lang.reflect.Field player = com.application.vfeed.section.messenger.messenger.util.CustomMediaPLayer.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        // The first click must start playback, and the second click on the same button must pause
        // it.
        assertTrue(((android.media.MediaPlayer) player.get(null)).isPlaying());
        play.performClick();
        assertFalse(((android.media.MediaPlayer) player.get(null)).isPlaying());
    }

    /** The length label showing this text, or null. */
    static android.view.View seconds(android.view.View v, String text) {
        // Depth-first search that returns the first match in child order. A view with the duration
        // id is assumed to be a TextView.
        if (v.getId() == R.id.duration && ((TextView) v).getText().toString().equals(text)) return v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.view.View found = seconds(((android.view.ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** M23: a video in a message opens the video's screen. */
    @Test
    public void m23_videoInAMessageOpens() {
        MessengerActivity chat = openDialog("Вера Иванова");
        RecyclerView list = chat.findViewById(R.id.recycler);
        Chats.layout(list);
        // The first duration label in the list marks the video, and the walk up finds the view
        // that takes the click.
        android.view.View video = list.findViewById(R.id.duration);
        while (!video.hasOnClickListeners()) video = (android.view.View) video.getParent();
        video.performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started activity's extras must carry the owner id, the video id and the access key
        // as strings.
        assertEquals(com.application.vfeed.activity.PostActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1003", open.getStringExtra(com.application.vfeed.utils.Variables.OWNER_ID));
        assertEquals("301", open.getStringExtra(com.application.vfeed.utils.Variables.VIDEO_ID));
        assertEquals("a1b2c3", open.getStringExtra(com.application.vfeed.utils.Variables.ACCESS_KEY));
    }

    /**
     * Wraps reflection's checked exception in an AssertionError so that field reads can be used
     * inside waitFor lambdas.
     */
    static Object get(java.lang.reflect.Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
