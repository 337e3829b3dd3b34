package com.application.vfeed.post;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.SlideMenuActivity;
import com.application.vfeed.post.FragmentsDocs.DocsData;
import com.application.vfeed.section.docs.DocsFragment;
import com.application.vfeed.utils.SharedHelper;

/**
 * Picks one of the user's documents. The document tabs run in attach mode, so a tap returns the
 * document under "model" with result code 111 and closes this screen.
 */
public class AttachDocumentActivity extends SlideMenuActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        initSlideMenu(R.color.transparent, R.color.transparent);

        // Set before the tabs are created: with an ownerId argument DocsFragment keeps the attach
        // flag as it is.
        DocsData.setAttach(true);
        Bundle args = new Bundle();
        args.putString("ownerId", SharedHelper.getString("ownerId", ""));
        DocsFragment fragment = new DocsFragment();
        fragment.setArguments(args);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frame_layout, fragment);
        ft.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DocsData.setAttach(false);
    }
}
