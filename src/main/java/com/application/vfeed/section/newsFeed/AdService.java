/*
 * Loads one native ad in the background and reports when the attempt ends. getAdAsync stores a
 * listener and calls start. start runs getNewAd on an io thread, which saves two consent
 * preferences and sends the load request. Then setTimer arms a timeout of about 1.1 s. A load
 * callback or the timeout, whichever comes first, writes the outcome to AdRepository and calls
 * onSuccess once, then clears the listener, so the later one has nothing to notify. When start is
 * called without a listener, the ad still lands in AdRepository, but no timer runs.
 */
package com.application.vfeed.section.newsFeed;

import android.content.Context;
import android.preference.PreferenceManager;

import com.application.vfeed.utils.DisplayMetrics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAdLoaderConfiguration;
import com.yandex.mobile.ads.nativeads.NativeAppInstallAd;
import com.yandex.mobile.ads.nativeads.NativeContentAd;
import com.yandex.mobile.ads.nativeads.NativeGenericAd;
import com.yandex.mobile.ads.nativeads.NativeImageAd;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class AdService {

    public interface AdLoadListener {
        void onSuccess();
    }

    private static final String ADMOB_BLOCK_ID = "YOUR_AD_BLOCK_ID";
    private static final String DEMO_ID = "YOUR_DEMO_AD_BLOCK_ID";
    /**
     * This key and the next are both written as true before every request, not only on the first
     * one.
     */
    private static final String USER_CONSENT_KEY = "preference_user_consent";
    private static final String DIALOG_SHOWN_KEY = "show_dialog";

    private NativeAdLoader nativeAdLoader;
    /**
     * One-shot: set by getAdAsync and cleared after its first onSuccess.
     */
    private AdLoadListener adLoadListener;

    public void getAdAsync(AdLoadListener listener) {
        adLoadListener = listener;
        start();
    }

    public void start() {
        // Single.just(0) only moves getNewAd onto an io thread; its boolean result merely triggers
        // setTimer, and errors are only logged.
        Single.just(0)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(i -> getNewAd(DisplayMetrics.getContext()))
                .subscribe(Success -> setTimer(), Timber::e); // начинаем таймер после запроса объявления
    }


    /**
     * Always returns true; a failed load is reported through onAdFailedToLoad, not through this
     * value.
     */
    private boolean getNewAd(Context context) {
        // apply writes the preferences asynchronously, so the request below does not wait for
        // them.
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(USER_CONSENT_KEY, true)
                .putBoolean(DIALOG_SHOWN_KEY, true)
                .apply();

        NativeAdLoaderConfiguration configuration = new NativeAdLoaderConfiguration.Builder(
                ADMOB_BLOCK_ID,
                true
        ).build();

        // A new loader replaces the field on each call, wired to the shared callback object.
        nativeAdLoader = new NativeAdLoader(context, configuration);
        nativeAdLoader.setNativeAdLoadListener(mNativeAdLoadListener);
        nativeAdLoader.loadAd(AdRequest.builder().build());

        return true;
    }

    // запускаем задержку, чтобы в случае если объявление не загрузится, мы не дожались результата бесконечно долго и вывели что то в UI
    private void setTimer() {
        // Skipped when no listener is waiting, as when AdShow calls start directly to preload.
        if (adLoadListener != null) {
            Timber.d("setTimer");
            // The tick is observed on the main thread, so onSuccess from the timeout runs on the
            // UI thread.
            initTimer(1000L)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Boolean -> {
                        Timber.d("timer finished");
                        // Checked again because a load callback may have already notified and
                        // cleared the listener during the wait.
                        if (adLoadListener != null) {
                            // A timeout is reported the same way as a failed load: readers see
                            // isAdError true and no new ad.
                            AdRepository.setIsAdError(true);
                            adLoadListener.onSuccess();
                            adLoadListener = null;
                        }
                    }, Timber::e);
        }
    }

    /**
     * Returns a subject that emits true once and completes after millis plus 100 ms. Subscribers
     * that attach after the emission get nothing, so setTimer subscribes at once.
     */
    private PublishSubject<Boolean> initTimer(long millis) {
        PublishSubject<Boolean> result = PublishSubject.create();

        // A one-element array lets the lambda change the counter; Single emits once, so the count
        // reaches 1 only once.
        final int[] count = {0};

        // With the extra 100 ms delay below, initTimer(1000L) fires after about 1100 ms in total.
        Single.timer(millis, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .delay(100, TimeUnit.MILLISECONDS)
                .subscribe(Next -> {
                            count[0]++;
                            if (count[0] == 1) {
                                result.onNext(true);
                                result.onComplete();
                            }
                        },
                        Error -> {
                            Timber.e(Error);
                            result.onError(Error);
                            result.onComplete();
                        }
                );
        return result;
    }

    /**
     * The three success callbacks differ only in the label sent to setNativeAd.
     */
    private NativeAdLoader.OnImageAdLoadListener mNativeAdLoadListener = new NativeAdLoader.OnImageAdLoadListener() {
        @Override
        public void onImageAdLoaded(NativeImageAd ad) {
            setNativeAd(ad, "onImageAdLoaded");
        }

        @Override
        public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
            setNativeAd(ad, "onAppInstallAdLoaded");
        }

        @Override
        public void onContentAdLoaded(NativeContentAd ad) {
            setNativeAd(ad, "onContentAdLoaded");
        }

        @Override
        public void onAdFailedToLoad(AdRequestError error) {
            // Failure is logged to Answers, flagged in AdRepository and reported to the listener,
            // which cannot tell it from success.
            addCrashlyticsStat("onAdFailedToLoad " + error.toString());
            AdRepository.setIsAdError(true);
            if (adLoadListener != null) {
                adLoadListener.onSuccess();
                adLoadListener = null;
            }
        }

    };

    /**
     * Stores the ad and clears the error flag even if the timeout already fired; the listener is
     * then null, so only the stored ad changes.
     */
    private void setNativeAd(final NativeGenericAd nativeAd, String from) {
        AdRepository.setAd(nativeAd);
        AdRepository.setIsAdError(false);
        addCrashlyticsStat(from);
        if (adLoadListener != null) {
            adLoadListener.onSuccess();
            adLoadListener = null;
        }
    }

    // отправляем событие рекламы в Crashlytics Answers и пишем его в лог
    static void addCrashlyticsStat(String value) {
        // Every event name gets the same fixed prefix, so all ad events share one name pattern in
        // Answers.
        final String message = "889 || " + value;
        Answers.getInstance().logCustom(new CustomEvent(message));
        Timber.d("CustomEvent " + message);
    }

}
