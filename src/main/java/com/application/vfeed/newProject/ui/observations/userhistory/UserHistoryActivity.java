/*
 * Shows one user's history screen. It reads the Profile passed in the intent extra "user", uses
 * the name as the title, and puts a UserHistoryPagerFragment for that profile's id into the frame
 * layout. A missing profile or first name closes the activity at once.
 */
package com.application.vfeed.newProject.ui.observations.userhistory;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.application.repo.model.uimodel.Profile;
import com.application.vfeed.R;
import com.application.vfeed.activity.SlideMenuActivity;

public class UserHistoryActivity extends SlideMenuActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Both slide-menu colours are transparent.
        initSlideMenu(R.color.transparent, R.color.transparent);
        Profile profile = (Profile) getIntent().getSerializableExtra("user");
        // The first-name check guards the title; without a usable profile there is no owner id for
        // the pager, so the activity finishes instead.
        if (profile!=null && profile.getFirstName() != null) {
            setTitle(profile.getFirstName() + " " + profile.getLastName());
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Replacing rather than adding keeps a single pager in frame_layout.
            fragmentTransaction.replace(R.id.frame_layout, UserHistoryPagerFragment.create(profile.getId()));
            fragmentTransaction.commit();
        }else{
            finish();
        }
    }
}
