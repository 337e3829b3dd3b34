/*
 * Adapts a list of radios to a RecyclerView in one of two modes, chosen by the setData overload
 * used. With radios only, delta is 2, and two header rows, a flow player card and a genres entry,
 * come before the radios. With radios and genres, delta is 0, and a null radio marks a genre
 * heading named by the genre at the same index. Row p shows radioList[p - delta]. Clicks go to the
 * RadioItemClickListener, and the flow card's image view is exposed through getFlowImageView.
 */
package com.application.vfeed.section.music;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.utils.DisplayMetrics;
import com.deezer.sdk.model.Genre;
import com.deezer.sdk.model.Radio;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MusicRadioAdapter extends RecyclerView.Adapter<MusicRadioAdapter.ViewHolder> {

    private final int ITEM_FLOW = 0;
    private final int ITEM_LIST = 1;
    private final int ITEM_RADIO = 2;

    private ArrayList<Radio> radioList = new ArrayList<>();
    private ArrayList<Genre> genres = new ArrayList<>();
    /**
     * Number of header rows before the radios, 2 or 0. It is added in getItemCount and subtracted
     * from positions: 5 radios with delta 2 give 7 rows, and row 4 shows radioList[2].
     */
    private int delta;

    private RadioItemClickListener radioItemClickListener;

    /**
     * Set only when row 0 is bound in header mode; until then getFlowImageView returns null.
     */
    private ImageView flowImageView;

    public void setOnRadioClickListener(RadioItemClickListener radioItemClickListener) {
        this.radioItemClickListener = radioItemClickListener;
    }

    public ImageView getFlowImageView() {
        return flowImageView;
    }

    public void setData(ArrayList<Radio> data) {
        radioList = data;
        genres = new ArrayList<>();
        // Pads genres with one null per radio, so that both lists share the same indices.
        for (int i = 0; i < data.size(); i++) {
            genres.add(null);
        }
        delta = 2;
        notifyDataSetChanged();
    }

    public void setData(ArrayList<Radio> data, ArrayList<Genre> genresData) {
        radioList = data;
        genres = genresData;
        delta = 0;
        notifyDataSetChanged();
    }

    public ArrayList<Radio> getRadios() {
        return radioList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        switch (viewType) {
            case ITEM_FLOW:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.music_header_flow_item, null);
                break;
            case ITEM_LIST:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.music_header_radio_list_item, null);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.music_radio_item, null);
                break;
        }

        return new MusicRadioAdapter.ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Checked first because delta 0 never reaches the header branch; a null radio there
        // becomes a genre-heading row.
        if (delta == 0 && radioList.get(position) == null) return ITEM_LIST;
        // In header mode, row 0 is the flow card and row 1 is the genres entry.
        if (position <= 1 && delta != 0) {
            if (position == 1) return ITEM_LIST;
            else return ITEM_FLOW;
        } else return ITEM_RADIO;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (position <= 1 && delta != 0) {

            // Only row 0 gets the flow setup. Row 1 binds nothing here apart from the night-mode
            // tint below.
            if (position == 0 && delta == 2) {
                flowImageView = holder.flowImageView;

                holder.flowButton.setOnClickListener(view -> {
                    if (radioItemClickListener != null) {
                        radioItemClickListener.onFlowPlay();
                    }
                });

                if (DisplayMetrics.isNightMode()) {
                    holder.deezerFlowLogo.setImageDrawable(holder.deezerFlowLogo.getContext().getResources().getDrawable(R.drawable.deezer_logo_night));
                    holder.flowBackground.setImageDrawable(holder.flowBackground.getContext().getResources().getDrawable(R.color.night_mode_toolbar_background));
                    holder.flowTextInfo.setTextColor(holder.flowTextInfo.getContext().getResources().getColor(R.color.vk_white));
                    holder.flowButton.setTextColor(holder.flowTextInfo.getContext().getResources().getColor(R.color.vk_white));
                    holder.flowButton.setBackground(holder.flowButton.getContext().getResources().getDrawable(R.drawable.button_flow_white));

                }
            }

        } else {
            int deltaPosition = position - delta;
            // A non-null radio gets its image and title. A null one is shown as a genre heading,
            // using the genre at the same index, with the arrow hidden.
            if (radioList.get(deltaPosition) != null) {
                Picasso.get().load(radioList.get(deltaPosition).getBigImageUrl()).into(holder.radioImage);
                holder.radioTitle.setText(radioList.get(deltaPosition).getTitle());
            } else {
                holder.genreName.setText(genres.get(deltaPosition).getName());
                holder.mucicArrowSection.setVisibility(View.GONE);
            }
        }

        // Runs for every ITEM_LIST row, which covers both the genres header and the genre
        // headings.
        if (DisplayMetrics.isNightMode() && getItemViewType(position) == ITEM_LIST) {
            holder.genreName.setTextColor(holder.genreName.getResources().getColor(R.color.vk_white));
            holder.mucicArrowSection.setColorFilter(holder.mucicArrowSection.getResources().getColor(R.color.vk_white));
        }

    }

    @Override
    public int getItemCount() {
        return radioList.size() + delta;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        @BindView(R.id.radio_image)
        @Nullable
        ImageView radioImage;
        @BindView(R.id.radio_title)
        @Nullable
        TextView radioTitle;
        @BindView(R.id.genres_button)
        @Nullable
        TextView genreName;
        @BindView(R.id.mucic_arrow_section)
        @Nullable
        ImageView mucicArrowSection;
        @BindView(R.id.flow_button)
        @Nullable
        Button flowButton;
        @BindView(R.id.flow_image_view)
        @Nullable
        ImageView flowImageView;
        @BindView(R.id.dz_logo_cmyk)
        @Nullable
        ImageView deezerFlowLogo;
        @BindView(R.id.flow_bg)
        @Nullable
        ImageView flowBackground;
        @BindView(R.id.flow_text_info)
        @Nullable
        TextView flowTextInfo;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View view) {
            if (radioItemClickListener == null) return;
            // In header mode a tap on row 0 does nothing, since the flow button has its own
            // listener, and a tap on row 1 opens the genre list. Any other row passes its radio,
            // the whole list and its index after subtracting delta.
            if (getAdapterPosition() <= 1 && delta != 0) {
                if (getAdapterPosition() == 1) radioItemClickListener.onGenresListClick();
            } else {
                radioItemClickListener.onCLick(radioList.get(getAdapterPosition() - delta), radioList, getAdapterPosition() - delta);
            }
        }
    }

    /**
     * Callbacks for a radio row tap, a tap on the genres entry and a tap on the flow play button.
     */
    public interface RadioItemClickListener {
        void onCLick(Radio radio, ArrayList<Radio> list, int startPosition);

        void onGenresListClick();

        void onFlowPlay();
    }

}
