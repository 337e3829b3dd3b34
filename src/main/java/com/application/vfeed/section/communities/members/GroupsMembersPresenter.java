/*
 * Loads the members of a group with the VK groups.getMembers method and shows them in a
 * RecyclerView, paging while the user scrolls and optionally searching by name. initUI must be
 * called first and is called again for each new query. It cancels the previous run, increases a
 * generation counter, builds a new adapter and scroll listener, and requests the first page.
 * getData returns a PublishSubject that emits the parsed users. A reply is discarded if its
 * generation no longer matches or the presenter has been destroyed.
 */
package com.application.vfeed.section.communities.members;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.vfeed.R;
import com.application.vfeed.data.model.user.User;
import com.application.vfeed.share_controller.Search;
import com.application.vfeed.utils.ClickUser;
import com.application.vfeed.utils.EndlessRecyclerViewScrollListener;
import com.google.gson.Gson;
import com.vk.sdk.api.VKApiConst;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class GroupsMembersPresenter {

    private Disposable searchDisposable;
    /**
     * Counts initUI calls; each request keeps the value it started with, so replies that belong to
     * an older query or view are ignored.
     */
    private int generation;
    private RecyclerView.OnScrollListener scrollListener;
    private View progressBar;
    private boolean isDestroyed;
    private boolean all;
    private GroupsMembersAdapter adapter;
    private String groupId;
    private View noOrdersText;
    private String q;
    private Search search = new Search();

    public void destroy() {
        isDestroyed = true;

        if (searchDisposable != null)
            searchDisposable.dispose();

        destroySearch();
    }

    public void initUI(View view, String groupId, boolean all, String q) {
        // destroy sets isDestroyed and cancels any pending search filtering; the flag is then
        // cleared so that this run's responses are accepted.
        destroy();
        isDestroyed = false;
        generation++;
        this.all = all;
        this.q = q;
        this.groupId = groupId;

        noOrdersText = view.findViewById(R.id.noOrdersText);
        progressBar = view.findViewById(R.id.pb);
        progressBar.setVisibility(View.VISIBLE);

        adapter = new GroupsMembersAdapter();
        adapter.setOnClick(data -> new ClickUser(view.getContext(), data.getId()));

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler);

        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The previous endless listener is removed first so that scrolling does not trigger loads
        // for both the old run and the new one.
        if (scrollListener != null)
            recyclerView.removeOnScrollListener(scrollListener);
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // While searching, the whole result arrived in one request, so paging is turned
                // off.
                if (q != null && q.length() > 0) return;

                // The offset is the number of rows already shown, for example 40 after two pages
                // of 20.
                getData(adapter.getItemCount()).subscribe(data -> {
                    addData(data);
                }, Timber::e);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);

        getData(0).subscribe(data -> {
            setData(data);
        }, Timber::e);
    }

    private void setData(ArrayList<User> data) {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);

        // The progress bar is hidden before the destroyed check, so even a discarded reply stops
        // the spinner.
        if (isDestroyed)
            return;

        if (adapter != null)
            adapter.setData(data);

        // The no-results text shows only when the first page is empty.
        if (data.size() == 0) {
            noOrdersText.setVisibility(View.VISIBLE);
        } else {
            noOrdersText.setVisibility(View.GONE);
        }
    }

    private void addData(ArrayList<User> data) {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);

        if (isDestroyed)
            return;

        if (adapter != null)
            adapter.addData(data);
    }

    private Observable<ArrayList<User>> getData(int offset) {
        // Without a query, members come 20 at a time; with one, 1000 are fetched in a single call
        // and then filtered locally.
        int count = 20;

        if (q != null && q.length() > 0) {
            count = 1000;
        }

        String friends = "";
        // An empty filter asks for all members, and "friends" uses the friends filter of
        // groups.getMembers.
        if (!all) {
            friends = "friends";
        }

        // The subject is returned before the request completes, so the caller's subscriber
        // receives the single onNext from onComplete. If the reply has no items, parsing fails or
        // the request errors, it never emits.
        PublishSubject<ArrayList<User>> result = PublishSubject.create();
        final int requestGeneration = generation;

        VKRequest request = new VKRequest("groups.getMembers", VKParameters.from(VKApiConst.GROUP_ID, groupId, VKApiConst.COUNT, count, VKApiConst.OFFSET, offset,
                VKApiConst.FIELDS, "photo_100, online", "filter", friends));
        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                if (isDestroyed || requestGeneration != generation)
                    return;

                try {
                    if (!response.json.getJSONObject("response").isNull("items")) {
                        JSONArray jsonArray = response.json.getJSONObject("response").getJSONArray("items");

                        // при поиске фильтруем загруженных участников
                        if (q != null && q.length() > 0) {
                            // Parsing and filtering run on the io scheduler, and the stored
                            // disposable lets destroy cancel them.
                            searchDisposable = Single.just(1)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io())
                                    .map(v -> parseUsers(jsonArray))
                                    .subscribe(data -> {
                                        search.searchGroupMembers(data, q, result::onNext);
                                    }, Timber::e);
                        } else {
                            result.onNext(parseUsers(jsonArray));
                        }
                    }
                } catch (JSONException e) {
                    Timber.e(e);
                }
            }

            @Override
            public void onError(VKError error) {
                super.onError(error);
                if (isDestroyed)
                    return;

                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
            }
        });

        return result;
    }

    private void destroySearch() {
        if (search != null) {
            search.destroySearch();
        }
    }

    private ArrayList<User> parseUsers(JSONArray jsonArray) {
        ArrayList<User> result = new ArrayList<>();

        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // An item that is not a JSON object is logged and skipped, so the result can
                    // be shorter than the array.
                    result.add(new Gson().fromJson(jsonObject.toString(), User.class));
                } catch (JSONException e) {
                    Timber.e(e);
                }
            }
        }

        return result;
    }
}
