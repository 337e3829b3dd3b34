/*
 * Each construction snapshots the first and last visible rows of the feed list and hands them to a
 * VisibilityCalculator on an io-scheduler thread. The subscription is registered in the caller's
 * CompositeDisposable so it can be disposed with its owner. The constructor does not read the list
 * argument. The private check method tests whether the first or last visible post, or the first
 * post it reposts, begins with a document attachment of type 3.
 */
package com.application.vfeed.section.newsFeed.gif;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.application.repo.model.uimodel.Attachment;
import com.application.repo.model.uimodel.newsfeed.News;
import com.application.repo.model.uimodel.newsfeed.NewsFeedUI;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GifScroll {

    public GifScroll(CompositeDisposable compositeDisposable, LinearLayoutManager layoutManager,
                     List<NewsFeedUI> listNewsFeed, VisibilityCalculator visibilityCalculator) {

        // Positions are read here, on the calling thread, so the background task works from this
        // fixed snapshot even if the list scrolls further before it runs.
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();

        // Single.just(true) always emits true, so the branch below always runs; the chain only
        // serves to move the update call onto an io thread.
        Disposable disposable = Single.just(true)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(result -> {
                    if (result) {
                        visibilityCalculator.update(first, last);
                    }
                });
        compositeDisposable.add(disposable);
    }

    private boolean check(List<NewsFeedUI> listNewsFeed, int first, int last) {

        // Null or out-of-range input falls back to true; last must be at least 1, so first=0,
        // last=0 also returns true.
        if (last - 1 >= 0 && last >= 0 && first >= 0
                && listNewsFeed != null
                && listNewsFeed.size() > last
                && listNewsFeed.size() > first) {

            // When the post has a non-empty copy history, the first copied post's attachments are
            // checked instead of its own.
            News news = listNewsFeed.get(first).news;
            List<Attachment> attachments;
            if (news.getCopyHistory() != null && !news.getCopyHistory().isEmpty()) {
                attachments = news.getCopyHistory().get(0).getAttachments();
            } else {
                attachments = news.getAttachments();
            }

            News news2 = listNewsFeed.get(last).news;
            List<Attachment> attachments2;
            if (news2.getCopyHistory() != null && !news2.getCopyHistory().isEmpty()) {
                attachments2 = news2.getCopyHistory().get(0).getAttachments();
            } else {
                attachments2 = news2.getAttachments();
            }

            News news3 = listNewsFeed.get(last).news;
            List<Attachment> attachments3;
            if (news3.getCopyHistory() != null && !news2.getCopyHistory().isEmpty()) {
                attachments3 = news3.getCopyHistory().get(0).getAttachments();
            } else {
                attachments3 = news3.getAttachments();
            }

            return ((attachments != null && !attachments.isEmpty()
                    && attachments.get(0).getDoc() != null
                    && attachments.get(0).getDoc().getType() == 3)
                    || (attachments2 != null && !attachments2.isEmpty()
                    && attachments2.get(0).getDoc() != null
                    && attachments2.get(0).getDoc().getType() == 3))
                    || (attachments3 != null && !attachments3.isEmpty()
                    && attachments3.get(0).getDoc() != null
                    && attachments3.get(0).getDoc().getType() == 3);

        } else {
            return true;
        }

    }
}
