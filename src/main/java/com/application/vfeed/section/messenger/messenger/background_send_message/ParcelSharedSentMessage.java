/*
 * Keeps a list of pending sent messages, each with a recipient and a MessageModel, as one Gson
 * JSON string in SharedPreferences under a single key. Every operation runs as an RxJava Single
 * and answers through a callback interface. Updates that read, change and save the list hold the
 * static LOCK, so two such updates never interleave. Each recipient's entries are numbered through
 * MessageModel.sendParcelId, which addMessage assigns and which deleteMessage and
 * changeErrorStatus use, together with the recipient, to find one entry.
 */
package com.application.vfeed.section.messenger.messenger.background_send_message;

import android.content.SharedPreferences;

import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.Variables;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import timber.log.Timber;

public class ParcelSharedSentMessage {
    private static final String PREF_SENT_MESSAGES = "pref_sent_messages";
    /**
     * Static, so every instance runs its read-modify-write cycles on the same monitor.
     */
    private static final Object LOCK = new Object();

    private SharedPreferences prefs;
    private Gson gson;
    public ParcelSharedSentMessage() {
        prefs = DisplayMetrics.getContext().getSharedPreferences(new Variables().PREFERENCES(), 0);
        gson = new GsonBuilder().create();
    }

    /**
     * Returns the entries whose recipient equals userId, in stored order; the read and the filter
     * come after observeOn, so they run on the main thread and without LOCK.
     */
    public void getMessages(Integer userId, ResultList resultList) {
        Single.just(1)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .map(integer -> get())
                .map(sentMessageListModel -> {
                    ArrayList<SentMessageModel> sentMessageModels = sentMessageListModel.getSentMessageModels();
                    ArrayList<SentMessageModel> append = new ArrayList<>();
                    for (int i = 0; i < sentMessageModels.size(); i++) {
                        if (sentMessageModels.get(i).getRecipient().equals(userId)) {
                            append.add(sentMessageModels.get(i));
                        }
                    }
                    return append;
                })
                .subscribe(sentMessageModels -> resultList.onSuccess(sentMessageModels), e -> resultList.onError(e.toString()));
    }

