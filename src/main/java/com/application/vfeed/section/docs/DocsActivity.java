/*
 * Builds the shared slide-menu layout, then places a new DocsFragment in the frame, copying the
 * owner id into its arguments only when the intent carries one.
 */
package com.application.vfeed.section.docs;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.SlideMenuActivity;

/**
 * Hosts DocsFragment for the owner given in the "ownerId" extra (passed on as "ownerId").
 */
public class DocsActivity extends SlideMenuActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initSlideMenu(R.color.transparent, R.color.transparent);

        DocsFragment fragment = new DocsFragment();
        // With no ownerId extra the fragment is given no arguments bundle at all.
        if (getIntent().getStringExtra("ownerId") != null) {
            Bundle bundle = new Bundle();
            bundle.putString("ownerId", getIntent().getStringExtra("ownerId"));
            fragment.setArguments(bundle);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace, not add, so after a recreate the restored fragment is swapped for this new one
        // rather than stacked on it.
        transaction.replace(R.id.frame_layout, fragment);
        transaction.commit();
    }
}
