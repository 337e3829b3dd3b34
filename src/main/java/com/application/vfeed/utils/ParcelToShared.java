/*
 * Stores the feed state and a friends list as Gson JSON strings in one private SharedPreferences
 * file, and reads them back off the main thread. Each public method wraps a private worker in an
 * RxJava Single that runs on the computation scheduler. Readers deliver results on the main thread
 * through a callback or a PublishSubject, while writers commit on the worker thread. The feed is
 * cached in savedObject, and clear() goes through setMyFeed(null), which removes the key and
 * empties that cache.
 */
package com.application.vfeed.utils;

import android.content.Intent;
import android.content.SharedPreferences;

import com.application.vfeed.model.FeedCard;
import com.application.vfeed.model.User;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

import timber.log.Timber;

import static android.content.Context.MODE_PRIVATE;

public class ParcelToShared {

    /**
     * Preference key for the serialized FeedCardsArrayList; PREF_FRIENDS below holds the
     * serialized FriendsList.
     */
    private static final String PREF_FEED_CARD = "pref_feedCard";
    private static final String PREF_FRIENDS = "pref_friends";
    /**
     * Handles of the latest getFeed and setFeed subscriptions; each call overwrites the previous
     * handle, so destroy() can dispose only the most recent one of each.
     */
    private Disposable getDispose;
    private Disposable setDispose;
    /**
     * Opened once when the instance is constructed, so DisplayMetrics.getContext() must already
     * return a context at that point.
     */
    private SharedPreferences prefs = DisplayMetrics.getContext().
            getSharedPreferences(new Variables().PREFERENCES(), MODE_PRIVATE);
    private Gson gson = new GsonBuilder().
            create();
    /**
     * In-memory copy of the feed shared by getMyFeed and setMyFeed; null means the next read loads
     * it from preferences.
     */
    private FeedCardsArrayList savedObject;

