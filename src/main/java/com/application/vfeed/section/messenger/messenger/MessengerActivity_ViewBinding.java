/*
 * Binds the messenger screen's views into MessengerActivity fields using ButterKnife and clears
 * them again on unbind. The two-argument constructor first lets the PlayerBaseActivity binding
 * fill its own fields, then looks up each view here by id in the given root. The one-argument form
 * uses the window's decor view as that root, so the content view must already be set. Unbinding
 * must happen exactly once: it nulls this class's fields, then the base-class ones, and a second
 * call throws.
 */
package com.application.vfeed.section.messenger.messenger;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.application.vfeed.R;
import com.application.vfeed.activity.PlayerBaseActivity_ViewBinding;

public class MessengerActivity_ViewBinding extends PlayerBaseActivity_ViewBinding {
    /**
     * The bound activity, kept until unbind; null marks the bindings as already cleared.
     */
    private MessengerActivity target;

    public MessengerActivity_ViewBinding(MessengerActivity messengerActivity) {
        this(messengerActivity, messengerActivity.getWindow().getDecorView());
    }

    public MessengerActivity_ViewBinding(MessengerActivity messengerActivity, View view) {
        // Base-class views are bound before this class's own, mirroring unbind, which clears them
        // in reverse order.
        super(messengerActivity, view);
        this.target = messengerActivity;
        // findRequiredView throws an IllegalStateException naming the field when the id is
        // missing, so every id below must exist in the inflated layout.
        messengerActivity.downButtonLayout = Utils.findRequiredView(view, R.id.down_button_layout, "field 'downButtonLayout'");
        messengerActivity.pinMessageLayout = Utils.findRequiredView(view, R.id.pin_message_layout, "field 'pinMessageLayout'");
        messengerActivity.pinMessageRemove = Utils.findRequiredView(view, R.id.pin_message_remove, "field 'pinMessageRemove'");
        // The AsType variant also casts the view and fails with an exception when the view is not
        // a TextView; the ImageView and RecyclerView lookups below follow the same rule.
        messengerActivity.pinMessageBody = Utils.findRequiredViewAsType(view, R.id.pin_message_body, "field 'pinMessageBody'", TextView.class);
        messengerActivity.readMessageLayout = Utils.findRequiredView(view, R.id.read_message_layout, "field 'readMessageLayout'");
        messengerActivity.readMessageIcon = Utils.findRequiredViewAsType(view, R.id.read_message_icon, "field 'readMessageIcon'", ImageView.class);
        messengerActivity.editMessageLayout = Utils.findRequiredView(view, R.id.edit_message_layout, "field 'editMessageLayout'");
        messengerActivity.editMessageClose = Utils.findRequiredView(view, R.id.edit_message_close, "field 'editMessageClose'");
        messengerActivity.editMessageBody = Utils.findRequiredViewAsType(view, R.id.edit_message_body, "field 'editMessageBody'", TextView.class);
        messengerActivity.unread_counter = Utils.findRequiredViewAsType(view, R.id.unread_counter, "field 'unread_counter'", TextView.class);
        messengerActivity.separator = Utils.findRequiredView(view, R.id.separator, "field 'separator'");
        messengerActivity.button_messenger_down_scroll = Utils.findRequiredView(view, R.id.button_messenger_down_scroll, "field 'button_messenger_down_scroll'");
        messengerActivity.ic_messages_scroll_down_arrow = Utils.findRequiredViewAsType(view, R.id.ic_messages_scroll_down_arrow, "field 'ic_messages_scroll_down_arrow'", ImageView.class);
        messengerActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        // The field name and the layout id differ here: noDataTextView is bound to
        // R.id.noOrdersText.
        messengerActivity.noDataTextView = Utils.findRequiredViewAsType(view, R.id.noOrdersText, "field 'noDataTextView'", TextView.class);
        messengerActivity.bubble = Utils.findRequiredViewAsType(view, R.id.bubble, "field 'bubble'", TextView.class);
    }

    public void unbind() {
        MessengerActivity messengerActivity = this.target;
        if (messengerActivity != null) {
            // target is cleared before the fields, so a repeated call finds null and reaches the
            // exception below.
            this.target = null;
            messengerActivity.downButtonLayout = null;
            messengerActivity.pinMessageLayout = null;
            messengerActivity.pinMessageRemove = null;
            messengerActivity.pinMessageBody = null;
            messengerActivity.readMessageLayout = null;
            messengerActivity.readMessageIcon = null;
            messengerActivity.editMessageLayout = null;
            messengerActivity.editMessageClose = null;
            messengerActivity.editMessageBody = null;
            messengerActivity.unread_counter = null;
            messengerActivity.separator = null;
            messengerActivity.button_messenger_down_scroll = null;
            messengerActivity.ic_messages_scroll_down_arrow = null;
            messengerActivity.recyclerView = null;
            messengerActivity.noDataTextView = null;
            messengerActivity.bubble = null;
            // Superclass fields are released only after this class's own fields are nulled.
            super.unbind();
            return;
        }
        // Reached only when unbind runs a second time.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
