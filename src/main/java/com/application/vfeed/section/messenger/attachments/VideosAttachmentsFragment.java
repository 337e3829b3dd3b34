/*
 * Shows a chat's video attachments as a scrolling list and loads them page by page through
 * AttachmentsDialogPresenter. The fragment's view is a bare RecyclerView. The callback for the
 * first page installs its layout manager, its adapter and an endless-scroll listener, and each
 * later page is appended to that same adapter. The shared field nextFrom carries the paging cursor
 * from one callback to the next, and loading stops once a callback hands back null. The presenter
 * is attached when the view is built and detached in onDestroy.
 */
package com.application.vfeed.section.messenger.attachments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.vfeed.R;
import com.application.vfeed.post.util.DurationChange;
import com.application.vfeed.section.messenger.messenger.model.AttachmentModel;
import com.application.vfeed.utils.ClickVideo;
import com.application.vfeed.utils.EndOfWords;
import com.application.vfeed.utils.EndlessRecyclerViewScrollListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class VideosAttachmentsFragment extends Fragment {

    private RecyclerView recyclerView;
    /**
     * Paging cursor from the latest response. Every callback overwrites it, and a null value stops
     * further loading.
     */
    String nextFrom = "";
    AttachmentsDialogPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The RecyclerView is the whole layout. It gets no layout manager or adapter until the
        // first page arrives in initUI.
        recyclerView = new RecyclerView(getActivity());
        initUI();
        return recyclerView;
    }

    private void initUI() {
        presenter = new AttachmentsDialogPresenter();
        presenter.attach(VideosAttachmentsFragment.this);
        // The first request passes an empty start value. All list setup happens inside this
        // callback, so the list stays empty and cannot scroll until the first page returns.
        presenter.getData(AttachmentsDialogViewPagerAdapter.getChatId(), "video", "", (list, nextFrom) -> {
            VideosAttachmentsFragment.this.nextFrom = nextFrom;
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(mLayoutManager);
            AttachVideoAdapter adapter = new AttachVideoAdapter(list);
            recyclerView.setAdapter(adapter);
            // The scroll listener is added only after the first page has arrived, and it captures
            // the adapter created just above.
            recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(mLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount) {
                    // A null cursor means there are no more pages. A non-null cursor triggers
                    // another request that starts from it.
                    if (VideosAttachmentsFragment.this.nextFrom != null) {

                        presenter.getData(AttachmentsDialogViewPagerAdapter.getChatId(), "video", VideosAttachmentsFragment.this.nextFrom, (list1, nextFrom1) -> {
                            // New items are appended before the cursor advances, and
                            // notifyDataSetChanged redraws the whole list.
                            adapter.addData(list1);
                            VideosAttachmentsFragment.this.nextFrom = nextFrom1;
                        });

                    }
                }
            });
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter stays null if onCreateView never ran, hence the check.
        if (presenter != null)
            presenter.detach();
    }

    /**
     * Adapter over one list of AttachmentModel that only grows; the shown code never removes rows.
     */
    public class AttachVideoAdapter extends RecyclerView.Adapter<AttachVideoAdapter.ViewHolder> {
        private ArrayList<AttachmentModel> models;
        private ArrayList<Boolean> checked;

        /**
         * Keeps the passed list itself, so addData also grows the list the caller handed in. The
         * checked list gets one false entry for each initial item.
         */
        public AttachVideoAdapter(ArrayList<AttachmentModel> models) {
            this.models = models;
            checked = new ArrayList<>();
            for (int i = 0; i < models.size(); i++) {
                checked.add(false);
            }
        }

        public void addData(ArrayList<AttachmentModel> modelsList) {
            models.addAll(modelsList);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public AttachVideoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v;
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.add_attachment_video_item, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public int getItemCount() {
            return models.size();
        }

        @Override
        public void onBindViewHolder(@NonNull AttachVideoAdapter.ViewHolder holder, int position) {
            Context context = holder.imageView.getContext();
            // Every bind sets the main layout visible and hides the separator line, so a recycled
            // row does not carry over another state.
            holder.mainLayout.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.GONE);
            holder.nameTv.setText(models.get(position).getTitle());
            holder.viewCountTv.setText(new EndOfWords( "просмотр", "просмотра", "просмотров", "просмотров").setEndOfWords(String.valueOf(models.get(position).getViews())));
            Picasso.get().load(models.get(position).getPhotoUrl())

                    .into(holder.imageView);
            holder.duration.setText(new DurationChange().get(models.get(position).getDuration()));

            // Tapping a row opens the video through ClickVideo, using that item's owner id, video
            // id and access key.
            holder.laoyutMain.setOnClickListener(v -> {
                new ClickVideo().goToActivity(
                        models.get(position).getOwnerId(),
                        models.get(position).getId(),
                        models.get(position).getAccesKey()
                );
            });
        }

        /**
         * Holds the row's views, looked up once by id. The duration text goes into the view with
         * id ext.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            private LinearLayout laoyutMain;

            private ImageView imageView;
            private TextView nameTv, viewCountTv, duration;
            private RelativeLayout mainLayout;
            private View line;


            public ViewHolder(View itemView) {
                super(itemView);

                imageView = itemView.findViewById(R.id.image);
                nameTv = itemView.findViewById(R.id.name_tv);
                viewCountTv = itemView.findViewById(R.id.view_count_tv);
                laoyutMain = itemView.findViewById(R.id.layout_main);
                duration = itemView.findViewById(R.id.ext);
                mainLayout = itemView.findViewById(R.id.main_layout);
                line = itemView.findViewById(R.id.line);
            }
        }
    }


}
