package com.application.vfeed.section.music.main;

import android.content.Context;
import android.content.Intent;

import com.application.vfeed.section.music.MusicCurrentPlaylistActivity;
import com.application.vfeed.section.music.api.Provider;
import com.application.vfeed.section.music.data.RadioDataHelper;
import com.application.vfeed.section.music.deezer.DeezerHelper;
import com.deezer.sdk.model.Genre;
import com.deezer.sdk.model.Radio;
import com.deezer.sdk.model.Track;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * Every async callback checks view for null, because results can arrive after detach().
 */
public class MusicRadioPresenter implements MusicRadioBasePresenter
{
    //Holder
    private MusicRadioBaseView view;

    /**
     * MUSIC
     * Привязка View
     * @param v - MusicRadioBaseView
     */
    @Override
    public void attach(MusicRadioBaseView v)
    {
        view = v;
    }

    /**
     * MUSIC
     * Открепление View
     */
    @Override
    public void detach()
    {
        view = null;
    }

    /**
     * MUSIC
     * Получить набор радиостанций
     */
    @Override
    public void getRadios()
    {
        DeezerHelper.getRadiosTop(radios -> {
            if(view != null)
                view.setDataRadios(radios);
        });
    }

    /**
     * MUSIC
     * Получить подборки радио по жанрам
     */
    @Override
    public void getGenres()
    {
        // The genre list is fetched on every call but used only when RadioDataHelper has no cached
        // result. Otherwise the cached radios and genres are shown.
        DeezerHelper.getGenres((ArrayList<Genre> genresList) ->
        {
            //Получаем все жанры
            //Если Holder с радиостанциями уже инициализирован
            if(RadioDataHelper.getRadiosWithGenres() != null)
            {
                //Просто импользуем радиостанции из Holder
                if(view != null)
                    view.setDataGenres(
                            RadioDataHelper.getRadiosWithGenres().getRadios(),
                            RadioDataHelper.getRadiosWithGenres().getGenres()
                    );
            } else
            {
                //Создаем Holder с радиостанциями
                //Набор радиостанций и жанров по которым будем искать радио
                ArrayList<Genre> genres = new ArrayList<>();
                // The walk starts at index 1, so the genre at index 0 is never queried.
                ArrayList<Radio> radios = new ArrayList<>();
                //Добавляем к радиостанциям радио по жанрам
                addRadiosFromGenre(genresList, genres, radios, 1);
            }
        });
    }

    /**
     * MUSIC
     * Получить песни пользователя
     */
    @Override
    public void getUserTracks() {
        DeezerHelper.getUserTracks((ArrayList<Track> tracks) ->
        {
            if(view != null)
                view.setDataTracks(tracks);
        });
    }

    /**
     * MUSIC
     * Получить радиостанций из жанра
     * @param genres - жанры
     * @param genresList - результирующий список жанров
     * @param list - результирующий список радиостанций
     * @param i - счетчик
     */
    private void addRadiosFromGenre(ArrayList<Genre> genres, ArrayList<Genre> genresList, ArrayList<Radio> list, int i)
    {
        // Stops the chain once the view is detached. Nothing is cached then, so the next getGenres
        // starts over.
        if(view == null) return;

        // Genres are requested one at a time, each from the previous callback, so sections come
        // out in genre order.
        if(i < genres.size())
        {
            //Получаем радиостанции для текущего жанра
            DeezerHelper.getRadiosFromGenre(genres.get(i), (ArrayList<Radio> r) ->
            {
                //Заносим данные о названии жанра в первое радио
                //Так мы пометим к какой секции относится радиостанция
                for(int j=0; j < r.size(); j++)
                {
                    // The two lists stay parallel. A header row has the genre with a null radio,
                    // and a station row has a null genre with the radio. Example: a genre G with
                    // radios R0, R1 adds genres [G, null, null] and radios [null, R0, R1]. A genre
                    // with no radios adds no header.
                    if(j == 0)
                    {
                        genresList.add(genres.get(i));
                        list.add(null);

                        genresList.add(null);
                        list.add(r.get(j));
                    } else {
                        genresList.add(null);
                        list.add(r.get(j));
                    }
                }

                //Увеличиваем счетчик
                int new_count = i;
                // The next step handles genre i + 1.
                new_count++;

                //Рекурсивно перебираем все жанры
                addRadiosFromGenre(genres, genresList, list, new_count);
            });
        } else
        {
            //Сохраняем радиостанции и жаннры в Holder
            RadioDataHelper.setRadiosWithGenres(list, genresList);
            //Вывод
            if(view != null)
                view.setDataGenres(list, genresList);
        }
    }

