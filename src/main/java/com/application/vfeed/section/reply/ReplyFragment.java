/*
 * Shows the reply list in a RecyclerView and ties its loading to the fragment lifecycle.
 * onCreateView binds the views, creates a ReplyPresenter and attaches itself, then builds the
 * adapter, which starts the first load; the presenter calls back into showItems with the list and
 * toggles the progress bar. The CompositeDisposable is shared with the presenter's loads: onStop
 * disposes it, and onStart replaces it and reloads when it finds it disposed. onDestroy detaches
 * the presenter so later results are dropped.
 */
package com.application.vfeed.section.reply;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.PlayerBaseActivity;
import com.application.vfeed.activity.ProgressBarFragment;
import com.application.vfeed.utils.EndlessRecyclerViewScrollListener;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public class ReplyFragment extends ProgressBarFragment {


    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    private ReplyAdapter adapter;

    @BindView(R.id.noOrdersText)
    TextView noOrdersText;
    private ReplyPresenter presenter;
    private CompositeDisposable compositeDisposable;
    private View v;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // Created before the first load so initAdapter has a container to pass; onStart only
        // replaces it once it has been disposed.
        compositeDisposable = new CompositeDisposable();
        v = inflater.inflate(R.layout.recycler_view, null);
        ButterKnife.bind(this, v);
        presenter = new ReplyPresenter();
        // Must come before initAdapter, which calls presenter.getData; that call needs the view
        // and model that attachView sets.
        presenter.attachView(this);
        initAdapter();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        NotificationManager notificationManager =
                (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        // Runs on every resume, not only the first, so notification 1010 is cleared each time the
        // screen returns to the foreground.
        notificationManager.cancel(1010);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this the presenter's callback sees a null view and drops any result that arrives
        // later.
        presenter.detach();
    }

    private void initAdapter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new ReplyAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {

            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // Positive dy hides the FAB, while zero or negative dy shows it; the host activity
                // must be a PlayerBaseActivity or this cast throws.
                if (dy > 0)
                    ((PlayerBaseActivity) getActivity()).animateCloseFab();
                else
                    ((PlayerBaseActivity) getActivity()).animateOpenFab();
            }
        });
        // First load, made from onCreateView, so the following onStart finds a live container and
        // does not load a second time.
        presenter.getData(compositeDisposable);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Returning without a new view leaves the container disposed by onStop, so loading restarts here.
        if (compositeDisposable != null && compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
            presenter.getData(compositeDisposable);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends every load still running and marks the container disposed, which is what onStart
        // checks to start a fresh one.
        compositeDisposable.dispose();
    }

    public void showItems(ArrayList<ReplyModel> posts) {
        adapter.setItems(posts);
        // Reads the adapter's count after setItems, so a list with zero replies shows the empty
        // text and any other list hides it.
        if (adapter.getItemCount()==0) noOrdersText.setVisibility(View.VISIBLE);
        else noOrdersText.setVisibility(View.GONE);
    }



}
