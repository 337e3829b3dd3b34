package com.application.vfeed.section.messenger.attachments;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.application.vfeed.R;
import com.application.vfeed.activity.SlideMenuActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * Attachments of one conversation. Takes the extra "chatId" (the chat number, without the
 * 2000000000 offset) for a chat, or "userId" (the peer id) for a dialog.
 */
public class AttachmentsDialogActivity extends SlideMenuActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachments_dialog);
        setTitle("Вложения");
        initSlideMenu(R.color.transparent, R.color.transparent);

        String chatId = getIntent().getStringExtra("chatId");
        String peerId = chatId != null ? String.valueOf(Integer.valueOf(chatId) + 2000000000) : getIntent().getStringExtra("userId");
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new AttachmentsDialogViewPagerAdapter(getSupportFragmentManager(), peerId));
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }
}
