/*
 * Lists Deezer radios by genre in a two-column grid and starts one when tapped.
 * MusicRadioPresenter loads the genres and hands them back through setDataGenres, which fills the
 * adapter. The adapter's radio list mixes radios with null entries; the grid's span lookup and the
 * click handler both read that list. The presenter is made on the first resume, attached on every
 * resume, detached on pause, and dropped on destroy. The genre-header and flow-play callbacks,
 * setDataRadios and setDataTracks do nothing on this screen.
 */
package com.application.vfeed.section.music;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.SlideMenuActivity;
import com.application.vfeed.section.music.main.MusicRadioBaseView;
import com.application.vfeed.section.music.main.MusicRadioPresenter;
import com.deezer.sdk.model.Genre;
import com.deezer.sdk.model.Radio;
import com.deezer.sdk.model.Track;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Deezer radios grouped by genre: a full-width heading per genre, then its radios two to a row.
 * Opened from the genres header of the radio tab.
 */
public class RadioGenreListActivity extends SlideMenuActivity implements MusicRadioBaseView {

    private RecyclerView recyclerView;
    private View progressBar;
    private MusicRadioPresenter presenter;
    private MusicRadioAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_view_slide_menu);
        ButterKnife.bind(this);
        initSlideMenu(R.color.transparent, R.color.transparent);
        setTitle("Жанры");
        recyclerView = findViewById(R.id.recycler);
        progressBar = findViewById(R.id.progress_bar);
        // onCreate runs before the first onResume, so the adapter exists before the presenter is
        // made and before any setDataGenres call.
        initUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Genres are loaded once, by the presenter made on the first resume.
        if (presenter == null) {
            presenter = new MusicRadioPresenter();
            presenter.attach(this);
            // The spinner stays visible until setDataGenres hides it.
            progressBar.setVisibility(View.VISIBLE);
            presenter.getGenres();
        } else {
            presenter.attach(this);
        }
        showFab();
    }

    @Override
    public void onPause() {
        super.onPause();
        // No null check is needed here, because onResume, which always runs before onPause, has
        // made the presenter.
        presenter.detach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
            // Once the presenter is cleared, the click handler's presenter == null check ignores
            // any later taps.
            presenter = null;
        }
    }

    @Override
    public void initUI() {
        setAdapter();
    }

    @Override
    public void setAdapter() {
        adapter = new MusicRadioAdapter();
        // A span count of 2 matches the span size of 2 that headings get, so each heading takes a
        // full row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A null radio is a genre heading and fills the row.
                return adapter.getRadios().get(position) == null ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnRadioClickListener(new MusicRadioAdapter.RadioItemClickListener() {
            @Override
            public void onCLick(Radio radio, ArrayList<Radio> list, int startPosition) {
                if (radio == null || presenter == null) return;
                // The headings are left out, so skipping radios moves from station to station.
                ArrayList<Radio> radios = new ArrayList<>(list);
                radios.removeAll(Collections.singleton(null));
                // For a list [null, A, B, null, C] with C tapped, radios becomes [A, B, C] and
                // playback starts at index 2, not 4.
                presenter.startRadio(radio, radios, radios.indexOf(radio));
            }

            @Override
            public void onGenresListClick() {
            }

            @Override
            public void onFlowPlay() {
            }
        });
    }

    @Override
    public void setDataGenres(ArrayList<Radio> radios, ArrayList<Genre> genres) {
        progressBar.setVisibility(View.GONE);
        adapter.setData(radios, genres);
    }

    @Override
    public void setDataRadios(ArrayList<Radio> radios) {
    }

    @Override
    public void setDataTracks(ArrayList<Track> tracks) {
    }

    @Override
    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }
}
