/*
 * Renders one conversation row from a ConversationModel. bindView reads the item's ConversationUI
 * and picks the title and photo from the first present of profile, chat settings or group. It then
 * fills the message preview, time, counters and markers, and finally wires click and long-click to
 * the listener. Every view that can be hidden is set to VISIBLE or GONE on each bind, so a
 * recycled row carries no visibility over from its previous item. The fields used here are filled
 * by ConversationCell_ViewBinding before bindView runs.
 */
package com.application.vfeed.newProject.ui.messenger.conversations.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.application.repo.model.uimodel.Conversation;
import com.application.repo.model.uimodel.Message;
import com.application.repo.model.uimodel.conversations.ConversationUI;
import com.application.vfeed.R;
import com.application.vfeed.newProject.ui.BaseCell;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.TimeFormatter;
import com.squareup.picasso.Picasso;

import io.erva.celladapter.Layout;
import io.erva.celladapter.x.Cell;

/**
 * One row of the conversation list: photo and name of the user, chat or community, the last
 * message (or the typing note), its time, the unread counter, the online marker, the "not read
 * yet" marker of an own last message and the favourite marker.
 */
@Layout(R.layout.conversation_item)
public class ConversationCell extends BaseCell<ConversationModel, ConversationCell.Listener<ConversationModel>> {
    @BindView(R.id.main)
    View main;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.online_layout)
    View onlineLayout;
    @BindView(R.id.online_mobile_layout)
    View onlineMobileLayout;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.unread_counter)
    TextView unreadCounter;
    @BindView(R.id.unread)
    ImageView unread;
    @BindView(R.id.favourite)
    View favourite;

    public ConversationCell(View itemView) {
        super(itemView);
    }

    @Override
    public void bindView() {
        ConversationUI ui = getItem().conversationUI;
        Conversation conversation = ui.conversation;
        Message lastMessage = ui.lastMessage;
        // A conversation counts as a chat only when it has chat settings; this flag also decides
        // whether other people's messages get the sender's name as a prefix.
        boolean isChat = conversation != null && conversation.getChatSettings() != null;

        String title = "";
        String photo = null;
        // A profile wins over chat settings, and chat settings win over a group; if none is
        // present the title stays empty and the placeholder image shows.
        if (ui.profile != null) {
            title = ui.profile.getFirstName() + " " + ui.profile.getLastName();
            photo = ui.profile.getPhoto100();
        } else if (isChat) {
            title = conversation.getChatSettings().getTitle();
            if (conversation.getChatSettings().getPhoto() != null)
                photo = conversation.getChatSettings().getPhoto().getPhoto_100();
        } else if (ui.group != null) {
            title = ui.group.getName();
            photo = ui.group.getPhoto100();
        }
        name.setText(title);
        // An empty or missing photo URL sets the placeholder directly instead of asking Picasso to
        // load it.
        if (photo != null && !photo.isEmpty())
            Picasso.get().load(photo).placeholder(R.drawable.placeholder).into(image);
        else
            image.setImageResource(R.drawable.placeholder);

        // The two online markers exclude each other: online 1 with online_mobile 1 shows only the
        // mobile marker, online 1 with online_mobile 0 shows only the plain one, and offline or no
        // profile hides both.
        boolean online = ui.profile != null && ui.profile.getOnline() == 1;
        onlineLayout.setVisibility(online && ui.profile.getOnline_mobile() != 1 ? View.VISIBLE : View.GONE);
        onlineMobileLayout.setVisibility(online && ui.profile.getOnline_mobile() == 1 ? View.VISIBLE : View.GONE);

        // The typing note takes priority over the last message text.
        if (getItem().isTypingMessage()) {
            message.setText("набирает текст...");
        } else if (lastMessage != null) {
            // A null text counts as empty. An empty text falls back first to the attachment label,
            // then to the forwarded-messages label, and otherwise stays empty before the prefix is
            // added.
            String text = lastMessage.getText() == null ? "" : lastMessage.getText();
            if (text.isEmpty() && lastMessage.getAttachments() != null && !lastMessage.getAttachments().isEmpty())
                text = "Вложение";
            else if (text.isEmpty() && lastMessage.getFwdMessages() != null && !lastMessage.getFwdMessages().isEmpty())
                text = "Пересланные сообщения";
            // Own messages start with "Вы: ", chat messages of others with the sender's first name.
            if (lastMessage.getOut() == 1)
                text = "Вы: " + text;
            else if (isChat && getItem().ownerProfile != null)
                text = getItem().ownerProfile.getFirstName() + ": " + text;
            message.setText(text);
        } else {
            message.setText("");
        }
        date.setText(lastMessage != null ? new TimeFormatter(lastMessage.getDate()).getTimeStringConversation() : "");

        // A missing conversation counts as zero unread; the counter text is still set, but the
        // counter is hidden.
        int unreadCount = conversation != null ? conversation.getUnread_count() : 0;
        unreadCounter.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
        unreadCounter.setText(String.valueOf(unreadCount));
        // The marker shows for an own last message whose id is above the conversation's outRead:
        // outRead 120 with last id 125 shows it, while last id 120 hides it.
        unread.setVisibility(lastMessage != null && conversation != null && lastMessage.getOut() == 1
                && conversation.getOutRead() < lastMessage.getId() ? View.VISIBLE : View.GONE);
        favourite.setVisibility(conversation != null && conversation.isFavourite() ? View.VISIBLE : View.GONE);

        // Night mode overrides the background and name colours from the layout.
        if (DisplayMetrics.isNightMode()) {
            main.setBackgroundColor(ContextCompat.getColor(main.getContext(), R.color.night_mode_background));
            name.setTextColor(ContextCompat.getColor(main.getContext(), R.color.night_mode_white_text));
        }

        // The handlers are set on every bind and call getItem() when clicked, so they act on the
        // item bound at that moment.
        main.setOnClickListener(v -> getListener().onCellClicked(getItem()));
        // Returning true consumes the long press, so no regular click follows it.
        main.setOnLongClickListener(v -> {
            getListener().onLongClicked(getItem());
            return true;
        });
    }

    /**
     * Adds a long-click callback to the cell adapter's listener; both callbacks receive the row's
     * ConversationModel.
     */
    public interface Listener<T> extends Cell.Listener<T> {
        void onLongClicked(T item);
    }
}
