/*
 * Renders one poll voter as a row in a cell-adapter list. It loads the photo from getPhoto100 with
 * Picasso, shows at most one presence badge, prints the first and last name, and passes a tap on
 * the row to the listener registered with the adapter. Views are bound once in the constructor,
 * but bindView runs for every item the cell receives. For that reason bindView resets each view it
 * touches before deciding its state.
 */
package com.application.vfeed.section.newsFeed.poll;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.section.newsFeed.poll.model.Item;
import com.application.vfeed.utils.DisplayMetrics;
import com.squareup.picasso.Picasso;

import io.erva.celladapter.Layout;
import io.erva.celladapter.v7.Cell;

@Layout(R.layout.fragment_friends_item)
public class PollVoteCell extends Cell<Item, Cell.Listener<Item>> {

    @BindView(R.id.main_layout)
    RelativeLayout mainLayout;
    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.name_center)
    TextView nameCenter;
    @BindView(R.id.online_layout)
    RelativeLayout onlineLayout;
    @BindView(R.id.online_mobile_layout)
    RelativeLayout onlineMobileLayout;
    @BindView(R.id.line)
    View line;

    public PollVoteCell(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The divider colour does not depend on the item, so night mode is applied once per cell
        // here rather than on every bind.
        if (DisplayMetrics.isNightMode()) {
            line.setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_poll_unchecked));
        }
    }

    @Override
    protected void bindView() {
        mainLayout.getContext();
        Picasso.get().load(getItem().getPhoto100()).into(imageView);

        // Resetting to GONE first keeps a recycled row from showing the previous item's badge. A
        // null or non-1 online value leaves the badge hidden.
        onlineLayout.setVisibility(View.GONE);
        if (getItem().getOnline() != null && getItem().getOnline() == 1) {
            onlineLayout.setVisibility(View.VISIBLE);
        }

        onlineMobileLayout.setVisibility(View.GONE);
        if (getItem().getOnlineMobile() != null && getItem().getOnlineMobile() == 1) {
            // The mobile badge wins when both flags are 1. For example, online=1 and
            // onlineMobile=1 hides the badge that was just made visible and shows only the mobile
            // one.
            onlineLayout.setVisibility(View.GONE);
            onlineMobileLayout.setVisibility(View.VISIBLE);
        }

        // The listener is set again on each bind so a tap always reports the item currently shown,
        // not one bound earlier to this recycled row.
        mainLayout.setOnClickListener(v -> getListener().onCellClicked(getItem()));

        line.setVisibility(View.GONE);
        nameCenter.setVisibility(View.VISIBLE);
        nameCenter.setText(getItem().getFirstName() + " " + getItem().getLastName());

    }
}
