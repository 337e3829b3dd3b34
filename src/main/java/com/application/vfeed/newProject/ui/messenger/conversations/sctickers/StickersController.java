/*
 * Asks the repository, off the main thread, whether sticker packs have updates, using the current
 * user's token. The subscription is kept so onDestroy can cancel it. Fields are injected in the
 * constructor, so repo and accessToken are set before any call.
 */
package com.application.vfeed.newProject.ui.messenger.conversations.sctickers;

import com.application.repo.Repo;
import com.application.vfeed.VKinit;
import com.application.vfeed.utils.AccessToken;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

public class StickersController {

    @Inject
    Repo repo;

    @Inject
    AccessToken accessToken;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public StickersController() {
        VKinit.getAppComponent().inject(this);
    }

    public void checkNewStickersPack() {
        // Both the request and its result run on io threads; a failure goes to Timber instead of
        // being thrown.
        compositeDisposable.add(repo.stickersCheckUpdates("stickers", "active", 0, accessToken.getCurrentUserToken())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(updatesCheckResponse -> {

                }, Timber::e));
    }

    public void onDestroy(){
        // Once disposed, a CompositeDisposable disposes anything added later at once, so
        // checkNewStickersPack has no effect after this call.
        compositeDisposable.dispose();
    }

}
