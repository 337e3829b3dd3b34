/*
 * Builds the screen for writing a new wall post, or for editing or publishing a post passed in as
 * the "feedCard" extra, and sends it with a VK SDK request to wall.post or wall.edit. Text comes
 * from the input field. Attachments are kept in the shared models list, which initUI,
 * onActivityResult and the attach dialog fill through addModelstoRecyclerAdapter; each merge
 * rebuilds the horizontal recycler and starts uploads for the list. Location, friends-only,
 * delayed-publish, comment and group options live in fields that the settings dialog and location
 * flow write and post() reads when the send menu item is tapped. onCreate must bind the views and
 * create models before initUI runs, because initUI both reads views and appends to that list.
 */
package com.application.vfeed.post;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.repo.model.uimodel.Doc;
import com.application.repo.model.uimodel.Geo;
import com.application.repo.model.uimodel.Photo;
import com.application.repo.model.uimodel.Poll;
import com.application.repo.model.uimodel.Video;
import com.application.repo.model.uimodel.newsfeed.NewsFeedUI;
import com.application.vfeed.R;
import com.application.vfeed.activity.SlideMenuActivity;
import com.application.vfeed.post.adapters.AdapterNewPost;
import com.application.vfeed.post.location.LocationAddActivity;
import com.application.vfeed.post.upoad_viewer_editer.viewer.IntentAttachmentsModel;
import com.application.vfeed.post.util.UploadAttaches;
import com.application.vfeed.section.friends.ActivityFriendsAttach;
import com.application.vfeed.section.settings.SettingsShared;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.EditTextPaste;
import com.application.vfeed.utils.PxToDp;
import com.application.vfeed.utils.ResizeWidthAnimation;
import com.application.vfeed.utils.SharedHelper;
import com.application.vfeed.utils.Variables;
import com.vanniktech.emoji.EmojiPopup;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;

import timber.log.Timber;

/**
 * Screen state is kept in plain fields on the activity, so each dialog, listener and result
 * callback below works on the same values that post() finally reads.
 */
public class NewPostActivity extends SlideMenuActivity {
    private final String LOCATION_TITLE = "location_title";
    /**
     * Extra key for the place id in the location picker's result bundle.
     */
    private final String LOCATION_ID = "location_id";

    /**
     * onActivityResult compares these values against the result code, not the request code, so the
     * launched screens must return them as their result code.
     */
    private final int RESULT_LOCATION = 1112;
    private final int RESULT_ATTACH_MEDIA = 111;
    private final int RESULT_ATTACH_FRIENDS = 1223;
    @BindView(R.id.et_new_post)
    EditTextPaste input;

    /**
     * Owner used for a new post: the "ownerId" extra when present, otherwise the owner id stored
     * by DisplayMetrics.
     */
    private String ownerId;

    /**
     * Sent as friends_only; set to 1 or 0 only when the settings dialog is confirmed with OK.
     */
    private int friendsOnly;
    private boolean groupAdmin;
    private boolean postFromGroup;
    /**
     * Blocks a second send while a request is in flight; cleared on send and set back only on an
     * error that is not retried.
     */
    private boolean sendButtonCLickable = true;
    private String groupType;

    /**
     * Sent as place_id; the empty string means no place.
     */
    private String placeId = "";
    /**
     * Filled only from a geo attachment of an edited post, and sent as lat/long only on the edit
     * path.
     */
    private String editPostLat;
    private String editPostLon;
    private boolean signature;
    /**
     * privateChecked and timeChecked keep the checkbox states between openings of the settings
     * dialog; they change on tap, even if the dialog is then cancelled.
     */
    private boolean privateChecked;
    private boolean timeChecked;
    /**
     * Decides whether the place button first offers an edit/delete dialog instead of opening the
     * picker straight away.
     */
    private boolean locationChecked;
    // default date and time
    final Calendar c = Calendar.getInstance();
    /**
     * Scheduled publish time in seconds. It is 0 until the settings dialog is confirmed and -1
     * when delay is off; post() sends publish_date only when it is above 0.
     */
    private long unixTime;
    private int hour = c.get(Calendar.HOUR_OF_DAY);
    private int minute = c.get(Calendar.MINUTE);
    private int year = c.get(Calendar.YEAR);
    private int month = c.get(Calendar.MONTH);
    private int day = c.get(Calendar.DAY_OF_MONTH);
    /**
     * False until the settings dialog has been opened once, so only the first opening labels the
     * date as today.
     */
    private boolean noFirst;
    private boolean commentsOff = false;

    /**
     * Single list of attachments that the adapter shows and post() serialises; it can be replaced
     * by the adapter's click callback or by a merge.
     */
    private ArrayList<AttachmentModel> models;

    /**
     * True on API 23 and above, where dangerous permissions must be requested at run time.
     */
    protected boolean shouldAskPermissions() {
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    /**
     * Mode 1 asks for storage read/write; any other mode asks for fine and coarse location. The
     * request is fired with code 200 and the method returns without waiting for the answer.
     */
    @TargetApi(23)
    protected void askPermissions(int mode) {
        String[] permissions;
        if (mode == 1) {
            permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        } else {
            permissions = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
            };
        }

        int requestCode = 200;

        // On platforms without Activity.requestPermissions the call throws NoSuchMethodError; it
        // is logged instead of crashing the screen.
        try {
            requestPermissions(permissions, requestCode);
        } catch (NoSuchMethodError e) {
            Timber.e(e);
        }
    }

