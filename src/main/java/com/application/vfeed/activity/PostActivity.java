/*
 * Shows one wall post, photo or video with its comment thread. The user can comment, reply, attach
 * media or stickers, post as a group they administer, delete comments and report the item.
 * onCreate registers observers on PostViewModel's LiveData, then initUI and init run, and getData
 * asks the view model for the item the launching intent names. The first post emission builds
 * adapterComments through setCommentsAdapter, which requests the first page of comments; the
 * comment observers then fill or extend that adapter. The reply target, chosen sender group and
 * pending attachments are kept in fields until setComment sends them with the post's ids read from
 * adapterComments.
 */
package com.application.vfeed.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.application.repo.model.uimodel.newsfeed.NewsFeedUI;
import com.application.repo.model.uimodel.stickerpacks.StickerPack;
import com.application.vfeed.R;
import com.application.vfeed.VKinit;
import com.application.vfeed.comments.AdapterComments;
import com.application.vfeed.comments.DialogLongItemClick;
import com.application.vfeed.comments.SetSenderDialogFragment;
import com.application.vfeed.newProject.ui.Router;
import com.application.vfeed.newProject.ui.post.PostViewModel;
import com.application.vfeed.post.AttachIntentFile;
import com.application.vfeed.post.AttachmentDialogFragment;
import com.application.vfeed.post.AttachmentModel;
import com.application.vfeed.post.adapters.AdapterNewPost;
import com.application.vfeed.post.util.UploadAttaches;
import com.application.vfeed.section.music.deezer.DeezerHelper;
import com.application.vfeed.utils.AccessToken;
import com.application.vfeed.utils.AnimationFab;
import com.application.vfeed.utils.AnimationFabUp;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.EndlessRecyclerLinearScrollListener;
import com.application.vfeed.utils.GetDataFromVK;
import com.application.vfeed.utils.PxToDp;
import com.innahema.collections.query.queriables.Queryable;
import com.vanniktech.emoji.EmojiEditTextInterface;
import com.vanniktech.emoji.EmojiPopup;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.json.JSONException;

import timber.log.Timber;

/**
 * Views are bound by ButterKnife and accessToken is injected in onCreate, so neither may be used
 * before those calls. adapterComments stays null until the first post arrives; getComments,
 * setComment and setGroupAdminMenu check it before acting.
 */
public class PostActivity extends SlideMenuActivity {
    /**
     * Intent extra holding a comment id as text. The ascending comments observer reads and clears
     * it on each non-empty page, so only the first such page is searched; a matching comment gets
     * checked state 2.
     */
    public static final String SCROLL_TO_COMMENT = "SCROLL_TO_COMMENT";
    /**
     * Intent extra read by getStartCommentId; it reaches the comments request only when the item
     * is a wall post, comment page type 0.
     */
    public static final String START_COMMENT_ID = "start_comment_id";
    /**
     * Key of the boolean extra that create writes into the launching intent.
     */
    private static final String IS_SET_COMMENT = "is_Set_comment";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @Inject
    AccessToken accessToken;
    /**
     * Holds the post card and its comment list; built once, on the first post emission, and null
     * before that.
     */
    private AdapterComments adapterComments;
    private EmojiPopup emojiPopup;
    /**
     * Copied from each non-empty comments page; the up and down buttons use it to choose between
     * reloading comments and only scrolling.
     */
    private boolean isAllCommentsComplete;
    /**
     * Both set from the groups-admin LiveData. The favourite flag on a groupAdmins entry, set
     * through the sender dialog, picks the from_group value in setComment.
     */
    private boolean isAdmin;
    private List<Group> groupAdmins = new ArrayList<>();
    @BindView(R.id.progress_bar)
    View progress_bar;
    private PostViewModel viewModel;
    private EditText etSendComment;
    private LinearLayoutManager mLayoutManager;
    /**
     * Id of the comment being replied to; the empty string means no reply. It is sent as
     * reply_to_comment, must parse as an integer when not empty because setComment's success path
     * calls Integer.valueOf on it, and is reset to empty after a successful send.
     */
    private String replyId = "";
    /**
     * Name written as the "name, " prefix of a reply; null until a reply is chosen and set to
     * empty after a successful send.
     */
    private String replyName;
    private AnimationFab animationFab;
    private AnimationFabUp animationFabUp;
    @BindView(R.id.down_button_layout)
    View downButtonLayout;
    @BindView(R.id.up_button_layout)
    View upButtonLayout;
    /**
     * Makes getLikesImages run once, on the first emission of the ascending comments LiveData.
     */
    private boolean isLikesImagesSet;
    /**
     * Compared with the result code, not the request code, in onActivityResult.
     */
    private final int RESULT_ATTACH_MEDIA = 111;
    /**
     * Attachments waiting to be sent. addModelstoRecyclerAdapter keeps at most the last two,
     * setComment joins them into the attachments parameter, and a successful send clears them.
     */
    private ArrayList<AttachmentModel> models = new ArrayList<>();
    /**
     * These ids are also passed to menu.getItem, which takes a position, so they must keep
     * matching the order in which onCreateOptionsMenu adds the items: 0, 1, 2.
     */
    private final int MENU_ITEM_COPY_LINK = 0;
    private final int MENU_ITEM_OPEN_URL = 1;
    private final int MENU_ITEM_BAN = 2;
    /**
     * The report dialog built by ban; its cancel button and both report callbacks close it through
     * this field.
     */
    AlertDialog alert = null;


    /**
     * Builds an intent for this screen carrying the IS_SET_COMMENT flag. getData calls getExtras()
     * on the intent without a null check, and this extra gives the intent an extras bundle.
     */
    public static Intent create(Context context, boolean isSetComment) {
        Intent starter = new Intent(context, PostActivity.class);
        starter.putExtra(IS_SET_COMMENT, isSetComment);
        return starter;
    }

