/*
 * Looks up a conversation's notification settings, either from the local Repo or from the VK API,
 * and reports them through ResultListener. Negative peer ids go to the network; others are
 * answered from the stored conversations. A network reply is both written into the Repo, after
 * which the long-poll helper data is refreshed, and parsed directly for the requested peer.
 * Calling onDestroy stops later network replies from reaching the listener, but the Repo write
 * still happens.
 */
package com.application.vfeed.section.messenger;

import android.os.Handler;
import android.provider.Settings;

import com.application.repo.Repo;
import com.application.repo.model.uimodel.push_settings.PushSettingsConversation;
import com.application.repo.model.uimodel.push_settings.PushSettingsResponse;
import com.application.vfeed.VKinit;
import com.application.vfeed.utils.DisplayMetrics;
import com.google.gson.Gson;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class GetPushSettings {
    @Inject
    Repo repo;

    public GetPushSettings() {
        VKinit.getAppComponent().inject(this);
    }

    /**
     * On a local match isOn is reported as -1, and a non-negative peer without a stored match gets
     * onNull(-1); a null peer_id subscribes but calls neither callback.
     */
    public void getFromBD(List<VKRequest> requests, CompositeDisposable disposable, Integer peer_id, ResultListener resultListener){
        if(peer_id!=null&&peer_id<0){
            get(requests,peer_id,resultListener);
        }
        else {
            disposable.add(repo.getPushSettingsConversation()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(pushSettingsConversation -> {
                        if(peer_id!=null) {
                            for (PushSettingsConversation ps : pushSettingsConversation) {
                                if (ps.getPeer_id() == peer_id) {
                                    resultListener.onSuccess(-1, ps.getSound(), ps.getDisabledUntil());
                                    return;
                                }
                            }
                        }
                        if(peer_id!=null) {
                            resultListener.onNull(-1);
                        }
                    },Timber::e));
        }
    }

    public void get(List<VKRequest> vkRequests, Integer peer_id, ResultListener resultListener) {
        // The device is identified by its Settings.Secure ANDROID_ID; peer_id may be null and is
        // passed as is.
        final VKRequest request = new VKRequest("execute.account_getPushSettings",
                VKParameters.from(
                        "device_id", Settings.Secure.getString(DisplayMetrics.getContext().getContentResolver(), Settings.Secure.ANDROID_ID),
                        "peer_id",peer_id));

        request.executeWithListener(new VKRequest.VKRequestListener() {

            @Override
            public void onComplete(VKResponse response) {

                try{
                    // Storage is tried first and its failures are only logged, so a reply Gson
                    // cannot map still lets the listener path below run.
                    PushSettingsResponse pushSettingsResponse = new Gson().fromJson(response.json.toString(), PushSettingsResponse.class);
                    if(pushSettingsResponse.getResponse()!=null&&pushSettingsResponse.getResponse().getConversations()!=null) {
                        repo.addPushSettingsConversation(pushSettingsResponse.getResponse().getConversations().getPushSettingsConversations())
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(integer -> VKinit.updateLongpollHelperData(), Timber::e);
                    }
                }catch (Exception e){
                    Timber.e(e);
                }
                // Parses the raw JSON again for the listener. is_messages_blocked stays -1 when
                // absent or null, since isNull is true for both. Missing response or conversations
                // objects throw JSONException, which is logged with no callback; a null items
                // array also fires no callback.
                if(!destroy){
                    try {
                        int is_messages_blocked = -1;
                        if(!response.json.getJSONObject("response").isNull("is_messages_blocked"))
                            is_messages_blocked = response.json.getJSONObject("response").getInt("is_messages_blocked");
                        JSONObject conversations = response.json.getJSONObject("response").getJSONObject("conversations");
                        if(!conversations.isNull("items")){
                            JSONArray items = conversations.getJSONArray("items");
                            for(int i=0;i<items.length();i++){
                                // The first item whose peer_id equals the requested one wins and
                                // ends the search.
                                if(peer_id!=null&&items.getJSONObject(i).getInt("peer_id")==peer_id){
                                    resultListener.onSuccess(is_messages_blocked,items.getJSONObject(i).getInt("sound"),items.getJSONObject(i).getLong("disabled_until"));
                                    return;
                                }
                            }
                            if(peer_id!=null) {
                                resultListener.onNull(is_messages_blocked);
                            }
                        }
                    } catch (JSONException e) {
                        Timber.e(e);
                    }
                }
            }

            @Override
            public void onError(VKError error) {
                super.onError(error);
                // retry when the request rate limit (error 6) is hit
                if(error.toString().contains("code: 6")){
                    // The Handler binds to the looper of the thread running this callback, so the
                    // retry is posted there; each retry builds and appends a fresh request to the
                    // same list.
                    Handler handler = new Handler();
                    handler.postDelayed(() -> get(vkRequests, peer_id,resultListener), 500);
                }
            }
        });
        vkRequests.add(request);
    }

    /**
     * Set by onDestroy and never cleared; checked only before the listener calls in onComplete.
     */
    private boolean destroy;
    public void onDestroy(){
        destroy = true;
    }

    /**
     * isOn carries is_messages_blocked from the network path or -1 from the local one; onNull
     * carries the same value when the peer has no entry.
     */
    public interface ResultListener{
        void onSuccess(int isOn, int sound, long disabledUntil);
        void onNull(int is_messages_blocked);
    }

}
