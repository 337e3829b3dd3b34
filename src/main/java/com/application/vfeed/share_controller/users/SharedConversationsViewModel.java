/*
 * Loads the current account's conversations for the share list and publishes them through one
 * LiveData that the fragment observes. getConversations(ownerId) tries the cached list first and
 * falls back to a network load when the cache comes back empty. Both paths deliver on the main
 * thread, where setValue must be called.
 */
package com.application.vfeed.share_controller.users;

import androidx.lifecycle.MutableLiveData;

import com.application.repo.Repo;
import com.application.repo.model.uimodel.conversations.all.ConversationsResult;
import com.application.vfeed.VKinit;
import com.application.vfeed.newProject.ui.BaseViewModel;
import com.application.vfeed.utils.AccessToken;
import com.application.vfeed.utils.SharedHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

public class SharedConversationsViewModel extends BaseViewModel {

    @Inject
    Repo repo;

    @Inject
    AccessToken accessToken;

    /**
     * Set only with a non-empty cached result or with any network result.
     */
    private MutableLiveData<ConversationsResult> liveData = new MutableLiveData<>();

    public SharedConversationsViewModel() {
          VKinit.getAppComponent().inject(this);
    }

    MutableLiveData<ConversationsResult> getLiveData() {
        return liveData;
    }

    void getConversations( String ownerId){
        // The argument only gates the load; the id actually used is read again from SharedHelper
        // by getRecipientId.
        if (ownerId != null && !ownerId.isEmpty()){
            // Requests up to 200 conversations from offset 0; errors are logged and leave liveData
            // unchanged.
            registerSubscription(repo.getConversationsCache(getRecipientId(), 0, 200)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                                if (!result.conversationUIList.isEmpty()){
                                    liveData.setValue(result);
                                }
                                else {
                                    getConversations();
                                }
                            }

                    , Timber::e));
        }
    }

    private void getConversations(){
        registerSubscription(repo.getConversations(0, 200, "photo_100", "", accessToken.getCurrentUserToken(), 0, Integer.valueOf(SharedHelper.getString("ownerId", "0")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> liveData.setValue(result), Timber::e));
    }

    private int getRecipientId() {
        // Integer.valueOf throws NumberFormatException if the stored value is not numeric; a
        // missing value parses as 0.
        return Integer.valueOf(SharedHelper.getString("ownerId", "0"));
    }

}
