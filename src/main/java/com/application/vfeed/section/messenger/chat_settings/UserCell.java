/*
 * Binds one chat member row in a list. ButterKnife fills the view fields, then bindView shows the
 * member's photo, full name, description and online indicator, and routes the remove button and
 * the row click to the listener. A row whose item has no first name, no last name and no photo is
 * hidden entirely. Every visibility is set on both paths because row views are reused for
 * different items.
 */
package com.application.vfeed.section.messenger.chat_settings;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.model.User;
import com.application.vfeed.newProject.ui.BaseCell;
import com.application.vfeed.utils.PxToDp;
import com.squareup.picasso.Picasso;

import io.erva.celladapter.Layout;
import io.erva.celladapter.x.Cell;

@Layout(R.layout.fragment_friends_item)
public class UserCell extends BaseCell<User, UserCell.Listener<User>> {
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.online_layout)
    RelativeLayout onlineLayout;
    @BindView(R.id.online_mobile_layout)
    RelativeLayout onlineMobileLayout;
    @BindView(R.id.message_up)
    TextView subtitle;
    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.name_center)
    TextView nameCenter;

    @BindView(R.id.user_remove)
    ImageView userRemove;

    @BindView(R.id.main)
    View main;

    @BindView(R.id.main_layout)
    View main_layout;

    public UserCell(View view) {
        super(view);
        ButterKnife.bind(this,view);
    }

    @Override
    public void bindView() {

        Context context = image.getContext();
        PxToDp px2Dp = new PxToDp();
        // 24 dp in pixels; the avatar is sized to twice this, a 48 dp square, for example 96 px at
        // a density of 2.
        int size = px2Dp.dpToPx(context, 24);
        // an item without name and photo is a placeholder and is hidden
        if (getItem().getFirstName() == null && getItem().getLastName() == null && getItem().getPhoto100() == null) {
            main.setVisibility(View.GONE);
            main_layout.setVisibility(View.GONE);
        } else {
            main.setVisibility(View.VISIBLE);
            main_layout.setVisibility(View.VISIBLE);

            // Both indicators are hidden first so a reused row never keeps the previous member's
            // online state; at most one is shown again below.
            onlineLayout.setVisibility(View.GONE);
            onlineMobileLayout.setVisibility(View.GONE);


            image.getLayoutParams().width = size * 2;
            image.getLayoutParams().height = size * 2;

            Picasso.get().load(getItem().getPhoto100())
                    .into(image);

            name.setText(getItem().getFirstName() + " " + getItem().getLastName());

            subtitle.setVisibility(View.VISIBLE);
            name.setVisibility(View.VISIBLE);
            nameCenter.setVisibility(View.GONE);
            subtitle.setText(getItem().getDescription());

            // Only the exact string "1" counts as online; a non-null onlineMobile then picks the
            // mobile indicator over the plain one.
            if (getItem().getOnline() != null && getItem().getOnline().equals("1")) {
                if (getItem().getOnlineMobile() != null)
                    onlineMobileLayout.setVisibility(View.VISIBLE);
                else
                    onlineLayout.setVisibility(View.VISIBLE);

            }

            if(getItem().isCanDelete()){
                userRemove.setVisibility(View.VISIBLE);
                // The listener is set only when removal is allowed; when the button is hidden it
                // may keep an earlier listener, but it cannot be tapped while gone.
                userRemove.setOnClickListener(view -> getListener().onRemove(getItem()));
            } else
                userRemove.setVisibility(View.GONE);


            // Set again on each bind so the click reports the item shown now, not the one from an
            // earlier use of this view.
            main.setOnClickListener(v -> getListener().onCellClicked(getItem()));
        }
    }

    /**
     * The type parameter is named User and hides the model class inside this interface; onRemove
     * adds a remove event to the base listener's cell click.
     */
    public interface Listener<User> extends Cell.Listener<User> {
        void onRemove(User item);
    }
}
