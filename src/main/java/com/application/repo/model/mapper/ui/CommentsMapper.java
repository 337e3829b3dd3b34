/*
 * Turns a comments API response into a CommentsResult for display. getCommentsResult indexes the
 * response's profiles and groups by id, grants deletion rights when an admin group matches the
 * post owner, then calls getCommentUiList. That method flattens top-level comments and their
 * thread replies into one list of CommentUi entries, each carrying only its own author's data. The
 * instance keeps a running total of mapped comments across calls, and that total decides whether
 * everything has been loaded, so reusing one instance for another listing carries the old total
 * over.
 */
package com.application.repo.model.mapper.ui;

import com.application.repo.model.uimodel.Comment;
import com.application.repo.model.uimodel.Group;
import com.application.repo.model.uimodel.Profile;
import com.application.repo.model.uimodel.comment.CommentUi;
import com.application.repo.model.uimodel.comment.CommentsResponse;
import com.application.repo.model.uimodel.comment.CommentsResult;
import com.application.repo.model.uimodel.comment.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class CommentsMapper {

    /**
     * This is the running total of comments mapped by this instance and is never reset. It grows
     * by one per top-level item and by each non-empty thread's reported count.
     */
    private int allItemsCount;

    public CommentsMapper() {
    }

    /**
     * The response itself must not be null, because only its body is checked. The three flags are
     * passed straight through to getCommentUiList.
     */
    public CommentsResult getCommentsResult(CommentsResponse response,
                                            boolean threadComment,
                                            boolean descendingOrder,
                                            boolean showParentStack) {
        HashMap<Integer, Profile> profiles = new HashMap<>();
        HashMap<Integer, Group> groups = new HashMap<>();
        boolean allCommentsLoaded = false;
        int count = 0;
        boolean canDelete = false;

        if (response.getResponse() != null) {
            if (response.getResponse().getProfiles() != null) {
                for (Profile profile : response.getResponse().getProfiles()) {
                    profiles.put(profile.getId(), profile);
                }
            }
            if (response.getResponse().getGroups() != null) {
                for (Group group : response.getResponse().getGroups()) {
                    groups.put(group.getId(), group);
                }
            }
        }

        Response commentsResponse = response.getResponse();
        if (commentsResponse != null &&
                response.getResponse().getGroupsAdmin() != null &&
                response.getResponse().getGroupsAdmin().getGroups() != null) {
            for (Group group : response.getResponse().getGroupsAdmin().getGroups()) {
                // Group ids are positive while a group-owned post has a negative owner id, so the
                // id is negated before the comparison. For example, an admin group with id 42
                // matches a post_owner_id of -42 and sets canDelete.
                if (group.getId() * -1 == response.getResponse().getPost_owner_id()) {
                    canDelete = true;
                    break;
                }
            }
        }

        // This call must run before the loaded check below, because it updates allItemsCount,
        // which that check reads.
        List<CommentUi> mapped = getCommentUiList(response, profiles, groups, threadComment, descendingOrder, showParentStack);

        if (response.getResponse() != null) {
            // Compares the server's total with everything this instance has mapped so far,
            // including earlier pages. For example, mapping 3 and then 2 top-level comments
            // without threads brings the total to 5, so a count of 5 makes this true.
            allCommentsLoaded = response.getResponse().getCount() == allItemsCount;
            count = response.getResponse().getCount();
        }
        return new CommentsResult(mapped, response.getError(),
                response.getResponse() != null ? response.getResponse().getGroupsAdmin() : null,
                canDelete, allCommentsLoaded, count);
    }

    private List<CommentUi> getCommentUiList(CommentsResponse commentsResponse,
                                             HashMap<Integer, Profile> profiles,
                                             HashMap<Integer, Group> groups,
                                             boolean threadComment, boolean descendingOrder, boolean showParentStack) {
        List<CommentUi> mapped = new ArrayList<>();

        if (commentsResponse != null && commentsResponse.getResponse() != null
                && commentsResponse.getResponse().getItems() != null) {
            // The items are reversed in place inside the response object, so the caller's response
            // is changed. The reversal happens before the parent stack is inserted, so the parent
            // always ends up first.
            if (!descendingOrder) {
                Collections.reverse(commentsResponse.getResponse().getItems());
            }
            if (commentsResponse.getResponse().getParentsStack() != null && showParentStack) {
                // The parent stack is prepended as an ordinary item, so it also counts toward
                // allItemsCount and has its thread expanded like any other comment.
                commentsResponse.getResponse().getItems().add(0, commentsResponse.getResponse().getParentsStack());
            }
            for (Comment comment : commentsResponse.getResponse().getItems()) {
                // Deleted comments get author id and owner id 100 plus a fixed placeholder text,
                // so the author lookup below runs with id 100.
                if (comment.isDeleted()) {
                    comment.setFromId(100);
                    comment.setOwnerId(100);
                    comment.setText("Комментарий удален");
                }
                HashMap<Integer, Profile> temp1 = new HashMap<>();
                HashMap<Integer, Group> temp2 = new HashMap<>();
                // The author id is looked up as a profile first. Only when no profile matches is
                // the id negated to find a group; for example, fromId -7 finds group 7. The two
                // maps given to this CommentUi hold at most that one author.
                Profile profile = profiles.get(comment.getFromId());
                if (profile != null) {
                    temp1.put(profile.getId(), profile);
                } else {
                    Group group = groups.get(comment.getFromId() * -1);
                    if (group != null) {
                        temp2.put(group.getId(), group);
                    }
                }

                if (threadComment) {
                    comment.setThreadComment(true);
                }

                mapped.add(new CommentUi(comment, temp1, temp2));

                if (comment.getThread() != null) {
                    if (comment.getThread() != null && comment.getThread().getItems() != null
                            && !comment.getThread().getItems().isEmpty()) {
                        // These two maps are created once per thread and shared by every reply in
                        // it. Each reply's CommentUi therefore sees the authors of that reply and
                        // of all earlier replies in the same thread.
                        HashMap<Integer, Profile> profilesItem = new HashMap<>();
                        HashMap<Integer, Group> groupsItem = new HashMap<>();
                        for (Comment commentItem : comment.getThread().getItems()) {
                            Profile profileItem = profiles.get(commentItem.getFromId());
                            if (profileItem != null) {
                                profilesItem.put(profileItem.getId(), profileItem);
                            } else {
                                Group groupItem = groups.get(commentItem.getFromId() * -1);
                                if (groupItem != null) {
                                    groupsItem.put(groupItem.getId(), groupItem);
                                }
                            }
                            // Replies are always flagged as thread comments, whatever the
                            // threadComment argument says.
                            commentItem.setThreadComment(true);
                            mapped.add(new CommentUi(commentItem, profilesItem, groupsItem));
                        }
                        // Adds the thread's reported count rather than the number of replies
                        // actually listed, and only when the thread has at least one item here.
                        allItemsCount = allItemsCount + comment.getThread().getCount();
                    }
                }
                allItemsCount = allItemsCount + 1;
            }
        }
        return mapped;
    }
}
