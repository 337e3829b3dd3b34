/*
 * Makes sure a Deezer session exists, signing in when needed, then fills a two-column grid from
 * the playlists DeezerHelper caches or loads. The pickMode flag, read once from the intent,
 * decides the title, whether the plus menu item is added and whether a tap returns a result or
 * opens the playlist. The sign-in success and error callbacks and both playlist callbacks check
 * isFinishing, so they do nothing once the screen is closing.
 */
package com.application.vfeed.section.music;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.SlideMenuActivity;
import com.application.vfeed.section.music.data.PlaylistDataHelper;
import com.application.vfeed.section.music.deezer.DeezerHelper;
import com.application.vfeed.section.music.model.PlayListWithTracksModel;
import com.application.vfeed.section.music.playlists.PlaylistHorizontalAdapter;
import com.application.vfeed.utils.Variables;
import com.deezer.sdk.network.connect.event.DialogListener;

import java.util.ArrayList;

/**
 * The user's Deezer playlists. Without extras a tap opens the playlist and the plus item creates
 * one. With "add_track_to_playlist" it is a picker: a tap returns "playlist_id" together with the
 * "track_id" or "track_ids" it was started with.
 */
public class PlaylistsActivity extends SlideMenuActivity {

    /**
     * Menu id of the plus item; onOptionsItemSelected matches on it.
     */
    private final int MENU_PLUS = 103;
    private RecyclerView recyclerView;
    private View progressBar;
    private View noOrdersText;
    private boolean pickMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_view_slide_menu);
        ButterKnife.bind(this);
        initSlideMenu(R.color.transparent, R.color.transparent);
        // Defaults to false, so a plain start browses.
        pickMode = getIntent().getBooleanExtra("add_track_to_playlist", false);
        setTitle(pickMode ? "Добавить в плейлист" : getString(R.string.playlists_title));
        recyclerView = findViewById(R.id.recycler);
        progressBar = findViewById(R.id.progress_bar);
        noOrdersText = findViewById(R.id.noOrdersText);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        authCheck();
    }

    @Override
    public void onResume() {
        super.onResume();
        showFab();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Picker mode adds no plus item, so playlists cannot be created while picking.
        if (!pickMode) {
            menu.add(0, MENU_PLUS, 0, "");
            // The item just added is the last one, hence menu.size() - 1.
            menu.getItem(menu.size() - 1).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            menu.getItem(menu.size() - 1).setIcon(ContextCompat.getDrawable(this, R.drawable.plus));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_PLUS) {
            createPlaylistDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void authCheck() {
        if (DeezerHelper.isAuth()) {
            loadPlaylists();
            return;
        }
        // Playlists need a Deezer session; leaving the sign-in closes the screen.
        DeezerHelper.auth(this, new DialogListener() {
            @Override
            public void onComplete(Bundle bundle) {
                // Sign-in may finish after the user left; then nothing is saved or loaded.
                if (isFinishing()) return;
                DeezerHelper.saveStore(PlaylistsActivity.this);
                loadPlaylists();
            }

            @Override
            public void onCancel() {
                // Cancelling the sign-in closes the screen without setting a result, so a caller
                // in pick mode gets RESULT_CANCELED.
                finish();
            }

            @Override
            public void onException(Exception e) {
                if (isFinishing()) return;
                showError("Необходимо авторизоваться в Deezer");
                finish();
            }
        });
    }

    /**
     * Uses the playlists DeezerHelper keeps, or loads them when that cache was cleared.
     */
    private void loadPlaylists() {
        // On the cached path setPlaylists hides the spinner again at once; on the network path it
        // stays until the callback.
        progressBar.setVisibility(View.VISIBLE);
        if (DeezerHelper.getCurrentPlaylists() != null) {
            setPlaylists(DeezerHelper.getCurrentPlaylists());
        } else {
            DeezerHelper.getUserPlaylists(playlists -> {
                // If the screen is closing the result is dropped and the spinner is left as is.
                if (!isFinishing()) setPlaylists(playlists);
            });
        }
    }

    private void setPlaylists(ArrayList<PlayListWithTracksModel> playlists) {
        progressBar.setVisibility(View.GONE);
        // An empty list shows the placeholder text over an empty grid.
        noOrdersText.setVisibility(playlists.isEmpty() ? View.VISIBLE : View.GONE);
        // Each call builds a new adapter, replacing the old one and its click listener.
        PlaylistHorizontalAdapter adapter = new PlaylistHorizontalAdapter(playlists);
        adapter.setItemClickListener(this::onPlaylistClick);
        recyclerView.setAdapter(adapter);
    }

    private void onPlaylistClick(PlayListWithTracksModel model) {
        if (pickMode) {
            // The track extras are copied back whether or not they were passed: TRACK_ID becomes 0
            // and TRACK_IDS null when absent.
            Intent data = new Intent()
                    .putExtra(Variables.PLAYLIST_ID, model.getPlaylist().getId())
                    .putExtra(Variables.TRACK_ID, getIntent().getLongExtra(Variables.TRACK_ID, 0))
                    .putStringArrayListExtra(Variables.TRACK_IDS, getIntent().getStringArrayListExtra(Variables.TRACK_IDS));
            // Closing right after setResult hands the chosen playlist to the starting activity.
            setResult(RESULT_OK, data);
            finish();
        } else {
            // The model is handed over like from the "My music" strip; only the title is an extra.
            PlaylistDataHelper.setPlayListWithTracksModel(model);
            startActivity(new Intent(this, MusicPlaylistActivity.class).putExtra("title", model.getPlaylist().getTitle()));
        }
    }

    private void createPlaylistDialog() {
        EditText input = new EditText(this);
        input.setHint("Название");
        new AlertDialog.Builder(this)
                .setTitle("Новый плейлист")
                .setView(input)
                .setPositiveButton("Создать", (dialog, which) -> {
                    // Input is trimmed, so "  Rock  " becomes "Rock" and a name of only spaces
                    // becomes empty.
                    String name = input.getText().toString().trim();
                    // An empty name closes the dialog without any request.
                    if (name.isEmpty()) return;
                    DeezerHelper.createPLaylist(name, playlist -> {
                        if (isFinishing()) return;
                        // The cached playlists no longer match, so they are loaded again.
                        DeezerHelper.setCurrentPlaylists(null);
                        // With the cache now null this takes the getUserPlaylists path and fetches
                        // the list afresh.
                        loadPlaylists();
                    });
                })
                .setNegativeButton("Отмена", null)
                .show();
    }
}
