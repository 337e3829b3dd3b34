/*
 * Loads, adds and removes observed users for the owner id stored under "ownerId". Each call goes
 * through the injected Repo, runs on an io thread and returns on the main thread. Only the load
 * publishes a result, to screenState. Add and remove ignore their responses, and errors from all
 * three are only logged. Every subscription is passed to registerSubscription from BaseViewModel.
 * When the stored id is missing or "0", each method does nothing.
 */
package com.application.vfeed.newProject.ui.observations.userslist;

import androidx.lifecycle.MutableLiveData;

import com.application.repo.Repo;
import com.application.repo.model.uimodel.Profile;
import com.application.vfeed.VKinit;
import com.application.vfeed.newProject.ui.BaseViewModel;
import com.application.vfeed.utils.AccessToken;
import com.application.vfeed.utils.SharedHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

public class ObservationsViewModel extends BaseViewModel {

    /**
     * This is passed as the fields argument of the load, and the fragment reads photo100 from the
     * returned profiles.
     */
    private static String FIELDS_USERS = "photo_100";

    @Inject
    Repo repo;

    @Inject
    AccessToken accessToken;

    private MutableLiveData<ObservationsScreenState> screenState = new MutableLiveData<>();


    public ObservationsViewModel() {
        // Injection runs in the constructor, so repo and accessToken are set before any other
        // method runs.
        VKinit.getAppComponent().inject(this);
    }

    MutableLiveData<ObservationsScreenState> getScreenState() {
        return screenState;
    }

    void addUserToObservations(Profile user) {

        // A missing key falls back to "0", which makes the check below skip the request.
        int ownerId = Integer.valueOf(SharedHelper.getString("ownerId", "0"));
        if (ownerId != 0) {
            registerSubscription(repo.addUserToObservations(ownerId, user).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                    }, Timber::e));
        }
    }

    void getObservationsUsers() {

        int ownerId = Integer.valueOf(SharedHelper.getString("ownerId", "0"));

        if (ownerId != 0) {
            // Only the load passes the current user's access token.
            registerSubscription(repo.getObservationsUsers(ownerId, FIELDS_USERS, accessToken.getCurrentUserToken()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // setValue must run on the main thread, which observeOn above ensures.
                        screenState.setValue(new ObservationsScreenState(response));
                    }, Timber::e));
        }
    }

    void removeUserFromObservations(Profile user) {

        int ownerId = Integer.valueOf(SharedHelper.getString("ownerId", "0"));

        if (ownerId != 0) {
            registerSubscription(repo.removeUserFromObservations(ownerId, user).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                    }, Timber::e));
        }
    }
}
