/*
 * Loads a single post (wall post, photo or video) and its comments through Repo and publishes the
 * results to LiveData objects that the screen observes. Each request runs on the io scheduler and
 * delivers on the Android main thread, and its subscription is handed to registerSubscription.
 * Responses follow one pattern: data goes to a LiveData, error code 6 schedules the same call
 * again after initTimer(1), and any other error goes to setError. Comments are split between an
 * ascending and a descending LiveData, and loading one order empties the other.
 */
package com.application.vfeed.newProject.ui.post;

import androidx.lifecycle.MutableLiveData;

import com.application.repo.Repo;
import com.application.repo.model.uimodel.comment.CommentUi;
import com.application.repo.model.uimodel.comment.GroupsAdmin;
import com.application.repo.model.uimodel.newsfeed.NewsFeedUI;
import com.application.vfeed.VKinit;
import com.application.vfeed.newProject.ui.BaseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import timber.log.Timber;

public class PostViewModel extends BaseViewModel {

    /**
     * Set during construction by the component's inject call, so it is in place before any request
     * method can be called.
     */
    @Inject
    Repo repo;

    /**
     * Holds the current post and is fed by getPost, getPhotoPost, getVideo, setPost and
     * getLikesImages; each one replaces the previous value.
     */
    private MutableLiveData<NewsFeedUI> postLiveData = new MutableLiveData<>();

    /**
     * Comments loaded with any order other than "desc", including a null order.
     */
    private MutableLiveData<CommentsModel> commentsLiveData = new MutableLiveData<>();

    /**
     * Comments loaded with order exactly "desc".
     */
    private MutableLiveData<CommentsModel> commentsDescLiveData = new MutableLiveData<>();

    private MutableLiveData<GroupAdminResult> groupsAdminLiveData = new MutableLiveData<>();

    private MutableLiveData<SingleSentCommentModel> singleSentComment = new MutableLiveData<>();

    /**
     * Total comment count from the last getComments response that had a non-null list.
     */
    private MutableLiveData<Integer> allCommentsCount = new MutableLiveData<>();

    /**
     * One page of comments. isFirst is true only when the page was requested at offset 0, and
     * isAllCommentsComplete is copied from the repository response.
     */
    public class CommentsModel {

        public final List<CommentUi> commentUiList;
        public final boolean isFirst;
        public final boolean isAllCommentsComplete;

        CommentsModel(List<CommentUi> commentUiList, boolean isFirst, boolean isAllCommentsComplete) {
            this.commentUiList = commentUiList;
            this.isFirst = isFirst;
            this.isAllCommentsComplete = isAllCommentsComplete;
        }
    }

    /**
     * Admin information from a comments response, published only when that response carries a
     * non-null groupsAdmin.
     */
    public class GroupAdminResult {

        public final boolean isAdmin;
        public final GroupsAdmin groupsAdmin;

        GroupAdminResult(boolean isAdmin, GroupsAdmin groupsAdmin) {
            this.isAdmin = isAdmin;
            this.groupsAdmin = groupsAdmin;
        }
    }

    public PostViewModel() {
        VKinit.getAppComponent().inject(this);
    }

    /**
     * Returns 0 until a comments response has set the count, for example before the first
     * getComments call completes.
     */
    public int getAllCommentsCount() {
        return allCommentsCount.getValue() != null ?
                allCommentsCount.getValue() : 0;
    }

    public MutableLiveData<SingleSentCommentModel> getSingleSentComment() {
        return singleSentComment;
    }

    public MutableLiveData<CommentsModel> getCommentsLiveData() {
        return commentsLiveData;
    }

    public MutableLiveData<CommentsModel> getCommentsDescLiveData() {
        return commentsDescLiveData;
    }

    public MutableLiveData<NewsFeedUI> getPostLiveData() {
        return postLiveData;
    }

    public MutableLiveData<GroupAdminResult> getGroupsAdminLiveData() {
        return groupsAdminLiveData;
    }

