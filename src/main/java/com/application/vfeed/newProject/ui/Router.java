/*
 * Static navigation helper: openCommentAnswers passes the comment, the post's identifiers, texts
 * and groups unchanged to CommentAnswersActivity.create and starts the result from the given
 * context.
 */
package com.application.vfeed.newProject.ui;

import android.content.Context;

import com.application.repo.model.uimodel.Group;
import com.application.repo.model.uimodel.comment.CommentUi;
import com.application.vfeed.newProject.ui.post.CommentAnswersActivity;

import java.util.List;

public class Router {

    public static void openCommentAnswers(Context context, CommentUi comment, int sourceId, int postId, int postAuthorId, int postDate,
                                          List<Group> groups, boolean isFromFeed, String postTextShort, String postTextForCopy, String postDateAsString) {
        context.startActivity(CommentAnswersActivity.create(context, comment, sourceId, postId, postAuthorId, postDate, groups, isFromFeed, postTextShort,
                postTextForCopy, postDateAsString));
    }
}
