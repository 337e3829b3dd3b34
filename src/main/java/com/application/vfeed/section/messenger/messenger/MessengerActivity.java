/*
 * Runs the screen for one conversation. getInstance packs the peer and header data into intent
 * extras. onCreate defers init, which builds the reversed message list, the input and send
 * controls and a MessengerPresenter; onPostResume then attaches the presenter and picks how to
 * load. The presenter calls back into public methods such as showMessages, addMessages,
 * addLongPollMessages and setUserOnlineStatus. Shared fields carry state between these paths:
 * attaches and editedMessageId feed sending, unread_count and lastVisibleInputMessageId track
 * reading, and loadDown with the presenter's start id gates paging. The send button switches
 * between tap-to-send and hold-to-record as text and attachments change.
 */
package com.application.vfeed.section.messenger.messenger;

import static com.innahema.collections.query.queriables.Queryable.from;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.repo.model.uimodel.Attachment;
import com.application.repo.model.uimodel.Message;
import com.application.repo.model.uimodel.Profile;
import com.application.repo.model.uimodel.stickerpacks.StickerPack;
import com.application.vfeed.R;
import com.application.vfeed.activity.MainActivity;
import com.application.vfeed.activity.SlideMenuActivity;
import com.application.vfeed.newProject.ui.messenger.conversations.adapter.ConversationModel;
import com.application.vfeed.newProject.ui.utils.DiffUtilCallback;
import com.application.vfeed.newProject.ui.utils.ImageLoader;
import com.application.vfeed.post.AttachIntentFile;
import com.application.vfeed.post.AttachmentDialogFragment;
import com.application.vfeed.post.AttachmentModel;
import com.application.vfeed.post.adapters.AdapterNewPost;
import com.application.vfeed.post.location.LocationAddActivity;
import com.application.vfeed.post.upoad_viewer_editer.viewer.IntentAttachmentsModel;
import com.application.vfeed.post.util.DurationChange;
import com.application.vfeed.post.util.UploadAttaches;
import com.application.vfeed.section.messenger.BotTextHelper;
import com.application.vfeed.section.messenger.GetPushSettings;
import com.application.vfeed.section.messenger.attachments.AttachmentsDialogActivity;
import com.application.vfeed.section.messenger.dialogsList.FvdFlag;
import com.application.vfeed.section.messenger.messenger.adapter.MessageModel;
import com.application.vfeed.section.messenger.messenger.adapter.MessengerAdapter;
import com.application.vfeed.section.messenger.messenger.util.CustomMediaPLayer;
import com.application.vfeed.section.messenger.messenger.util.CustomRecordAudio;
import com.application.vfeed.section.messenger.messenger.util.MessengerDialogOpenId;
import com.application.vfeed.section.messenger.messenger.util.VoiceLayouts;
import com.application.vfeed.section.settings.SettingsOnlineActivity;
import com.application.vfeed.section.settings.SettingsShared;
import com.application.vfeed.utils.AnimationFab;
import com.application.vfeed.utils.CheckBigNumbers;
import com.application.vfeed.utils.ClickUser;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.EndOfWords;
import com.application.vfeed.utils.EndlessRecyclerViewScrollListener;
import com.application.vfeed.utils.GetDataFromVK;
import com.application.vfeed.utils.OnlineCheck;
import com.application.vfeed.utils.PxToDp;
import com.application.vfeed.utils.ResizeWidthAnimation;
import com.application.vfeed.utils.SharedHelper;
import com.application.vfeed.utils.TimeFormatter;
import com.application.vfeed.utils.Variables;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiEditTextInterface;
import com.vanniktech.emoji.EmojiPopup;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

import timber.log.Timber;

