package com.application.vfeed.section.friends;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.SlideMenuActivity;
import com.application.vfeed.utils.SharedHelper;

public class ActivityFriendsAttach extends SlideMenuActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ButterKnife.bind(this);
		initSlideMenu(R.color.transparent, R.color.transparent);

		// Without an ownerId, requests are hidden. With one, the flag is true only when it equals
		// the stored ownerId.
		FriendsData.setHideRequests(getIntent().getStringExtra("ownerId") == null);
		Fragment fragment = new FragmentFriendsPager();
		if (getIntent().getStringExtra("ownerId") != null) {
			// The pager reads "id" and "mutual"; mutual defaults to false.
			Bundle args = new Bundle();
			args.putString("id", getIntent().getStringExtra("ownerId"));
			args.putBoolean("mutual", getIntent().getBooleanExtra("mutual", false));
			fragment.setArguments(args);
			FriendsData.setHideRequests(getIntent().getStringExtra("ownerId").equals(SharedHelper.getString("ownerId", "")));
		}

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

		fragmentTransaction.replace(R.id.frame_layout, fragment);
		fragmentTransaction.commit();
	}

	@Override
	protected void onResume() {
		// Set before super.onResume. The own-id check from onCreate has shaped the pager's tabs by
		// now; from here on the flag makes row taps return a pick, which only a start without
		// ownerId wants (on the user's own friends a tap opens the friend's page).
		FriendsData.setHideRequests(getIntent().getStringExtra("ownerId") == null);
		super.onResume();
	}

	@Override
	protected void onPause() {
		// FriendsData is shared static state, so the flag is cleared while this screen is paused.
		FriendsData.setHideRequests(false);
		super.onPause();
	}

}
