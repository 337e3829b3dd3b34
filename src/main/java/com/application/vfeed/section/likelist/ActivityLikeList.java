package com.application.vfeed.section.likelist;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.SlideMenuActivity;

/**
 * Who liked or shared one item. The extras ownerId, itemId and type (strings) go into LikesData
 * before the pager is added, because every tab reads the item from there.
 */
public class ActivityLikeList extends SlideMenuActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        initSlideMenu(R.color.transparent, R.color.transparent);

        LikesData.setOwnerId(getIntent().getStringExtra("ownerId"));
        LikesData.setItemId(getIntent().getStringExtra("itemId"));
        LikesData.setType(getIntent().getStringExtra("type"));

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frame_layout, new FragmentLikesPager());
        ft.commit();
    }
}
