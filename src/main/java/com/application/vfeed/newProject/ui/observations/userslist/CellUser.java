/*
 * Draws a User row with photo, full name and a remove icon, and routes taps to a UserListener: a
 * tap on the main layout reports a click, a tap on the icon reports removal. Both click handlers
 * are set again on every bind, so they act on the item currently bound.
 */
package com.application.vfeed.newProject.ui.observations.userslist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.application.vfeed.R;
import com.application.vfeed.model.User;
import com.application.vfeed.newProject.ui.BaseCell;
import com.squareup.picasso.Picasso;

import io.erva.celladapter.Layout;
import io.erva.celladapter.x.Cell;

@Layout(R.layout.share_item_friends)
public class CellUser extends BaseCell<User, CellUser.UserListener> {


    @BindView(R.id.image)
    ImageView userImage;

    @BindView(R.id.text_comment)
    TextView userName;

    @BindView(R.id.user_remove)
    View ic_user_remove;

    @BindView(R.id.layout)
    View mainLayout;

    public CellUser(View itemView) {
        super(itemView);
    }

    @Override
    public void bindView() {

        Picasso.get().load(getItem().getPhoto100()).into(userImage);
        userName.setText(getItem().getFirstName() + " " + getItem().getLastName());

        mainLayout.setOnClickListener(v -> getListener().onCellClicked(getItem()));

        ic_user_remove.setOnClickListener(v -> getListener().onUserRemoved(getItem()));
    }

    /**
     * Adds removal to the base click callback, so a listener given to this cell must handle both.
     */
    interface UserListener extends Cell.Listener<User>{

        @Override
        void onCellClicked(User item);

        void onUserRemoved(User item);
    }

}
