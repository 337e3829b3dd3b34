/*
 * Fills a horizontal strip of user photos and loads more as the strip scrolls near its end. The
 * constructor inflates one item per given photo into cardView and hooks the scroll view. When the
 * last child's right edge comes within 600 px of the visible edge, getPhoto requests the next 20
 * from photos.getAll, and its callback appends views. Five parallel lists hold URLs, texts, owner
 * ids, photo ids and album ids at matching indexes, and count is the offset of the next page.
 * loadData is set before each request and cleared in the callback, so at most one page is in
 * flight, and deleting a photo rebuilds the whole strip with a new instance.
 */
package com.application.vfeed.section.newsFeed.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.application.vfeed.R;
import com.application.vfeed.model.User;
import com.application.vfeed.section.photo.PhotosActivity;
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

public class SetUserPhotos {


    /**
     * Combined lists for every photo shown so far, kept index-aligned; photos from later pages are
     * bound to views by their index in these lists.
     */
    private ArrayList<String> allPhotos = new ArrayList<>();
    private ArrayList<String> allTexts = new ArrayList<>();
    private ArrayList<String> allOwnerIds = new ArrayList<>();
    private ArrayList<String> allIdsPhotos = new ArrayList<>();
    private ArrayList<String> allIdsAlbums = new ArrayList<>();
    private LinearLayout cardView;
    private TextView photosTV;
    private View itemView;
    private User muser;
    private Context context;
    /**
     * Number of photos already shown; it is sent as the offset of the next request and grows by
     * each page's size.
     */
    private int count;
    /**
     * The caller's list itself, not a copy; deletePhoto removes from it and hands it to the
     * rebuilt instance.
     */
    private ArrayList<String> _photos;
    /**
     * True while a getPhoto request is pending; scroll events are ignored while it is set.
     */
    private boolean loadData;

    public SetUserPhotos(View view, LinearLayout cardView, TextView photosTV, User muser, ArrayList<String> photos) {
        context = view.getContext();

        this.cardView = cardView;
        this.itemView = view;
        this.photosTV = photosTV;
        this.muser = muser;
        _photos = photos;
        count = photos.size();
        allPhotos.addAll(photos);
        allTexts.addAll(muser.getTextPhoto());
        allOwnerIds.addAll(muser.getOwnerIdsPhoto());
        allIdsPhotos.addAll(muser.getIdsPhoto());
        allIdsAlbums.addAll(muser.getPhotoAlbumId());

        // Initial batch: item i is bound with the user's own lists, so a position from the delete
        // callback indexes those lists.
        for (int i = 0; i < photos.size(); i++) {
            LayoutInflater inflater = (LayoutInflater) cardView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the layout root's params are dropped and cardView's
            // defaults apply on addView.
            @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.user_page_photo_item, null);
            ImageView image = v.findViewById(R.id.image);
            cardView.addView(v);
            new InitImage().initImage(image, photos, i,
                    muser.getTextPhoto(), muser.getOwnerIdsPhoto(),
                    muser.getIdsPhoto(), muser.getPhotoAlbumId(), false, position -> deletePhoto(position));
        }
        // Tapping the header opens PhotosActivity with this user's id as ownerId.
        photosTV.setOnClickListener(view1 -> {
            Intent intent = new Intent(view1.getContext(), PhotosActivity.class);
            intent.putExtra("ownerId", muser.getId());
            view1.getContext().startActivity(intent);
        });

