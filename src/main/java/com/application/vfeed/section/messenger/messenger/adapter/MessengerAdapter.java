/*
 * Renders one conversation as a RecyclerView of message rows: outgoing messages on the right,
 * incoming on the left, and incoming group-chat messages with the sender's avatar and name. All
 * rows read from one list, messengerModels, where index 0 is the newest message. The public
 * methods replace or edit that list and then notify RecyclerView. onBindViewHolder rebuilds each
 * row's text, status icon, forwarded block and attachment views from its model every time the row
 * is bound. Selection is kept as the long-clicked flag on each model: longClick toggles it and
 * reports the selected set through LongCLickListener, and while anything is selected an ordinary
 * tap toggles selection instead of reaching CLickListener.
 */
package com.application.vfeed.section.messenger.messenger.adapter;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.application.repo.model.uimodel.Attachment;
import com.application.repo.model.uimodel.Geo;
import com.application.repo.model.uimodel.Image;
import com.application.repo.model.uimodel.Profile;
import com.application.repo.model.uimodel.Size;
import com.application.vfeed.R;
import com.application.vfeed.activity.GifActivity;
import com.application.vfeed.browser.Browser;
import com.application.vfeed.newProject.ui.utils.ImageLoader;
import com.application.vfeed.post.util.DurationChange;
import com.application.vfeed.post.util.SizeChange;
import com.application.vfeed.section.messenger.messenger.FvdMessage;
import com.application.vfeed.section.messenger.messenger.background_send_message.ParcelSharedSentMessage;
import com.application.vfeed.section.messenger.messenger.util.CustomMediaPLayer;
import com.application.vfeed.section.messenger.messenger.util.DialogSendingError;
import com.application.vfeed.section.messenger.messenger.util.VoiceLayouts;
import com.application.vfeed.section.music.deezer.DeezerHelper;
import com.application.vfeed.section.newsFeed.gif.ImageLoadProgressBar;
import com.application.vfeed.section.settings.SettingsShared;
import com.application.vfeed.utils.ClickPost;
import com.application.vfeed.utils.ClickUser;
import com.application.vfeed.utils.ClickVideo;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.GoogleMapUrl;
import com.application.vfeed.utils.OnlineCheck;
import com.application.vfeed.utils.PxToDp;
import com.application.vfeed.utils.SharedHelper;
import com.application.vfeed.utils.TimeFormatter;
import com.application.vfeed.utils.UserLink;
import com.application.vfeed.utils.WrapWidthTextView;
import com.application.vfeed.viewer.DeletePhotoListener;
import com.application.vfeed.viewer.ImageOverlayView;
import com.application.vfeed.viewer.InitImage;
import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.innahema.collections.query.queriables.Queryable;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.stfalcon.imageviewer.StfalconImageViewer;
import com.stfalcon.imageviewer.listeners.OnImageChangeListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import timber.log.Timber;

public class MessengerAdapter extends RecyclerView.Adapter<MessengerAdapter.ViewHolder> {


    /**
     * Called from a voice message's read button. That button is shown for messages of 19 seconds
     * or less, and the call is made only when the device is online and the message has an mp3
     * link; while this is null the button does nothing.
     */
    private VoiceMessageToTextClickListener voiceMessageToTextClickListener;

    /**
     * Receives the voice message's duration in seconds and its mp3 link.
     */
    public interface VoiceMessageToTextClickListener {

        void onClick(int duration, String url);
    }

    /**
     * Replaces any earlier listener. The rows are not rebound, because each read button looks the
     * field up when it is tapped.
     */
    public void setVoiceMessageToTextClickListener(VoiceMessageToTextClickListener voiceMessageToTextClickListener) {
        this.voiceMessageToTextClickListener = voiceMessageToTextClickListener;
    }

    /**
     * Gets the failed model back after the retry action has removed its row and asked for its
     * stored send record to be deleted. While this is null, retry only removes the row.
     */
    ErrorReSend errorReSend;

    /**
     * When true, isUnreadMessage also marks incoming messages newer than the conversation's
     * inRead. When false, only outgoing messages and messages without a conversation can show the
     * unread icon.
     */
    private boolean isNeedShowUnreadMarkerInputMessages;

    /**
     * Every visible row's unread icon depends on this flag, so the whole list is rebound.
     */
    public void setNeedShowUnreadMarkerInputMessages(boolean needShowUnreadMarkerInputMessages) {
        isNeedShowUnreadMarkerInputMessages = needShowUnreadMarkerInputMessages;
        notifyDataSetChanged();
    }

    /**
     * Used by onBindViewHolder when a group-chat row's sender has no entry in profilesHashMap. The
     * adapter does not rebind after calling it, so it may be called again on every bind of that
     * row until the profile is present.
     */
    public interface UserInfoLoader {

        void load(MessageModel messengerModel);

    }

    private UserInfoLoader userInfoLoader;

    public void setUserInfoLoader(UserInfoLoader userInfoLoader) {
        this.userInfoLoader = userInfoLoader;
    }

    /**
     * Together with isSimpleMessage, this picks one row to flash when the list opens. While
     * isSimpleMessage is false, the first bound row whose id string equals startMessageId plays
     * the fade and sets isSimpleMessage to true, so the flash plays once. It must be non-null
     * whenever isSimpleMessage is false, because equals is called on it.
     */
    private String startMessageId;
    private boolean isSimpleMessage;


    /**
     * Re-arms the one-time highlight without notifying, so it only takes effect on the next bind
     * of the matching row.
     */
    public void init(boolean isSimpleMessage, String startMessageId) {
        this.isSimpleMessage = isSimpleMessage;
        this.startMessageId = startMessageId;
    }

    public MessengerAdapter(boolean isSimpleMessage, String startMessageId) {
        this.isSimpleMessage = isSimpleMessage;
        this.startMessageId = startMessageId;
    }

    /**
     * The view type codes returned by getItemViewType. onCreateViewHolder matches TYPE_LEFT and
     * TYPE_RIGHT by name, and TYPE_CHAT_LEFT reaches its default branch.
     */
    private final int TYPE_RIGHT = 1;
    private final int TYPE_LEFT = 0;
    private final int TYPE_CHAT_LEFT = 2;

    /**
     * The backing list, newest first. showMessages, setItems and addLongPollMessages replace the
     * reference, while the other mutators change it in place. getMessages hands out the live
     * object, so a caller holding it can end up with a list the adapter no longer uses.
     */
    ArrayList<MessageModel> messengerModels = new ArrayList<>();

    /**
     * Swaps in a full new page while keeping the user's state. Highlighted and long-clicked flags
     * are carried from the old models to new models with the same message id. Then the day-header
     * flags are recomputed and every row is rebound.
     */
    public void showMessages(ArrayList<MessageModel> newMessageModels) {

        List<MessageModel> longClickedMessages = new ArrayList<>();
        if (messengerModels != null && !messengerModels.isEmpty()) {
            longClickedMessages = Queryable.from(messengerModels)
                    .filter(MessageModel::isLongClicked)
                    .toList();
        }

        // The caller's list becomes the backing list itself, not a copy. The flags set on its
        // models below are visible to the caller.
        messengerModels = updateSelected(newMessageModels);

        // Nested scan: each new model is matched against the saved selection by id, and the inner
        // loop stops at the first match.
        if (!longClickedMessages.isEmpty()) {
            for (MessageModel model : messengerModels) {
                for (MessageModel longClickedModel : longClickedMessages) {
                    if (longClickedModel.messageUI.message.getId() == model.messageUI.message.getId()) {
                        model.setLongClicked(true);
                        break;
                    }
                }
            }
        }


        // updateDatePositions only sets flags to true. A model that arrives already flagged stays
        // flagged even if its day now matches its neighbour.
        updateDatePositions();
        notifyDataSetChanged();
    }

    /**
     * Collects the ids of highlighted models in the current list and sets highlighted on every
     * model in the new batch with one of those ids. Flags already true in the batch are never
     * cleared. The cost is old-highlight count times batch size.
     */
    private ArrayList<MessageModel> updateSelected(ArrayList<MessageModel> newMessageModels) {

        ArrayList<Integer> selectedIds = new ArrayList<>();
        for (int i = 0; i < messengerModels.size(); i++) {
            if (messengerModels.get(i).isHighlighted()) {
                selectedIds.add(messengerModels.get(i).messageUI.message.getId());
            }
        }

        // Every match is applied without a break, so duplicate ids in the batch all become
        // highlighted.
        for (int i = 0; i < newMessageModels.size(); i++) {
            for (int j = 0; j < selectedIds.size(); j++) {
                if (selectedIds.get(j) == newMessageModels.get(i).messageUI.message.getId()) {
                    newMessageModels.get(i).setHighlighted(true);
                }
            }
        }

        return newMessageModels;
    }

