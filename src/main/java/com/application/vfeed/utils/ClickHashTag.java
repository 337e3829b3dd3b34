/*
 * Opens HashTagActivity for the given tag, passed under "hash_tag"; NEW_TASK lets a non-Activity
 * context start it.
 */
package com.application.vfeed.utils;

import android.content.Context;
import android.content.Intent;

import com.application.vfeed.activity.HashTagActivity;

public class ClickHashTag {
    public ClickHashTag(Context context, String tag) {
        Intent intent = new Intent(context, HashTagActivity.class);
        intent.putExtra("hash_tag", tag);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
