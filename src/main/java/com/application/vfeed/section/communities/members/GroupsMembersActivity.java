/*
 * Opens the group member screen: it sets up the slide menu, saves the group id from the intent and
 * shows the tabbed member pager.
 */
package com.application.vfeed.section.communities.members;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.SlideMenuActivity;

public class GroupsMembersActivity  extends SlideMenuActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        initSlideMenu(com.application.vfeed.R.color.transparent, com.application.vfeed.R.color.transparent);

        // The id is saved before the pager is added because both tab fragments read it when they
        // build their views, and they finish the activity if it is null.
        GroupsMembersData.setId(getIntent().getStringExtra("groupId"));

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        GroupsMembersPager fr1 = new GroupsMembersPager();
        ft.replace(R.id.frame_layout, fr1);
        ft.commit();
    }
}
