package com.application.vfeed.section.messenger.attachments;

import androidx.fragment.app.Fragment;

import com.application.vfeed.section.messenger.messenger.model.AttachmentModel;
import com.application.vfeed.section.messenger.messenger.util.ParceJsonMessages;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Pages through the attachments of one conversation with messages.getHistoryAttachments. Results
 * reach the callback only while a fragment is attached.
 */
public class AttachmentsDialogPresenter {

    private Fragment view;

    public void attach(Fragment view) {
        this.view = view;
    }

    public void detach() {
        this.view = null;
    }

    /**
     * peerId is the conversation's peer id, type the media type ("video", ...), nextFrom the cursor
     * of the page ("" for the first). The callback gets the parsed attachments and the next cursor,
     * null when there are no more pages.
     */
    public void getData(String peerId, String type, String nextFrom, DataResult dataResult) {
        VKRequest vkRequest = new VKRequest("messages.getHistoryAttachments", VKParameters.from("peer_id", peerId,
                "media_type", type, "start_from", nextFrom, "count", 50));
        vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                if (view == null)
                    return;
                try {
                    JSONObject jsonObject = response.json.getJSONObject("response");
                    JSONArray items = jsonObject.getJSONArray("items");
                    // Each item wraps one attachment in the same {type, <type>: {...}} form the
                    // message parser reads.
                    JSONArray attaches = new JSONArray();
                    for (int i = 0; i < items.length(); i++)
                        attaches.put(items.getJSONObject(i).getJSONObject("attachment"));
                    ArrayList<AttachmentModel> list = new ParceJsonMessages().parseAttaches(attaches, new ArrayList<>(), 0);
                    dataResult.onResult(list, jsonObject.isNull("next_from") || jsonObject.getString("next_from").isEmpty() ? null : jsonObject.getString("next_from"));
                } catch (JSONException e) {
                    Timber.e(e);
                }
            }

            @Override
            public void onError(VKError error) {
                super.onError(error);
                Timber.e(error.toString());
            }
        });
    }

    public interface DataResult {
        void onResult(ArrayList<AttachmentModel> list, String nextFrom);
    }
}
