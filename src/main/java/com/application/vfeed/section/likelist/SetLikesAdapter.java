/*
 * Sets up the recycler inside the given view with a vertical LinearLayoutManager and a
 * LikesAdapter over the users. All the work happens in the constructor, so callers do not keep the
 * instance. A tap on a row opens UserPageActivity for that user.
 */
package com.application.vfeed.section.likelist;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.vfeed.R;
import com.application.vfeed.activity.UserPageActivity;
import com.application.vfeed.model.User;

import java.util.ArrayList;

public class SetLikesAdapter {

    public SetLikesAdapter(Context context, View view, boolean isSearch, boolean isRequest, ArrayList<User> users) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        LikesAdapter adapter = new LikesAdapter(users, isSearch, isRequest);
        recyclerView.setAdapter(adapter);
        // The listener is set right after the adapter is attached, before any row can be tapped.
        adapter.setClickListener(user -> {
            Intent myIntent = new Intent();
            myIntent = new Intent(context, UserPageActivity.class);
            // The user's id is passed under the "ownerId" extra, which UserPageActivity reads to
            // choose the profile.
            myIntent.putExtra("ownerId", user.getId());
            context.startActivity(myIntent);
        });
    }
}
