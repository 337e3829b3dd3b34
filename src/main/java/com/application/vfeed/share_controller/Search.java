/*
 * Filters lists of users by whether the joined first and last name contains a query, or that query
 * run through Transliteration. The search method does this synchronously on the calling thread.
 * searchGroupMembers runs the same filter on an io thread and delivers the result on the Android
 * main thread, logging any error with Timber. destroySearch disposes the pending subscription and
 * sets a flag the background loop checks on each step.
 */
package com.application.vfeed.share_controller;

import com.application.vfeed.model.User;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import timber.log.Timber;

public class Search {

    private Disposable searchDisposable;
    /**
     * Volatile so a value set by destroySearch on one thread is seen by the loop running on the io
     * thread.
     */
    volatile boolean destroy;

    public interface Result {
        void onResult(ArrayList<com.application.vfeed.data.model.user.User> friends);
    }

    /**
     * Works on a copy, so the passed list is left unchanged. With firstIsMore the first entry is
     * never filtered out. Name and query are compared in lower case. First and last names are
     * joined without a space.
     */
    public ArrayList<User> search(boolean firstIsMore, ArrayList<User> users, String query) {
        query = query.toLowerCase();
        ArrayList<User> newUsers = new ArrayList<>(users);
        // Starting the loop at 1 leaves entry 0 in place whatever its name.
        int firstCount = firstIsMore ? 1 : 0;
        int count = newUsers.size();
        Transliteration transliteration = new Transliteration();
        // Example: query "иван" transliterates to "ivan", so a user named Ivan Petrov
        // ("ivanpetrov") matches a Cyrillic query.
        String transliterateQuery = transliteration.with(query);
        for (int i = firstCount; i < count; i++) {
            String fullName = newUsers.get(i).getFirstName() + newUsers.get(i).getLastName();
            if (!fullName.toLowerCase().contains(query) && !fullName.toLowerCase().contains(transliterateQuery)) {
                // After a removal the next entry shifts into slot i, so i and count both step back
                // to check it. Example: removing index 2 of 5 rechecks the new index 2 against a
                // count of 4.
                newUsers.remove(i);
                i--;
                count--;
            }
        }
        return newUsers;
    }

    public void searchGroupMembers(ArrayList<com.application.vfeed.data.model.user.User> users, String query,
                                   Result listener) {
        // The emitted 1 is ignored; it only triggers map so that searchAsync runs on the io
        // scheduler.
        searchDisposable = Single.just(1)
                .subscribeOn(Schedulers.io())
                .map(integer -> searchAsync(users, query))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onResult, Timber::e);
    }

    private ArrayList<com.application.vfeed.data.model.user.User> searchAsync(
            ArrayList<com.application.vfeed.data.model.user.User> users, String query) {
        query = query.toLowerCase();
        // Cleared at the start so a flag left by an earlier destroySearch does not stop this
        // search.
        destroy = false;
        ArrayList<com.application.vfeed.data.model.user.User> newUsers = new ArrayList<>(users);
        int count = newUsers.size();
        Transliteration transliteration = new Transliteration();
        String transliterateQuery = transliteration.with(query);
        for (int i = 0; i < count; i++) {
            if (!destroy) {
                String fullName = newUsers.get(i).getFirstName() + newUsers.get(i).getLastName();
                if (!fullName.toLowerCase().contains(query) && !fullName.toLowerCase().contains(transliterateQuery)) {
                    newUsers.remove(i);
                    i--;
                    count--;
                }
            } else {
                // Leaves entries from i onward unchecked. Once the subscription is disposed,
                // onResult is not called with this list.
                break;
            }
        }
        return newUsers;
    }

    public void destroySearch() {
        if (searchDisposable != null)
            searchDisposable.dispose();
        destroy = true;
    }

}
