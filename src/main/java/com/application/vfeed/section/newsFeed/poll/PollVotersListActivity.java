/*
 * Opens the voter list for one poll. create packs the poll id, owner id, answer ids and title into
 * an Intent. onCreate reads them back, sets the title, and places a PollVotersPagerFragment
 * carrying the three ids into R.id.frame_layout. Every extra travels as a string and is passed on
 * unchanged, so a missing extra reaches the fragment as null.
 */
package com.application.vfeed.section.newsFeed.poll;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.SlideMenuActivity;

public class PollVotersListActivity extends SlideMenuActivity {

    private static final String OWNER_ID = "owner_id";
    private static final String POLL_ID = "poll_id";
    private static final String ANSWER_ID = "answer_id";
    private static final String TITLE = "title";

    /**
     * Note the parameter order: poll_id comes before owner_id here, while
     * PollVotersPagerFragment.create takes owner_id first. onCreate reorders them when building
     * the fragment's arguments.
     */
    public static Intent create(Context context, String poll_id, String owner_id, String answer_ids, String title) {
        Intent intent = new Intent(context, PollVotersListActivity.class);
        intent.putExtra(POLL_ID, poll_id);
        intent.putExtra(TITLE, title);
        intent.putExtra(ANSWER_ID, answer_ids);
        intent.putExtra(OWNER_ID, owner_id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        initSlideMenu(R.color.transparent, R.color.transparent);

        setTitle(getIntent().getStringExtra(TITLE));

        Fragment pagerFragment = new PollVotersPagerFragment();
        pagerFragment.setArguments(PollVotersPagerFragment.create(getIntent().getStringExtra(OWNER_ID),
                getIntent().getStringExtra(POLL_ID), getIntent().getStringExtra(ANSWER_ID)));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace is used instead of add, so a fragment already in the frame is swapped out rather
        // than stacked under the new one.
        transaction.replace(R.id.frame_layout, pagerFragment);
        transaction.commit();
    }
}
