package com.application.vfeed.section.music.menu;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.application.vfeed.section.music.deezer.DeezerHelper;
import com.application.vfeed.section.music.player_notify.MusicService;
import com.application.vfeed.utils.DisplayMetrics;

import java.util.ArrayList;

/**
 * Building the object also builds and shows the popup. When v is null, nothing is shown.
 */
public class PlayerDotMenu
{
    //Константы пунктов меню
    private final String CHANGE_RADIO = "Сменить подборку";
    /**
     * These final fields are initialised with literals, which makes them constants. That is what
     * lets them serve as case labels in the click switch.
     */
    private final String SKIP_BACK = "Предыдущий трек";
    private final String ADD_TO_FAVORITES = "Добавить в избранное";
    private final String ADD_TO_PLAYLIST = "Добавить в плейлист";
    private final String CLOSE_PLAYER = "Закрыть плеер";

    /**
     * MUSIC
     * Конструктор
     * Создать меню три точка
     */
    public PlayerDotMenu(View v, PopupResult popupResult)
    {
        //Список для хранения строк
        final ArrayList<String> menuList = new ArrayList<>();

        //Если сейчас ПРОИГРЫВАЕТЬСЯ РАДИОСТАНЦИЯ
        if(DeezerHelper.getCurrentRadioList() != null)
        {
            //Пишем сменить подборку
            menuList.add(CHANGE_RADIO);
        } else if(DeezerHelper.getCurrentTrackList() != null && DeezerHelper.getCurrentTrackList().size() > 0)
        {
            //Если сейчас проигрываеться ТРЕК
            //Пишем предыдущий трек
            menuList.add(SKIP_BACK);
        }

        //Добавить в избранное
        menuList.add(ADD_TO_FAVORITES);
        //Добавить в плейлист
        menuList.add(ADD_TO_PLAYLIST);
        //Закрыть плеер
        menuList.add(CLOSE_PLAYER);

        //Если View для меню нет
        if(v == null) return;

        // Menu order: "change radio" or "previous track" first, then three fixed items. Radio wins
        // when both a radio list and a track list are set.
        PopupMenu popup = new PopupMenu(DisplayMetrics.getContext(), v);

        //Заносим в меню элементы из ArrayList
        for(int i=0; i < menuList.size(); i++) {
            // The item id is the index in menuList. The click handler maps ids back through that
            // list, so the two must stay aligned.
            popup.getMenu().add(Menu.NONE, i, Menu.NONE, menuList.get(i));
        }

        //При нажатии на меню три точи
        popup.setOnMenuItemClickListener(item -> {
            // Each branch clears the listener, so the popup acts on one selection only.
            switch (menuList.get(item.getItemId())) {
                case CHANGE_RADIO:
                    popupResult.onChangeRadio();
                    //Убираем слушатель
                    popup.setOnMenuItemClickListener(null);
                    break;

                case SKIP_BACK:
                    popupResult.onSkipBack();
                    //Убираем слушатель
                    popup.setOnMenuItemClickListener(null);
                    break;

                case ADD_TO_FAVORITES:
                    popupResult.onAddToFavorites();
                    //Убираем слушатель
                    popup.setOnMenuItemClickListener(null);
                    break;

                case ADD_TO_PLAYLIST:
                    popupResult.onAddToPLaylist();
                    //Убираем слушатель
                    popup.setOnMenuItemClickListener(null);
                    break;

                // Pauses playback before clearing the data, then removes the notification and
                // stops MusicService.
                case CLOSE_PLAYER:

                    //Останавливаем
                    DeezerHelper.setNotifyServiceContext(null);
                    if(DeezerHelper.isPLaying())
                        DeezerHelper.pausePlayer();

                    //Очищаем данные
                    popupResult.onClosePlayer();

                    //Убираем уведомление если оно висит
                    cancelNotification(v.getContext(), MusicService.CHANNEL_ID);

                    //Останавливаем работу
                    v.getContext().stopService(new Intent(v.getContext(), MusicService.class));

                    //Убираем слушатель
                    popup.setOnMenuItemClickListener(null);
                    break;
            }
            return true;
        });

        //Вывод
        popup.show();
    }

    /**
     * Cancels the notification posted under notifyId; callers pass MusicService.CHANNEL_ID.
     */
    public void cancelNotification(Context ctx, int notifyId) {

        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager nMgr = (NotificationManager) ctx.getSystemService(ns);
        nMgr.cancel(notifyId);
    }


    /**
     * ИНТЕРФЕЙС
     * Результат работы меню
     */
    public interface PopupResult
    {
        /**
         * MUSIC
         * Добавить в избранное
         */
        void onAddToFavorites();

        /**
         * MUSIC
         * Смена подборки радио
         */
        void onChangeRadio();

        /**
         * MUSIC
         * Предыдущий трек
         */
        void onSkipBack();

        /**
         * MUSIC
         * Закрыть плеер
         */
        void onClosePlayer();

        /**
         * MUSIC
         * Добавить в плейлист
         */
        void onAddToPLaylist();
    }
}
