/*
 * Lists an owner's videos from the VK video.get method with album_id -1, loading page by page as
 * the user scrolls. The owner id is read from VideoData on every request. Each response becomes
 * AttachmentModel entries, with author names taken from the profiles and groups in the same
 * response, and these are appended to a VideoAdapter. The offset for the next page is kept in
 * offsetCount, which advances by the number of items each response returns. The host
 * PlayerBaseActivity's floating button is hidden or shown with the scroll direction.
 */
package com.application.vfeed.section.video;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.PlayerBaseActivity;
import com.application.vfeed.activity.ProgressBarFragment;
import com.application.vfeed.post.AttachmentModel;
import com.application.vfeed.post.util.DurationChange;
import com.application.vfeed.utils.EndlessRecyclerViewScrollListener;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class VideoDownloadedFragment extends ProgressBarFragment {

    /**
     * Offset for the next page: the last requested offset plus the number of items returned, so
     * offset 0 with 30 items sets it to 30. It stays 0 until a response parses.
     */
    private int offsetCount;
    private VideoAdapter adapter;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.recycler_view, null);
        ButterKnife.bind(this, view);
        setAdapter();
        return view;
    }

    private void setAdapter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new VideoAdapter(false);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Uses offsetCount rather than the adapter size, so the next offset follows what
                // the server actually returned.
                getData(offsetCount);
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // Requires a PlayerBaseActivity host. A dy of 0 is treated as upward and shows the
                // button.
                if (dy > 0) ((PlayerBaseActivity) getActivity()).animateCloseFab();
                else ((PlayerBaseActivity) getActivity()).animateOpenFab();
            }
        });
        // The progress bar stays up until the first response reaches onComplete while the fragment
        // is attached.
        showPb();
        getData(0);
    }

    private void getData(final int offset) {
        Timber.d("VideoData.getOwnerId() %s", VideoData.getOwnerId());
        // No count is sent, so the page size is left to the server. No fallback owner id is
        // applied here, unlike the albums tab.
        VKRequest request = new VKRequest("video.get", VKParameters.from("extended", "1", "offset", offset, "album_id", -1, "owner_id", VideoData.getOwnerId()));
        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                Timber.d("VideoData.getOwnerId() %s", response.json.toString());
                // A response that arrives after the fragment is detached is dropped before any
                // view is touched.
                if (!isAdded()) return;
                hidePb();

                try {
                    JSONObject jObject = response.json.getJSONObject("response");

                    // idArray and nameArray grow in step, profiles first and then groups, so
                    // position i in one matches position i in the other.
                    ArrayList<String> idArray = new ArrayList<>();
                    ArrayList<String> nameArray = new ArrayList<>();

                    if (!jObject.isNull("profiles")) {
                        JSONArray jArrayfofAuthor = jObject.getJSONArray("profiles");
                        for (int index = 0; index < jArrayfofAuthor.length(); index++) {
                            idArray.add(jArrayfofAuthor.getJSONObject(index).getString("id"));
                            nameArray.add(jArrayfofAuthor.getJSONObject(index).getString("first_name") + " " + jArrayfofAuthor.getJSONObject(index).getString("last_name"));
                        }
                    }
                    if (!jObject.isNull("groups")) {
                        JSONArray jArrayfofAuthor = jObject.getJSONArray("groups");
                        for (int index = 0; index < jArrayfofAuthor.length(); index++) {
                            idArray.add(jArrayfofAuthor.getJSONObject(index).getString("id"));
                            nameArray.add(jArrayfofAuthor.getJSONObject(index).getString("name"));
                        }
                    }

                    JSONArray jArray = jObject.getJSONArray("items");
                    ArrayList<AttachmentModel> arrayList = new ArrayList<>();

                    for (int index = 0; index < jArray.length(); index++) {
                        arrayList.add(new AttachmentModel());
                        // ins is the model just added; since one model is added per item, it
                        // equals index.
                        int ins = (arrayList.size() - 1);

                        // The thumbnail prefers photo_800, then photo_320. With neither present
                        // the url stays unset.
                        if (!jArray.getJSONObject(index).isNull("photo_800"))
                            arrayList.get(ins).setUrl(jArray.getJSONObject(index).getString("photo_800"));
                        else if (!jArray.getJSONObject(index).isNull("photo_320"))
                            arrayList.get(ins).setUrl(jArray.getJSONObject(index).getString("photo_320"));
                        // The access key is stored with a leading underscore, or as an empty
                        // string when absent.
                        if (!jArray.getJSONObject(index).isNull("access_key"))
                            arrayList.get(ins).setVideoAccessKey("_" + jArray.getJSONObject(index).getString("access_key"));
                        else
                            arrayList.get(ins).setVideoAccessKey("");
                        arrayList.get(ins).setOwnerId(jArray.getJSONObject(index).getString("owner_id"));
                        arrayList.get(ins).setId(jArray.getJSONObject(index).getString("id"));
                        // Builds "video<owner>_<id>", so owner 7 and id 99 give video7_99.
                        arrayList.get(ins).setAttachment("video" + jArray.getJSONObject(index).getString("owner_id") + "_" + jArray.getJSONObject(index).getString("id"));
                        arrayList.get(ins).setDuration(new DurationChange().get(jArray.getJSONObject(index).optInt("duration")));
                        arrayList.get(ins).setNameText(jArray.getJSONObject(index).optString("title"));
                        arrayList.get(ins).setViews(jArray.getJSONObject(index).optInt("views"));

                        for (int i = 0; i < idArray.size(); i++) {
                            // The owner id loses a leading minus before matching, so -5 matches an
                            // author id of 5. The first match sets the author, and no match leaves
                            // it unset.
                            if (idArray.get(i).equals(changeId(jArray.getJSONObject(index).getString("owner_id")))) {
                                arrayList.get(ins).setAuthor(nameArray.get(i));
                                break;
                            }
                        }
                    }
                    // Advanced only after a response parses. After a parse failure offsetCount
                    // keeps its old value, so the next load repeats the same offset.
                    offsetCount = offset + jArray.length();
                    addData(arrayList);
                } catch (JSONException e) {
                    Timber.e(e);
                    Timber.d("VideoData.getOwnerId() %s", e);
                }
            }

            @Override
            public void onError(VKError error) {
                if (!isAdded()) return;
                // Error text containing "code: 6" schedules the same offset again after one
                // second. super.onError runs either way.
                if (error.toString().contains("code: 6"))
                    new Handler().postDelayed(() -> getData(offset), 1000);
                super.onError(error);
            }
        });
        registerSubscription(request);
    }

    private void addData(ArrayList<AttachmentModel> arrayList) {
        adapter.addData(arrayList);
    }

    /**
     * Strips one leading minus, so "-5" gives "5". Other strings, including the empty one, are
     * returned as is.
     */
    private String changeId(String s) {
        if (s.length() > 0 && s.substring(0, 1).equals("-"))
            return s.substring(1, s.length());
        return s;
    }
}
