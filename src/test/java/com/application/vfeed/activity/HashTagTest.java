/*
 * Covers the hashtag search screen. One path taps a hashtag in a feed post and reaches
 * HashTagActivity showing matching posts. The other builds the screen directly with a tag to check
 * the empty-result text and paging. Paging is checked by creating 21 tagged reposts, so the first
 * load fills one page of 20 and scrolling brings in one more.
 */
package com.application.vfeed.activity;

import static com.application.vfeed.activity.People.api;
import static com.application.vfeed.activity.People.see;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.vfeed.R;
import com.application.vfeed.section.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A14: posts found by a hashtag. */
@RunWith(RobolectricTestRunner.class)
public class HashTagTest {
    /** A14: a tap on a #hashtag in a post opens the posts that carry it. */
    @Test
    public void hashtagInAPostFindsItsPosts() {
        MainActivity main = People.start();
        // The text view's first ClickableSpan over its whole length is invoked directly, standing
        // in for a finger tap on the hashtag link.
        TextView text = see(main, "#фотодень");
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        HashTagActivity found = Screens.next(main, HashTagActivity.class);
        see(found, "Лучший кадр лета");
        see(found, "Итоги конкурса");
    }

    /** Nothing found: the empty text shows. More than a page: scrolling on appends the next page to the first. */
    @Test
    public void emptyResultAndPaging() {
        People.start();
        HashTagActivity none = search("#ничего");
        Screens.waitFor(() -> none.findViewById(R.id.noOrdersText).getVisibility() == View.VISIBLE);
        // Twenty-one reposts with tags "#много 0" to "#много 20" give one post more than the first
        // page holds.
        for (int i = 0; i < 21; i++) api("wall.repost", "object", "wall-201_12", "message", "#много " + i);
        HashTagActivity many = search("#много");
        RecyclerView list = many.findViewById(R.id.recycler);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 20);
        // Scrolling to the last loaded row, index 19, is what asks for the next page.
        list.scrollToPosition(19);
        // The count reaching 21 rather than 40 shows the second page was appended with only its
        // one new post.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 21);
        see(many, "#много 20");
        assertEquals(21, list.getAdapter().getItemCount());
    }

    /**
     * Builds the screen straight from a "hash_tag" extra, skipping the feed, so any tag can be
     * searched.
     */
    private static HashTagActivity search(String tag) {
        return Robolectric.buildActivity(HashTagActivity.class, new Intent().putExtra("hash_tag", tag)).setup().get();
    }
}