    /**
     * The observers are registered before initUI and init, and initUI must run before init,
     * because init sets night-mode colours on etSendComment, which initUI assigns. getData, at the
     * end of init, triggers the first load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A caller can keep the screen awake while this screen shows by setting the boolean extra
        // FLAG_KEEP_SCREEN_ON.
        if (getIntent().getBooleanExtra("FLAG_KEEP_SCREEN_ON", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        setContentView(R.layout.activity_post);
        ButterKnife.bind(this);
        VKinit.getAppComponent().inject(this);
        viewModel = ViewModelProviders.of(this).get(PostViewModel.class);
        // The first post builds the adapter; later emissions only refresh the card in place. The
        // card is also written back into the intent as feedCard, so a later getData on this intent
        // takes the feedCard branch and reuses it instead of fetching, unless the intent carries
        // fragmentVideo, which getData checks first.
        viewModel.getPostLiveData().observe(this, ui -> {
            if (adapterComments == null) {
                if (ui.news.getPostType() != null && ui.news.getPostType().equals("photo")) {
                    setTitle("Фотография");
                }
                setCommentsAdapter(ui);
                // The menu's links were built before the post came; they are built again from it.
                invalidateOptionsMenu();
            } else {
                adapterComments.updateNewsFeedItem(ui);
                adapterComments.notifyDataSetChanged();
                Timber.d("notifyDataSetChanged");
            }
            getIntent().putExtra("feedCard", ui);
        });
        // Ascending pages of comments. A null or empty page changes nothing but the one-time likes
        // request below. A first page replaces the list and a later page is appended to its end;
        // each non-empty page hides the progress bar and shows the list.
        viewModel.getCommentsLiveData().observe(this, commentsModel -> {
            Timber.d("getCommentsLiveData");
            if (commentsModel != null && commentsModel.commentUiList != null && !commentsModel.commentUiList.isEmpty()) {
                isAllCommentsComplete = commentsModel.isAllCommentsComplete;
                progress_bar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                if (commentsModel.isFirst) {
                    adapterComments.setData(commentsModel.commentUiList);
                } else {
                    // The adapter's own list is extended and handed back to setData, so the next
                    // page's offset, the item count minus the post row, grows by the page size.
                    List<CommentUi> commentUiList = adapterComments.getComments();
                    commentUiList.addAll(commentsModel.commentUiList);
                    adapterComments.setData(commentUiList);
                }
                adapterComments.notifyDataSetChanged();
                // Read and then cleared at once, so the scroll target applies to one page only,
                // even when no comment matches it.
                String commentId = getIntent().getStringExtra(SCROLL_TO_COMMENT);
                getIntent().putExtra(SCROLL_TO_COMMENT, "");
                if (commentId != null && !commentId.isEmpty()) {
                    // Ids are compared as text: each comment's numeric id is turned into a string
                    // and matched against the extra.
                    CommentUi commentUi = Queryable.from(adapterComments.getComments())
                            .filter(commentUi1 -> String.valueOf(commentUi1.comment.getId()).equals(commentId)).firstOrDefault();
                    if (commentUi != null) {
                        int position = adapterComments.getComments().indexOf(commentUi);
                        if (position >= 0) {
                            changeCommentChecked(adapterComments.getComments().get(position), 2);
                            int scrollIndex = adapterComments.getComments().size() - 1;
                        }
                    }
                }
            }

            // This sits outside the non-empty check, so the likes images are requested even when
            // the first page holds no comments.
            if (!isLikesImagesSet){
                isLikesImagesSet = true;
                viewModel.getLikesImages(adapterComments.getFeedCard(), accessToken.getCurrentUserToken());
            }
        });
        // Descending pages. A first page replaces the list and, after a 200 ms delay guarded by
        // isFinishing, scrolls to the last row; a later page is put in front of the rows already
        // shown.
        viewModel.getCommentsDescLiveData().observe(this, commentsModel -> {
            Timber.d("getCommentsDescLiveData");
            if (commentsModel != null && commentsModel.commentUiList != null && !commentsModel.commentUiList.isEmpty()) {
                isAllCommentsComplete = commentsModel.isAllCommentsComplete;
                progress_bar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                if (commentsModel.isFirst) {
                    adapterComments.setData(commentsModel.commentUiList);
                    // Posting the scroll 200 ms ahead lets it run after the notifyDataSetChanged
                    // below, not before the list has its new rows.
                    new Handler().postDelayed(() -> {
                        if (!isFinishing()) {
                            recyclerView.scrollToPosition(adapterComments.getItemCount() - 1);
                        }
                    }, 200);
                    adapterComments.notifyDataSetChanged();
                } else {
                    // Walking the page backwards and inserting each item at index 0 keeps the
                    // page's order: for page [a, b, c] the list starts c, then b c, then a b c,
                    // ahead of the earlier rows. Each insert lands in row 1, just below the post.
                    for (int i = commentsModel.commentUiList.size() - 1; i >= 0; i--) {
                        adapterComments.getComments().add(0, commentsModel.commentUiList.get(i));
                        adapterComments.notifyItemInserted(1);
                    }
                }
            }
        });
        // A null model is ignored; otherwise the admin flag and the group list are stored and the
        // sender selector is shown.
        viewModel.getGroupsAdminLiveData().observe(this, groupsAdminModel -> {
            if (groupsAdminModel != null) {
                isAdmin = groupsAdminModel.isAdmin;
                groupAdmins = groupsAdminModel.groupsAdmin.getGroups();
                setGroupAdminMenu(groupsAdminModel.isAdmin, groupsAdminModel.groupsAdmin.getGroups());
            }
        });

        // Receives a reply fetched after a successful send in setComment, together with its parent
        // comment. If the parent is no longer in the list nothing is inserted. The reply is
        // flagged as a thread comment, so later calls to findNextReplyPosition treat it as part of
        // the parent's thread.
        viewModel.getSingleSentComment().observe(this, singleSentComment -> {
            if (singleSentComment != null) {
                List<CommentUi> commentUiList = adapterComments.getComments();
                int position = commentUiList.indexOf(singleSentComment.parrentComment);
                if (position >= 0) {
                    // The new reply goes after the parent's existing thread, just before the next
                    // comment that is not a thread comment.
                    int nextReplyPosition = findNextReplyPosition(commentUiList, position);
                    singleSentComment.commentUi.comment.setSingleSentComment(true);
                    singleSentComment.commentUi.comment.setThreadComment(true);
                    if (nextReplyPosition >= 0) {
                        adapterComments.getComments().add(nextReplyPosition, singleSentComment.commentUi);
                        // The adapter's row 0 is the post, so list index i is row i + 1.
                        adapterComments.notifyItemInserted(nextReplyPosition + 1);
                    } else {
                        // Nothing but thread comments follow the parent, so the reply goes to the
                        // end and the list scrolls to it after 200 ms.
                        adapterComments.getComments().add(singleSentComment.commentUi);
                        adapterComments.notifyItemInserted(adapterComments.getItemCount() - 1);
                        new Handler().postDelayed(() -> {
                            if (!isFinishing()) {
                                recyclerView.smoothScrollToPosition(adapterComments.getItemCount() - 1);
                            }
                        }, 200);
                    }
                }
            }
        });


        initUI();
        init();


    }

    /**
     * Sets a comment's checked state and redraws it; a null comment, or one no longer in the list,
     * is ignored.
     */
    private void changeCommentChecked(CommentUi commentUi, int checked) {
        if (commentUi != null) {
            int position = adapterComments.getComments().indexOf(commentUi);
            if (position >= 0) {
                commentUi.setChecked(checked);
                adapterComments.getComments().set(position, commentUi);
                adapterComments.notifyItemChanged(position);
            }
        }
    }


