/*
 * Lists the video albums of an owner, 20 at a time, from the VK video.getAlbums method. The owner
 * id comes from VideoData, falling back to the stored "ownerId" preference. Each album becomes an
 * AttachmentModel appended to a VideoAdapter, and the progress bar and empty-state text follow how
 * many items the adapter holds. Scrolling down asks the host PlayerBaseActivity to hide its
 * floating button and scrolling up to show it, and reaching the end of the list loads the next
 * page.
 */
package com.application.vfeed.section.video;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.BaseFragment;
import com.application.vfeed.activity.PlayerBaseActivity;
import com.application.vfeed.post.AttachmentModel;
import com.application.vfeed.utils.EndlessRecyclerViewScrollListener;
import com.application.vfeed.utils.SharedHelper;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import timber.log.Timber;

public class VideoAlbumsFragment extends BaseFragment {
    private VideoAdapter adapter;
    @BindView(R.id.progress_bar)
    ProgressBar pb;
    @BindView(R.id.noOrdersText)
    TextView noOrdersText;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.recycler_view, null);
        // Binding must follow inflation because the bound views are looked up in this view;
        // setAdapter then relies on recyclerView being set.
        ButterKnife.bind(this, view);
        setAdapter();
        return view;
    }

    public void setAdapter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new VideoAdapter(true);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The offset is the number of albums already shown, so each page continues where
                // the list ends.
                getData(adapter.getItemCount());
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // The host activity must be a PlayerBaseActivity, or this cast throws on the first
                // scroll. A dy of 0 counts as upward and shows the button.
                if (dy > 0) ((PlayerBaseActivity) getActivity()).animateCloseFab();
                else ((PlayerBaseActivity) getActivity()).animateOpenFab();
            }
        });
        // The bar stays visible until setProgressBar runs after the first page or after a parse
        // failure.
        pb.setVisibility(View.VISIBLE);
        getData(0);
    }

    public void getData(final int count) {
        String ownerId = VideoData.getOwnerId();

        // A null or empty owner id from VideoData falls back to the saved "ownerId" value, which
        // itself defaults to empty.
        if (ownerId == null || ownerId.isEmpty())
            ownerId = SharedHelper.getString("ownerId", "");
        VKRequest request = new VKRequest("video.getAlbums", VKParameters.from("extended", "1", "count", "20", "offset", count, "owner_id", ownerId));
        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                try {
                    JSONArray jArray = response.json.getJSONObject("response").getJSONArray("items");
                    ArrayList<AttachmentModel> arrayList = new ArrayList<>();

                    for (int i = 0; i < jArray.length(); i++) {
                        arrayList.add(new AttachmentModel());
                        arrayList.get(i).setAlbumId(jArray.getJSONObject(i).getString("id"));
                        arrayList.get(i).setOwnerId(jArray.getJSONObject(i).getString("owner_id"));
                        arrayList.get(i).setNameText(jArray.getJSONObject(i).getString("title"));

                        // The cover picks the first present of photo_640, photo_320 and photo_160.
                        // With none present the url is left unset.
                        if (!jArray.getJSONObject(i).isNull("photo_640"))
                            arrayList.get(i).setUrl(jArray.getJSONObject(i).getString("photo_640"));
                        else if (!jArray.getJSONObject(i).isNull("photo_320"))
                            arrayList.get(i).setUrl(jArray.getJSONObject(i).getString("photo_320"));
                        else if (!jArray.getJSONObject(i).isNull("photo_160"))
                            arrayList.get(i).setUrl(jArray.getJSONObject(i).getString("photo_160"));

                        arrayList.get(i).setDate(jArray.getJSONObject(i).getLong("updated_time"));
                        arrayList.get(i).setCount(jArray.getJSONObject(i).getString("count"));
                    }
                    addData(arrayList);
                } catch (JSONException e) {
                    Timber.e(e);
                    // On a parse failure the bar is still hidden, and with no albums loaded the
                    // empty text appears.
                    setProgressBar(adapter.getItemCount());
                }
            }

            @Override
            public void onError(VKError error) {
                // Nothing is done once the fragment is detached, so no retry is scheduled for a
                // dead screen.
                if (!isAdded()) return;
                // An error whose text contains "code: 6" re-requests the same offset after one
                // second. super.onError runs in either case.
                if (error.toString().contains("code: 6"))
                    new Handler().postDelayed(() -> getData(count), 1000);
                super.onError(error);
            }
        });
        // The request is handed to BaseFragment's registerSubscription.
        registerSubscription(request);
    }

    private void setProgressBar(int position) {
        pb.setVisibility(View.GONE);
        // position is the adapter's item count. At 0 the empty-state text is shown; any other
        // count only hides the bar.
        if (position == 0) noOrdersText.setVisibility(View.VISIBLE);
    }

    public void addData(ArrayList<AttachmentModel> arrayList) {
        adapter.addData(arrayList);
        setProgressBar(adapter.getItemCount());
    }
}