public class MessengerActivity extends SlideMenuActivity {
    /**
     * Item ids for the options menu built in createMenu and dispatched in onOptionsItemSelected.
     * Each only needs to differ from the others and from android.R.id.home.
     */
    private static final int COMEBACK_CHAT = 1017;
    private static final int LEAVE_CHAT = 1014;
    private static final int CLEAR_HISTORY = 1013;
    private static final int HIDE_NOTIFICATIONS = 1012;
    private static final int SHOW_ATTACHES = 1011;
    private static final int MARK_AS_READ = 1010;
    private static final int SETTINGS = 1009;
    private static final int SHOW_NOTIFICATIONS = 1015;
    private static final int BLOCKED_MESSAGES = 1018;
    private static final int UNBLOCKED_MESSAGES = 1019;
    private static final int COPY_LINK = 1016;
    /**
     * Views bound by ButterKnife.bind in onCreate. They are null until that call, so nothing that
     * touches them may run earlier.
     */
    @BindView(R.id.noOrdersText)
    TextView noDataTextView;
    @BindView(R.id.down_button_layout)
    View downButtonLayout;
    @BindView(R.id.button_messenger_down_scroll)
    View button_messenger_down_scroll;
    @BindView(R.id.ic_messages_scroll_down_arrow)
    ImageView ic_messages_scroll_down_arrow;
    @BindView(R.id.unread_counter)
    TextView unread_counter;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.pin_message_layout)
    View pinMessageLayout;
    @BindView(R.id.pin_message_remove)
    View pinMessageRemove;
    @BindView(R.id.pin_message_body)
    TextView pinMessageBody;
    @BindView(R.id.read_message_icon)
    ImageView readMessageIcon;
    @BindView(R.id.read_message_layout)
    View readMessageLayout;
    @BindView(R.id.bubble)
    TextView bubble;
    @BindView(R.id.separator)
    View separator;
    @BindView(R.id.edit_message_layout)
    View editMessageLayout;
    @BindView(R.id.edit_message_close)
    View editMessageClose;
    @BindView(R.id.edit_message_body)
    TextView editMessageBody;
    AlertDialog alert;
    private MessengerAdapter adapter;
    MessengerPresenter presenter;
    /**
     * Message id the list was opened at or should resume from. init copies it from the extras,
     * turning null into an empty string. addMessages, setPinnedMessage and the pinned-banner tap
     * overwrite it.
     */
    private String startMessageId;
    /**
     * Last chat state passed to setChatState. createMenu offers returning to the chat only when it
     * equals "left".
     */
    private String chatState;
    private AnimationFab animationFab;
    private LinearLayoutManager layoutManager;
    /**
     * Set while a load of newer messages started by addItemsDown is pending, so scroll events do
     * not start another. It is cleared when addMessages receives a downward page or when the
     * presenter calls setLoadResultError.
     */
    private boolean loadDown;
    /**
     * Dialog peer taken from the "peerId" extra. Values above 2000000000 are handled as group
     * chats throughout, with the chat id found by subtracting 2000000000. Other values, including
     * negated group ids, take the dialog path.
     */
    private Integer peerId;
    private ActionBar actionBar;
    private View actionBarView;
    /**
     * Id of the message being edited, or -1 when composing a new one. sendClick passes it to
     * presenter.sendNewMessage, and clearAttachesRecyclerView resets it.
     */
    private int editedMessageId = -1;
    /**
     * Built lazily on the first emoji button tap, after sticker packs have been read, and reused
     * on later taps.
     */
    private EmojiPopup emojiPopup = null;
    private CustomRecordAudio customRecordAudio = null;
    private RoundedImageView voiceRecordView;
    private RoundedImageView voiceRecordViewSound;
    private RelativeLayout layoutSound;
    private LinearLayout voiceRecCancelText;
    private LinearLayout voiceRecordDurationLayot;
    private LinearLayout voiceRecordPlayLayout;
    private TextView durationRecordTV;
    TextView voiceRecordDuration;
    /**
     * Last full list passed to showMessages. setUserOnlineStatus searches it for a sender's name
     * when a chat member is typing.
     */
    private ArrayList<MessageModel> messengerModelsInfo;
    ArrayList<RoundedImageView> roundedImageViews;
    private ImageView sendButton;
    private ImageView cancelVoiceRecordImage;
    private float displayWidth = DisplayMetrics.getWidth();
    /**
     * Adapter position that was first visible on the previous counted scroll step. The messages
     * between it and the new first visible position are the ones subtracted from unread_count.
     */
    private int lastSavedVisiblePosition;
    /**
     * Id of the incoming message nearest the bottom of the visible area, or -1 before any counted
     * scroll. The read button uses it in mode 2, and onPause hands it to presenter.detachView.
     */
    private int lastVisibleInputMessageId = -1;
    private BotTextHelper botTextHelper;
    /**
     * Result code, not request code, that onActivityResult matches for attachments picked from
     * media.
     */
    private final int RESULT_ATTACH_MEDIA = 111;
    /**
     * Attachments queued for the next message and shown above the input. Reply markers, locations
     * and an edited message's own attachments all live here. Several methods replace the list
     * instead of mutating it, so always read the field rather than keeping a reference.
     */
    private ArrayList<AttachmentModel> attaches = new ArrayList<>();
    private AdapterNewPost adapterAttach;
    /**
     * Lets the async upload callback in initRecyclerViewAttach refresh the attachment strip.
     * sendClick clears it when a send starts, so upload results do not redraw the emptied list.
     * initRecyclerViewAttach sets it again whenever attachments are present.
     */
    private boolean isNeedModelsUpdate = true;
    private Disposable timerDuration;
    private Disposable timerVoiceRecordLogo;
    private Disposable timerWriteText;
    private AlertDialog speechToTextAlert;
    private AlertDialog.Builder speechToTextDialogBuilder;
    private TextView speechToTextTextView;
    private View speechToTextProgressBar;
    /**
     * Seconds recorded so far in the current voice message. The duration timer adds one per tick
     * and release resets it to 0.
     */
    private int durationVoiceRecord;
    /**
     * Uploaded voice record waiting in preview. The upload callback sets it, the send button sends
     * it, and both send and discard clear it.
     */
    private com.application.vfeed.section.messenger.messenger.model.AttachmentModel voiceRecAttach;
    private Menu menu;
    /**
     * False once setCanWrite(false) has run. sendClick and sendTouch then return without
     * installing listeners, so later text changes cannot re-arm sending.
     */
    private boolean canWrite = true;
    /**
     * Count shown on the scroll-down badge. It starts as the UNREAD_COUNT extra minus 3, so an
     * extra of 10 gives 7 and a missing extra gives -3. It grows as incoming messages arrive off
     * screen and shrinks as they are scrolled into view.
     */
    private int unread_count;
    private static final String UNREAD_COUNT = "UNREAD_COUNT";
    /**
     * Created on first use by textToSpeech and shut down in onDestroy. ttsEnabled becomes true
     * only after its init callback reports success.
     */
    private TextToSpeech textToSpeech;
    boolean ttsEnabled;

    /**
     * Builds the intent that opens a conversation, flattening display data into extras so the
     * header can be drawn before any request returns. Exactly one of three sources fills peerId,
     * title and photo: a user profile, a chat with settings, or a group, whose id is negated
     * (group 15 gives peer -15). If none matches, peerId is absent and reads back as 0. The start
     * message for the first load is chosen after that.
     */
    public static Intent getInstance(Context context, AttachmentModel attachmentModel, String message, ConversationModel conversationModel, boolean simpleMessage, int readMessageId) {
        Intent intent = new Intent(context, MessengerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("attachmentModel", attachmentModel);
        if (message != null)
            bundle.putString("actionTextSend", message);
        // Profile branch. online, onlineMobile and sex are stored as text, and setActionBar later
        // compares them against strings such as "1". lastSeen is written only when the profile has
        // one.
        if (conversationModel.conversationUI.profile != null) {
            bundle.putInt("peerId", conversationModel.conversationUI.profile.getId());
            bundle.putString("online", String.valueOf(conversationModel.conversationUI.profile.getOnline()));
            bundle.putString("onlineMobile", String.valueOf(conversationModel.conversationUI.profile.getOnline_mobile()));
            bundle.putString("userPhoto", conversationModel.conversationUI.profile.getPhoto100());
            if (conversationModel.conversationUI.profile.getLastSeen() != null)
                bundle.putLong("lastSeen", conversationModel.conversationUI.profile.getLastSeen().getTime());
            bundle.putString("sex", String.valueOf(conversationModel.conversationUI.profile.getSex()));
            bundle.putString("title", conversationModel.conversationUI.profile.getFirstName() + " " + conversationModel.conversationUI.profile.getLastName());
        } else if (conversationModel.conversationUI.conversation != null && conversationModel.conversationUI.conversation.getChatSettings() != null) {
            bundle.putInt("peerId", conversationModel.conversationUI.conversation.getPeer().getId());
            bundle.putString("chatUsersCount", String.valueOf(conversationModel.conversationUI.conversation.getChatSettings().getMembersCount()));
            if (conversationModel.conversationUI.conversation.getChatSettings().getPhoto() != null)
                bundle.putString("userPhoto", conversationModel.conversationUI.conversation.getChatSettings().getPhoto().getPhoto_100());
            // chatPhotos may be written here and again below. The second write happens only for a
            // non-empty list, so an empty list stored here survives and setActionBar then shows no
            // chat image.
            List<String> chatPhotoList = conversationModel.conversationUI.conversation.getChatSettings().getChatPhotoList();
            if (chatPhotoList != null)
                bundle.putStringArrayList("chatPhotos", new ArrayList<>(chatPhotoList));
            bundle.putString("title", conversationModel.conversationUI.conversation.getChatSettings().getTitle());
        } else if (conversationModel.conversationUI.group != null) {
            bundle.putString("title", conversationModel.conversationUI.group.getName());
            bundle.putString("userPhoto", conversationModel.conversationUI.group.getPhoto100());
            bundle.putInt("peerId", (conversationModel.conversationUI.group.getId()) * (-1));
        }
        // Re-adds chat photos for any conversation with a non-empty photo list, including when the
        // profile branch was taken above.
        if (conversationModel.conversationUI.conversation != null
                && conversationModel.conversationUI.conversation.getChatSettings() != null
                && conversationModel.conversationUI.conversation.getChatSettings().getChatPhotoList() != null
                && !conversationModel.conversationUI.conversation.getChatSettings().getChatPhotoList().isEmpty()) {
            bundle.putStringArrayList("chatPhotos", new ArrayList<>(conversationModel.conversationUI.conversation.getChatSettings().getChatPhotoList()));
        }
        // A non-simple open starts at the last message. Otherwise, when the read markers differ,
        // the start is readMessageId if it lies past inRead and the dialog's read mode is not 0;
        // else it is inRead, stored with the unread count. Example: inRead 100, outRead 105,
        // readMessageId 103 and mode 1 give start 103, while readMessageId 90 gives start 100.
        // Equal markers store no start id.
        if (!simpleMessage && conversationModel.conversationUI.lastMessage != null)
            bundle.putString("startMessageId", String.valueOf(conversationModel.conversationUI.lastMessage.getId()));
        else if (conversationModel.conversationUI.conversation != null
                && conversationModel.conversationUI.conversation.getInRead() != conversationModel.conversationUI.conversation.getOutRead()) {
            if (readMessageId > conversationModel.conversationUI.conversation.getInRead()
                    && isMarkAsRead(bundle.getInt("peerId")) != 0) {
                bundle.putString("startMessageId", String.valueOf(readMessageId));
                if (readMessageId == conversationModel.conversationUI.conversation.getInRead())
                    bundle.putInt(UNREAD_COUNT, conversationModel.conversationUI.conversation.getUnread_count());
            } else {
                bundle.putString("startMessageId", String.valueOf(conversationModel.conversationUI.conversation.getInRead()));
                bundle.putInt(UNREAD_COUNT, conversationModel.conversationUI.conversation.getUnread_count());
            }
        }
        bundle.putBoolean("simpleMessage", simpleMessage);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Running out of memory while the base class sets up restarts the app from its launch
        // intent with CLEAR_TOP and returns. This screen is then left without a layout, so nothing
        // below runs in that case.
        try {
            super.onCreate(savedInstanceState);
        } catch (OutOfMemoryError e) {
            Timber.e(e);
            Intent i = DisplayMetrics.getContext().getPackageManager().getLaunchIntentForPackage(DisplayMetrics.getContext().getPackageName());
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            DisplayMetrics.getContext().startActivity(i);
            return;
        }

        setContentView(R.layout.activity_messenger);
        ButterKnife.bind(this);
        // Night mode swaps backgrounds, text colours and the scroll button drawable after
        // inflation. Every view touched here must exist in activity_messenger.
        if (DisplayMetrics.isNightMode()) {
            recyclerView.setBackground(null);
            separator.setBackground(null);
            editMessageLayout.setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_input));
            findViewById(R.id.input_layout).setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_input));
            ((EmojiEditText) findViewById(R.id.et_set_message)).setTextColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_white_text));
            ((EmojiEditText) findViewById(R.id.et_set_message)).setHintTextColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.comment_sender_text_hint));
            findViewById(R.id.recycler_new_post).setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_input));
            button_messenger_down_scroll.setBackground(getResources().getDrawable(R.drawable.button_messenger_down_scroll_night));
            ic_messages_scroll_down_arrow.setColorFilter(getResources().getColor(R.color.night_mode_white_text));
        }

        initSlideMenu(R.color.transparent, R.color.transparent);
        //используем для создания presenter.activity
        downButtonLayout.post(() -> {
            init(); //создаем чат
        });
        // The hint reappears on each open until one of its buttons is pressed. Closing it by
        // touching outside leaves the flag unset.
        if (!SharedHelper.getBoolean("not_firs_start_messenger", false))
            showFirstStartDialog();
    }

    /**
     * Stores a new chat state and rebuilds the menu from the local store. The update runs only
     * when the reference differs and either one side is null or the new state is not the text of
     * peerId. An identical reference is ignored.
     */
    public void setChatState(String chatState) {
        if (this.chatState != chatState && (chatState == null || this.chatState == null || !chatState.equals(peerId.toString()))) {
            this.chatState = chatState;
            updateMenu(true);
        }
    }

    public void updateMenu(boolean isFromDb) {
        // Does nothing until createMenu has stored a menu. isFromDb is passed as the
        // forceFromServer argument of checkNotificationOn, where true reads the local store.
        if (menu != null) {
            checkNotificationOn(isFromDb, (dooble, isNotify) ->
                    createMenu(menu, dooble, isNotify, false));
        }
    }

    private void showFirstStartDialog() {
        // Builds the first-run hint on the shared alert layout, reusing its repost buttons as
        // plain text lines. The setup button opens SettingsOnlineActivity. Any exception while
        // building is logged and the hint is skipped.
        try {
            View alertLayout = LayoutInflater.from(this).inflate(R.layout.alert_dialog_view, null);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            // this is set the view from XML inside AlertDialog
            alertDialogBuilder.setView(alertLayout);
            alertDialogBuilder.setCancelable(true);
            AlertDialog dialog = alertDialogBuilder.create();
            TextView title_alert = alertLayout.findViewById(R.id.title_alert);
            title_alert.setText("Настройте чтение сообщений как Вам удобно!");
            TextView button_repost_in_wall = alertLayout.findViewById(R.id.button_repost_in_wall);
            TextView button_repost_in_message = alertLayout.findViewById(R.id.button_repost_in_message);
            TextView button_repost = alertLayout.findViewById(R.id.button_repost);
            TextView button_cancel_alert = alertLayout.findViewById(R.id.button_cancel_alert);
            TextView button_ok_alert = alertLayout.findViewById(R.id.button_ok_alert);
            button_cancel_alert.setVisibility(View.VISIBLE);
            button_ok_alert.setVisibility(View.VISIBLE);
            button_repost_in_wall.setText("- Читать при открытии");
            button_repost_in_message.setText("- Читать при закрытии");
            button_repost.setText("- Не читать");
            button_repost.setVisibility(View.VISIBLE);
            button_cancel_alert.setText("ОТМЕНА");
            button_ok_alert.setText("НАСТРОИТЬ");
            // Both buttons set the flag, so after either choice the hint does not return.
            button_cancel_alert.setOnClickListener((l) -> {
                SharedHelper.set("not_firs_start_messenger", true);
                dialog.cancel();
            });
            button_ok_alert.setOnClickListener((l) -> {
                dialog.cancel();
                SharedHelper.set("not_firs_start_messenger", true);
                startActivity(new Intent(this, SettingsOnlineActivity.class));
            });
            // A finishing activity gets no dialog.
            if (!isFinishing())
                dialog.show();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void hideKeyboard(Activity activity) {
        // Hides the soft keyboard for the activity's window. init calls it after a sticker is sent
        // from the emoji popup.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void showToast(String message) {
        // Short toast placed at the top of the screen, horizontally centred and 180 pixels down
        // from the top edge.
        Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 180);
        toast.show();
    }

    /**
     * начальная загрузка данных для чата, настройка адаптера,окружений для корректной работы.
     */
    private void init() {
        String imagePath = "";
        // With a custom background, the stored image path is loaded and the list's own background
        // is removed so the image shows through. Otherwise the path stays empty.
        if (SettingsShared.isMessengerCustomBackground()) {
            imagePath = SharedHelper.getString("messengerImageBackground", "");
            findViewById(R.id.recycler).setBackground(null);
        }
        Picasso.get().load(new File(imagePath)).into((ImageView) findViewById(R.id.main_background));
        ImageView emoji_btn = findViewById(R.id.emoji_btn);
        // The emoji button toggles the popup. The first tap reads sticker packs from storage on an
        // io thread and builds the popup on the main thread, using an empty list when the response
        // has none. That tap then toggles the popup like every later tap. A sticker tap sends the
        // sticker, closes the popup through a simulated button click and hides the keyboard. The
        // icon alternates between smile and keyboard.
        emoji_btn.setOnClickListener((lm) -> {
            if (emojiPopup == null) {
                getCompositeDisposable().add(
                        getRepo().getStickerPacksStorage().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(stickersResponse -> {

                                    List<StickerPack> items = new ArrayList<>();
                                    if (stickersResponse.getResponse() != null)
                                        items = stickersResponse.getResponse().getItems();
                                    emojiPopup = EmojiPopup.Builder.fromRootView(findViewById(R.id.input_layout))
                                            .build((EmojiEditTextInterface) findViewById(R.id.et_set_message), DisplayMetrics.isNightMode(), items);
                                    emojiPopup.setOnStickerClickListener(sticker -> {
                                        presenter.sendSticker(sticker);
                                        emoji_btn.performClick();
                                        hideKeyboard(this);
                                    });

                                    emoji_btn.setColorFilter(null);
                                    if (emojiPopup.isShowing()) {
                                        emojiPopup.dismiss();
                                        emoji_btn.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_messages_smile));
                                    } else {
                                        emojiPopup.toggle();
                                        emoji_btn.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_action_keyboard));
                                        if (DisplayMetrics.isNightMode())
                                            emoji_btn.setColorFilter(getResources().getColor(R.color.check_sender_text_dark));
                                    }
                                }, Timber::e));
            } else {
                emoji_btn.setColorFilter(null);
                if (emojiPopup.isShowing()) {
                    emojiPopup.dismiss();
                    emoji_btn.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_messages_smile));
                } else {
                    emojiPopup.toggle();
                    emoji_btn.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_action_keyboard));
                    if (DisplayMetrics.isNightMode())
                        emoji_btn.setColorFilter(getResources().getColor(R.color.check_sender_text_dark));
                }
            }
        });
        EditText input = findViewById(R.id.et_set_message);
        sendButton = findViewById(R.id.send);
        ImageView attach = findViewById(R.id.attach);
        //Если у нас пришел интент из другого актива(расшариг)
        if (getIntent().getExtras() != null) {
            unread_count = getIntent().getExtras().getInt(UNREAD_COUNT) - 3;
            if (getIntent().getExtras().getSerializable("attachmentModel") != null) {
                attaches.add((AttachmentModel) getIntent().getExtras().getSerializable("attachmentModel"));
                initRecyclerViewAttach();
                sendButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_messages_send));
                sendClick(sendButton, input);
            } else if (getIntent().getExtras().getString("actionTextSend") != null) {
                input.setText(getIntent().getExtras().getString("actionTextSend"));
                input.setSelection(input.getText().length());
                sendButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_messages_send));
                sendClick(sendButton, input);
            } else {
                sendTouch(sendButton, input, attach);
            }
        }
        presenter = new MessengerPresenter();
        attach.setOnClickListener((l) -> intentAfterCheckPermissions(true));
        // Without extras there is no peer, so the screen closes. Every later extras read in init
        // relies on this check.
        if (getIntent() != null && getIntent().getExtras() != null) {
            peerId = getIntent().getExtras().getInt("peerId");
            startMessageId = getIntent().getExtras().getString("startMessageId");
            if (startMessageId == null)
                startMessageId = "";
            presenter.attachView(this, peerId, startMessageId);
        } else {
            finish();
            return;
        }
        // The reverse layout puts adapter position 0 at the bottom, and addItemsDown treats that
        // position as the newest message. The scroll handling and unread counting below rely on
        // this order. Auto-measure is turned off.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(false);
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(false);
        recyclerView.setLayoutManager(layoutManager);
        //Создаем адаптер для списка
        adapter = new MessengerAdapter(getIntent().getExtras().getBoolean("simpleMessage"), getIntent().getExtras().getString("startMessageId"));
        recyclerView.setAdapter(adapter);
        // A failed message is resent as a new message with its text and its attachments converted
        // back into upload models, with edit id 0.
        adapter.setErrorReSend((model) -> presenter.sendNewMessage(model.messageUI.message.getText(), convertAttaches(model), true, 0));
        //Событие при скорле в лист.(выполняется при достижении конца списка)

        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Paging toward older messages anchors on the last adapter element, the far end
                // from position 0. With 20 or fewer items loaded, nothing is requested.
                if (totalItemsCount >20) {
                    presenter.setStartMessageId(String.valueOf(adapter.getMessages().get(adapter.getMessages().size() - 1).messageUI.message.getId()));
                    presenter.loadMessages(true);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);

                // показываем дату в пузыре при прокрутке
                if (newState > 0) {
                    try {
                        String date = new TimeFormatter(adapter.getMessages().get(layoutManager.findLastVisibleItemPosition()).messageUI.message.getDate()).getTimeStringBubble();
                        if (date != null) {
                            bubble.setVisibility(View.VISIBLE);
                            bubble.setText(date);
                        }
                    } catch (IndexOutOfBoundsException e) {
                        Timber.e(e);
                    }
                } else {
                    bubble.setVisibility(View.GONE);
                }

                // Reaching position 0 asks for newer messages unless a request is already pending,
                // and closes the scroll-down button.
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    if (!loadDown)
                        addItemsDown();
                    if (animationFab != null) {
                        animationFab.clearAnimateOpen();
                        closeFabDown();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // For positive dy with unread messages pending, the badge is recounted from how
                // the first visible position moved. With no unread messages pending, the badge
                // hides and the button opens instead.
                if (dy > 0) {
                    //открываем кножку при прокрутке вниз(пока значения больше 0, то скролим вниз)
                    if (unread_count > 0) {
                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                        if (firstVisibleItemPosition == 0)
                            unread_counter.setVisibility(View.GONE);

                        // Counting happens only when the first visible position moves toward 0 and
                        // lands on an incoming message. Incoming messages from the new position up
                        // to, but not including, the previous one are subtracted. Example:
                        // previous 8, new 5, and positions 5 to 7 hold two incoming messages, so 7
                        // unread becomes 5.
                        if (lastSavedVisiblePosition != firstVisibleItemPosition) {
                            if (adapter.getMessages().get(firstVisibleItemPosition).messageUI.message.getOut() == 0 && lastSavedVisiblePosition > firstVisibleItemPosition) {

                                try {
                                    List<MessageModel> messages = from(adapter.getMessages().subList(firstVisibleItemPosition, lastSavedVisiblePosition)).filter(it -> it.messageUI.message.getOut() == 0).toList();
                                    unread_count -= messages.size();
                                } catch (Exception e) {
                                    Timber.e(e);
                                }
                            }

                            lastSavedVisiblePosition = firstVisibleItemPosition;
                            // The read marker starts at the first visible message, then moves to
                            // the nearest incoming message below it (lower positions) if one
                            // exists. Mode 2's read button marks messages read up to this id.
                            lastVisibleInputMessageId = adapter.getMessages().get(firstVisibleItemPosition).messageUI.message.getId();
                            for (int i = firstVisibleItemPosition - 1; i >= 0; i--) {
                                Message message = adapter.getMessages().get(i).messageUI.message;
                                if (message.getOut() == 0) {
                                    lastVisibleInputMessageId = message.getId();
                                    break;
                                }
                            }
                            if (unread_count > 0) {
                                unread_counter.setText(CheckBigNumbers.changeForUnreadMessageCounter(unread_count));
                                unread_counter.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // When the first visible position has not changed, the handler stops
                            // here and leaves the badge and button untouched.
                            return;
                        }
                    } else {
                        unread_counter.setVisibility(View.GONE);
                        //При быстром скроле дает о себе знать неполная анимация.
                        //Значит нужно как-то сделать закрыитие кнопки
                        openFabDown();
                    }
                } else if (dy == 0) {
                } else {
                    // Negative dy closes the scroll-down button. A dy of 0 changes nothing.
                    closeFabDown();
                }
            }
        });
        registerSubscription(
                PublishSubject.create()
                        .debounce(5, TimeUnit.SECONDS)
                        .subscribe(o -> presenter.sendFlagTypeMessage(), Timber::e)
        );

        // While typing notices are allowed, each text change emits once, and every emission calls
        // presenter.sendFlagTypeMessage with no throttling here.
        PublishSubject<Boolean> inputListenFirst = PublishSubject.create();
        registerSubscription(inputListenFirst.subscribe(o -> presenter.sendFlagTypeMessage(), Timber::e));
        //при вводе текста переключаем кнопку отправки и сообщаем, что я печатаю
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text, or an attachment passed in the intent, keeps tap-to-send. An empty field
                // otherwise reverts to hold-to-record. Each change reinstalls the listeners, and
                // sendTouch also creates a new recorder each time.
                if (s.length() > 0 || getIntent().getExtras().getSerializable("attachmentModel") != null) {
                    sendButton.setImageDrawable(ContextCompat.getDrawable(MessengerActivity.this, R.drawable.ic_messages_send));
                    sendClick(sendButton, input);
                } else {
                    sendButton.setImageDrawable(ContextCompat.getDrawable(MessengerActivity.this, R.drawable.ic_messages_mic));
                    sendTouch(sendButton, input, attach);
                }
                if (isNoteAboutTyping(peerId)) {
                    inputListenFirst.onNext(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Any selected message swaps the toolbar for the selection bar with a count. An empty
        // selection restores the normal toolbar.
        adapter.setLongClickListener(listMessageModels -> {
            if (listMessageModels.size() > 0)
                setLongClickActionBar(listMessageModels);
            else
                setActionBar();
        });
        adapter.setClickListener(this::setClickDialog);
        // The waiting dialog opens first, so the presenter's result has a dialog to fill through
        // showFromVoiceTextString.
        adapter.setVoiceMessageToTextClickListener((messageId, voiceUrl) -> {
            showSpeechToTextDialog();
            presenter.setVoiceMessageToTextClickListener(messageId, voiceUrl);
        });
        adapter.setUserInfoLoader(profile -> presenter.getUserInfo(profile));
        // The start id is dropped from the extras once the adapter has taken it, so later reads of
        // the extras see none.
        getIntent().getExtras().remove("startMessageId");
        // Resets the badge and scrolls to the newest message. After 100 ms it empties the list and
        // reloads from start id "-1", which addItemsDown treats as having no start point.
        downButtonLayout.setOnClickListener(view -> {
            if (recyclerView != null) {
                unread_count = 0;
                unread_counter.setText("");
                unread_counter.setVisibility(View.GONE);
                recyclerView.smoothScrollToPosition(0);
                new Handler().postDelayed(() -> {
                    presenter.setStartMessageId("-1");
                    adapter.getMessages().clear();
                    adapter.notifyDataSetChanged();
                    downButtonLayout.setVisibility(View.GONE);
                    presenter.loadMessages(true);
                }, 100);
            }
        });
        // The read-mode buttons are set up here once presenter and adapter exist. onPostResume
        // repeats this.
        initSpyButtons();
    }

    /**
     * инициализация кнопки прочтения для режима из
     * {@link SettingsShared#getMarkMessagesAsRead()}
     */
    private void initSpyButtons() {
        // Mode 0 hides the button. Mode 1 shows a close-unread button when that setting is on and
        // tells the presenter to mark messages read when the screen closes; the button closes
        // without marking. Mode 2 shows a read button that marks messages up to
        // lastVisibleInputMessageId. Any other value leaves the layout as it is.
        switch (isMarkAsRead(peerId)) {
            case 0:
                readMessageLayout.setVisibility(View.GONE);
                break;
            case 1:
                if (SettingsShared.isShowButtonCloseUnread()) {
                    readMessageLayout.setVisibility(View.VISIBLE);
                    readMessageIcon.setImageDrawable(getResources().getDrawable(R.drawable.close_dialogue_unread));
                }
                // This guard covers the direct call from onPostResume, which can run before the
                // posted init has created presenter and adapter. The click listener reads
                // presenter only when tapped.
                if (presenter != null) {
                    presenter.setNotMarkAsReadWhenClose(false);
                    adapter.setNeedShowUnreadMarkerInputMessages(true);
                }
                readMessageLayout.setOnClickListener(view -> {
                    presenter.setNotMarkAsReadWhenClose(true);
                    adapter.setNeedShowUnreadMarkerInputMessages(true);
                    finish();
                });

                break;
            case 2:
                if (SettingsShared.isShowButtonRead()) {
                    readMessageLayout.setVisibility(View.VISIBLE);
                    readMessageIcon.setImageDrawable(getResources().getDrawable(R.drawable.read_dialogue));
                }
                readMessageLayout.setOnClickListener(view -> presenter.markAsRead(lastVisibleInputMessageId));
                if (adapter != null)
                    adapter.setNeedShowUnreadMarkerInputMessages(true);
                break;
        }
    }

    /**
     * создаем красивое открытие кнопки прокрутки вниз
     */
    public void openFabDown() {
        // Makes the button visible and creates its animator on first use. closeFabDown creates or
        // reuses the same animator.
        Timber.d("openFabDown");
        downButtonLayout.setVisibility(View.VISIBLE);
        if (animationFab == null) {
            animationFab = new AnimationFab();
            animationFab.initDownButtonMessenger(downButtonLayout);
        }
        animationFab.open();
    }

    /**
     * создаем красивое закрытие кнопки прокрутки вниз
     */
    private void closeFabDown() {
        Timber.d("closeFabDown");
        if (animationFab == null) {
            animationFab = new AnimationFab();
            animationFab.initDownButtonMessenger(downButtonLayout);
        }
        animationFab.close();
    }

    /**
     * Сообщать ли собеседнику, что мы печатаем
     *
     * @param peerId id диалог которого мы сейчас открыли
     * @return на базе настроечных значений, показывать ли нам надпись "Печатает"
     */
    private boolean isNoteAboutTyping(Integer peerId) {
        // A per-dialog custom-settings switch overrides the global setting. With it on, typing
        // notices default to enabled when the dialog's own value was never stored.
        if (SharedHelper.getBoolean("dialogSettingsCustomSwitch" + peerId, false)) {
            return SharedHelper.getBoolean("dialogNoteAboutTypingCustomSwitch" + peerId, true);
        } else return SettingsShared.isShowWriteMessage();
    }

    /**
     * догружаем следующие (более новые) сообщения снизу списка
     */
    private void addItemsDown() {
        Timber.d("addItemsDown");
        // Loads newer messages only when the list is non-empty and the presenter holds a real
        // start id; both "" and "-1" mean no start point. The message at position 0 becomes the
        // anchor, and loadMessages(false) asks for the newer side.
        if (adapter.getMessages() != null && !adapter.getMessages().isEmpty()
                && presenter.getStartMessageId() != null && !presenter.getStartMessageId().equals("")
                && !presenter.getStartMessageId().equals("-1")) {
            loadDown = true;
            int startMessageId = adapter.getMessages().get(0).messageUI.message.getId();
            presenter.setStartMessageId(String.valueOf(startMessageId));
            presenter.loadMessages(false);
        }
    }

    /**
     * событие при нажатии на кнопку отправки
     *
     * @param voiceMessage   сендер
     * @param editTextString инпут где пишем текст сообщания
     */
    private void sendClick(ImageView voiceMessage, EditText editTextString) {
        // Tap-to-send mode. The touch listener is replaced with one that consumes nothing, so the
        // hold-to-record handler from sendTouch stops firing. A long press opens the bot helper
        // instead.
        if (!canWrite)
            return;

        if (voiceMessage == null)
            return;

        voiceMessage.setOnTouchListener((view, motionEvent) -> false);

        voiceMessage.setOnClickListener((l) -> {
            // Stops the upload callback from redrawing attachments while the send clears them.
            isNeedModelsUpdate = false;
            if (OnlineCheck.isOnline()) {
                if (editTextString.getText().toString().length() > 0 || attaches.size() > 0) {
                    // A "deviceInfo" extra is appended after a blank line, so every send from this
                    // screen carries it.
                    if (getIntent().getStringExtra("deviceInfo") != null) {
                        editTextString.setText(editTextString.getText().toString() + "\n\n" + getIntent().getStringExtra("deviceInfo"));
                    }
                    // More than 10 attachments are split into chunks of 10, with the remainder
                    // last, and each chunk goes out as its own message with the same text.
                    // Example: 23 attachments give count 2 plus 1 for the remainder, so the chunks
                    // are 0 to 9, 10 to 19 and 20 to 22. Exactly 10 takes the single-message path.
                    if (attaches.size() > 10) {
                        ArrayList<ArrayList<AttachmentModel>> arrayList = new ArrayList<>();
                        int count = attaches.size() / 10;
                        if (attaches.size() % 10 > 0) {
                            count++;
                        }

                        for (int i = 0; i < count; i++) {
                            int initialSize = i * 10;
                            int endSize = ((i + 1) * 10);
                            if (i == count - 1) {
                                endSize = attaches.size();
                            }
                            ArrayList<AttachmentModel> list = new ArrayList<>();
                            for (int k = initialSize; k < endSize; k++) {
                                list.add(attaches.get(k));
                            }
                            arrayList.add(list);
                        }
                        // Every chunk is checked first. Chunks that need upload are handed to
                        // presenter.loadAndSend inside checkUploadNeed, and the others are sent
                        // directly. If any chunk needed upload, the input is cleared and the
                        // handler returns before the shared cleanup below.
                        boolean needUpload = false;
                        boolean[] chunkUploaded = new boolean[count];
                        for (int i = 0; i < count; i++) {
                            chunkUploaded[i] = checkUploadNeed(arrayList.get(i), editTextString);
                            needUpload = needUpload || chunkUploaded[i];
                        }
                        for (int i = 0; i < count; i++) {
                            if (!chunkUploaded[i])
                                presenter.sendNewMessage(editTextString.getText().toString(), arrayList.get(i), true, editedMessageId);
                        }
                        if (needUpload) {
                            editTextString.setText("");
                            clearAttachesRecyclerView();
                            setActionBar();
                            return;
                        }
                    } else {

                        // Single batch. If any attachment must be uploaded first, the presenter
                        // takes the whole send and the input is cleared here. Otherwise the
                        // message goes out with editedMessageId, which is -1 for a new message.
                        if (checkUploadNeed(attaches, editTextString)) {
                            editTextString.setText("");
                            clearAttachesRecyclerView();
                            setActionBar();
                            return;
                        }
                        presenter.sendNewMessage(editTextString.getText().toString(), attaches, true, editedMessageId);
                    }
                    // Resets text, attachments, edit mode and the toolbar. A runtime exception
                    // from these view updates is logged and the click handler ends normally.
                    try {
                        editTextString.setText("");
                        clearAttachesRecyclerView();
                        setActionBar();
                    } catch (RuntimeException e) {
                        Timber.e(e);
                    }

                }
            } else {
                showToast(getResources().getString(R.string.check_internet));
            }
        });
        voiceMessage.setOnLongClickListener((l) -> {
            botStartCLick();
            return true;
        });

    }

    /**
     * Проверка на вид загрузки файла
     *
     * @param arrayList список моделей отображени вложения
     * @param input     ссылка на текст поля
     * @return true, если вложения сначала нужно загрузить и отправка передана презентеру
     */
    private boolean checkUploadNeed(ArrayList<AttachmentModel> arrayList, EditText input) {
        // An item needs upload when it has a bitmap, or when its type is "video" and it has no
        // attachment string; && binds tighter than ||, so the attachment check applies only to
        // videos. At the first such item, a copy of the whole list and the current text go to
        // presenter.loadAndSend and true is returned. A list with no such item returns false and
        // nothing is sent here.
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).getImageBitmap() != null
                    || arrayList.get(i).getType() != null
                    && arrayList.get(i).getType().equals("video")
                    && arrayList.get(i).getAttachment() == null) {
                presenter.loadAndSend(input.getText().toString(), new ArrayList<>(arrayList));
                return true;
            }
        }
        return false;
    }

    /**
     * Отправка голосовых сообщений нажатие
     */
    public void botStartCLick() {
        // If storage permission is missing, a request fires and the call ends. Only space
        // characters are stripped, so text made only of newlines still passes. onSuccess asks the
        // presenter for an empty voice message and then uploads without preview. onDelayedSend
        // clears the input and hands the text and date to the presenter.
        if (!checkPermissionsStorage())
            return;
        final String message = ((EditText) findViewById(R.id.et_set_message)).getText().toString();
        if (message.toString().replaceAll(" ", "").length() > 0) {
            if (botTextHelper == null)
                botTextHelper = new BotTextHelper();

            botTextHelper.setBot(this, message, new BotTextHelper.BotTextResultListener() {
                @Override
                public void onSuccess() {
                    presenter.sendEmptyVoiceMessage();
                    presenter.uploadVoiceMessage(false, lala -> {
                    });
                }

                @Override
                public void onDelayedSend(Calendar date) {
                    EditText editText = findViewById(R.id.et_set_message);
                    String message = editText.getText().toString();
                    editText.setText("");
                    presenter.setDelaySending(message, date);
                }
            });
        }
    }

    /**
     * Очищаем поле ввода
     */
    public void clearInput() {
        ((EditText) findViewById(R.id.et_set_message)).setText("");
    }

    /**
     * устанавливаем текст отображения
     *
     * @param editTextString строка которую меняем в Инпут поле
     */
    private void setInputText(String editTextString) {
        ((EditText) findViewById(R.id.et_set_message)).setText(editTextString);
        ((EditText) findViewById(R.id.et_set_message)).setSelection(editTextString.length());
    }

    /**
     * При нажатии на кнопку записи аудио голосового сообщения
     *
     * @param voiceMessage   отправка голосового сообщения(через иконку)
     * @param input          инпут, в котором напечатать можно текст для отправки
     * @param attachDocument кнопка добавление к сообщению файла
     */
    private void sendTouch(ImageView voiceMessage, EditText input, ImageView attachDocument) {
        // Hold-to-record mode. Views are looked up and a new recorder is made on every call. The
        // long-click listener returns false, so presses reach the touch listener. On release, the
        // horizontal finger position decides the outcome in thirds of the screen width: the right
        // third sends, the middle previews and the left discards. Example: a width of 1080 gives
        // borders at 720 and 360.
        if (!canWrite) return;
        voiceRecordView = findViewById(R.id.voice_record);
        voiceRecordViewSound = findViewById(R.id.voice_record_sound);
        layoutSound = findViewById(R.id.layout_sound);
        voiceRecCancelText = findViewById(R.id.cancel_voice_rec_layout);
        voiceRecordDurationLayot = findViewById(R.id.layout_voice_message_duration);
        durationRecordTV = findViewById(R.id.duration_voice_record_tv);
        customRecordAudio = new CustomRecordAudio();
        voiceMessage.setOnLongClickListener(view -> false);
        voiceMessage.setOnTouchListener((v, event) -> {
            // Both widths are recomputed from 80 and 92 dp on every touch event.
            int recordInitialWidth = new PxToDp().dpToPx(this, 80);
            int recordEndedWidth = new PxToDp().dpToPx(this, 92);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Without permission the press does nothing beyond the permission request.
                    // Otherwise the record disc jumps to the right edge and grows to full width in
                    // 100 ms, the input and attach button hide and recording starts. Two timers
                    // run: a one-shot that swaps the disc icon after 200 ms and a counter that
                    // updates the duration label every second. The phone vibrates for 100 ms.
                    if (checkPermissionsAudioRecord()) {
                        voiceRecordView.animate().x(displayWidth).setDuration(0).start();
                        layoutSound.animate().x(displayWidth - new PxToDp().dpToPx(this, 140)).y(DisplayMetrics.getHeight() - new PxToDp().dpToPx(this, 160)).setDuration(0).start();
                        voiceRecordView.setImageDrawable(ContextCompat.getDrawable(this, R.color.colorAccent));
                        input.setVisibility(View.INVISIBLE);
                        voiceMessage.setVisibility(View.INVISIBLE);
                        attachDocument.setVisibility(View.INVISIBLE);
                        voiceRecCancelText.setVisibility(View.VISIBLE);
                        voiceRecordDurationLayot.setVisibility(View.VISIBLE);
                        ResizeWidthAnimation anim = new ResizeWidthAnimation(voiceRecordView, 0, recordInitialWidth, 0, recordInitialWidth);
                        anim.setDuration(100);
                        voiceRecordView.startAnimation(anim);
                        if (checkPermissionsAudioRecord()) {
                            // The two factors of 80 cancel, so the indicator width is the disc
                            // width times the integer part of the level. A level of 3 with a 200
                            // px disc gives 600, a level between 0 and 1 gives 0, and a level of 0
                            // or less gives 1.
                            customRecordAudio.start(soundBitrate -> {
                                if (soundBitrate > 0)
                                    animateVolume(recordInitialWidth * 80 * (int) soundBitrate / 80);
                                else
                                    animateVolume(1);
                            });
                        }
                        // The interval disposes itself on its first tick, so it acts as a single
                        // 200 ms delay.
                        timerVoiceRecordLogo = Observable.interval(200, TimeUnit.MILLISECONDS)
                                .timeInterval()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(ll -> {
                                    voiceRecordView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_messages_textbar_recording));
                                    timerVoiceRecordLogo.dispose();
                                }, Timber::e);
                        durationVoiceRecord = 0;
                        timerDuration = Observable.interval(1000, TimeUnit.MILLISECONDS)
                                .timeInterval()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(ll -> {
                                    durationVoiceRecord++;
                                    // The labels are positioned from the raw x of the press event
                                    // captured by this lambda.
                                    voiceRecCancelText.animate().x(event.getRawX() - DisplayMetrics.getWidth() + recordInitialWidth * 42 / 80)
                                            .setDuration(0).start();
                                    voiceRecordDurationLayot.animate().x(event.getRawX() - recordInitialWidth / 2 - recordEndedWidth)
                                            .setDuration(0).start();
                                    durationRecordTV.setText(new DurationChange().get(durationVoiceRecord));
                                }, Timber::e);
                        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(100);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // On move, the icon shows record, listen or cancel by third, and in the left
                    // third the labels hide. The disc, labels and volume indicator follow the
                    // finger only while it stays left of the screen edge minus half the disc
                    // width.
                    if (checkPermissionsAudioRecord()) {
                        voiceRecCancelText.setVisibility(View.VISIBLE);
                        voiceRecordDurationLayot.setVisibility(View.VISIBLE);
                        if (event.getRawX() > displayWidth / 3) {
                            if (event.getRawX() > displayWidth / 3 * 2) {
                                voiceRecordView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_messages_textbar_recording));
                            } else {
                                voiceRecordView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_messages_textbar_listen_record));
                            }
                        } else {
                            voiceRecordDurationLayot.setVisibility(View.GONE);
                            voiceRecCancelText.setVisibility(View.GONE);
                            voiceRecordView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_messages_textbar_cancel_record));
                        }
                        if (event.getRawX() < displayWidth - recordInitialWidth / 2) {
                            voiceRecordView.animate()
                                    .x(event.getRawX() - recordInitialWidth / 2)
                                    .setDuration(0)
                                    .start();
                            voiceRecordDurationLayot.animate()
                                    .x(event.getRawX() - recordInitialWidth / 2 - recordEndedWidth)
                                    .setDuration(0)
                                    .start();
                            voiceRecCancelText.animate().x(event.getRawX() - DisplayMetrics.getWidth() + recordInitialWidth * 42 / 80)
                                    .setDuration(0)
                                    .start();
                            layoutSound.animate().x(event.getRawX() - new PxToDp().dpToPx(this, 100)).y(DisplayMetrics.getHeight() - new PxToDp().dpToPx(this, 160)).setDuration(0).start();
                        }
                    }
                    break;
                default:
                    // Any other action, including up and cancel, ends the recording. The recorder
                    // stops, disc and indicator shrink to 1 px, both timers are disposed and the
                    // duration label resets.
                    if (checkPermissionsAudioRecord()) {
                        customRecordAudio.stop();
                        ResizeWidthAnimation stopAnim = new ResizeWidthAnimation(voiceRecordView, recordInitialWidth, 1, recordInitialWidth, 1);
                        stopAnim.setDuration(100);
                        voiceRecordView.startAnimation(stopAnim);
                        stopAnim = new ResizeWidthAnimation(voiceRecordViewSound, recordInitialWidth, 1, recordInitialWidth, 1);
                        stopAnim.setDuration(100);

                        voiceRecordViewSound.startAnimation(stopAnim);
                        voiceRecCancelText.setVisibility(View.GONE);
                        voiceRecordDurationLayot.setVisibility(View.GONE);
                        voiceMessage.setVisibility(View.VISIBLE);
                        if (timerVoiceRecordLogo != null)
                            timerVoiceRecordLogo.dispose();
                        if (timerDuration != null)
                            timerDuration.dispose();
                        durationVoiceRecord = 0;
                        durationRecordTV.setText(new DurationChange().get(durationVoiceRecord));
                        // Right third sends directly: the presenter first creates an empty voice
                        // message, then uploads without preview.
                        if (event.getRawX() > displayWidth / 3 * 2) {
                            input.setVisibility(View.VISIBLE);
                            attachDocument.setVisibility(View.VISIBLE);
                            presenter.sendEmptyVoiceMessage();
                            presenter.uploadVoiceMessage(false, lala -> {
                            });
                        } else if (event.getRawX() > displayWidth / 3) {
                            voiceRecordDuration = findViewById(R.id.voice_record_duration);
                            voiceRecordDuration.setText("00:00");
                            voiceRecordPlayLayout = findViewById(R.id.voice_record_play_layout);
                            voiceRecordPlayLayout.setVisibility(View.VISIBLE);
                            cancelVoiceRecordImage = findViewById(R.id.ic_messages_textbar_record_remove);
                            cancelVoiceRecordImage.setVisibility(View.VISIBLE);
                            cancelVoiceRecordImage.setOnClickListener(lll -> {
                                findViewById(R.id.emoji_btn).setVisibility(View.VISIBLE);
                                voiceRecordPlayLayout.setVisibility(View.GONE);
                                cancelVoiceRecordImage.setVisibility(View.GONE);
                                input.setVisibility(View.VISIBLE);
                                attachDocument.setVisibility(View.VISIBLE);
                                voiceMessage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_messages_mic));
                                sendTouch(voiceMessage, input, attachDocument);
                                voiceRecAttach = null;
                            });
                            voiceMessage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_messages_send));
                            voiceMessage.setOnTouchListener((l, com) -> false);
                            voiceMessage.setOnClickListener(lll -> {
                                findViewById(R.id.emoji_btn).setVisibility(View.VISIBLE);
                                if (voiceRecAttach != null) {
                                    presenter.sendVoiceMessageToUser(voiceRecAttach);
                                    voiceRecordPlayLayout.setVisibility(View.GONE);
                                    cancelVoiceRecordImage.setVisibility(View.GONE);
                                    input.setVisibility(View.VISIBLE);
                                    attachDocument.setVisibility(View.VISIBLE);
                                    voiceMessage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_messages_mic));
                                    sendTouch(voiceMessage, input, attachDocument);
                                    voiceRecAttach = null;
                                }
                            });
                            presenter.uploadVoiceMessage(true, attachModel -> {
                                if (attachModel == null) return;
                                voiceRecAttach = attachModel;
                                voiceRecordDuration.setText(new DurationChange().get(attachModel.getDuration()));
                                playRecVoice(attachModel);
                            });
                        } else {
                            // Left third discards the recording; only the input and attach button
                            // come back.
                            input.setVisibility(View.VISIBLE);
                            attachDocument.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
            // Returning false leaves the event to the view's own handling as well.
            return false;
        });
    }

    /**
     * Воспроизведение голосового сообщение в диалоге
     *
     * @param model модель вложения для дальнейшей передачи её.
     */
    private void playRecVoice(com.application.vfeed.section.messenger.messenger.model.AttachmentModel model) {
        // Builds bars from the clip's waveform JSON into the preview slot, replacing any earlier
        // preview, and hides the emoji button. A waveform that fails to parse is logged and the
        // slot stays as it was. The play button needs a connection. A new URL is loaded into the
        // shared player with a listener holding this button and model, and playButton is called in
        // either case.
        hideProgressDialog();
        findViewById(R.id.emoji_btn).setVisibility(View.GONE);
        try {
            JSONArray waveform = new JSONArray(model.getWaveform());
            View v = getLayoutInflater().inflate(R.layout.item_message_voice_rec, null);
            roundedImageViews = new ArrayList<>();
            roundedImageViews = new VoiceLayouts().setVoiceRec(v, roundedImageViews, waveform);
            ((LinearLayout) findViewById(R.id.voice_views_layout)).removeAllViews();
            ((LinearLayout) findViewById(R.id.voice_views_layout)).addView(v);
            ImageView playButton = findViewById(R.id.play_button);
            playButton.setOnClickListener(l -> {
                if (!OnlineCheck.isOnline()) {
                    return;
                }
                if (CustomMediaPLayer.isNewUrl(model.getDocUrl())) {
                    CustomMediaPLayer.setUrl(model.getDocUrl(), new MessengerActivityMediaListener(this, playButton, model));
                    playButton.setImageDrawable(ContextCompat.getDrawable(playButton.getContext(), R.drawable.ic_messages_textbar_record_pause));
                }
                CustomMediaPLayer.playButton();
            });
        } catch (JSONException e) {
            Timber.e(e);
        }
    }

    /**
     * Изменение прогресbar в виде голосового сообщения
     *
     * @param views     массив где сохранены view для дальнейшего изменения цвета вью
     * @param progress  текущий прогресс воспроизведения
     */
    final void setVoiceViewsColor(ArrayList<RoundedImageView> views, long progress) {
        // Bars with an index below progress turn dark and the rest white, so progress 5 darkens
        // bars 0 to 4. A progress at or past the bar count darkens all of them.
        for (int i = 0; i < views.size(); i++) {
            if (i < progress) {
                views.get(i).setImageResource(R.color.blackAlpha);
            } else {
                views.get(i).setImageResource(R.color.vk_white);
            }
        }
    }

    /**
     * анимируем индикатор громкости при записи голосового сообщения
     *
     * @param dp новый размер индикатора
     */
    private void animateVolume(int dp) {
        // Animates the volume indicator from its current width and height to the given value over
        // 100 ms, using that value for both dimensions. Callers pass pixel values.
        ResizeWidthAnimation anim = new ResizeWidthAnimation(voiceRecordViewSound, voiceRecordViewSound.getWidth(), dp, voiceRecordViewSound.getHeight(), dp);
        anim.setDuration(100);
        voiceRecordViewSound.startAnimation(anim);
    }

    /**
     * устанавливаем в actionBar меню действий с выделенными сообщениями
     *
     * @param mesSet список выделенных сообщений
     */
    private void setLongClickActionBar(ArrayList<MessageModel> mesSet) {
        // Clears the option items, then installs a custom bar showing the selection count and the
        // actions. Close clears the selection and the queued attachments. Reply replaces an
        // earlier reply marker with one listing every selected id. Forward leaves the selection as
        // it is, while favorite and copy clear it.
        if (menu != null)
            menu.clear();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.messenger_action_bar_long_clicked, null);
        ImageView remove = customView.findViewById(R.id.header_messages_remove),
                reply = customView.findViewById(R.id.header_messages_reply),
                forward = customView.findViewById(R.id.header_messages_forward),
                favorite = customView.findViewById(R.id.header_messages_favorite),
                copy = customView.findViewById(R.id.header_messages_copy),
                close = customView.findViewById(R.id.header_messages_close);
        TextView countTV = customView.findViewById(R.id.count_tv);
        countTV.setText(String.valueOf(mesSet.size()));
        close.setOnClickListener(l -> {
            adapter.resetLongClicked();
            clearAttachesRecyclerView();
            setActionBar();
        });
        remove.setOnClickListener(l -> deleteQuestion(mesSet));
        reply.setOnClickListener(l -> {
            // Ids are joined with a trailing comma, so messages 12 and 15 give "12,15,".
            String replyIds = "";
            for (int i = 0; i < mesSet.size(); i++) {
                replyIds += mesSet.get(i).messageUI.message.getId() + ",";
            }
            AttachmentModel replyModel = new AttachmentModel();
            replyModel.setReplyCount(String.valueOf(mesSet.size()));
            replyModel.setReplyIds(replyIds);
            // Removes the first reply marker found. Setting i to the last index ends the loop
            // right after, so at most one marker is dropped per reply.
            for (int i = 0; i < attaches.size(); i++) {
                if (attaches.get(i).getReplyCount() != null) {
                    attaches.remove(i);
                    i = attaches.size() - 1;
                }
            }
            attaches.add(replyModel);
            initRecyclerViewAttach();
        });
        forward.setOnClickListener(l -> presenter.forwardItems(mesSet));
        favorite.setOnClickListener(l -> {
            presenter.favoriteItems(mesSet);
            adapter.resetLongClicked();
            setActionBar();
        });
        copy.setOnClickListener(l -> {
            presenter.copyItems(mesSet);
            adapter.resetLongClicked();
            setActionBar();
        });
        actionBar = getSupportActionBar();
        actionBar.setCustomView(customView);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setHomeButtonEnabled(false);
        // The toolbar turns white while selecting; setActionBar restores its colour.
        findViewById(R.id.toolbar).setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.vk_white));
    }

    /**
     * метод обработки нажатого сообщения
     *
     * @param messageModel модель сообщения
     */
    private void setClickDialog(MessageModel messageModel) {

        // Tap menu for one message on the shared alert layout. Call messages get only delete.
        // Others get reply, forward, copy, favorite, read-aloud when there is text, pin in chats
        // (peer above 2000000000) and edit for outgoing messages (out == 1). Delete is always
        // offered.
        ArrayList<MessageModel> messageModels = new ArrayList<>();
        messageModels.add(messageModel);

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View promptView = layoutInflater.inflate(R.layout.alert_dialog_view, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // this is set the view from XML inside AlertDialog
        alertDialogBuilder.setView(promptView);
        alertDialogBuilder.setCancelable(true);
        AlertDialog dialog = alertDialogBuilder.create();
        TextView title_alert = promptView.findViewById(R.id.title_alert);
        title_alert.setText("Сообщение");
        TextView button_repost_in_wall = promptView.findViewById(R.id.button_repost_in_wall);
        TextView button_repost_in_message = promptView.findViewById(R.id.button_repost_in_message);
        TextView button_repost = promptView.findViewById(R.id.button_repost);
        TextView button_4 = promptView.findViewById(R.id.button_4);
        TextView button_5 = promptView.findViewById(R.id.button_5);
        TextView button_6_edit = promptView.findViewById(R.id.button_6);
        TextView button_7_delete = promptView.findViewById(R.id.button_7);
        // Only the first attachment's type is checked, so a call attachment in any later position
        // does not restrict the menu.
        if (messageModel.messageUI.message.getAttachments() != null
                && !messageModel.messageUI.message.getAttachments().isEmpty()
                && messageModel.messageUI.message.getAttachments().get(0).getType().equals("call")) {
            button_repost_in_wall.setVisibility(View.GONE);
            button_repost_in_message.setVisibility(View.GONE);
            button_repost.setVisibility(View.GONE);
            button_4.setVisibility(View.GONE);
            button_5.setVisibility(View.GONE);
            button_6_edit.setVisibility(View.GONE);
        } else {
            if (messageModel.messageUI.message.getText() != null && !messageModel.messageUI.message.getText().isEmpty()) {
                promptView.findViewById(R.id.button_text_to_speech).setVisibility(View.VISIBLE);
                promptView.findViewById(R.id.button_text_to_speech).setOnClickListener(l -> {
                    dialog.cancel();
                    textToSpeech(messageModel.messageUI.message.getText(), messageModel.messageUI.message.getId());
                });
            }
            button_repost_in_wall.setText("Ответить");
            button_repost_in_wall.setOnClickListener((l) -> {
                AttachmentModel replyModel = new AttachmentModel();
                replyModel.setReplyCount(String.valueOf(1));
                replyModel.setReplyIds(String.valueOf(messageModel.messageUI.message.getId()));
                // Same replacement as in the selection bar: at most one earlier reply marker is
                // removed before the new one is queued.
                for (int i = 0; i < attaches.size(); i++) {
                    if (attaches.get(i).getReplyCount() != null) {
                        attaches.remove(i);
                        i = attaches.size() - 1;
                    }
                }
                attaches.add(replyModel);
                initRecyclerViewAttach();
                dialog.cancel();
            });
            button_repost_in_message.setText("Переслать");
            button_repost_in_message.setOnClickListener((l) -> {
                presenter.forwardItems(messageModels);
                dialog.cancel();
            });
            button_repost.setText("Копировать текст");
            button_repost.setVisibility(View.VISIBLE);
            button_repost.setOnClickListener((l) -> {
                dialog.cancel();
                presenter.copyItems(messageModels);
            });
            button_5.setText("В избранное");
            button_5.setVisibility(View.VISIBLE);
            button_5.setOnClickListener((l) -> {
                presenter.favoriteItems(messageModels);
                dialog.cancel();
            });
            if (peerId > 2000000000) {
                button_4.setText("Закрепить");
                button_4.setVisibility(View.VISIBLE);
                button_4.setOnClickListener((l) -> {
                    dialog.cancel();
                    if (presenter != null)
                        presenter.pinMessage(messageModel.messageUI.message.getId());
                });
            }
            if (messageModel.messageUI.message.getOut() == 1) {
                button_6_edit.setText("Редактировать");
                button_6_edit.setVisibility(View.VISIBLE);
                button_6_edit.setOnClickListener(l -> {
                    dialog.cancel();
                    if (presenter != null)
                        editMessage(messageModel);
                });
            }
        }

        promptView.findViewById(R.id.button_cancel_alert).setVisibility(View.GONE);
        promptView.findViewById(R.id.button_ok_alert).setVisibility(View.GONE);
        //Удаление
        button_7_delete.setText("Удалить");
        button_7_delete.setVisibility(View.VISIBLE);
        button_7_delete.setOnClickListener((l) -> {
            deleteQuestion(messageModels);
            dialog.cancel();
        });

        if (!isFinishing())
            dialog.show();
    }

    /**
     * начинаем редактировать сообщение при нажатии кнопки
     *
     * @param messageModel модель сообщения которое выбрали для редактирования
     */
    private void editMessage(MessageModel messageModel) {
        // Enters edit mode. It remembers the id for sendClick, shows the original text in the
        // banner and the input, and replaces the queued attachments with the message's own
        // converted ones. The banner's close clears the input and attachments, which also resets
        // the id to -1.
        editMessageLayout.setVisibility(View.VISIBLE);
        editedMessageId = messageModel.messageUI.message.getId();

        editMessageBody.setText(messageModel.messageUI.message.getText());
        setInputText(messageModel.messageUI.message.getText());
        attaches = new ArrayList<>(convertAttaches(messageModel));
        initRecyclerViewAttach();
        editMessageClose.setOnClickListener((l) -> {
            clearInput();
            clearAttachesRecyclerView();
        });
    }

    /**
     * преобразуем вложения сообщения в модели вложений для отправки
     *
     * @param message сообщение с вложениями
     * @return список моделей вложений
     */
    private ArrayList<AttachmentModel> convertAttaches(MessageModel message) {
        // Turns received attachments back into upload models so they can be re-sent or kept during
        // an edit. Each type picks owner, id and display fields. The attachment string is type,
        // owner, "_" and id, so photo owner 5 and id 7 give "photo5_7". Link and geo use an empty
        // owner and id, giving "link_" and "geo_". An unknown type with no document sets no ids
        // and is skipped.
        if (message == null || message.messageUI.message.getAttachments() == null) {
            return new ArrayList<>();
        }
        ArrayList<AttachmentModel> arrayList = new ArrayList<>();
        for (int i = 0; i < message.messageUI.message.getAttachments().size(); i++) {
            String attachmentNumericId = null;
            String attachmentId = null;
            String attachmentText = "";
            String url = "";
            String docUrl = "";
            String videoAccessKey = "";
            String albumId = "";
            String ext = "";
            long size = 0;
            Attachment attachment = message.messageUI.message.getAttachments().get(i);
            switch (message.messageUI.message.getAttachments().get(i).getType()) {
                case "graffiti":
                    attachmentNumericId = String.valueOf(attachment.getGraffiti().getOwnerId());
                    attachmentId = String.valueOf(attachment.getGraffiti().getId());
                    url = attachment.getGraffiti().getUrl();
                    break;
                case "photo":
                    attachmentNumericId = String.valueOf(attachment.getPhoto().getOwnerId());
                    attachmentId = String.valueOf(attachment.getPhoto().getId());
                    videoAccessKey = attachment.getPhoto().getAccessKey();
                    albumId = String.valueOf(attachment.getPhoto().getAlbumId());
                    attachmentText = attachment.getPhoto().getText();
                    // The photo URL is the last entry of its size list.
                    url = attachment.getPhoto().getSizes().get(attachment.getPhoto().getSizes().size() - 1).getUrl();
                    break;
                case "video":
                    attachmentNumericId = String.valueOf(attachment.getVideo().getOwnerId());
                    attachmentId = String.valueOf(attachment.getVideo().getId());
                    videoAccessKey = attachment.getVideo().getAccessKey();
                    attachmentText = attachment.getVideo().getTitle();
                    // The video preview prefers photo800, then photo_640, then photo320, and stays
                    // empty if none is set.
                    if (attachment.getVideo().getPhoto800() != null)
                        url = attachment.getVideo().getPhoto800();
                    else {
                        if (attachment.getVideo().getPhoto_640() != null)
                            url = attachment.getVideo().getPhoto_640();
                        else if (attachment.getVideo().getPhoto320() != null) {
                            url = attachment.getVideo().getPhoto320();
                        }
                    }
                    break;
                case "market":
                    attachmentNumericId = String.valueOf(attachment.getMarket().getOwnerId());
                    attachmentId = String.valueOf(attachment.getMarket().getId());
                    attachmentText = attachment.getMarket().getTitle();
                    break;
                case "wall":
                    attachmentNumericId = String.valueOf(attachment.getWall().getFromId());
                    attachmentId = String.valueOf(attachment.getWall().getId());
                    attachmentText = attachment.getWall().getText();
                    break;
                case "audio":
                    attachmentNumericId = String.valueOf(attachment.getAudio().getOwnerId());
                    attachmentId = String.valueOf(attachment.getAudio().getId());
                    attachmentText = attachment.getAudio().getTitle();
                    docUrl = attachment.getAudio().getUrl();
                    break;
                case "link":
                    attachmentNumericId = "";
                    attachmentId = "";
                    attachmentText = attachment.getLink().getTitle();
                    docUrl = attachment.getLink().getUrl();
                    break;
                case "geo":
                    attachmentNumericId = "";
                    attachmentId = "";
                    break;
                default:
                    if (attachment.getDoc() != null) {
                        attachmentNumericId = String.valueOf(attachment.getDoc().getOwnerId());
                        attachmentId = String.valueOf(attachment.getDoc().getId());
                        ext = attachment.getDoc().getExt();
                        attachmentText = attachment.getDoc().getTitle();
                        url = attachment.getDoc().getPreview() != null && attachment.getDoc().getPreview().getPhoto() != null ? attachment.getDoc().getPreview().getPhoto().getSizes().get(attachment.getDoc().getPreview().getPhoto().getSizes().size() - 1).getUrl() : "";
                        docUrl = attachment.getDoc().getUrl();
                        size = attachment.getDoc().getSize();
                    }
                    break;
            }
            if (attachmentNumericId != null && attachmentId != null) {
                AttachmentModel newModel = new AttachmentModel();
                // Photos are stored with a null type, while other types keep their name. Videos
                // also get a formatted duration.
                newModel.setType(attachment.getType() != null && attachment.getType().equals("photo") ? null : attachment.getType());
                if (attachment.getVideo() != null)
                    newModel.setDuration(new DurationChange().get(attachment.getVideo().getDuration()));
                newModel.setAttachment(message.messageUI.message.getAttachments().get(i).getType() + attachmentNumericId + "_" + attachmentId);

                newModel.setVideoAccessKey(videoAccessKey);
                newModel.setAlbumId(albumId);
                newModel.setOwnerId(attachmentNumericId);
                newModel.setExt(ext);
                newModel.setSize(size);
                newModel.setNameText(attachmentText);
                newModel.setUrl(url);
                newModel.setDocUrl(docUrl);
                if (attachment.getType() != null && attachment.getType().equals("link"))
                    newModel.setLink(newModel.getDocUrl());
                arrayList.add(newModel);
            }
        }
        return arrayList;
    }

    /**
     * удаление сообщения когда выбрали
     *
     * @param messageModels добавляем в адаптер всем кого выделили для удаления
     */
    private void deleteQuestion(ArrayList<MessageModel> messageModels) {
        // Delete-for-everyone is offered only when every selected message is outgoing and at most
        // 24 hours old. Dates are in seconds, so the limit is 86400; a message sent 90000 seconds
        // ago disables the option. Confirm removes each message from the list first, then calls
        // the presenter with flag 1 when the box is ticked. Cancel restores the selection bar only
        // for multi-message selections.
        boolean canDeleteForAll = true;
        for (int i = 0; i < messageModels.size(); i++) {
            if ((System.currentTimeMillis() / 1000 - messageModels.get(i).messageUI.message.getDate()) > TimeUnit.HOURS.toMillis(24) / 1000) {
                canDeleteForAll = false;
            }
            if (messageModels.get(i).messageUI.message.getOut() == 0) {
                canDeleteForAll = false;
            }
        }
        deleteDialog("Удалить?", canDeleteForAll, new DialogResult() {
            @Override
            public void onSuccess(boolean isChecked) {
                for (MessageModel messageModel : messageModels) {
                    deleteMessage(messageModel);
                }
                presenter.removeItems(messageModels, isChecked ? 1 : 0);
                adapter.resetLongClicked();
                clearAttachesRecyclerView();
                setActionBar();
            }

            @Override
            public void onCancel() {
                if (messageModels.size() > 1) {
                    setLongClickActionBar(messageModels);
                }
            }
        });
    }

    /**
     * Добавляем информацию по загруженному профилю(участнику беседы) в сообщение адаптера
     *
     * @param model метод добавления Участинков групповой беседы в кэш
     * @param items данные о загруженном участнике беседы
     */
    public void addUserToAdapter(MessageModel model, Profile items) {
        // Caches a loaded profile on the message it belongs to and redraws that row. A message no
        // longer in the list (index -1) is skipped.
        if (adapter != null) {
            int index = adapter.getMessages().indexOf(model);
            if (index >= 0) {
                model.messageUI.profilesHashMap.put(items.getId(), items);
                adapter.getMessages().set(index, model);
                adapter.notifyItemChanged(index);
            }
        }
    }

    /**
     * показываем распознанный текст голосового сообщения в открытом диалоге
     *
     * @param str распознанный текст
     */
    void showFromVoiceTextString(String str) {
        // Results that arrive after the dialog was cancelled find the fields null and are dropped.
        // A null result only hides the spinner, empty text changes nothing, and any other text
        // replaces the spinner.
        if (speechToTextDialogBuilder == null || speechToTextTextView == null || speechToTextProgressBar == null || speechToTextAlert == null)
            return;
        if (str == null)
            speechToTextProgressBar.setVisibility(View.GONE);
        else if (!str.isEmpty()) {
            speechToTextProgressBar.setVisibility(View.GONE);
            speechToTextTextView.setText(str);
        }
    }

    /**
     * показываем диалог ожидания распознавания голосового сообщения
     */
    private void showSpeechToTextDialog() {
        // Replaces any open recognition dialog with a new one showing a spinner. Cancelling it
        // clears all four fields, which showFromVoiceTextString reads as a sign that no dialog is
        // waiting.
        View promptView = LayoutInflater.from(this).inflate(R.layout.dialog_text_to_speech, null);
        speechToTextDialogBuilder = new AlertDialog.Builder(this);
        speechToTextDialogBuilder.setCancelable(true);
        speechToTextDialogBuilder.setView(promptView);
        speechToTextTextView = promptView.findViewById(R.id.text_to_speech);
        speechToTextProgressBar = promptView.findViewById(R.id.progress_bar);
        speechToTextProgressBar.setVisibility(View.VISIBLE);
        if (speechToTextAlert != null)
            speechToTextAlert.dismiss();
        speechToTextAlert = speechToTextDialogBuilder.create();
        speechToTextAlert.setOnCancelListener(d -> {
            d.dismiss();
            speechToTextDialogBuilder = null;
            speechToTextTextView = null;
            speechToTextProgressBar = null;
            speechToTextAlert = null;
        });
        speechToTextAlert.show();
    }

    /**
     * Диалог подтверждения удаления
     *
     * @param string     текст диалога
     * @param showForAll checkbox удаленя для всех пользователей
     */
    private void deleteDialog(String string, boolean showForAll, DialogResult result) {

        // A confirmation dialog that back and outside taps cannot close, so it closes only through
        // its two buttons, each calling its callback first. The for-everyone row is shown and
        // pre-ticked only when showForAll is true. Otherwise the box stays unticked and hidden,
        // and onSuccess gets false.
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View promptView = layoutInflater.inflate(R.layout.alert_dialog_view, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // this is set the view from XML inside AlertDialog
        alertDialogBuilder.setView(promptView);
        // disallow cancel of AlertDialog on click of back button and outside touch
        alertDialogBuilder.setCancelable(false);

        AlertDialog dialog = alertDialogBuilder.create();
        TextView textView = promptView.findViewById(R.id.title_alert);
        textView.setText(string);
        CheckBox deleteForAll = promptView.findViewById(R.id.delete_for_all_checkbox);
        TextView ok = promptView.findViewById(R.id.button_ok_alert);
        TextView cancel = promptView.findViewById(R.id.button_cancel_alert);

        deleteForAll.setChecked(false);
        if (showForAll) {
            deleteForAll.setChecked(true);
            promptView.findViewById(R.id.delete_for_all_layout).setVisibility(View.VISIBLE);
            promptView.findViewById(R.id.delete_for_all_layout).setOnClickListener(l -> deleteForAll.setChecked(!deleteForAll.isChecked()));
        }
        promptView.findViewById(R.id.button_repost_in_wall).setVisibility(View.GONE);
        promptView.findViewById(R.id.button_repost_in_message).setVisibility(View.GONE);
        promptView.findViewById(R.id.button_repost).setVisibility(View.GONE);
        promptView.findViewById(R.id.button_4).setVisibility(View.GONE);
        promptView.findViewById(R.id.button_5).setVisibility(View.GONE);

        cancel.setVisibility(View.VISIBLE);
        ok.setVisibility(View.VISIBLE);
        cancel.setText("ОТМЕНА");
        ok.setOnClickListener((l) -> {
            result.onSuccess(deleteForAll.isChecked());
            dialog.cancel();
        });
        cancel.setOnClickListener((l) -> {
            result.onCancel();
            dialog.cancel();
        });

        dialog.show();
    }

    /**
     * Диалог жалобы на объект
     *
     * @param ownerId id владельца объекта
     * @param type    тип
     * @param itemId  id объекта.
     */
    private void ban(String ownerId, String type, String itemId) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View promptView = layoutInflater.inflate(R.layout.alert_dialog_view, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // this is set the view from XML inside AlertDialog
        alertDialogBuilder.setView(promptView);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setNegativeButton("Отмена", (dialog, id) -> alert.cancel());
        alert = alertDialogBuilder.create();
        alert.show();
        alert.getButton(alert.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = new PxToDp().dpToPx(this, 16);
        params.setMargins(margin * 3 / 2, margin, margin, margin);
        TextView textView = promptView.findViewById(R.id.title_alert);
        TextView button_repost_in_wall = promptView.findViewById(R.id.button_repost_in_wall);
        TextView button_repost_in_message = promptView.findViewById(R.id.button_repost_in_message);
        button_repost_in_wall.setVisibility(View.GONE);
        button_repost_in_message.setVisibility(View.GONE);
        LinearLayout linearLayout = promptView.findViewById(R.id.layout_root);
        TextView text1 = new TextView(this);
        TextView text2 = new TextView(this);
        TextView text3 = new TextView(this);
        TextView text4 = new TextView(this);
        TextView text5 = new TextView(this);
        TextView text6 = new TextView(this);
        TextView text7 = new TextView(this);
        linearLayout.addView(text1);
        linearLayout.addView(text2);
        linearLayout.addView(text3);
        linearLayout.addView(text4);
        linearLayout.addView(text5);
        linearLayout.addView(text6);
        linearLayout.addView(text7);

        textView.setText("Пожаловаться");
        setItem(text1, params, "Спам", "0", ownerId, type, itemId);
        setItem(text2, params, "Оскорбление", "6", ownerId, type, itemId);
        setItem(text3, params, "Материал для взрослых", "5", ownerId, type, itemId);
        setItem(text4, params, "Пропаганда наркотиков", "4", ownerId, type, itemId);
        setItem(text5, params, "Детская порнография", "1", ownerId, type, itemId);
        setItem(text6, params, "Экстремизм/Насилие", "2", ownerId, type, itemId);
        setItem(text7, params, "Призыв к суициду", "8", ownerId, type, itemId);
    }

    private void setItem(TextView textView, LinearLayout.LayoutParams params, String text, String reason, String ownerId, String type, String itemId) {
        textView.setText(text);
        textView.setLayoutParams(params);
        textView.setTextSize(16);
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.black));
        textView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        clickReport(reason, textView, ownerId, type, itemId);
    }

    private void clickReport(String reason, TextView textView, String ownerId, String type, String itemId) {
        textView.setOnClickListener(l -> {
            String idType;
            String reportType;
            switch (type) {
                case "photo":
                    reportType = "photos.report";
                    idType = "photo_id";
                    break;
                case "video":
                    reportType = "video.report";
                    idType = "video_id";
                    break;
                default:
                    reportType = "wall.reportPost";
                    idType = "post_id";
                    break;
            }
            String[] tempParam = new String[]{
                    "owner_id", ownerId,
                    idType, itemId,
                    "reason", reason
            };
            new GetDataFromVK().setReqParam(reportType, tempParam, new VKRequest.VKRequestListener() {
                @Override
                public void onComplete(VKResponse response) {
                    alert.cancel();
                    Toast.makeText(MessengerActivity.this, "Отправлено", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(VKError error) {
                    if (isFinishing())
                        return;
                    alert.cancel();
                    Toast.makeText(MessengerActivity.this, "Произошла ошибка", Toast.LENGTH_SHORT).show();
                    super.onError(error);
                }
            });

        });
    }

    /**
     * добавляем список для отображени
     *
     * @param messageModels адаптер данных о сообщениях пользователя которые мы передаём
     * @param message       закрепленное сообщение.
     */
    public void showMessages(ArrayList<MessageModel> messageModels, Message message) {
        // Replaces the list with a full load, first marking incoming messages read in read mode 0.
        // For a non-simple open, the first touch on the list loads newer messages once and is
        // consumed. The pinned banner is hidden, then shown again only for a pinned message with a
        // positive id.
        checkMessages(messageModels);
        messengerModelsInfo = messageModels;
        if (adapter != null) {
            if (messageModels != null) {
                adapter.showMessages(messageModels);
                if (!getIntent().getExtras().getBoolean("simpleMessage"))
                    recyclerView.setOnTouchListener((view, event) -> {
                        addItemsDown();
                        recyclerView.setOnTouchListener(null);
                        return true;
                    });

                noDataText();

                pinMessageLayout.setVisibility(View.GONE);
                if (message != null && message.getId() > 0)
                    setPinnedMessage(message);
            }
        }
    }

    /**
     * Показываем закрепленное сообщение над списком.
     *
     * @param message закрепленное сообщение.
     */
    public void setPinnedMessage(Message message) {
        // Shows the pinned banner. Tapping it reopens the list at the pinned message: it sets the
        // start id, marks the intent as non-simple, resets and clears the adapter, and requests
        // history from there. The remove icon asks for confirmation, and
        // MessengerActivityPinDialogListener handles the answer.
        pinMessageLayout.setVisibility(View.VISIBLE);
        setPinText(pinMessageBody, message);
        pinMessageLayout.setOnClickListener(l -> {
            startMessageId = String.valueOf(message.getId());
            presenter.setStartMessageId(startMessageId);
            Bundle bundle = new Bundle();
            bundle.putBoolean("simpleMessage", false);
            getIntent().putExtras(bundle);
            adapter.init(false, startMessageId);
            adapter.getMessages().clear();
            adapter.notifyDataSetChanged();
            presenter.getHistory(-1);
        });
        pinMessageRemove.setOnClickListener(l -> deleteDialog("Открепить?", false, new MessengerActivityPinDialogListener(this)));
    }

    /**
     * зависит от типа вложени(соц сеть вк раздает типы вложений){@link Attachment}
     * устанавливаем заглушки текста при просутсвии текста в сообщении
     *
     * @param textView где показываем.
     * @param message  где идет текст.
     */
    private void setPinText(TextView textView, Message message) {
        // Text wins. Without text, the first attachment's type picks a placeholder, with
        // "Вложение" for any type not listed. A message with neither text nor attachments leaves
        // the view's previous text.
        if (message.getText() != null && !message.getText().isEmpty()) {
            textView.setText(message.getText());
        } else if (message.getAttachments() != null && message.getAttachments().size() > 0) {
            switch (message.getAttachments().get(0).getType()) {
                case "photo":
                    textView.setText("Фотография");
                    break;
                case "link":
                    textView.setText("Ссылка");
                    break;
                case "video":
                    textView.setText("Видео");
                    break;
                case "audio_msg":
                    textView.setText("Голосовое сообщение");
                    break;
                case "wall":
                    textView.setText("Запись со стены");
                    break;
                case "audio":
                    textView.setText("Аудиозапись");
                    break;
                case "poll":
                    textView.setText("Опрос");
                    break;
                case "market":
                    textView.setText("Товар");
                    break;
                case "point":
                    textView.setText("Место");
                    break;
                case "sticker":
                    textView.setText("Стикер");
                    break;
                default:
                    textView.setText("Вложение");
                    break;
            }
        }
    }

    /**
     * добавление загруженных сообщений в диалог.
     *
     * @param messageModels модель сообщения
     * @param message       закрепленное сообщение
     * @param up            направление загрузки (true - старые сообщения)
     */
    public void addMessages(ArrayList<MessageModel> messageModels, Message message, boolean up) {
        // Merges a page of messages. Before adding, it notes whether the list was at the bottom
        // (first visible position 0 or less) and whether this is the first page. Once the adapter
        // has inserted them, a downward page ends the pending load. For a long-poll refresh, the
        // start id becomes the message just past the new block, or the last message.
        checkMessages(messageModels);
        boolean needScroll = false;
        int fistCompletelyPosition = layoutManager.findFirstVisibleItemPosition();
        //список прокручен к самому низу
        if (fistCompletelyPosition <= 0)
            needScroll = true;
        boolean isFirstTimeAddMessages = adapter.getItemCount() == 0;
        if (messageModels.size() > 0) {
            boolean stopDown = adapter.getItemCount() == 0;
            boolean finalNeedScroll = needScroll;
            adapter.addMessages(messageModels, up, () -> {
                if (!up) {
                    loadDown = false;
                }
                if (presenter.isLongPoolDown()) {
                    if (adapter.getMessages().size() > messageModels.size()) {
                        startMessageId = String.valueOf(adapter.getMessages().get(messageModels.size()).messageUI.message.getId());
                    } else if (!adapter.getMessages().isEmpty()) {
                        startMessageId = String.valueOf(adapter.getMessages().get(adapter.getMessages().size() - 1).messageUI.message.getId());
                    } else {
                        startMessageId = "";
                    }
                }
                Timber.d("addMessages isLongPoolDown %s", presenter.isLongPoolDown() + " startMessageId " + startMessageId);
                // && binds tighter than ||, so a long-poll refresh alone qualifies; otherwise it
                // must be the first page with the presenter at offset -3. The jump also needs a
                // start id and the list at the bottom.
                if (isFirstTimeAddMessages && presenter.getCurrentOffset() == -3 || presenter.isLongPoolDown()) {
                    MessageModel mesModel = null;
                    if (startMessageId != null && !startMessageId.isEmpty() && finalNeedScroll) {
                        Timber.d("addMessages isLongPoolDown scroll ");
                        if (!adapter.getMessages().isEmpty())
                            mesModel = from(adapter.getMessages()).filter(it -> it.messageUI.message.getId() == Integer.valueOf(startMessageId)).firstOrDefault();
                        if (mesModel != null) {
                            int index = adapter.getMessages().indexOf(mesModel);
                            if (index >= 0) {
                                // scrollToPositionWithOffset puts the message 380 dp from the
                                // list's start edge, which in this reversed layout is the bottom.
                                int smallOffset = new PxToDp().dpToPx(recyclerView.getContext(), 380);
                                layoutManager.scrollToPositionWithOffset(index, smallOffset);
                            }
                        }
                    }
                }
            });
            // Once the first page lands in an empty list, newer messages are requested at once.
            if (stopDown)
                addItemsDown();

            // For a downward page, the badge and button update unless this is a long-poll refresh
            // of 3 or fewer messages while at the bottom. Negative counts clamp to 0 first. New
            // incoming messages are added only when the reader is away from the bottom and the
            // count differs from its starting value, the extra minus 3.
            if (!up && (!presenter.isLongPoolDown() || messageModels.size() > 3 || !needScroll)) {
                if (unread_count < 0)
                    unread_count = 0;
                if (unread_count != getIntent().getExtras().getInt(UNREAD_COUNT) - 3 && !needScroll) {
                    int size = from(messageModels).filter(it -> it.messageUI.message.getOut() == 0).toList().size();
                    unread_count += size;
                }
                if (animationFab != null)
                    animationFab.clearAnimateClose();
                openFabDown();
                if (unread_count > 0) {
                    unread_counter.setText(CheckBigNumbers.changeForUnreadMessageCounter(unread_count));
                    unread_counter.setVisibility(View.VISIBLE);
                } else {
                    unread_counter.setVisibility(View.GONE);
                }
            }
            // The long-poll flag is one-shot: every call clears it, with or without messages.
            presenter.setLongPoolDown(false);
        } else {
            presenter.setLongPoolDown(false);
        }
        noDataText();
        if (message != null && message.getId() > 0)
            setPinnedMessage(message);
    }

    void setLoadResultError() {
        // Called on a failed load so that addItemsDown may try again.
        loadDown = false;
    }

    /**
     * Загрузка сообщений {@link Message} длинным опросом
     *
     * @param messageModels адаптер данных о сообщениях пользователя которые мы передаём
     */
    public void addLongPollMessages(ArrayList<MessageModel> messageModels) {
        // Adds messages pushed by long polling and clears the presenter's start id. If the first
        // visible message is not the first new one, the badge grows by one and the scroll-down
        // button opens. The count rises by one per call, not per message, so three messages
        // arriving together add 1.
        checkMessages(messageModels);
        adapter.addLongPollMessages(messageModels);
        presenter.clearStartMessageId();
        int fistCompletelyPosition = layoutManager.findFirstVisibleItemPosition();
        if (!messageModels.isEmpty() && fistCompletelyPosition >= 0 && adapter.getMessages().size() > fistCompletelyPosition) {
            if (adapter.getMessages().get(fistCompletelyPosition).messageUI.message.getId() != messageModels.get(0).messageUI.message.getId()) {
                Timber.d("addLongPollMessages animationFab.open() ");
                if (animationFab != null)
                    animationFab.clearAnimateClose();
                unread_count++;
                Timber.d("unread_count %s", unread_count);
                if (unread_count > 0) {
                    unread_counter.setText(CheckBigNumbers.changeForUnreadMessageCounter(unread_count));
                    unread_counter.setVisibility(View.VISIBLE);
                } else {
                    unread_counter.setVisibility(View.GONE);
                }
                openFabDown();
            }
        }
    }

    private void addLongPollMessagesDiffUtil(List messageModels) {
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtilCallback(adapter.getMessages(), messageModels));
        adapter.setItems(messageModels);
        result.dispatchUpdatesTo(adapter);
    }

    /**
     * помечаем входящие сообщения прочитанными, если так настроено
     *
     * @param messageModel модель сообщения отражаем пользователю.
     */
    private void checkMessages(ArrayList<MessageModel> messageModels) {
        // In read mode 0, every incoming message gets read state 1 before display. Other modes
        // keep the states as delivered.
        if (isMarkAsRead(peerId) == 0)
            for (MessageModel messageModel : messageModels) {
                if (messageModel.messageUI.message.getOut() == 0) {
                    messageModel.setReadState(1);
                }
            }
    }

    /**
     * проверка {@link SettingsShared#getMarkMessagesAsRead()}
     *
     * @param peerId пир диалога
     * @return сновываясь на настройках прочитанные или нет все отображемые сообщения
     * 0 = ничего ти не делаем сообщения прочитаны!
     * 1 = как только вышли из диалога, то все их читаем
     * 2 = читаем по нажатии на спец кнопку
     */
    private static int isMarkAsRead(Integer peerId) {
        // The per-dialog override yields only modes 0 and 2: 0 when its read switch is on or was
        // never stored, and 2 when it is off. Without the override, the global setting decides.
        // The method is static so getInstance can call it before the screen exists.
        if (SharedHelper.getBoolean("dialogSettingsCustomSwitch" + peerId, false)) {
            if (SharedHelper.getBoolean("dialogReadMessageCustomSwitch" + peerId, true))
                return 0;
            else
                return 2;
        } else return SettingsShared.getMarkMessagesAsRead();
    }

    /**
     * удаляем сообщение из адаптера
     *
     * @param messageModel удаляемое сообщение
     */
    public void deleteMessage(MessageModel messageModel) {
        // Removes by equality and redraws only that row. A message that is not found is ignored.
        int index = adapter.getMessages().indexOf(messageModel);
        if (index >= 0) {
            adapter.getMessages().remove(index);
            adapter.notifyItemRemoved(index);
        }
    }

    /**
     * интерфейс прочтения всех сообщений в диалоге
     *
     * @param readAllMessages все прочитанно или нет
     */
    public void setReadAllMessages(boolean readAllMessages) {
        if (adapter != null)
            adapter.setReadAllMessages(readAllMessages);
    }

    public void lastMessagesError() {
        adapter.lastMessagesError();
    }

    /**
     * показывает text в центре экрана что пусто нечего показывать
     */
    private void noDataText() {
        // The empty-state text follows the adapter's item count.
        if (adapter.getItemCount() == 0) {
            noDataTextView.setVisibility(View.VISIBLE);
        } else noDataTextView.setVisibility(View.GONE);
    }

    /**
     * destroy активити. удаляем все объекты аниимации логики
     */
    @Override
    protected void onDestroy() {
        // Releases what this screen started: adapter resources, the three timers, the bot helper,
        // the speech engine and the shared media player.
        super.onDestroy();
        if (adapter != null)
            adapter.destroy();
        dispose(timerVoiceRecordLogo);
        dispose(timerDuration);
        dispose(timerWriteText);
        if (botTextHelper != null)
            botTextHelper.destroy();
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            textToSpeech = null;
        }
        CustomMediaPLayer.destroy();
    }

    /**
     * отписываемся от подписки, если она есть
     *
     * @param disp подписка
     */
    private void dispose(Disposable disp) {
        if (disp != null)
            disp.dispose();
    }

    /**
     * проверка права на запись в хранилище и открытие меню вложений.
     *
     * @param canScale не используется
     */
    private void intentAfterCheckPermissions(boolean canScale) {
        // Opens the attachment picker when storage write is granted, or always below API 23.
        // Otherwise it requests the permission with code 2001. onRequestPermissionsResult does not
        // reopen the picker, so the user taps again after granting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                openAttachMenu();
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2001);
            }
        } else {
            openAttachMenu();
        }

    }

    private void openAttachMenu() {
        // Shows the picker and handles its result. Type 1 starts location picking only when a
        // location permission is already granted, and the result is also queued. Without that
        // permission the request fires and the result is dropped. Other non-null results are
        // queued. A null result runs the bot helper when the input has text and otherwise asks for
        // text.
        AttachmentDialogFragment fragment = new AttachmentDialogFragment();
        fragment.show(getSupportFragmentManager(), "botInit");
        fragment.getResult((result, type) -> {
            if (result != null) {
                if (type == 1) {
                    askPermissions();
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    Intent locationIntent = new Intent(this, LocationAddActivity.class);

                    startActivityForResult(locationIntent, Variables.RESULT_LOCATION);

                }
                addModelstoRecyclerAdapter(result);
            } else {
                if (((EditText) findViewById(R.id.et_set_message)).getText().toString().length() == 0)
                    Toast.makeText(this, "Введите текст", Toast.LENGTH_SHORT).show();
                else
                    botStartCLick();
            }
        });
    }

    protected void askPermissions() {
        // Requests both location permissions with code 200. NoSuchMethodError is caught for
        // platforms where requestPermissions does not exist.
        String[] permissions = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        try {
            requestPermissions(permissions, 200);
        } catch (NoSuchMethodError e) {
            Timber.e(e);
        }
    }

    /**
     * проверка разрешения при запросе голосового сообщения.
     *
     * @return доступность внутреннего хранилища и возможность записи голосового сообщения
     */
    private boolean checkPermissionsAudioRecord() {
        // Returns true only when both microphone and storage write are granted, and always true
        // below API 23. A missing microphone permission is requested with code 2002. A missing
        // storage permission goes through intentAfterCheckPermissions, which requests it with code
        // 2001. Both cases return false, so the current gesture is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                    == PackageManager.PERMISSION_GRANTED) {
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    return true;
                } else {
                    intentAfterCheckPermissions(true);
                }
            } else {
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},
                        2002);
            }
            return false;
        } else {
            return true;
        }

    }

    private boolean checkPermissionsStorage() {
        // Same check for storage alone, requesting it with code 2001 when missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        2001);
            }
            return false;
        } else {
            return true;
        }

    }

    /**
     * Результат запроса разрешений.
     *
     * @param requestCode  код запроса
     * @param permissions  запрошенные разрешения
     * @param grantResults разрешено или не разрешено дальнейшие действия приложения.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        if (requestCode == 2001 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Обработка результатов выбора вложений
     *
     * @param requestCode код запроса
     * @param resultCode  код результата
     * @param data        результат обработки из других intent{@link Intent#getExtras()}
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode, not requestCode. Picked media come as a serialized list or, when
        // that is missing or reading it throws, from the AttachIntentFile holder, which is emptied
        // afterwards. Viewer results either queue the uploaded models or reopen the picker with
        // them. Location results are queued. The base class receives the call in every case.
        if (data != null) {
            Bundle extras = data.getExtras();
            switch (resultCode) {
                case RESULT_ATTACH_MEDIA:
                    ArrayList<AttachmentModel> arrayList = null;
                    try {
                        arrayList = (ArrayList<AttachmentModel>) extras.getSerializable("model");
                    } catch (Exception ignored) {
                    }
                    if (arrayList == null)
                        arrayList = AttachIntentFile.getAttachmentModels();
                    AttachIntentFile.setAttachmentModels(new ArrayList<>());
                    addModelstoRecyclerAdapter(arrayList);
                    break;
                case Variables.UPLOAD_VIEWER_RESULT:
                    IntentAttachmentsModel obj = (IntentAttachmentsModel) data.getSerializableExtra("upload_viewer_images");
                    ArrayList<AttachmentModel> models = null;
                    if (obj != null) {
                        models = obj.getAttachmentModels();
                    }
                    if (data.getBooleanExtra("upload", false) && models != null) {
                        addModelstoRecyclerAdapter(models);


                    } else {
                        AttachmentDialogFragment fragment = new AttachmentDialogFragment();
                        fragment.show(getSupportFragmentManager(), "");
                        fragment.setData(models);
                        fragment.getResult((result, type) -> {
                            if (result != null) {
                                if (type == 1) {
                                    askPermissions();

                                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                        return;
                                    }
                                    // Unlike openAttachMenu, this location request also passes the
                                    // current attachments along.
                                    Intent locationIntent = new Intent(this, LocationAddActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("model", attaches);
                                    locationIntent.putExtras(bundle);

                                    startActivityForResult(locationIntent, Variables.RESULT_LOCATION);

                                }
                                addModelstoRecyclerAdapter(result);
                            } else {
                                if (((EditText) findViewById(R.id.et_set_message)).getText().toString().length() == 0)
                                    Toast.makeText(this, "Введите текст", Toast.LENGTH_SHORT).show();
                                else
                                    botStartCLick();
                            }
                        });
                    }
                    break;
                case Variables.RESULT_LOCATION:
                    addModelstoRecyclerAdapter((ArrayList<AttachmentModel>) extras.getSerializable("model"));
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * добавление выбранных вложений к списку вложений сообщения
     *
     * @param models сохраненные вложения
     */
    private void addModelstoRecyclerAdapter(ArrayList<AttachmentModel> models) {
        // An empty queue takes a copy of the list. Otherwise a location replaces a queued
        // location, and other models are added unless an equal one is already queued. The strip is
        // rebuilt afterwards.
        if (attaches.size() == 0)
            attaches = new ArrayList<>(models);
        else
            for (AttachmentModel model : models) {
                if (model.getType() != null && model.getType().equals("location_id")) {
                    AttachmentModel modelLocation = from(attaches).filter(it -> it.getType() != null && it.getType().equals("location_id")).firstOrDefault();
                    if (modelLocation != null) {
                        int modelId = attaches.indexOf(modelLocation);
                        attaches.set(modelId, model);
                    } else {
                        attaches.add(model);
                    }
                } else {
                    if (!attaches.contains(model))
                        attaches.add(model);
                }
            }
        initRecyclerViewAttach();
    }

    /**
     * показываем список вложений над инпутом если нета вложений, то скрываем список.
     */
    private void initRecyclerViewAttach() {
        // Rebuilds the attachment strip with a fresh adapter on each call. Removing an item in the
        // strip hands back the list that replaces attaches. With attachments, the send button
        // becomes tap-to-send; without them, sendTouch reinstalls the record handlers. Every call
        // then starts uploading pending items and passes the results to the adapter unless a send
        // has begun.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        RecyclerView recyclerView = findViewById(R.id.recycler_new_post);
        recyclerView.setLayoutManager(layoutManager);
        adapterAttach = new AdapterNewPost(attaches);
        recyclerView.setAdapter(adapterAttach);
        adapterAttach.setClickListener(models -> attaches = models);
        if (attaches.size() > 0) {
            isNeedModelsUpdate = true;
            ((ImageView) findViewById(R.id.send)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_messages_send));
            sendClick(sendButton, findViewById(R.id.et_set_message));
        } else {
            sendTouch(sendButton, findViewById(R.id.et_set_message), findViewById(R.id.attach));
        }
        new UploadAttaches().uploadAsync(getVkRequests(), attaches, models -> {
            if (isNeedModelsUpdate)
                adapterAttach.updateItems(models);
        });
    }

    /**
     * скрываем ненужное
     */
    public void clearAttachesRecyclerView() {
        // Also leaves edit mode by resetting editedMessageId to -1, so the next send creates a new
        // message.
        attaches.clear();
        editMessageLayout.setVisibility(View.GONE);
        editedMessageId = -1;
        initRecyclerViewAttach();
    }

    /**
     * устанавливаем actionBar по-умолчанию
     */
    private void setActionBar() {
        // Inflates the normal header from the intent extras and returns before installing it when
        // extras are missing. Chats, marked by a chatUsersCount extra, show a member count. Others
        // show online, last seen with a gender ending, or offline. When there is no userPhoto, up
        // to four chat photos fill the avatar.
        Menu menu = this.menu;
        String title = "";
        setTitle(title);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        actionBarView = inflater.inflate(R.layout.messenger_action_bar, null);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CardView card = actionBarView.findViewById(R.id.card);
            card.setRadius(1);
        }
        TextView userName = actionBarView.findViewById(R.id.user_name);
        if (getIntent().getExtras() == null) return;
        userName.setText(getIntent().getExtras().getString("title"));
        if (getIntent().getExtras().getString("chatUsersCount") != null) {
            String c = getIntent().getExtras().getString("chatUsersCount");
            EndOfWords endOfWords = new EndOfWords("участник", "участника", "участников", "участников");
            title = endOfWords.setEndOfWords(c);
            TextView userStatus = actionBarView.findViewById(R.id.status);
            userStatus.setText(title);
        } else {
            title = "не в сети";
            if (getIntent().getExtras().getString("online") != null) {
                if (getIntent().getExtras().getString("online").equals("1"))
                    title = "онлайн";
                else {
                    // Last seen is shown only for a positive lastSeen; 0 or a missing value keeps
                    // "не в сети".
                    if (getIntent().getExtras().getLong("lastSeen") > 0) {
                        String endWords = "";
                        if (getIntent().getExtras().getString("sex") != null) {
                            String s = getIntent().getExtras().getString("sex");
                            // "1" adds "а", "2" adds nothing and any other value adds "(а)". With
                            // no sex extra the ending stays empty. Example: "1" gives "была в
                            // сети" followed by the time.
                            switch (s) {
                                case "1":
                                    endWords = "а";
                                    break;
                                case "2":
                                    endWords = "";
                                    break;
                                default:
                                    endWords = "(а)";
                                    break;
                            }
                        }
                        Long date = getIntent().getExtras().getLong("lastSeen");
                        TimeFormatter timeFormatter = new TimeFormatter(date);
                        title = "был" + endWords + " в сети " + timeFormatter.getTimeStringFeed();
                    }
                }
                if (getIntent().getExtras().getString("onlineMobile") != null)
                    if (getIntent().getExtras().getString("onlineMobile").equals("1"))
                        actionBarView.<ImageView>findViewById(R.id.online_mob).setVisibility(View.VISIBLE);
            }
            TextView userStatus = actionBarView.findViewById(R.id.status);
            userStatus.setText(title);
        }
        if (DisplayMetrics.isNightMode()) {
            findViewById(R.id.toolbar).setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_toolbar_background));
        } else {
            findViewById(R.id.toolbar).setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.colorAccent));
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            ImageView imageView = actionBarView.findViewById(R.id.user_image);
            String imagePath = getIntent().getExtras().getString("userPhoto");
            if (imagePath != null)
                ImageLoader.loadUrl(imageView, imagePath);
            else if (getIntent().getExtras().getStringArrayList("chatPhotos") != null) {
                ArrayList<String> chatImagesPath = getIntent().getExtras().getStringArrayList("chatPhotos");
                if (chatImagesPath != null && chatImagesPath.size() > 0)
                    ImageLoader.loadUrl(imageView, chatImagesPath.get(0));

                if (chatImagesPath != null && chatImagesPath.size() > 1) {
                    actionBarView.findViewById(R.id.chat_2).setVisibility(View.VISIBLE);
                    ImageLoader.loadUrl(actionBarView.findViewById(R.id.chat_2), chatImagesPath.get(1));
                }
                if (chatImagesPath != null && chatImagesPath.size() > 2) {
                    actionBarView.findViewById(R.id.layout_chat).setVisibility(View.VISIBLE);
                    ImageLoader.loadUrl(actionBarView.findViewById(R.id.chat_3), chatImagesPath.get(2));
                }
                if (chatImagesPath != null && chatImagesPath.size() > 3) {
                    actionBarView.findViewById(R.id.chat_4).setVisibility(View.VISIBLE);
                    ImageLoader.loadUrl(actionBarView.findViewById(R.id.chat_4), chatImagesPath.get(3));
                }
            }
        } else {
            actionBarView.findViewById(R.id.card).setVisibility(View.GONE);
            ImageView imageView = actionBarView.findViewById(R.id.round_image);
            imageView.setVisibility(View.VISIBLE);
            Picasso.get().load(getIntent().getExtras().getString("userPhoto")).into(imageView);
        }
        // Non-chat peers, including negated group ids, get avatar and name taps that open
        // ClickUser.
        if (peerId <= 2000000000) {
            actionBarView.findViewById(R.id.photo_layout).setOnClickListener(l -> new ClickUser(actionBarView.getContext(), peerId));
            userName.setOnClickListener(l -> new ClickUser(actionBarView.getContext(), peerId));
        }

        actionBar = getSupportActionBar();
        actionBar.setCustomView(actionBarView);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    /**
     * ставим актуальный статус онлайн для удобства
     *
     * @param stateChanges изменения состояния
     * @param lastSeen     последнее посещение этой сеннсии
     * @param userId       id пользователя
     */
    public void setUserOnlineStatus(int stateChanges, long lastSeen, int userId) {
        // State 0 shows online and 1 shows last seen. State 2 shows typing in a dialog and reverts
        // to "онлайн" after 5 s. State 3 shows a chat member's name with typing and reverts to the
        // earlier text after 5 s. Each typing state disposes the pending revert timer first, so
        // repeated events extend the display. Each timer disposes itself on its first tick.
        switch (stateChanges) {
            case 0:
                ((TextView) actionBarView.findViewById(R.id.status)).setText("онлайн");
                break;
            case 1:
                ((TextView) actionBarView.findViewById(R.id.status)).setText("был в сети " + new TimeFormatter(lastSeen).getTimeStringFeed());
                break;
            case 2:
                if (peerId <= 2000000000) {
                    dispose(timerWriteText);
                    ((TextView) actionBarView.findViewById(R.id.status)).setText("набирает текст...");
                    timerWriteText = Observable.interval(5000, TimeUnit.MILLISECONDS)
                            .timeInterval()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ll -> {
                                timerWriteText.dispose();
                                ((TextView) actionBarView.findViewById(R.id.status)).setText("онлайн");
                            }, Timber::e);
                }
                break;
            case 3:
                if (peerId > 2000000000) {
                    if (messengerModelsInfo != null) {
                        String userName = "";
                        // Only the first message from that user is used, and setting i to the last
                        // index ends the loop. Without a cached profile, the name is empty. If the
                        // user has no loaded message, nothing changes.
                        for (int i = 0; i < messengerModelsInfo.size(); i++) {
                            if (String.valueOf(messengerModelsInfo.get(i).messageUI.message.getFromId()).equals(String.valueOf(userId))) {
                                Profile items = messengerModelsInfo.get(i).messageUI.profilesHashMap.get(messengerModelsInfo.get(i).messageUI.message.getFromId());
                                userName = items != null ? items.getFirstName() + " " + items.getLastName() : "";
                                i = messengerModelsInfo.size() - 1;
                                dispose(timerWriteText);
                                String beforeWriteText = ((TextView) actionBarView.findViewById(R.id.status)).getText().toString();
                                ((TextView) actionBarView.findViewById(R.id.status)).setText(userName + " набирает текст...");
                                timerWriteText = Observable.interval(5000, TimeUnit.MILLISECONDS)
                                        .timeInterval()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(ll -> {
                                            timerWriteText.dispose();
                                            ((TextView) actionBarView.findViewById(R.id.status)).setText(beforeWriteText);
                                        }, Timber::e);
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        setResult(12345, new Intent());
        super.onBackPressed();
        hideProgressDialog();
        if (adapter != null)
            adapter.destroy();
    }

    /**
     * сохраняем позицию просмотра и отсоединяем презентер
     */
    @Override
    protected void onPause() {
        super.onPause();
        // The field's start id is set first so detachView sees it, then replaced by the id three
        // positions past the first visible one. A first visible position of 4 saves the id at
        // index 7, and with too few messages the earlier value stays. MessengerDialogOpenId is
        // cleared here and set again in onPostResume.
        try {
            if (presenter != null) {
                ArrayList<MessageModel> adapterMessages = new ArrayList<>();
                if (adapter != null)
                    adapterMessages = adapter.getMessages();
                presenter.setStartMessageId(startMessageId);
                presenter.detachView(lastVisibleInputMessageId, adapterMessages, layoutManager.findFirstVisibleItemPosition());
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                if (!adapterMessages.isEmpty()) {
                    if (adapterMessages.size() > firstVisibleItem + 3) {
                        presenter.setStartMessageId(String.valueOf(adapterMessages.get(firstVisibleItem + 3).messageUI.message.getId()));
                    }
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        if (adapter != null)
            adapter.destroy();
        MessengerDialogOpenId.setId(null);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Restores the selection bar if a message is still selected, then reattaches the presenter
        // and chooses how to reload. A non-simple open reloads history. A simple open that already
        // has messages fetches newer ones as a long-poll refresh, and an empty one does a fresh
        // load. Long polling then starts and the open dialog id is published.
        downButtonLayout.post(() -> {
            FvdFlag.setIsFvd(false);
            if (adapter != null && adapter.getMessages() != null && !adapter.getMessages().isEmpty()) {
                List listMessageModels = from(adapter.getMessages()).filter(MessageModel::isLongClicked).toList();
                if (!listMessageModels.isEmpty()) {
                    setLongClickActionBar(new ArrayList(listMessageModels));
                } else {
                    setActionBar();
                }
            } else {
                setActionBar();
            }
            if (presenter != null) {
                presenter.attachView(this, peerId, startMessageId);
                if (getIntent() == null || getIntent().getExtras() == null) {
                    Timber.d("attachView getHistory ");
                    presenter.getHistory(-1);
                } else {
                    if (getIntent().getExtras().getBoolean("simpleMessage")) {
                        Timber.d("attachView loadMessages ");
                        boolean needLongPollUpdate = !adapter.getMessages().isEmpty();
                        if (needLongPollUpdate) {
                            presenter.setLongPoolDown(true);
                            addItemsDown();
                        } else {
                            presenter.loadMessages();
                        }
                    } else {
                        Timber.d("attachView getHistory ");
                        presenter.getHistory(-1);
                    }
                }
                presenter.startLongpollListener();
            }
            if (peerId != null)
                MessengerDialogOpenId.setId(peerId);
            else if (getIntent().getExtras() != null)
                MessengerDialogOpenId.setId(getIntent().getExtras().getInt("peerId"));
            else
                finish();
        });
        // Runs immediately, so on the first resume presenter and adapter may still be null;
        // initSpyButtons guards for that.
        initSpyButtons();
    }

    /**
     * стандартный метод вызова конструктора actionBarMenu
     *
     * @param menu меню с разными пунктами
     * @return включить или нет
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true at once. Items are added later, when the notification settings arrive from
        // the local store and createMenu runs, which also stores the menu for updateMenu.
        checkNotificationOn(true, (status, isNotifications) ->
                createMenu(menu, status, isNotifications, false));
        return true;
    }

    public Menu getMenu() {
        return menu;
    }

    /**
     * получаем настройки уведомлений диалога
     *
     * @param forceFromServer true - из локальной базы, false - запросом к серверу
     * @param result          результат вкл и выключения из настроек
     */
    public void checkNotificationOn(boolean forceFromServer, Result result) {
        // Reads the peer's notification settings locally (true) or from the server (false). It
        // reports a blocked flag and whether notifications are on, which is when disabledUntil is
        // 0. A missing record reports notifications on. Without extras the callback never fires.
        if (getIntent().getExtras() != null) {
            int peerId = getIntent().getExtras().getInt("peerId");
            if (forceFromServer)
                new GetPushSettings().getFromBD(getVkRequests(), getCompositeDisposable(), peerId, new GetPushSettings.ResultListener() {
                    @Override
                    public void onSuccess(int isBlocked, int isMuted, long disabledUntil) {
                        result.onResult(isBlocked, (disabledUntil == 0));
                    }

                    @Override
                    public void onNull(int isBlocked) {
                        result.onResult(isBlocked, true);
                    }
                });
            else {
                new GetPushSettings().get(getVkRequests(), peerId, new GetPushSettings.ResultListener() {
                    @Override
                    public void onSuccess(int isBlocked, int isMuted, long disabledUntil) {
                        result.onResult(isBlocked, (disabledUntil == 0));
                    }

                    @Override
                    public void onNull(int isBlocked) {
                        result.onResult(isBlocked, true);
                    }
                });
            }
        }
    }

    /**
     * constructor вызов менюхи
     *
     * @param menu          параметры
     * @param isBlocked     заблочен параметр получение сообщений
     * @param isNotHideNote уведомления
     * @param isHider       скрывать ли пункты уведомлений и блокировки
     */
    public void createMenu(Menu menu, int isBlocked, boolean isNotHideNote, boolean isHider) {
        // While messages are selected, the selection bar wins and the menu is not stored.
        // Otherwise the menu is rebuilt with mark read, attachments, the notification and block
        // toggles unless isHider is set, clear history, and the chat-only leave or return,
        // settings and invite-link items. A blocked value other than 0 or 1 adds no block item.
        if (!adapter.getMessages().isEmpty()) {
            List listMessageModels = from(adapter.getMessages()).filter(MessageModel::isLongClicked).toList();
            if (!listMessageModels.isEmpty()) {
                setLongClickActionBar(new ArrayList(listMessageModels));
                return;
            }
        }
        this.menu = menu;
        this.menu.clear();
        this.menu.add(0, MARK_AS_READ, 0, "Пометить как прочитанное");
        this.menu.add(0, SHOW_ATTACHES, 0, "Показать вложения");
        if (!isHider)
            if (isNotHideNote)
                this.menu.add(0, HIDE_NOTIFICATIONS, 0, "Отключить уведомления");
            else
                this.menu.add(0, SHOW_NOTIFICATIONS, 0, "Включить уведомления");

        if (!isHider)
            switch (isBlocked) {
                case 0:
                    this.menu.add(0, BLOCKED_MESSAGES, 0, "Запретить сообщения");
                    break;
                case 1:
                    this.menu.add(0, UNBLOCKED_MESSAGES, 0, "Разрешить сообщения");
                    break;
            }

        this.menu.add(0, CLEAR_HISTORY, 0, "Очистить историю");
        if (getIntent().getExtras() != null && getIntent().getExtras().getInt("peerId") > 2000000000) {
            if (chatState != null && chatState.equals("left"))
                this.menu.add(0, COMEBACK_CHAT, 0, "Вернуться в беседу");
            else
                this.menu.add(0, LEAVE_CHAT, 0, "Покинуть беседу");
            this.menu.add(0, SETTINGS, 0, "Настройки беседы");
            this.menu.add(0, COPY_LINK, 0, "Скопировать ссылку");
        } else
            this.menu.add(0, SETTINGS, 0, "Настройки диалога");
    }

    /**
     * обрабатываем действия менюшки при нажатии
     *
     * @param item объект
     * @return событие
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The chat checks use the peerId field, while several presenter calls read the extra
        // again; both hold the same value. Home finishes when other activities sit below this one,
        // and otherwise opens the main screen on the dialog list.
        Integer longPeerId = getIntent().getExtras().getInt("peerId");
        boolean isChat = peerId > 2000000000;
        switch (item.getItemId()) {
            case MARK_AS_READ:
                markAsRead();
                break;
            case SETTINGS:
                presenter.clickSettings();
                break;
            case SHOW_ATTACHES:
                Intent intent = new Intent(this, AttachmentsDialogActivity.class);
                if (peerId > 2000000000)
                    intent.putExtra("chatId", String.valueOf(peerId - 2000000000));
                else
                    intent.putExtra("userId", String.valueOf(peerId));
                startActivity(intent);
                break;
            case BLOCKED_MESSAGES:
                presenter.blockMessagesFromGroup(getIntent().getExtras().getInt("peerId"));
                break;
            case UNBLOCKED_MESSAGES:
                presenter.unblockMessagesFromGroup(getIntent().getExtras().getInt("peerId"));
                break;
            case CLEAR_HISTORY:
                presenter.clearHistory();
                break;
            case HIDE_NOTIFICATIONS:
                presenter.dialogSetDontDisturbTime(isChat, longPeerId);
                break;
            case SHOW_NOTIFICATIONS:
                presenter.dialogShowNotifications(isChat, longPeerId);
                break;
            case LEAVE_CHAT:
                leaveChat();
                break;
            case COMEBACK_CHAT:
                comeBackToChat();
                break;
            case COPY_LINK:
                getInviteLink();
                break;
            case android.R.id.home:
                if (!isTaskRoot()) {
                    finish();
                } else {
                    intent = new Intent(this, MainActivity.class);
                    intent.putExtra("fragment", "fragment_dialog");
                    startActivity(intent);
                }
                break;
            default:
                return false;
        }
        return true;
    }

    @FunctionalInterface
    public interface Result {
        void onResult(int isBlocked, boolean isNotHideNote);
    }

    /**
     * берем ссылку на приглашения
     */
    private void getInviteLink() {
        // Copies the chat's invite link to the clipboard. A null link or a JSON problem shows an
        // unavailable message. An error whose text contains "code: 6" retries after 500 ms for as
        // long as that error recurs; other errors show the message.
        if (getIntent().getExtras().getInt("peerId") > 2000000000) {
            VKRequest request = new VKRequest("messages.getInviteLink", VKParameters.from("peer_id", peerId));
            request.executeWithListener(new VKRequest.VKRequestListener() {
                @Override
                public void onComplete(VKResponse response) {
                    try {
                        if (!response.json.getJSONObject("response").isNull("link")) {
                            String link = response.json.getJSONObject("response").getString("link");
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("", link);
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(getApplicationContext(), "Скопировано",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "Вам недоступны ссылки для приглашения в этот чат.", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        Timber.e(e);
                        Toast.makeText(getApplicationContext(), "Вам недоступны ссылки для приглашения в этот чат.", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(VKError error) {
                    if (isFinishing())
                        return;
                    if (error.toString().contains("code: 6")) {
                        new Handler().postDelayed(() -> {
                            getInviteLink();
                        }, 500);
                    } else {
                        Toast.makeText(getApplicationContext(), "Вам недоступны ссылки для приглашения в этот чат.", Toast.LENGTH_SHORT).show();
                    }
                    super.onError(error);
                }

            });
            registerSubscription(request);
        }
    }

    /**
     * отмечаем диалог как прочитанный
     */
    private void markAsRead() {
        // Marks the whole dialog read on the server. An error containing "code: 6" retries after 1
        // s, and other errors only reach the base listener.
        VKRequest request = new VKRequest("messages.markAsRead", VKParameters.from("peer_id", peerId));
        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                Toast.makeText(DisplayMetrics.getContext(), "Помеченно как прочитанное", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(VKError error) {
                if (isFinishing())
                    return;
                if (error.toString().contains("code: 6")) {
                    new Handler().postDelayed(() -> {
                        markAsRead();
                    }, 1000);
                }
                super.onError(error);
            }

        });
        registerSubscription(request);
    }

    /**
     * покидаем беседу
     */
    private void leaveChat() {
        // Removes the current account, read from the "ownerId" preference, from the chat; the chat
        // id is peerId minus 2000000000. An error containing "code: 6" retries after 1 s.
        if (peerId > 2000000000) {
            VKRequest request = new VKRequest("messages.removeChatUser", VKParameters.from("chat_id", peerId - 2000000000, "user_id", SharedHelper.getString("ownerId", "")));
            request.executeWithListener(new VKRequest.VKRequestListener() {
                @Override
                public void onComplete(VKResponse response) {
                    Toast.makeText(DisplayMetrics.getContext(), "Вы покинули беседу", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(VKError error) {
                    if (isFinishing())
                        return;
                    if (error.toString().contains("code: 6")) {
                        new Handler().postDelayed(() -> {
                            leaveChat();
                        }, 1000);
                    }
                    super.onError(error);
                }
            });
            registerSubscription(request);
        }
    }

    /**
     * возвращаемся обратно в беседу
     */
    private void comeBackToChat() {
        // Adds the current account back to the chat, retrying an error containing "code: 6" after
        // 500 ms.
        if (peerId > 2000000000) {
            VKRequest request = new VKRequest("messages.addChatUser", VKParameters.from("chat_id", peerId - 2000000000, "user_id", SharedHelper.getString("ownerId", "")));
            request.executeWithListener(new VKRequest.VKRequestListener() {
                @Override
                public void onComplete(VKResponse response) {
                    Toast.makeText(DisplayMetrics.getContext(), "Вы добавились в беседу", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onError(VKError error) {
                    if (isFinishing())
                        return;
                    if (error.toString().contains("code: 6")) {
                        new Handler().postDelayed(() -> {
                            comeBackToChat();
                        }, 500);
                    }
                    super.onError(error);
                }
            });
            registerSubscription(request);
        }
    }

    /**
     * разрешить или запретить отправку сообщений в текущем диалоге
     *
     * @param allowed разрешить или нет
     */
    public void setCanWrite(boolean allowed) {
        // Only disabling does anything here: send, emoji and attach get no-op listeners, and the
        // input stops taking focus and shows a hint. Passing true only sets the flag.
        canWrite = allowed;
        if (!allowed) {
            sendButton.setOnClickListener(l -> {

            });
            sendButton.setOnLongClickListener(l -> false);
            sendButton.setOnTouchListener((l, ll) -> false);
            findViewById(R.id.et_set_message).setFocusable(false);
            findViewById(R.id.emoji_btn).setOnClickListener(l -> {

            });
            findViewById(R.id.attach).setOnClickListener(l -> {

            });
            ((EditText) findViewById(R.id.et_set_message)).setHint("Отправка ограничена");
        }
    }

    /**
     * Callback of deleteDialog. onSuccess receives the state of the for-everyone checkbox.
     */
    interface DialogResult {
        void onSuccess(boolean isChecked);

        void onCancel();
    }

    public MessengerAdapter getAdapter() {
        return adapter;
    }

    private void textToSpeech(String text, int messageId) {
        // The engine is created on first use and speaks from its init callback; later calls speak
        // directly. It uses the device language when isLanguageAvailable returns 0 and US English
        // otherwise. On API 21 and above, a voice of that locale whose name contains "#male" is
        // preferred, else the first voice of the locale. Until init succeeds, ttsEnabled stays
        // false and calls made meanwhile are skipped.
        if (textToSpeech == null) {
            ttsEnabled = false;
            textToSpeech = new TextToSpeech(this, status -> {
                if (status == TextToSpeech.SUCCESS) {
                    if (textToSpeech.isLanguageAvailable(new Locale(Locale.getDefault().getLanguage())) == 0) {
                        textToSpeech.setLanguage(new Locale(Locale.getDefault().getLanguage()));
                    } else {
                        textToSpeech.setLanguage(Locale.US);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && textToSpeech.getVoices() != null) {
                        List<Voice> list = new ArrayList<>(textToSpeech.getVoices());

                        Locale locale = textToSpeech.getVoice().getLocale();
                        boolean voiceFlag = false;
                        for (Voice voice : list) {
                            if (voice.getLocale().equals(locale) && voice.getName().contains("#male")) {
                                textToSpeech.setVoice(voice);
                                voiceFlag = true;
                                Timber.d("textToSpeech.setVoice");
                                break;
                            }
                        }
                        if (!voiceFlag) {
                            for (Voice voice : list) {
                                if (voice.getLocale().equals(locale)) {
                                    textToSpeech.setVoice(voice);
                                    Timber.d("textToSpeech.setVoice2");
                                    break;
                                }
                            }
                        }
                    }
                    textToSpeech.setPitch(1f);
                    textToSpeech.setSpeechRate(1f);
                    ttsEnabled = true;
                    playTextToSpeech(text, messageId);
                }
            });
        } else {
            playTextToSpeech(text, messageId);
        }
    }

    /**
     * озвучиваем текст сообщения
     * @param text текст сообщения
     * @param messageId идентификатор сообщения
     */
    private void playTextToSpeech(String text, int messageId) {
        // QUEUE_FLUSH stops whatever is being spoken and starts this text. The message id becomes
        // the utterance id.
        if (ttsEnabled) {
            HashMap<String, String> myHashAlarm = new HashMap();
            myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, String.valueOf(messageId));
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, myHashAlarm);
        }
    }
}
