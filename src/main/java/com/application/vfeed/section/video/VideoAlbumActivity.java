/*
 * Shows the videos of one album in a paged list. The album name, owner id and album id come from
 * the launching intent, and setAdapter builds the list and requests the first page. Each page
 * comes from the VK video.get method. getData turns its items into AttachmentModel entries,
 * resolving author names from the profiles and groups in the same response, and addData appends
 * them to the VideoAdapter. Later pages are requested by the endless scroll listener, which uses
 * the number of items already in the adapter as the offset.
 */
package com.application.vfeed.section.video;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.SlideMenuActivity;
import com.application.vfeed.post.AttachmentModel;
import com.application.vfeed.post.util.DurationChange;
import com.application.vfeed.utils.EndlessRecyclerViewScrollListener;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class VideoAlbumActivity extends SlideMenuActivity {
    private VideoAdapter adapter;
    /**
     * Album id from the "album_id" extra. It is sent as album_id in every page request, together
     * with ownerId as owner_id.
     */
    private String libraryId;
    private String ownerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hash_tag);
        ButterKnife.bind(this);
        initSlideMenu(R.color.transparent, R.color.transparent);
        setTitle(getIntent().getStringExtra("album_name"));
        ownerId = getIntent().getStringExtra("ownerId");
        libraryId = getIntent().getStringExtra("album_id");
        // Runs only after both ids are read, because setAdapter issues the first request that uses
        // them.
        setAdapter();
    }

    public void setAdapter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new VideoAdapter(false);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The page number is ignored and the offset is the adapter's current item count,
                // so after two full pages of 20 the next request starts at offset 40.
                getData(adapter.getItemCount());
            }
        });
        getData(0);
    }

    public void getData(final int count) {
        // Asks for 20 videos starting at count. The handler reads the optional profiles and groups
        // arrays alongside items.
        VKRequest request = new VKRequest("video.get", VKParameters.from("extended", "1", "count", "20", "offset", count, "owner_id", ownerId, "album_id", libraryId));
        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                try {
                    JSONObject jObject = response.json.getJSONObject("response");

                    // Parallel lists: position i in idArray holds an author id and the same
                    // position in nameArray holds its display name. Profiles are added before
                    // groups, so a profile wins the lookup if both share an id.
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

                    // One model is added per item, so index addresses both the JSON item and its
                    // model.
                    for (int index = 0; index < jArray.length(); index++) {
                        arrayList.add(new AttachmentModel());

                        // The thumbnail prefers photo_800, then photo_320. With neither present
                        // the url is left unset.
                        if (!jArray.getJSONObject(index).isNull("photo_800"))
                            arrayList.get(index).setUrl(jArray.getJSONObject(index).getString("photo_800"));
                        else if (!jArray.getJSONObject(index).isNull("photo_320"))
                            arrayList.get(index).setUrl(jArray.getJSONObject(index).getString("photo_320"));
                        // The access key is kept with a leading underscore, or as an empty string
                        // when missing, so the stored value is never null.
                        if (!jArray.getJSONObject(index).isNull("access_key"))
                            arrayList.get(index).setVideoAccessKey("_" + jArray.getJSONObject(index).getString("access_key"));
                        else
                            arrayList.get(index).setVideoAccessKey("");
                        arrayList.get(index).setOwnerId(jArray.getJSONObject(index).getString("owner_id"));
                        arrayList.get(index).setId(jArray.getJSONObject(index).getString("id"));
                        // The attachment string is "video" + owner id + "_" + video id, so owner
                        // -12 and id 345 give video-12_345.
                        arrayList.get(index).setAttachment("video" + jArray.getJSONObject(index).getString("owner_id") + "_" + jArray.getJSONObject(index).getString("id"));
                        arrayList.get(index).setDuration(new DurationChange().get(jArray.getJSONObject(index).optInt("duration")));
                        arrayList.get(index).setNameText(jArray.getJSONObject(index).optString("title"));
                        arrayList.get(index).setViews(jArray.getJSONObject(index).optInt("views"));

                        for (int i = 0; i < idArray.size(); i++) {
                            // changeId drops a leading minus before comparing, so owner -12
                            // matches an author id of 12. The first match wins, and no match
                            // leaves the author unset.
                            if (idArray.get(i).equals(changeId(jArray.getJSONObject(index).getString("owner_id")))) {
                                arrayList.get(index).setAuthor(nameArray.get(i));
                                break;
                            }
                        }
                    }
                    addData(arrayList);
                } catch (JSONException e) {
                    Timber.e(e);
                }
            }
        });
    }

    public void addData(ArrayList<AttachmentModel> arrayList) {
        adapter.addData(arrayList);
    }

    /**
     * Removes one leading minus sign: "-12" gives "12", while "12" and the empty string come back
     * unchanged.
     */
    private String changeId(String s) {
        if (s.length() > 0 && s.substring(0, 1).equals("-"))
            return s.substring(1, s.length());
        return s;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes the activity; any other item goes to SlideMenuActivity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
