/*
 * Shows the user's saved VK videos in a paged RecyclerView. onCreateView binds the views and calls
 * setAdapter, which attaches an endless-scroll listener and requests the first page with an empty
 * query. getData calls fave.getVideos, or video.search when the query is non-empty, and parses the
 * JSON response into AttachmentModel items. It replaces the adapter contents for offset 0 and
 * appends them otherwise. The field q keeps the query of the last request, so pages loaded on
 * scroll reuse it.
 */
package com.application.vfeed.section.favorites;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.BaseFragment;
import com.application.vfeed.activity.PlayerBaseActivity;
import com.application.vfeed.post.AttachmentModel;
import com.application.vfeed.post.util.DurationChange;
import com.application.vfeed.section.video.VideoAdapter;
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

public class FaveVideoFragment extends BaseFragment {
	private VideoAdapter adapter;
	/**
	 * Holds the query of the latest getData call; setAdapter's first call sets it to "" before any
	 * scroll can read it.
	 */
	private String q;
	@BindView(R.id.recycler)
	RecyclerView recyclerView;
	@BindView(R.id.noOrdersText)
	TextView noOrdersText;

	public FaveVideoFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.recycler_view, container, false);
		ButterKnife.bind(this, view);
		setAdapter();
		return view;
	}

	/**
	 * offset is the number of items already in the adapter, passed to the API unchanged.
	 */
	private void getData(final int offset, String q) {
		this.q = q;
		String[] params = new String[]{"offset", String.valueOf(offset), "extended", "1"};
		String method = "fave.getVideos";
		// A non-empty query switches the method to video.search and adds a "q" parameter; the
		// empty string keeps fave.getVideos.
		if (q.length() > 0) {
			params = new String[]{"offset", String.valueOf(offset), "extended", "1", "q", q};
			method = "video.search";
		}
		VKRequest request = new VKRequest(method, VKParameters.from(params));
		request.executeWithListener(new VKRequest.VKRequestListener() {
			@Override
			public void onComplete(VKResponse response) {
				try {
					JSONObject jsonObject = response.json.getJSONObject("response");
					// ids and names are parallel lists, with profiles first and then groups, so
					// index j of ids names the owner at index j of names.
					ArrayList<String> ids = new ArrayList<>();
					ArrayList<String> names = new ArrayList<>();
					if (!jsonObject.isNull("profiles")) {
						JSONArray jsonArray = jsonObject.getJSONArray("profiles");
						for (int i = 0; i < jsonArray.length(); i++) {
							ids.add(jsonArray.getJSONObject(i).getString("id"));
							names.add(jsonArray.getJSONObject(i).getString("first_name") + " " +
									jsonArray.getJSONObject(i).getString("last_name"));
						}
					}
					if (!jsonObject.isNull("groups")) {
						JSONArray jsonArray = jsonObject.getJSONArray("groups");
						for (int i = 0; i < jsonArray.length(); i++) {
							ids.add(jsonArray.getJSONObject(i).getString("id"));
							names.add(jsonArray.getJSONObject(i).getString("name"));
						}
					}
					JSONArray jsonArray = jsonObject.getJSONArray("items");
					ArrayList<AttachmentModel> items = new ArrayList<>();
					// Each model is added before it is filled, so items.get(i) always refers to
					// the one just created for jsonArray element i.
					for (int i = 0; i < jsonArray.length(); i++) {
						items.add(new AttachmentModel());
						// The URL prefers photo_800, then photo_320, and stays unset if neither is
						// present.
						if (!jsonArray.getJSONObject(i).isNull("photo_800"))
							items.get(i).setUrl(jsonArray.getJSONObject(i).getString("photo_800"));
						else if (!jsonArray.getJSONObject(i).isNull("photo_320"))
							items.get(i).setUrl(jsonArray.getJSONObject(i).getString("photo_320"));
						// A key "abc" is stored as "_abc"; a missing key gives "".
						if (!jsonArray.getJSONObject(i).isNull("access_key"))
							items.get(i).setVideoAccessKey("_" + jsonArray.getJSONObject(i).getString("access_key"));
						else
							items.get(i).setVideoAccessKey("");
						items.get(i).setOwnerId(jsonArray.getJSONObject(i).getString("owner_id"));
						items.get(i).setId(jsonArray.getJSONObject(i).getString("id"));
						// For example, owner_id "-5" and id "42" give "video-5_42".
						items.get(i).setAttachment("video" + jsonArray.getJSONObject(i).getString("owner_id") + "_" + jsonArray.getJSONObject(i).getString("id"));
						// optInt yields 0 when "duration" is absent.
						items.get(i).setDuration(new DurationChange().get(jsonArray.getJSONObject(i).optInt("duration")));
						items.get(i).setNameText(jsonArray.getJSONObject(i).optString("title"));
						items.get(i).setViews(jsonArray.getJSONObject(i).optInt("views"));
						// changeId drops the owner's leading minus, so owner "-5" matches group id
						// "5". The first match sets the author, and with no match the author stays
						// unset.
						for (int j = 0; j < ids.size(); j++)
							if (ids.get(j).equals(changeId(jsonArray.getJSONObject(i).getString("owner_id")))) {
								items.get(i).setAuthor(names.get(j));
								break;
							}
					}
					// Only the first page replaces the list and refreshes the empty-state text;
					// later pages are appended.
					if (offset == 0)
						setData(items);
					else
						addData(items);
				} catch (JSONException e) {
					Timber.e(e);
				}
			}

			@Override
			public void onError(VKError error) {
				// Responses that arrive after the fragment is detached are ignored, so no retry is
				// scheduled.
				if (!FaveVideoFragment.this.isAdded()) return;
				// An error whose text contains "code: 6" repeats the same offset and query after
				// 1000 ms. Every such failure schedules another attempt, and all errors still
				// reach super.onError.
				if (error.toString().contains("code: 6"))
					new Handler().postDelayed(() -> getData(offset, q), 1000);
				super.onError(error);
			}
		});
		registerSubscription(request);
	}

	/**
	 * Removes one leading minus, so "-123" becomes "123", while "123" and "" are returned
	 * unchanged.
	 */
	private String changeId(String id) {
		return (id.length() > 0 && id.substring(0, 1).equals("-")) ? id.substring(1, id.length()) : id;
	}

	private void setAdapter() {
		LinearLayoutManager manager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(manager);
		adapter = new VideoAdapter(false);
		recyclerView.setAdapter(adapter);
		recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(manager) {
			@Override
			public void onLoadMore(int page, int totalItemsCount) {
				// The current item count is used as the next offset, so each page starts where the
				// shown list ends.
				getData(adapter.getItemCount(), q);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Scrolling down hides the host's floating button, and scrolling up or not at all
				// shows it. The cast requires the host activity to be a PlayerBaseActivity.
				if (dy > 0)
					((PlayerBaseActivity) getActivity()).animateCloseFab();
				else
					((PlayerBaseActivity) getActivity()).animateOpenFab();
			}
		});
		getData(0, "");
	}

	private void addData(ArrayList<AttachmentModel> data) {
		adapter.addData(data);
	}

	private void setData(ArrayList<AttachmentModel> data) {
		adapter.setData(data);
		// The empty-state text depends only on replaced data; addData never changes it.
		if (adapter.getItemCount() == 0)
			noOrdersText.setVisibility(View.VISIBLE);
		else
			noOrdersText.setVisibility(View.GONE);
	}
}
