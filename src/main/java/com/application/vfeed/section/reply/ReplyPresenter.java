/*
 * Mediates between ReplyFragment and ReplyModel for one screen. attachView must come first: it
 * stores the view, creates the model and, when the read-reply setting is on, sends a VK request
 * that marks notifications as viewed. getData shows the progress bar and asks the model for
 * replies using the fragment's disposable container. The callback hands the replies to the view
 * only if detach has not cleared it in the meantime.
 */
package com.application.vfeed.section.reply;

import com.application.vfeed.section.settings.SettingsShared;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import io.reactivex.disposables.CompositeDisposable;

public class ReplyPresenter {

    private ReplyFragment view;
    private ReplyModel model;

    void attachView(ReplyFragment view) {
        this.view = view;
        model = new ReplyModel();
        if (SettingsShared.isReadReply()) markAsViewed();
    }

    private void markAsViewed() {
        VKRequest vkRequest = new VKRequest("notifications.markAsViewed", VKParameters.from());
        vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
            }
        });
    }

    public void detach() {
        view = null;
    }

    public void getData(CompositeDisposable compositeDisposable) {
        // Needs an attached view; this dereferences it before the null check in the callback.
        view.showPb();
        model.getData(compositeDisposable,replies ->
        {if (view != null) {
            view.showItems(replies);
            view.hidePb();
        }});
    }
}
