/*
 * Shows the suggested posts of one wall, named by the numeric ownerId intent extra, and lets the
 * user delete or edit each one. onCreate builds the list adapter, then starts the view model's
 * load. The view model's LiveData replaces the adapter contents on every emission. Deleting sends
 * a VK wall.delete request and removes the card locally at once. Editing opens NewPostActivity,
 * and this screen closes when the editor reports a new post.
 */
package com.application.vfeed.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.repo.model.uimodel.newsfeed.NewsFeedUI;
import com.application.vfeed.R;
import com.application.vfeed.VKinit;
import com.application.vfeed.newProject.ui.newsfeed.SuggestedListViewModel;
import com.application.vfeed.post.NewPostActivity;
import com.application.vfeed.section.newsFeed.NewsFeedAdapter;
import com.application.vfeed.utils.AccessToken;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.Variables;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import javax.inject.Inject;

public class SuggestsListActivity extends SlideMenuActivity {

    /**
     * Declared here as well as in the base class; the members injector fills both, and this one
     * supplies the token for the suggested-list request.
     */
    @Inject
    AccessToken accessToken;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    private NewsFeedAdapter adapter;
    private SuggestedListViewModel viewModel;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_view_slide_menu);

        // Injection has to happen before accessToken is read by the load call at the end of
        // onCreate.
        VKinit.getAppComponent().inject(this);
        setTitle("Предлагаемые новости");
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);

        initSlideMenu(R.color.transparent, R.color.transparent);

        // The adapter has to exist before the observer below is registered, since the observer
        // writes into it.
        setAdapter();

        String ownerId = getIntent().getStringExtra("ownerId");
        // With no ownerId there is nothing to load, so the screen closes before any result is set
        // or request sent.
        if (ownerId == null) {
            finish();
            return;
        }

        // The result is set up front, so the caller receives NEW_POST_RESULT however this screen
        // is left.
        setResult(Variables.NEW_POST_RESULT);

        viewModel = ViewModelProviders.of(this).get(SuggestedListViewModel.class);
        // Each emission replaces the whole list and redraws every row.
        viewModel.getSuggestedList().observe(this, newsFeedUIS -> {
            adapter.setData(newsFeedUIS);
            adapter.notifyDataSetChanged();
        });

        // The extra is read again and parsed as an int, so it must be numeric; the request also
        // carries the screen width, the "suggests" filter and the current user's token.
        viewModel.getSuggestedList(Integer.valueOf(getIntent().getStringExtra("ownerId")),
                DisplayMetrics.getWidth(),
                "suggests",
                accessToken.getCurrentUserToken());
    }

    private void setAdapter() {
        LinearLayoutManager llm;
        llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        adapter = new NewsFeedAdapter(null, false, false);
        recyclerView.setAdapter(adapter);

        // When edit is false the card is deleted: the request is sent, the row is removed without
        // waiting for the server, and the progress dialog stays up until deletePost's listener
        // hides it. When edit is true the editor opens with the card and the suggests flag.
        adapter.setOnSuggestsClickListener((feedCard, cardPos, edit) -> {
            if (!edit) {
                deletePost(feedCard);
                adapter.removeAt(cardPos);
                showProgressDialog(true);
            } else {
                Intent intent = new Intent(this, NewPostActivity.class);
                intent.putExtra("feedCard", feedCard);
                intent.putExtra("suggests", true);
                startActivityForResult(intent, Variables.NEW_POST_RESULT);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Closes this screen only when the editor started by the click listener returns
        // NEW_POST_RESULT; every result is still passed on to the base class.
        if (requestCode == Variables.NEW_POST_RESULT && resultCode == Variables.NEW_POST_RESULT)
            finish();

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void deletePost(NewsFeedUI feedCard) {
        // Uses sourceId and falls back to ownerId when it is 0; postId falls back to id the same
        // way. Example: sourceId 0, ownerId -15, postId 0 and id 42 send owner_id -15 and post_id
        // 42.
        int ownerId = feedCard.news.getSourceId() != 0 ? feedCard.news.getSourceId() :
                feedCard.news.getOwnerId();

        int postId = feedCard.news.getPostId() != 0 ? feedCard.news.getPostId() :
                feedCard.news.getId();

        VKRequest vkRequest = new VKRequest("wall.delete", VKParameters.from(
                "owner_id", ownerId,
                "post_id", postId));
        vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                if (!isFinishing())
                    hideProgressDialog();
            }

            @Override
            public void onError(VKError error) {
                if (isFinishing()) return;
                // error 6: too many requests, retry shortly
                if (error.toString().contains("code: 6")) {
                    // Each retry calls deletePost again with the same card, so rate-limit errors
                    // repeat the request every 500 ms, with the dialog still open, until another
                    // outcome arrives or the activity is finishing.
                    Handler handler = new Handler();
                    handler.postDelayed(() -> deletePost(feedCard), 500);
                } else {
                    hideProgressDialog();
                }
                super.onError(error);
            }
        });
        // Passes the request to the base class's registerSubscription.
        registerSubscription(vkRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
