/*
 * Opens a post or a comment thread; constructing the object starts the navigation. In both
 * constructors, a null type is sent as "post".
 */
package com.application.vfeed.utils;

import android.content.Context;
import android.content.Intent;

import com.application.vfeed.activity.PostActivity;
import com.application.vfeed.newProject.ui.Router;

public class ClickPost {

    public ClickPost(String comment, Context context, String owner, String post, String type) {
        Intent intent;
        intent = new Intent(context, PostActivity.class);
        intent.putExtra("ownerId", owner);
        intent.putExtra("postId", post);
        if (comment != null) {
            intent.putExtra("start_comment_id", comment);
        }
        if (type != null) intent.putExtra("type", type);
        else intent.putExtra("type", "post");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * A comment with a null or "post" type goes to the comment-answers screen through Router.
     * Everything else opens PostActivity and passes the access key and the comment id to scroll
     * to.
     */
    public ClickPost(String comment, String commentId, Context context, String owner, String post, String type, String accessKey) {
        if (comment != null && (type == null || type.equals("post"))) {
            // owner and post must be decimal integers here, or Integer.valueOf throws
            // NumberFormatException.
            Router.openCommentAnswers(context, null, 0, Integer.valueOf(owner), Integer.valueOf(post), 0, null, false, comment, commentId, null);
        } else {
            // Unlike the first constructor, this path sets no NEW_TASK flag, so context must be an
            // Activity for the start to succeed.
            Intent intent = new Intent(context, PostActivity.class);
            intent.putExtra("ownerId", owner);
            intent.putExtra("postId", post);
            intent.putExtra("accessKey", accessKey);
            if (comment != null) {
                intent.putExtra("start_comment_id", comment);
            }
            if (commentId != null) {
                intent.putExtra("SCROLL_TO_COMMENT", commentId);
            }
            if (type != null) intent.putExtra("type", type);
            else intent.putExtra("type", "post");
            context.startActivity(intent);
        }
    }
}
