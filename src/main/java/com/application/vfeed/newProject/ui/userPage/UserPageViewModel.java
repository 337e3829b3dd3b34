/*
 * Loads a user's wall through the injected Repo on an IO thread and publishes the posts to
 * wallListLiveData on the main thread. A call with offset 0, or one made before any list exists,
 * replaces the list, and later pages are appended to it. A rate-limit error re-runs the same
 * request after a timer, and other errors are passed to setError.
 */
package com.application.vfeed.newProject.ui.userPage;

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

public class UserPageViewModel extends BaseViewModel {

    @Inject
    Repo repo;

    private MutableLiveData<List<NewsFeedUI>> wallListLiveData = new MutableLiveData<>();
    public MutableLiveData<List<NewsFeedUI>> getWallListLiveData() {
        return wallListLiveData;
    }

    /**
     * Injection has to run here because repo is set only by the app component, and getWall uses
     * it.
     */
    public UserPageViewModel() {
        VKinit.getAppComponent().inject(this);
    }

    public void getWall(int ownerId,
                        int offset,
                        int count,
                        int filterInt,
                        String filterStr,
                        String fields) {

        registerSubscription(repo.getWall(ownerId, offset, count, filterInt, filterStr, fields)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.newsFeedUIList != null) {
                        // Example: offset 0 replaces whatever was shown with the first page, while
                        // offset 20 appends its posts to the held list. A repeated offset appends
                        // the same posts again.
                        if (offset == 0 || wallListLiveData.getValue() == null) {
                            wallListLiveData.setValue(result.newsFeedUIList);
                        } else {
                            if (wallListLiveData.getValue() != null) {
                                List<NewsFeedUI> newsFeedList = wallListLiveData.getValue();
                                // The held list is grown in place and then set again, so observers
                                // receive the same list object with the new page added.
                                newsFeedList.addAll(result.newsFeedUIList);
                                wallListLiveData.setValue(newsFeedList);
                            }
                        }
                    } else if (result.error != null && result.error.getErrorCode() == 6) {
                        // Error 6: request rate exceeded, retry the same request after a delay
                        registerSubscription(initTimer(1L).subscribe(tick -> {
                                   // The retry keeps the original offset, so its result is merged
                                   // by the same replace-or-append rule.
                                   getWall(ownerId, offset, count, filterInt, filterStr, fields);
                               }, Timber::e));
                    } else if (result.error != null) {
                        // A result with neither a list nor an error changes nothing.
                        setError(result.error.getErrorMsg(), result.error.getErrorCode());
                    }
                }, Timber::e));
    }
}