    /**
     * Marks the read boundary. Walking from the newest row, the first incoming message (for
     * isSelfUser) or the first outgoing one (otherwise) gets readState 1 and its id becomes the
     * boundary. Rows visited before that message get 0 written into their conversation. For
     * example, with ids 12 out, 11 in, 10 in and isSelfUser true, row 12's conversation gets
     * setInRead(0) and rows 11 and 10 get setInRead(11).
     */
    public void setReadAllMessages(boolean isSelfUser) {

        // Выбор того сообщения, к которому надо назначить прочитанность
        // Подразумевается, что если самый последний message_id пропарсился, то это значит, что все остальные сообщения также прочитаны

        int message_id = 0;

        for (int i = 0; i < messengerModels.size(); i++) {


            if (isSelfUser) {
                if (message_id == 0) {
                    if (messengerModels.get(i).messageUI.message.getOut() == 0) {
                        message_id = messengerModels.get(i).messageUI.message.getId();
                        messengerModels.get(i).setReadState(1);
                    }
                }
                // Runs on every row, whether or not the boundary has been found yet, which gives
                // the 0 on earlier rows described above.
                if (messengerModels.get(i).messageUI.conversation != null)
                    messengerModels.get(i).messageUI.conversation.setInRead(message_id);
            } else {
                // Mirrors the branch above for the other side: it looks for the first out == 1
                // message and writes outRead.
                if (message_id == 0) {
                    if (messengerModels.get(i).messageUI.message.getOut() == 1) {
                        message_id = messengerModels.get(i).messageUI.message.getId();
                        messengerModels.get(i).setReadState(1);
                    }
                }

                if (messengerModels.get(i).messageUI.conversation != null)
                    messengerModels.get(i).messageUI.conversation.setOutRead(message_id);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Removes only the first model with this id. If there is no match the list is unchanged but
     * all rows are still rebound. Day-header flags are not recomputed here, unlike removeAt.
     */
    public void deleteMessage(int message_id) {
        for (int i = 0; i < messengerModels.size(); i++) {
            if (messengerModels.get(i).messageUI.message.getId() == message_id) {
                messengerModels.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void addLongPollMessages(ArrayList<MessageModel> newMessageModels) {

        // Удаляем пустые сообщения
        if (newMessageModels.size() > 0) {
            // Rows with id 0 are dropped only when the batch has something to replace them. The
            // i-- step re-checks the index after remove shifts the next element down into it.
            for (int i = 0; i < messengerModels.size(); i++) {
                if (messengerModels.get(i).messageUI.message.getId() == 0) {
                    messengerModels.remove(i);
                    i--;
                }
            }
        }

        // Index 0 is the newest message. If the batch's first id is not in the list yet, the whole
        // batch is prepended. The batch list itself is mutated by addAll, and a copy becomes the
        // new backing list. If the list holds that id, only that row is replaced in place (for
        // example an edited message) and only it is refreshed. Date flags are not recomputed on
        // either path.
        int row = -1;
        // The loop does not stop at a match, so if the id appears twice, row ends up as the last
        // index where it was found.
        for (int i = 0; newMessageModels.size() > 0 && i < messengerModels.size(); i++)
            if (messengerModels.get(i).messageUI.message.getId() == newMessageModels.get(0).messageUI.message.getId()) row = i;
        // The get(0) check is only reached when row >= 0, so the list is known to be non-empty at
        // that point.
        if (newMessageModels.size() > 0 && (row < 0 || messengerModels.get(0).messageUI.message.getId() == 0)) {

            // Puts the existing rows after the batch, so the batch ends up at the newest end,
            // index 0 onward.
            newMessageModels.addAll(messengerModels);
            messengerModels = new ArrayList<>(newMessageModels);


            notifyDataSetChanged();
        } else if (row >= 0) {

            // The batch's first model replaces the matched row. Any other models in the batch are
            // ignored on this path.
            messengerModels.set(row, newMessageModels.get(0));
            notifyItemChanged(row);

        }
    }

    /**
     * Flags a row to show a day header when its day differs from the next-older row at i + 1. The
     * walk starts at size - 2, so the oldest row is never flagged here, and a one-row list changes
     * nothing. Example: if row 3 is on day 45 and row 2 on day 46, row 2 is flagged. Only
     * day-of-year is compared, so two dates exactly one year apart compare as the same day.
     */
    private void updateDatePositions() {
        if (!messengerModels.isEmpty()) {
            for (int i = messengerModels.size() - 2; i >= 0; i--) {
                int currentDay = getDay(messengerModels.get(i).messageUI.message.getDate());
                int previousDay = getDay(messengerModels.get(i + 1).messageUI.message.getDate());
                if (currentDay != previousDay) {
                    messengerModels.get(i).setNeedShowDate(true);
                }
            }
        }
    }

    /**
     * Converts message dates, which are in epoch seconds, to a day-of-year from 1 to 366 in the
     * device's default time zone.
     */
    private int getDay(long dateInSeconds) {
        Calendar calendar = Calendar.getInstance();
        // The multiplication is done in long because the parameter is long, so dates past 2038 in
        // seconds do not overflow when turned into milliseconds.
        calendar.setTimeInMillis(dateInSeconds * 1000);
        return calendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Called synchronously at the end of addMessages, after the list and its notifications are
     * updated.
     */
    public interface AddDataResult {
        void onSuccess();
    }

    /**
     * With addBeforeList true the batch is appended after the oldest row, day headers are
     * recomputed and all rows rebound. With false the batch goes in at the newest end in its own
     * order: a batch [a, b] over [x] gives [a, b, x]. Each insert is notified one at a time and
     * day headers are not recomputed on that path.
     */
    public void addMessages(ArrayList<MessageModel> newMessageModels, boolean addBeforeList, AddDataResult result) {

        if (addBeforeList) {
            messengerModels.addAll(newMessageModels);
            updateDatePositions();
            notifyDataSetChanged();
        } else {

            // Inserting at index i, not 0, keeps the batch order. Each notifyItemInserted(i)
            // matches the list state at that step.
            for (int i = 0; i < newMessageModels.size(); i++) {
                messengerModels.add(i, newMessageModels.get(i));
                notifyItemInserted(i);
            }
        }
        result.onSuccess();

    }

    /**
     * Copies the given list, or uses an empty one for null. It neither notifies nor recomputes day
     * headers, so the caller must refresh the adapter.
     */
    public void setItems(List<MessageModel> models) {
        if (models != null) {
            this.messengerModels = new ArrayList<>(models);
        } else {
            this.messengerModels = new ArrayList<>();
        }
    }

    /**
     * Every model still marked as sending becomes a send error. After the rebind, those rows show
     * the error icon with its retry/delete/copy dialog.
     */
    public void lastMessagesError() {
        for (int i = 0; i < messengerModels.size(); i++) {
            if (messengerModels.get(i).isSendingMsg()) {
                messengerModels.get(i).setSendingError(true);
            }
        }
        notifyDataSetChanged();
    }

    public void setErrorReSend(ErrorReSend errorReSend) {
        this.errorReSend = errorReSend;
    }

    public interface ErrorReSend {
        void onSend(MessageModel model);
    }

    /**
     * A message with out == 1 is right-aligned. An incoming one with peerId above 2000000000 uses
     * the group-chat layout. Everything else, including a model with a null message, is plain
     * left.
     */
    @Override
    public int getItemViewType(int position) {

        if (messengerModels.get(position).messageUI.message != null && messengerModels.get(position).messageUI.message.getOut() == 1) {
            return TYPE_RIGHT;
        } else if (messengerModels.get(position).messageUI.message != null && messengerModels.get(position).messageUI.message.getPeerId() > 2000000000) {
            return TYPE_CHAT_LEFT;
        } else {
            return TYPE_LEFT;
        }
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public ArrayList<MessageModel> getMessages() {
        return messengerModels;
    }

    /**
     * All three layouts share one ViewHolder class. A view id missing from one layout leaves that
     * holder field null.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder mHolder = null;
        switch (viewType) {
            case TYPE_LEFT:
                View v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_messenger_left, parent, false);
                mHolder = new ViewHolder(v2);
                break;
            case TYPE_RIGHT:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_messenger_right, parent, false);
                mHolder = new ViewHolder(v);
                break;
            default:
                View v3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_messenger_chat_left, parent, false);
                mHolder = new ViewHolder(v3);
                break;
        }
        return mHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull MessengerAdapter.ViewHolder holder, int position) {

        // The context comes from the row's body view, so dialogs, toasts and Glide requests
        // started below are tied to the hosting screen.
        Context context = holder.body.getContext();

        // An updateTime above 0 means the message was edited.
        holder.edited_marker.setVisibility(messengerModels.get(position).messageUI.message.getUpdateTime() > 0 ? View.VISIBLE : View.GONE);

        //Ночной
        if (DisplayMetrics.isNightMode()) {
            // In night mode every non-outgoing row, both left and group-chat, gets the left night
            // bubble. In day mode the backgrounds from the inflated layout are not touched.
            if (getItemViewType(position) != TYPE_RIGHT) {
                holder.cellLayout.setBackground(ContextCompat.getDrawable(DisplayMetrics.getContext(), R.drawable.textviewleft_night));
            } else {
                holder.cellLayout.setBackground(ContextCompat.getDrawable(DisplayMetrics.getContext(), R.drawable.textview_night));
            }

            holder.fvd_line.setImageDrawable(holder.fvd_line.getResources().getDrawable(R.color.night_mode_blue_text));
        }

        //Отображение даты в чате
        if (holder.view_date_day != null) {
            // view_date_day is null when the inflated layout has no view with that id, and this
            // check keeps binding from failing for such a layout.
            if (messengerModels.get(position).isNeedShowDate()) {

                holder.view_date_day.setVisibility(View.VISIBLE);
                String dateString = new TimeFormatter(messengerModels.get(position).messageUI.message.getDate()).getDayStringMessenger();
                holder.view_date_day.setText(dateString);

            } else {
                holder.view_date_day.setVisibility(View.GONE);
            }
        }

        //Анимация выбранного сообщения
        if (isSimpleMessage == false && startMessageId.equals(String.valueOf(messengerModels.get(position).messageUI.message.getId()))) {
            // Cleared here so the 2-second fade from the long-click colour to transparent plays
            // only once. The animator keeps writing mainLayout's background on each frame, which
            // replaces the solid colour set just below for the length of the fade.
            isSimpleMessage = true;
            int colorFrom = ContextCompat.getColor(context, R.color.long_click_messenger);
            int colorTo = ContextCompat.getColor(context, R.color.transparent);

            ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
            colorAnimation.setDuration(2000); // milliseconds
            colorAnimation.addUpdateListener(animator -> holder.mainLayout.setBackgroundColor((int) animator.getAnimatedValue()));

            colorAnimation.start();
        }

        // A recycled holder may carry another message's selection colour, so both branches set the
        // background explicitly.
        if (messengerModels.get(position).isLongClicked()) {
            holder.mainLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.long_click_messenger));
        } else {
            holder.mainLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        }

        // Only plain left rows skip this reset. Action rows set these views again in the branch
        // below.
        if (getItemViewType(position) != TYPE_LEFT) {
            holder.actionChatLayout.setVisibility(View.GONE);
            holder.changedChatPhoto.setVisibility(View.GONE);
        }

        // Shown by default and hidden below for action rows.
        holder.mainLayoutChat.setVisibility(View.VISIBLE);

        // Action (service) messages replace the bubble with a centred line of text. When the first
        // attachment is a photo, that photo is shown using the last entry of its size list.
        if (messengerModels.get(position).messageUI.message.getAction() != null) {

            if (getItemViewType(position) == TYPE_CHAT_LEFT) {
                holder.senderPhoto.setVisibility(View.GONE);
            }

            holder.mainLayoutChat.setVisibility(View.GONE);

            holder.actionChatLayout.setVisibility(View.VISIBLE);
            if (messengerModels.get(position).messageUI.message.getAttachments().size() > 0 && messengerModels.get(position).messageUI.message.getAttachments().get(0).getPhoto() != null) {

                holder.changedChatPhoto.setVisibility(View.VISIBLE);

                List<Size> p_sizes = messengerModels.get(position).messageUI.message.getAttachments().get(0).getPhoto().getSizes();
                ImageLoader.loadUrl(holder.changedChatPhoto, p_sizes.get(p_sizes.size() - 1).getUrl());
            }


            // The actor's name is looked up by peerId first, then by fromId. If neither is found,
            // userInfo stays empty and the text starts with a space.
            Profile user = messengerModels.get(position).messageUI.profilesHashMap.get(messengerModels.get(position).messageUI.message.getPeerId());
            if (user == null) {
                user = messengerModels.get(position).messageUI.profilesHashMap.get(messengerModels.get(position).messageUI.message.getFromId());
            }

            String actionText = messengerModels.get(position).messageUI.message.getAction().getText();

            String userInfo = "";
            if (user == null) {
                user = messengerModels.get(position).messageUI.profilesHashMap.get(messengerModels.get(position).messageUI.message.getFromId());
            }

            if (user != null) {
                userInfo = user.getFirstName() + " " + user.getLastName();
            }

            // Each known action type builds its sentence from the actor's name plus the action's
            // own text where the type has one. An unknown type hides the action layout, and with
            // mainLayoutChat already hidden, the row shows neither the bubble nor a caption.
            switch (messengerModels.get(position).messageUI.message.getAction().getType()) {
                case "chat_invite_user_by_link":
                    holder.actionText.setText(userInfo + " присоединился к беседе по ссылке");
                    break;
                case "chat_invite_user":
                    if (actionText != null)
                        holder.actionText.setText(userInfo + " пригласил в беседу " + actionText);
                    else
                        holder.actionText.setText(userInfo + " вернулся в беседу");
                    break;
                case "chat_kick_user":
                    String actionTextAddition = "исключен из беседы";
                    if (actionText != null)
                        actionTextAddition = "исключил из беседы " + actionText;
                    holder.actionText.setText(userInfo + " " + actionTextAddition);
                    break;

                case "chat_photo_update":
                    holder.actionText.setText(userInfo + " обновил фотографию беседы");
                    break;
                case "chat_photo_remove":
                    holder.actionText.setText(userInfo + " удалил фотографию беседы");
                    break;

                case "chat_create":
                    holder.actionText.setText(userInfo + " создал беседу " + "  \"" + actionText + "\"");
                    break;

                case "chat_title_update":
                    holder.actionText.setText(userInfo + " изменил название беседы на " + "  \"" + actionText + "\"");
                    break;
                case "chat_pin_message":
                    holder.actionText.setText(userInfo + " закрепил сообщение");
                    break;
                case "chat_unpin_message":
                    holder.actionText.setText(userInfo + "  открепил сообщение");
                    break;
                default:
                    holder.actionChatLayout.setVisibility(View.GONE);
                    break;
            }
        } else if (getItemViewType(position) == TYPE_CHAT_LEFT) {

            // Group-chat rows show the sender's 100 px photo and full name, and both open the
            // sender's profile through ClickUser with the fromId captured at bind time.
            holder.senderPhoto.setVisibility(View.VISIBLE);
            holder.mainLayoutChat.setVisibility(View.VISIBLE);

            Profile user = messengerModels.get(position).messageUI.profilesHashMap.get(messengerModels.get(position).messageUI.message.getFromId());
            if (user != null) {
                String photo = user.getPhoto100();
                String name = user.getFirstName() + " " + user.getLastName();
                Integer userId = messengerModels.get(position).messageUI.message.getFromId();
                ImageLoader.loadUrl(holder.senderPhoto, photo);
                holder.senderName.setText(name);
                holder.senderPhoto.setOnClickListener((v) -> {
                    new ClickUser(context, userId);
                });

                holder.senderName.setOnClickListener((v) -> {
                    new ClickUser(context, userId);
                });
            } else {

                // Without a profile the avatar and name views are left as they are, and the loader
                // is asked to fetch one.
                if (userInfoLoader != null) {
                    userInfoLoader.load(messengerModels.get(position));
                }
            }

            if (DisplayMetrics.isNightMode()) {
                holder.senderName.setTextColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_blue_text));
            }
        }

        // The forwarded block is hidden by default. Long-pressing it toggles this row's selection,
        // just as long-pressing the bubble does.
        holder.fvdMessageLayout.setVisibility(View.GONE);
        holder.fvdMessageLayout.setOnLongClickListener(view -> {
            longClick(position);
            return true;
        });

        if (messengerModels.get(position).messageUI.message.getFwdMessages() != null && !messengerModels.get(position).messageUI.message.getFwdMessages().isEmpty()) {

            holder.fvdMessageLayout.setVisibility(View.VISIBLE);
            // Old forwarded views are removed first so that a recycled holder does not stack one
            // message's forwards on top of another's.
            holder.fvdMessageLayoutLV.removeAllViews();
            new FvdMessage(holder.fvdMessageLayoutLV, messengerModels.get(position).messageUI.message.getFwdMessages(), messengerModels.get(position).messageUI.profilesHashMap, clickListener, () -> {
                longClick(position);
            });

        }

        // Shows the message's send time in the format used by the dialogs list.
        holder.date.setText(new TimeFormatter(messengerModels.get(position).messageUI.message.getDate()).getTimeStringDialogsList());

        // Replacing the listener with an empty one drops the retry dialog an earlier bind may have
        // installed on this recycled icon. The icon is then shown only for unread messages, unless
        // the error or sending branches below change it.
        holder.unread.setVisibility(View.GONE);
        holder.unread.setOnClickListener((v) -> {

        });

        holder.unread.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_messages_not_read));
        holder.unreadLayout.setVisibility(View.VISIBLE);
        if (isUnreadMessage(messengerModels.get(position))) {
            holder.unread.setVisibility(View.VISIBLE);
        }

        // Hidden unless the message has non-empty text. Inside, the size is the stored
        // text_size_settings plus 1, so 16 when nothing is saved.
        holder.body.setVisibility(View.GONE);

        if (messengerModels.get(position).messageUI.message.getText() != null && messengerModels.get(position).messageUI.message.getText().length() > 0) {

            holder.body.setVisibility(View.VISIBLE);

            // Размер текста
            holder.body.setTextSize(SharedHelper.getInt("text_size_settings", 15) + 1);

            String text = messengerModels.get(position).messageUI.message.getText();
            if (text != null) {
                // Message text can hold <br> tags, and these become real line breaks before
                // UserLink puts the text into the body.
                text = text.replaceAll("<br>", "\n");
            }

            new UserLink().set(holder.body, text);

            // While any row is selected, a tap on the body toggles this row's selection instead.
            // Otherwise the tap goes to clickListener only when the body has no text selection,
            // which keeps text-selection taps from opening the message. The position used is the
            // one captured at bind time.
            holder.body.setOnClickListener((view) -> {
                boolean isLongClicked = false;

                for (int i = 0; i < messengerModels.size(); i++) {
                    if (messengerModels.get(i).isLongClicked()) {
                        isLongClicked = true;
                        longClick(position);
                        break;
                    }
                }

                // Если не выделили текст и не выбрана галочка и нет нажатия по ссылке
                if (messengerModels.size() > position && holder.body.getSelectionStart() == -1 && holder.body.getSelectionEnd() == -1 && isLongClicked == false && clickListener != null && position < messengerModels.size() && position >= 0) {

                    clickListener.onClick(messengerModels.get(position));
                }
            });
            setLongCLick(holder.body, position);
        }

        // Удаляем аттачи
        holder.attachLayout.removeAllViews();
        // Attachment views are created fresh on every bind. Without clearing the three containers,
        // a recycled holder would keep the previous message's attachments next to the new ones.
        holder.attachDocNoPreviewLayout.removeAllViews();
        holder.attachDocWithPreviewLayout.removeAllViews();
        holder.attachLayout.setVisibility(View.GONE);
        holder.attachDocNoPreviewLayout.setVisibility(View.GONE);
        holder.attachDocWithPreviewLayout.setVisibility(View.GONE);

        // The bubble is shown by default. Sticker, gift and graffiti attachments hide it and show
        // their own view instead.
        holder.cellLayout.setVisibility(View.VISIBLE);

        holder.sticker.setVisibility(View.GONE);

        holder.giftLayout.setVisibility(View.GONE);

        holder.graffiti.setVisibility(View.GONE);

        holder.attachMarginView.setVisibility(View.GONE);


        // The error state replaces the unread icon and installs a retry/delete/copy dialog. Retry
        // and delete look up the row's current position when they run.
        if (messengerModels.get(position).isSendingError()) {

            // The error icon replaces whatever the unread step chose. peerId is captured at bind
            // time because retry and delete need it after the row has been removed.
            holder.unread.setVisibility(View.VISIBLE);
            holder.unread.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_messages_sending_error));

            Integer peerId = messengerModels.get(position).messageUI.message.getPeerId();
            holder.unread.setOnClickListener((v) -> {


                new DialogSendingError(context, new DialogSendingError.DialogResult() {
                    @Override
                    public void onSend() {

                        // Retry needs a connection. Offline, it only shows a toast and the row
                        // keeps its error state.
                        if (OnlineCheck.isOnline()) {
                            int currentPosition = holder.getAdapterPosition();
                            if (currentPosition < 0) {
                                return;
                            }
                            // The error flag is cleared before the model is handed to errorReSend,
                            // so the resent copy does not come back with the error icon.
                            messengerModels.get(currentPosition).setSendingError(false);

                            // Сообщение запоминается до удаления из списка
                            MessageModel failedModel = messengerModels.get(currentPosition);

                            // The row is removed before the stored send record is deleted.
                            // failedModel keeps the model alive for the callbacks below.
                            removeAt(currentPosition);

                            new ParcelSharedSentMessage().deleteMessage(peerId, failedModel.getSendParcelId(), new ParcelSharedSentMessage.Result() {
                                @Override
                                public void onSuccess() {

                                    // errorReSend gets the model whether deleting the stored
                                    // record succeeds or fails, so a failed cleanup does not block
                                    // the resend.
                                    if (errorReSend != null) {
                                        errorReSend.onSend(failedModel);
                                    }
                                }

                                @Override
                                public void onError(String error) {

                                    if (errorReSend != null) {
                                        errorReSend.onSend(failedModel);
                                    }
                                }
                            });

                        } else {
                            Toast.makeText(context, R.string.check_internet, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onDelete() {
                        // Delete works offline. It removes the row and asks for the stored record
                        // to be deleted, and ignores how that deletion turns out.
                        int currentPosition = holder.getAdapterPosition();
                        if (currentPosition < 0) {
                            return;
                        }
                        MessageModel failedModel = messengerModels.get(currentPosition);

                        removeAt(currentPosition);

                        new ParcelSharedSentMessage().deleteMessage(peerId, failedModel.getSendParcelId(), new ParcelSharedSentMessage.Result() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(String error) {
                            }
                        });

                    }

                    @Override
                    public void onCopyText() {
                        // Copies the failed message's text to the clipboard with an empty label,
                        // and shows a Russian "Copied" toast.
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        int currentPosition = holder.getAdapterPosition();
                        if (currentPosition < 0) {
                            return;
                        }
                        ClipData clip = ClipData.newPlainText("", messengerModels.get(currentPosition).messageUI.message.getText());
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(context, "Скопировано", Toast.LENGTH_SHORT).show();
                    }
                });
            });

        } else if (messengerModels.get(position).isSendingMsg()) {
            // A message still being sent shows a clock in place of the read state.
            holder.unread.setVisibility(View.VISIBLE);
            holder.unread.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_messages_sending_clock));
        }

        //Attachments
        if (messengerModels.get(position).messageUI.message.getAttachments() != null && !messengerModels.get(position).messageUI.message.getAttachments().isEmpty()) {

            // Список всех аттачей
            List<Attachment> attachmentsList = messengerModels.get(position).messageUI.message.getAttachments();

            // These five lists run in parallel: index k in each describes the k-th photo
            // attachment of this message. The lists are shared with the viewer by reference, so
            // once the loop ends the viewer sees every photo of the message.
            ArrayList<String> pictures = new ArrayList<>(1); // Список фоток
            ArrayList<String> descriptions = new ArrayList<>(1); // Список описаний фотографий
            ArrayList<String> userIds = new ArrayList<>(1); // Список юзер ид фотографий
            ArrayList<String> photoIds = new ArrayList<>(1); // Список фотоид фотографий
            ArrayList<String> albumIds = new ArrayList<>(1); // Список альбом ид фотографий

            // Counts animated documents, doc type 3. Only the first gets the inline auto-play
            // view, and later ones become small previews.
            int gifAuto = 0;
            for (int i = 0; i < attachmentsList.size(); i++) {
                String type = attachmentsList.get(i).getType();

                // A type that matches no case adds nothing to the row.
                switch (type) {
                    case "photo": {

                        // Adds a 4 dp spacer before every attachment except index 0 of the whole
                        // attachment list, whichever container that first attachment went to.
                        setMarginTop(context, holder.attachLayout, i);

                        holder.attachLayout.setVisibility(View.VISIBLE);

                        RoundedImageView roundedImageView = new RoundedImageView(context);
                        holder.attachLayout.addView(roundedImageView);

                        // Photos are 270 dp wide, or 230 dp in group-chat rows. The height follows
                        // the photo's aspect ratio.
                        int width = new PxToDp().dpToPx(context, 270);

                        if (getItemViewType(position) == TYPE_CHAT_LEFT) {
                            width = new PxToDp().dpToPx(context, 230);
                        }


                        Size size = new Size();

                        // The last entry of the size list is the one used. If the photo or its
                        // sizes are missing, the error is logged and the empty Size is kept.
                        try {
                            size = attachmentsList.get(i).getPhoto().getSizes().get(attachmentsList.get(i).getPhoto().getSizes().size() - 1);
                        } catch (Exception ignored) {
                            Timber.e(ignored);
                        }

                        // A width of 0 is replaced by 480 so the ratio below never divides by
                        // zero.
                        if (size.getWidth() == 0) {
                            size.setWidth(480);
                        }

                        // Example: a 1280×960 photo in a 540 px column (270 dp at density 2) gives
                        // 960·540·1000/1280/1000 = 405 px. A height of 0 or less leaves the view's
                        // layout size unchanged.
                        int height = (size.getHeight() * width * 1000) / size.getWidth() / 1000;
                        if (height > 0) {
                            setRoundedImageParam(roundedImageView, width, height);
                        }

                        String uri = size.getUrl();
                        pictures.add(uri);

                        descriptions.add(attachmentsList.get(i).getPhoto().getText());
                        userIds.add(String.valueOf(attachmentsList.get(i).getPhoto().getOwnerId()));

                        // The viewer's photo id is the numeric id, with "_" and the access key
                        // appended when there is one.
                        String item_w_accessKey = String.valueOf(attachmentsList.get(i).getPhoto().getId());
                        if (attachmentsList.get(i).getPhoto().getAccessKey() != null && !attachmentsList.get(i).getPhoto().getAccessKey().isEmpty()) {
                            item_w_accessKey = item_w_accessKey + "_" + attachmentsList.get(i).getPhoto().getAccessKey();
                        }

                        photoIds.add(item_w_accessKey);
                        albumIds.add(String.valueOf(attachmentsList.get(i).getPhoto().getAlbumId()));

                        // With a preview URL, Glide shows the preview and the tap opens the viewer
                        // in this adapter. Otherwise InitImage sets up loading and tapping for the
                        // photo at its index in the shared lists.
                        if (attachmentsList.get(i).getPreviewUrl() != null && !attachmentsList.get(i).getPreviewUrl().isEmpty()) {

                            Glide.with(roundedImageView.getContext())
                                    .asBitmap()
                                    .load(attachmentsList.get(i).getPreviewUrl())
                                    .into(roundedImageView);

                            // The index is copied into an effectively final local for the lambda,
                            // because pictures keeps growing as the loop goes on.
                            int photoIndex = pictures.size() - 1;
                            roundedImageView.setOnClickListener((v) -> previewUriImageClick(roundedImageView, pictures, photoIndex, descriptions, userIds, photoIds, albumIds));
                        } else {

                            new InitImage().initImage(roundedImageView, pictures, pictures.size() - 1, descriptions, userIds, photoIds, albumIds);
                        }

                        setLongCLick(roundedImageView, position);

                        break;
                    }
                    // Video thumbnails fall back from 800 to 640 to 320 px, then to an empty
                    // string.
                    case "video": {
                        //VIDEO

                        setMarginTop(context, holder.attachLayout, i);

                        holder.attachLayout.setVisibility(View.VISIBLE);


                        RelativeLayout relativeLayout = new RelativeLayout(context);
                        holder.attachLayout.addView(relativeLayout);

                        //Тут присланное видео
                        String mediaUri = null;

                        if (attachmentsList.get(i).getVideo().getPhoto800() != null)
                            mediaUri = attachmentsList.get(i).getVideo().getPhoto800();
                        else if (attachmentsList.get(i).getVideo().getPhoto_640() != null)
                            mediaUri = attachmentsList.get(i).getVideo().getPhoto_640();
                        else if (attachmentsList.get(i).getVideo().getPhoto320() != null)
                            mediaUri = attachmentsList.get(i).getVideo().getPhoto320();
                        else
                            mediaUri = "";

                        // Если есть превью у видео
                        if (attachmentsList.get(i).getPreviewUrl() != null && !attachmentsList.get(i).getPreviewUrl().isEmpty()) {
                            // With a preview URL the duration is formatted here, because
                            // setPreviewVideoView expects text. setVideoView formats the raw
                            // seconds itself.
                            setPreviewVideoView(relativeLayout, attachmentsList.get(i).getPreviewUrl(), new DurationChange().get(attachmentsList.get(i).getVideo().getDuration()), position);
                        } else {
                            setVideoView(relativeLayout, mediaUri, attachmentsList.get(i).getVideo().getDuration(), position);
                        }

                        // A copy of i is made because the loop variable cannot be captured. The
                        // tap opens the video by owner id, id and access key.
                        int videoIndex = i;
                        relativeLayout.setOnClickListener((v) -> new ClickVideo().goToActivity(String.valueOf(attachmentsList.get(videoIndex).getVideo().getOwnerId()), String.valueOf(attachmentsList.get(videoIndex).getVideo().getId()), attachmentsList.get(videoIndex).getVideo().getAccessKey()));

                        setLongCLick(relativeLayout, position);
                        break;
                    }
                    // A sticker hides the bubble and shows the last image in the sticker's image
                    // list.
                    case "sticker": {
                        holder.cellLayout.setVisibility(View.GONE);


                        holder.sticker.setVisibility(View.VISIBLE);
                        List<Image> images = attachmentsList.get(i).getSticker().getImages();

                        ImageLoader.loadUrl(holder.sticker, images.get(images.size() - 1).getUrl());
                        break;
                    }
                    case "wall":

                        // A wall post shows as a row in the no-preview container and opens the
                        // post when tapped.
                        setWallPost(holder.attachDocNoPreviewLayout, attachmentsList.get(i).getWall().getText(), String.valueOf(attachmentsList.get(i).getWall().getFromId()), String.valueOf(attachmentsList.get(i).getWall().getId()), position);
                        break;

                    // Locally recorded voice messages are drawn locked, with a progress bar and no
                    // play button. Received ones, below, can be played.
                    case "local_audio_message":

                        setVoiceMessage(holder.attachDocNoPreviewLayout, attachmentsList.get(i), position, i, false);
                        break;

                    case "audio_message":

                        setVoiceMessage(holder.attachDocNoPreviewLayout, attachmentsList.get(i), position, i, true);
                        break;

                    // Geo attachments show a 272×130 dp static map image. Tapping it sends a geo:
                    // URI with the same coordinates to the Google Maps app.
                    case "geo": {

                        setMarginTop(context, holder.attachLayout, i);

                        holder.attachLayout.setVisibility(View.VISIBLE);

                        RoundedImageView geoImageView = new RoundedImageView(context);
                        holder.attachLayout.addView(geoImageView);

                        int mapWidth = new PxToDp().dpToPx(context, 272);
                        int mapHeight = new PxToDp().dpToPx(context, 130);

                        LinearLayout.LayoutParams geoLayoutParams = new LinearLayout.LayoutParams(mapWidth, mapHeight);

                        geoImageView.setAdjustViewBounds(true);
                        geoImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        geoImageView.setCornerRadius(10);
                        geoImageView.setLayoutParams(geoLayoutParams);

                        String latitude = String.valueOf(attachmentsList.get(i).getGeo().getCoordinates().getLatitude());
                        String longitude = String.valueOf(attachmentsList.get(i).getGeo().getCoordinates().getLongitude());

                        ImageLoader.loadUrl(geoImageView, GoogleMapUrl.getUrl(latitude, longitude, mapWidth, mapHeight));

                        geoImageView.setOnClickListener(view2 -> {
                            Uri gmmIntentUri = Uri.parse("geo:" + latitude + "," + longitude);
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                            mapIntent.setPackage("com.google.android.apps.maps");
                            context.startActivity(mapIntent);
                        });
                        setLongCLick(geoImageView, position);
                        break;
                    }

                    // Audio has no URL, so setDocNoPreview gives the row a Deezer search on artist
                    // and title as its tap action.
                    case "audio":
                        setDocNoPreview(holder.attachDocNoPreviewLayout, attachmentsList.get(i).getAudio().getArtist(), attachmentsList.get(i).getAudio().getTitle(), R.drawable.ic_messages_attachment_music, null, position);
                        break;
                    case "link":
                        setDocNoPreview(holder.attachDocNoPreviewLayout, attachmentsList.get(i).getLink().getTitle(), attachmentsList.get(i).getLink().getCaption(), R.drawable.ic_messages_attachment_link, attachmentsList.get(i).getLink().getUrl(), position);
                        break;
                    case "doc":

                        // Documents branch on their numeric type: 3 for animations, 4 with its own
                        // preview path, and all others as a plain row showing size and extension.
                        int type1 = attachmentsList.get(i).getDoc().getType();
                        switch (type1) {
                            case 3: // анимация

                                gifAuto++;
                                if (gifAuto == 1) {
                                    setMarginTop(context, holder.attachLayout, i);

                                    holder.attachLayout.setVisibility(View.VISIBLE);
                                    setGifAutoPlayView(holder.attachLayout, attachmentsList.get(i), position);
                                } else {
                                    setDocSmallPreview(holder.attachDocWithPreviewLayout, attachmentsList.get(i), attachmentsList.get(i).getDoc().getUrl(), String.valueOf(attachmentsList.get(i).getDoc().getOwnerId()), String.valueOf(attachmentsList.get(i).getDoc().getId()), attachmentsList.get(i).getDoc().getTitle(), attachmentsList.get(i).getDoc().getSize(), attachmentsList.get(i).getDoc().getExt(), true, position);
                                }

                                break;
                            // A type-4 document with a URL gets a small preview that opens through
                            // InitImage. Without a URL it falls back to a plain row.
                            case 4:
                                if (attachmentsList.get(i).getDoc().getUrl() != null)
                                    setDocSmallPreview(holder.attachDocWithPreviewLayout, attachmentsList.get(i), attachmentsList.get(i).getDoc().getUrl(), String.valueOf(attachmentsList.get(i).getDoc().getOwnerId()), String.valueOf(attachmentsList.get(i).getDoc().getId()), attachmentsList.get(i).getDoc().getTitle(), attachmentsList.get(i).getDoc().getSize(), attachmentsList.get(i).getDoc().getExt(), false, position);
                                else
                                    setDocNoPreview(holder.attachDocNoPreviewLayout, attachmentsList.get(i).getDoc().getTitle(), new SizeChange().get(attachmentsList.get(i).getDoc().getSize()) + " " + attachmentsList.get(i).getDoc().getExt(), R.drawable.ic_messages_attachment_doc, attachmentsList.get(i).getDoc().getUrl(), position);

                                break;
                            default:
                                String docTextSize = new SizeChange().get(attachmentsList.get(i).getDoc().getSize()) + " " + attachmentsList.get(i).getDoc().getExt();
                                setDocNoPreview(holder.attachDocNoPreviewLayout, attachmentsList.get(i).getDoc().getTitle(), docTextSize, R.drawable.ic_messages_attachment_doc, attachmentsList.get(i).getDoc().getUrl(), position);
                                break;
                        }
                        break;
                    // Market items pass a size of 0, so setDocSmallPreview shows the empty
                    // extension as the subtitle. Tapping opens the product page.
                    case "market":
                        setDocSmallPreview(holder.attachDocWithPreviewLayout, attachmentsList.get(i), attachmentsList.get(i).getMarket().getThumbPhoto(), String.valueOf(attachmentsList.get(i).getMarket().getOwnerId()), String.valueOf(attachmentsList.get(i).getMarket().getId()), attachmentsList.get(i).getMarket().getTitle(), 0, "", false, position);

                        break;
                    // A gift hides the bubble and shows the gift picture at 384×384 px, with the
                    // message's text below it when there is any.
                    case "gift":

                        holder.cellLayout.setVisibility(View.GONE);

                        holder.giftLayout.setVisibility(View.VISIBLE);

                        Picasso.get()
                                .load(attachmentsList.get(i).getGift().getThumb256())
                                .resize(384, 384)
                                .into(holder.giftImage);
                        // Вернуть текст сообщения

                        if (messengerModels.get(position).messageUI.message.getText() != null && !messengerModels.get(position).messageUI.message.getText().isEmpty()) {

                            holder.giftText.setVisibility(View.VISIBLE);
                            holder.giftText.setText(messengerModels.get(position).messageUI.message.getText());
                        } else {
                            holder.giftText.setVisibility(View.GONE);
                        }

                        break;
                    // Graffiti is 172 dp wide, and its height is scaled by the graffiti's own
                    // size. Example: 500×400 at density 2 gives width 344 and height
                    // 400·344·1000/500/1000 = 275 px.
                    case "graffiti":

                        holder.cellLayout.setVisibility(View.GONE);


                        holder.graffiti.setVisibility(View.VISIBLE);
                        int width = new PxToDp().dpToPx(context, 172);

                        int height = (attachmentsList.get(i).getGraffiti().getHeight() * width * 1000 / attachmentsList.get(i).getGraffiti().getWidth()) / 1000;
                        holder.graffiti.getLayoutParams().width = width;
                        holder.graffiti.getLayoutParams().height = height;

                        String graffitiUrl = attachmentsList.get(i).getGraffiti().getUrl();

                        ImageLoader.loadUrl(holder.graffiti, graffitiUrl);
                        break;
                    case "preview":

                        // A preview whose type string contains "video" gets a video tile with the
                        // preview's duration text. Any other preview is drawn as a photo sized
                        // like the photo case, without a tap or long-press handler.
                        if (attachmentsList.get(i).getPreviewAttachment().contains("video")) {
                            setMarginTop(context, holder.attachLayout, i);

                            //VIDEO
                            holder.attachLayout.setVisibility(View.VISIBLE);


                            RelativeLayout relativeLayout = new RelativeLayout(context);
                            holder.attachLayout.addView(relativeLayout);

                            setPreviewVideoView(relativeLayout, attachmentsList.get(i).getPreviewUrl(), attachmentsList.get(i).getPreviewDuration(), position);

                        } else {
                            setMarginTop(context, holder.attachLayout, i);

                            holder.attachLayout.setVisibility(View.VISIBLE);

                            RoundedImageView roundedImageView = new RoundedImageView(context);
                            holder.attachLayout.addView(roundedImageView);

                            int width2 = new PxToDp().dpToPx(context, 270);

                            if (getItemViewType(position) == TYPE_CHAT_LEFT) {
                                width2 = new PxToDp().dpToPx(context, 230);
                            }


                            Size size = new Size();

                            try {
                                size = attachmentsList.get(i).getPhoto().getSizes().get(attachmentsList.get(i).getPhoto().getSizes().size() - 1);
                            } catch (Exception ignored) {
                                Timber.e(ignored);
                            }

                            if (size.getWidth() == 0) {// Костыль на случай отсутствия ширины
                                size.setWidth(480);
                            }

                            int height2 = (size.getHeight() * width2 * 1000) / size.getWidth() / 1000;
                            if (height2 > 0) {
                                setRoundedImageParam(roundedImageView, width2, height2);
                            }

                            Glide.with(roundedImageView.getContext())
                                    .asBitmap()
                                    .load(attachmentsList.get(i).getPreviewUrl())
                                    .into(roundedImageView);
                        }
                        break;
                }
            }

            // The spacer under the media is shown only when media was added and no small-preview
            // documents follow.
            if (holder.attachDocWithPreviewLayout.getVisibility() == View.GONE && holder.attachLayout.getVisibility() == View.VISIBLE) {
                holder.attachMarginView.setVisibility(View.VISIBLE);
            } else {
                holder.attachMarginView.setVisibility(View.GONE);
            }
        }

        // Location attached to the message itself, separate from geo attachments. It is appended
        // after any attachments, with a spacer when there are some.
        if (messengerModels.get(position).messageUI.message.getGeo() != null) {

            Geo geo = messengerModels.get(position).messageUI.message.getGeo();

            int i = 0;
            if (messengerModels.get(position).messageUI.message.getAttachments() != null && !messengerModels.get(position).messageUI.message.getAttachments().isEmpty()) {
                i = 1;
            }
            setMarginTop(context, holder.attachLayout, i);

            holder.attachLayout.setVisibility(View.VISIBLE);

            RoundedImageView roundedImageView = new RoundedImageView(context);
            holder.attachLayout.addView(roundedImageView);

            int width = new PxToDp().dpToPx(context, 272);
            int height = new PxToDp().dpToPx(context, 130);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);

            roundedImageView.setAdjustViewBounds(true);
            roundedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            roundedImageView.setCornerRadius(10);
            roundedImageView.setLayoutParams(layoutParams);

            String latitude = String.valueOf(geo.getCoordinates().getLatitude());
            String longitude = String.valueOf(geo.getCoordinates().getLongitude());
            String linkForMapImage = GoogleMapUrl.getUrl(latitude, longitude, width, height);

            ImageLoader.loadUrl(roundedImageView, linkForMapImage);

            roundedImageView.setOnClickListener(view2 -> {
                Uri gmmIntentUri = Uri.parse("geo:" + latitude + "," + longitude);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                context.startActivity(mapIntent);
            });
            setLongCLick(roundedImageView, position);

        }
    }

    /**
     * Opens a full-screen viewer on the shared photo list, starting at startPosition, with Picasso
     * loading each image. The overlay shows the photo's details. The change listener refreshes
     * them on each swipe, and the call at the end fills them for the first photo.
     */
    private void previewUriImageClick(RoundedImageView roundedImageView, ArrayList<String> pictures, int startPosition, ArrayList<String> descriptions, ArrayList<String> userIds, ArrayList<String> photoIds, ArrayList<String> albumIds) {
        ImageOverlayView overlayView = new ImageOverlayView(roundedImageView.getContext());

        overlayView.setImageViewer(new StfalconImageViewer.Builder<>(roundedImageView.getContext(), pictures, new com.stfalcon.imageviewer.loader.ImageLoader() {
            @Override
            public void loadImage(ImageView imageView, Object image) {

                Picasso.get()
                        .load((String) image)
                        .into(imageView);
            }
        }).withStartPosition(startPosition)
                .withOverlayView(overlayView)
                .withHiddenStatusBar(false)
                .withImageChangeListener(getImageChangeListener(overlayView, pictures.size(), descriptions, userIds, photoIds, pictures, albumIds, false, null))
                .show());


        initImageDescription(overlayView, pictures.size(), descriptions, userIds, photoIds, pictures, albumIds, false, null, startPosition);
    }

    /**
     * Builds the swipe listener that calls initImageDescription with the new index and the same
     * lists and flags.
     */
    private OnImageChangeListener getImageChangeListener(ImageOverlayView view, int picturesSize, ArrayList<String> descriptions, ArrayList<String> userIds, ArrayList<String> photoIds, ArrayList<String> pictures, ArrayList<String> albumIds, boolean deletePhoto, DeletePhotoListener deletePhotoListener) {
        return new OnImageChangeListener() {
            @Override
            public void onImageChange(int position) {

                initImageDescription(view, picturesSize, descriptions, userIds, photoIds, pictures, albumIds, deletePhoto, deletePhotoListener, position);
            }
        };
    }


    /**
     * Fills the overlay for the photo at position. The id details are set only when userIds has
     * that index, and the expand and fragment-manager hooks only when pictures has it. The counter
     * is 1-based: position 0 of 3 reads "1 из 3".
     */
    private void initImageDescription(ImageOverlayView view, int picturesSize, ArrayList<String> pictures, ArrayList<String> descriptions, ArrayList<String> userIds, ArrayList<String> photoIds, ArrayList<String> albumsIds, boolean deletePhoto, DeletePhotoListener deletePhotoListener, int position) {

        if (userIds.size() > position) {
            view.setPhotoId(albumsIds.get(position), descriptions.get(position), userIds.get(position), photoIds.get(position), deletePhoto, position, deletePhotoListener);
        }

        if (pictures != null && pictures.size() > position) {
            view.setExpandView(pictures.get(position));
            // The fragment manager is passed only when the overlay's context is an
            // AppCompatActivity.
            if (view.getContext() instanceof AppCompatActivity) {
                view.setFM(((AppCompatActivity) view.getContext()).getSupportFragmentManager(), pictures.get(position));
            }
        }

        String ofImages = " из ";
        view.setDescription((position + 1) + ofImages + picturesSize);
    }

    /**
     * Evaluated as A or (B and (C or D)). A is readState 0 with no conversation. B is having a
     * conversation. C is an outgoing id above outRead. D is the flag plus an incoming id above
     * inRead. Example: with outRead 100, outgoing id 101 is unread and id 100 is read.
     */
    public boolean isUnreadMessage(MessageModel messengerModel) {
        return (messengerModel.getReadState() == 0 && messengerModel.messageUI.conversation == null) ||
                (messengerModel.messageUI.conversation != null)
                        && ((messengerModel.messageUI.message.getOut() == 1 && messengerModel.messageUI.message.getId() > messengerModel.messageUI.conversation.getOutRead())
                        || (isNeedShowUnreadMarkerInputMessages && messengerModel.messageUI.message.getOut() == 0 && messengerModel.messageUI.message.getId() > messengerModel.messageUI.conversation.getInRead()));
    }

    @Override
    public int getItemCount() {
        return messengerModels.size();
    }


    /**
     * Caches one row's views. The whole row handles tap and long-press through the adapter
     * position at the time of the event. Fields whose ids are missing from the inflated layout
     * stay null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener, View.OnClickListener {

        private View edited_marker;
        private WrapWidthTextView body;
        private ImageView unread;
        private RelativeLayout unreadLayout;
        private LinearLayout attachLayout;
        private LinearLayout attachDocNoPreviewLayout;
        private LinearLayout attachDocWithPreviewLayout;
        private View attachMarginView;
        private ImageView sticker;
        private View giftLayout;
        private ImageView giftImage;
        private TextView giftText;
        private ImageView graffiti;
        private LinearLayout cellLayout;
        private RelativeLayout dateView;
        private TextView date;
        private LinearLayout fvdMessageLayout;
        private LinearLayout fvdMessageLayoutLV;
        private RoundedImageView senderPhoto;
        private TextView senderName;
        private RelativeLayout mainLayoutChat;
        private RelativeLayout actionChatLayout;
        private RoundedImageView changedChatPhoto;
        private WrapWidthTextView actionText;
        private RelativeLayout mainLayout;
        private View big;
        private ImageView fvd_line;
        //Дата для чата
        private TextView view_date_day;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            edited_marker = itemView.findViewById(R.id.edited_marker);
            body = itemView.findViewById(R.id.body);
            unread = itemView.findViewById(R.id.unread);
            unreadLayout = itemView.findViewById(R.id.unread_layout);
            attachLayout = itemView.findViewById(R.id.attach_layout);
            attachDocNoPreviewLayout = itemView.findViewById(R.id.attach_doc_no_preview_layout);
            attachDocWithPreviewLayout = itemView.findViewById(R.id.attach_doc_with_preview_layout);
            attachMarginView = itemView.findViewById(R.id.attach_margin_view);
            sticker = itemView.findViewById(R.id.sticker);
            giftLayout = itemView.findViewById(R.id.gift_layout);
            giftImage = itemView.findViewById(R.id.gift_image);
            giftText = itemView.findViewById(R.id.gift_text);
            graffiti = itemView.findViewById(R.id.graffiti);
            cellLayout = itemView.findViewById(R.id.cell_layout_right);
            dateView = itemView.findViewById(R.id.date_view);
            date = itemView.findViewById(R.id.date);
            fvdMessageLayout = itemView.findViewById(R.id.fvd_message_layout);
            fvdMessageLayoutLV = itemView.findViewById(R.id.fvd_lv);
            senderPhoto = itemView.findViewById(R.id.chat_image);
            senderName = itemView.findViewById(R.id.chat_sender_name);
            mainLayoutChat = itemView.findViewById(R.id.main);
            actionChatLayout = itemView.findViewById(R.id.action_layout);
            changedChatPhoto = itemView.findViewById(R.id.changed_chat_photo);
            actionText = itemView.findViewById(R.id.action_text);
            mainLayout = itemView.findViewById(R.id.message_layout);
            big = itemView.findViewById(R.id.big);
            fvd_line = itemView.findViewById(R.id.fvd_line);
            view_date_day = itemView.findViewById(R.id.view_date_day);

            // These cover taps on parts of the row that have no handler of their own. Views given
            // their own listeners in onBindViewHolder take the event first.
            itemView.setOnLongClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public boolean onLongClick(View view) {

            // getAdapterPosition returns -1 for a row being removed, and longClick ignores that
            // value.
            longClick(getAdapterPosition());

            return true;
        }

        @Override
        public void onClick(View v) {

            boolean isLongClicked = false;

            // While any row is selected, a tap toggles this row's selection, and longClick reports
            // the new set.
            for (int i = 0; i < messengerModels.size(); i++) {
                if (messengerModels.get(i).isLongClicked()) {
                    isLongClicked = true;
                    longClick(getAdapterPosition());
                    break;
                }
            }

            // The position is range-checked because getAdapterPosition can be -1 or outdated
            // during list changes.
            if (isLongClicked == false && clickListener != null && getAdapterPosition() >= 0 && getAdapterPosition() < messengerModels.size()) {
                clickListener.onClick(messengerModels.get(getAdapterPosition()));
            }

            // The selected set is reported on every tap, even when it has not changed. When a row
            // was toggled above, the listener is called twice for one tap.
            List<MessageModel> models = Queryable.from(messengerModels)
                    .filter(MessageModel::isLongClicked)
                    .toList();

            if (longClickListener != null) {
                longClickListener.onClick(new ArrayList<>(models));
            }
        }
    }

    /**
     * A 4 dp, zero-width spacer goes in before every attachment but the first (i == 0).
     */
    private void setMarginTop(Context context, LinearLayout layout, int i) {
        if (i > 0) {
            View v = new View(context);
            v.setLayoutParams(new LinearLayout.LayoutParams(0, new PxToDp().dpToPx(context, 4)));
            layout.addView(v);
        }
    }

    //Отображение документа/ссылки/звонка/аудио без превью
    private void setDocNoPreview(LinearLayout attachDocNoPreviewLayout, String title, String subTitle, int drawableId, String url, int position) {
        // Builds one icon-title-subtitle row for documents, links and audio. A tap opens url when
        // there is one. Without a url, the music icon gets a Deezer search on title and subtitle.
        // Any other row has no tap action. subTitle must be non-null because equals is called on
        // it.
        attachDocNoPreviewLayout.setVisibility(View.VISIBLE);

        View messengerAttachDocNoPreview = ((LayoutInflater) attachDocNoPreviewLayout.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_messenger_attach_no_preview, null);
        attachDocNoPreviewLayout.addView(messengerAttachDocNoPreview);

        ImageView image = messengerAttachDocNoPreview.findViewById(R.id.image);
        TextView textTitle = messengerAttachDocNoPreview.findViewById(R.id.title);
        TextView textSubTitle = messengerAttachDocNoPreview.findViewById(R.id.subtitle);

        image.setImageDrawable(ContextCompat.getDrawable(attachDocNoPreviewLayout.getContext(), drawableId));
        textTitle.setText(title);

        textSubTitle.setText(subTitle);
        // The Russian words for "Cancelled" and "Missed" are shown in red.
        if (subTitle.equals("Отменен") || subTitle.equals("Пропущен"))
            textSubTitle.setTextColor(textSubTitle.getContext().getResources().getColor(R.color.red_text));

        if (url != null) {
            messengerAttachDocNoPreview.setOnClickListener((v) -> openFile(v.getContext(), url));
        } else if (drawableId == R.drawable.ic_messages_attachment_music) {
            messengerAttachDocNoPreview.setOnClickListener((v) -> {
                DeezerHelper.playSearchedTrack(title, subTitle, true);
            });
        }
        setLongCLick(messengerAttachDocNoPreview, position);
    }

    /**
     * A wall post row shows a fixed Russian title ("Post from the wall") and the post text with
     * links. Both the row and the subtitle open the post through ClickPost, with the owner id and
     * post id as strings.
     */
    private void setWallPost(LinearLayout attachDocNoPreviewLayout, String text, String fromId, String postId, int position) {
        attachDocNoPreviewLayout.setVisibility(View.VISIBLE);

        View messengerAttachDocNoPreview = ((LayoutInflater) attachDocNoPreviewLayout.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_messenger_attach_no_preview, null);

        attachDocNoPreviewLayout.addView(messengerAttachDocNoPreview);

        ImageView image = messengerAttachDocNoPreview.findViewById(R.id.image);
        TextView textTitle = messengerAttachDocNoPreview.findViewById(R.id.title);
        TextView textSubTitle = messengerAttachDocNoPreview.findViewById(R.id.subtitle);

        image.setImageDrawable(ContextCompat.getDrawable(attachDocNoPreviewLayout.getContext(), R.drawable.ic_messages_attachment_post));
        textTitle.setText("Запись со стены");

        new UserLink().set(textSubTitle, text);

        messengerAttachDocNoPreview.setOnClickListener((v) -> new ClickPost(null, messengerAttachDocNoPreview.getContext(), fromId, postId, null));
        textSubTitle.setOnClickListener((v) -> new ClickPost(null, messengerAttachDocNoPreview.getContext(), fromId, postId, null));
        setLongCLick(messengerAttachDocNoPreview, position);
    }

    private void setVoiceMessage(LinearLayout attachDocNoPreviewLayout, Attachment attachment, int position, int index, boolean unlock) {
        attachDocNoPreviewLayout.setVisibility(View.VISIBLE);


        View voiceLayout = ((LayoutInflater) attachDocNoPreviewLayout.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_message_voice, null);

        // A tap on the voice row follows the same rule as a tap on the text body: toggle selection
        // while anything is selected, otherwise report a click.
        voiceLayout.setOnClickListener((view) -> {

            boolean isLongClicked = false;

            for (int i = 0; i < messengerModels.size(); i++) {
                if (messengerModels.get(i).isLongClicked()) {
                    isLongClicked = true;
                    longClick(position);
                    break;
                }
            }
            if (isLongClicked == false && clickListener != null && position < messengerModels.size() && position >= 0) {
                clickListener.onClick(messengerModels.get(position));
            }
        });
        setLongCLick(voiceLayout, position);

        attachDocNoPreviewLayout.addView(voiceLayout);
        TextView duration = voiceLayout.findViewById(R.id.duration);
        // A duration of 0 is written back into the model as 1. Later duration checks and the
        // progress calculation see 1 instead.
        if (attachment.getAudioMessage().getDuration() == 0) {
            attachment.getAudioMessage().setDuration(1);
        }
        duration.setText(new DurationChange().get(attachment.getAudioMessage().getDuration()));


        // VoiceLayouts fills this list with the waveform bar views of the inflated layout.
        // Playback progress colours them by index.
        ArrayList<RoundedImageView> voiceList = new ArrayList<>(68);
        new VoiceLayouts().set(voiceLayout, voiceList);

        ImageView imageView = voiceLayout.findViewById(R.id.image);
        ImageView readBtn = voiceLayout.findViewById(R.id.read_btn);
        // Speech-to-text is offered only for messages of 19 seconds or less.
        readBtn.setVisibility(attachment.getAudioMessage().getDuration() > 19 ? View.GONE : View.VISIBLE);

        readBtn.setOnClickListener(view -> {
            if (OnlineCheck.isOnline() && voiceMessageToTextClickListener != null && attachment.getAudioMessage().getLinkMp3() != null) {
                voiceMessageToTextClickListener.onClick(attachment.getAudioMessage().getDuration(), attachment.getAudioMessage().getLinkMp3());
            }
        });

        if (DisplayMetrics.isNightMode()) {
            imageView.setColorFilter(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_blue_text));
            for (RoundedImageView voiceItem : voiceList) {
                voiceItem.setColorFilter(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_blue_text));
            }
            duration.setTextColor(voiceLayout.getResources().getColor(R.color.night_mode_white_text));
        }

        // Locked messages show a spinner and cannot be played. Playable ones get a play/pause
        // button that only reacts while the device is online.
        if (!unlock) {
            voiceLayout.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
            imageView.setClickable(false);
        } else {

            imageView.setOnClickListener((View v) -> {
                if (OnlineCheck.isOnline()) {

                    // The player is shared. A URL it does not already hold is loaded with
                    // listeners bound to this row's views, and the button flips to pause right
                    // away. playButton then toggles playback in both cases.
                    if (CustomMediaPLayer.isNewUrl(attachment.getAudioMessage().getLinkMp3())) {
                        CustomMediaPLayer.setUrl(attachment.getAudioMessage().getLinkMp3(), new CustomMediaPLayer.MediaPlayerStatusListener() {
                            @Override
                            public void onPause() {
                                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.ic_messages_attachment_audio));
                            }

                            @Override
                            public void onPLay() {

                                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.ic_messages_attachment_audio_pause));
                                // Registers a hook so that the adapter's destroy() releases the
                                // shared player. Each play replaces the previous hook.
                                setDestroyListener(() -> CustomMediaPLayer.destroy());

                            }

                            @Override
                            public void onTime(long time) {
                                long audioDuration = attachment.getAudioMessage().getDuration() == 0 ? 1 : attachment.getAudioMessage().getDuration();
                                // time is in milliseconds and duration in seconds, so this is
                                // 68·seconds/duration + 1 bars. Example: 5000 ms into a 10 s
                                // message gives 6800·5000/10/100/1000 + 1 = 35 coloured bars.
                                long coun = 6800L * time / audioDuration / 100 / 1000 + 1;

                                setVoiceViewsColor(voiceList, coun);
                                // The counter shows elapsed whole seconds. The integer division
                                // runs before the rounding.
                                duration.setText(new DurationChange().get(Math.round(time / 1000)));
                            }
                        });
                        imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.ic_messages_attachment_audio_pause));
                    }
                    CustomMediaPLayer.playButton();
                }
            });

            setLongCLick(voiceLayout, position);
        }

    }

