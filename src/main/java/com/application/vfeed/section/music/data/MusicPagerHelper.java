package com.application.vfeed.section.music.data;

import androidx.viewpager.widget.ViewPager;

/**
 * Static holder for the pager of the music control tabs. It is null until setViewPager is called
 * and keeps the last pager passed in.
 */
public class MusicPagerHelper
{
    //Holder
    private static ViewPager viewPager = null;

    /**
     * MUSIC
     * Получить ViewPager вкладок управления музыкой
     * @return ViewPager
     */
    public static ViewPager getViewPager()
    {
        return viewPager;
    }

    /**
     * MUSIC
     * Сохранить ViewPager вкладок управления музыкой
     * @param p - pager
     */
    public static void setViewPager(ViewPager p)
    {
        viewPager = p;
    }
}
