/*
 * Sends a poll-create request through Repo with the current user's token and publishes the outcome
 * on two LiveData streams the activity observes: pollResult for the created poll and errorResult
 * for each failure. The request runs on an io scheduler and is observed on the main thread, so
 * setValue is called on the main thread as LiveData requires. Repo and AccessToken are filled in
 * by the constructor through the app component before any request can be made.
 */
package com.application.vfeed.post.poll;

import androidx.lifecycle.MutableLiveData;

import com.application.repo.Repo;
import com.application.repo.model.uimodel.Poll;
import com.application.repo.model.uimodel.poll.PollResponse;
import com.application.vfeed.VKinit;
import com.application.vfeed.newProject.ui.BaseViewModel;
import com.application.vfeed.utils.AccessToken;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.json.JSONArray;

import timber.log.Timber;

public class PollCreateViewModel extends BaseViewModel {
    @Inject
    Repo repo;
    @Inject
    AccessToken accessToken;

    private MutableLiveData<Poll> pollResult = new MutableLiveData<>();
    private MutableLiveData<Exception> errorResult = new MutableLiveData<>();


    public PollCreateViewModel(){
        // Injection runs in the constructor, so repo and accessToken are set before createPoll can
        // be called.
        VKinit.getAppComponent().inject(this);
    }

    MutableLiveData<Poll> getPollResult() {
        return pollResult;
    }

    MutableLiveData<Exception> getErrorResult() {
        return errorResult;
    }

    void createPoll(String question, int anonymous, int multiple, long end_date,
                    JSONArray answers, int background_id){
        // The subscription is handed to registerSubscription, and so is each retry's timer below.
        registerSubscription(
                repo.pollsCreate(question, anonymous, multiple, end_date, answers,
                        background_id, this.accessToken.getCurrentUserToken())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(pollResponse -> {
                            // An HTTP success can still carry an API error inside the body,
                            // checked below.
                            if(pollResponse.isSuccessful()){
                                // The body is read as text once and parsed with Gson into
                                // PollResponse.
                                PollResponse response = new Gson().fromJson(
                                        pollResponse.body().string(), PollResponse.class);
                                // Only a body without an error object counts as success; any error
                                // code other than 6 becomes an Exception carrying the API message.
                                if(response.getError() == null) {
                                    pollResult.setValue(response.getPoll());
                                } else {
                                    // On error code 6 retry the request after a delay
                                    if (response.getError().getErrorCode() == 6)
                                        registerSubscription(initTimer(1).subscribe(
                                                a -> createPoll(question, anonymous, multiple,
                                                        end_date, answers, background_id),
                                                Timber::e));
                                    else
                                        errorResult.setValue(new Exception(response.getError().getErrorMsg()));
                                }
                            } else {
                                // For a non-success HTTP status the raw error body text becomes
                                // the exception message.
                                errorResult.setValue(new Exception(pollResponse.errorBody().string()));
                            }
                        }, throwable -> {
                            Timber.e(throwable);
                            // A Throwable that is not an Exception is wrapped, because errorResult
                            // only carries Exception values.
                            errorResult.setValue(throwable instanceof Exception
                                    ? (Exception) throwable : new Exception(throwable));
                        })
        );
    }

}
