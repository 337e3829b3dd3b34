/*
 * Base fragment that binds views with ButterKnife and installs a toolbar from its layout as the
 * host activity's action bar. Between onResume and onPause it registers a broadcast receiver whose
 * result shows or hides the notification ring. Like BaseActivity, it collects Rx disposables and
 * VK requests and releases them in onDestroy.
 */
package com.application.vfeed.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.section.newsFeed.NotifyCounterBroadcastReceiver;
import com.vk.sdk.api.VKRequest;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

public class BaseFragment extends Fragment {

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private View notificationCounterRing;
    private NotifyCounterBroadcastReceiver notifyCounterBroadcastReceiver;
    private List<VKRequest> vkRequests = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        notificationCounterRing = view.findViewById(R.id.notification_count_menu_ring);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            ((BaseActivity) getActivity()).setSupportActionBar(toolbar);
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            if (getActivity() instanceof MainActivity) {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_white);
                toolbar.setNavigationOnClickListener(view1 -> ((MainActivity) getActivity()).openDrawerMenu());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A receiver is registered only for layouts that contain the ring. The null check stops a
        // second resume from registering it twice.
        if (notificationCounterRing != null && notifyCounterBroadcastReceiver == null) {
            notifyCounterBroadcastReceiver = new NotifyCounterBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter("INTENT_NOTIFY_RECEIVER");
            intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
            getActivity().registerReceiver(notifyCounterBroadcastReceiver, intentFilter);
        }
        if (notifyCounterBroadcastReceiver != null) {
            // The callback's boolean decides whether the ring is visible or gone.
            notifyCounterBroadcastReceiver.getResult(aBoolean -> {
                if (notificationCounterRing != null) {
                    notificationCounterRing.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // isAdded makes sure getActivity has a host. Clearing the field lets the next onResume
        // register a fresh receiver.
        if (notificationCounterRing != null && notifyCounterBroadcastReceiver != null && isAdded()) {
            getActivity().unregisterReceiver(notifyCounterBroadcastReceiver);
            notifyCounterBroadcastReceiver = null;
        }
    }

    public void registerSubscription(VKRequest vkRequest) {
        vkRequests.add(vkRequest);
    }

    public void registerSubscription(@Nonnull Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    public List<VKRequest> getVkRequests() {
        return vkRequests;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same teardown as BaseActivity: every disposable is disposed and every registered request
        // is cancelled, finished or not.
        compositeDisposable.dispose();
        for (VKRequest vkRequest : vkRequests) {
            vkRequest.cancel();
        }
    }
}
