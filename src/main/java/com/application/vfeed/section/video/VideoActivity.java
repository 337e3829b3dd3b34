/*
 * Shows the video section: after the slide menu is set up, one VideoMainFragment is placed in
 * frame_layout, with the "ownerId" extra passed on as its "id" argument when that extra is
 * present.
 */
package com.application.vfeed.section.video;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.SlideMenuActivity;

/**
 * Hosts VideoMainFragment for the owner given in the "ownerId" extra (passed on as "id").
 */
public class VideoActivity extends SlideMenuActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initSlideMenu(R.color.transparent, R.color.transparent);

        VideoMainFragment fragment = new VideoMainFragment();
        // Without the extra the fragment gets no arguments bundle at all, not an empty one.
        if (getIntent().getStringExtra("ownerId") != null) {
            Bundle bundle = new Bundle();
            bundle.putString("id", getIntent().getStringExtra("ownerId"));
            fragment.setArguments(bundle);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace swaps out any fragment already in frame_layout, such as one restored after the
        // activity is recreated.
        transaction.replace(R.id.frame_layout, fragment);
        transaction.commit();
    }
}
