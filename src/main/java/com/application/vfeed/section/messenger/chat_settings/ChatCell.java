/*
 * Binds the header of the chat settings screen from a ChatModel: up to four chat photos, an
 * editable chat name, a sound switch and a do-not-disturb label. It wires each control to the
 * cell's Listener. Every user action leaves through the Listener, except that a confirmed rename
 * also writes the new name back into the model. ButterKnife fills the view fields in the
 * constructor, and bindView relies on them being set.
 */
package com.application.vfeed.section.messenger.chat_settings;

import android.content.Context;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.newProject.ui.BaseCell;
import com.application.vfeed.post.util.DateChange;
import com.application.vfeed.utils.DisplayMetrics;
import com.squareup.picasso.Picasso;

import io.erva.celladapter.Layout;
import io.erva.celladapter.x.Cell;

@Layout(R.layout.chat_settings_header)
public class ChatCell extends BaseCell<ChatModel, ChatCell.Listener<ChatModel>> {

    /**
     * The listener given to this cell must implement this interface, because every click handler
     * casts getListener() to it.
     */
    public interface Listener<ChatModel> extends Cell.Listener<ChatModel> {

        void onChatNameChange(String name);

        /**
         * Receives the label text currently shown, for example "навсегда" when pushTime is
         * negative.
         */
        void onDontDisturbClick(String header);

        void onLeaveChatClick();

        void onSoundSwitchChange(boolean isChecked);

        void onImageClick();

        void onAttachClick();
    }

    @BindView(R.id.user_image) ImageView chatPhoto;
    @BindView(R.id.chat_2) ImageView chatPhoto2;
    @BindView(R.id.chat_3) ImageView chatPhoto3;
    @BindView(R.id.chat_4) ImageView chatPhoto4;
    @BindView(R.id.name_chat_et) EditText chatName;
    @BindView(R.id.sound_switch) Switch soundSwitch;
    @BindView(R.id.sound_switch_layout) View sound_switch_layout;
    @BindView(R.id.dont_disturb_tv) TextView dontDisturbTv;
    @BindView(R.id.image_layout) CardView imageLayout;
    @BindView(R.id.attach_layout) RelativeLayout attachLayout;
    @BindView(R.id.dond_disturb_layout) RelativeLayout dontDisturbLayout;
    @BindView(R.id.leave_chat) RelativeLayout leaveChat;
    @BindView(R.id.layout_chat) View layout_chat;
    @BindView(R.id.scroll_view) View scroll_view;



    public ChatCell(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override public void bindView() {
        Context context = dontDisturbLayout.getContext();
        // In night mode the scroll area gets the dark background colour.
        if (DisplayMetrics.isNightMode()){
            scroll_view.setBackgroundColor(scroll_view.getContext().getResources().getColor(R.color.night_mode_background));
        }

        // From Android 8.0 (API 26) on, the sound row is hidden, although the switch is still
        // bound below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            sound_switch_layout.setVisibility(View.GONE);
        }

        dontDisturbLayout.setOnClickListener(v -> {
            ((Listener) getListener()).onDontDisturbClick(dontDisturbTv.getText().toString());
        });

        leaveChat.setOnClickListener(v -> {
            ((Listener) getListener()).onLeaveChatClick();
        });

        imageLayout.setOnClickListener(v -> {
            ((Listener) getListener()).onImageClick();
        });

        attachLayout.setOnClickListener(v -> {
            ((Listener) getListener()).onAttachClick();
        });

        // Photo slots fill according to list size. With three URLs, chatPhoto and chatPhoto2 show,
        // and so does the layout_chat group with chatPhoto3, while chatPhoto4 keeps the visibility
        // its layout gives it.
        if (getItem().getPhotoUrls().size() > 0 )
        Picasso.get().load(getItem().getPhotoUrls().get(0)).into(chatPhoto);
        if (getItem().getPhotoUrls().size() > 1 ) {
            chatPhoto2.setVisibility(View.VISIBLE);
            Picasso.get().load(getItem().getPhotoUrls().get(1)).into(chatPhoto2);
        }
        if (getItem().getPhotoUrls().size() > 2 ) {
            layout_chat.setVisibility(View.VISIBLE);
            Picasso.get().load(getItem().getPhotoUrls().get(2)).into(chatPhoto3);
        }
        if (getItem().getPhotoUrls().size() > 3 ) {
            chatPhoto4.setVisibility(View.VISIBLE);
            Picasso.get().load(getItem().getPhotoUrls().get(3)).into(chatPhoto4);
        }

        chatName.setText(getItem().getName());

        // Returning false lets the EditText handle the touch as usual. The touch also makes the
        // field focusable, so typing can start.
        chatName.setOnTouchListener((v, event) -> {
            chatName.setFocusableInTouchMode(true);
            return false;
        });

        // Only key-down of Enter or the D-pad centre confirms. The listener is told only when the
        // model name is non-null and differs from the text. The model is then updated, so pressing
        // Enter again with the same text reports nothing. The keyboard is hidden in either case,
        // and returning false passes the key on to the EditText.
        chatName.setOnKeyListener((v, keyCode, event) -> {
            if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                    ((keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_DPAD_CENTER))) {
                // Действия при нажатии Button или Enter
                if ( getItem().getName() != null && !getItem().getName().equals(chatName.getText().toString())) {
                    ((Listener) getListener()).onChatNameChange(chatName.getText().toString());
                    getItem().setName(chatName.getText().toString());
                }

                InputMethodManager in = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                in.hideSoftInputFromWindow(v.getWindowToken(),0);
            }
            return false;
        });

            {
                // The listener is removed before setChecked, so restoring the saved state is not
                // reported through onSoundSwitchChange. It is attached again at the end.
                soundSwitch.setOnCheckedChangeListener(null);
                    // Only 0 and 1 are handled, and any other pushSound leaves the switch as it
                    // was.
                    switch (getItem().getPushSound()) {
                        case 0:
                            soundSwitch.setChecked(false);
                            break;
                        case 1:
                            soundSwitch.setChecked(true);
                    }
                // Zero shows "Отключено". A positive value shows "до " plus the date formatted by
                // DateChange, and a negative value shows "навсегда".
                if (getItem().getPushTime() == 0 ) {
                    dontDisturbTv.setText("Отключено");
                } else if (getItem().getPushTime() > 0){
                    dontDisturbTv.setText("до " + new DateChange().get(getItem().getPushTime()));
                } else {
                    dontDisturbTv.setText("навсегда");
                }

                soundSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    ((Listener) getListener()).onSoundSwitchChange(isChecked);
                });
            }
    }
}
