package com.application.vfeed.utils;

import android.content.Intent;

import com.application.vfeed.activity.PostActivity;

/**
 * Opens a video with its comments on the post screen, from any context (new task). The screen
 * asks for "owner_video_key"; scrollToCommentId marks the comment to show.
 */
public class ClickVideo {

    public void goToActivity(String ownerId, String videoId, String accessKey) {
        goToActivity(ownerId, videoId, accessKey, null);
    }

    public void goToActivity(String ownerId, String videoId, String accessKey, String scrollToCommentId) {
        Intent intent = new Intent(DisplayMetrics.getContext(), PostActivity.class);
        intent.putExtra(Variables.FRAGMENT_VIDEO, Variables.FRAGMENT_VIDEO);
        intent.putExtra(Variables.OWNER_ID, ownerId);
        intent.putExtra(Variables.VIDEO_ID, videoId);
        intent.putExtra(Variables.ACCESS_KEY, accessKey);
        if (scrollToCommentId != null) {
            intent.putExtra(PostActivity.SCROLL_TO_COMMENT, scrollToCommentId);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        DisplayMetrics.getContext().startActivity(intent);
    }
}