    /**
     * Bars with index below c take the accent colour and the rest the voice colour. A c of the
     * list size or more colours every bar.
     */
    final void setVoiceViewsColor(ArrayList<RoundedImageView> voiceList, long c) {
        for (int i = 0; i < voiceList.size(); i++) {
            if (i < c) {
                voiceList.get(i).setImageResource(R.color.colorAccent);
            } else {
                voiceList.get(i).setImageResource(R.color.voice_message);
            }
        }
    }

    /**
     * Makes one waveform bar 2 dp wide and randomSize + 2 dp tall, with weight 1 and a 1 dp right
     * gap. A bar that already has a parent is detached by clearing that whole parent, which
     * removes the parent's other children too.
     */
    private void addVoiceItem(LinearLayout layout, RoundedImageView voiceItem, int randomSize, int position) {
        int voiceViewWidth = new PxToDp().dpToPx(layout.getContext(), 2);
        int voiceViewHeight = new PxToDp().dpToPx(layout.getContext(), randomSize + 2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(voiceViewWidth, voiceViewHeight, 1);
        layoutParams.setMargins(0, 0, voiceViewWidth / 2, 0);

        if (((ViewGroup) voiceItem.getParent()) != null)
            ((ViewGroup) voiceItem.getParent()).removeAllViews();

        layout.setOrientation(LinearLayout.HORIZONTAL);

        voiceItem.setLayoutParams(layoutParams);
        layout.addView(voiceItem);

        voiceItem.setImageResource(R.color.colorAccent);

        voiceItem.setAdjustViewBounds(true);
        voiceItem.setScaleType(ImageView.ScaleType.CENTER);
        voiceItem.setCornerRadius(10);

        setLongCLick(voiceItem, position);
    }

    /**
     * Builds a thumbnail row for images, animations and market items. The subtitle is "size ext",
     * or just ext when size is 0.
     */
    private void setDocSmallPreview(LinearLayout attachDocNoPreviewLayout, Attachment attachment, String documentUri, String ownerId, String documentId, String title, long size, String ext, boolean animation, int position) {
        attachDocNoPreviewLayout.setVisibility(View.VISIBLE);

        View messengerAttachDocNoPreview = ((LayoutInflater) attachDocNoPreviewLayout.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_messenger_attach_small_preview, null);
        attachDocNoPreviewLayout.addView(messengerAttachDocNoPreview);

        RoundedImageView image = messengerAttachDocNoPreview.findViewById(R.id.image);

        TextView textTitle = messengerAttachDocNoPreview.findViewById(R.id.title);
        TextView textSubTitle = messengerAttachDocNoPreview.findViewById(R.id.subtitle);

        // Market items load the thumbnail and open the product page in the in-app Browser, which
        // needs the container's context to be an Activity.
        if (!animation) {
            if (attachment.getType().equals("market")) {
                ImageLoader.loadUrl(image, documentUri);
                String link = "https://vk.com/market?w=product" + ownerId + "_" + documentId;
                messengerAttachDocNoPreview.setOnClickListener((v) -> new Browser((Activity) attachDocNoPreviewLayout.getContext(), link));
            } else {
                ArrayList<String> pictures = new ArrayList<>(); // Список фоток
                pictures.add(documentUri);

                // Deletion is offered only for the user's own documents: the owner id must equal
                // the stored "ownerId" string.
                boolean deleteItem = ownerId.equals(SharedHelper.getString("ownerId", ""));
                new InitImage().initImageDoc(messengerAttachDocNoPreview, image, pictures, 0, title, deleteItem, ownerId, documentId);
            }
        } else {

            Picasso.get()
                    .load(documentUri)
                    .into(image);

            // Opens GifActivity with the video source, thumbnail, title, owner id as a string and
            // id. The width and height extras are sent only when the largest preview size has a
            // width above 0.
            image.setOnClickListener((View view) -> {
                Intent intent = new Intent(messengerAttachDocNoPreview.getContext(), GifActivity.class);

                String gifImageUrl = documentUri;
                String gifUrl = attachment.getDoc().getPreview().getVideo().getSrc();
                String gifTitle = attachment.getDoc().getTitle();
                String ownerId1 = ownerId;
                String gifId = documentId;
                Size sizeGif = null;
                try {
                    sizeGif = attachment.getDoc().getPreview().getPhoto().getSizes().get(attachment.getDoc().getPreview().getPhoto().getSizes().size() - 1);
                } catch (Exception ignored) {
                    Timber.e(ignored);
                }

                intent.putExtra("gifUrl", gifUrl);
                intent.putExtra("gifImage", gifImageUrl);
                intent.putExtra("gifTitle", gifTitle);
                intent.putExtra("ownerId", ownerId1);
                intent.putExtra("gifId", gifId);

                if (sizeGif != null && sizeGif.getWidth() > 0) {
                    intent.putExtra("gif_width", sizeGif.getWidth());
                    intent.putExtra("gif_height", sizeGif.getHeight());
                }

                messengerAttachDocNoPreview.getContext().startActivity(intent);
            });
        }


        textTitle.setText(title);
        String string = new SizeChange().get(size) + " " + ext;

        textSubTitle.setText(size != 0 ? string : ext);
        setLongCLick(messengerAttachDocNoPreview, position);
    }

    /**
     * Inlines the first animated document in the row. Fresco shows the last preview size as a
     * low-resolution placeholder and loads the document's url as the full image.
     */
    private void setGifAutoPlayView(LinearLayout attachment, Attachment attachments, int position) {

        View gifLayout = LayoutInflater.from(attachment.getContext()).inflate(R.layout.gif_layout, null);
        attachment.addView(gifLayout);

        SimpleDraweeView draweeView = gifLayout.findViewById(R.id.gif);
        View progressBar = gifLayout.findViewById(R.id.pb_gif);

        ConnectivityManager connManager = (ConnectivityManager) DisplayMetrics.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // Auto-play is off when the setting is off. When the setting is on in Wi-Fi-only mode, it
        // plays only while Wi-Fi is connected. Otherwise it plays.
        boolean autoPlay = false;
        if (SettingsShared.isGifAutoPlay()) {
            if (SettingsShared.isGifAutoPlayWiFi()) {
                autoPlay = mWifi.isConnected();
            } else {
                autoPlay = true;
            }
        }

        progressBar.setVisibility(View.VISIBLE);
        //Показываем заглушку
        List<Size> sizes = attachments.getDoc().getPreview().getPhoto().getSizes();
        String imageUrl = sizes.get(sizes.size() - 1).getSrc();

        AbstractDraweeController abstractDraweeController = Fresco.newDraweeControllerBuilder()
                .setLowResImageRequest(ImageRequest.fromUri(Uri.parse(imageUrl)))
                .setUri(attachments.getDoc().getUrl())
                .setAutoPlayAnimations(autoPlay)
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(
                            String id,
                            @Nullable ImageInfo imageInfo,
                            @Nullable Animatable animatable) {
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        Timber.e(throwable);
                    }
                })
                .build();