    /**
     * Storage permission is requested on every creation on API 23+. models is created before
     * initUI because the edit path appends to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_post);
        ButterKnife.bind(this);
        initSlideMenu(R.color.transparent, R.color.transparent);

        if (shouldAskPermissions()) askPermissions(1);

        models = new ArrayList<>();

        if (getIntent().getStringExtra("ownerId") != null)
            ownerId = getIntent().getStringExtra("ownerId");
        else
            ownerId = DisplayMetrics.getOwnerIDFromShared();

        groupAdmin = getIntent().getBooleanExtra("groupAdmin", false);
        groupType = getIntent().getStringExtra("groupType");
        initUI();
        input.requestFocus();
    }

    /**
     * Prefills text and attachments for an edited post, then wires every toolbar button, the
     * settings dialog, the emoji popup and automatic link detection on paste.
     */
    private void initUI() {
        // если передан существующий пост, то добавляем его данные
        // existing post passed: load its data
        if (getIntent().getSerializableExtra("feedCard") != null) {

            // The card is read twice here and again in post(); it must be a NewsFeedUI or the cast
            // throws.
            NewsFeedUI feedUI = (NewsFeedUI) getIntent().getSerializableExtra("feedCard");
            input.setText(feedUI.news.getText());
            // Moves the cursor to the end of the prefilled text.
            input.setSelection(input.getText().length());
            // комментарии выключены, если их нельзя оставить
            // comments are off when the post can't be commented on
            commentsOff = feedUI.news.getCanComment() != 1;

            if (models == null)
                models = new ArrayList<>();
            if (feedUI.news.getAttachments() != null) {
                for (int i = 0; i < feedUI.news.getAttachments().size(); i++) {

                    // A photo becomes "photo<owner>_<id>", e.g. owner -5 and id 7 give
                    // "photo-5_7". Its preview is the last entry in the sizes list, so that list
                    // must not be empty or get(size - 1) throws.
                    if (feedUI.news.getAttachments().get(i).getPhoto() != null) {
                        Photo photoModel = feedUI.news.getAttachments().get(i).getPhoto();
                        AttachmentModel model = new AttachmentModel();
                        model.setAttachment("photo" + photoModel.getOwnerId() + "_" + photoModel.getId());
                        model.setUrl(photoModel.getSizes().get(photoModel.getSizes().size() - 1).getUrl());
                        models.add(model);
                    } else if (feedUI.news.getAttachments().get(i).getVideo() != null) {
                        // Videos use the 800-pixel cover image as their preview.
                        Video videoModel = feedUI.news.getAttachments().get(i).getVideo();
                        AttachmentModel model = new AttachmentModel();
                        model.setAttachment("video" + videoModel.getOwnerId() + "_" + videoModel.getId());
                        model.setUrl(videoModel.getPhoto800());
                        models.add(model);
                    } else if (feedUI.news.getAttachments().get(i).getDoc() != null) {
                        Doc docModel = feedUI.news.getAttachments().get(i).getDoc();
                        AttachmentModel model = new AttachmentModel();
                        model.setAttachment("doc" + docModel.getOwnerId() + "_" + docModel.getId());
                        // Type 3 documents take both a photo preview and a video preview source,
                        // so for them getPreview() and both of its parts must be non-null. Other
                        // documents fall back to an empty preview URL and keep the document URL.
                        if (feedUI.news.getAttachments().get(i).getDoc().getType() == 3) {
                            model.setUrl(docModel.getPreview().getPhoto().getSizes().get(docModel.getPreview().getPhoto().getSizes().size() - 1).getSrc());
                            model.setDocUrl(docModel.getPreview().getVideo().getSrc());
                        } else {
                            if (docModel.getPreview() != null)
                                model.setUrl(docModel.getPreview().getPhoto().getSizes().get(docModel.getPreview().getPhoto().getSizes().size() - 1).getSrc());
                            else
                                model.setUrl("");
                            model.setDocUrl(docModel.getUrl());
                        }
                        // Size and extension are carried for the document tile in the adapter.
                        model.setSize(docModel.getSize());
                        model.setExt(docModel.getExt());
                        models.add(model);
                    } else if (feedUI.news.getAttachments().get(i).getGeo() != null) {
                        Geo geoModel = feedUI.news.getAttachments().get(i).getGeo();
                        // Coordinates are read from any geo attachment, and the place when there is
                        // one. The location row is shown and marked checked only when the place
                        // has a non-empty title.
                        if (geoModel.getPlace() != null)
                            placeId = String.valueOf(geoModel.getPlace().getId());
                        // Coordinates are stored in fields rather than added to models; post()
                        // turns them into lat/long parameters.
                        editPostLat = String.valueOf(geoModel.getCoordinates().getLatitude());
                        editPostLon = String.valueOf(geoModel.getCoordinates().getLongitude());
                        if (geoModel.getPlace() != null && geoModel.getPlace().getTitle() != null
                                && !geoModel.getPlace().getTitle().isEmpty()) {

                            locationChecked = true;
                            ((TextView) findViewById(R.id.location)).setText(geoModel.getPlace().getTitle());
                            findViewById(R.id.location).setVisibility(View.VISIBLE);
                        }
                    } else if (feedUI.news.getAttachments().get(i).getPoll() != null) {
                        // Type "poll" lets a later merge replace this entry instead of adding a
                        // second poll, since polls carry no URL to compare.
                        Poll poll = feedUI.news.getAttachments().get(i).getPoll();
                        AttachmentModel model = new AttachmentModel();
                        model.setType("poll");
                        model.setAttachment("poll" + poll.getOwnerId() + "_" + poll.getId());
                        models.add(model);

                    }
                }
            }
            // The recycler is built here only on the edit path; for a new post it is first built
            // by the first merge.
            initRecyclerView();
        }
        if (DisplayMetrics.isNightMode()) {
            findViewById(R.id.view).setBackgroundColor(getResources().getColor(R.color.night_mode_toolbar_background));
        }
        // A link passed in as the "url" extra is attached straight away as the post's link.
        if (getIntent().getStringExtra("url") != null) {
            addLinkAttach(getIntent().getStringExtra("url"));
        }
        // The friends picker returns a "user" string that onActivityResult appends to the text.
        findViewById(R.id.ic_addpost_user).setOnClickListener(view -> startActivityForResult(new Intent(this, ActivityFriendsAttach.class), RESULT_ATTACH_FRIENDS));

        findViewById(R.id.ic_addpost_photo).setOnClickListener(view -> {
            startActivityForResult(new Intent(this, AttachGalleryActivity.class), RESULT_ATTACH_MEDIA);
        });

        findViewById(R.id.ic_addpost_place).setOnClickListener(view -> {
            placeInit();
        });

        findViewById(R.id.ic_addpost_attach).setOnClickListener(view -> {
            AttachmentDialogFragment fragment = new AttachmentDialogFragment();
            fragment.show(getSupportFragmentManager(), "");
            // The dialog result is either a list of models to merge or a location flag of 1, which
            // starts the place flow instead.
            fragment.getResult((pollId, location) -> {
                if (location != 1) {
                    addModelstoRecyclerAdapter(pollId);
                } else {
                    placeInit();
                }
            });

        });

        // настройки публикации
        // publish settings
        findViewById(R.id.ic_addpost_settings).setOnClickListener(v -> setDialogSetting((privateCheck, time, commOff, date) -> {
                    // The private flag maps to friends_only 1 or 0 and shows or hides the lock
                    // icon.
                    if (privateCheck) {
                        findViewById(R.id.lock).setVisibility(View.VISIBLE);
                        friendsOnly = 1;
                    } else {
                        findViewById(R.id.lock).setVisibility(View.GONE);
                        friendsOnly = 0;
                    }

                    // Minutes are zero-padded, so day 3, month 2, 14:05 reads "Опубликовать 3
                    // марта в 14:05".
                    if (time) {
                        String ms = "";
                        if (date.get(Calendar.MINUTE) < 10)
                            ms = "0" + String.valueOf(date.get(Calendar.MINUTE));
                        else
                            ms = String.valueOf(date.get(Calendar.MINUTE));

                        findViewById(R.id.time_layout).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.text_view_time)).setText("Опубликовать "
                                + date.get(Calendar.DAY_OF_MONTH) + getMonth(date.get(Calendar.MONTH)) + " в "
                                + date.get(Calendar.HOUR_OF_DAY) + ":"
                                + ms);
                    } else {
                        findViewById(R.id.time_layout).setVisibility(View.GONE);

                    }
                    // Calendar milliseconds are cut to whole seconds, e.g. 1,700,000,000,999 ms
                    // gives 1,700,000,000; -1 marks delay off.
                    if (time)
                        unixTime = date.getTimeInMillis() / 1000;
                    else
                        unixTime = -1;
                }));
        // emoji
        ImageView btnEmoji = (ImageView) findViewById(R.id.emoji_btn);
        View rootView = findViewById(R.id.drawer_layout);
        // The popup is attached to the drawer root and types into the post input, with the
        // night-mode flag passed in.
        final EmojiPopup emojiPopup = EmojiPopup.Builder.fromRootView(rootView).build(
                input, DisplayMetrics.isNightMode(), new ArrayList<>());
        // show keyboard or emoji
        btnEmoji.setOnClickListener(v -> {
            // The tint is cleared on every tap. The icon then shows the mode the next tap switches
            // to: the keyboard icon while emoji are shown, the smile icon otherwise.
            btnEmoji.setColorFilter(null);
            if (emojiPopup.isShowing()) {
                emojiPopup.dismiss();
                btnEmoji.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_messages_smile));
            } else {
                emojiPopup.toggle();
                btnEmoji.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_action_keyboard));
                if (DisplayMetrics.isNightMode()) {
                    btnEmoji.setColorFilter(getResources().getColor(R.color.check_sender_text_dark));
                }
            }
        });
        // авто добавление ссылки из текста
        input.addPasteListener(() -> registerSubscription(
                Single.just(1)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(s -> {
                            // observeOn(mainThread) comes before map, so reading the EditText runs
                            // on the main thread; only Single.just is subscribed on the
                            // computation scheduler.
                            String content = input.getText().toString();
                            return checkLinkInText(content);
                        }).subscribe(url -> {
                    // An empty string means no link was found; nothing is attached once the
                    // activity is finishing.
                    if (!isFinishing() && url.length() != 0)
                        addLinkAttach(url);
                }, Timber::e)));
    }

    /**
     * Keeps at most one link attachment: the first model with a link is removed before the new one
     * is merged. With [photo, oldLink], this gives [photo] and then [photo, newLink].
     */
    private void addLinkAttach(String url) {
        ArrayList<AttachmentModel> link = new ArrayList<>();
        AttachmentModel model = new AttachmentModel();
        model.setLink(url);
        link.add(model);

        // заменяем ссылку на новую
        // replace link with new
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).getLink() != null) {
                models.remove(i);
                break;
            }
        }

        addModelstoRecyclerAdapter(link);
    }

    /**
     * With a location set, a dialog offers delete, which clears the place id, coordinates and
     * label, or edit, which reopens the picker; with none set the picker opens at once.
     */
    private void placeInit() {
        if (locationChecked) {
            setDialogLocation(delete -> {
                if (delete) {
                    locationChecked = false;
                    placeId = "";
                    editPostLat = editPostLon = null;
                    ((TextView) findViewById(R.id.location)).setText("");
                    ((TextView) findViewById(R.id.location)).setVisibility(View.GONE);
                } else {
                    setLocationActivity();
                }
            });
        } else {
            setLocationActivity();
        }
    }

    /**
     * Location permission is requested on every call and then checked at once. Because the request
     * is asynchronous, a tap made before any grant only shows the system prompt and does not open
     * the picker.
     */
    private void setLocationActivity() {
        askPermissions(2);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivityForResult(new Intent(NewPostActivity.this, LocationAddActivity.class), RESULT_LOCATION);
    }

    /**
     * recycler хранит данные attach
     */
    private void initRecyclerView() {
        // A new adapter is made over models on every call, so the recycler always shows the
        // current list.
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_new_post);
        recyclerView.setLayoutManager(llm);
        AdapterNewPost adapterNewPost = new AdapterNewPost(models);
        recyclerView.setAdapter(adapterNewPost);
        // The adapter hands back its list, which then replaces models; later merges and post() use
        // that list.
        adapterNewPost.setClickListener(value -> models = value);
        // Removing an item that carries a latitude is treated as removing the location, so the
        // place id and locationChecked are cleared with it.
        adapterNewPost.setOnItemRemoveListener(item -> {
            if (item.getLatitude() != null && !item.getLatitude().isEmpty()) {
                locationChecked = false;
                placeId = "";
            }
        });
        // Uploads start for the whole models list on each rebuild, and results are passed to the
        // new adapter's updateItems.
        new UploadAttaches().uploadAsync(getVkRequests(), models, adapterNewPost::updateItems);
    }

    /**
     * oldId is the owner for a new post; the error retry calls this again with the owner resolved
     * on the first call.
     */
    private void post(String oldId) {
        // The progress dialog is hidden in both request callbacks.
        showProgressDialog(true);
        String userMessage = input.getText().toString();
        StringBuilder attachments = new StringBuilder();
        // Attachments are joined by commas in list order. A link model contributes its link
        // instead of its attachment id; a model with neither (a place) adds nothing. Example:
        // photo1_2 and video3_4 give "photo1_2,video3_4".
        for (int i = 0; i < models.size(); i++) {
            String attachment = models.get(i).getLink() == null ? models.get(i).getAttachment() : models.get(i).getLink();
            if (attachment == null) continue;
            if (attachments.length() > 0) attachments.append(",");
            attachments.append(attachment);
        }

        // publishDate stays null unless a delay was confirmed; both 0 and -1 leave it unset.
        String publishDate = null;
        if (unixTime > 0)
            publishDate = String.valueOf(unixTime);

        // from_group is sent as "1" or the empty string, and signed as 1 or 0.
        String postFromGroup = "";
        if (this.postFromGroup) postFromGroup = "1";

        int signature = 0;
        if (this.signature) signature = 1;

        // Placeholder slots keep the alternating key/value argument list to VKParameters.from the
        // same length when there is no post id or no coordinates.
        String[] postIdString = new String[2];
        postIdString[0] = "";
        postIdString[1] = "";

        String[] geo = new String[4];
        geo[0] = "";
        geo[1] = "";
        geo[2] = "";
        geo[3] = "";
        String ownerID = oldId;
        String method;
        // редактирование поста или создание нового
        // edit post or create a new
        if (getIntent().getSerializableExtra("feedCard") != null) {
            NewsFeedUI item = (NewsFeedUI) getIntent().getSerializableExtra("feedCard");
            // With the "suggests" extra the card is published through wall.post with its post_id;
            // otherwise it is edited through wall.edit.
            if (getIntent().getBooleanExtra("suggests", false))
                method = "wall.post";
            else
                method = "wall.edit";

            // The post id falls back to the card's id when getPostId() is 0; the owner likewise
            // falls back to getSourceId().
            postIdString = new String[]{"post_id", String.valueOf(
                    (item.news.getPostId() != 0 ? item.news.getPostId() : item.news.getId()))};

            if (item.news.getOwnerId() != 0)
                ownerID = String.valueOf(item.news.getOwnerId());
            else
                ownerID = String.valueOf(item.news.getSourceId());

            // Coordinates are sent only on this path, and only when the edited post had a geo
            // attachment.
            if (editPostLon != null)
                geo = new String[]{"lat", editPostLat, "long", editPostLon};
        } else {
            method = "wall.post";
        }

        Timber.d("onError unixTime " + unixTime + " " + DisplayMetrics.getTimeCorrect());
        // offline status  save
        if (SettingsShared.getOnlineMode() == 1
                && publishDate == null
                && postIdString[0].isEmpty()
                && ownerID.equals(SharedHelper.getString("ownerId", ""))) {
            // This applies only with online mode 1, no chosen date, a new post, and the stored
            // owner as owner. The post is then scheduled 55 seconds ahead, e.g. 1,000,000 s now
            // gives publish_date 1,000,055.
            publishDate = String.valueOf(System.currentTimeMillis() / 1000 + 55);
            showToast("Публикация будет опубликована через 55 секунд, чтобы сохранить статус offline");
            Timber.d("onError ut %s", publishDate);
        }


        // close_comments is always sent, as "1" when comments are off and "0" otherwise.
        String[] comments = {"close_comments", "0"};
        if (commentsOff) {
            comments = new String[]{"close_comments", "1"};
        }
        // Copied into an effectively final local so the retry lambda can capture it.
        String finalOwnerID = ownerID;
        VKRequest post = new VKRequest(method, VKParameters.from(
                "message", userMessage,
                postIdString[0], postIdString[1],
                geo[0], geo[1], geo[2], geo[3],
                "attachments", attachments.toString(),
                "publish_date", publishDate,
                "friends_only", friendsOnly,
                "place_id", placeId,
                "owner_id", ownerID,
                "from_group", postFromGroup,
                "signed", signature, comments[0], comments[1]));
        // По ошибке 6 пытаемся заново
        // On error 6 we try again
        post.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                // Success returns Variables.NEW_POST_RESULT to the caller and closes the screen.
                hideProgressDialog();
                setResult(Variables.NEW_POST_RESULT);
                finish();
            }

            @Override
            public void onError(VKError error) {
                Timber.d("onError " + error.toString());
                // Once the screen is closing, nothing is retried or reset.
                if (isFinishing()) return;

                // An error whose text contains "code: 6" repeats the whole send after 1000 ms with
                // the send button still locked; any other error unlocks it.
                if (error.toString().contains("code: 6")) {
                    new Handler().postDelayed(() -> post(finalOwnerID), 1000);
                } else {
                    sendButtonCLickable = true;
                }
                hideProgressDialog();
                super.onError(error);
            }
        });

        // The request is registered through the same registerSubscription call as the paste
        // subscription.
        registerSubscription(post);
    }

    // send
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Id 100022 is the send item added in onCreateOptionsMenu; the flag stops repeated taps
        // from sending twice.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case 100022:
                if (sendButtonCLickable) {
                    post(ownerId);
                    sendButtonCLickable = false;
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The id added here must match the send case in onOptionsItemSelected.
        menu.add(0, 100022, 0, "");
        menu.getItem(menu.size() - 1).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.getItem(menu.size() - 1).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_header_done));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results without an intent are ignored, and the switch is keyed on the result code, so
        // each launched screen must return the matching code.
        if (intent != null) {
            Bundle extras = intent.getExtras();
            switch (resultCode) {
                case RESULT_ATTACH_FRIENDS:
                    input.setText(input.getText().toString() + extras.getString("user"));
                    input.setSelection(input.getText().length());
                    break;
                case RESULT_ATTACH_MEDIA:
                    // Media arrives either as a serialized "model" list or, when that is missing
                    // or fails, through the static AttachIntentFile list. That list is then reset
                    // so a later result cannot add the same items again.
                    ArrayList<AttachmentModel> data = null;
                    try {
                        data = (ArrayList<AttachmentModel>) extras.getSerializable("model");
                    } catch (Exception ignored) {
                    }
                    if (data == null) {
                        data = AttachIntentFile.getAttachmentModels();
                    }
                    AttachIntentFile.setAttachmentModels(new ArrayList<>());
                    addModelstoRecyclerAdapter(data);
                    break;
                case RESULT_LOCATION:
                    // The location picker returns the place id and a model list for the location
                    // item, which is merged like any other attachment.
                    placeId = extras.getString(LOCATION_ID);
                    addModelstoRecyclerAdapter((ArrayList<AttachmentModel>) extras.getSerializable("model"));
                    break;
                // A poll from the poll screen is stored with type "poll", so merging it replaces
                // any poll already attached.
                case Variables.POLL_RESULT:
                    ArrayList<AttachmentModel> pollId = new ArrayList<>();
                    AttachmentModel model = new AttachmentModel();
                    model.setType("poll");
                    model.setAttachment(intent.getStringExtra("poll"));
                    pollId.add(model);
                    addModelstoRecyclerAdapter(pollId);
                    break;
                case Variables.UPLOAD_VIEWER_RESULT:
                    IntentAttachmentsModel intentAttachmentsModel = (IntentAttachmentsModel) intent.getSerializableExtra("upload_viewer_images");
                    ArrayList<AttachmentModel> viewerData = null;
                    if (intentAttachmentsModel != null)
                        viewerData = intentAttachmentsModel.getAttachmentModels();
                    // Viewer images are merged directly only when "upload" is set and a list came
                    // back; otherwise the attach dialog is reopened with that data for further
                    // choice.
                    if (intent.getBooleanExtra("upload", false) && viewerData != null) {
                        addModelstoRecyclerAdapter(viewerData);
                    } else {
                        AttachmentDialogFragment fragment = new AttachmentDialogFragment();
                        fragment.show(getSupportFragmentManager(), "");
                        fragment.setData(viewerData);
                        fragment.getResult((resultModels, location) -> {
                            if (location != 1) {
                                addModelstoRecyclerAdapter(resultModels);
                            } else {
                                placeInit();
                            }
                        });
                    }
                    break;
            }
        }
        // The base class always gets the result, whether or not it was handled here.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Merges incoming models into models; data must not be null. An empty list is simply copied.
     * Otherwise each incoming item is compared with the existing ones in order: when both have
     * URLs, an equal URL drops it as a duplicate. When either URL is missing, an equal non-null
     * type replaces that entry. An item that matches nothing is appended once the last entry is
     * reached. Example: [A:u1, B:u2] with [C:u2, D:u3] gives [A:u1, B:u2, D:u3].
     */
    private void addModelstoRecyclerAdapter(ArrayList<AttachmentModel> data) {
        if (models.size() == 0) {
            models = new ArrayList<>(data);
        } else {
            for (int i = 0; i < data.size(); i++) {
                for (int y = 0; y < models.size(); y++) {
                    if (data.get(i).getUrl() != null && models.get(y).getUrl() != null) {
                        if (models.get(y).getUrl().equals(data.get(i).getUrl())) {
                            break;
                        } else if (y == models.size() - 1) {
                            models.add(data.get(i));
                            break;
                        }
                    } else {
                        if (data.get(i).getType() != null && models.get(y).getType() != null
                                && models.get(y).getType().equals(data.get(i).getType())) {
                            models.set(y, data.get(i));
                            break;
                        } else if (y == models.size() - 1) {
                            models.add(data.get(i));
                            break;
                        }
                    }
                }
            }
        }
        // Every merge rebuilds the recycler, which also restarts the upload pass.
        initRecyclerView();
    }

    /**
     * Reuses a generic alert layout: its two repost buttons become edit (false) and delete (true),
     * and its OK and cancel buttons are hidden.
     */
    private void setDialogLocation(ChangeLocationListener listener) {
        View alertView = LayoutInflater.from(this).inflate(R.layout.alert_dialog_view, null);
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setView(alertView);
        adb.setCancelable(true);
        AlertDialog alert = adb.create();
        alert.show();

        ((TextView) alertView.findViewById(R.id.title_alert)).setText("Место");
        TextView normal = (TextView) alertView.findViewById(R.id.button_repost_in_wall);
        TextView delete = (TextView) alertView.findViewById(R.id.button_repost_in_message);
        alertView.findViewById(R.id.button_cancel_alert).setVisibility(View.GONE);
        alertView.findViewById(R.id.button_ok_alert).setVisibility(View.GONE);
        normal.setText("Редактировать");
        normal.setOnClickListener(v -> {
            listener.onChange(false);
            alert.cancel();
        });
        delete.setText("Удалить");
        delete.setOnClickListener(v -> {
            listener.onChange(true);
            alert.cancel();
        });
        alert.show();
    }

    /**
     * Option rows update their fields as soon as they are tapped, so cancelling keeps those
     * changes. The friends-only, delay and date choice reach the caller only through OK.
     */
    private void setDialogSetting(DialogResult dialogResult) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = getLayoutInflater().inflate(R.layout.dialog_new_post_setting, null);
        builder.setView(v);
        AlertDialog alertDialog = builder.create();

        View dateLayout = v.findViewById(R.id.layout_date_time);
        // The expanded height of the date row, 50 dp, converted to pixels.
        int dpHeight = new PxToDp().dpToPx(this, 50);

        CheckBox friendsOnly = (CheckBox) v.findViewById(R.id.checkbox_friends_only);
        TextView date = (TextView) v.findViewById(R.id.date);
        TextView time = (TextView) v.findViewById(R.id.time);
        View layoutDate = v.findViewById(R.id.layout_date);
        View layoutTime = v.findViewById(R.id.layout_time);
        ImageView arrowDate = (ImageView) v.findViewById(R.id.arrow_date);
        ImageView arrowTime = (ImageView) v.findViewById(R.id.arrow_time);
        TextView cancel = (TextView) v.findViewById(R.id.cancel);
        TextView ok = (TextView) v.findViewById(R.id.ok);
        View layoutFriendsOnly = v.findViewById(R.id.layout_friends_only);
        CheckBox delayedPost = (CheckBox) v.findViewById(R.id.checkbox_letter_post);
        View layoutLetterPost = v.findViewById(R.id.layout_letter_post);
        CheckBox checkboxCommentsOff = (CheckBox) v.findViewById(R.id.checkbox_comments_off);
        View commentsOff = v.findViewById(R.id.layout_comments_off);
        // check if admin grom wall
        // проверка если админ со стены группы
        if (groupAdmin) {
            // For admins, the comments-off row shows on a page or when posting from the group, and
            // is hidden otherwise; see isShowCheckBoxCommentsOff.
            v.findViewById(R.id.layout_comments_off).setVisibility(isShowCheckBoxCommentsOff() ? View.GONE : View.VISIBLE);

            // если это паблик то включаем только сигнатуры
            // if this is public then turn only signatures
            if (groupType != null && groupType.equals("page")) {
                v.findViewById(R.id.signature).setVisibility(View.VISIBLE);
            } else {
                v.findViewById(R.id.post_from_group).setVisibility(View.VISIBLE);
                v.findViewById(R.id.signature).setVisibility(postFromGroup ? View.VISIBLE : View.GONE);
            }
            // Friends-only does not apply to group admins' posts, so the row is hidden.
            v.findViewById(R.id.layout_friends_only).setVisibility(View.GONE);
            CheckBox checkbox = (CheckBox) v.findViewById(R.id.checkbox_post_from_group);
            checkbox.setChecked(postFromGroup);
            // Toggling from-group also refreshes the signature and comments-off rows, which depend
            // on it.
            v.findViewById(R.id.post_from_group).setOnClickListener(v1 -> {
                checkbox.setChecked(!checkbox.isChecked());
                postFromGroup = checkbox.isChecked();
                v.findViewById(R.id.signature).setVisibility(checkbox.isChecked() ? View.VISIBLE : View.GONE);
                v.findViewById(R.id.layout_comments_off).setVisibility(isShowCheckBoxCommentsOff() ? View.GONE : View.VISIBLE);
            });
            CheckBox sign = (CheckBox) v.findViewById(R.id.checkbox_signature);
            sign.setChecked(signature);
            v.findViewById(R.id.signature).setOnClickListener(v1 -> {
                sign.setChecked(!sign.isChecked());
                signature = sign.isChecked();
            });
        }
        // если это предложенный пост
        // if the post is suggested
        if (getIntent().getBooleanExtra("suggests", false)) {
            // A suggested post hides friends-only and always offers the signature row.
            v.findViewById(R.id.layout_friends_only).setVisibility(View.GONE);
            v.findViewById(R.id.signature).setVisibility(View.VISIBLE);
            CheckBox sign = (CheckBox) v.findViewById(R.id.checkbox_signature);
            sign.setChecked(signature);
            v.findViewById(R.id.signature).setOnClickListener(v1 -> {
                sign.setChecked(!sign.isChecked());
                signature = sign.isChecked();
            });
        }
        if (DisplayMetrics.isNightMode()) {
            v.findViewById(R.id.main).setBackgroundColor(getResources().getColor(R.color.night_mode_toolbar_background));
            date.setTextColor(getResources().getColor(R.color.night_mode_blue_text));
            time.setTextColor(getResources().getColor(R.color.night_mode_blue_text));
            arrowDate.setColorFilter(getResources().getColor(R.color.night_mode_blue_text));
            arrowTime.setColorFilter(getResources().getColor(R.color.night_mode_blue_text));
        }
        ok.setOnClickListener(view -> {
            // The shared calendar c is passed as the date, so the caller reads whatever the
            // pickers last set.
            dialogResult.onResult(friendsOnly.isChecked(), delayedPost.isChecked(), checkboxCommentsOff.isChecked(), c);
            alertDialog.cancel();
        });
        cancel.setOnClickListener(view -> alertDialog.cancel());
        // Checkboxes start from the values kept on the activity, so reopening the dialog shows the
        // previous choices.
        friendsOnly.setChecked(privateChecked);
        delayedPost.setChecked(timeChecked);
        checkboxCommentsOff.setChecked(this.commentsOff);
        // A delayed post that was already checked starts with the date row at 50 dp.
        // Toggling animates the date row between 0 and 50 dp.
        if (delayedPost.isChecked()) {
            dateLayout.getLayoutParams().height = dpHeight;
        }
        // Rows toggle their checkboxes and store the new state at once.
        layoutFriendsOnly.setOnClickListener(integer -> {
            friendsOnly.setChecked(!friendsOnly.isChecked());
            privateChecked = friendsOnly.isChecked();
        });
        layoutLetterPost.setOnClickListener(integer -> {
            delayedPost.setChecked(!delayedPost.isChecked());
            timeChecked = delayedPost.isChecked();
            int height = 0;
            if (delayedPost.isChecked())
                height = dpHeight;
            // The date row opens to 50 dp when delay is checked and closes to 0 when it is not.
            changeHeightAnimate(dateLayout, height);
        });
        commentsOff.setOnClickListener(view -> {
            checkboxCommentsOff.setChecked(!checkboxCommentsOff.isChecked());
            this.commentsOff = checkboxCommentsOff.isChecked();
        });
        // Only the first opening says today; later ones show the stored day and month, e.g. 3 and
        // 2 give "3 марта".
        if (!noFirst) {
            date.setText("Сегодня  ");
            noFirst = true;
        } else {
            date.setText(day + getMonth(month) + "  ");
        }
        // Minutes are zero-padded, so 9:05 shows as "9:05" rather than "9:5".
        String m = "";
        if (minute < 10)
            m = "0" + String.valueOf(minute);
        else
            m = String.valueOf(minute);
        time.setText(hour + ":" + m + "  ");
        // The 24-hour picker starts from the stored time and writes the choice back into the
        // fields and into c.
        layoutTime.setOnClickListener(view -> new TimePickerDialog(NewPostActivity.this, R.style.DialogTheme, (view1, hourOfDay, minuteOfHour) -> {
            time.setText(hourOfDay + ":" + (minuteOfHour < 10 ? "0" + String.valueOf(minuteOfHour) : String.valueOf(minuteOfHour)) + "  ");
            hour = hourOfDay;
            minute = minuteOfHour;
            c.set(year, month, day, hour, minute);
        }, hour, minute, true).show());
        layoutDate.setOnClickListener(view -> {
            // The lambda's year parameter shadows the field, hence this.year when storing it.
            new DatePickerDialog(NewPostActivity.this, R.style.DialogTheme, (view1, year, monthOfYear, dayOfMonth) -> {
                date.setText(dayOfMonth + getMonth(monthOfYear) + "  ");
                this.year = year;
                month = monthOfYear;
                day = dayOfMonth;
                c.set(this.year, month, day, hour, minute);
            }, year, month, day).show();
        });
        builder.setCancelable(true);
        // формируем дату и время по умолчанию
        c.set(year, month, day, hour, minute);
        // c has been reset to the stored date and time just before the dialog appears, so OK
        // without touching a picker still passes a defined date.
        alertDialog.show();
    }

    /**
     * && binds tighter than ||, so this is admin and (no type, or not a page and not posting from
     * the group). For example, an admin of type "group" not posting from the group gives true,
     * which hides the comments-off row.
     */
    private boolean isShowCheckBoxCommentsOff() {
        return groupAdmin && (groupType == null || !groupType.equals("page") && !postFromGroup);
    }

    /**
     * Finds the last dot that has a letter or digit on both sides and returns the word around it.
     * The word starts after the last space or newline before the dot. It ends at the first space
     * after the dot, or at an earlier newline when a space also follows; with no space it runs to
     * the end. Otherwise it retries on the text before that dot and returns "" when no dot is left
     * at index 1 or later. Example: "see vk.com/abc now" gives "vk.com/abc".
     */
    private String checkLinkInText(String content) {
        int pointPosition = content.lastIndexOf(".");

        if (pointPosition < 1)
            return "";

        // A trailing dot is dropped and the search goes on, so "abc." gives "".
        if (pointPosition == content.length() - 1) {
            return checkLinkInText(content.substring(0, pointPosition));
        } else {
            if (!(content.substring(pointPosition - 1, pointPosition).equals(" "))
                    && !(content.substring(pointPosition - 1, pointPosition).equals("\n"))) {
                if (checkSymbols(content.substring(pointPosition - 1, pointPosition))) {
                    // The dot is not the last character here, so index pointPosition + 2 is within
                    // the string.
                    if ((!(content.substring(pointPosition + 1, pointPosition + 2).equals(" ")))
                            && !(content.substring(pointPosition + 1, pointPosition + 2).equals("\n"))) {
                        if (checkSymbols(content.substring(pointPosition + 1, pointPosition + 2))) {
                            int endPosition;
                            // startPosition is the index just after whichever comes later before
                            // the dot, the last space or the last newline, or 0 when there is
                            // neither.
                            int startPosition = content.substring(0, pointPosition).lastIndexOf(" ");
                            if (content.substring(0, pointPosition).lastIndexOf("\n")
                                    > content.substring(0, pointPosition).lastIndexOf(" ")) {
                                startPosition = content.substring(0, pointPosition).lastIndexOf("\n");
                            }
                            if (startPosition < 0)
                                startPosition = 0;
                            else
                                startPosition++;

                            endPosition = content.substring(pointPosition).indexOf(" ");

                            if (content.substring(pointPosition).indexOf("\n") > 0
                                    && content.substring(pointPosition).indexOf("\n")
                                    < content.substring(pointPosition).indexOf(" ")) {
                                endPosition = content.substring(pointPosition).indexOf("\n");
                            }

                            if (endPosition <= 0)
                                endPosition = content.length();
                            else {
                                endPosition += pointPosition;
                            }
                            return content.substring(startPosition, endPosition);
                        } else {
                            return checkLinkInText(content.substring(0, pointPosition));
                        }
                    } else {
                        return checkLinkInText(content.substring(0, pointPosition));
                    }

                } else {
                    return checkLinkInText(content.substring(0, pointPosition));
                }
            } else {
                return checkLinkInText(content.substring(0, pointPosition));
            }
        }
    }

    /**
     * True when the text contains only Latin or Cyrillic letters and digits; an empty string also
     * returns true. It is called with one character at a time.
     */
    private boolean checkSymbols(String link) {
        link = link.replaceAll("[АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯабвгдеёжзийклмнопрстуфхцчшщъыьэюяABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789]", "");
        return (link.length() == 0);
    }

    private void changeHeightAnimate(View view, int newHeight) {
        // Starts a 75 ms ResizeWidthAnimation built from the view's current width and the target
        // height.
        ResizeWidthAnimation anim = new ResizeWidthAnimation(view, view.getWidth(), newHeight);
        anim.setDuration(75);
        view.startAnimation(anim);
    }

    /**
     * letterPost is the delay checkbox; date is the activity's shared calendar, not a copy.
     */
    interface DialogResult {
        void onResult(boolean friendsOnly, boolean letterPost, boolean commentsOff, Calendar date);
    }

    /**
     * delete is true for the delete choice and false for edit.
     */
    private interface ChangeLocationListener {
        void onChange(boolean delete);
    }

    /**
     * Maps a 0-based Calendar month to a Russian genitive month name with a leading space, e.g. 2
     * gives " марта". Any value other than 0 to 10 yields December's name.
     */
    private String getMonth(int i) {
        switch (i) {
            case 0:
                return " января";
            case 1:
                return " февраля";
            case 2:
                return " марта";
            case 3:
                return " апреля";
            case 4:
                return " мая";
            case 5:
                return " июня";
            case 6:
                return " июля";
            case 7:
                return " августа";
            case 8:
                return " сентября";
            case 9:
                return " октября";
            case 10:
                return " ноября";
            default:
                return " декабря";
        }
    }
}
