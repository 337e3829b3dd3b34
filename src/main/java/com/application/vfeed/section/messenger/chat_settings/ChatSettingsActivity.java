/*
 * Shows and edits the settings of one group chat. It reads the chat id from the launching intent,
 * asks ChatSettingsPresenter for the chat data and the push settings, and shows the result in a
 * single RecyclerView. The list holds the chat header model first, then an empty string that
 * renders as the add-user row, then chat members added in pages of 50 as the user scrolls. Cell
 * callbacks and activity results become presenter calls, and the presenter reports back through
 * setData, setPushSettings and showToast. The presenter is attached in init and detached in
 * onDestroy.
 */
package com.application.vfeed.section.messenger.chat_settings;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.model.User;
import com.application.vfeed.post.AttachGalleryActivity;
import com.application.vfeed.post.AttachmentModel;
import com.application.vfeed.section.friends.ActivityFriendsAttach;
import com.application.vfeed.section.messenger.attachments.AttachmentsDialogActivity;
import com.application.vfeed.utils.ClickUser;
import com.application.vfeed.utils.EndlessRecyclerViewScrollListener;
import com.application.vfeed.utils.SharedHelper;
import com.application.vfeed.utils.Variables;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import io.erva.celladapter.x.Cell;
import io.erva.celladapter.x.CellAdapter;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ChatSettingsActivity extends ChatSettingsView {

    private ChatSettingsPresenter presenter;
    /**
     * Set once from the intent extra, and 0 when the extra is missing.
     */
    private Integer chatId;
    /**
     * Stays null until the first setData call, which setPushSettings relies on.
     */
    private CellAdapter adapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_settings);
        ButterKnife.bind(this);
        setTitle("Настройки");
        initSlideMenu(R.color.transparent, R.color.transparent);

        init();
    }

    private void init() {
        if (getIntent() != null) {
            chatId = getIntent().getIntExtra("chatId", 0);
            presenter = new ChatSettingsPresenter();
            presenter.attach(this);
            presenter.getData(chatId);
            // Push settings use the chat id plus 2000000000 as the peer id, while the chat calls
            // use the raw id. Both requests run asynchronously, so their results can arrive in
            // either order.
            presenter.getPushSettings(getVkRequests(), chatId + 2000000000);
        }
    }

    @Override
    public void setPushSettings(int sound, long time) {
        // Push values are written into item 0, the ChatModel header. If the chat data has not
        // arrived yet, the adapter is null or empty and these values are dropped.
        if (adapter != null && adapter.getItemCount() > 0) {
            ((ChatModel) adapter.getItem(0)).setPushSound(sound);
            ((ChatModel) adapter.getItem(0)).setPushTime(time);
            adapter.notifyItemChanged(0);
        }
    }

    @Override
    public void setData(ArrayList<User> users, String title, ArrayList<String> photos) {
        // Runs on each getData response, including the refreshes after adding a user or changing
        // the photo. Each call builds a new ChatModel, layout manager and adapter and replaces the
        // whole list.
        ChatModel chatModel = new ChatModel(users, title, photos);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);

        adapter = new CellAdapter();
        recyclerView.setAdapter(adapter);

        adapter.registerCell(ChatModel.class, ChatCell.class, new ChatCell.Listener<ChatModel>() {
            @Override
            public void onCellClicked(ChatModel model) {

            }

            @Override
            public void onImageClick() {
                Intent i = new Intent(ChatSettingsActivity.this, AttachGalleryActivity.class);
                i.putExtra("singlePhoto", true);
                // The picked photo comes back in onActivityResult, which dispatches on the result
                // code rather than the request code.
                ChatSettingsActivity.this.startActivityForResult(i, Variables.ATTACH_GALLERY_RESULT);
            }

            @Override
            public void onAttachClick() {
                Intent attachmentsIntent = new Intent(ChatSettingsActivity.this, AttachmentsDialogActivity.class);
                // Here the chat id is passed as a String extra.
                attachmentsIntent.putExtra("chatId", String.valueOf(chatId));
                ChatSettingsActivity.this.startActivity(attachmentsIntent);
            }

            @Override
            public void onChatNameChange(String title) {
                presenter.changeChatName(chatId, title);
            }

            @Override
            public void onSoundSwitchChange(boolean active) {
                // The sound switch uses the same shifted peer id as the push-settings request.
                presenter.setSoundSetting(String.valueOf(chatId + 2000000000), active);
            }

            @Override
            public void onDontDisturbClick(String titleName) {
                presenter.dialogSetDontDisturbTime(true, chatId + 2000000000, titleName);
            }

            @Override
            public void onLeaveChatClick() {
                // Removes the current account from the chat, using the owner id stored in
                // SharedHelper. Only a completed request shows a toast, and the screen stays open.
                VKRequest request = new VKRequest("messages.removeChatUser", VKParameters.from("chat_id", chatId, "user_id", SharedHelper.getString("ownerId", "")));
                request.executeWithListener(new VKRequest.VKRequestListener() {
                    @Override
                    public void onComplete(VKResponse response) {
                        showToast("Вы покинули беседу");
                    }
                });
            }
        });

        adapter.registerCell(User.class, UserCell.class, new UserCell.Listener<User>() {
            @Override
            public void onCellClicked(User model) {
                new ClickUser(ChatSettingsActivity.this, model.getId());
            }

            @Override
            public void onRemove(User model) {
                deleteDialog(model);
            }
        });

        // The String cell type matches the empty string placed at index 1, which gives one
        // add-user row. The chosen friend comes back through onActivityResult as
        // RESULT_ATTACH_FRIENDS.
        adapter.registerCell(String.class, AddUserCell.class, new Cell.Listener<String>() {
            @Override
            public void onCellClicked(String model) {
                startActivityForResult(new Intent(ChatSettingsActivity.this, ActivityFriendsAttach.class), Variables.RESULT_ATTACH_FRIENDS);
            }
        });

        // The first page holds at most the first 50 users: with 120 users it takes indices 0 to
        // 49, and with 30 users it takes all 30. The presenter's list starts with a blank User, so
        // that entry is part of this page.
        ArrayList<User> usersPaginationList = new ArrayList<>(users.subList(0, users.size() > 49 ? 50 : users.size()));

        List<Object> l = new ArrayList<>();
        l.add(chatModel);
        l.add("");
        l.addAll(usersPaginationList);
        adapter.setItems(l);

        adapter.notifyDataSetChanged();

        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                Timber.d("onLoadMore " + (page * 50) + "50");
                Timber.d("onLoadMore usersPaginationList " + usersPaginationList.size());
                try {
                    // Page p covers users from p*50 up to p*50+50, with both ends clamped to the
                    // list size, so a page past the end gives an empty sublist instead of an
                    // exception. With 120 users, page 1 adds users 50 to 99, page 2 adds 100 to
                    // 119, and page 3 adds nothing.
                    ArrayList<User> usersPaginationList = new ArrayList<>(users.subList(Math.min(page * 50, users.size()), Math.min(page * 50 + 50, users.size())));
                    adapter.addItems(usersPaginationList);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // Paging errors are only logged, and the list keeps what it already shows.
                    Timber.e(e);
                }
            }
        });
    }

    /**
     * Asks for confirmation before removing one member. The shared alert layout carries buttons
     * meant for other uses, so those five are hidden and only the yes and no buttons are shown.
     */
    private void deleteDialog(User user) {
        View viewAlert = LayoutInflater.from(this).inflate(R.layout.alert_dialog_view, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(viewAlert);
        alertDialogBuilder.setCancelable(true);
        final AlertDialog dialog = alertDialogBuilder.create();

        TextView title = viewAlert.findViewById(R.id.title_alert);
        title.setText("Исключить пользователя?");

        CheckBox checkBox = viewAlert.findViewById(R.id.delete_for_all_checkbox);
        final View reportOk = viewAlert.findViewById(R.id.button_ok_alert);
        final View reportCancel = viewAlert.findViewById(R.id.button_cancel_alert);
        viewAlert.findViewById(R.id.button_repost_in_wall).setVisibility(View.GONE);
        viewAlert.findViewById(R.id.button_repost_in_message).setVisibility(View.GONE);
        viewAlert.findViewById(R.id.button_repost).setVisibility(View.GONE);
        viewAlert.findViewById(R.id.button_4).setVisibility(View.GONE);
        viewAlert.findViewById(R.id.button_5).setVisibility(View.GONE);
        reportCancel.setVisibility(View.VISIBLE);
        reportOk.setVisibility(View.VISIBLE);

        ((TextView) reportOk).setText("Да");
        ((TextView) reportCancel).setText("Нет");

        reportOk.setOnClickListener(v -> {
            // The row leaves the list at once. The server request runs afterwards, and the
            // presenter ignores its response.
            adapter.remove(user);
            presenter.removeUserFromChat(chatId, user);
            dialog.cancel();
        });

        reportCancel.setOnClickListener(v -> dialog.cancel());
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent are ignored. Because the switch is on resultCode, the gallery
        // and friends screens must return these Variables constants as their result codes. The
        // gallery puts a serialized attachment list under "model", and the friends picker puts the
        // user id and names.
        if (data != null) {
            Bundle extras = data.getExtras();
            switch (resultCode) {
                case Variables.ATTACH_GALLERY_RESULT:
                    ArrayList<AttachmentModel> attachmentModelArrayList = (ArrayList<AttachmentModel>) extras.getSerializable("model");
                    presenter.setChatImage(attachmentModelArrayList, chatId);
                    break;
                case Variables.RESULT_ATTACH_FRIENDS:
                    presenter.addUser(extras.getString("userId"), chatId, extras.getString("userFirstName"), extras.getString("userLastName"));
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the presenter's view reference so late responses do not reach this activity, and
        // stops push-settings loading.
        presenter.detach();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

}
