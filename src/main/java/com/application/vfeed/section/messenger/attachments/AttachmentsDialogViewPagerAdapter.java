package com.application.vfeed.section.messenger.attachments;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pages of the attachments screen. The conversation's peer id is kept statically, and the pages
 * read it through getChatId.
 */
public class AttachmentsDialogViewPagerAdapter extends FragmentPagerAdapter {

    private static String chatId;

    public AttachmentsDialogViewPagerAdapter(FragmentManager fm, String chatId) {
        super(fm);
        AttachmentsDialogViewPagerAdapter.chatId = chatId;
    }

    public static String getChatId() {
        return chatId;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return new VideosAttachmentsFragment();
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "Видео";
    }
}