    public void addMessage(SentMessageModel sentMessageModel, ResultId resultId) {
        // The id is worked out again inside LOCK from the saved list, so entries added between the
        // two reads are counted.
        getLastId(sentMessageModel.getRecipient(), new ResultId() {
            @Override
            public void onSuccess(int lastId) {
                Single.just(lastId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(id -> {
                            synchronized (LOCK) {
                                SentMessageListModel sentMessageListModel = get();
                                ArrayList<SentMessageModel> sentMessageModels = sentMessageListModel.getSentMessageModels();
                                // The next id is the last stored entry for this recipient plus
                                // one, in list order: entries 1 and 2 for recipient 5 give 3, and
                                // no entry gives 1.
                                int lastStoredId = 0;
                                for (int i = 0; i < sentMessageModels.size(); i++) {
                                    if (sentMessageModels.get(i).getRecipient().equals(sentMessageModel.getRecipient()))
                                        lastStoredId = sentMessageModels.get(i).getMessageModel().getSendParcelId();
                                }
                                sentMessageModel.getMessageModel().setSendParcelId(lastStoredId + 1);
                                sentMessageModels.add(sentMessageModel);
                                sentMessageListModel.setSentMessageModels(sentMessageModels);
                                // set always returns true; the callback then receives the id
                                // written into the model.
                                return set(sentMessageListModel);
                            }
                        }).subscribe(aBoolean -> resultId.onSuccess(sentMessageModel.getMessageModel().getSendParcelId()), e -> resultId.onError(e.toString()));
            }

            // A failed getLastId ends addMessage without calling resultId.
            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Removes the first entry matching both the recipient and the sendParcelId, on a computation
     * thread; onSuccess fires whether or not an entry was found, since the returned boolean is not
     * checked.
     */
    public void deleteMessage(Integer userId, int startMessageId, Result result) {
        Single.just(1)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .map(integer -> {
                    synchronized (LOCK) {
                        SentMessageListModel sentMessageListModel = get();
                        ArrayList<SentMessageModel> sentMessageModels = sentMessageListModel.getSentMessageModels();
                        for (int i = 0; i < sentMessageModels.size(); i++) {
                            if (sentMessageModels.get(i).getRecipient().equals(userId) && sentMessageModels.get(i).getMessageModel().getSendParcelId() == startMessageId) {
                                sentMessageModels.remove(i);
                                sentMessageListModel.setSentMessageModels(sentMessageModels);
                                return set(sentMessageListModel);
                            }
                        }
                        return false;
                    }
                })
                .subscribe(aBoolean -> result.onSuccess(), e -> {
                    Timber.e(e);
                    result.onError(e.toString());
                });
    }

    /**
     * With no scheduler, the update runs on the calling thread during subscribe; for the first
     * match it sets the error flag both on the stored entry and on its MessageModel.
     */
    public void changeErrorStatus(Integer userId, int startMessageId, boolean isError) {
        Single.just(1)
                .map(integer -> {
                    synchronized (LOCK) {
                        SentMessageListModel sentMessageListModel = get();
                        ArrayList<SentMessageModel> sentMessageModels = sentMessageListModel.getSentMessageModels();
                        for (int i = 0; i < sentMessageModels.size(); i++) {
                            if (sentMessageModels.get(i).getRecipient().equals(userId) && sentMessageModels.get(i).getMessageModel().getSendParcelId() == startMessageId) {
                                sentMessageModels.get(i).setStatusError(isError);
                                sentMessageModels.get(i).getMessageModel().setSendingError(isError);
                                sentMessageListModel.setSentMessageModels(sentMessageModels);
                                return set(sentMessageListModel);
                            }
                        }
                        return false;
                    }
                })
                .subscribe(aBoolean -> {
                }, Timber::e);
    }

    /**
     * Storing null removes the key, after which get() returns an empty list.
     */
    public void deleteAll() {
        Single.just(1)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .map(integer -> set(null))
                .subscribe(aBoolean -> {}, Timber::e);
    }

    /**
     * Finds the sendParcelId of the last stored entry for userId, or 0 when there is none; the
     * read runs on the main thread after observeOn.
     */
    private void getLastId(Integer userId, ResultId resultId) {
        Single.just(1)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .map(integer -> get())
                .map(sentMessageModels -> {
                    ArrayList<SentMessageModel> _sentMessageModels = sentMessageModels.getSentMessageModels();
                    int startMessageId = 0;
                    for (int i = 0; i < _sentMessageModels.size(); i++) {
                        if (_sentMessageModels.get(i).getRecipient().equals(userId))
                            startMessageId = _sentMessageModels.get(i).getMessageModel().getSendParcelId();
                    }
                    return startMessageId;
                })
                .subscribe(integer -> resultId.onSuccess(integer), e -> {
                    Timber.e(e);
                    resultId.onError(e.toString());
                });
    }


    //region ↓↓↓↓↓↓↓↓↓ SHARED FUNCTIONS ↓↓↓↓↓↓↓↓↓
    private SentMessageListModel get() {
        // An empty or missing value means no saved list and gives an empty one.
        SentMessageListModel listing = new SentMessageListModel();
        String data = prefs.getString(PREF_SENT_MESSAGES, "");
        if (!data.equals(""))
            listing = gson.fromJson(data, SentMessageListModel.class);
        return listing;
    }

    /**
     * Saves with commit, which writes before returning; its result is ignored and true is
     * returned.
     */
    private boolean set(Object data) {
        if (data == null)
            prefs.edit().putString(PREF_SENT_MESSAGES, null).commit();
        else
            prefs.edit().putString(PREF_SENT_MESSAGES, gson.toJson(data)).commit();
        return true;
    }
    //endregion

    public interface Result {
        void onSuccess();
        void onError(String error);
    }

    public interface ResultList {
        void onSuccess(ArrayList<SentMessageModel> sentMessageModels);
        void onError(String error);
    }

    public interface ResultId{
        void onSuccess(int startMessageId);
        void onError(String error);
    }

    /**
     * Gson form of the saved data: the whole list is serialized into the one preference value.
     */
    public class SentMessageListModel {
        private ArrayList<SentMessageModel> sentMessageModels;

        public SentMessageListModel() {
            sentMessageModels = new ArrayList<>();
        }

        public ArrayList<SentMessageModel> getSentMessageModels() {
            return sentMessageModels;
        }

        public void setSentMessageModels(ArrayList<SentMessageModel> sentMessageModels) {
            this.sentMessageModels = sentMessageModels;
        }
    }
}
