/*
 * Draws one Profile row of the history list, with Picasso loading the profile's photo_100 address
 * into the image view and the name label showing first and last name.
 */
package com.application.vfeed.newProject.ui.observations.userhistory.historylist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.application.repo.model.uimodel.Profile;
import com.application.vfeed.R;
import com.application.vfeed.newProject.ui.BaseCell;
import com.squareup.picasso.Picasso;

import io.erva.celladapter.Layout;
import io.erva.celladapter.x.Cell;

@Layout(R.layout.share_item_friends)
public class CellUser extends BaseCell<Profile, Cell.Listener<Profile>> {

    @BindView(R.id.image)
    ImageView userImage;

    @BindView(R.id.text_comment)
    TextView userName;

    public CellUser(View itemView) {
        super(itemView);
    }

    @Override
    public void bindView() {

        Picasso.get().load(getItem().getPhoto100()).into(userImage);
        // First name A and last name B give "A B"; a null part is printed as the text null.
        userName.setText(getItem().getFirstName() + " " + getItem().getLastName());
    }
}
