/*
 * Shows a list of places under a header row that holds a map image, and reports which place was
 * tapped. Position 0 is always the header, so every item position is shifted by one when reading
 * locationModels, both in binding and in ViewHolder.onClick. setData sorts the places by their
 * sort distance, and a search flag decides whether the first one is highlighted. setUrl controls
 * the map image, which is fetched only once until the URL is reset to null.
 */
package com.application.vfeed.post.location;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.application.vfeed.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount returns 1 and the header can show before any data arrives.
     */
    private ArrayList<LocationModel> locationModels = new ArrayList<>();
    /**
     * Distinct view-type ids; only the fact that they differ matters to onCreateViewHolder and
     * onBindViewHolder.
     */
    private final int TYPE_HEADER = 1882;
    private final int TYPE_ITEM = 1883;
    private String url;
    /**
     * Set after the first map load and cleared only when setUrl receives null. Until then, rebinds
     * and new non-null URLs do not trigger another fetch.
     */
    private boolean imageShowed;
    private boolean search;
    private Click click;


    /**
     * Sorts the caller's list in place, ascending by getSortDistanse, so the smallest value lands
     * at index 0 and the caller's own list is reordered too.
     */
    public void setData(ArrayList<LocationModel> data, boolean search){
        this.search = search;
        this.locationModels = data;
        Collections.sort(locationModels, (locationModel, t1) -> Integer.compare(locationModel.getSortDistanse(), t1.getSortDistanse()));
        notifyDataSetChanged();
    }

    public void setUrl(String url){
        if (url == null)
            imageShowed = false;
        this.url = url;
        notifyDataSetChanged();
    }

    public void setClick(Click click) {
        this.click = click;
    }

    @NonNull
    @Override
    public LocationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.location_header_map_item, parent, false);
            return new LocationAdapter.ViewHolder(view);
        } else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.location_add_item, parent, false);
            return new LocationAdapter.ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull LocationAdapter.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            if (url != null) {
                holder.mapImage.setVisibility(View.VISIBLE);
                if (!imageShowed) {
                    Picasso.get()
                            .load(url)
                            .into(holder.mapImage);
                    imageShowed = true;
                }
            } else {
                holder.mapImage.setVisibility(View.GONE);
            }
        } else {
            // the header occupies position 0
            int pos = position - 1;
            // Outside search mode the first place after sorting gets the accent colour. All other
            // rows, and every row during a search, get the line colour. Both branches set the
            // filter because holders are recycled.
            if (pos == 0 && !search){
                holder.locationCircle.setColorFilter(ContextCompat.getColor(holder.locationCircle.getContext(),R.color.colorAccent));
            }else {
                holder.locationCircle.setColorFilter(ContextCompat.getColor(holder.locationCircle.getContext(),R.color.elevation_line));
            }
            holder.title.setText(locationModels.get(pos).getTitles());
            holder.distance.setText(locationModels.get(pos).getDistances());
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still shows the map header.
        return locationModels.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView title, distance;
        private ImageView mapImage, locationCircle;

        public ViewHolder(View itemView) {
            super(itemView);

            // Every row, header included, gets this listener; onClick below ignores the header
            // position.
            itemView.setOnClickListener(this);

            title = itemView.findViewById(R.id.title);
            distance = itemView.findViewById(R.id.distance);
            locationCircle = itemView.findViewById(R.id.circle_location_image);
            mapImage = itemView.findViewById(R.id.image);
        }

        @Override
        public void onClick(View v) {
            // Adapter positions are one ahead of list indices, so a tap at position 3 reports
            // locationModels.get(2).
            if (click != null && getAdapterPosition() != 0) {
                click.onClick(locationModels.get(getAdapterPosition() - 1));
            }
        }
    }

    public interface Click {
        void onClick(LocationModel locationModel);
    }
}
