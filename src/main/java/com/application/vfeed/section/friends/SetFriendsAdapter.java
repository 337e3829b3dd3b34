/*
 * Wires a FriendsAdapter into the view's recycler with a vertical LinearLayoutManager and decides
 * what a row tap does. When FriendsData reports requests hidden, the tapped user is handed back to
 * the calling activity as a result and that activity finishes; otherwise the user's page opens.
 * Scrolling hides or shows the floating button of the host, so the context must be a
 * PlayerBaseActivity. updateAdapter and addAllUserSearchResult pass later data through to the
 * adapter.
 */
package com.application.vfeed.section.friends;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.vfeed.R;
import com.application.vfeed.activity.PlayerBaseActivity;
import com.application.vfeed.activity.UserPageActivity;
import com.application.vfeed.model.User;
import com.application.vfeed.utils.EndlessRecyclerViewScrollListener;

import java.util.ArrayList;

public class SetFriendsAdapter {

    private FriendsAdapter friendsAdapter;
    /**
     * Result code given to setResult when a user is picked.
     */
    private final int RESULT_ATTACH_FRIENDS = 1223;

    public SetFriendsAdapter(Context context, View rootView, boolean isSearch, boolean isRequest, boolean isOut, ArrayList<User> data) {
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        friendsAdapter = new FriendsAdapter(data, isSearch, isRequest, isOut);
        recyclerView.setAdapter(friendsAdapter);

        // onLoadMore is empty, so no paging happens; the listener is used only for its onScrolled
        // hook.
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A positive dy moves toward later rows and closes the button; zero or negative dy
                // opens it.
                if (dy > 0) {
                    ((PlayerBaseActivity) context).animateCloseFab();
                } else {
                    ((PlayerBaseActivity) context).animateOpenFab();
                }
            }
        });


        friendsAdapter.setClickListener(user -> {
            Intent resultIntent = new Intent();

            if (FriendsData.isHideRequests()) {
                Bundle bundle = new Bundle();
                // Besides separate fields, the user is packed as a mention string, e.g. id 5 named
                // Ann Lee gives "[id5|Ann Lee] ".
                bundle.putSerializable("user", "[id" + user.getId() + "|" + user.getFirstName() + " " + user.getLastName() + "] ");
                bundle.putSerializable("userId", user.getId());
                bundle.putSerializable("userFirstName", user.getFirstName());
                bundle.putSerializable("userLastName", user.getLastName());
                bundle.putSerializable("userSex", user.getSex());
                bundle.putSerializable("ownerPhoto", user.getPhoto100());

                // The context must be an Activity here, since it is cast to set the result and
                // finish.
                resultIntent.putExtras(bundle);
                ((Activity) context).setResult(RESULT_ATTACH_FRIENDS, resultIntent);
                ((Activity) context).finish();
            } else {
                // The tapped user's id is passed as ownerId to the user page.
                resultIntent = new Intent(context, UserPageActivity.class);
                resultIntent.putExtra("ownerId", user.getId());
                context.startActivity(resultIntent);
            }
        });
    }

    public void updateAdapter(ArrayList<User> data) {
        // Both pass-through methods return silently if the adapter was not created.
        if (friendsAdapter == null) return;

        friendsAdapter.setData(data);
    }

    public void addAllUserSearchResult(ArrayList<User> data) {
        if (friendsAdapter == null) return;

        friendsAdapter.addAllUserSearchResult(data);
    }
}