    public Observable<ArrayList<User>> getFriends(){
        // A PublishSubject replays nothing and never completes here, so only observers subscribed
        // when onNext runs on the main thread receive the list.
        PublishSubject<ArrayList<User>> observable = PublishSubject.create();
        Single.just(1)
                .subscribeOn(Schedulers.computation())
                .map(ok -> this.getMyFriends())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(friendsList -> {
                    observable.onNext(friendsList.getUsers());
                }, throwable -> {
                    Timber.e(throwable);
                    // Failures such as malformed stored JSON are logged and then forwarded, which
                    // terminates the subject.
                    observable.onError(throwable);
                });
        return observable.observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns at once; serialization and the blocking commit run on a computation thread and
     * failures are only logged. result must be non-null because its size is read first.
     */
    public void setFriends(ArrayList<User> result){
        Timber.d("parcel setFriends " + result.size());
            FriendsList arrayList = new FriendsList();
            arrayList.setUsers(result);
            Single.just(1)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(Schedulers.computation())
                    .map(ok -> this.setMyFriends(arrayList))
                    .subscribe(ok -> {}, Timber::e);
    }

    /**
     * Returns an empty FriendsList when nothing is stored, so getFriends then emits an empty list
     * rather than null.
     */
    private FriendsList getMyFriends(){
        FriendsList data = new FriendsList();
        String response = prefs.getString(PREF_FRIENDS, "");
        if (response.equals(""))
            return data;
        else {
            return gson.fromJson(response, FriendsList.class);
        }
    }

    /**
     * Writes with commit(), blocking the worker thread until the write finishes; a null object
     * removes the key, since putString with null acts as remove. Always returns true so the Rx map
     * has a non-null value.
     */
    private boolean setMyFriends(Object object) {
        try {
            if (object == null) {
                prefs.edit().putString(PREF_FRIENDS, null).commit();
            } else prefs.edit().putString(PREF_FRIENDS, gson.toJson(object)).commit();
        }catch (OutOfMemoryError error){
            // OutOfMemoryError is caught because gson.toJson on a very large list can exhaust the
            // heap.
            Timber.e(error);
            // Restart the app when the list is too large to serialize
            Intent i = DisplayMetrics.getContext().getPackageManager().getLaunchIntentForPackage(DisplayMetrics.getContext().getPackageName());
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            DisplayMetrics.getContext().startActivity(i);
        }
        return true;
    }

    /**
     * Reads the feed on a computation thread and calls result on the main thread. On any error, or
     * when no cards are stored, it reports nulls, zero positions and empty request and sourceIds
     * strings, so the callback needs no separate failure path.
     */
    public void getFeed(Result result) {
        getDispose = Single.just(1)
                .subscribeOn(Schedulers.computation())
                .map(ok -> this.getMyFeed())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // An empty preference produces a new FeedCardsArrayList whose feedCards is
                    // null, which lands in this fallback branch.
                    if (data == null || data.getFeedCards() == null)
                        result.onResult(null, null, null, 0, 0, "", "", null, null);
                    else
                        result.onResult(data.getFeedCards(), data.getStartFrom(), data.getEndTime(), data.getPosition(),
                                data.getActionBarPosition(), data.getRequest(), data.getSourceIds(),
                                data.getCustomBarTexts(), data.getCustomBarIds());
                }, throwable -> result.onResult(null, null, null, 0, 0, "", "", null, null));
    }

    /**
     * Packs all feed state into one FeedCardsArrayList and stores it asynchronously. The cache is
     * replaced only inside that write, so a getFeed issued right after may still see the previous
     * feed.
     */
    public void setFeed(ArrayList<FeedCard> feedCards, String startFrom, String endTime, int position,
                        int actionBarPosition, String request, String sourceIds,
                        ArrayList<String> customBarTexts, ArrayList<String> customBarIds) {
            FeedCardsArrayList arrayList = new FeedCardsArrayList();
            arrayList.setFeedCards(feedCards);
            arrayList.setStartFrom(startFrom);
            arrayList.setEndTime(endTime);
            arrayList.setPosition(position);
            arrayList.setActionBarPosition(actionBarPosition);
            arrayList.setRequest(request);
            arrayList.setSourceIds(sourceIds);
            arrayList.setCustomBarTexts(customBarTexts);
            arrayList.setCustomBarIds(customBarIds);

            // setMyFeed catches its own exceptions and always returns true, so this subscriber
            // only completes.
            setDispose = Single.just(1)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(Schedulers.computation())
                    .map(ok -> this.setMyFeed(arrayList))
                    .subscribe(ok -> {
                    });
    }

    /**
     * Clears the stored feed and calls onSuccess on the main thread whether or not clearing threw,
     * so callers cannot tell the two apart.
     */
    public void clear(ResultClear result){
        Single.just(1)
                .subscribeOn(Schedulers.computation())
                .map(ok -> this.clearShared())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ok -> result.onSuccess(), throwable -> {
                    Timber.e(throwable);
                    result.onSuccess();
                });
    }

    /**
     * Only the feed is cleared; the friends list under PREF_FRIENDS stays in preferences.
     */
    private boolean clearShared() {
        setMyFeed(null);
        return true;
    }

    public interface ResultClear{
        void onSuccess();
    }

    /**
     * Both handles are null-checked, so this works before any getFeed or setFeed call.
     */
    public void destroy(){
        if (getDispose != null) {
            getDispose.dispose();
        }

        if (setDispose != null) {
            setDispose.dispose();
        }
    }

    /**
     * Carries every stored feed field as a separate argument, in the same order setFeed takes
     * them.
     */
    public interface Result {
        void onResult(ArrayList<FeedCard> feedCards, String startFrom, String endTime, int position,
                      int actionBarPosition, String request, String sourceIds,
                      ArrayList<String> customBarTexts, ArrayList<String> customBarIds);
    }

    /**
     * Lazy load: the first call reads and decodes the preference, and later calls return the
     * cached object without reading preferences again.
     */
    private FeedCardsArrayList getMyFeed(){
        if (savedObject == null){
            String response = prefs.getString(PREF_FEED_CARD, "");
            if (response.equals("")) savedObject = new FeedCardsArrayList();
            else {
                savedObject = gson.fromJson(response, FeedCardsArrayList.class);
            }

            return savedObject;
        } else {
            return savedObject;
        }
    }

    /**
     * savedObject is updated only after the commit returns; if serialization or the commit throws,
     * the cache keeps its old value and the failure is only logged.
     */
    private boolean setMyFeed(FeedCardsArrayList object){
        try {
            if (object == null) prefs.edit().putString(PREF_FEED_CARD, null).commit();
            else prefs.edit().putString(PREF_FEED_CARD, gson.toJson(object)).commit();

            savedObject = object;
        }catch (Exception ex){
            Timber.e(ex);
        }
        return true;
    }

    /**
     * Gives Gson a concrete object type, so the user list is stored under a users field.
     */
    private class FriendsList {
        ArrayList<User> users = new ArrayList<>();

        public ArrayList<User> getUsers() {
            return users;
        }

        public void setUsers(ArrayList<User> users) {
            this.users = users;
        }
    }

    /**
     * Gson snapshot of the feed: cards, paging strings, list and action bar positions, request,
     * source ids and the custom bar texts and ids.
     */
    private class FeedCardsArrayList {

        private ArrayList<FeedCard> feedCards;
        private String startFrom;
        private String endTime;
        private int position;
        private int actionBarPosition;
        private String request;
        private String sourceIds;
        private ArrayList<String> customBarTexts;
        private ArrayList<String> customBarIds;

        public ArrayList<String> getCustomBarIds() {
            return customBarIds;
        }

        public void setCustomBarIds(ArrayList<String> customBarIds) {
            this.customBarIds = customBarIds;
        }

        public ArrayList<String> getCustomBarTexts() {
            return customBarTexts;
        }

        public void setCustomBarTexts(ArrayList<String> customBarTexts) {
            this.customBarTexts = customBarTexts;
        }

        public String getSourceIds() {
            return sourceIds;
        }

        public void setSourceIds(String sourceIds) {
            this.sourceIds = sourceIds;
        }

        public int getActionBarPosition() {
            return actionBarPosition;
        }

        public void setActionBarPosition(int actionBarPosition) {
            this.actionBarPosition = actionBarPosition;
        }

        public String getRequest() {
            return request;
        }

        public void setRequest(String request) {
            this.request = request;
        }

        public String getStartFrom() {
            return startFrom;
        }

        public void setStartFrom(String startFrom) {
            this.startFrom = startFrom;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public ArrayList<FeedCard> getFeedCards() {
            return feedCards;
        }

        public void setFeedCards(ArrayList<FeedCard> feedCards) {
            this.feedCards = feedCards;
        }
    }
}
