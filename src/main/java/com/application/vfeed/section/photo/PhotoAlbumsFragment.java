/*
 * Shows a two-column grid of VK photo albums for the owner id found in the host activity's intent,
 * or with no owner_id parameter when the intent has none. init sets up the grid, the scroll
 * listener and the adapter, then loads the first page at offset 0. Each later page is requested by
 * the endless-scroll listener, using the adapter's current item count as the offset. getData calls
 * photos.getAlbums, parses the items into Photo objects and passes them to addData, which appends
 * them and shows the empty-state text while the list is still empty. Tapping an album cover opens
 * PhotoAlbumActivity for that album.
 */
package com.application.vfeed.section.photo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.BaseFragment;
import com.application.vfeed.activity.PlayerBaseActivity;
import com.application.vfeed.model.Photo;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.EndlessRecyclerViewScrollListener;
import com.application.vfeed.utils.PxToDp;
import com.squareup.picasso.Picasso;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class PhotoAlbumsFragment extends BaseFragment {

    @BindView(R.id.recycler)
    RecyclerView gridView;
    @BindView(R.id.noOrdersText)
    TextView noOrderText;

    /**
     * Created once in init and only appended to afterwards, so its item count is also the offset
     * of the next page.
     */
    private Adapter imageAdapter;

    /**
     * Starts as an empty string rather than null, because getData calls length() on it.
     */
    private String ownerId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.recycler_view, null);
        ButterKnife.bind(this, v);
        init();
        return v;
    }


    private void init() {
        ownerId = "";
        if (getActivity().getIntent().getStringExtra("ownerId") != null) {
            ownerId = getActivity().getIntent().getStringExtra("ownerId");
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridView.setLayoutManager(gridLayoutManager);
        // The width is the screen width minus 4 dp on each side; for example, if 4 dp converts to
        // 11 px on a 1080 px screen, the result is 1080 - 22 = 1058.
        imageAdapter = new Adapter(DisplayMetrics.getWidth() - (new PxToDp().dpToPx(getActivity(), 4) * 2));
        gridView.setAdapter(imageAdapter);

        gridView.addOnScrollListener(new EndlessRecyclerViewScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The offset comes from the adapter, not from the page number, so a page that
                // failed to parse is requested again on the next load instead of being skipped.
                getData(imageAdapter.getItemCount(), ownerId);
            }

            @Override
            public void onScrolled(RecyclerView v, int dx, int dy) {
                super.onScrolled(v, dx, dy);

                // Scrolling down (dy > 0) hides the host's floating button and any other scroll
                // shows it, so the host activity must be a PlayerBaseActivity or this cast throws.
                if (dy > 0) {
                    ((PlayerBaseActivity) getActivity()).animateCloseFab();
                } else {
                    ((PlayerBaseActivity) getActivity()).animateOpenFab();
                }
            }


        });

        // Loads the first page; the listener above handles every page after it.
        getData(0, this.ownerId);
    }

    public void getData(final int offset, final String ownerId) {

        // The owner_id key is named only when an owner was given; otherwise the owner value, which
        // is empty, is sent under a blank key.
        final String needOwnerId;
        if (ownerId.length() != 0) {
            needOwnerId = "owner_id";
        } else {
            needOwnerId = "";
        }

        VKRequest request = new VKRequest("photos.getAlbums",
                VKParameters.from("need_covers", "1", "need_system", "1", "photo_sizes", "1", "offset", offset, needOwnerId, ownerId));
        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {

                // The response can arrive after the fragment is detached, when getActivity and the
                // bound views are no longer usable, so late results are dropped.
                if (!isAdded()) {
                    return;
                }

                // A missing id, thumb_id, owner_id, title or size field in any item throws here,
                // and the whole page is only logged and never added.
                try {
                    ArrayList<Photo> albums = new ArrayList<>();
                    JSONObject jsonObject = response.json.getJSONObject("response");
                    JSONArray array = jsonObject.getJSONArray("items");

                    for (int i = 0; i < array.length(); i++) {
                        albums.add(new Photo());

                        albums.get(i).setAlbumId(array.getJSONObject(i).getString("id"));
                        albums.get(i).setThumbId(array.getJSONObject(i).getString("thumb_id"));
                        albums.get(i).setOwnerId(array.getJSONObject(i).getString("owner_id"));
                        albums.get(i).setText(array.getJSONObject(i).getString("title"));
                        albums.get(i).setAlbumSize(array.getJSONObject(i).getInt("size"));

                        // Albums without a sizes array keep a null URL.
                        if (!array.getJSONObject(i).isNull("sizes")) {
                            JSONArray sizes = array.getJSONObject(i).getJSONArray("sizes");
                            // The cover URL is taken from the last entry of sizes.
                            albums.get(i).setUrl(sizes.getJSONObject(sizes.length() - 1).getString("src"));
                        }


                    }

                    addData(albums);

                } catch (JSONException e) {
                    Timber.e(e);

                }

            }

            @Override
            public void onError(VKError error) {
                // Only the "code: 6" case is retried, once per error, with the same offset after a
                // one-second delay; every error still goes on to the default handling below.
                if (!isAdded()) return;
                // error code 6: too many requests per second, retry later
                if (error.toString().contains("code: 6")) {
                    new Handler().postDelayed(() -> {
                        getData(offset, ownerId);
                    }, 1000);
                }
                super.onError(error);
            }


        });
        // The request is handed to BaseFragment's registerSubscription.
        registerSubscription(request);
    }

    public void addData(ArrayList<Photo> photos) {
        imageAdapter.setData(photos);
        // The check uses the adapter's total count, so the empty text appears only when no album
        // has ever loaded, not when one later page is empty.
        if (imageAdapter.getItemCount() == 0) {
            noOrderText.setVisibility(View.VISIBLE);
        } else {
            noOrderText.setVisibility(View.GONE);
        }

    }


    //bind adapter and holder
    public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        /**
         * Holds every album in arrival order; binding and getItemCount read only this list.
         */
        private ArrayList<Photo> photos;
        /**
         * This list and the four below are filled only for albums that have a cover URL, so their
         * indexes can differ from those in photos.
         */
        private ArrayList<String> urlsPhoto;
        private ArrayList<String> titlesPhoto;
        private ArrayList<String> ownersPhoto;
        private ArrayList<String> idsPhoto;
        private ArrayList<String> albumIdsPhoto;
        private int width;

        public Adapter(int width) {
            this.photos = new ArrayList<>();
            this.urlsPhoto = new ArrayList<>();
            this.titlesPhoto = new ArrayList<>();
            this.ownersPhoto = new ArrayList<>();
            this.idsPhoto = new ArrayList<>();
            this.albumIdsPhoto = new ArrayList<>();
            this.width = width;
        }

        /**
         * Appends rather than replaces, which paging relies on; notifyDataSetChanged then rebinds
         * every visible cell.
         */
        public void setData(ArrayList<Photo> photos) {
            this.photos.addAll(photos);

            for (int i = 0; i < photos.size(); i++) {
                if (photos.get(i).getUrl() != null) {
                    urlsPhoto.add(photos.get(i).getUrl());
                    titlesPhoto.add(photos.get(i).getText());
                    ownersPhoto.add(photos.get(i).getOwnerId());
                    idsPhoto.add(photos.get(i).getId());
                    albumIdsPhoto.add(photos.get(i).getAlbumId());
                }

            }

            notifyDataSetChanged();
        }

        @Override
        public Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_album, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final Adapter.ViewHolder holder, final int position) {
            // Picasso receives a null URL for albums without a sizes array.
            Picasso.get().load(photos.get(position).getUrl()).into(holder.image);
            // The cover height is a third of the screen width; for example, 1080 px gives 360 px.
            holder.image.getLayoutParams().height = DisplayMetrics.getWidth() / 3;
            // The listener captures the position at bind time and reads the album from photos when
            // it is tapped.
            holder.image.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), PhotoAlbumActivity.class);
                intent.putExtra("ownerId", photos.get(position).getOwnerId());
                intent.putExtra("album_id",  photos.get(position).getAlbumId());
                intent.putExtra("album_name",  photos.get(position).getText());
                // The group-admin flag is read from PhotosData, which PhotoPagerFragment sets from
                // its arguments.
                intent.putExtra("groupAdmin",  PhotosData.getGroupAdmin());

                getActivity().startActivity(intent);
            });
            holder.albumName.setText(photos.get(position).getText());
            holder.albumSize.setText(String.valueOf(photos.get(position).getAlbumSize()));

        }

        @Override
        public int getItemCount() {

            return photos.size();
        }


        public class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView image;
            private TextView albumName;
            private TextView albumSize;

            public ViewHolder(View v) {
                super(v);
                image = (ImageView) v.findViewById(R.id.image);
                albumName = (TextView) v.findViewById(R.id.album_name);
                albumSize = (TextView) v.findViewById(R.id.album_size);


            }
        }
    }

}
