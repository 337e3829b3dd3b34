/*
 * Shows one thread of answers under a comment on a post, photo or video, and lets the user reply,
 * delete, attach files, send stickers and pick a community as sender. create packs the arguments
 * into Intent extras. onCreate reads them back and hands them to init. init wires the adapter,
 * registers three ViewModel observers and then requests the comments, which arrive through the
 * comments observer. setComment sends a new comment from the shared fields replyId, models and
 * groupAdmins. On success it asks the ViewModel for that comment, and the sent-comment observer
 * appends it to the list.
 */
package com.application.vfeed.newProject.ui.post;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.repo.model.uimodel.Group;
import com.application.repo.model.uimodel.Profile;
import com.application.repo.model.uimodel.comment.CommentUi;
import com.application.vfeed.R;
import com.application.vfeed.VKinit;
import com.application.vfeed.activity.SlideMenuActivity;
import com.application.vfeed.comments.AdapterComments;
import com.application.vfeed.comments.DialogLongItemClick;
import com.application.vfeed.comments.SetSenderDialogFragment;
import com.application.vfeed.newProject.ui.Router;
import com.application.vfeed.post.AttachmentDialogFragment;
import com.application.vfeed.post.AttachmentModel;
import com.application.vfeed.post.adapters.AdapterNewPost;
import com.application.vfeed.post.util.UploadAttaches;
import com.application.vfeed.section.music.deezer.DeezerHelper;
import com.application.vfeed.utils.AccessToken;
import com.application.vfeed.utils.ClickPost;
import com.application.vfeed.utils.DisplayMetrics;
import com.innahema.collections.query.queriables.Queryable;
import com.vanniktech.emoji.EmojiEditTextInterface;
import com.vanniktech.emoji.EmojiPopup;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.json.JSONException;

import timber.log.Timber;

/**
 * Relies on inherited helpers such as initSlideMenu, registerSubscription, getCompositeDisposable,
 * getRepo, getVkRequests, hideFab and showFab, which are not defined in this class.
 */
public class CommentAnswersActivity extends SlideMenuActivity {

    /**
     * Menu item ids are matched in onOptionsItemSelected next to android.R.id.home, so they must
     * stay distinct from it and from each other.
     */
    private final static int GO_TO_POST = 0;
    private final static int COPY_LINK = 1;
    /**
     * The extra keys are written by create and read in onCreate, in the menu handler and in the
     * click handlers, so both sides must use the same constants.
     */
    private final static String START_COMMENT_ID = "startCommentId";
    private static final String SCROLL_TO_COMMENT = "scroll_to_comment";
    private static final String PARENT_COMMENT = "parent_comment";
    private static final String TYPE = "type";
    private static final String OWNER_ID = "owner_id";
    private static final String ITEM_ID = "item_id";
    private static final String OFFSET = "offset";
    private static final String GROUP_ADMINS = "group_admins";
    private static final String IS_ADMIN = "is_admin";
    private static final String ACCESS_KEY = "access_key";


