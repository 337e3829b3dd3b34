/*
 * Shows photos returned by VK photos.getUserPhotos in a plain three-column grid, loading 20 items
 * per request and another page when the scroll listener asks for more. Each item becomes a Photo
 * with the first available of three image sizes. The adapter keeps only items that got a URL, in
 * one row list and five parallel lists that share its positions, and counts every received item to
 * compute the next offset. The viewer's update callback clears the adapter and reloads from offset
 * 0.
 */
package com.application.vfeed.section.photo;

import android.os.Bundle;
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
import com.application.vfeed.utils.OnUpdateDataListener;
import com.application.vfeed.utils.PxToDp;
import com.application.vfeed.viewer.InitImage;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class PhotosUserFragment extends BaseFragment {

    @BindView(R.id.noOrdersText)
    TextView noOrdersText;

    @BindView(R.id.recycler)
    RecyclerView gridView;

    private Adapter imageAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_view, null);

        ButterKnife.bind(this, view);

        // Runs once per created view, so each RecyclerView gets one scroll listener.
        init();

        return view;
    }

    private void init() {

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        gridView.setLayoutManager(layoutManager);

        // Screen width less three 4dp gaps, handed to the adapter as its width.
        imageAdapter = new Adapter(DisplayMetrics.getWidth() - new PxToDp().dpToPx(getActivity(), 4) * 3);
        gridView.setAdapter(imageAdapter);

        gridView.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {

            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Rows without a URL are not shown, so the count of photos received is the next
                // offset. For example, 20 after the first page.
                getData(imageAdapter.getLoadedCount());
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Scrolling down hides the host's FAB and any other scroll shows it; the host
                // activity must be a PlayerBaseActivity or the cast throws.
                if (dy > 0) {
                    ((PlayerBaseActivity) getActivity()).animateCloseFab();
                } else {
                    ((PlayerBaseActivity) getActivity()).animateOpenFab();
                }
            }
        });

        getData(0);

        // Reached through the adapter's updateAdapter: clearAdapterData empties the grid and
        // notifies, and then page one is requested.
        imageAdapter.setOnUpdateDataListener(() -> {
            imageAdapter.clearAdapterData();
            getData(0);
        });
    }

    public void getData(int offset) {
        VKRequest getProductRequest =
                new VKRequest("photos.getUserPhotos", VKParameters.from("extended", "1", "count", "20",
                        "offset", offset));

        getProductRequest.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                // A response arriving after the fragment has been detached is dropped, so no
                // detached views are touched.
                if (!isAdded()) {
                    return;
                }

                try {

                    ArrayList<Photo> data = new ArrayList<Photo>();
                    JSONObject responseJSON = response.json.getJSONObject("response");
                    JSONArray array = responseJSON.getJSONArray("items");

                    // Exactly one Photo is added per item, so data.get(i) is always the row for
                    // item i.
                    for (int i = 0; i < array.length(); i++) {
                        data.add(new Photo());

                        // Takes the first non-null size among photo_604, photo_807 and photo_130.
                        // isNull is also true for an absent key, so a missing size is skipped
                        // rather than throwing. With none of the three, the URL stays unset and
                        // setData leaves the row out.
                        if (!array.getJSONObject(i).isNull("photo_604"))
                            data.get(i).setUrl(array.getJSONObject(i).getString("photo_604"));
                        else if (!array.getJSONObject(i).isNull("photo_807"))
                            data.get(i).setUrl(array.getJSONObject(i).getString("photo_807"));
                        else if (!array.getJSONObject(i).isNull("photo_130"))
                            data.get(i).setUrl(array.getJSONObject(i).getString("photo_130"));

                        // These keys are read with getString, which throws if a key is absent; the
                        // catch below then drops the whole page.
                        data.get(i).setId(array.getJSONObject(i).getString("id"));
                        data.get(i).setAlbumId(array.getJSONObject(i).getString("album_id"));
                        data.get(i).setOwnerId(array.getJSONObject(i).getString("owner_id"));
                        data.get(i).setText(array.getJSONObject(i).getString("text"));

                    }

                    addData(data);
                } catch (final JSONException e) {
                    Timber.e(e);
                }
            }

        });

        registerSubscription(getProductRequest);
    }

    /**
     * The empty text follows the adapter's row count, so a page whose items all lack a URL still
     * counts as empty.
     */
    public void addData(ArrayList<Photo> array) {

        imageAdapter.setData(array);

        if (imageAdapter.getItemCount() == 0) {
            noOrdersText.setVisibility(View.VISIBLE);
        } else {
            noOrdersText.setVisibility(View.GONE);
        }
    }

    /**
     * Every list here holds only items with a URL, appended together, so an adapter position is
     * also the index into the parallel lists that the viewer receives.
     */
    public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        private ArrayList<Photo> photos;
        private ArrayList<String> urlsPhoto;
        private ArrayList<String> titlesPhoto;
        private ArrayList<String> ownersPhoto;
        private ArrayList<String> idsPhoto;

        private ArrayList<String> albumIdsPhoto;

        private OnUpdateDataListener listener;

        /**
         * Items received from the API, including those left out for lacking a URL; it is used as
         * the next page's offset.
         */
        private int loadedCount;

        private int width;

        public Adapter(int width) {
            photos = new ArrayList<>();
            urlsPhoto = new ArrayList<>();
            titlesPhoto = new ArrayList<>();
            ownersPhoto = new ArrayList<>();
            idsPhoto = new ArrayList<>();
            albumIdsPhoto = new ArrayList<>();

            this.width = width;
        }


        public void setOnUpdateDataListener(OnUpdateDataListener listener) {
            this.listener = listener;
        }

        public int getLoadedCount() {
            return loadedCount;
        }

        /**
         * Replaces all lists and notifies, so no stale rows are bound while the reload is pending.
         */
        public void clearAdapterData() {
            photos = new ArrayList<>();
            urlsPhoto = new ArrayList<>();
            titlesPhoto = new ArrayList<>();
            ownersPhoto = new ArrayList<>();
            idsPhoto = new ArrayList<>();
            albumIdsPhoto = new ArrayList<>();
            loadedCount = 0;
            notifyDataSetChanged();
        }

        public void setData(ArrayList<Photo> array) {
            // Counted before filtering so that the offset follows the API's item count. Example:
            // 20 items of which 2 have no URL add 18 rows and raise loadedCount by 20.
            loadedCount += array.size();

            for (int i = 0; i < array.size(); i++) {

                // A row and its five parallel entries are added together, which keeps all six
                // lists aligned by index.
                if (array.get(i).getUrl() != null) {

                    photos.add(array.get(i));
                    urlsPhoto.add(array.get(i).getUrl());
                    titlesPhoto.add(array.get(i).getText());
                    ownersPhoto.add(array.get(i).getOwnerId());
                    idsPhoto.add(array.get(i).getId());
                    albumIdsPhoto.add(array.get(i).getAlbumId());

                }

            }

            notifyDataSetChanged();

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.attachments_dialog_item, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

            // The cell height is a third of the screen width, matching the three columns.
            viewHolder.image.getLayoutParams().height = DisplayMetrics.getWidth() / 3;

            // The adapter position is used directly as the viewer index. Only photos with a URL
            // are kept as rows, so the parallel lists line up with positions.
            final int preIndex = position;
            // The admin flag is read from PhotosData on every bind. The viewer's callback runs
            // updateAdapter.
            boolean admin = PhotosData.getGroupAdmin() == 1;
            new InitImage().initImage(viewHolder.image, urlsPhoto, preIndex, titlesPhoto,
                    ownersPhoto, idsPhoto, albumIdsPhoto, admin, index -> updateAdapter());

        }

        /**
         * Clears the rows; the listener's clearAdapterData then replaces all lists, resets
         * loadedCount and notifies before page one is requested.
         */
        private void updateAdapter() {
            photos.clear();
            if (listener != null)
                listener.onUpdate();
        }

        /**
         * Removes the same index from all six lists so that positions keep matching viewer
         * indices, then notifies the removal and rebinds the rows after it.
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
            return photos.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private ImageView image;

            public ViewHolder(View v) {
                super(v);
                image = (ImageView) v.findViewById(R.id.image);
            }
        }
    }

}
