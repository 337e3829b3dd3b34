/*
 * Loads favourite posts through Repo and publishes the list as LiveData. Error code 6 schedules
 * the same request again after one second through initTimer, other errors go to setError, and
 * stream failures are only logged.
 */
package com.application.vfeed.newProject.ui.fave;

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

public class FavePostsViewModel extends BaseViewModel {
    private MutableLiveData<List<NewsFeedUI>> favePostsLiveData = new MutableLiveData<>();
    @Inject
    Repo repo;

    public FavePostsViewModel() {
        VKinit.getAppComponent().inject(this);
    }

    public MutableLiveData<List<NewsFeedUI>> getFavePostsLiveData() {
        return favePostsLiveData;
    }

    public void getFavePosts(int offset, int count, int fromId, String type) {
        registerSubscription(repo.getFavePosts(offset, count, fromId, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(newsFeedResult -> {
                    // A result with a null list and a null error publishes nothing, leaving
                    // observers with the last value.
                    if (newsFeedResult.newsFeedUIList != null) {
                        favePostsLiveData.setValue(newsFeedResult.newsFeedUIList);
                    } else if (newsFeedResult.error != null && newsFeedResult.error.getErrorCode() == 6) {
                        // Retries keep the original offset, count, fromId and type, so repeated
                        // code-6 answers repeat the identical request.
                        registerSubscription(initTimer(1).subscribe(aLong -> getFavePosts(offset, count, fromId, type), Timber::e));
                    } else if (newsFeedResult.error != null) {
                        setError(newsFeedResult.error.getErrorMsg(), newsFeedResult.error.getErrorCode());
                    }
                }, Timber::e));
    }
}
