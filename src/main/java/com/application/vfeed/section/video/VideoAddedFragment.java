/*
 * Shows the videos of the owner given by VideoData, or VK search results once the search field
 * holds text, with paging and a video upload action. getData sends video.get or video.search with
 * an offset and turns the items into AttachmentModels. It fills each item's author by matching its
 * owner id against the profiles and groups returned alongside. Offset 0 replaces the adapter
 * contents, and any other offset appends; the endless scroll listener takes the next offset from
 * the current item count. The q field holds the latest query and is shared by search, paging and
 * the stale-response check. A picked video goes to FileUploader, and on success the list is
 * rebuilt from the first page.
 */
package com.application.vfeed.section.video;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.VKinit;
import com.application.vfeed.activity.BaseActivity;
import com.application.vfeed.activity.BaseFragment;
import com.application.vfeed.activity.PlayerBaseActivity;
import com.application.vfeed.post.AttachmentModel;
import com.application.vfeed.post.util.DurationChange;
import com.application.vfeed.section.docs.FileUploader;
import com.application.vfeed.utils.AccessToken;
import com.application.vfeed.utils.EndlessRecyclerViewScrollListener;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class VideoAddedFragment extends BaseFragment {

    /**
     * Request code linking the chooser started from the menu to its result in onActivityResult.
     */
    private static final int PICK_VIDEO = 11391;
    @Inject
    FileUploader fileUploader;
    @Inject
    AccessToken accessToken;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.noOrdersText)
    TextView noOrdersText;
    private VideoAdapter adapter;
    /**
     * Latest query passed to getData; an empty string means the owner's own videos.
     */
    private String q;
    private View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection must run before the upload code reads fileUploader or accessToken.
        VKinit.getAppComponent().inject(this);
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.recycler_view, null);
        ButterKnife.bind(this, view);
        // The progress bar stays visible until the first response arrives.
        view.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
        setAdapter();
        return view;
    }

    private void getData(int offset, String q) {
        // Recording the query before sending lets the callback discard responses for queries
        // replaced since.
        this.q = q;
        String method = "video.get";
        Object[] param = {"offset", String.valueOf(offset), "extended", "1", "owner_id", VideoData.getOwnerId()};
        // A non-empty query switches to video.search and drops owner_id; for example, q "cat" at
        // offset 20 sends video.search with offset 20, extended 1 and q cat.
        if (q.length() > 0) {
            method = "video.search";
            param = new String[]{"offset", String.valueOf(offset), "extended", "1", "q", q};
        }
        VKRequest request = new VKRequest(method, VKParameters.from(param));
        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                // Hidden before the stale check, so even a discarded response removes the spinner.
                view.findViewById(R.id.progress_bar).setVisibility(View.GONE);
                // A response whose captured query differs from the current field belongs to an
                // older search and is dropped so it cannot overwrite newer results.
                if (!q.equals(VideoAddedFragment.this.q)) {
                    return;
                }
                try {
                    JSONObject ob = response.json.getJSONObject("response");
                    // Parallel lists: index j in userIds holds the id whose display name sits at j
                    // in authors, profiles first and then groups.
                    ArrayList<String> userIds = new ArrayList<>();
                    ArrayList<String> authors = new ArrayList<>();
                    if (!ob.isNull("profiles")) {
                        JSONArray array = ob.getJSONArray("profiles");
                        for (int i = 0; i < array.length(); i++) {
                            userIds.add(array.getJSONObject(i).getString("id"));
                            authors.add(array.getJSONObject(i).getString("first_name") + " " + array.getJSONObject(i).getString("last_name"));
                        }
                    }
                    if (!ob.isNull("groups")) {
                        JSONArray array = ob.getJSONArray("groups");
                        for (int i = 0; i < array.length(); i++) {
                            userIds.add(array.getJSONObject(i).getString("id"));
                            authors.add(array.getJSONObject(i).getString("name"));
                        }
                    }
                    JSONArray array = ob.getJSONArray("items");
                    ArrayList<AttachmentModel> attachments = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        attachments.add(new AttachmentModel());
                        // The thumbnail falls back from photo_800 down to photo_130; if none of
                        // the four is present the URL stays unset.
                        if (!array.getJSONObject(i).isNull("photo_800")) {
                            attachments.get(i).setUrl(array.getJSONObject(i).getString("photo_800"));
                        } else if (!array.getJSONObject(i).isNull("photo_640")) {
                            attachments.get(i).setUrl(array.getJSONObject(i).getString("photo_640"));
                        } else if (!array.getJSONObject(i).isNull("photo_320")) {
                            attachments.get(i).setUrl(array.getJSONObject(i).getString("photo_320"));
                        } else if (!array.getJSONObject(i).isNull("photo_130")) {
                            attachments.get(i).setUrl(array.getJSONObject(i).getString("photo_130"));
                        }
                        if (!array.getJSONObject(i).isNull("access_key")) {
                            // The key is stored with a leading underscore, so "abc" becomes
                            // "_abc", and as an empty string when absent.
                            attachments.get(i).setVideoAccessKey("_" + array.getJSONObject(i).getString("access_key"));
                        } else {
                            attachments.get(i).setVideoAccessKey("");
                        }
                        attachments.get(i).setOwnerId(array.getJSONObject(i).getString("owner_id"));
                        attachments.get(i).setId(array.getJSONObject(i).getString("id"));
                        // Builds the attachment as "video", owner id, underscore and id; for
                        // example, owner -5 and id 7 give video-5_7.
                        attachments.get(i).setAttachment("video" + array.getJSONObject(i).getString("owner_id") + "_" + array.getJSONObject(i).getString("id"));
                        // optInt yields 0 for a missing duration or view count, and optString
                        // yields an empty title, so these absent fields do not throw.
                        attachments.get(i).setDuration(new DurationChange().get(array.getJSONObject(i).optInt("duration")));
                        attachments.get(i).setNameText(array.getJSONObject(i).optString("title"));
                        attachments.get(i).setViews(array.getJSONObject(i).optInt("views"));
                        // The owner id is compared with its leading minus removed, so "-123"
                        // matches a group whose id is 123; with no match the author stays unset.
                        for (int j = 0; j < userIds.size(); j++) {
                            if (userIds.get(j).equals(changeId(array.getJSONObject(i).getString("owner_id")))) {
                                attachments.get(i).setAuthor(authors.get(j));
                                break;
                            }
                        }
                    }
                    // Offset 0 means a first load or a new query and replaces the list; other
                    // offsets append the next page.
                    if (offset == 0) {
                        setData(attachments);
                    } else {
                        addData(attachments);
                    }
                } catch (JSONException e) {
                    Timber.e(e);
                }
            }
        });
        registerSubscription(request);
    }

    /**
     * Removes one leading minus sign, so "-123" becomes "123"; empty or unsigned ids come back
     * unchanged.
     */
    private String changeId(String ownerId) {
        if (ownerId.length() > 0 && ownerId.substring(0, 1).equals("-")) {
            ownerId = ownerId.substring(1, ownerId.length());
        }
        return ownerId;
    }

    /**
     * Builds a fresh adapter and listener each call, so calling it again, as after an upload,
     * drops loaded pages and reloads offset 0 with an empty query.
     */
    private void setAdapter() {
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new VideoAdapter(false);
        recyclerView.setAdapter(adapter);
        // Clearing first keeps a single endless listener when setAdapter runs again.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The next offset is the number of rows already held; for example, 40 loaded rows
                // request offset 40 with the current query.
                getData(adapter.getItemCount(), q);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down hides the host's floating button and any other scroll shows it;
                // the host activity must be a PlayerBaseActivity or the cast throws.
                if (dy > 0)
                    ((PlayerBaseActivity) getActivity()).animateCloseFab();
                else
                    ((PlayerBaseActivity) getActivity()).animateOpenFab();
            }
        });
        getData(0, "");
    }

    private void addData(ArrayList<AttachmentModel> attachments) {
        adapter.addData(attachments);
    }

    private void setData(ArrayList<AttachmentModel> attachments) {
        adapter.setData(attachments);
        // The empty message is updated only here, so it reflects the first page of a query and not
        // appended pages.
        if (adapter.getItemCount() == 0)
            noOrdersText.setVisibility(View.VISIBLE);
        else
            noOrdersText.setVisibility(View.GONE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        getActivity().getMenuInflater().inflate(R.menu.search, menu);

        final MenuItem searchViewItem = menu.findItem(R.id.action_search);
        final SearchView searchViewAndroidActionBar = (SearchView) searchViewItem.getActionView();
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        if (searchManager != null) {
            searchViewAndroidActionBar.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        }
        searchViewAndroidActionBar.setIconifiedByDefault(true);
        searchViewAndroidActionBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Every text change, including clearing the field, restarts from offset 0; the
                // stale check drops answers for earlier keystrokes.
                getData(0, s);
                return false;
            }
        });
        // 103322 is the id of the add-video item; onOptionsItemSelected matches the same literal.
        menu.add(Menu.NONE, 103322, Menu.NONE, "");
        menu.getItem(menu.size() - 1).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.getItem(menu.size() - 1).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.plus));
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == 103322) {
            Intent intent = new Intent();
            intent.setType("video/*");
            intent.setAction(Intent.ACTION_PICK);
            // Opens a chooser for any video type; the result comes back tagged with PICK_VIDEO.
            startActivityForResult(Intent.createChooser(intent, "Choose Video to Upload.."), PICK_VIDEO);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 0 is Activity.RESULT_CANCELED, so a cancelled pick is ignored; any other code reads
        // data.getData(), so data must not be null.
        if (resultCode != 0) {
            if (requestCode == PICK_VIDEO) {
                fileUploader.uploadVideo(((BaseActivity) getActivity()).getCompositeDisposable(), ((BaseActivity) getActivity()).getVkRequests(), data.getData(), accessToken.getCurrentUserToken(), sss -> {
                    ((BaseActivity) getActivity()).showToast("Видео успешно загружено и скоро появится у вас в списке");
                    // After a successful upload the list is rebuilt from the first page.
                    setAdapter();
                });
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops this fragment from adding its search and add items to the options menu.
        setHasOptionsMenu(false);
    }
}
