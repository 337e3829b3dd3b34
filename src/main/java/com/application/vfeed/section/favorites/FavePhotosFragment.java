/*
 * Shows the user's favourite photos in a three-column grid, loading 20 at a time with the VK
 * request fave.getPhotos. init sets up the grid and adapter and asks for offset 0, and endless
 * scrolling then asks for the next offset taken from loadedCount. onComplete parses each item into
 * a Photo, skipping broken items, advances loadedCount and passes the list to addData, which
 * appends it and toggles the empty-state text. The adapter keeps the Photo list plus parallel
 * string lists that InitImage reads by position.
 */
package com.application.vfeed.section.favorites;

import android.os.Bundle;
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
import com.application.vfeed.activity.BaseFragment;
import com.application.vfeed.activity.PlayerBaseActivity;
import com.application.vfeed.model.Photo;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.EndlessRecyclerViewScrollListener;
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

/**
 * Фрагмент для вывода избранных фотографий.
 */

public class FavePhotosFragment extends BaseFragment {

    /**
     * Filled in by the generated FavePhotosFragment_ViewBinding when ButterKnife.bind runs in
     * onCreateView.
     */
    @BindView(R.id.recycler) RecyclerView gridView;
    @BindView(R.id.noOrdersText) TextView noOrdersText;

    private Adapter imageAdapter;

    // Number of favorites returned by the server so far, including any that were skipped.
    private int loadedCount = 0;

    private final int TYPE_ITEM = 0;
    private final int TYPE_YEAR = 1;

    public FavePhotosFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params on the XML root are not resolved against a
        // container.
        View view = inflater.inflate(R.layout.recycler_view, null);
        ButterKnife.bind(this,view);
        init();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //инициализация списка и адаптера
    private void init(){
        // Three columns, so each row holds three photos.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);

        gridView.setLayoutManager(layoutManager);
        // Screen width minus three 4 dp gaps converted to pixels; for example, 1080 px minus 3 ×
        // 12 px (density 3) gives 1044.
        imageAdapter = new Adapter((DisplayMetrics.getWidth() - ((new PxToDp()).dpToPx(getActivity(), 4) * 3)));
        gridView.setAdapter(imageAdapter);
        gridView.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The offset is the number of favorites received, so paging continues after the
                // last one loaded.
                getData(loadedCount);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // dy > 0 means the grid scrolled down, which hides the FAB, and scrolling up shows
                // it. The cast requires the host to be a PlayerBaseActivity.
                if (dy > 0) {
                    ((PlayerBaseActivity) getActivity()).animateCloseFab();
                } else {
                    ((PlayerBaseActivity) getActivity()).animateOpenFab();
                }

            }
        });
        getData(0);
    }

    public void getData(int offset) {
        // Формируем параметры запроса
        VKParameters parameters = VKParameters.from("extended", "1", "count", "20", "offset", offset);
        // extended=1 asks for full item objects; count and offset page through the favourites 20
        // at a time.
        VKRequest request = new VKRequest("fave.getPhotos", parameters);
        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                // The response arrives later, so it is dropped if the fragment has since been
                // detached, since the grid views may no longer be there.
                if (isAdded()) {
                        try {
                            ArrayList<Photo> items = new ArrayList<>();
                            // A missing "response" or "items" key jumps to the outer catch, which
                            // drops the whole page and leaves loadedCount unchanged.
                            JSONObject object = response.json.getJSONObject("response");
                            JSONArray array = object.getJSONArray("items");
                            for (int i = 0; i < array.length(); i++) {
                                // The Photo is added before its fields are read, so the inner
                                // catch can remove it at index pos.
                                items.add(new Photo());
                                int pos = items.size() - 1;
                                // A missing key throws JSONException, which drops only this item;
                                // the rest of the page is still added.
                                try {
                                    items.get(pos).setUrl(array.getJSONObject(i).getString("photo_604"));
                                    items.get(pos).setId(array.getJSONObject(i).getString("id"));
                                    items.get(pos).setAlbumId(array.getJSONObject(i).getString("album_id"));
                                    items.get(pos).setOwnerId(array.getJSONObject(i).getString("owner_id"));
                                    items.get(pos).setText(array.getJSONObject(i).getString("text"));
                                    items.get(pos).setDate(array.getJSONObject(i).getLong("date"));
                                } catch (JSONException e) {
                                    items.remove(pos);
                                    Timber.e(e);
                                }
                            }
                            // The raw array length is counted, not the kept items; for example, at
                            // offset 20 with 20 returned and 2 dropped, loadedCount becomes 40 and
                            // 18 photos are added.
                            loadedCount = offset + array.length();
                            addData(items);
                        } catch (JSONException e) {
                            Timber.e(e);
                        }
                    }
            }
        });
        registerSubscription(request);
    }

    public void addData(ArrayList<Photo> items){
        // Appends to what is already held; the empty text is shown only while the adapter holds no
        // photos at all.
        imageAdapter.setData(items);

        if (imageAdapter.getItemCount() == 0){
            noOrdersText.setVisibility(View.VISIBLE);
        } else {
            noOrdersText.setVisibility(View.GONE);
        }

    }

    public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {

        /**
         * photos sets the item count; the five string lists run in parallel, and index i in each
         * one describes the same photo.
         */
        private ArrayList<Photo> photos = new ArrayList<>();
        private ArrayList<String>
                urlsPhoto = new ArrayList<>(),
                titlesPhoto = new ArrayList<>(),
                ownersPhoto = new ArrayList<>(),
                idsPhoto = new ArrayList<>(),
                albumIdsPhoto = new ArrayList<>();

        private int width;
        public Adapter(int width) {
            this.width = width;
        }

        public void setData(ArrayList<Photo> items){
            photos.addAll(items);
            for (int i = 0; i < items.size(); i++) {
                // Only photos with a non-null URL are added to the parallel lists.
                if (items.get(i).getUrl() != null) {
                    urlsPhoto.add(items.get(i).getUrl());
                    titlesPhoto.add(items.get(i).getText());
                    ownersPhoto.add(items.get(i).getOwnerId());
                    idsPhoto.add(items.get(i).getId());
                    albumIdsPhoto.add(items.get(i).getAlbumId());
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.attachments_dialog_item, parent, false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
            // The local width hides the field of the same name; each cell's height is fixed at one
            // third of the screen width, for example 360 px on a 1080 px screen.
            int width = DisplayMetrics.getWidth() / 3;
            holder.image.getLayoutParams().height = width;

            // InitImage receives the whole parallel lists together with the position, so it reads
            // this cell's data by index from them.
            new InitImage().initImage(holder.image, urlsPhoto, position, titlesPhoto, ownersPhoto, idsPhoto, albumIdsPhoto);
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder{

            private ImageView image;
            public ViewHolder(View v) {
                super(v);
                image = v.findViewById(R.id.image);
            }
        }

    }

}
