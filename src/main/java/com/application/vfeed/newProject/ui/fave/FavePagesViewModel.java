/*
 * Loads favourite pages and removes them through Repo, publishing loaded pages as LiveData. Both
 * calls share one pattern: error code 6 re-runs the same call with the same arguments after a
 * one-second initTimer, and other errors go to setError. Subscriptions are registered with the
 * base class, so clearing the ViewModel stops pending requests and retries.
 */
package com.application.vfeed.newProject.ui.fave;

import androidx.lifecycle.MutableLiveData;

import com.application.repo.Repo;
import com.application.repo.model.uimodel.fave.FaveItem;
import com.application.vfeed.VKinit;
import com.application.vfeed.newProject.ui.BaseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class FavePagesViewModel extends BaseViewModel {
    /**
     * Exposed through getFaveLinksLiveData and set only on the main thread.
     */
    private MutableLiveData<List<FaveItem>> favePagesLiveData = new MutableLiveData<>();
    @Inject
    Repo repo;
    private static final String PHOTO_100 = "photo_100";
    private static final String TAG_ID = "";
    public static final String TYPE_GROUPS = "groups";
    public static final String TYPE_USERS = "users";

    public FavePagesViewModel() {
        VKinit.getAppComponent().inject(this);
    }

    public MutableLiveData<List<FaveItem>> getFaveLinksLiveData() {
        return favePagesLiveData;
    }

    /**
     * Adds TAG_ID and PHOTO_100 to the caller's arguments. A response with neither a body nor an
     * error publishes nothing.
     */
    public void getFaveItems(int offset, int count, int type, String order, String fields) {
        registerSubscription(repo.getFavePages(offset, count, type, order, TAG_ID, PHOTO_100, fields)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(favePagesResponse -> {
                    if (favePagesResponse.getResponse() != null) {
                        favePagesLiveData.setValue(favePagesResponse.getResponse().getFaveItems());
                    } else if (favePagesResponse.getError() != null && favePagesResponse.getError().getErrorCode() == 6) {
                        // A repeated code 6 keeps retrying one second apart, with no limit on
                        // attempts.
                        registerSubscription(initTimer(1).subscribe(aBoolean -> getFaveItems(offset, count, type, order, fields), Timber::e));
                    } else if (favePagesResponse.getError() != null) {
                        setError(favePagesResponse.getError().getErrorMsg(), favePagesResponse.getError().getErrorCode());
                    }
                }, Timber::e)
        );
    }

    /**
     * A successful removal publishes nothing to the LiveData; only errors are acted on.
     */
    public void removePage(int ownerId, String type) {
        registerSubscription(repo.removeFavePage(ownerId, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(favePageRemoveResponse -> {
                    if (favePageRemoveResponse.getError() != null && favePageRemoveResponse.getError().getErrorCode() == 6) {
                        registerSubscription(initTimer(1).subscribe(aBoolean -> removePage(ownerId, type), Timber::e));
                    } else if (favePageRemoveResponse.getError() != null) {
                        setError(favePageRemoveResponse.getError().getErrorMsg(), favePageRemoveResponse.getError().getErrorCode());
                    }
                }, Timber::e));
    }
}
