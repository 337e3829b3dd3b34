/*
 * Lists the followers of the user named by the "ownerId" extra, loading 20 at a time from
 * users.getFollowers and appending each page as the list scrolls. The active flag tracks the pause
 * and resume lifecycle. A page that arrives while paused is discarded and its offset is saved in
 * droppedOffset, and onResume requests that page again. Tapping a row opens that user through
 * ClickUser.
 */
package com.application.vfeed.section.friends;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.SlideMenuActivity;
import com.application.vfeed.model.User;
import com.application.vfeed.utils.ClickUser;
import com.application.vfeed.utils.EndlessRecyclerViewScrollListener;
import com.application.vfeed.utils.ParseData;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.util.ArrayList;

public class ActivitySubscribers extends SlideMenuActivity {
	private FriendsAdapter friendsAdapter;
	private String ownerId;
	/**
	 * This flag is true only between onResume and onPause. It starts false, so a response that
	 * arrives before the first onResume is dropped and requested again.
	 */
	private boolean active;
	/**
	 * Offset of a page whose response was dropped while paused, or -1 if none.
	 */
	private int droppedOffset = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recycler_view_slide_menu);
		ButterKnife.bind(this);
		initSlideMenu(R.color.transparent, R.color.transparent);
		ownerId = getIntent().getStringExtra("ownerId");
		initAdapter();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) finish();
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		active = true;
		if (droppedOffset >= 0) {
			int offset = droppedOffset;
			// The offset is cleared before the request, so a later resume does not fetch the same
			// page twice.
			droppedOffset = -1;
			getData(offset);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		active = false;
	}

	private void initAdapter() {
		RecyclerView recyclerView = findViewById(R.id.recycler);
		LinearLayoutManager manager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(manager);
		friendsAdapter = new FriendsAdapter(false, false);
		recyclerView.setAdapter(friendsAdapter);
		friendsAdapter.setClickListener(user -> new ClickUser(this, user.getId()));
		recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(manager) {
			@Override
			public void onLoadMore(int page, int totalItemsCount) {
				// The next offset is the number of followers already shown.
				getData(friendsAdapter.getItemCount());
			}
		});
		getData(0);
	}

	private void getData(final int offset) {
		VKRequest request = new VKRequest("users.getFollowers", VKParameters.from("user_id", ownerId, "count",
				20, "offset", offset, "fields", "photo_100,online"));
		request.executeWithListener(new VKRequest.VKRequestListener() {
			@Override
			public void onComplete(VKResponse response) {
				// A response dropped here is requested again in onResume.
				if (!active) {
					droppedOffset = offset;
					return;
				}
				// Each parsed page is appended and the mutual argument is ignored.
				new ParseData(ActivitySubscribers.this, response).getFriendsList(new ArrayList<>(), (data, mutual) ->
						addData(data));
			}
		});
		registerSubscription(request);
	}

	private void addData(ArrayList<User> data) {
		friendsAdapter.addData(data);
	}
}
