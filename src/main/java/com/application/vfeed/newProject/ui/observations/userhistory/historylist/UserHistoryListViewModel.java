/*
 * Loads one owner's history from the repository and publishes it as a screen state through
 * LiveData. Dependencies are injected from the app component in the constructor, and each request
 * is registered with the base class.
 */
package com.application.vfeed.newProject.ui.observations.userhistory.historylist;

import androidx.lifecycle.MutableLiveData;

import com.application.repo.Repo;
import com.application.vfeed.VKinit;
import com.application.vfeed.newProject.ui.BaseViewModel;
import com.application.vfeed.utils.AccessToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

public class UserHistoryListViewModel extends BaseViewModel {

    @Inject
    Repo repo;

    @Inject
    AccessToken accessToken;

    private MutableLiveData<UserHistoryListScreenState> liveData = new MutableLiveData<>();

    public UserHistoryListViewModel() {
        VKinit.getAppComponent().inject(this);
    }


    MutableLiveData<UserHistoryListScreenState> getLiveData() {
        return liveData;
    }

    void getHistoryList(int ownerId, boolean isAdded) {

        // The request runs on the io scheduler and the result is handled on the main thread, where
        // setValue is allowed; errors are only logged, and a null response publishes nothing, so
        // the screen keeps its last state.
        registerSubscription(repo.getHistoryList(
                ownerId, "photo_100", accessToken.getCurrentUserToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {

                    if (response != null) {
                        liveData.setValue(new UserHistoryListScreenState
                                (isAdded ? response.addedHistoryList : response.deletedHistoryList, isAdded));
                    }
                }, Timber::e));
    }
}
