/*
 * A fixed "add participant" row for the chat settings list. It reuses the friends list item
 * layout, hides the name, subtitle and online indicator, and shows a centred caption with an
 * add-user icon. bindView never reads the String item, so every such cell looks the same.
 */
package com.application.vfeed.section.messenger.chat_settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.newProject.ui.BaseCell;
import com.application.vfeed.utils.PxToDp;
import com.squareup.picasso.Picasso;

import io.erva.celladapter.Layout;
import io.erva.celladapter.x.Cell;

@Layout(R.layout.fragment_friends_item)
public class AddUserCell extends BaseCell<String, Cell.Listener<String>> {

    @BindView(R.id.name_center) TextView nameCenter;
    @BindView(R.id.name) TextView name;
    @BindView(R.id.message_up) TextView subtitle;
    @BindView(R.id.image) ImageView image;
    @BindView(R.id.online_mobile_layout)
    View online_mobile_layout;

    public AddUserCell(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override public void bindView() {
        // The icon is resized to 24dp converted to pixels. The layout params are changed in place
        // before Picasso loads the drawable into the view.
        int width = new PxToDp().dpToPx(image.getContext(), 24);
        image.getLayoutParams().width = width;
        image.getLayoutParams().height = width;
        Picasso.get().load(R.drawable.ic_messages_add_user).into(image);
        nameCenter.setText("Добавить участника");
        nameCenter.setVisibility(View.VISIBLE);
        subtitle.setVisibility(View.GONE);
        name.setVisibility(View.GONE);
        online_mobile_layout.setVisibility(View.GONE);
    }
}
