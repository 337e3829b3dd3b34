/*
 * Handles the server side of the group chat settings screen. Most public methods send one VK API
 * request, some after a dialog, and report to the attached ChatSettingsView. getData turns the
 * messages.getChat response into User rows, a title and header photos, and adding a user or
 * changing the photo calls it again to refresh the screen. Most callbacks first check that a view
 * is still attached, since responses can arrive after detach. The latest GetPushSettings instance
 * is kept so that detach can stop it.
 */
package com.application.vfeed.section.messenger.chat_settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.application.vfeed.R;
import com.application.vfeed.model.User;
import com.application.vfeed.post.AttachmentModel;
import com.application.vfeed.section.messenger.GetPushSettings;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.SharedHelper;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ChatSettingsPresenter {

    private ChatSettingsView view;
    /**
     * Replaced on every getPushSettings call, so detach stops only the most recent instance.
     */
    private GetPushSettings getPushSettings;

    public void attach(ChatSettingsView view) {
        this.view = view;
    }

    /**
     * After this, the callbacks that check the view return without touching the screen.
     */
    public void detach() {
        this.view = null;
        if (getPushSettings != null)
            getPushSettings.onDestroy();
    }

    public void addUser(String userId, Integer chatId, String userFistName, String userLastName) {
        VKRequest request = new VKRequest("messages.addChatUser", VKParameters.from("chat_id", chatId, "user_id", userId));
        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                if (view != null) {
                    // Reloads the whole chat so the new member shows up. Both the refresh and the
                    // toast are skipped if the view has detached.
                    getData(chatId);
                    view.showToast("Приглашение в группу отправлено");
                }
            }
        });
    }

    public void setChatImage(ArrayList<AttachmentModel> attachmentModelArrayList, Integer chatId) {
        // Only the first attachment's URL is used, and an empty list does nothing. The chat data
        // is reloaded once the photo is set.
        if (attachmentModelArrayList.size() > 0) {
            SetChatPhoto setChatPhoto = new SetChatPhoto();
            setChatPhoto.set(attachmentModelArrayList.get(0).getUrl(), chatId.toString(), () -> getData(chatId));
            view.showToast("Обновляется фотография беседы");
        }
    }

    public void getPushSettings(List<VKRequest> vkRequests, Integer peerId) {
        getPushSettings = new GetPushSettings();
        getPushSettings.get(vkRequests, peerId, new GetPushSettings.ResultListener() {
            @Override
            public void onSuccess(int parameter, int sound, long disabledUntil) {
                if (view != null)
                    view.setPushSettings(sound, disabledUntil);
            }

            @Override
            public void onNull(int parameter) {
                // With no stored settings, the view gets sound 1 and a disabled-until time of 0.
                if (view != null)
                    view.setPushSettings(1, 0);
            }
        });
    }

    public void setSoundSetting(String peerId, boolean active) {
        // Sound is sent as 1 when active and 0 otherwise. The device is identified by the Android
        // ID from Settings.Secure, read through the context held by DisplayMetrics.
        VKRequest request = new VKRequest("account.setSilenceMode", VKParameters.from("peer_id", peerId, "sound", active ? 1 : 0, "device_id", Settings.Secure.getString(DisplayMetrics.getContext().getContentResolver(), Settings.Secure.ANDROID_ID)));
        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                super.onComplete(response);
                getPushSettings.get(new ArrayList<>(), null, null);
            }
        });
    }

    public void getData(Integer chatId) {
        // Asks for the member fields photo_100, online and sex together with the chat. All parsing
        // happens in the callback. A JSONException from any missing required field stops the whole
        // parse, and setData is then not called.
        VKRequest vkRequest = new VKRequest("messages.getChat", VKParameters.from("chat_id", chatId, "fields", "photo_100, online, sex"));
        vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                if (view != null) {
                    String title = "";
                    // Id of the current account, compared below to decide creator text and removal
                    // rights.
                    String id = SharedHelper.getString("ownerId", "");
                    ArrayList<User> users = new ArrayList<>();
                    ArrayList<String> photos = new ArrayList<>();
                    try {
                        JSONObject jsonObject = response.json.getJSONObject("response");
                        if(!jsonObject.isNull("title"))
                            title = jsonObject.getString("title");
                        // When the chat has its own photo, it is the only header photo. Otherwise
                        // up to four member photos are added below.
                        if (!jsonObject.isNull("photo_100"))
                            photos.add(jsonObject.getString("photo_100"));
                        if (!jsonObject.isNull("users")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("users");
                            // A blank User goes first whenever the response has users, and the
                            // activity's first page includes it.
                            users.add(new User());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Entries without first_name are skipped entirely.
                                if (!jsonArray.getJSONObject(i).isNull("first_name")) {
                                    if(jsonObject.isNull("photo_100")) {
                                        // This checks the array index, not how many users were
                                        // added. If the entry at index 2 is skipped, only three
                                        // member photos are taken, from indices 0, 1 and 3.
                                        if(i < 4)
                                            photos.add(jsonArray.getJSONObject(i).getString("photo_100"));
                                    }
                                    User user = new User();
                                    users.add(user);
                                    user.setFirstName(jsonArray.getJSONObject(i).getString("first_name"));
                                    user.setLastName(jsonArray.getJSONObject(i).getString("last_name"));
                                    user.setPhoto100(jsonArray.getJSONObject(i).getString("photo_100"));
                                    // last_name, photo_100, online and id must be present, while
                                    // online_mobile is optional.
                                    user.setOnline(jsonArray.getJSONObject(i).getString("online"));
                                    user.setId(jsonArray.getJSONObject(i).getString("id"));
                                    if (!jsonArray.getJSONObject(i).isNull("online_mobile"))
                                        user.setOnlineMobile(jsonArray.getJSONObject(i).getString("online_mobile"));
                                    // A member whose invited_by equals their own id is marked as
                                    // the chat's creator. Otherwise the inviter is looked up by id
                                    // in the same array and named in the description. Setting z to
                                    // the last index ends that search after the first match. If
                                    // the inviter is not in the array, no description is set.
                                    if (jsonArray.getJSONObject(i).getString("invited_by").equals(jsonArray.getJSONObject(i).getString("id")))
                                        user.setDescription("Создатель беседы");
                                    else
                                        for (int z = 0; z < jsonArray.length(); z++) {
                                            if (jsonArray.getJSONObject(i).getString("invited_by").equals(jsonArray.getJSONObject(z).getString("id"))) {
                                                String s = "пригласил";
                                                // A sex value of "1" selects the other verb form.
                                                if (jsonArray.getJSONObject(z).getString("sex").equals("1"))
                                                    s = "пригласила";
                                                user.setDescription(s + " " + jsonArray.getJSONObject(z).getString("first_name") + " " + jsonArray.getJSONObject(z).getString("last_name"));
                                                z = jsonArray.length() - 1;
                                            }
                                        }
                                    // A member can be removed when the current account is the chat
                                    // admin or invited that member, but the current account can
                                    // never remove itself this way.
                                    if (jsonObject.getString("admin_id").equals(id) || jsonArray.getJSONObject(i).getString("invited_by").equals(id)) {
                                        if (!user.getId().equals(id))
                                            user.setCanDelete(true);
                                    }
                                }
                            }
                        }
                        // Reached only when parsing finished without a JSONException.
                        view.setData(users, title, photos);
                    } catch (JSONException e) {
                        Timber.e(e);
                    }

                }
            }
        });
    }

    public void changeChatName(Integer chatId, String title) {
        VKRequest vkRequest = new VKRequest("messages.editChat", VKParameters.from("chat_id", chatId, "title", title));
        vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                if (view != null)
                    view.showToast("Название изменено");
            }
        });

    }

    public void dialogSetDontDisturbTime(boolean active, Integer peerId, String titleName) {
        // For the one title string checked here, the dialog only offers to clear the setting by
        // sending time 0. Any other title opens the duration picker.
        if (!titleName.equals("навсегда")) {

            // The view serves as the Context and the LayoutInflater source, so it must still be
            // attached when this runs.
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(view);
            View mView = view.getLayoutInflater().inflate(R.layout.chat_setting_dialog_set_time, null);
            mBuilder.setView(mView);

            TextView oneHour = mView.findViewById(R.id.one_hour);
            TextView oneDay = mView.findViewById(R.id.one_day);
            TextView oneWeek = mView.findViewById(R.id.one_week);
            TextView forever = mView.findViewById(R.id.forever);

            AlertDialog dialog = mBuilder.create();

            // Durations are in seconds: 3600 is one hour, 86400 (24 × 3600) is one day and 604800
            // (7 × 86400) is one week. The forever option sends -1.
            oneHour.setOnClickListener(view -> {
                dialog.cancel();
                setDontDisturb(active, peerId, 3600);
            });
            oneDay.setOnClickListener(view -> {
                dialog.cancel();
                setDontDisturb(active, peerId, 86400);
            });
            oneWeek.setOnClickListener(view -> {
                dialog.cancel();
                setDontDisturb(active, peerId, 604800);
            });
            forever.setOnClickListener(view -> {
                dialog.cancel();
                setDontDisturb(active, peerId, -1);
            });

            dialog.show();
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(view);
            LayoutInflater inflater = view.getLayoutInflater();
            View dialogLayout = inflater.inflate(R.layout.chat_setting_dialog_cancel_time, null);
            alertDialog.setView(dialogLayout);
            alertDialog.setPositiveButton("Да", (dialogInterface, i) -> setDontDisturb(active, peerId, 0));
            alertDialog.setNegativeButton("Нет", (dialogInterface, i) -> {
            });
            AlertDialog dialog = alertDialog.create();
            // The button colours are set in the show listener because AlertDialog buttons exist
            // only once the dialog is shown.
            dialog.setOnShowListener(dialogInterface -> {
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(view.getResources().getColor(R.color.black));
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(view.getResources().getColor(R.color.black));
            });
            dialog.show();
        }
    }

    private void setDontDisturb(boolean active, Integer peerId, int time) {
        // The time is sent as given: a number of seconds, -1 or 0.
        VKRequest request = new VKRequest("account.setSilenceMode", VKParameters.from("peer_id", peerId, "time", time, "device_id", Settings.Secure.getString(DisplayMetrics.getContext().getContentResolver(), Settings.Secure.ANDROID_ID)));
        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                // Reloads push settings for the same peer so the header reflects the change. This
                // replaces the kept GetPushSettings instance.
                getPushSettings(new ArrayList<>(), peerId);
            }
        });
    }

    public void removeUserFromChat(Integer chatId, User model) {
        // The response is ignored, and the activity has already removed the row.
        VKRequest vkRequest = new VKRequest("messages.removeChatUser", VKParameters.from("chat_id", chatId, "user_id", model.getId()));
        vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {

            }
        });
    }
}
