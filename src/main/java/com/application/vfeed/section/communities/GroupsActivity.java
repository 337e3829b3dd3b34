/*
 * Activity with the slide menu that hosts one fragment in frame_layout. The "subscriptions" intent
 * extra chooses SubscriptionsFragment over GroupsPagerFragment. An "ownerId" extra, when present,
 * is passed to either fragment as the "id" argument. The fragment is only committed when there is
 * no saved state.
 */
package com.application.vfeed.section.communities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.SlideMenuActivity;

public class GroupsActivity extends SlideMenuActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding comes after setContentView, because ButterKnife looks up views in the layout
        // that was just set.
        ButterKnife.bind(this);
        initSlideMenu(R.color.transparent,R.color.transparent);

        Fragment fragment;
        fragment = new GroupsPagerFragment();
        // The extra defaults to false, so an intent without it opens the groups pager.
        if (getIntent().getBooleanExtra("subscriptions", false)) {
            fragment =  new SubscriptionsFragment();
            if(getIntent().getStringExtra("ownerId")!=null) {
                Bundle bundle = new Bundle();
                bundle.putString("id",getIntent().getStringExtra("ownerId"));
                fragment.setArguments(bundle);
            }
        }else{
            // Without an owner id the pager gets no arguments.
            if(getIntent().getStringExtra("ownerId")!=null){
                Bundle bundle = new Bundle();
                bundle.putString("id",getIntent().getStringExtra("ownerId"));
                fragment.setArguments(bundle);
            }
        }

        // On recreation the fragment built above is thrown away unused, because the restored one
        // stays in place.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The fragment is only added on first creation; after recreation the restored
            // one is kept.
            transaction.replace(R.id.frame_layout, fragment);
            transaction.commit();
        }

    }



}
