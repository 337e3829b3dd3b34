/*
 * Shows a two-column grid of radio stations that loads only while the shared music ViewPager is on
 * page 0. On each resume it registers a page listener on the pager from MusicPagerHelper. When
 * page 0 is current or later selected, it creates a MusicRadioPresenter once, attaches it and asks
 * for radios, showing the progress bar until setDataRadios hides it. onPause removes the listener
 * and detaches the presenter, and onDestroy also drops the presenter so the next load starts over.
 * Adapter callbacks start a radio, open the genre list or play the flow, and setFlowImage toggles
 * a host-activity listener that loads flow artwork into the adapter.
 */
package com.application.vfeed.section.music;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.BaseActivity;
import com.application.vfeed.activity.PlayerBaseActivity;
import com.application.vfeed.section.music.data.MusicPagerHelper;
import com.application.vfeed.section.music.deezer.DeezerHelper;
import com.application.vfeed.section.music.main.MusicRadioBaseView;
import com.application.vfeed.section.music.main.MusicRadioPresenter;
import com.deezer.sdk.model.Genre;
import com.deezer.sdk.model.Radio;
import com.deezer.sdk.model.Track;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MusicRadioFragment extends Fragment implements MusicRadioBaseView {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.progress_bar)
    View progressBar;
    private MusicRadioAdapter adapter;
    /**
     * Created on the first showing of page 0 and kept across pauses, so a later resume only
     * reattaches it instead of fetching radios again; cleared in onDestroy.
     */
    private MusicRadioPresenter presenter;
    /**
     * The pager the listener was added to is kept, so onPause removes it from that same pager.
     */
    private ViewPager listenedPager;
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.music_radio_fragment, null);
        ButterKnife.bind(this, v);
        initUI();
        // When DeezerHelper reports the flow is already playing, the artwork listener is
        // reinstalled for the newly built view.
        if(DeezerHelper.getFlowPlaying()) {
            setFlowImage(true);
        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((BaseActivity) getActivity()).showFab();
        initPLayer();
    }

    /**
     * Does nothing when MusicPagerHelper has no pager. Each resume adds a new listener and onPause
     * removes it, so at most one from this fragment stays registered.
     */
    private void initPLayer(){
        if(MusicPagerHelper.getViewPager()!=null) {
            // Captured because inside the anonymous listener "this" refers to the listener, not
            // the fragment.
            MusicRadioFragment currentView = this;
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (position == 0) {

                        // Only the first selection creates the presenter and requests radios;
                        // later selections just reattach it, so the list is not fetched again.
                        if (presenter == null) {
                            presenter = new MusicRadioPresenter();
                            presenter.attach(currentView);
                            presenter.getRadios();
                            progressBar.setVisibility(View.VISIBLE);
                        }else{
                            presenter.attach(currentView);
                        }
                    }


                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            listenedPager = MusicPagerHelper.getViewPager();
            listenedPager.addOnPageChangeListener(pageChangeListener);
            // onPageSelected does not fire for the page that is already current when the listener
            // is added, so the same create-or-attach step is repeated here.
            if (MusicPagerHelper.getViewPager().getCurrentItem() == 0){
                if (presenter == null) {
                    presenter = new MusicRadioPresenter();
                    presenter.attach(this);
                    presenter.getRadios();
                    progressBar.setVisibility(View.VISIBLE);
                }else{
                    presenter.attach(this);
                }
            }
        }
    }

    @Override
    public void initUI() {
        setAdapter();
    }

    @Override
    public void setAdapter() {
        adapter = new MusicRadioAdapter();
        // Position 0 and 1 each span both columns as full-width rows; from position 2 on, items
        // take one column, so positions 2 and 3 share a row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position < 2) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnRadioClickListener(new MusicRadioAdapter.RadioItemClickListener() {
            @Override
            public void onCLick(Radio radio, ArrayList<Radio> list, int position) {
                // setFlowImage casts getActivity(), which is null once the fragment is detached,
                // hence the isAdded guard.
                if(isAdded()) {
                    setFlowImage(false);
                }
                presenter.startRadio(radio, list, position);
            }

            @Override
            public void onGenresListClick() {
                if(isAdded()) {
                    setFlowImage(false);
                }
                startActivity(new Intent(getActivity(), RadioGenreListActivity.class));
            }

            @Override
            public void onFlowPlay() {
                if(isAdded()) {
                    setFlowImage(true);
                }
                // Playing the flow needs a signed-in user; otherwise the sign-in dialog is shown
                // and nothing plays.
                if (DeezerHelper.isAuth()) {
                    DeezerHelper.getFlow(list -> {
                        // The callback may arrive after onDestroy has nulled the presenter, or
                        // with no list; in both cases nothing starts and the flow is not marked as
                        // playing.
                        if (presenter != null && list != null) {
                            presenter.startTracks(list, 0);
                            DeezerHelper.setFlowPlaying(true);
                        }
                    });
                } else {
                    new DeezerFirstStartDialog().showAuth(getActivity());
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing and nulling both fields here lets the next onResume add exactly one fresh
        // listener.
        if (listenedPager != null && pageChangeListener != null) {
            listenedPager.removeOnPageChangeListener(pageChangeListener);
        }
        listenedPager = null;
        pageChangeListener = null;
        if (presenter != null) {
            // The presenter is only detached, not dropped, so returning to the page reattaches it
            // without reloading.
            presenter.detach();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
        // Clears the activity's artwork listener so it stops loading images into this fragment's
        // adapter.
        setFlowImage(false);
    }

    @Override
    public void setDataTracks(ArrayList<Track> tracks) {
    }

    @Override
    public void setDataRadios(ArrayList<Radio> radios) {
        // Hides the progress bar that was shown when getRadios was requested.
        progressBar.setVisibility(View.GONE);
        if (adapter != null) {
            adapter.setData(radios);
        }
    }

    @Override
    public void setDataGenres(ArrayList<Radio> radios, ArrayList<Genre> genres) {
    }


    @Override
    public void showError(String err) {
        Toast.makeText(getActivity(), err, Toast.LENGTH_SHORT).show();
    }

    /**
     * true installs a listener that loads each reported artwork url into the adapter's flow image
     * view when that view exists; false removes the listener. The host must be a
     * PlayerBaseActivity.
     */
    public void setFlowImage(boolean change){
        if(change){
            ((PlayerBaseActivity)getActivity()).setFlowImageChangeListener(url -> {
                if (adapter != null && adapter.getFlowImageView()!=null) {
                    Picasso.get().load(url).into(adapter.getFlowImageView());
                }
            });
        }else{

            ((PlayerBaseActivity)getActivity()).setFlowImageChangeListener(null);
        }
    }
}