    /**
     * Filled by the VKinit component in onCreate; init reads getCurrentUserToken from it, so
     * injection has to happen before init runs.
     */
    @Inject
    AccessToken accessToken;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progress_bar)
    View progress_bar;
    @BindView(R.id.input_layout)
    View input_layout;
    @BindView(R.id.attach)
    View attach;
    @BindView(R.id.et_set_comment)
    EditText et_set_comment;

    /**
     * Built lazily on the first emoji button tap, after the sticker packs have loaded; stays null
     * until then.
     */
    private EmojiPopup emojiPopup;
    /**
     * ownerId, itemId and postType are set in init and read by setComment when it builds the
     * create request.
     */
    private int ownerId;
    private int itemId;
    private int postType;
    /**
     * Attachments waiting to be sent. addModelstoRecyclerAdapter caps the list at two entries,
     * setComment joins them into the attachments parameter, and a successful send clears the list.
     */
    private ArrayList<AttachmentModel> models = new ArrayList<>();
    /**
     * Id of the comment being answered; an empty string sends no reply target. The reply handlers
     * set it, and a successful send resets it.
     */
    private String replyId = "";
    private PostViewModel viewModel;
    private LinearLayoutManager layoutManager;
    private AdapterComments adapterComments;
    /**
     * Communities the user may post as. setComment uses the first entry flagged as favourite. The
     * list is seeded from the Intent and replaced when the groups response arrives.
     */
    private List<Group> groupAdmins = new ArrayList<>();

    /**
     * startCommentId and scrollToComment may be null. offset is forwarded unchanged as the
     * starting offset of the comments request in init.
     */
    public static Intent create(Context context,
                                CommentUi parentComment,
                                int postType, int ownerId, int itemId, int offset,
                                List<Group> groupAdmins, boolean isAdmin,
                                String startCommentId, String scrollToComment, String accessKey) {
        Intent intent = new Intent(context, CommentAnswersActivity.class);
        intent.putExtra(PARENT_COMMENT, parentComment);
        intent.putExtra(TYPE, postType);
        intent.putExtra(OWNER_ID, ownerId);
        intent.putExtra(ITEM_ID, itemId);
        intent.putExtra(OFFSET, offset);
        // The list is wrapped so that it travels as one Serializable extra, which onCreate casts
        // back to GroupAdminList.
        intent.putExtra(GROUP_ADMINS, new GroupAdminList(groupAdmins));
        intent.putExtra(IS_ADMIN, isAdmin);
        intent.putExtra(START_COMMENT_ID, startCommentId);
        intent.putExtra(SCROLL_TO_COMMENT, scrollToComment);
        intent.putExtra(ACCESS_KEY, accessKey);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);
        ButterKnife.bind(this);
        initSlideMenu(R.color.transparent, R.color.transparent);
        // Must come before init, because init reads accessToken when it issues the first comments
        // request.
        VKinit.getAppComponent().inject(this);

        // Stays visible until the first comments emission hides it in the observer set up in init.
        progress_bar.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing wrapper leaves groupAdmins as the empty list it was created with.
            GroupAdminList groupAdminList = (GroupAdminList) intent.getSerializableExtra(GROUP_ADMINS);
            if (groupAdminList != null) {
                groupAdmins = groupAdminList.groupAdmins;
            }
            // Missing int extras fall back to 0 and missing objects to null. A null parent comment
            // makes init load the thread by START_COMMENT_ID and ask for the post id.
            init(((CommentUi) intent.getSerializableExtra(PARENT_COMMENT)),
                    intent.getIntExtra(TYPE, 0),
                    intent.getIntExtra(OWNER_ID, 0),
                    intent.getIntExtra(ITEM_ID, 0),
                    intent.getIntExtra(OFFSET, 0),
                    intent.getStringExtra(ACCESS_KEY));
        } else {
            // finish() does not return from onCreate, so initInput still runs afterwards.
            Timber.e("getIntent() == null");
            finish();
        }

        initInput();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the two items be shown.
        menu.add(0, GO_TO_POST, 0, getResources().getString(R.string.go_to_post));
        menu.add(0, COPY_LINK, 0, getResources().getString(R.string.copy_post_link));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        String typePost;

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case GO_TO_POST:

                // The type is read again from the Intent here rather than from postType. For
                // example, 1 maps to "photo", and any value other than 0, 1 or 2 maps to "post".
                switch (getIntent().getIntExtra(TYPE, 0)){
                    case 0:
                        typePost = "post";
                        break;
                    case 1:
                        typePost = "photo";
                        break;
                    case 2:
                        typePost = "video";
                        break;
                    default:
                        typePost = "post";

                }

                // The instance is not stored, so whatever it does happens in its constructor. The
                // start comment id and the owner and item ids are passed as strings.
                new ClickPost(
                        getIntent().getStringExtra(START_COMMENT_ID),
                        this,
                        String.valueOf(getIntent().getIntExtra(OWNER_ID, 0)),
                        String.valueOf(getIntent().getIntExtra(ITEM_ID, 0)),
                        typePost
                );
                return true;
            case COPY_LINK:

                String type = "https://vk.com/wall" + getIntent().getIntExtra(OWNER_ID, 0)
                        + "_" + getIntent().getIntExtra(ITEM_ID, 0);

                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label is empty; only the link text matters.
                ClipData clip = ClipData.newPlainText("", type);
                clipboard.setPrimaryClip(clip);
                Toast toast = Toast.makeText(getApplicationContext(),
                        "Скопировано", Toast.LENGTH_SHORT);
                toast.show();

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Stores the ids for later sends, builds the list, and registers the listeners and observers
     * before calling getComments, so that the observers are already in place when results come
     * back.
     */
    private void init(CommentUi parentComment, int type, int ownerId, int itemId, int offset, String accessKey) {

        this.postType = type;
        this.ownerId = ownerId;
        this.itemId = itemId;

        // Starts with no data; the first comments emission supplies the list through setData.
        adapterComments = new AdapterComments(null);
        adapterComments.setThreadMargin(false);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapterComments);

        // Remembers the tapped comment id as the reply target and prefills "name, " with the
        // cursor at the end. It then forces the soft keyboard open and focuses the field.
        adapterComments.setReplyClickListener((replyId, name) -> {
            this.replyId = replyId;
            et_set_comment.setText(name + ", ");
            et_set_comment.setSelection(et_set_comment.getText().length());
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .toggleSoftInputFromWindow(et_set_comment.getApplicationWindowToken(),
                            InputMethodManager.SHOW_FORCED, 0);
            et_set_comment.requestFocus();
        });

        // A tap on a comment opens DialogLongItemClick. Its callbacks reply to, delete or ignore
        // that comment.
        adapterComments.itemClickListener(new AdapterComments.ClickListener() {
            @Override
            public void onClick(View v, CommentUi comment) {

                // Skips opening a dialog on an activity that is already closing.
                if (isFinishing()) {
                    return;
                }

                String typePost;

                // Uses init's type argument, with the same mapping as the options menu: 0 to
                // "post", 1 to "photo", 2 to "video", anything else to "post".
                switch (type){
                    case 0:
                        typePost = "post";
                        break;
                    case 1:
                        typePost = "photo";
                        break;
                    case 2:
                        typePost = "video";
                        break;
                    default:
                        typePost = "post";

                }

                // ownerCommentId is the comment's owner id, while the item id passed to the dialog
                // comes from the Intent, meaning the post's own id.
                final int ownerCommentId = comment.comment.getOwnerId();
                final int itemCommentId = comment.comment.getId();

                new DialogLongItemClick(CommentAnswersActivity.this,
                        comment,
                        String.valueOf(ownerCommentId),
                        String.valueOf(getIntent().getIntExtra(ITEM_ID, 0)),
                        typePost,
                        getIntent().getBooleanExtra(IS_ADMIN, false),
                        new DialogLongItemClick.DialogResultListener() {
                            @Override
                            public void onResponse() {

                                // A comment whose owner is not in the profile map is looked up as
                                // a community. The group map is keyed by the positive id, so an
                                // owner of -42 is looked up as 42.
                                Profile profile = comment.profileHashMap.get(ownerCommentId);
                                String firstName;

                                if (profile != null) {
                                    firstName = profile.getFirstName();
                                } else {
                                    // group comment
                                    firstName = comment.groupHashMap.get(ownerCommentId * -1).getName();
                                }

                                // Sets the reply target even when no name is found, and the cursor
                                // still moves to the end of whatever text is present.
                                replyId = String.valueOf(comment.comment.getId());
                                if (firstName != null)
                                    et_set_comment.setText(firstName + ", ");

                                et_set_comment.setSelection(et_set_comment.getText().length());

                                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                                        .toggleSoftInputFromWindow(et_set_comment.getApplicationWindowToken(),
                                                InputMethodManager.SHOW_FORCED, 0);
                                et_set_comment.requestFocus();
                            }

                            @Override
                            public void onDelete() {

                                // Chooses the delete method from the post type. Type 1 and any
                                // unknown type fall to photos.deleteComment.
                                final String method;
                                switch (type) {
                                    case 0:
                                        method = "wall.deleteComment";
                                        break;
                                    case 2:
                                        method = "video.deleteComment";
                                        break;
                                    default:
                                        method = "photos.deleteComment";
                                }

                                // Sends the comment's owner id together with the comment's own id.
                                VKRequest request = new VKRequest(method, VKParameters.from("owner_id", ownerCommentId,
                                        "comment_id", itemCommentId));
                                // Both callbacks ignore the result. The row is removed locally
                                // right after the request starts, without waiting for the
                                // response.
                                request.executeWithListener(new VKRequest.VKRequestListener() {
                                    @Override
                                    public void onComplete(VKResponse response) {
                                    }
                                    @Override
                                    public void onError(VKError error) {
                                        super.onError(error);
                                    }
                                });
                                registerSubscription(request);
                                // The row is looked up with indexOf, so nothing is removed if that
                                // comment is no longer in the adapter list.
                                int index = adapterComments.getComments().indexOf(comment);
                                if (index >= 0) {
                                    adapterComments.getComments().remove(index);
                                    adapterComments.notifyItemRemoved(index);
                                }
                            }

                            @Override
                            public void onResponseFromGroup() {

                            }
                        });
            }

            // Passes null for both the start comment id and the scroll target, so the nested
            // screen loads by the answer's id. The current groupAdmins list and the admin flag are
            // carried over.
            @Override
            public void onOpenAnswersComment(CommentUi answer) {
                // Nested answers open another instance of this screen at offset 0. The current
                // post's access key is passed on.
                Router.openCommentAnswers(
                        CommentAnswersActivity.this,
                        answer,
                        type, ownerId, itemId, 0, groupAdmins,
                        getIntent().getBooleanExtra(IS_ADMIN, false), null, null,
                        accessKey
                );
            }
        });

        // The ViewModel is scoped to this activity, so the observers below share one instance with
        // the getComments and getComment calls.
        viewModel = ViewModelProviders.of(this).get(PostViewModel.class);
        viewModel.getCommentsLiveData().observe(this, commentsResponse -> {

            progress_bar.setVisibility(View.GONE);

            // Inserts the thread's root comment at index 0 of the response list so that it shows
            // first.
            if (parentComment != null) {
                commentsResponse.commentUiList.add(0, parentComment);
            }

            adapterComments.setData(commentsResponse.commentUiList);
            adapterComments.notifyDataSetChanged();

            // The scroll target is read once and then replaced with "". A later emission then
            // finds it empty and does not scroll again.
            String scrollToCommentId = getIntent().getStringExtra(SCROLL_TO_COMMENT);
            getIntent().putExtra(SCROLL_TO_COMMENT, "");

            if (scrollToCommentId != null && !scrollToCommentId.isEmpty()) {

                // Finds the first loaded comment whose id, as a string, equals the target; the
                // result is null when there is no match.
                CommentUi clickedComment = Queryable.from(adapterComments.getComments())
                        .filter((CommentUi item) -> String.valueOf(item.comment.getId()).equals(scrollToCommentId))
                        .firstOrDefault();

                if (clickedComment != null) {
                    int i = adapterComments.getComments().indexOf(clickedComment);
                    if (i >= 0) {
                        // Marks the target row with checked value 2 through changeCommentChecked,
                        // which also refreshes that row.
                        changeCommentChecked(adapterComments.getComments().get(i), 2);
                        // Scrolls 200 ms later, only if the activity is not finishing by then; an
                        // offset of 0 places the row at the top.
                        new Handler().postDelayed(() -> {
                            if (!isFinishing()) {
                                layoutManager.scrollToPositionWithOffset(i, 0);
                            }
                        }, 200);
                    }
                }
            }

        });

        // Appends a newly sent comment at the end, marks it as a thread comment, and
        // smooth-scrolls to the last position.
        viewModel.getSingleSentComment().observe(this, response -> {
            if(response!=null) {
                response.commentUi.comment.setThreadComment(true);
                adapterComments.getComments().add(response.commentUi);
                adapterComments.notifyItemInserted(adapterComments.getItemCount()-1);
                recyclerView.smoothScrollToPosition(adapterComments.getItemCount()-1);
            }
        });

        // Replaces the sender list with the fetched communities and sets up the sender picker from
        // them.
        viewModel.getGroupsAdminLiveData().observe(this, groupsResponse -> {
            if(groupsResponse!=null){
                CommentAnswersActivity.this.groupAdmins = groupsResponse.groupsAdmin.getGroups();

                setGroupAdminMenu(groupsResponse.isAdmin, groupsResponse.groupsAdmin.getGroups());
            }
        });

        // The post id is requested only when there is no parent comment, that is, when the thread
        // is opened by START_COMMENT_ID.
        boolean loadPostId = parentComment == null;

        // The thread key is the parent comment's id, or START_COMMENT_ID when there is no parent.
        // The fixed 100 and "asc" are passed next to the offset, the access key and the current
        // user token.
        viewModel.getComments(
                type, ownerId, itemId, 100 ,offset,
                parentComment != null
                        ? String.valueOf(parentComment.comment.getId())
                        : getIntent().getStringExtra(START_COMMENT_ID),
                "", "asc",
                accessKey, true, loadPostId, accessToken.getCurrentUserToken());
    }

    /**
     * Does nothing for null or for a comment not in the list. Otherwise it sets the flag, writes
     * the same object back at its index and refreshes only that row.
     */
    private void changeCommentChecked(CommentUi clickedComment, int checked) {
        if (clickedComment == null) {
            return;
        }
        int i = adapterComments.getComments().indexOf(clickedComment);
        if (i >= 0) {
            clickedComment.setChecked(checked);
            adapterComments.getComments().set(i, clickedComment);
            adapterComments.notifyItemChanged(i);
        }
    }


    /**
     * Applies the night-mode colours, then wires the emoji, send, keyboard-visibility and attach
     * controls.
     */
    private void initInput() {
        if (DisplayMetrics.isNightMode()) {

            recyclerView.setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(),
                    R.color.night_mode_separator));

            input_layout.setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(),
                    R.color.night_mode_input));

            et_set_comment.setTextColor(ContextCompat.getColor(DisplayMetrics.getContext(),
                    R.color.night_mode_white_text));
            et_set_comment.setHintTextColor(ContextCompat.getColor(DisplayMetrics.getContext(),
                    R.color.comment_sender_text_hint));
        }

        final ImageView view = (ImageView) findViewById(R.id.emoji_btn);
        // The first tap loads sticker packs on the io scheduler and builds the popup on the main
        // thread before toggling it. Later taps only toggle. The icon shows a smile while the
        // popup is closed and a keyboard while it is open.
        view.setOnClickListener((View v) -> {
            if (emojiPopup==null) {
                getCompositeDisposable().add(getRepo().getStickerPacksStorage()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(stickersResponse -> {
                            // A null sticker response leaves the popup with an empty sticker list.
                            List stickerList = stickersResponse.getResponse()!=null?
                                    stickersResponse.getResponse().getItems() : new ArrayList<>();
                            emojiPopup = EmojiPopup.Builder
                                    .fromRootView(findViewById(R.id.input_layout))
                                    .build((EmojiEditTextInterface) findViewById(R.id.et_set_comment),
                                            DisplayMetrics.isNightMode(),
                                            stickerList);

                            // A sticker is sent as a comment with an empty message. performClick
                            // then runs the else branch of this listener, since the popup now
                            // exists, and so closes the open popup.
                            emojiPopup.setOnStickerClickListener(stickerId -> {
                                setComment("", stickerId);
                                view.performClick();
                                hideKeyboard();
                            });

                            // Clears any tint first, so the night-mode tint is reapplied only
                            // while the popup is open.
                            view.setColorFilter(null);
                            if (emojiPopup.isShowing()) {
                                emojiPopup.dismiss();
                                view.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_messages_smile));
                            } else {
                                emojiPopup.toggle();
                                view.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_action_keyboard));
                                if (DisplayMetrics.isNightMode()) {
                                    view.setColorFilter(getResources().getColor(R.color.check_sender_text_dark));
                                }
                            }
                        }, Timber::e));
            } else {

                view.setColorFilter(null);
                if (emojiPopup.isShowing()) {
                    emojiPopup.dismiss();
                    view.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_messages_smile));
                } else {
                    emojiPopup.toggle();
                    view.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_action_keyboard));
                    if (DisplayMetrics.isNightMode()) {
                        view.setColorFilter(getResources().getColor(R.color.check_sender_text_dark));
                    }
                }
            }
        });

        // Sends the current text with no sticker and clears the field at once, before the request
        // completes.
        findViewById(R.id.send).setOnClickListener((View v) -> {
            setComment(et_set_comment.getText().toString(), 0);
            et_set_comment.setText("");
        });

        try {
            // Hides the fab while the keyboard is open. When the keyboard closes, it shows the fab
            // again only if DeezerHelper reports playback. Errors from registering are caught and
            // logged.
            KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
                if (isOpen) {
                    hideFab();
                } else {
                    if (DeezerHelper.isPLaying())
                        showFab();
                }
            });
        } catch (Exception e) {
            Timber.e(e);
        }

        // Passes true so that a missing storage permission gets requested instead of silently
        // ignored.
        attach.setOnClickListener((View view1) -> intentAfterCheckPermissions(true));

    }

    /**
     * Reads models, replyId and groupAdmins at call time, so a delayed retry sends whatever they
     * hold at that moment.
     */
    public void setComment(final String messageTitle, final int sticker_id) {

        String a = "";

        // Joins the attachment strings with commas. For example, "a" and "b" give "a,b", and no
        // attachments give "".
        for (int i = 0; i < models.size(); i++) {
            a += models.get(i).getAttachment();

            if (i < models.size() - 1) {
                a += ",";
            }
        }

        // "0" is sent when no community is flagged; otherwise the first flagged community in list
        // order is used.
        String groupAdmin = "0";

        int isGroupAdminExist = 0;

        while (isGroupAdminExist < groupAdmins.size()) {
            if (groupAdmins.get(isGroupAdminExist).isGroupAdminFavourite()) {
                groupAdmin = String.valueOf(groupAdmins.get(isGroupAdminExist).getId());
                break;
            }
            isGroupAdminExist++;
        }

        String method;
        String type_comment;

        // Picks the method and the item key from the post type: 0 goes to wall with post_id, 2 to
        // video with video_id, and 1 and any unknown type to photos with photo_id.
        switch (postType) {
            case 0:
                method = "wall.createComment";
                type_comment = "post_id";
                break;
            case 2:
                method = "video.createComment";
                type_comment = "video_id";
                break;
            default:
                method = "photos.createComment";
                type_comment = "photo_id";
        }
        hideKeyboard();
        // With no sticker, an extra parameter pair of two empty strings is appended. With sticker
        // 7 the pair is "sticker_id" and "7".
        String[] super_sticker = {"", ""};
        if (sticker_id > 0) {
            super_sticker = new String[]{"sticker_id", String.valueOf(sticker_id)};
        }
        VKRequest request = new VKRequest(method, VKParameters.from("owner_id", ownerId,
                type_comment, itemId, "message", messageTitle,
                "reply_to_comment", replyId,
                "attachments", a, "from_group", groupAdmin,
                super_sticker[0], super_sticker[1]));

        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                // Clears the sent attachments and rebuilds the strip empty. It then fetches the
                // new comment by the comment_id inside the "response" object; the result reaches
                // the sent-comment observer in init.
                models.clear();
                initRecyclerViewAttach();
                // A missing comment_id only prints the stack trace. The reply target is still
                // reset afterwards.
                try {
                    viewModel.getComment(null, ownerId, response.json.getJSONObject("response").getString("comment_id"), accessToken.getCurrentUserToken());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                replyId = "";
            }

            @Override
            public void onError(VKError error) {
                // Errors that arrive after the activity starts finishing are dropped before any
                // toast or retry.
                if (isFinishing()) return;
                // Matches the error by its text. The community-access message shows a toast that
                // sending as that community is not possible.
                if (error.toString().contains("Access denied: could not access to this community")) {
                    Toast toast = Toast.makeText(getApplicationContext(),
                            "Отправка комментария от имени данного сообщества невозможна", Toast.LENGTH_SHORT);
                    toast.show();
                }
                // An error whose text contains "code: 6" calls setComment again after 1000 ms with
                // the same message and sticker, and each such error schedules one more attempt.
                if (error.toString().contains("code: 6")) {

                    new Handler().postDelayed(() -> {
                        setComment(messageTitle, sticker_id);
                    }, 1000);
                }
                super.onError(error);
            }
        });
        registerSubscription(request);
    }

    /**
     * Uses the window token of the focused view. When nothing has focus, a new View that is not
     * attached to any window is used instead.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = this.getCurrentFocus();
        if (view == null) {
            view = new View(this);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * With the storage permission granted, it opens the attachment picker and merges the chosen
     * items. Without it, and with need set, it requests the permission with code 2001 on API 23
     * and above; below that nothing happens.
     */
    private void intentAfterCheckPermissions(boolean need) {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                ) {
            AttachmentDialogFragment dialog = new AttachmentDialogFragment();
            dialog.show(getSupportFragmentManager(), "locDisable");
            // The request type from the dialog is not used; only the attachment list is merged.
            dialog.getResult((ArrayList<AttachmentModel> sendingAttachments, final int requestType) -> addModelstoRecyclerAdapter(sendingAttachments));
        } else {
            if (need) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2001);
                }
            }
        }
    }

    /**
     * The first batch is copied as it is. Later items are appended only when the scan reaches the
     * last existing entry with no URL match. A match, or an existing entry with a null URL, stops
     * the scan without appending.
     */
    private void addModelstoRecyclerAdapter(ArrayList<AttachmentModel> returningModels) {
        if (models.size() == 0) {
            models = new ArrayList<>(returningModels);
        } else {
            for (int i = 0; i < returningModels.size(); i++) {
                for (int j = 0; j < models.size(); j++) {

                    if (models.get(j).getUrl() != null) {
                        if (!models.get(j).getUrl().equals(returningModels.get(i).getUrl())) {
                            // For example, with models [u1] and incoming u2, j is 0 and the last
                            // index, so u2 is appended. The next step compares u2 with itself and
                            // breaks.
                            if (j == models.size() - 1) {
                                models.add(returningModels.get(i));
                            }
                        } else {
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
        }
        // Keeps only the two newest entries. For example, three models lose the first one.
        if (models.size() > 2) {
            models.subList(0, models.size() - 2).clear();
        }
        initRecyclerViewAttach();
    }

    /**
     * Builds a new adapter over models on every call. The click listener replaces models with the
     * list the adapter hands back, and UploadAttaches updates the adapter items as uploads
     * progress.
     */
    private void initRecyclerViewAttach() {
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        RecyclerView rv = (RecyclerView) findViewById(R.id.recycler_new_post);

        if (DisplayMetrics.isNightMode()) {
            rv.setBackgroundColor(getResources().getColor(R.color.night_mode_status_bar));
        }

        rv.setLayoutManager(llm);
        final AdapterNewPost adapterNewPost = new AdapterNewPost(models);
        rv.setAdapter(adapterNewPost);
        adapterNewPost.setClickListener(models -> CommentAnswersActivity.this.models = models);

        UploadAttaches uploadAttaches = new UploadAttaches();
        uploadAttaches.uploadAsync(getVkRequests(),
                models, adapterNewPost::updateItems);

    }

    /**
     * Shows the sender row, colours it for night mode and wires the picker. Picking flags exactly
     * one group in list as favourite, and setComment reads that flag from groupAdmins for
     * from_group.
     */
    private void setGroupAdminMenu(boolean isAdmin, List<Group> list) {

        if (adapterComments != null) {
            findViewById(R.id.layout_check_sender).setVisibility(View.VISIBLE);
        }

        if (DisplayMetrics.isNightMode()) {
            findViewById(R.id.layout_check_sender)
                    .setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(),
                            R.color.check_sender_background_dark));

            ((TextView) findViewById(R.id.text_view_check_sender))
                    .setTextColor(ContextCompat.getColor(DisplayMetrics.getContext(),
                            R.color.night_mode_blue_text));
            ((TextView) findViewById(R.id.from))
                    .setTextColor(ContextCompat.getColor(DisplayMetrics.getContext(),
                            R.color.check_sender_text_dark));
            et_set_comment.setHintTextColor(ContextCompat.getColor(DisplayMetrics.getContext(),
                    R.color.comment_sender_text_hint));
        }

        // The label shows the chosen community's name; the flags are set on the Group objects held
        // in list.
        findViewById(R.id.text_view_check_sender).setOnClickListener(view -> {

            SetSenderDialogFragment setSenderDialogFragment = new SetSenderDialogFragment();

            setSenderDialogFragment.setArguments(list, positionGroup -> {
                for (int i = 0; i < list.size(); i++) {
                    if (i == positionGroup) {
                        list.get(i).setGroupAdminFavourite(true);
                    } else {
                        list.get(i).setGroupAdminFavourite(false);
                    }
                }
                ((TextView) findViewById(R.id.text_view_check_sender))
                        .setText(list.get(positionGroup).getName());
            });
            setSenderDialogFragment.show(getSupportFragmentManager(), "");
        });
    }

    /**
     * Lets the admin list travel as a single Serializable Intent extra. The wrapper keeps the
     * given reference rather than a copy, and the Group elements are serialized along with it.
     */
    static class GroupAdminList implements Serializable {
        final List<Group> groupAdmins;

        GroupAdminList(List<Group> groupAdmins) {
            this.groupAdmins = groupAdmins;
        }
    }
}
