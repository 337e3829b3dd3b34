/*
 * Loads a group's info with the VK request "execute.groups_get_info" and hands the result to a
 * single Result callback. The group id loses a leading minus sign before it is sent. On success
 * the response object is parsed off the main thread: Gson builds a GroupInfoModel, then each
 * contact gets the first name, last name and photo of the user whose id matches. The finished
 * model is delivered on the main thread. A missing response, a JSON error or a parse failure
 * delivers null instead. Error code 6 retries the same request after one second, and destroy
 * cancels a pending parse and stops any later delivery.
 */
package com.application.vfeed.activity.info.group;

import android.os.Handler;

import com.application.vfeed.activity.info.group.model.Contact;
import com.application.vfeed.activity.info.group.model.GroupInfoModel;
import com.application.vfeed.activity.info.group.model.UsersInfo;
import com.google.gson.Gson;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class GroupInfoData {

    /**
     * Callback for the latest get call. destroy sets it to null, and every delivery path checks it
     * first, so a response that arrives after destroy is dropped.
     */
    private Result result;

    /**
     * Only the subscription from the most recent response is kept, because each completed response
     * overwrites it. destroy can therefore cancel only that one parse.
     */
    private Disposable parseDisposable;


    public void get(String groupId, Result result) {
        this.result = result;
        // Example: "-123" becomes "123". "123", an empty string and null are sent unchanged.
        if ((groupId != null) && (groupId.length() > 0) && ((groupId.substring(0, 1)).equals("-"))) {
            groupId = groupId.substring(1);
        }
        // Effectively final copy of the trimmed id, so the retry lambda in onError can resend the
        // same value.
        final String _groupID = groupId;
        VKRequest request = new VKRequest("execute.groups_get_info", VKParameters.from("group_ids", groupId));
        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                if (GroupInfoData.this.result != null) {
                    try {
                        // If "response" is absent or JSON null, null is reported directly instead
                        // of throwing from getJSONObject.
                        if (!response.json.isNull("response")) {
                            final JSONObject responseJson = response.json.getJSONObject("response");
                            // Any exception thrown inside parse goes to the error consumer, which
                            // reports null rather than crashing.
                            parseDisposable = Single.fromCallable(() -> parse(responseJson))
                                    .subscribeOn(Schedulers.computation())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(model -> GroupInfoData.this.result.onResult(model), error -> GroupInfoData.this.result.onResult(null));
                        } else {
                            GroupInfoData.this.result.onResult(null);
                        }
                    } catch (JSONException e) {
                        GroupInfoData.this.result.onResult(null);
                        Timber.e(e);
                    }
                }
            }

            @Override
            public void onError(VKError error) {
                // error code 6: too many requests per second, retry after a delay
                if (error.toString().contains("code: 6")) {
                    // The retry reuses the current callback, and no null is reported for this
                    // error, so the caller keeps waiting. If destroy runs before the retry, the
                    // retry's own response finds a null callback and is dropped.
                    new Handler().postDelayed(() -> GroupInfoData.this.get(_groupID, GroupInfoData.this.result), 1000);
                } else if (GroupInfoData.this.result != null) {
                    GroupInfoData.this.result.onResult(null);
                }
                // The base listener runs for every error, including the ones being retried.
                super.onError(error);
            }
        });
    }

    public void destroy() {
        if (parseDisposable != null) {
            parseDisposable.dispose();
        }
        result = null;
    }

    private GroupInfoModel parse(JSONObject jsonObject) {
        return parseContacts(new Gson().fromJson(jsonObject.toString(), GroupInfoModel.class));
    }

    private GroupInfoModel parseContacts(GroupInfoModel model) {
        // If either list is null, the model is returned without changes.
        if ((model.getContacts() != null) && (model.getUsersInfo() != null)) {
            // Each contact is compared against every user until the first id match, so the work
            // grows as contacts times users. Example: a contact with userId 5 and users [3, 5]
            // copies its name and photo from the second user. Contacts with a null id, or with no
            // match, keep their own fields.
            for (int i = 0; i < model.getContacts().size(); i++) {
                for (int j = 0; j < model.getUsersInfo().size(); j++) {
                    if ((model.getContacts().get(i).getUserId() != null) && (model.getUsersInfo().get(j).getId() != null)) {
                        if (model.getContacts().get(i).getUserId().equals(model.getUsersInfo().get(j).getId())) {
                            model.getContacts().get(i).setFirstName(model.getUsersInfo().get(j).getFirstName());
                            model.getContacts().get(i).setLastName(model.getUsersInfo().get(j).getLastName());
                            model.getContacts().get(i).setPhoto100(model.getUsersInfo().get(j).getPhoto100());
                            break;
                        }
                    }
                }
            }
        }
        return model;
    }

    /**
     * data is the parsed model, or null for every failure path in get.
     */
    public interface Result {
        void onResult(GroupInfoModel data);
    }
}
