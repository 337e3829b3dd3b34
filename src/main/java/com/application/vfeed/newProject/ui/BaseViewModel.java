/*
 * ViewModel base that gathers Rx subscriptions and disposes them in onCleared, offers a one-shot
 * delay timer, and sends API errors either to the login screen or to the log.
 */
package com.application.vfeed.newProject.ui;

import android.content.Intent;

import androidx.lifecycle.ViewModel;

import com.application.vfeed.activity.LoginActivity;
import com.application.vfeed.utils.DisplayMetrics;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class BaseViewModel extends ViewModel {

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    protected void registerSubscription(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    @Override
    protected void onCleared() {
        compositeDisposable.dispose();
        super.onCleared();
    }

    /**
     * Emits true on the main thread once the given seconds pass, then completes; errors are logged
     * and forwarded. Clearing the ViewModel cancels the timer, and callers must subscribe at once
     * because a PublishSubject replays nothing.
     */
    protected PublishSubject<Boolean> initTimer(long seconds) {
        final int[] counter = {0};
        PublishSubject<Boolean> publishSubject = PublishSubject.create();
        registerSubscription(Single.just(seconds).subscribeOn(Schedulers.io()).delay(seconds, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            counter[0]++;
            if (counter[0] == 1) {
                publishSubject.onNext(true);
                publishSubject.onComplete();
            }
        }, e -> {
            Timber.e(e);
            publishSubject.onError(e);
            publishSubject.onComplete();
        }));
        return publishSubject;
    }

    public void setError(String errorMessage, int errorCode) {
        // Code 5 starts LoginActivity with the new-task flag, which a non-activity context
        // requires; other codes are only logged, as "error" when the message is null.
        if (errorCode == 5) {
            DisplayMetrics.getContext().startActivity(new Intent(DisplayMetrics.getContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            Timber.e(errorMessage != null ? errorMessage : "error");
        }
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }
}
