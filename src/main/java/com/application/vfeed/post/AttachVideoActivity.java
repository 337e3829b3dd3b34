/*
 * Lets the user pick videos, from their list or from a search, and returns the picks to the
 * calling activity. getData chooses video.get or video.search and parses each item into an
 * AttachmentModel with thumbnail, duration, views, title and an author name matched from the
 * profiles and groups in the response, then passes the list to a Load callback. setAdapter
 * rebuilds the list and its endless-scroll listener, and loadMore appends later pages using offset
 * plus the owner flag and query of the latest getData call. The spinner switches between all and
 * own videos, the search box runs an own search followed by a global one, and the bottom button
 * returns modelsResult.
 */
package com.application.vfeed.post;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.vfeed.R;
import com.application.vfeed.activity.SubscriptionBaseActivity;
import com.application.vfeed.post.util.DurationChange;
import com.application.vfeed.post.util.Load;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.EndlessRecyclerViewScrollListener;
import com.application.vfeed.utils.MySpinnerButton;
import com.application.vfeed.utils.SharedHelper;
import com.application.vfeed.utils.Variables;
import com.vk.sdk.api.VKApiConst;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class AttachVideoActivity extends SubscriptionBaseActivity {
    private AttachVideoAdapter adapter;
    /**
     * Latest selection reported by the adapter and returned by the bottom button; it starts empty,
     * so pressing the button before selecting anything returns an empty list.
     */
    private ArrayList<AttachmentModel> modelsResult = new ArrayList<>();
    /**
     * Query and owner flag of the most recent getData call, reused by onLoadMore so later pages
     * follow the current mode. Every getData call overwrites them; after a search for "cat" they
     * end as "cat" and false, because the global search is issued last.
     */
    private String onLoadMoreQ;
    private boolean onLoadMoreOwner;
    /**
     * Offset of the next page; set to 20 when a list is built and raised by 20 for each page
     * appended.
     */
    private int offset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attach_video);
        // The first screen lists videos from offset 0 through video.get, shown by setAdapter once
        // parsed.
        getData(0, false, null, this::setAdapter);
        initSpinnerMenu();
    }


    /**
     * Position 0 lists videos with owner false. Position 1 sets owner, so getData keeps only
     * videos whose owner_id matches the stored ownerId. strings pads the labels with spaces for
     * the spinner, while strings1 holds the plain labels for the header text.
     */
    private void initSpinnerMenu() {
        ArrayList<String> strings = new ArrayList<>(2), strings1 = new ArrayList<>(2);
        strings.add("          Добавленные          ");
        strings.add("          Загруженные          ");
        strings1.add("Добавленные");
        strings1.add("Загруженные");
        MySpinnerButton audio_list = findViewById(R.id.spinner);
        spinnerAdapter(audio_list, strings);
        findViewById(R.id.menu_button_layout).setOnClickListener(v -> {
            audio_list.performClick();
            audio_list.setOnItemSelectedEvenIfUnchangedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                           long id) {
                    // Selecting an entry always starts again from offset 0 with no query, which
                    // also drops any search mode for later pages.
                    getData(0, pos == 1, null, AttachVideoActivity.this::setAdapter);
                    ((TextView) findViewById(R.id.all_photo_button)).setText(strings1.get(pos) + " ");
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

        });
    }

    private void spinnerAdapter(MySpinnerButton audio_list, ArrayList<String> data) {
        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(audio_list.getContext(), android.R.layout.simple_spinner_item, data);
        // Drop-down rows use a dark or light layout to match night mode, while the closed spinner
        // uses the platform layout.
        if (DisplayMetrics.isNightMode()) {
            adapter1.setDropDownViewResource(R.layout.item_simple_textview_dark);
        } else {
            adapter1.setDropDownViewResource(R.layout.item_simple_textview);
        }
        audio_list.setAdapter(adapter1);
    }

    /**
     * Requests a page of videos and passes the parsed models to load. Without a query it calls
     * video.get with only offset and extended; with a query it calls video.search, adding
     * search_own=1 when owner is set. No count is sent, and the paging code steps the offset by
     * 20.
     */
    final void getData(int offset, boolean owner, String q, Load load) {
        onLoadMoreOwner = owner;
        onLoadMoreQ = q;
        String q_api;
        // Parameters for video.get; each search branch replaces the whole array.
        String[] q_str = {VKApiConst.OFFSET, String.valueOf(offset),
                VKApiConst.EXTENDED, "1"};
        if (q != null && q.length() > 0) {
            q_api = "video.search";
            if (owner) {
                q_str = new String[]{"search_own", "1",
                        VKApiConst.OFFSET, String.valueOf(offset),
                        VKApiConst.EXTENDED, "1",
                        VKApiConst.Q, q
                };
            } else {
                q_str = new String[]{VKApiConst.OFFSET, String.valueOf(offset),
                        VKApiConst.EXTENDED, "1",
                        VKApiConst.Q, q};
            }
        } else {
            q_api = "video.get";
        }
        VKRequest vkRequest = new VKRequest(q_api, VKParameters.from(q_str
        )
        );
        vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response1) {
                try {
                    JSONObject jsonObject = response1.json.getJSONObject("response");
                    // Profiles and groups are merged into two parallel lists of ids and names.
                    // Owner ids are compared after changeId removes a leading minus, so a group
                    // owner "-42" matches id "42".
                    ArrayList<String> ID_group = new ArrayList<>();
                    ArrayList<String> NAME_group = new ArrayList<>();
                    if (!jsonObject.isNull("profiles")) {
                        JSONArray jsonArray_profile = jsonObject.getJSONArray("profiles");
                        for (int i = 0; i < jsonArray_profile.length(); i++) {
                            ID_group.add(jsonArray_profile.getJSONObject(i).getString("id"));
                            NAME_group.add(jsonArray_profile.getJSONObject(i).getString("first_name") + " " + jsonArray_profile.getJSONObject(i).getString("last_name"));
                        }
                    }
                    if (!jsonObject.isNull("groups")) {
                        JSONArray jsonArray_group = jsonObject.getJSONArray("groups");
                        for (int i = 0; i < jsonArray_group.length(); i++) {
                            ID_group.add(jsonArray_group.getJSONObject(i).getString("id"));
                            NAME_group.add(jsonArray_group.getJSONObject(i).getString("name"));
                        }
                    }
                    JSONArray jsonArray = jsonObject.getJSONArray("items");
                    ArrayList<AttachmentModel> models = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String ownerId = SharedHelper.getString("ownerId", "");
                        // An item is kept when owner is false, or when its owner_id equals the
                        // stored ownerId.
                        if ((owner && ownerId.equals(jsonArray.getJSONObject(i).getString("owner_id"))) || !owner) {
                            models.add(new AttachmentModel());
                            int size = models.size() - 1;
                            // The thumbnail is photo_800, otherwise photo_320, otherwise left
                            // unset.
                            if (!jsonArray.getJSONObject(i).isNull("photo_800"))
                                models.get(size).setUrl(jsonArray.getJSONObject(i).getString("photo_800"));
                            else if (!jsonArray.getJSONObject(i).isNull("photo_320"))
                                models.get(size).setUrl(jsonArray.getJSONObject(i).getString("photo_320"));
                            models.get(size).setAttachment("video" + jsonArray.getJSONObject(i).getString("owner_id") + "_" + jsonArray.getJSONObject(i).getString("id"));
                            models.get(size).setDuration(new DurationChange().get(jsonArray.getJSONObject(i).getInt("duration")));
                            models.get(size).setNameText(jsonArray.getJSONObject(i).getString("title"));
                            models.get(size).setViews(jsonArray.getJSONObject(i).getInt("views"));
                            // The first profile or group with a matching id sets the author, and
                            // profiles are checked before groups; if nothing matches, the author
                            // stays unset.
                            for (int j = 0; j < ID_group.size(); j++) {
                                if (ID_group.get(j).equals(changeId(jsonArray.getJSONObject(i).getString("owner_id")))) {
                                    models.get(size).setAuthor(NAME_group.get(j));
                                    break;
                                }
                            }
                        }
                    }
                    load.onResult(models);
                } catch (JSONException ex) {
                    Timber.e(ex);
                }
            }

            @Override
            public void onError(VKError error) {
                // No retry happens once the activity is finishing. An error whose text contains
                // "code: 6" is retried with the same arguments after one second, with no limit on
                // repeats, and super.onError runs for every error either way.
                if (isFinishing()) return;
                if (error.toString().contains("code: 6")) {
                    new Handler().postDelayed(() -> getData(offset, owner, q, load), 1000);
                }
                super.onError(error);
            }
        });
        registerSubscription(vkRequest);
    }

    /**
     * Removes one leading minus: "-42" gives "42", while "42" and "" are returned unchanged.
     */
    private String changeId(String ownerId) {
        if (ownerId.length() > 0 && ownerId.substring(0, 1).equals("-"))
            return ownerId.substring(1, ownerId.length());
        else
            return ownerId;
    }


    private void buttonCancelColor(int colorLayout, int colorText) {
        (findViewById(R.id.button_Layout)).setBackgroundColor(ContextCompat.getColor(this, colorLayout));
        ((TextView) findViewById(R.id.button_grid)).setTextColor(ContextCompat.getColor(this, colorText));
    }

    /**
     * Builds a new adapter over result and resets paging: offset goes to 20, and earlier scroll
     * listeners are removed so only one endless listener is active. The new adapter's selection
     * starts empty, but modelsResult keeps the previous selection until the adapter reports a
     * change.
     */
    final void setAdapter(ArrayList<AttachmentModel> result) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AttachVideoAdapter(result);
        adapter.setClickListener(models -> {
            modelsResult = models;
            TextView button_grid = (TextView) findViewById(R.id.button_grid),
                    count_grid = (TextView) findViewById(R.id.count_grid);
            RelativeLayout count_layout_grid = (RelativeLayout) findViewById(R.id.count_layout_grid);
            if (modelsResult.size() > 0) {
                // Size 12 applies only below 9; from 9 up the count keeps the text size it had
                // before.
                if (modelsResult.size() < 9) {
                    count_grid.setTextSize(12);
                }
                button_grid.setText(R.string.send);
                count_grid.setText(String.valueOf(modelsResult.size()));
                count_layout_grid.setVisibility(View.VISIBLE);
                buttonCancelColor(R.color.colorAccent, R.color.vk_white);

            } else {
                button_grid.setText(R.string.cancel);
                count_layout_grid.setVisibility(View.GONE);
                buttonCancelColor(R.color.vk_white, R.color.colorAccent);
            }
        });
        ((RelativeLayout) findViewById(R.id.button_Layout)).setOnClickListener(new View.OnClickListener() {
            // modelsResult is read at click time, so the button returns whatever selection was
            // last reported.
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle b = new Bundle();
                b.putSerializable("model", modelsResult);
                intent.putExtras(b);
                setResult(Variables.ATTACH_GALLERY_RESULT, intent);
                finish();
            }
        });
        recyclerView.setAdapter(adapter);
        offset = 20;
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Each page is appended to the same result list that built this adapter, using the
                // owner flag and query saved by the latest getData call.
                getData(offset, onLoadMoreOwner, onLoadMoreQ, models -> AttachVideoActivity.this.loadMore(result, models, recyclerView));
            }
        });
    }

    /**
     * Appends a page and swaps in a new adapter over the grown list; false tells RecyclerView not
     * to remove and recycle the views it already shows. offset grows by 20 only when both lists
     * are non-empty, so an empty page leaves it unchanged.
     */
    private void loadMore(ArrayList<AttachmentModel> result, ArrayList<AttachmentModel> models, RecyclerView recyclerView) {
        if (result != null && models != null) {
            if (result.size() > 0 && models.size() > 0) {
                offset = offset + 20;
                result.addAll(models);
                adapter = new AttachVideoAdapter(result);
                recyclerView.swapAdapter(adapter, false);
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the search menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search, menu);
        MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) myActionMenuItem.getActionView();
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // When SearchManager is null, no searchable info is set and the view still works for text
        // changes.
        if (searchManager != null)
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(true);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling; only text
                // changes trigger requests here.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // An empty box goes back to the unfiltered video.get list from offset 0.
                if (newText.equals("")) {
                    getData(0, false, null, AttachVideoActivity.this::setAdapter);
                } else {
                    // Two searches run in sequence, own videos first and then global results. If
                    // there are own results, a model of type "line" is appended as a separator;
                    // for example, 3 own and 5 global hits give 3 models, the line, then 5.
                    ArrayList<AttachmentModel> arrayList = new ArrayList<>();
                    getData(0, true, newText, result -> {
                        arrayList.addAll(result);
                        if (arrayList.size() > 0) {
                            arrayList.add(new AttachmentModel());
                            arrayList.get(arrayList.size() - 1).setType("line");
                        }
                        getData(0, false, newText, result1 -> {
                            // A response for text that is no longer in the search box is dropped.
                            if (!newText.equals(searchView.getQuery().toString())) return;
                            arrayList.addAll(result1);
                            AttachVideoActivity.this.setAdapter(arrayList);
                        });
                    });
                }
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
}
