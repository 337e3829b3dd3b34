/*
 * Loads up to 100 wall entries for a user and post through Repo on an io thread and publishes the
 * list on the main thread through suggestedListLiveData. It handles failures the same way as the
 * news-feed loaders: error code 6 re-runs the same request after initTimer(1), other errors go to
 * setError, and stream failures are logged.
 */
package com.application.vfeed.newProject.ui.newsfeed;

import androidx.lifecycle.MutableLiveData;

import com.application.repo.Repo;
import com.application.repo.model.uimodel.newsfeed.NewsFeedUI;
import com.application.vfeed.VKinit;
import com.application.vfeed.newProject.ui.BaseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class SuggestedListViewModel extends BaseViewModel {

    private MutableLiveData<List<NewsFeedUI>> suggestedListLiveData = new MutableLiveData<>();
    @Inject
    Repo repo;

    public SuggestedListViewModel() {
        VKinit.getAppComponent().inject(this);
    }

    /**
     * Shares its name with the loader below; this no-argument overload only returns the LiveData
     * to observe.
     */
    public MutableLiveData<List<NewsFeedUI>> getSuggestedList() {
        return suggestedListLiveData;
    }

    public void getSuggestedList(int user_id, int post_id, String extended, String accessToken) {
        // Always asks for offset 0 and count 100, so one call gives a single fixed-size batch with
        // no cursor.
        registerSubscription(repo.getWall(user_id, 0, 100, post_id,
                extended, accessToken).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newsFeedResult -> {
                    if (newsFeedResult.newsFeedUIList != null) {
                        // Replaces the previous list; a result with neither a list nor an error
                        // changes nothing.
                        suggestedListLiveData.setValue(newsFeedResult.newsFeedUIList);
                    } else if (newsFeedResult.error != null && newsFeedResult.error.getErrorCode() == 6) {
                        // Retries with the same arguments and no limit on the count while code 6
                        // keeps coming back.
                        registerSubscription(initTimer(1).subscribe(aLong -> getSuggestedList(user_id, post_id, extended, accessToken),
                                Timber::e));
                    } else if (newsFeedResult.error != null) {
                        setError(newsFeedResult.error.getErrorMsg(), newsFeedResult.error.getErrorCode());
                    }
                }, Timber::e));
    }
}