    public void getVideo(String ownerId, String videoId, String accessKey, String action) {
        registerSubscription(repo.getVideo(ownerId, videoId, accessKey, action)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                            // Only the first entry of the list is used. A null or empty list with
                            // no error leaves postLiveData unchanged.
                            if (v.newsFeedUIList != null && !v.newsFeedUIList.isEmpty()) {
                                postLiveData.setValue(v.newsFeedUIList.get(0));
                            } else if (v.error != null && v.error.getErrorCode() == 6) {
                                // Error code 6 re-issues the identical request once initTimer(1)
                                // emits. The retry is registered like the original and repeats for
                                // as long as responses keep returning code 6.
                                registerSubscription(initTimer(1).subscribe(b -> getVideo(ownerId, videoId, accessKey, action)
                                        , Timber::e));
                            } else if (v.error != null) {
                                // Other errors pass their message and code to setError, and
                                // postLiveData keeps its old value.
                                setError(v.error.getErrorMsg(), v.error.getErrorCode());
                            }
                        }, Timber::e)
        );
    }

    /**
     * Same flow as getVideo, but for a photo identified by owner and photo id.
     */
    public void getPhotoPost(String ownerId, String photoId, String accessKey) {
        registerSubscription(repo.getPhotoPost(ownerId, photoId, accessKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                            if (v.newsFeedUIList != null && !v.newsFeedUIList.isEmpty()) {
                                postLiveData.setValue(v.newsFeedUIList.get(0));
                            } else if (v.error != null && v.error.getErrorCode() == 6) {
                                registerSubscription(initTimer(1).subscribe(b -> getPhotoPost(ownerId, photoId, accessKey)
                                        , Timber::e));
                            } else if (v.error != null) {
                                setError(v.error.getErrorMsg(), v.error.getErrorCode());
                            }
                        }, Timber::e)
        );
    }

    /**
     * Publishes an already loaded post directly, with no repository call. It must run on the main
     * thread because it uses setValue.
     */
    public void setPost(NewsFeedUI post) {
        postLiveData.setValue(post);
    }

    /**
     * Same flow as getVideo, for a wall post; type and key are passed to repo.getWallById
     * unchanged.
     */
    public void getPost(String ownerId, int postId, String type, String key) {
        registerSubscription(repo.getWallById(ownerId, postId, type, key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                            if (v.newsFeedUIList != null && !v.newsFeedUIList.isEmpty()) {
                                postLiveData.setValue(v.newsFeedUIList.get(0));
                            } else if (v.error != null && v.error.getErrorCode() == 6) {
                                registerSubscription(initTimer(1).subscribe(b -> getPost(ownerId, postId, type, key)
                                        , Timber::e));
                            } else if (v.error != null) {
                                setError(v.error.getErrorMsg(), v.error.getErrorCode());
                            }
                        }, Timber::e)
        );
    }


    /**
     * Loads one page of comments. All arguments are forwarded to repo.getComments, and the retry
     * on error code 6 re-sends every one of them, including offset.
     */
    public void getComments(int ownerId, int postId, int groupId, int count, int offset, String serverTimeMS,
                            String serverTimeS, String order, String postSource, boolean addOrder,
                            boolean extended, String fields) {
        registerSubscription(repo.getComments(ownerId, postId, groupId, count,
                offset, serverTimeMS, serverTimeS, order, postSource, addOrder, extended, fields)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    // A non-null list counts as success even when it is empty, unlike the post
                    // loaders, which also require a non-empty list.
                    if (v.commentUiList != null) {
                        allCommentsCount.setValue(v.allCommentsCount);
                        // offset decides isFirst. For example, offset 0 with order "desc" empties
                        // commentsLiveData and sets commentsDescLiveData to a model with isFirst
                        // true, while offset 20 gives isFirst false.
                        getCommentsLiveData(order).setValue(new CommentsModel(v.commentUiList, offset == 0,
                                v.isAllCommentsComplete));
                        // Admin info is replaced only when the response includes it; otherwise the
                        // previous GroupAdminResult stays.
                        if (v.groupsAdmin != null) {
                            groupsAdminLiveData.setValue(new GroupAdminResult(v.isAdmin, v.groupsAdmin));
                        }
                    } else if (v.error != null && v.error.getErrorCode() == 6) {
                        registerSubscription(initTimer(1).subscribe(b -> getComments(ownerId, postId, groupId, count,
                                offset, serverTimeMS, serverTimeS, order, postSource, addOrder, extended, fields)
                                , Timber::e));
                    } else if (v.error != null) {
                        setError(v.error.getErrorMsg(), v.error.getErrorCode());
                    }
                }, Timber::e));

    }

    public void getComment(CommentUi parrentComment, int commentId, String parrentCommentId, String postSource) {
        registerSubscription(repo.getComment(commentId, parrentCommentId, postSource)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    if (v.commentUiList != null && !v.commentUiList.isEmpty()) {
                        singleSentComment.setValue(new SingleSentCommentModel(v.commentUiList.get(0), parrentComment));
                    } else if (v.error != null && v.error.getErrorCode() == 6) {
                        registerSubscription(initTimer(1).subscribe(b -> getComment(parrentComment, commentId, parrentCommentId, postSource)
                                , Timber::e));
                    } else if (v.error != null) {
                        setError(v.error.getErrorMsg(), v.error.getErrorCode());
                    }
                }, Timber::e));
    }

    /**
     * Sends the post to repo.getLikesImages and replaces postLiveData with whatever it emits.
     * Errors are only logged, with no retry and no setError.
     */
    public void getLikesImages(NewsFeedUI post, String fields) {
        registerSubscription(repo.getLikesImages(post, fields)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        v -> postLiveData.setValue(v),
                        Timber::e)
        );
    }

    /**
     * Pairs a fetched comment with the parent comment passed to getComment.
     */
    public class SingleSentCommentModel {

        @Nonnull
        public final CommentUi commentUi;
        @Nonnull
        public final CommentUi parrentComment;

        public SingleSentCommentModel(@Nonnull CommentUi commentUi, @Nonnull CommentUi parrentComment) {
            this.commentUi = commentUi;
            this.parrentComment = parrentComment;
        }
    }

    // Clears the list of the other sort order and returns the one matching the given order
    private MutableLiveData<CommentsModel> getCommentsLiveData(String order) {

        // The comparison is exact and case-sensitive: "desc" selects the descending list, while
        // null, "asc" or "DESC" all select commentsLiveData and empty commentsDescLiveData.
        if (order != null && order.equals("desc")) {
            commentsLiveData.setValue(null);
        } else {
            commentsDescLiveData.setValue(null);
        }

        // getComments calls this before its setValue, so observers of the other order receive null
        // before the selected list gets the new page.
        return order != null && order.equals("desc") ? commentsDescLiveData : commentsLiveData;
    }
}