        // подгрузка следующих фото при прокрутке к концу списка
        ScrollViewPhoto scrollView = this.itemView.findViewById(R.id.horizontal_scroll);
        scrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollViewPhoto scrollView, int l, int t, int oldl, int oldt) {

                // diff is how far the last child's right edge lies past the visible right edge.
                // For example, right 3000, width 1080 and scrollX 1500 give 420, which is under
                // 600 and triggers a load.
                View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
                int diff = view.getRight() - (scrollView.getWidth() + scrollView.getScrollX());

                if (diff < 600 && !loadData) {
                    getPhoto(muser.getId(), count, (photos1, texts, ownersIds, idsPhotos, idsAlbms) -> {

                        // Skips adding views once the hosting activity is finishing.
                        if (context != null && context instanceof Activity && ((Activity) context).isFinishing()) {
                            return;
                        }
                        // An empty page adds nothing but still clears loadData; getPhoto also
                        // sends an empty page on failures.
                        if (photos1.size() > 0) {
                            // The size before appending is the combined index of the first new
                            // photo; with 20 shown, the new views use indexes 20 to 39.
                            int _size = allTexts.size();
                            count += photos1.size();
                            allPhotos.addAll(photos1);
                            allTexts.addAll(texts);
                            allOwnerIds.addAll(ownersIds);
                            allIdsPhotos.addAll(idsPhotos);
                            allIdsAlbums.addAll(idsAlbms);


                            for (int i = 0; i < photos1.size(); i++) {
                                LayoutInflater inflater = (LayoutInflater) cardView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                @SuppressLint("InflateParams") View vi = inflater.inflate(R.layout.user_page_photo_item, null);
                                ImageView image = vi.findViewById(R.id.image);
                                cardView.addView(vi);

                                // Later pages pass the combined lists to InitImage, together with
                                // the photo's index in them.
                                new InitImage().initImage(image, allPhotos, _size + i,
                                        allTexts, allOwnerIds, allIdsPhotos, allIdsAlbums,
                                        false, position -> deletePhoto(position));
                            }

                        }
                        loadData = false;
                    });
                }
            }
        });
    }

    /**
     * Removes one photo and rebuilds the strip from scratch. Positions at or beyond _photos' size
     * are ignored, and _photos never receives scrolled-in pages, so those photos are not deleted
     * here.
     */
    private void deletePhoto(int position) {
        if (position >= _photos.size()) {
            return;
        }

        // Drops the views and this instance's lists before the rebuild; the new instance reads the
        // user's lists again.
        cardView.removeAllViews();
        allPhotos = new ArrayList<String>();
        allTexts = new ArrayList<String>();
        allOwnerIds = new ArrayList<String>();
        allIdsPhotos = new ArrayList<String>();
        allIdsAlbums = new ArrayList<String>();

        // The same index is removed from the photo list and all four user lists, so they stay
        // aligned for the rebuild.
        _photos.remove(position);
        muser.getTextPhoto().remove(position);
        muser.getOwnerIdsPhoto().remove(position);
        muser.getIdsPhoto().remove(position);
        muser.getPhotoAlbumId().remove(position);

        // The new instance re-inflates the remaining photos, hooks its own listeners and restarts
        // paging at the new list size.
        new SetUserPhotos(this.itemView, cardView, photosTV, muser, _photos);
    }

    /**
     * Requests one page of 20 photos at offset and reports it through result. Each path calls
     * result once, with empty lists on a request error, null items or bad JSON, so the caller can
     * clear loadData.
     */
    private void getPhoto(String id, int offset, Result result) {
        // Set before sending, so scroll events that arrive during the request start no second one.
        loadData = true;
        VKRequest request = new VKRequest("photos.getAll",
                VKParameters.from("owner_id", id, "extended", 1, "skip_hidden", 1, "count", 20, "offset", offset));

        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                try {
                    // A null items field falls through to the empty result at the end.
                    if (!response.json.getJSONObject("response").isNull("items")) {
                        JSONArray jsonArray = response.json.getJSONObject("response").getJSONArray("items");
                        ArrayList<String> photos = new ArrayList<>();
                        ArrayList<String> texts = new ArrayList<>();
                        ArrayList<String> ownIds = new ArrayList<>();
                        ArrayList<String> idsPhotos = new ArrayList<>();
                        ArrayList<String> idsAlbum = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);

                            // Largest size first: 807, then 604, then 130. An item with none is
                            // skipped, so it adds to no list.
                            if (!object.isNull("photo_807")) {
                                photos.add(object.getString("photo_807"));
                            } else if (!object.isNull("photo_604")) {
                                photos.add(object.getString("photo_604"));
                            } else if (!object.isNull("photo_130")) {
                                photos.add(object.getString("photo_130"));
                            } else {
                                continue;
                            }

                            // A missing field adds an empty string, so list lengths stay equal.
                            texts.add(object.isNull("text") ? "" : object.getString("text"));
                            ownIds.add(object.isNull("owner_id") ? "" : object.getString("owner_id"));
                            idsPhotos.add(object.isNull("id") ? "" : object.getString("id"));
                            idsAlbum.add(object.isNull("album_id") ? "" : object.getString("album_id"));
                        }
                        result.onResult(photos, texts, ownIds, idsPhotos, idsAlbum);
                        return;
                    }
                } catch (JSONException e) {
                    Timber.e(e);
                    result.onResult(new ArrayList<>(),
                            new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
                    return;
                }
                result.onResult(new ArrayList<>(),
                        new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
            }

            @Override
            public void onError(VKError error) {
                result.onResult(new ArrayList<>(),
                        new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
            }
        });
    }

    /**
     * Receives one page as five lists aligned by index; all five are empty when nothing was
     * loaded.
     */
    private interface Result {
        void onResult(ArrayList<String> photos, ArrayList<String> texts, ArrayList<String> ownersIds, ArrayList<String> idsPhotos, ArrayList<String> idsAlbums);
    }
}