        // The loading-progress drawable is attached only when the animation starts by itself.
        if (autoPlay) {
            draweeView.getHierarchy().setProgressBarImage(new ImageLoadProgressBar());
        }

        draweeView.setController(abstractDraweeController);

        // The tap opens GifActivity. Unlike the small preview, the owner id and id are put as the
        // document's own values, not as strings.
        draweeView.setOnClickListener((View view) -> {
            int position1 = 0;

            Size sizeGif = null;
            try {
                position1 = attachments.getDoc().getPreview().getPhoto().getSizes().size() - 1;
                sizeGif = attachments.getDoc().getPreview().getPhoto().getSizes().get(position1);
            } catch (Exception ignored) {
                Timber.e(ignored);
            }

            Intent intent = new Intent(view.getContext(), GifActivity.class);
            String videoUrl = attachments.getDoc().getPreview().getVideo().getSrc();
            if (sizeGif != null) {
                intent.putExtra("gifImage", sizeGif.getUrl());
                if (sizeGif.getWidth() > 0) {
                    intent.putExtra("gif_width", sizeGif.getWidth());
                    intent.putExtra("gif_height", sizeGif.getHeight());
                }
            }
            intent.putExtra("gifUrl", videoUrl);
            intent.putExtra("gifTitle", attachments.getDoc().getTitle());
            intent.putExtra("ownerId", attachments.getDoc().getOwnerId());
            intent.putExtra("gifId", attachments.getDoc().getId());
            view.getContext().startActivity(intent);
        });
        setLongCLick(draweeView, position);

    }

    /**
     * Loads a video thumbnail with Picasso, using the placeholder for both loading and error. The
     * duration in seconds is formatted here.
     */
    private void setVideoView(RelativeLayout relativeLayout, String previewVideo, int duration, int position) {


        View messengerAttachVideo = ((LayoutInflater) relativeLayout.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.messenger_video_attach_item, null);

        relativeLayout.addView(messengerAttachVideo);

        RoundedImageView image = messengerAttachVideo.findViewById(R.id.image);
        TextView textDuration = messengerAttachVideo.findViewById(R.id.duration);

        Picasso.get()
                .load(previewVideo)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .into(image);

        textDuration.setText(new DurationChange().get(duration));

    }

    /**
     * Same tile as setVideoView, but loaded with Glide and given a duration that is already
     * formatted text.
     */
    private void setPreviewVideoView(RelativeLayout relativeLayout, String previewVideo, String duration, int position) {

        View messengerAttachVideo = ((LayoutInflater) relativeLayout.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.messenger_video_attach_item, null);

        relativeLayout.addView(messengerAttachVideo);

        RoundedImageView image = messengerAttachVideo.findViewById(R.id.image);
        TextView textDuration = messengerAttachVideo.findViewById(R.id.duration);

        Glide.with(relativeLayout.getContext())
                .asBitmap()
                .placeholder(R.drawable.placeholder)
                .load(previewVideo)
                .into(image);

        textDuration.setText(duration);
    }

    /**
     * The view must already have layout params, as it does once added to its LinearLayout. The
     * final width and height replace the MATCH_PARENT set a few lines up.
     */
    private void setRoundedImageParam(RoundedImageView roundedImageView, int width, int height) {


        roundedImageView.setCornerRadius(10);
        roundedImageView.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;

        roundedImageView.setAdjustViewBounds(true);
        roundedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        roundedImageView.getLayoutParams().width = width;
        roundedImageView.getLayoutParams().height = height;
    }


    /**
     * Slides the bubble and date horizontally by 47 dp over time milliseconds. With onceClick
     * true, the bubble moves from 47 dp back to 0 while the date moves from 0 to −47 dp. With
     * false, both move in the opposite direction.
     */
    private void animate(RelativeLayout relativeLayout, View dateView, boolean onceClick, long time) {

        int distance = new PxToDp().dpToPx(DisplayMetrics.getContext(), 47);

        if (onceClick) {
            ObjectAnimator animatorCell = ObjectAnimator.ofFloat(relativeLayout, "x", distance, 0);
            animatorCell.setDuration(time).start();

            if (dateView != null) {
                ObjectAnimator animatorDate = ObjectAnimator.ofFloat(dateView, "x", 0, 0 - distance);
                animatorDate.setDuration(time).start();
            }


        } else {

            ObjectAnimator animatorCell = ObjectAnimator.ofFloat(relativeLayout, "x", 0, distance);
            animatorCell.setDuration(time).start();

            if (dateView != null) {
                ObjectAnimator animatorDate = ObjectAnimator.ofFloat(dateView, "x", 0 - distance, 0);
                animatorDate.setDuration(time).start();
            }

        }
    }

    interface DestroyListener {

        void onDestroy();
    }

    /**
     * Holds the hook set by the last voice message that started playing. It stays null until then.
     */
    private DestroyListener destroyListener;

    /**
     * Runs the last registered hook. Before any voice message has played, it does nothing.
     */
    public void destroy() {
        if (destroyListener != null) {
            destroyListener.onDestroy();
        }
    }

    final void setDestroyListener(DestroyListener destroyListener) {

        this.destroyListener = destroyListener;
    }

    /**
     * Callback for changes of the set of long-clicked messages.
     */
    public interface LongCLickListener {

        /**
         * Receives a fresh list of the currently selected models, which can be empty once the last
         * one is deselected.
         */
        void onClick(ArrayList<MessageModel> m);
    }

    /**
     * Called by longClick after each toggle, and by a row tap.
     */
    private LongCLickListener longClickListener;

    public void setLongClickListener(LongCLickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * Callback for a click on a message.
     */
    public interface CLickListener {

        /**
         * Receives the tapped message when no row is selected.
         */
        void onClick(MessageModel m);
    }

    private CLickListener clickListener;

    public void setClickListener(CLickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Clears every selection and rebinds, but does not tell longClickListener that the set is now
     * empty.
     */
    public void resetLongClicked() {
        Timber.d("resetLongClicked");
        for (int i = 0; i < messengerModels.size(); i++) {
            messengerModels.get(i).setLongClicked(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Opens a link in an external app with type text/html, or in the in-app Browser when that
     * setting is on. The Browser path needs an Activity context.
     */
    private void openFile(Context context, String link) {
        if (!SettingsShared.isBrowserInsideApp()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(link), "text/html");
            context.startActivity(intent);
        } else {
            new Browser((Activity) context, link);
        }
    }

    /**
     * Flips one row's selection, reports a copy of all selected models, and rebinds everything so
     * that every row's colour updates. A position of -1 from a detached row is ignored.
     */
    private void longClick(int pos) {
        if (pos < 0) {
            return;
        }
        messengerModels.get(pos).setLongClicked(!messengerModels.get(pos).isLongClicked());

        List<MessageModel> models = Queryable.from(messengerModels)
                .filter(MessageModel::isLongClicked)
                .toList();

        if (longClickListener != null) {
            longClickListener.onClick(new ArrayList<>(models));
        }

        notifyDataSetChanged();
    }

    //--------------------------------------------------------------------------
    // Удаляет сообщение из списка, если неудачная отправка
    //--------------------------------------------------------------------------

    final void removeAt(int position) {
        // Unlike deleteMessage, this recomputes day headers after removing the row. Those flags
        // are only ever set to true.
        messengerModels.remove(position);
        updateDatePositions();
        notifyDataSetChanged();
    }

    /**
     * The handler keeps the position from bind time. The row must be rebound after list changes
     * for it to stay correct.
     */
    private void setLongCLick(View view, int position) {
        view.setOnLongClickListener((View v) -> {
            longClick(position);
            return true;
        });
    }
}
