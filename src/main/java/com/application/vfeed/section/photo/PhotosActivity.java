package com.application.vfeed.section.photo;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.SlideMenuActivity;

/**
 * Hosts PhotoPagerFragment for the owner in the "ownerId" extra ("owner_id" is taken too), with
 * "groupAdmin" passed on. The photo tabs read "ownerId" from this activity's intent. With an
 * "album_id" extra that album is opened on top.
 */
public class PhotosActivity extends SlideMenuActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initSlideMenu(R.color.transparent, R.color.transparent);

        String ownerId = getIntent().getStringExtra("ownerId");
        if (ownerId == null && getIntent().getStringExtra("owner_id") != null) {
            ownerId = getIntent().getStringExtra("owner_id");
            getIntent().putExtra("ownerId", ownerId);
        }

        PhotoPagerFragment fragment = new PhotoPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", ownerId);
        bundle.putInt("groupAdmin", getIntent().getIntExtra("groupAdmin", 0));
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout, fragment);
        transaction.commit();

        String albumId = getIntent().getStringExtra("album_id");
        if (albumId != null && savedInstanceState == null) {
            startActivity(new Intent(this, PhotoAlbumActivity.class)
                    .putExtra("ownerId", ownerId)
                    .putExtra("album_id", albumId)
                    .putExtra("groupAdmin", getIntent().getIntExtra("groupAdmin", 0)));
        }
    }
}