    /**
     * MUSIC
     * Запуск радио
     * @param radio - радиостанция
     * @param list - список радиостанций из которого играем
     * @param position - позиция начала с скольки по счету играть
     */
    @Override
    public void startRadio(Radio radio, ArrayList<Radio> list, int position)
    {
        DeezerHelper.playRadio(radio, list, position);
    }

    /**
     * MUSIC
     * Запуск трека
     * @param list - список треков
     * @param position - с какой позиции
     */
    @Override
    public void startTracks(ArrayList<Track> list, int position) {
        DeezerHelper.playTracks(list, position);
    }

    /**
     * MUSIC
     * Нажатие на клавишу Play
     */
    @Override
    public void playButton() {
        // The play button delegates to pausePlayer; no separate play call is made here.
        DeezerHelper.pausePlayer();
    }

    /**
     * MUSIC
     * Открыть список медиа
     * @param context - необходимо для открытия активности с плейлистом
     */
    @Override
    public void playListButton(Context context)
    {
        // Opens the playlist screen only when the current track list is non-null and non-empty.
        // Otherwise the tap does nothing.
        if (DeezerHelper.getCurrentTrackList() != null && DeezerHelper.getCurrentTrackList().size() > 0)
        {
            //Intent активности текущего плейлиста
            Intent currentPlaylist = new Intent(context,
                    MusicCurrentPlaylistActivity.class);

            //Старт активности текущего плейлиста
            context.startActivity(currentPlaylist);
        }
    }


    /**
     * MUSIC
     * Поставить трек с лайк
     * @param track - трек
     */
    @Override
    public void likeTrack(Track track)
    {
        // Runs the request on the io scheduler and handles the result on the main thread. A
        // message is shown only when the body is exactly "true"; any other body is ignored, and
        // errors are only logged.
        Provider.get().likeTrack(DeezerHelper.getAccessToken(), track.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> {
                    if(l != null && !l.isEmpty())
                    {
                        if(l.equals("true"))
                        {
                            if(view != null)
                                view.showError("Добавлено в избранное");
                        }
                    }
                }, Timber::e);
    }

    /**
     * MUSIC
     * Убрать лайк с трека
     * @param track - трек
     */
    @Override
    public void dislikeTrack(Track track)
    {
        // Same flow as likeTrack: a message appears only for a body of exactly "true", and errors
        // are only logged.
        Provider.get().dislikeTrack(DeezerHelper.getAccessToken(), track.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> {
                    if(l != null && !l.isEmpty())
                    {
                        if(l.equals("true"))
                        {
                            if(view != null)
                                view.showError("Удалено из избранного");
                        }
                    }
                }, Timber::e);
    }

    /**
     * MUSIC
     * Кнопка следующего трека
     */
    @Override
    public void skipTrack() {
        DeezerHelper.skipNextTrack();
    }

    /**
     * MUSIC
     * Кнопка предыдущего трека
     */
    @Override
    public void skipTrackBack() {
        DeezerHelper.skipBackTrack();
    }

    /**
     * MUSIC
     * Кнопка следующего радио
     */
    @Override
    public void skipRadio() {
        DeezerHelper.skipNextRadio();
    }
}
