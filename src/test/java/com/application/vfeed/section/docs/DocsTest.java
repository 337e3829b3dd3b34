/*
 * Robolectric tests for the Documents screen, driven through the shared Screens helpers: each test
 * opens a screen, waits for the list texts that load asynchronously and then checks them. The
 * upload test also compares against the server, reading back through Screens.api what docs.get
 * stores after a file is picked. The community test goes from the groups list to the group page
 * and on to DocsActivity, then inspects that screen's options menu.
 */
package com.application.vfeed.section.docs;

import static com.application.vfeed.section.Screens.api;
import static com.application.vfeed.section.Screens.fragment;
import static com.application.vfeed.section.Screens.next;
import static com.application.vfeed.section.Screens.row;
import static com.application.vfeed.section.Screens.see;
import static com.application.vfeed.section.Screens.tab;
import static com.application.vfeed.section.Screens.tap;
import static com.application.vfeed.section.Screens.texts;
import static com.application.vfeed.section.Screens.waitFor;
import static com.application.vfeed.section.Screens.waitForEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.application.vfeed.R;
import com.application.vfeed.activity.GroupPageActivity;
import com.application.vfeed.activity.MainActivity;
import com.application.vfeed.post.FragmentsDocs.FragmentDocsAll;
import com.application.vfeed.post.FragmentsDocs.FragmentDocsZip;
import com.application.vfeed.section.Screens;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** S24–S25: the Documents screen. */
@RunWith(RobolectricTestRunner.class)
public class DocsTest {
    /** S24: all my documents, newest first; the archives tab only the archives. */
    @Test
    public void myDocumentsByType() {
        MainActivity main = Screens.open(R.id.docs);
        View all = fragment(main, FragmentDocsAll.class);
        // The list fills after a load, so the test waits for all four titles before checking their
        // order.
        waitFor(() -> texts(all, R.id.title).size() == 4);
        assertEquals(List.of("Отчёт.pdf", "Котик.gif", "Скан паспорта.jpg", "Отпуск.zip"), texts(all, R.id.title));
        tab(main, "Архивы");
        View zip = fragment(main, FragmentDocsZip.class);
        // The archives tab builds its fragment only after the tab switch, so this waits rather
        // than asserting at once.
        waitForEquals(List.of("Отпуск.zip"), () -> texts(zip, R.id.title));
    }

    /** S25: the plus item picks a file from the device; it is uploaded, saved and listed. */
    @Test
    public void uploadsAPickedFile() throws Exception {
        MainActivity main = Screens.open(R.id.docs);
        // Confirms the list has loaded before the menu item is clicked.
        see(main, "Отчёт.pdf");
        shadowOf(main).clickMenuItem(103322);
        byte[] text = "Купить хлеб".getBytes(StandardCharsets.UTF_8);
        Screens.pick(main, "Заметки.txt", text);
        see(main, "Заметки.txt");
        // Reads the first item of the server's docs.get answer and expects it to be the file just
        // uploaded.
        JSONObject saved = api("docs.get", "type", 1).getJSONObject("response").getJSONArray("items").getJSONObject(0);
        assertEquals("Заметки.txt", saved.getString("title"));
        // The size is the UTF-8 byte count, not the character count: the ten Cyrillic letters take
        // two bytes each, plus one for the space, giving 21.
        assertEquals(text.length, saved.getInt("size"));
    }

    /** S24 for a community: its page's documents counter: its documents, and no upload item. */
    @Test
    public void someonesDocumentsHaveNoUpload() {
        MainActivity main = Screens.open(R.id.groups);
        row(see(main, "Городские новости")).performClick();
        GroupPageActivity page = next(main, GroupPageActivity.class);
        tap(see(page, "документ"));
        DocsActivity docs = next(page, DocsActivity.class);
        see(docs, "Схема объезда.pdf");
        // The options menu may never have been created. The ternary turns that into null, so the
        // assertion passes both when there is no menu and when the menu lacks the item clicked in
        // the upload test.
        assertNull(shadowOf(docs).getOptionsMenu() == null ? null : shadowOf(docs).getOptionsMenu().findItem(103322));
    }
}
