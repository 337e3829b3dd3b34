/*
 * Loads poll voters through the VK SDK by calling execute.polls_getVoters with the owner, poll and
 * answer ids. The outcome is published on two LiveData: the parsed PollVotersResponse on success,
 * a Throwable otherwise. The package-visible getPollVoters sends one request. The private overload
 * first waits a given number of milliseconds on an RxJava timer and then calls it, and error code
 * 6 uses this to retry. disposePollVoters cancels the pending request and timer, and onCleared
 * calls it when the owning scope ends.
 */
package com.application.vfeed.section.newsFeed.poll;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.application.vfeed.section.newsFeed.poll.model.PollVotersResponse;
import com.google.gson.Gson;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class PollVotersViewModel extends ViewModel {

    private VKRequest pollVotersRequest;
    private MutableLiveData<Throwable> errorResult = new MutableLiveData<>();
    private MutableLiveData<PollVotersResponse> pollVotersLiveData = new MutableLiveData<>();
    private Disposable timerPollVoters;
    private Gson gson = new Gson();

    public MutableLiveData<Throwable> getErrorResult() {
        return errorResult;
    }

    public MutableLiveData<PollVotersResponse> getPollVotersLiveData() {
        return pollVotersLiveData;
    }

    private void getPollVoters(int time, String owner_id, String poll_id, String answer_ids) {
        // Any earlier request and timer are cancelled first, so only one retry is ever pending.
        // For example, with time 500 the request is sent again with the same ids after 500 ms.
        disposePollVoters();
        timerPollVoters = Single.just(0).delay(time, TimeUnit.MILLISECONDS).
                subscribe(integer -> getPollVoters(owner_id, poll_id, answer_ids));
    }

    void getPollVoters(String owner_id, String poll_id, String answer_ids) {
        // The request is stored so that disposePollVoters can cancel it. Each call replaces the
        // stored one.
        pollVotersRequest = new VKRequest("execute.polls_getVoters",
                VKParameters.from("owner_id", owner_id, "poll_id", poll_id, "answer_ids", answer_ids));
        pollVotersRequest.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                super.onComplete(response);
                // The raw JSON is parsed into PollVotersResponse, so VK errors reported inside the
                // body can be checked on the next line.
                PollVotersResponse pollVotersResponse = gson.fromJson(response.json.toString(), PollVotersResponse.class);
                // A result is published only when there is no error and the response list is
                // non-empty, because the pager fragment reads element 0 straight away.
                if (pollVotersResponse.getError() == null && !pollVotersResponse.getResponse().isEmpty()) {
                    pollVotersLiveData.setValue(pollVotersResponse);
                } else {
                    // When there is no error object but the list is empty, the Throwable carries a
                    // null message.
                    errorResult.setValue(new Throwable(pollVotersResponse.getError() != null
                            ? pollVotersResponse.getError().getErrorMsg() : null));
                }
            }

            @Override
            public void onError(VKError error) {
                super.onError(error);
                // Too many requests per second: retry after a short delay
                if (error.errorCode == 6) {
                    // Each further code 6 schedules another attempt after 500 ms with the same
                    // ids.
                    getPollVoters(500, owner_id, poll_id, answer_ids);
                } else {
                    errorResult.setValue(new Exception(error.toString()));
                }
            }
        });
    }

    private void disposePollVoters() {
        // Both values are null-checked because neither exists before the first request or retry.
        if (pollVotersRequest != null) {
            pollVotersRequest.cancel();
        }
        if (timerPollVoters != null) {
            timerPollVoters.dispose();
        }
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        disposePollVoters();
        // References are dropped after cancelling, so this cleared view model no longer holds the
        // request or timer.
        pollVotersRequest = null;
        timerPollVoters = null;
    }
}
