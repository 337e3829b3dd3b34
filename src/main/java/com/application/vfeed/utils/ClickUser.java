/*
 * Opens a profile page from an owner id. A leading minus sign selects GroupPageActivity and
 * anything else selects UserPageActivity, with the id passed unchanged as "ownerId"; for example,
 * -42 opens the group page and 42 the user page. Constructing the object performs the navigation.
 */
package com.application.vfeed.utils;

import android.content.Context;
import android.content.Intent;

import com.application.vfeed.activity.GroupPageActivity;
import com.application.vfeed.activity.UserPageActivity;

public class ClickUser {

    public ClickUser(Context context, String in) {
        click(context, in);
    }

    public ClickUser(Context context, int in) {
        click(context, String.valueOf(in));
    }

    /**
     * Uses the same routing as click, and adds the vFeedJoinCheck flag as an extra.
     */
    public ClickUser(Context context, int in, boolean vFeedJoinCheck) {
        String user = String.valueOf(in);
        if (user != null && user.length() > 0) {
            Intent i;

            String userId = user.substring(0, 1);
            if (!userId.equals("-")) {
                i = new Intent(context, UserPageActivity.class);
                i.putExtra("ownerId", user);
            } else {
                i = new Intent(context, GroupPageActivity.class);
                i.putExtra("ownerId", user);
            }
            i.putExtra("vFeedJoinCheck", vFeedJoinCheck);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }

    /**
     * NEW_TASK is set on both branches so that non-Activity contexts can start the page.
     */
    private void click(Context context, String user) {
        // A null or empty id starts nothing.
        if (user != null && user.length() > 0) {
            Intent i;

            String userId = user.substring(0, 1);
            if (!userId.equals("-")) {
                i = new Intent(context, UserPageActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("ownerId", user);
            } else {
                i = new Intent(context, GroupPageActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("ownerId", user);
            }
            context.startActivity(i);
        }
    }

}
