/*
 * Shows one photo album in a three-column grid and loads it in pages of 20 through photos.get with
 * rev 1. init reads the owner and album ids from the intent and loads offset 0. An endless scroll
 * listener then asks for the next page at the count of photos received so far. Each response is
 * parsed into Photo objects and appended by addData, which also toggles the empty-state text. When
 * InitImage invokes the update callback given to each item, the adapter's lists are replaced and
 * the album reloads from offset 0.
 */
package com.application.vfeed.section.photo;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.SlideMenuActivity;
import com.application.vfeed.model.Photo;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.EndlessRecyclerViewScrollListener;
import com.application.vfeed.utils.OnUpdateDataListener;
import com.application.vfeed.utils.PxToDp;
import com.application.vfeed.viewer.InitImage;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import timber.log.Timber;

/**
 * Активити для отображения только 1го альбома.
 */

public class PhotoAlbumActivity extends SlideMenuActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, which runs before init touches these views.
     */
    @BindView(R.id.recycler)
    RecyclerView gridView;
    @BindView(R.id.noOrdersText)
    TextView noOrdersText;

    private Adapter imageAdapter;
    /**
     * Read from the intent and 0 when absent; only the value 1 turns on the admin flag handed to
     * InitImage.
     */
    private int groupAdmin;
    private String ownerId, albumId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.recycler_view_slide_menu);
        ButterKnife.bind(this);
        initSlideMenu(R.color.transparent, R.color.transparent);

        groupAdmin = getIntent().getIntExtra("groupAdmin", 0);

        // Uses the album name from the intent, or a fixed title when it is missing.
        if (getIntent().getStringExtra("album_name") != null)
            setTitle(getIntent().getStringExtra("album_name"));
        else
            setTitle("Фотоальбом");
        init();
    }

    private void init() {
        ownerId = getIntent().getStringExtra("ownerId");
        albumId = getIntent().getStringExtra("album_id");

        GridLayoutManager gridLayout = new GridLayoutManager(this, 3);
        gridView.setLayoutManager(gridLayout);
        // The width argument is the display width less three 4 dp gaps.
        imageAdapter = new Adapter(DisplayMetrics.getWidth() - new PxToDp().dpToPx(this, 4) * 3);
        gridView.setAdapter(imageAdapter);
        gridView.addOnScrollListener(new EndlessRecyclerViewScrollListener(gridLayout) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The offset counts every received photo, including those skipped for lacking a
                // URL, so it follows the server's position rather than the grid's item count.
                getPhotos(imageAdapter.photos.size(), ownerId, albumId);
            }
        });

        getPhotos(0, ownerId, albumId);

        // Reload path: the lists are replaced first, so the new first page is not appended to old
        // data.
        imageAdapter.setOnUpdateDataListener(() -> {
            imageAdapter.clearAdapterData();
            getPhotos(0, ownerId, albumId);
        });

    }

    /**
     * Fetches one page of 20 and appends it through addData. A JSONException anywhere in the page,
     * such as a missing id or text field, drops the whole page after it is logged.
     */
    private void getPhotos(int offset, String ownerId, String albumId) {
        VKRequest request = new VKRequest("photos.get",
                VKParameters.from("extended", "1", "count", 20, "rev", 1, "offset", offset, "album_id", albumId, "owner_id", ownerId));
        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                try {
                    ArrayList<Photo> photos = new ArrayList<>();
                    JSONArray jsonArray = response.json.getJSONObject("response").getJSONArray("items");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Photo photo = new Photo();
                        // Each Photo is added before it is filled, so photos.get(i) is the one
                        // just created.
                        photos.add(photo);
                        // Prefers 604 over 807, unlike the user strip. A photo with none of the
                        // three keeps a null URL and is left out of the grid by setData.
                        if (!jsonArray.getJSONObject(i).isNull("photo_604")) {
                            photos.get(i).setUrl(jsonArray.getJSONObject(i).getString("photo_604"));
                        } else if (!jsonArray.getJSONObject(i).isNull("photo_807")) {
                            photos.get(i).setUrl(jsonArray.getJSONObject(i).getString("photo_807"));
                        } else if (!jsonArray.getJSONObject(i).isNull("photo_130")) {
                            photos.get(i).setUrl(jsonArray.getJSONObject(i).getString("photo_130"));
                        }
                        photos.get(i).setId(jsonArray.getJSONObject(i).getString("id"));
                        photos.get(i).setAlbumId(jsonArray.getJSONObject(i).getString("album_id"));
                        photos.get(i).setOwnerId(jsonArray.getJSONObject(i).getString("owner_id"));
                        photos.get(i).setText(jsonArray.getJSONObject(i).getString("text"));
                    }
                    addData(photos);
                } catch (JSONException e) {
                    Timber.e(e);
                }
            }

            @Override
            public void onError(VKError error) {
                // No retry once the activity is finishing.
                if (isFinishing())
                    return;

                // An error whose text contains "code: 6" retries the same offset after 1000 ms
                // through a Handler on the current thread's looper; other errors are not retried,
                // and the base onError runs in both cases.
                if (error.toString().contains("code: 6")) {
                    Handler handler = new Handler();
                    handler.postDelayed(() -> getPhotos(offset, ownerId, albumId), 1000);
                }
                super.onError(error);
            }
        });
        registerSubscription(request);
    }

    /**
     * Appends a page and shows noOrdersText only when no photo with a URL has been loaded.
     */
    public void addData(ArrayList<Photo> data) {
        imageAdapter.setData(data);
        if (imageAdapter.getItemCount() == 0)
            noOrdersText.setVisibility(View.VISIBLE);
        else noOrdersText.setVisibility(View.GONE);
    }

    public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        /**
         * photos holds every received Photo. The five lists below hold only photos with a URL and
         * stay aligned by index. getItemCount uses urlsPhoto.
         */
        private ArrayList<Photo> photos = new ArrayList<>();
        private ArrayList<String> urlsPhoto = new ArrayList<>();
        private ArrayList<String> titlesPhoto = new ArrayList<>();
        private ArrayList<String> ownersPhoto = new ArrayList<>();
        private ArrayList<String> idsPhoto = new ArrayList<>();
        private ArrayList<String> albumIdsPhoto = new ArrayList<>();
        private int width;
        private OnUpdateDataListener onUpdateDataListener;

        public Adapter(int size) {
            width = size;
        }

        public void setOnUpdateDataListener(OnUpdateDataListener listener) {
            onUpdateDataListener = listener;
        }

        /**
         * Replaces the lists and notifies, so no stale rows are bound while the reload is pending.
         */
        public void clearAdapterData() {
            photos = new ArrayList<>();
            urlsPhoto = new ArrayList<>();
            titlesPhoto = new ArrayList<>();
            ownersPhoto = new ArrayList<>();
            idsPhoto = new ArrayList<>();
            albumIdsPhoto = new ArrayList<>();
            notifyDataSetChanged();
        }

        /**
         * Appends every Photo to photos, but only those with a URL go to the five display lists.
         * For example, a page of 20 with 2 URL-less photos grows photos by 20 and the item count
         * by 18.
         */
        public void setData(ArrayList<Photo> data) {
            photos.addAll(data);

            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getUrl() != null) {
                    urlsPhoto.add(data.get(i).getUrl());
                    titlesPhoto.add(data.get(i).getText());
                    ownersPhoto.add(data.get(i).getOwnerId());
                    idsPhoto.add(data.get(i).getId());
                    albumIdsPhoto.add(data.get(i).getAlbumId());
                }
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.attachments_dialog_item, parent, false);
            return new Adapter.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull Adapter.ViewHolder holder, final int position) {
            // Sets the cell height to a third of the display width, one share per column.
            holder.image.getLayoutParams().height = DisplayMetrics.getWidth() / 3;
            boolean isGroupAdmin = groupAdmin == 1;
            new InitImage().initImage(holder.image, urlsPhoto, position, titlesPhoto, ownersPhoto, idsPhoto, albumIdsPhoto,
                    isGroupAdmin,
                    position1 -> updateAdapter()
            );
        }

        /**
         * Empties photos before the listener runs; the listener set in init replaces all lists and
         * reloads from offset 0.
         */
        private void updateAdapter() {
            photos.clear();
            if (onUpdateDataListener != null)
                onUpdateDataListener.onUpdate();
        }

        /**
         * Drops the same index from all six lists; the index must be valid in each of them, or
         * ArrayList.remove throws IndexOutOfBoundsException.
         */
        public void removeAt(int position) {
            photos.remove(position);
            urlsPhoto.remove(position);
            titlesPhoto.remove(position);
            ownersPhoto.remove(position);
            idsPhoto.remove(position);
            albumIdsPhoto.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, photos.size());
        }

        @Override
        public int getItemCount() {
            // Counts only photos with a URL, so it can be lower than photos.size().
            return urlsPhoto.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private ImageView image;

            public ViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.image);

            }
        }
    }
}
