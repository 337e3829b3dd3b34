/*
 * Base activity for the chat settings screen. It gives empty defaults for setData and
 * setPushSettings and a short toast for showToast, so the presenter can call them on any subclass.
 */
package com.application.vfeed.section.messenger.chat_settings;

import android.widget.Toast;

import com.application.vfeed.activity.SlideMenuActivity;
import com.application.vfeed.model.User;

import java.util.ArrayList;

public abstract class ChatSettingsView extends SlideMenuActivity{
    public void setPushSettings(int sound, long l) {

    }

    public void setData(ArrayList<User> usersArrayList, String title, ArrayList<String> photos) {
    }

    @Override
    public void showToast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }
}
