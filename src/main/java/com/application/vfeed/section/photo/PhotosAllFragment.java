/*
 * Shows photos returned by VK photos.getAll in a three-column grid, using the owner in the ownerId
 * intent extra when one is given, and loads 20 items per request as the user scrolls. Each
 * response becomes a list of Photo rows, with a full-width year header row inserted wherever the
 * year changes. The rows go to both the fragment's photos list, which the span lookup reads, and
 * the adapter. offsetCount and lastYear carry paging and header state from one page to the next.
 * onResume resets them and rebuilds the grid, and the adapter's update callback resets them again
 * before reloading from offset 0.
 */
package com.application.vfeed.section.photo;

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
import com.application.vfeed.activity.PlayerBaseActivity;
import com.application.vfeed.activity.ProgressBarFragment;
import com.application.vfeed.model.Photo;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.EndlessRecyclerViewScrollListener;
import com.application.vfeed.utils.OnUpdateDataListener;
import com.application.vfeed.utils.PxToDp;
import com.application.vfeed.utils.TimeFormatter;
import com.application.vfeed.viewer.InitImage;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class PhotosAllFragment extends ProgressBarFragment {


    /**
     * Made visible only when the accumulated row list is still empty after a page has been added.
     */
    @BindView(R.id.noOrdersText)
    TextView noOrderText;

    @BindView(R.id.recycler)
    RecyclerView gridView;

    private Adapter imageAdapter;
    /**
     * Number of API items consumed so far, header rows not counted; it becomes the offset of the
     * next page.
     */
    private int offsetCount;

    /**
     * Row types stored through Photo.setType: TYPE_ITEM rows are grid cells and TYPE_YEAR rows are
     * full-width headers. The adapter's setData tests the literal 0 for TYPE_ITEM, so the two must
     * stay equal.
     */
    private final int TYPE_ITEM = 0;
    private final int TYPE_YEAR = 1;

    /**
     * Every row added so far, headers included, in the same order as the adapter's rows; the span
     * lookup indexes it by adapter position.
     */
    private ArrayList<Photo> photos;

    /**
     * Year of the last photo of the previous page, so a page that continues the same year does not
     * start with a second header.
     */
    private String lastYear;


    private String ownerId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_view, null);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resetting here and calling init means every return to the fragment builds a new adapter
        // and reloads from offset 0.
        offsetCount = 0;
        lastYear = "";

        photos = new ArrayList<>();

        init();
    }

    private void init() {
        ownerId = "";

        if (getActivity().getIntent().getStringExtra("ownerId") != null) {
            ownerId = getActivity().getIntent().getStringExtra("ownerId");
        }

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // Positions past the end of photos get one cell instead of throwing.
                if (position >= photos.size())
                    return 1;

                // year headers span the whole row
                switch (photos.get(position).getType()) {
                    case TYPE_ITEM:
                        return 1;
                    case TYPE_YEAR:
                        return 3;
                    default:
                        return 1;
                }
            }
        });

        gridView.setLayoutManager(layoutManager);

        // Screen width less three 4dp gaps, handed to the adapter as its width.
        int metrics = DisplayMetrics.getWidth() - new PxToDp().dpToPx(getActivity(), 4) * 3;

        imageAdapter = new Adapter(metrics);
        gridView.setAdapter(imageAdapter);

        // init runs on every onResume against the same RecyclerView, so earlier listeners are
        // removed first; otherwise each scroll would trigger several loads.
        gridView.clearOnScrollListeners();
        gridView.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {

            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Continues from offsetCount, which only a successfully parsed page advances.
                getData(offsetCount, ownerId);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Scrolling down hides the host's FAB and any other scroll shows it. The host
                // activity must be a PlayerBaseActivity or the cast throws.
                if (dy > 0) {
                    ((PlayerBaseActivity) getActivity()).animateCloseFab();
                } else {
                    ((PlayerBaseActivity) getActivity()).animateOpenFab();
                }
            }
        });

        // The progress bar stays until a response arrives or an error that is not retried hides
        // it.
        showPb();
        getData(0, ownerId);

        // Reached through the adapter's updateAdapter after the image viewer reports a change:
        // drops every row, resets paging and header state, and requests page one again.
        imageAdapter.setOnUpdateDataListener(() -> {

            photos.clear();
            imageAdapter.clearAdapterData();
            offsetCount = 0;
            lastYear = "";
            getData(0, ownerId);

        });
    }

    public void getData(final int offset, final String ownerId) {
        // owner_id is only named when an owner was read from the intent; otherwise both the key
        // and the value of that pair are empty.
        String owner = ownerId.length() > 0 ? "owner_id" : "";
        VKRequest getProductRequest =
                new VKRequest("photos.getAll", VKParameters.from("extended", "1", "count", "20", "offset",
                        offset, owner, ownerId));

        getProductRequest.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                // The response may arrive after the fragment has been detached; touching its views
                // then would fail, so the response is dropped.
                if (!isAdded()) {
                    return;
                }

                hidePb();
                try {

                    ArrayList<Photo> data = new ArrayList<Photo>();
                    JSONObject responseJSON = response.json.getJSONObject("response");
                    final int totalCount = responseJSON.getInt("count");

                    JSONArray array = responseJSON.getJSONArray("items");

                    // Each item adds one TYPE_ITEM row. When its year differs from the previous
                    // item's, or for the first item from lastYear, that row becomes a TYPE_YEAR
                    // header carrying the item's date, and a new row is appended for the photo.
                    // Example: years A, A, B with lastYear A give the rows photo, photo, header B,
                    // photo.
                    for (int i = 0; i < array.length(); i++) {

                        data.add(new Photo());
                        int lastPos = data.size() - 1;
                        data.get(lastPos).setType(TYPE_ITEM);
                        if (i > 0) {

                            // Compares this item's year with that of the item before it in the
                            // same response.
                            TimeFormatter timeFormatter = new TimeFormatter(array.getJSONObject(i - 1).getLong("date"));
                            String lastItemYear = timeFormatter.getYear();
                            timeFormatter = new TimeFormatter(array.getJSONObject(i).getLong("date"));
                            String currentItemYear = timeFormatter.getYear();

                            if (!lastItemYear.equals(currentItemYear)) {
                                data.get(lastPos).setType(TYPE_YEAR);
                                data.get(lastPos).setDate(array.getJSONObject(i).getLong("date"));
                                // The header stays at lastPos; the photo's fields go into this new
                                // row, which the recomputed lastPos below points to.
                                data.add(new Photo());
                            }
                        } else {
                            // it's first photo
                            TimeFormatter timeFormatter = new TimeFormatter(array.getJSONObject(i).getLong("date"));

                            String currentItemYear = timeFormatter.getYear();

                            if (!lastYear.equals(currentItemYear)) {
                                data.get(data.size() - 1).setType(TYPE_YEAR);
                                data.get(data.size() - 1).setDate(array.getJSONObject(i).getLong("date"));
                                data.add(new Photo());
                            }
                        }

                        // Recomputed because a header may have been appended ahead of the photo
                        // row.
                        lastPos = data.size() - 1;
                        // Any missing key throws JSONException, which is caught below, so nothing
                        // from the page is added and offsetCount keeps its old value.
                        data.get(lastPos).setUrl(array.getJSONObject(i).getString("photo_604"));
                        data.get(lastPos).setId(array.getJSONObject(i).getString("id"));
                        data.get(lastPos).setAlbumId(array.getJSONObject(i).getString("album_id"));
                        data.get(lastPos).setOwnerId(array.getJSONObject(i).getString("owner_id"));
                        data.get(lastPos).setText(array.getJSONObject(i).getString("text"));
                        data.get(lastPos).setDate(array.getJSONObject(i).getLong("date"));

                    }

                    // Counts API items only, so headers never shift the offset. Example: offset 20
                    // with 20 items gives 40.
                    offsetCount = offset + array.length();
                    // An empty page leaves lastYear as it was; otherwise lastYear takes the year
                    // of the page's last item.
                    if (array.length() > 0)
                        lastYear = new TimeFormatter(array.getJSONObject(array.length() - 1).getLong("date")).getYear();

                    addData(data);

                } catch (final JSONException e) {
                    Timber.e(e);
                }
            }

            @Override
            public void onError(final VKError error) {

                if (!isAdded()) {
                    return;
                }
                final String lastError = error.toString();

                // retry after the rate limit error
                if (lastError.contains("code: 6")) {
                    // Retries the same offset after 1000 ms and leaves the progress bar showing
                    // meanwhile. Any other error hides the bar, and loading of that offset stops
                    // until the scroll listener asks again.
                    Handler handler = new Handler();
                    handler.postDelayed(() -> getData(offset, ownerId), 1000);
                } else {
                    hidePb();
                }

                super.onError(error);

            }
        });

        registerSubscription(getProductRequest);
    }


    /**
     * The adapter is filled first and notifies; then the same rows are appended to photos so the
     * span lookup matches. The empty text follows the accumulated total, so only an empty first
     * page shows it.
     */
    public void addData(ArrayList<Photo> array) {

        imageAdapter.setData(array);
        photos.addAll(array);

        if (photos.size() == 0) {
            noOrderText.setVisibility(View.VISIBLE);
        } else {
            noOrderText.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps every row, headers included, in photos. For the viewer it also keeps five parallel
     * lists that hold only photo rows with a URL, so an index into those lists is the adapter
     * position less the number of headers before it.
     */
    public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        /**
         * Separate from the fragment's photos field of the same name; addData appends the same
         * rows to both.
         */
        private ArrayList<Photo> photos;

        private ArrayList<String> urlsPhoto;
        private ArrayList<String> titlesPhoto;
        private ArrayList<String> ownersPhoto;
        private ArrayList<String> idsPhoto;

        private ArrayList<String> albumIdsPhoto;

        private OnUpdateDataListener listener;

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


        /**
         * Replaces all lists without notifying. updateAdapter notifies right after this call.
         */
        public void clearAdapterData() {

            photos = new ArrayList<>();

            urlsPhoto = new ArrayList<>();
            titlesPhoto = new ArrayList<>();
            ownersPhoto = new ArrayList<>();
            idsPhoto = new ArrayList<>();

            albumIdsPhoto = new ArrayList<>();
        }

        public void setData(ArrayList<Photo> array) {
            photos.addAll(array);

            for (int i = 0; i < array.size(); i++) {

                // Only photo rows with a URL enter the parallel lists (0 is TYPE_ITEM); headers
                // stay in photos alone.
                if (array.get(i).getUrl() != null && array.get(i).getType() == 0) {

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
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            // TYPE_ITEM gets a grid cell and every other type gets the year layout.
            if (viewType == TYPE_ITEM) {
                View view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.attachments_dialog_item, viewGroup, false);
                return new ViewHolder(view);
            } else {
                View view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_photo_year, viewGroup, false);
                return new ViewHolder(view);
            }


        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, final int position) {


            if (photos.get(position).getType() == TYPE_ITEM) {

                // The cell height is a third of the screen width, matching the three columns.
                viewHolder.image.getLayoutParams().height = DisplayMetrics.getWidth() / 3;

                // Finds the viewer index by the first URL match, because header rows shift adapter
                // positions. Example: rows header, photo, photo give indices 0 and 1 for positions
                // 1 and 2. With no match the image is left unbound.
                for (int i = 0; i < urlsPhoto.size(); i++) {
                    if (urlsPhoto.get(i).equals(photos.get(position).getUrl())) {

                        final int preIndex = i;

                        // The admin flag is read from PhotosData on every bind. The viewer's
                        // callback runs updateAdapter.
                        boolean admin = PhotosData.getGroupAdmin() == 1;
                        new InitImage().initImage(viewHolder.image, urlsPhoto, preIndex, titlesPhoto,
                                ownersPhoto, idsPhoto, albumIdsPhoto, admin, index -> updateAdapter());

                        break;
                    }
                }

            } else {

                // A header row carries the date of the first photo of its year, and only the year
                // is shown.
                TimeFormatter timeFormatter = new TimeFormatter(photos.get(position).getDate());
                String yearText = timeFormatter.getYear();
                viewHolder.year.setText(yearText);

            }
        }

        /**
         * Clears the rows, lets the listener reset the fragment and request page one, then
         * notifies so the grid stays empty until that page arrives.
         */
        private void updateAdapter() {
            photos.clear();

            if (listener != null)
                listener.onUpdate();

            notifyDataSetChanged();
        }

        private void removeAt(int position) {
            // Removes only the row, not the parallel list entries, then notifies the removal and
            // rebinds the rows from that position on.
            photos.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, photos.size());
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The row's stored type also serves as the view type, so onCreateViewHolder receives
            // TYPE_ITEM or TYPE_YEAR.
            return photos.get(position).getType();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private ImageView image;
            private TextView year;

            public ViewHolder(View v) {
                super(v);
                // Both lookups run for either layout; bind reads only the field that matches the
                // row's type.
                image = (ImageView) v.findViewById(R.id.image);
                year = (TextView) v.findViewById(R.id.year);
            }
        }
    }

}
