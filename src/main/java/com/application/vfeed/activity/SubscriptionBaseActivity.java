/*
 * Activity base that collects work to cancel when the activity is destroyed. Rx disposables go
 * into one CompositeDisposable and VK requests into a list; onDestroy disposes the first and
 * cancels each entry of the second.
 */
package com.application.vfeed.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.vk.sdk.api.VKRequest;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

public class SubscriptionBaseActivity extends AppCompatActivity {
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Never cleared; every registered request is kept until destroy.
     */
    private List<VKRequest> vkRequests = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After dispose, the CompositeDisposable disposes anything added later right away, so
        // registrations after onDestroy do not stay alive.
        compositeDisposable.dispose();

        for (VKRequest vkRequest : vkRequests) {
            vkRequest.cancel();
        }
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    public void registerSubscription(VKRequest vkRequest) {
        vkRequests.add(vkRequest);
    }

    public void registerSubscription(@Nonnull Disposable disposable) {
        compositeDisposable.add(disposable);
    }
}
