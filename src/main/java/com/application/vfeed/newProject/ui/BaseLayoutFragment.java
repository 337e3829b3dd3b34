/*
 * Base fragment that inflates the layout named by the subclass's @Layout annotation and hooks an
 * optional toolbar to the host activity's drawer. While resumed, a broadcast receiver toggles a
 * notification ring view. Subclasses pass Rx disposables and VK requests to registerSubscription,
 * and onDestroy disposes or cancels them together.
 */
package com.application.vfeed.newProject.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.BaseActivity;
import com.application.vfeed.activity.MainActivity;
import com.application.vfeed.section.newsFeed.NotifyCounterBroadcastReceiver;
import com.vk.sdk.api.VKRequest;

import io.erva.celladapter.Layout;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

public class BaseLayoutFragment extends Fragment {

    /**
     * Null when the layout has no notification_count_menu_ring view; the receiver is then never
     * registered.
     */
    private View notificationCounterRing;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private List<VKRequest> vkRequests = new ArrayList<>();
    /**
     * Non-null only while registered; onPause resets it so the next onResume registers a fresh
     * receiver.
     */
    private NotifyCounterBroadcastReceiver notifyCounterBroadcastReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The lookup runs on the runtime subclass; when no @Layout is found the fragment throws
        // instead of inflating.
        Layout layout = getClass().getAnnotation(Layout.class);
        if (layout == null) {
            throw new IllegalArgumentException("Activity should have Layout annotation");
        }
        View view = inflater.inflate(layout.value(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notificationCounterRing = view.findViewById(R.id.notification_count_menu_ring);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // Only layouts with a toolbar touch the activity, and they assume a BaseActivity host, and
        // a MainActivity for the navigation click; any other host fails the casts.
        if (toolbar != null) {
            ((BaseActivity) getActivity()).setSupportActionBar(toolbar);
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_white);
            toolbar.setNavigationOnClickListener(view1 -> ((MainActivity) getActivity()).openDrawerMenu());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (notificationCounterRing != null) {
            if (notifyCounterBroadcastReceiver == null) {
                notifyCounterBroadcastReceiver = new NotifyCounterBroadcastReceiver();
                final IntentFilter intentFilter = new IntentFilter("INTENT_NOTIFY_RECEIVER");
                intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
                getActivity().registerReceiver(notifyCounterBroadcastReceiver, intentFilter);
            }
        }
        if (notifyCounterBroadcastReceiver != null) {
            // The callback shows the ring when its flag is true and hides it otherwise, and
            // rechecks the view because the callback may outlive the view.
            notifyCounterBroadcastReceiver.getResult(isNewInput -> {
                if (notificationCounterRing != null) {
                    notificationCounterRing.setVisibility(isNewInput ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // isAdded guards getActivity, which is null once the fragment is detached; clearing the
        // field lets the next onResume register again.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A disposed CompositeDisposable disposes anything added later at once, so subscriptions
        // registered after this never run.
        compositeDisposable.dispose();
        for (VKRequest vkRequest : vkRequests) {
            vkRequest.cancel();
        }
    }
}
