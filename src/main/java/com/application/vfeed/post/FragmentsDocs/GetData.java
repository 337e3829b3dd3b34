/*
 * Loads the user's documents page by page through the VK SDK docs.get request and shows them in a
 * given RecyclerView. getData turns each page's JSON items into AttachmentModel objects and hands
 * them to a callback. initlistView must be called once with the first page: it sets up the
 * adapter, the scroll paging (which calls getData again at growing offsets) and the tap handling.
 * In attach mode a tap returns the chosen document to the calling activity. Otherwise a tap opens
 * the document's link.
 */
package com.application.vfeed.post.FragmentsDocs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.vfeed.activity.PlayerBaseActivity;
import com.application.vfeed.browser.Browser;
import com.application.vfeed.post.AttachmentModel;
import com.application.vfeed.post.adapters.AttachmentsAdapter;
import com.application.vfeed.post.util.DateChange;
import com.application.vfeed.post.util.SizeChange;
import com.application.vfeed.section.settings.SettingsShared;
import com.application.vfeed.utils.EndlessRecyclerViewScrollListener;
import com.application.vfeed.utils.Variables;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetData {
    private final String TITLE = "title";
    private final String SIZE = "size";
    private final String EXT = "ext";
    private final String URL = "url";
    private RecyclerView recyclerView;
    private boolean isAttach;
    private String ownerId;
    private Context context;
    /**
     * Start index of the next page that scrolling will load. initlistView sets it and it grows by
     * 20 per delivered page.
     */
    private int offset = 0;
    private int type;
    private int lastVisibleItem = 0;

    public GetData(Context context, RecyclerView recyclerView, int type){
        this.context = context;
        this.type = type;
        // Attach mode and owner id are read once here, so later changes in DocsData do not affect
        // this instance.
        this.isAttach = DocsData.isAttach();
        this.ownerId = DocsData.getOwnerId();
        // A null owner id is replaced before it goes into the request parameters.
        if (ownerId == null) {
            ownerId = "";
        }
        this.recyclerView = recyclerView;
    }

    public void getData(int offset, Result result){
        // Asks for 20 items starting at offset, filtered by this instance's type value and owner
        // id.
        VKRequest request = new VKRequest("docs.get", VKParameters.from("count", 20, "offset", offset, "type", type, "owner_id", ownerId));
        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                ArrayList<AttachmentModel> models = new ArrayList<>();

                // If the reply has no "response" object, the callback is never invoked for this
                // page.
                if (!response.json.isNull("response")){
                    try {
                        JSONArray jsonArray = response.json.getJSONObject("response").getJSONArray("items");
                        for (int x = 0; x < jsonArray.length(); x++){
                            models.add(new AttachmentModel());
                            models.get(models.size() - 1).setNameText(jsonArray.getJSONObject(x).getString("title"));
                            models.get(models.size() - 1).setSize(jsonArray.getJSONObject(x).getLong("size"));
                            models.get(models.size() - 1).setExt(jsonArray.getJSONObject(x).getString("ext"));
                            models.get(models.size() - 1).setDate(jsonArray.getJSONObject(x).getLong("date"));
                            models.get(models.size() - 1).setType(jsonArray.getJSONObject(x).getString("type"));
                            models.get(models.size() - 1).setOwnerId(jsonArray.getJSONObject(x).getString("owner_id"));
                            models.get(models.size() - 1).setId(jsonArray.getJSONObject(x).getString("id"));
                            // Builds the attachment key from owner and id. For example, owner_id
                            // "-5" and id "12" give "doc-5_12".
                            models.get(models.size() - 1).setAttachment("doc" + jsonArray.getJSONObject(x).getString("owner_id") + "_" + jsonArray.getJSONObject(x).getString("id"));
                            if (!jsonArray.getJSONObject(x).isNull("preview")){
                                if (!jsonArray.getJSONObject(x).getJSONObject("preview").isNull("photo")){
                                    JSONObject photo = jsonArray.getJSONObject(x).getJSONObject("preview").getJSONObject("photo");
                                    // Uses the third entry (index 2) of the preview sizes as the
                                    // thumbnail URL. A shorter sizes array throws and drops the
                                    // whole page.
                                    models.get(models.size() - 1).setUrl(photo.getJSONArray("sizes").getJSONObject(2).getString("src"));
                                }
                                if (!jsonArray.getJSONObject(x).getJSONObject("preview").isNull("video")){
                                    JSONObject video = jsonArray.getJSONObject(x).getJSONObject("preview").getJSONObject("video");
                                    models.get(models.size() - 1).setDocUrl(video.getString("src"));
                                }
                            } else {
                                // Only items without any preview take their doc URL from "url". An
                                // item whose preview has no video keeps no doc URL.
                                models.get(models.size() - 1).setDocUrl(jsonArray.getJSONObject(x).getString("url"));
                            }
                        }
                        // The callback runs only after every item parses. Any JSONException skips
                        // it, so a single bad item loses the page.
                        result.onSuccess(models);
                    } catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(VKError error) {
                // error code 6: too many requests, retry after a second
                if (error.toString().contains("code: 6")) {
                    // Retries the same offset and callback after 1000 ms, once for each code 6
                    // error received. The Handler posts to the calling thread's looper.
                    new Handler().postDelayed(() -> {
                        getData(offset, result);
                    }, 1000);
                }
                super.onError(error);
            }
        });
    }

    public void initlistView(ArrayList<AttachmentModel> models){
        // The context must be an Activity. Nothing is set up if it is already finishing.
        if (!((Activity)context).isFinishing()) {
            String[] formFill = new String[]{TITLE, SIZE, EXT};
            AttachmentsAdapter adapter = new AttachmentsAdapter(isAttach);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(adapter);

            // The first page (offset 0) is the one passed in, so scrolling continues from item 20.
            offset = 20;
            recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(mLayoutManager){

                @Override
                public void onLoadMore(int page, int totalItemsCount) {
                    getData(offset, result -> {
                        if (!((Activity)context).isFinishing()) {
                            // The offset moves only after a page arrives, for example from 20 to
                            // 40. A failed load leaves it unchanged for the next attempt.
                            offset = offset + 20;
                            adapter.addItems(result);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Inside a PlayerBaseActivity, scrolling down (dy > 0) hides the floating
                    // button and any other scroll shows it.
                    if (recyclerView.getContext() instanceof PlayerBaseActivity){
                        if (dy > 0){
                            ((PlayerBaseActivity)recyclerView.getContext()).animateCloseFab();
                        } else {
                            ((PlayerBaseActivity)recyclerView.getContext()).animateOpenFab();
                        }
                    }
                }
            });

            adapter.setOnItemClickListener(model -> {
                // Attach mode returns the tapped model wrapped in a one-item list under "model",
                // then closes the activity.
                if (isAttach) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    ArrayList<AttachmentModel> attachModels = new ArrayList<>();
                    attachModels.add(model);
                    bundle.putSerializable("model", attachModels);
                    intent.putExtras(bundle);
                    ((Activity) context).setResult(Variables.ATTACH_GALLERY_RESULT, intent);
                    ((Activity) context).finish();
                } else {
                    // Outside attach mode, only models without a preview photo URL are opened.
                    // Taps on photo-preview items do nothing here.
                    if (model.getUrl() == null) {
                        openFile(context, model.getDocUrl());
                    }
                }
            });
            // The first page is added only after the listeners are attached, so it is tappable as
            // soon as it appears.
            adapter.addItems(models);
            adapter.notifyDataSetChanged();
        }
    }

    private interface CreateDataResult{
        void onSuccess(ArrayList<Map<String, String>> maps);
    }

    private void createDataMap(ArrayList<AttachmentModel> models, CreateDataResult dataResult){
        ArrayList<Map<String, String>> adapterList = new ArrayList<>();

        for (int i = 0; i < models.size(); i++){
            Map<String, String> map = new HashMap<>();
            map.put(TITLE, models.get(i).getNameText());
            map.put(SIZE, new SizeChange().get(models.get(i).getSize()) + " · "+ new DateChange().get(models.get(i).getDate()));
            map.put(EXT, models.get(i).getExt());
            map.put(URL, models.get(i).getUrl());
            adapterList.add(map);
        }
        dataResult.onSuccess(adapterList);
    }

    public interface Result{
        void onSuccess(ArrayList<AttachmentModel> results);
    }

    private void openFile(Context context, String url) {
        // Depending on the setting, the URL opens either in an external viewer with the
        // "text/html" type or in the in-app Browser, which needs an Activity context.
        if (!SettingsShared.isBrowserInsideApp()) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setDataAndType(Uri.parse(url), "text/html");
            context.startActivity(i);
        } else {
            new Browser((Activity) context, url);
        }
    }
}