    /**
     * Returns the index of the first comment after position that is not a thread comment, or -1
     * when the parent is last or only thread comments follow it. Example: for [A, r1, r2, B] with
     * r1 and r2 as thread comments and position 0, the loop skips 1 and 2 and returns 3.
     */
    private int findNextReplyPosition(List<CommentUi> commentUiList, int position) {
        if (commentUiList.size() > position + 1) {
            for (int i = position + 1; i < commentUiList.size(); i++) {
                if (!commentUiList.get(i).comment.isThreadComment()) return i;
            }
        }
        return -1;
    }


    /**
     * Applies night-mode colours, wires the emoji and attach buttons, sets the default title and
     * starts loading through getData. Requires initUI to have assigned etSendComment already.
     */
    protected void init() {
        initSlideMenu(R.color.transparent, R.color.transparent);
        if (DisplayMetrics.isNightMode()) {
            recyclerView.setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_separator));
            findViewById(R.id.input_layout).setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_input));
            etSendComment.setTextColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_white_text));
            etSendComment.setHintTextColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.comment_sender_text_hint));
        }
        ImageView emoji = findViewById(R.id.emoji_btn);
        // The first tap loads sticker packs on the io scheduler, then builds the popup on the main
        // thread and toggles it; on error the popup stays null, so the next tap tries again. Later
        // taps only toggle the popup already built. The icon shows the keyboard glyph while the
        // popup is open and the smile when it closes.
        emoji.setOnClickListener(v -> {

            if (emojiPopup == null) {
                getCompositeDisposable().add(getRepo().getStickerPacksStorage()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(stickersResponse -> {
                            // A response with no body gives an empty sticker list, so the popup
                            // still opens.
                            List<StickerPack> stickerItems = stickersResponse.getResponse() != null
                                    ? stickersResponse.getResponse().getItems()
                                    : new ArrayList<>();

                            emojiPopup = EmojiPopup.Builder
                                    .fromRootView(findViewById(R.id.input_layout))
                                    .build((EmojiEditTextInterface) findViewById(R.id.et_set_comment), DisplayMetrics.isNightMode(), stickerItems);

                            // A sticker is sent as a comment with empty text. performClick runs
                            // this tap listener again, which now finds the popup built and showing
                            // and dismisses it.
                            emojiPopup.setOnStickerClickListener(stickerId -> {
                                setComment("", stickerId);
                                emoji.performClick();
                                hideKeyboard();
                            });

                            emoji.setColorFilter(null);
                            if (emojiPopup.isShowing()) {
                                emojiPopup.dismiss();
                                emoji.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_messages_smile));
                            } else {
                                emojiPopup.toggle();
                                emoji.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_action_keyboard));
                                if (DisplayMetrics.isNightMode()) {
                                    emoji.setColorFilter(getResources().getColor(R.color.check_sender_text_dark));
                                }
                            }
                        }, Timber::e));

            } else {
                emoji.setColorFilter(null);
                if (emojiPopup.isShowing()) {
                    emojiPopup.dismiss();
                    emoji.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_messages_smile));
                } else {
                    emojiPopup.toggle();
                    emoji.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_action_keyboard));
                    if (DisplayMetrics.isNightMode()) {
                        emoji.setColorFilter(getResources().getColor(R.color.check_sender_text_dark));
                    }
                }
            }
        });

        // With the storage permission missing, the tap asks for it instead of opening the picker.
        findViewById(R.id.attach).setOnClickListener(view -> intentAfterCheckPermissions(true));

        // Default title; getData may replace it for a video, and the post observer replaces it for
        // a photo once the post arrives.
        setTitle("Запись");
        getData();
    }

    private boolean isOrientationPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Requests one page of 50 comments from offset. The page type is 2 for a video, 1 for a photo
     * and 0 otherwise, a null type counting as a post. The owner id falls back to sourceId and the
     * item id to postId when 0. Callers pass the item count minus the post row: with the post and
     * 50 comments shown, 51 - 1 = 50. Nothing is requested before the adapter and its card exist.
     */
    private void getComments(int offset, boolean isAsc) {
        Timber.d("getComments offset %s", offset);
        if (adapterComments != null && adapterComments.getFeedCard() != null) {
            int type;
            String s = adapterComments.getFeedCard().news.getPostType();
            switch (s != null ? s : "") {
                case "video":
                    type = 2;
                    break;
                case "photo":
                    type = 1;
                    break;
                default:
                    type = 0;
                    break;
            }
            int sourceId = adapterComments.getFeedCard().news.getOwnerId() != 0 ? adapterComments.getFeedCard().news.getOwnerId() : adapterComments.getFeedCard().news.getSourceId();
            int postId = adapterComments.getFeedCard().news.getId() != 0 ? adapterComments.getFeedCard().news.getId() : adapterComments.getFeedCard().news.getPostId();
            viewModel.getComments(type, sourceId, postId, 50, offset, "", getStartCommentId(type), isAsc ? "asc" : "desc",
                    adapterComments.getFeedCard() != null ? adapterComments.getFeedCard().news.getAccessKey() : null, false, false, accessToken.getCurrentUserToken());
        }
    }

    /**
     * Only wall posts, page type 0, get the START_COMMENT_ID extra; other types, or a missing
     * extra, give the empty string.
     */
    private String getStartCommentId(int commentPage) {
        String id;
        if (commentPage == 0) {
            id = getIntent().getStringExtra(START_COMMENT_ID);
        } else {
            id = null;
        }
        return id == null ? "" : id;
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * With WRITE_EXTERNAL_STORAGE granted, shows the attachment picker and passes its result to
     * addModelstoRecyclerAdapter. Otherwise it asks for the permission, with request code 2001 on
     * Android M and later, only when request is true. The permission callback calls back with
     * false, so a refusal ends there instead of asking again.
     */
    private void intentAfterCheckPermissions(boolean request) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            AttachmentDialogFragment attachmentDialogFragment = new AttachmentDialogFragment();
            attachmentDialogFragment.show(getSupportFragmentManager(), "locDisable");
            attachmentDialogFragment.getResult((attachmentModels, position) -> addModelstoRecyclerAdapter(attachmentModels));
        } else if (request) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2001);
            }
        }
    }

    /**
     * Returns true when RECORD_AUDIO is not granted.
     */
    private boolean checkRecordPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * After the permission dialog closes, checks again without asking; the picker opens only if
     * the permission was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2001) {
            intentAfterCheckPermissions(false);
        }
    }

    /**
     * Picks what to load from the intent extras, which must not be null, in this order. A
     * fragmentVideo extra loads a video; a serialized feedCard is handed to the view model without
     * a request; otherwise ownerId and postId are read with a type. A null or "post" type loads
     * the wall post at screen width, "video" and "photo" load those items, and any other type
     * requests nothing.
     */
    public void getData() {
        Intent intent = getIntent();
        if (intent.getExtras().getString("fragmentVideo") != null) {
            setTitle("Видео");
            String access_k = intent.getExtras().getString("accessKey");
            // A leading underscore is stripped from the access key before the video key is built.
            // Example: ownerId "-5", videoId "7" and accessKey "_abc" give access_k "abc" and key
            // "-5_7_abc".
            if (access_k != null && access_k.indexOf("_") == 0) access_k = access_k.substring(1);
            String access_key = intent.getExtras().getString("ownerId") + "_" + intent.getExtras().getString("videoId") + "_" + access_k;
            viewModel.getVideo(intent.getExtras().getString("ownerId"), access_key, access_k, accessToken.getCurrentUserToken());
            return;
        } else if (intent.getExtras().getSerializable("feedCard") != null) {
            NewsFeedUI newsFeedUI = (NewsFeedUI) intent.getExtras().getSerializable("feedCard");
            viewModel.setPost(newsFeedUI);
            return;
        }
        String idPost = intent.getStringExtra("ownerId") + "_" + intent.getStringExtra("postId");

        if (getIntent().getStringExtra("type") != null && !getIntent().getStringExtra("type").equals("post")) {
            if (getIntent().getStringExtra("type").equals("video")) {
                viewModel.getVideo(intent.getStringExtra("ownerId"), intent.getStringExtra("postId"), "", accessToken.getCurrentUserToken());
            } else if (getIntent().getStringExtra("type").equals("photo")) {
                // For a photo the access key is appended to the id, as "postId_accessKey".
                viewModel.getPhotoPost(intent.getStringExtra("ownerId"), intent.getStringExtra("postId") + "_" + intent.getStringExtra("accessKey"), accessToken.getCurrentUserToken());
            }
        } else {
            viewModel.getPost(idPost, DisplayMetrics.getWidth(), "", accessToken.getCurrentUserToken());
        }
    }


    /**
     * The sender selector becomes visible only once the adapter exists. Choosing a group in the
     * dialog marks that one favourite and unmarks every other entry, so setComment finds exactly
     * one favourite and sends its id as from_group; the label shows the chosen group's name.
     */
    private void setGroupAdminMenu(boolean isAdmin, List<Group> groupAdmins) {
        if (adapterComments != null) findViewById(R.id.layout_check_sender).setVisibility(View.VISIBLE);
        if (DisplayMetrics.isNightMode()) {
            findViewById(R.id.layout_check_sender).setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.check_sender_background_dark));
            ((TextView) findViewById(R.id.text_view_check_sender)).setTextColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_blue_text));
            ((TextView) findViewById(R.id.from)).setTextColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.check_sender_text_dark));
            etSendComment.setHintTextColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.comment_sender_text_hint));
        }
        findViewById(R.id.text_view_check_sender).setOnClickListener(view -> {
            SetSenderDialogFragment setSenderDialogFragment = new SetSenderDialogFragment();
            setSenderDialogFragment.setArguments(groupAdmins, position -> {
                for (int i = 0; i < groupAdmins.size(); i++) {
                    if (i == position) {
                        groupAdmins.get(i).setGroupAdminFavourite(true);
                    } else groupAdmins.get(i).setGroupAdminFavourite(false);
                }
                ((TextView) findViewById(R.id.text_view_check_sender)).setText(groupAdmins.get(position).getName());
            });
            setSenderDialogFragment.show(getSupportFragmentManager(), "");
        });
    }

    /**
     * Called from the first post emission. Builds the list with the post in row 0, wires paging,
     * the jump buttons and the reply and long-press handlers, and ends by asking for the first
     * ascending page from offset 0.
     */
    public void setCommentsAdapter(NewsFeedUI feedCard) {
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapterComments = new AdapterComments(feedCard);
        adapterComments.setVideoViewLifecycle(getLifecycle());
        recyclerView.setAdapter(adapterComments);
        recyclerView.addOnScrollListener(new EndlessRecyclerLinearScrollListener(mLayoutManager) {

            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (viewModel.getCommentsLiveData().getValue() != null) {
                    getComments(adapterComments.getItemCount() - 1, true);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int itemPosition = mLayoutManager.findFirstVisibleItemPosition();

                if (itemPosition == 0) {
                    if (viewModel.getCommentsDescLiveData().getValue() != null) {
                        getComments(adapterComments.getItemCount() - 1, false);
                    }
                }

                // This holds the last visible position: once the last row is visible the down
                // button is hidden. Within the first 10 rows the up button is hidden.
                int visibleItemCount = mLayoutManager.findLastVisibleItemPosition();
                if (visibleItemCount == adapterComments.getItemCount() - 1) {
                    downButtonLayout.setVisibility(View.INVISIBLE);
                    closeFabDown();
                }

                if (itemPosition < 10) {
                    closeFabUp();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (dy > 0) {
                    openFabDown();
                    closeFabUp();
                } else {
                    closeFabDown();
                    if (dy < -1) {
                        final int itemPosition = mLayoutManager.findFirstVisibleItemPosition();
                        if (adapterComments.getItemCount() > 20 && itemPosition > 10) {
                            openFabUp();
                        }
                    }
                }


            }
        });

        // The adapter's show-comments action loads the next ascending page after the comments
        // already shown.
        adapterComments.showCommentsListener(() -> {
            getComments(adapterComments.getItemCount() - 1, true);
        });
        // Replying fills the field with "name, ", puts the cursor at its end, focuses the field
        // and forces the soft keyboard open. replyId and replyName stay set until a successful
        // send.
        adapterComments.setReplyClickListener((id, name) -> {
            replyId = id;
            replyName = name;
            etSendComment.setText(name + ", ");
            etSendComment.setSelection(etSendComment.getText().length());
            etSendComment.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            InputMethodManager imgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        });
        adapterComments.itemClickListener(new AdapterComments.ClickListener() {
            @Override
            public void onClick(View v, CommentUi commentUi) {
                if (isFinishing()) {
                    return;
                }
                int sourceId = commentUi.comment.getOwnerId();
                int commentId = commentUi.comment.getId();
                new DialogLongItemClick(PostActivity.this, commentUi, String.valueOf(sourceId), String.valueOf(feedCard.news.getId() != 0 ? feedCard.news.getId() : feedCard.news.getPostId()), feedCard.news.getPostType(),
                        isAdmin, new DialogLongItemClick.DialogResultListener() {
                    @Override
                    public void onResponse() {
                        // The name is looked up by the comment's author id. With no matching profile, the id is
                        // negated to look up the group map, for example -42 becomes 42.
                        Profile profile = commentUi.profileHashMap.get(commentUi.comment.getFromId());
                        String name = null;
                        if (profile != null) {
                            name = profile.getFirstName();
                        } else {
                            Group group = commentUi.groupHashMap.get(commentUi.comment.getFromId() * -1);
                            name = group.getName();
                        }

                        // The reply targets the comment itself, as the reply button does.
                        replyId = String.valueOf(commentUi.comment.getId());
                        // The field is prefilled only when a profile or group name was found; the
                        // reply target is set either way.
                        if (name != null) {
                            replyName = name;
                            etSendComment.setText(name + ", ");
                        }
                        etSendComment.setSelection(etSendComment.getText().length());
                        InputMethodManager imgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        etSendComment.requestFocus();
                    }

                    @Override
                    public void onResponseFromGroup() {

                    }

                    @Override
                    public void onDelete() {
                        String req_type;
                        if (feedCard.news.getPostType() != null && !feedCard.news.getPostType().equals("post")) {
                            switch (feedCard.news.getPostType()) {
                                case "video":
                                    req_type = "video.deleteComment";
                                    break;
                                case "photo":
                                    req_type = "photos.deleteComment";
                                    break;
                                default:
                                    req_type = "wall.deleteComment";
                                    break;
                            }
                        } else {
                            req_type = "wall.deleteComment";
                        }
                        VKRequest req = new VKRequest(req_type, VKParameters.from("owner_id", sourceId,
                                "comment_id", commentId));
                        req.executeWithListener(new VKRequest.VKRequestListener() {
                            @Override
                            public void onError(VKError error) {
                                super.onError(error);
                            }

                            @Override
                            public void onComplete(VKResponse response) {

                            }
                        });
                        registerSubscription(req);
                        int position = adapterComments.getComments().indexOf(commentUi);
                        if (position >= 0) {
                            adapterComments.getComments().remove(position);
                            adapterComments.notifyItemRemoved(position + 1);
                        }
                    }


                });
            }

            @Override
            public void onOpenAnswersComment(CommentUi commentUi) {
                int commentPage = 0;
                switch (adapterComments.getFeedCard().news.getPostType() != null ? adapterComments.getFeedCard().news.getPostType() : "") {
                    case "video":
                        commentPage += 2;
                        break;
                    case "photo":
                        commentPage += 1;
                        break;

                }
                int sourceId = adapterComments.getFeedCard().news.getOwnerId() != 0 ? adapterComments.getFeedCard().news.getOwnerId() : adapterComments.getFeedCard().news.getSourceId();
                int postId = adapterComments.getFeedCard().news.getId() != 0 ? adapterComments.getFeedCard().news.getId() : adapterComments.getFeedCard().news.getPostId();
                Router.openCommentAnswers(PostActivity.this, commentUi, commentPage, sourceId, postId, 0,
                        groupAdmins, isAdmin, null, null, adapterComments.getFeedCard().news.getAccessKey());
            }
        });

        getComments(0, true);
    }

    /**
     * If text contains replyName followed by a comma, the first occurrence of replyName is wrapped
     * as a mention carrying replyId. Example: replyName "Ann", replyId "15" and text "Ann, hi"
     * give "[id15|Ann], hi". With replyName null the text comes back unchanged.
     */
    private String checkReplyText(String text) {
        if (replyName != null && text.contains(replyName + ",")) {
            int startIndex = text.indexOf(replyName);
            int endIndex = replyName.length();
            String startTxt = text.substring(0, startIndex);
            String endText = text.substring(startIndex + endIndex);

            text = startTxt + "[id" + replyId + "|" + replyName + "]" + endText;
        }
        return text;
    }

    /**
     * Sends text, a sticker or both, with the pending attachments, to the create-comment method
     * for the item's type, as a reply when replyId is set and from a group when one is marked
     * favourite. Returns without sending while the adapter is null.
     */
    public void setComment(String text, int sticker_id) {
        String att = "";
        // Attachments are joined with commas and no trailing comma: two models giving "a" and "b"
        // produce "a,b".
        for (int i = 0; i < models.size(); i++) {
            att = att + models.get(i).getAttachment();
            if (i < models.size() - 1) {
                att = att + ",";
            }
        }

        // Stays "0" when no group is marked favourite; otherwise takes the first favourite group's
        // id.
        String position = "0";
        for (int i = 0; i < groupAdmins.size(); i++) {
            if (groupAdmins.get(i).isGroupAdminFavourite()) {
                position = String.valueOf(groupAdmins.get(i).getId());
                break;
            }
        }
        String req_type;
        String postIdType;
        if (adapterComments == null) {
            return;
        }
        // A null type sends a wall comment; "photo" and any unknown type use photos.createComment
        // with photo_id.
        if (adapterComments.getFeedCard().news.getPostType() != null) {
            switch (adapterComments.getFeedCard().news.getPostType()) {
                case "post":
                    req_type = "wall.createComment";
                    postIdType = "post_id";
                    break;
                case "video":
                    req_type = "video.createComment";
                    postIdType = "video_id";
                    break;
                case "photo":
                    req_type = "photos.createComment";
                    postIdType = "photo_id";
                    break;
                default:
                    req_type = "photos.createComment";
                    postIdType = "photo_id";
                    break;

            }
        } else {
            postIdType = "post_id";
            req_type = "wall.createComment";
        }

        hideKeyboard();

        // Without a sticker the extra key and value are both empty strings, so the parameter list
        // keeps the same shape.
        String[] stickerId = {"", ""};
        if (sticker_id > 0) {
            stickerId = new String[]{"sticker_id", String.valueOf(sticker_id)};
        }
        int owner_id = 0;
        if (adapterComments.getFeedCard().news.getOwnerId() != 0) {
            owner_id = adapterComments.getFeedCard().news.getOwnerId();
        } else {
            owner_id = adapterComments.getFeedCard().news.getSourceId();
        }
        int post_id = adapterComments.getFeedCard().news.getId() != 0 ? adapterComments.getFeedCard().news.getId() : adapterComments.getFeedCard().news.getPostId();
        VKRequest req = new VKRequest(req_type, VKParameters.from("owner_id", owner_id,
                postIdType, post_id,
                "message", text, "reply_to_comment", replyId, "attachments", att, "from_group", position, stickerId[0], stickerId[1]));
        // Copied into an effectively final variable so the listener can use it.
        int finalOwnerId = owner_id;
        req.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                models.clear();
                initRecyclerViewAttach();
                if (req_type.equals("wall.createComment") && replyId != null && !replyId.isEmpty()) {
                    CommentUi commentUi = Queryable.from(adapterComments.getComments()).filter(commentUiCur -> commentUiCur.comment.getId() ==
                            Integer.valueOf(replyId)).firstOrDefault();
                    if (commentUi != null) {
                        try {
                            viewModel.getComment(commentUi, finalOwnerId, response.json.getJSONObject("response").getString("comment_id"), accessToken.getCurrentUserToken());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    progress_bar.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.INVISIBLE);
                    getComments(0, false);
                }

                replyId = "";
                replyName = "";
            }

            @Override
            public void onError(VKError error) {
                if (isFinishing()) {
                    return;
                }
                if (error.toString().contains("Access denied: could not access to this community")) {
                    Toast.makeText(getApplicationContext(), "Отправка комментария от имени данного сообщества невозможна", Toast.LENGTH_SHORT).show();
                }
                // "code: 6" is the rate limit error, so the comment is sent again after a pause
                if (error.toString().contains("code: 6")) {
                    // Each rate-limit error schedules one more attempt with the same text and
                    // sticker, and with the reply and attachment fields as they stand when it
                    // runs.
                    new Handler().postDelayed(() -> setComment(text, sticker_id), 1000);

                }
                super.onError(error);
            }
        });
        registerSubscription(req);
    }

    /**
     * With more than 9 rows it scrolls to row 0, the post; otherwise to the last row. Both scrolls
     * are posted to the list's message queue.
     */
    private void scrollDown() {
        if (adapterComments.getItemCount() > 9) {
            recyclerView.post(() -> {
                recyclerView.scrollToPosition(0);
            });


        } else {
            recyclerView.post(() -> {
                recyclerView.scrollToPosition(adapterComments.getItemCount() - 1);
            });
        }
    }

    /**
     * A new View stands in when nothing has focus, so there is always a view to take a window
     * token from.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view == null) {
            view = new View(this);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Wires the jump buttons, the send button and the keyboard listener, and assigns
     * etSendComment, which init needs.
     */
    public void initUI() {
        // Down: if not every comment is loaded and no descending page exists yet, the list is
        // reloaded from offset 0 in descending order; otherwise it scrolls to the last row after
        // 200 ms.
        downButtonLayout.setOnClickListener(v -> {
            downButtonLayout.setVisibility(View.INVISIBLE);
            closeFabDown();
            if (!isAllCommentsComplete && viewModel.getCommentsDescLiveData().getValue() == null) {
                progress_bar.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.INVISIBLE);
                getComments(0, false);

            } else {
                new Handler().postDelayed(() -> {
                    if (!isFinishing()) {
                        recyclerView.scrollToPosition(adapterComments.getItemCount() - 1);
                    }

                }, 200);
            }
        });

        // Up: if not every comment is loaded, the first ascending page is reloaded from offset 0.
        // Otherwise, after 200 ms, it jumps to row 1, the first comment below the post, when there
        // are more than 5 rows, and smooth-scrolls otherwise.
        upButtonLayout.setOnClickListener(v -> {
            closeFabUp();
            if (!isAllCommentsComplete) {
                progress_bar.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.INVISIBLE);
                getComments(0, true);

            } else {
                new Handler().postDelayed(() -> {
                    if (!isFinishing()) {
                        if (adapterComments.getItemCount() > 5) {
                            mLayoutManager.scrollToPositionWithOffset(1, 0);
                        } else {
                            recyclerView.smoothScrollToPosition(adapterComments.getItemCount());
                        }

                    }

                }, 200);
            }

        });
        etSendComment = findViewById(R.id.et_set_comment);
        // The raw text is sent, without checkReplyText, and the field is cleared right after the
        // call, before the request finishes; setComment keeps the text for a retry.
        findViewById(R.id.send).setOnClickListener(v -> {
            setComment(etSendComment.getText().toString(), 0);
            etSendComment.setText("");
        });

        try {
            // The floating button hides while the keyboard is open and comes back when it closes
            // only if DeezerHelper reports playback. Setup errors are logged, not thrown.
            KeyboardVisibilityEvent.setEventListener(
                    PostActivity.this,
                    isOpen -> {
                        if (isOpen) {
                            hideFab();
                        } else {
                            if (DeezerHelper.isPLaying()) showFab();
                        }
                    });
        } catch (Exception ex) {
            Timber.e(ex);
        }


    }

    /**
     * Shown only when the view model reports more than 50 comments, more than one page of 50; the
     * animation is created on first use.
     */
    public void openFabDown() {
        if (viewModel.getAllCommentsCount() > 50) {
            downButtonLayout.setVisibility(View.VISIBLE);
            if (animationFab == null) {
                animationFab = new AnimationFab();
                animationFab.initDownButton(downButtonLayout);
            }
            animationFab.open();
        }

    }

    public void openFabUp() {
        if (viewModel.getAllCommentsCount() > 50) {
            upButtonLayout.setVisibility(View.VISIBLE);
            if (animationFabUp == null) {
                animationFabUp = new AnimationFabUp();
                animationFabUp.initUp(upButtonLayout);
            }
            animationFabUp.open();
        }

    }

    /**
     * Creates the animation when needed, so closing works even if the button was never opened;
     * closeFabUp below does the same for the up button.
     */
    public void closeFabDown() {
        if (animationFab == null) {
            animationFab = new AnimationFab();
            animationFab.initDownButton(downButtonLayout);
        }
        animationFab.close();
    }

    public void closeFabUp() {
        if (animationFabUp == null) {
            animationFabUp = new AnimationFabUp();
            animationFabUp.initUp(upButtonLayout);
        }
        animationFabUp.close();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        Bundle extras = data.getExtras();
        if (resultCode == RESULT_ATTACH_MEDIA) {
            ArrayList<AttachmentModel> models = null;
            try {
                models = (ArrayList<AttachmentModel>) extras.getSerializable("model");
            } catch (Exception e) {
                // no models in the result; the shared attachment list is used instead
            }
            if (models == null) {
                models = AttachIntentFile.getAttachmentModels();
            }
            AttachIntentFile.setAttachmentModels(new ArrayList<>());
            addModelstoRecyclerAdapter(models);
        }
    }

    /**
     * Merges incoming models into the pending list, skipping URLs already present, then keeps only
     * the last two.
     */
    private void addModelstoRecyclerAdapter(ArrayList<AttachmentModel> models) {
        if (this.models.size() == 0) {
            this.models = new ArrayList<>(models);
        } else {
            // An incoming model is added only when the scan reaches the last existing entry
            // without meeting its URL or a null URL. Example: with [u1, u2], u3 is added and u1 is
            // not; a null URL anywhere in the list stops every addition.
            for (int i = 0; i < models.size(); i++) {
                for (int j = 0; j < this.models.size(); j++) {
                    if (this.models.get(j).getUrl() == null || this.models.get(j).getUrl().equals(models.get(i).getUrl())) {
                        break;
                    }
                    if (j == this.models.size() - 1) {
                        this.models.add((models.get(i)));
                    }
                }
            }
        }

        // With four models, subList(0, 2) is cleared and items 2 and 3 remain.
        if (this.models.size() > 2) {

            this.models.subList(0, this.models.size() - 2).clear();
        }
        initRecyclerViewAttach();
    }

    /**
     * Rebuilds the horizontal attachment strip over models on each call and starts uploading them.
     * The strip adapter's click callback replaces models with its own list, so changes made in the
     * strip change what setComment sends.
     */
    private void initRecyclerViewAttach() {
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(this, LinearLayout.HORIZONTAL, false);

        RecyclerView recyclerView = findViewById(R.id.recycler_new_post);
        if (DisplayMetrics.isNightMode()) {
            recyclerView.setBackgroundColor(getResources().getColor(R.color.night_mode_status_bar));
        }
        recyclerView.setLayoutManager(linearLayoutManager);
        AdapterNewPost adapterNewPost = new AdapterNewPost(models);
        recyclerView.setAdapter(adapterNewPost);
        adapterNewPost.setClickListener(attachmentModels -> {
            models = attachmentModels;
        });
        UploadAttaches uploadAttaches = new UploadAttaches();

        uploadAttaches.uploadAsync(getVkRequests(), models, adapterNewPost::updateItems);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        String sendText = "";
        if (adapterComments != null) {
            int sourceId = adapterComments.getFeedCard().news.getOwnerId() != 0 ? adapterComments.getFeedCard().news.getOwnerId() : adapterComments.getFeedCard().news.getSourceId();
            int postId = adapterComments.getFeedCard().news.getId() != 0 ? adapterComments.getFeedCard().news.getId() : adapterComments.getFeedCard().news.getPostId();

            if (adapterComments.getFeedCard().news.getPostType() != null && !adapterComments.getFeedCard().news.getPostType().equals("post")) {
                sendText = adapterComments.getFeedCard().news.getPostType() + sourceId + "_" + postId;
            } else {
                sendText = "wall" + sourceId + "_" + postId;
            }
        }

        menu.add(Menu.NONE, MENU_ITEM_COPY_LINK, Menu.NONE, "Копировать ссылку");
        String finalSendText = sendText;
        menu.getItem(MENU_ITEM_COPY_LINK).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Copies the site's base address followed by the path as plain text.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("", "https://vk.com/" + finalSendText);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(), "Скопироавно в буфер обмена", Toast.LENGTH_SHORT).show();
                return false;
            }
        });
        menu.add(Menu.NONE, MENU_ITEM_OPEN_URL, Menu.NONE, "Открыть в браузере");
        menu.getItem(MENU_ITEM_OPEN_URL).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vk.com/" + finalSendText));
                startActivity(browserIntent);
                return false;
            }
        });

        menu.add(Menu.NONE, MENU_ITEM_BAN, Menu.NONE, "Пожаловаться");
        menu.getItem(MENU_ITEM_BAN).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                ban();
                return false;
            }
        });

        return true;
    }

    /**
     * Builds the report dialog: the two repost buttons of the shared layout are hidden and seven
     * reason rows are added. It reads the card from adapterComments without a null check, so the
     * post must have arrived.
     */
    private void ban() {
        LayoutInflater inflater  = LayoutInflater.from(this);
        View subView = inflater.inflate(R.layout.alert_dialog_view, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(subView);
        builder.setCancelable(true);
        builder.setNegativeButton("Отмена", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alert.cancel();
            }
        });

        alert = builder.create();
        alert.show();

        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each row gets a 16 dp margin, with 1.5 times that on the left: where 16 dp is 32 px, the
        // margins are 48, 32, 32 and 32 px.
        int k = new PxToDp().dpToPx(this, 16);
        parms.setMargins(k * 3 / 2, k, k, k);

        TextView title = subView.findViewById(R.id.title_alert);

        TextView repost_group = subView.findViewById(R.id.button_repost_in_wall);
        repost_group.setVisibility(View.GONE);

        TextView repost_message = subView.findViewById(R.id.button_repost_in_message);
        repost_message.setVisibility(View.GONE);

        LinearLayout alertLayout = subView.findViewById(R.id.layout_root);

        final TextView matDlyaVzroslych = new TextView(this);
        final TextView pornografia = new TextView(this);
        final TextView prizivMenyaVsem = new TextView(this);
        final TextView neumestnyePrizivy = new TextView(this);
        final TextView nepravdivayaInformasia = new TextView(this);
        final TextView proviolasburshigred = new TextView(this);
        final TextView extremizm = new TextView(this);


        alertLayout.addView(matDlyaVzroslych);
        alertLayout.addView(pornografia);
        alertLayout.addView(prizivMenyaVsem);
        alertLayout.addView(neumestnyePrizivy);
        alertLayout.addView(nepravdivayaInformasia);
        alertLayout.addView(proviolasburshigred);
        alertLayout.addView(extremizm);

        title.setText("Пожаловаться");
        // Each row sends its own reason code with the report.
        setItem(adapterComments.getFeedCard(),matDlyaVzroslych, parms, "Спам", "0");
        setItem(adapterComments.getFeedCard(),pornografia, parms, "Оскорбление", "6");
        setItem(adapterComments.getFeedCard(),prizivMenyaVsem, parms, "Материал для взрослых", "5");
        setItem(adapterComments.getFeedCard(),neumestnyePrizivy, parms, "Пропаганда наркотиков", "4");
        setItem(adapterComments.getFeedCard(),nepravdivayaInformasia, parms, "Детская порнография", "1");
        setItem(adapterComments.getFeedCard(),proviolasburshigred, parms, "Экстремизм/Насилие", "2");
        setItem(adapterComments.getFeedCard(),extremizm,parms, "Призыв к суициду", "8");
    }
    /**
     * Styles a row with its label and wires it to send extValue as the report reason.
     */
    private void setItem(NewsFeedUI feedCard, TextView textView, LinearLayout.LayoutParams parms, String reason, String extValue ){
        textView.setText(reason);
        textView.setLayoutParams(parms);
        textView.setTextSize(16);
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.black));
        Typeface typeface = Typeface.create("sans-serif", Typeface.NORMAL);
        textView.setTypeface(typeface);
        clickReport(feedCard, extValue, textView);
    }
    /**
     * The id parameter is named "<type>_id" for photos and videos and post_id otherwise. Example:
     * a video owned by -5 with id 7 and reason "2" sends video.report with owner_id -5, video_id 7
     * and reason 2. Success shows a toast and failure is logged; both close the dialog.
     */
    private void clickReport(NewsFeedUI feedCard, String extType, TextView textView) {
        textView.setOnClickListener(view -> {

            // Ids are read from the adapter's card at click time. A photo or a video is reported
            // through its own method, a wall post through wall.reportPost.
            String type = adapterComments.getFeedCard().news.getPostType();
            int sourceId = adapterComments.getFeedCard().news.getOwnerId() != 0 ? adapterComments.getFeedCard().news.getOwnerId() : adapterComments.getFeedCard().news.getSourceId();
            int postId = adapterComments.getFeedCard().news.getId() != 0 ? adapterComments.getFeedCard().news.getId() : adapterComments.getFeedCard().news.getPostId();

            String[] reqParam = new String[]{"owner_id", String.valueOf(sourceId),
                    ("photo".equals(type) || "video".equals(type) ? type : "post") + "_id", String.valueOf(postId), "reason", extType};
            new GetDataFromVK().setReqParam("photo".equals(type) ? "photos.report" : "video".equals(type) ? "video.report" : "wall.reportPost", reqParam, new GetDataFromVK.GetResponseInterface() {
                @Override
                public void getResponseVK(VKResponse response) {
                    Toast.makeText(textView.getContext(), "Жалоба отправлена", Toast.LENGTH_SHORT).show();
                    alert.cancel();
                }

                @Override
                public void onErrorResponse(String error) {

                    Timber.e(new Exception(error));
                    alert.cancel();

                }
            });


        });
    }

}
