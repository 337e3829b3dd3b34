/*
 * Loads news-feed pages from Repo on an io thread and hands them to the screen through LiveData:
 * newsFeedLiveData holds the latest page and startFromLiveData the cursor for the next one.
 * getFavePages runs first when the feed is limited to favourite groups; it turns them into a
 * source-id string, posts it, then starts the matching loader. Every loader handles its result the
 * same way: a list wins, error code 6 re-runs the same call after initTimer(1), any other error
 * goes to setError, and stream failures are logged with Timber. saveFeed and getSavedFeed store a
 * page and restore it.
 */
package com.application.vfeed.newProject.ui.newsfeed;

import androidx.lifecycle.MutableLiveData;

import com.application.repo.Repo;
import com.application.repo.model.uimodel.newsfeed.NewsFeedUI;
import com.application.vfeed.VKinit;
import com.application.vfeed.newProject.ui.BaseViewModel;
import com.application.vfeed.section.newsFeed.AdService;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.RuntimeConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class NewsFeedViewModel extends BaseViewModel {

    /**
     * Passed to getFavePages as the fave type, so only group entries come back and each item has a
     * group whose id can be read.
     */
    public static final String TYPE_GROUPS = "groups";
    /**
     * Each successful load replaces the value with that page alone; nothing here appends to
     * earlier pages.
     */
    private MutableLiveData<List<NewsFeedUI>> newsFeedLiveData = new MutableLiveData<>();
    /**
     * Assigned through the app component in the constructor; every loader dereferences it.
     */
    @Inject
    Repo repo;
    /**
     * Cursor returned by the last load, to be passed back as startFrom for the next page.
     */
    private MutableLiveData<String> startFromLiveData = new MutableLiveData<>();
    /** The source ids getFavePages builds, for the screen's next pages and polls. */
    private MutableLiveData<String> sourceIdsLiveData = new MutableLiveData<>();

    /**
     * Injection has to run here, before any load is called, or repo stays null.
     */
    public NewsFeedViewModel() {
        VKinit.getAppComponent().inject(this);
    }

    public MutableLiveData<List<NewsFeedUI>> getNewsFeedLiveData() {
        return newsFeedLiveData;
    }

    public MutableLiveData<String> getStartFromLiveData() {
        return startFromLiveData;
    }

    public MutableLiveData<String> getSourceIdsLiveData() {
        return sourceIdsLiveData;
    }

    public void getNewsFeed(String filters, String startFrom, int count, String domains, String sourceIds, String accessToken) {
        // A null cursor means there is nothing left to load, so it returns without a request; an
        // empty string still goes through, which is how getFavePages asks for the first page.
        if (startFrom == null) {
            return;
        }
        registerSubscription(repo.getNewsFeed(DisplayMetrics.getWidth(), filters, startFrom, count, domains, sourceIds, accessToken)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.newsFeedUIList != null) {
                        // The cursor is set before the items, so an observer reacting to the items
                        // can already read the new cursor with getValue.
                        startFromLiveData.setValue(result.next_from);
                        newsFeedLiveData.setValue(result.newsFeedUIList);
                    } else if (result.error != null && result.error.getErrorCode() == 6) {
                        // error code 6: retry after a short delay
                        registerSubscription(initTimer(1).subscribe(aLong -> getNewsFeed(filters, startFrom, count, domains, sourceIds, accessToken),
                                Timber::e));
                    } else if (result.error != null) {
                        // A result with neither a list nor an error is dropped without any update.
                        setError(result.error.getErrorMsg(), result.error.getErrorCode());
                    }
                }, Timber::e));
    }

    /**
     * Works like getNewsFeed but has no null check on the cursor, so a null start_from is sent to
     * the repo as it is.
     */
    public void getRecommendedNewsFeed(String start_from) {
        registerSubscription(repo.getRecommendedNewsFeed(DisplayMetrics.getWidth(), start_from).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    if (result.newsFeedUIList != null) {
                        startFromLiveData.setValue(result.next_from);
                        newsFeedLiveData.setValue(result.newsFeedUIList);
                    } else if (result.error != null && result.error.getErrorCode() == 6) {
                        // The retry reuses the same cursor, so the same page is asked for again;
                        // retries keep going as long as code 6 comes back.
                        registerSubscription(initTimer(1).subscribe(aLong -> getRecommendedNewsFeed(start_from),
                                Timber::e));
                    } else if (result.error != null) {
                        setError(result.error.getErrorMsg(), result.error.getErrorCode());
                    }
                }, Timber::e));
    }

    /**
     * Asks for up to 200 fave groups starting at offset 0; groups past that count are not included
     * in the source ids.
     */
    public void getFavePages(String method, String accessToken) {
        // The result is observed on the io thread, so LiveData must be updated with postValue; the
        // loaders started below switch to the main thread on their own.
        registerSubscription(repo.getFavePages(0, 0, 200, TYPE_GROUPS, "", "", accessToken).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(faveResponse -> {
                    if (faveResponse.getResponse() != null) {
                        // comma-separated list of negative group ids used as news feed sources
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < faveResponse.getResponse().getFaveItems().size(); i++) {
                            // For items with group ids 12 and 34 the loop builds "-12,-34"; with
                            // no items the string is empty.
                            stringBuilder.append("-" + faveResponse.getResponse().getFaveItems().get(i).getGroup().getId());
                            if (i < faveResponse.getResponse().getFaveItems().size() - 1) {
                                stringBuilder.append(",");
                            }
                        }
                        // Posted before the feed request starts, so the screen can hold on to the
                        // same ids for later pages and polls.
                        sourceIdsLiveData.postValue(stringBuilder.toString());
                        // Any method string other than the two cases posts the ids and loads
                        // nothing.
                        switch (method) {
                            case "newsfeed.getRecommended":
                                getRecommendedNewsFeed(accessToken);
                                break;
                            case "newsfeed.get":
                                // First page of the regular feed: filter "post", empty cursor, 20
                                // items, restricted to the fave groups just built.
                                getNewsFeed("post", "", 20,
                                        "", stringBuilder.toString(), accessToken);
                        }
                    } else if (faveResponse.getError() != null && faveResponse.getError().getErrorCode() == 6) {
                        registerSubscription(initTimer(1).subscribe(aLong -> getFavePages(method, accessToken),
                                Timber::e));
                    } else if (faveResponse.getError() != null) {
                        setError(faveResponse.getError().getErrorMsg(), faveResponse.getError().getErrorCode());
                    }
                }, Timber::e));
    }

    /**
     * Runs the save as fire-and-forget: the emitted value is ignored and only failures are logged.
     */
    public void saveFeed(List<NewsFeedUI> newsFeedUIList) {
        registerSubscription(repo.saveFeed(newsFeedUIList).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(integer -> {

                }, Timber::e));
    }

    public void getSavedFeed() {
        registerSubscription(repo.getFeed().subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(newsFeedUIList -> {
                    // The restored page carries no cursor of its own, so the one kept in
                    // RuntimeConfig.NEXT_FROM is used for the next page.
                    startFromLiveData.setValue(RuntimeConfig.NEXT_FROM);
                    newsFeedLiveData.setValue(newsFeedUIList);
                }, Timber::e));
    }

    /**
     * Builds a new AdService on every call, and nothing here keeps it.
     */
    public void getNativeAd() {
        Timber.d("getNativeAd");
        AdService adService = new AdService();
        adService.getAdAsync(() -> {
            // Sets the current list again unchanged so that observers run once more and redraw
            // with whatever the ad load produced.
            newsFeedLiveData.setValue(newsFeedLiveData.getValue());
        });
    }
}
