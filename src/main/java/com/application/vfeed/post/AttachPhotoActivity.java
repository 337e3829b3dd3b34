/*
 * Lets the user pick photos from their VK photos, either all of them or one album, and returns the
 * picks to the calling activity. onCreate loads the first page of all photos and fetches the album
 * list. Choosing an album in the spinner calls initAdapter again with that album's id, which
 * rebuilds the grid. getData fetches pages of 24 through photos.getAll or photos.get and turns
 * each item into an AttachmentModel. Later pages are appended as the grid scrolls, guarded by the
 * loading flag and counted by offset, and each change in the selection updates the bottom button,
 * whose click returns the selected list.
 */
package com.application.vfeed.post;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.vfeed.R;
import com.application.vfeed.activity.SubscriptionBaseActivity;
import com.application.vfeed.post.adapters.ImageRecyclerAdapter;
import com.application.vfeed.utils.MySpinnerButton;
import com.application.vfeed.utils.Variables;
import com.squareup.picasso.Picasso;
import com.vk.sdk.api.VKApiConst;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

import timber.log.Timber;

public class AttachPhotoActivity extends SubscriptionBaseActivity {
    /**
     * Offset of the next page to request; reset to 24 each time a grid is built, then raised by 24
     * for each page appended.
     */
    private int offset;
    /** True while a page is asked for, so scroll events in the meantime do not ask for the next one again. */
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attach_photo_activity);
        initAdapter(null, "Все фото");
        initSpinnerMenu();

    }

    /**
     * Sets the bottom button's background and text colors: accent background with white text while
     * something is selected, white background with accent text for the cancel state.
     */
    private void buttonCancelColor(int colorLayout, int colorText) {
        (findViewById(R.id.button_Layout)).setBackgroundColor(ContextCompat.getColor(this, colorLayout));
        ((TextView) findViewById(R.id.button_grid)).setTextColor(ContextCompat.getColor(this, colorText));
    }

    /**
     * Builds the grid for one source: a null id means all photos, otherwise an album id, and text
     * becomes the menu label. Until the first page arrives, the bottom button only closes the
     * activity with no result. Each call creates a new adapter, so switching album starts with an
     * empty selection.
     */
    final void initAdapter(String id, String text) {
        ((TextView) findViewById(R.id.all_photo_button)).setText(text + " ");
        TextView count_grid = (TextView) findViewById(R.id.count_grid), button_grid = (TextView) findViewById(R.id.button_grid);
        RelativeLayout count_layout_grid = (RelativeLayout) findViewById(R.id.count_layout_grid);
        (findViewById(R.id.button_Layout)).setOnClickListener(view -> AttachPhotoActivity.this.finish());
        // The grid, adapter and listeners are set up only once the first page has parsed; on a
        // request error or a JSON failure the callback never runs and the previous grid stays.
        getData(id, 0, result -> {
            RecyclerView recyclerView = findViewById(R.id.grid);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            ImageRecyclerAdapter adapter = new ImageRecyclerAdapter(result);
            recyclerView.setAdapter(adapter);
            // The listener receives the current selection after every change, and each call
            // replaces the bottom button's click handler with one that returns that selection.
            adapter.setClickListener(selected -> {
                if (selected.size() > 0) {
                    // Size 12 is set only for counts below 9; from 9 up the text keeps whatever
                    // size it had before.
                    if (selected.size() < 9) {
                        count_grid.setTextSize(12);
                    }
                    button_grid.setText(R.string.send);
                    count_grid.setText(String.valueOf(selected.size()));
                    count_layout_grid.setVisibility(View.VISIBLE);
                    buttonCancelColor(R.color.colorAccent, R.color.vk_white);

                } else {
                    button_grid.setText(R.string.cancel);
                    count_layout_grid.setVisibility(View.GONE);
                    buttonCancelColor(R.color.vk_white, R.color.colorAccent);
                }
                (AttachPhotoActivity.this.findViewById(R.id.button_Layout)).setOnClickListener(v -> {
                    Intent intent = new Intent();
                    Bundle b = new Bundle();
                    // The selection is stored in a Bundle as a Serializable under "model", with
                    // ATTACH_GALLERY_RESULT as the result code.
                    b.putSerializable("model", selected);
                    intent.putExtras(b);
                    AttachPhotoActivity.this.setResult(Variables.ATTACH_GALLERY_RESULT, intent);
                    AttachPhotoActivity.this.finish();
                });
            });
            // The first page asked for up to 24 items, so the next request starts at 24.
            offset = 24;
            // View.setOnScrollChangeListener exists only from API 23, so on older devices just the
            // first page of 24 is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                recyclerView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    // Any scroll movement, not only reaching the end, asks for the next page; the
                    // flag drops events that arrive while that request is pending, and getData
                    // clears it in both onComplete and onError.
                    if (loading) return;
                    loading = true;
                    getData(id, offset, result1 -> {
                        // offset advances only after a parsed response, so a failed page is
                        // requested again at the same offset on the next scroll.
                        offset += 24;
                        adapter.addData(result1);
                        adapter.notifyDataSetChanged();
                    });
                });
            }
        });
    }

    /**
     * Requests one page of 24 photos starting at offset and passes the parsed models to response.
     * With a null id it calls photos.getAll and blanks the parameter key; with an id it calls
     * photos.get with album_id set to that id.
     */
    private void getData(String id, int offset, DataResult response) {
        String key = "album_id";
        String value = "";
        String method_name = "photos.getAll";
        if (id != null) {
            value = id;
            method_name = "photos.get";
        } else key = "";
        VKRequest vkRequest = new VKRequest(method_name, VKParameters.from(
                VKApiConst.COUNT, "24",
                VKApiConst.OFFSET, offset,
                key, value
        )
        );
        vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response1) {
                // loading is cleared before parsing, so a malformed response does not block later
                // page requests.
                loading = false;
                try {
                    ArrayList<AttachmentModel> models = new ArrayList<>();
                    // A response without response.items throws JSONException, which is only
                    // logged, and the callback is skipped.
                    JSONArray jsonArray = response1.json.getJSONObject("response").getJSONArray("items");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        models.add(new AttachmentModel());
                        // The url is photo_604 when present, otherwise photo_130; an item whose
                        // photo_130 is null or absent gets no url at all, even if photo_604
                        // exists.
                        if (!jsonArray.getJSONObject(i).isNull("photo_130"))
                            models.get(models.size() - 1).setUrl(jsonArray.getJSONObject(i).optString("photo_604", jsonArray.getJSONObject(i).getString("photo_130")));
                        // The attachment string has the form photo<owner_id>_<id>; for example
                        // owner -5 and id 42 give "photo-5_42".
                        models.get(models.size() - 1).setAttachment("photo" + jsonArray.getJSONObject(i).getString("owner_id") + "_" + jsonArray.getJSONObject(i).getString("id"));
                    }
                    response.onSuccess(models);
                } catch (JSONException ex) {
                    Timber.e(ex);
                }
            }

            @Override
            public void onError(VKError error) {
                loading = false;
            }
        });
        registerSubscription(vkRequest);
    }

    /**
     * Fills the spinner once the albums arrive. Tapping the menu layout opens the spinner and
     * registers the selection listener, which rebuilds the grid for the chosen entry; position 0
     * is the all-photos entry with a null id, so it goes back to photos.getAll.
     */
    private void initSpinnerMenu() {
        getAlbums((name, url, id) -> {
            MySpinnerButton audio_list = findViewById(R.id.spinner);
            setAdapter(audio_list, name, url);
            MySpinnerButton mySpinner = findViewById(R.id.spinner);
            findViewById(R.id.menu_button_layout).setOnClickListener(v -> {
                mySpinner.performClick();
                mySpinner.setOnItemSelectedEvenIfUnchangedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                               long rowId) {
                        initAdapter(id.get(pos), name.get(pos));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

            });
        });
    }

    /**
     * Requests albums with their covers, including system albums. The three result lists are
     * parallel and start with an "all photos" entry whose url and id are null; an empty album has
     * no cover, and its url is null too.
     */
    private void getAlbums(GetAlbumsResult getAlbumsResult) {
        VKRequest vkRequest = new VKRequest("photos.getAlbums", VKParameters.from(
                "need_covers", "1", "need_system", "1"));
        vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                try {
                    JSONArray jsonArray = response.json.getJSONObject("response").getJSONArray("items");
                    ArrayList<String> ID = new ArrayList<>();
                    ArrayList<String> URL = new ArrayList<>();
                    ArrayList<String> NAME = new ArrayList<>();
                    NAME.add("Все фото");
                    URL.add(null);
                    ID.add(null);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        NAME.add(jsonArray.getJSONObject(i).getString("title"));
                        URL.add(jsonArray.getJSONObject(i).optString("thumb_src", null));
                        ID.add(jsonArray.getJSONObject(i).getString("id"));
                    }
                    getAlbumsResult.onResult(NAME, URL, ID);
                } catch (
                        JSONException ex) {
                    Timber.e(ex);
                }
            }

        });
        registerSubscription(vkRequest);
    }

    /**
     * Only URL and NAME reach CustomAdapter, which reads both at the same index, so the two lists
     * must be the same length.
     */
    private void setAdapter(MySpinnerButton spinner, ArrayList<String> NAME, ArrayList<String> URL) {
        final ArrayList<HashMap<String, String>> menuItems = new ArrayList<>();
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < URL.size(); i++) {
            map.put("Name", NAME.get(i));
            map.put("url", URL.get(i));
            menuItems.add(map);
        }
        CustomAdapter customAdapter = new CustomAdapter(this, URL, NAME);
        spinner.setAdapter(customAdapter);
    }

    private interface GetAlbumsResult {
        void onResult(ArrayList<String> name, ArrayList<String> url, ArrayList<String> id);
    }

    /**
     * Spinner adapter that draws each album as a cover image plus title; getCount takes its size
     * from url, and name is read at the same position.
     */
    public class CustomAdapter extends BaseAdapter {
        Context context;
        ArrayList<String> url;
        ArrayList<String> name;
        LayoutInflater inflter;

        public CustomAdapter(Context applicationContext, ArrayList<String> URL, ArrayList<String> NAME) {
            this.context = applicationContext;
            this.url = URL;
            this.name = NAME;
            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            return url.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            view = inflter.inflate(R.layout.attach_spinner_menu_item, null);
            ImageView icon = (ImageView) view.findViewById(R.id.image);
            TextView textView = (TextView) view.findViewById(R.id.text);
            // A null url (the all-photos entry or an album without a cover) hides the icon with
            // INVISIBLE, which still keeps its space in the row.
            if (url.get(i) == null) {
                icon.setVisibility(View.INVISIBLE);
            } else {
                icon.setVisibility(View.VISIBLE);
                Picasso.get().
                        load(url.get(i)).
                        into(icon);
            }
            textView.setText(name.get(i));
            return view;
        }
    }

    /**
     * Callback for getData; it is not called after a request error or a JSON failure.
     */
    private interface DataResult {
        void onSuccess(ArrayList<AttachmentModel> result);
    };
}
