/*
 * Connects PollVoteCell's view fields to the views of an inflated row, and later clears them. The
 * constructor looks up each id under source and assigns the result directly into the cell's
 * package-visible fields. A missing view, or one of the wrong class for a typed lookup, makes
 * binding fail. unbind sets those same fields to null, so the cell stops holding the views.
 */
package com.application.vfeed.section.newsFeed.poll;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.vfeed.R;

public class PollVoteCell_ViewBinding implements Unbinder {
    private PollVoteCell target;

    public PollVoteCell_ViewBinding(PollVoteCell target, View source) {
        this.target = target;

        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", RelativeLayout.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
        target.nameCenter = Utils.findRequiredViewAsType(source, R.id.name_center, "field 'nameCenter'", TextView.class);
        target.onlineLayout = Utils.findRequiredViewAsType(source, R.id.online_layout, "field 'onlineLayout'", RelativeLayout.class);
        target.onlineMobileLayout = Utils.findRequiredViewAsType(source, R.id.online_mobile_layout, "field 'onlineMobileLayout'", RelativeLayout.class);
        // line is declared as a plain View, so this lookup checks only that the view exists, not
        // its class.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    public void unbind() {
        PollVoteCell target = this.target;
        // Unbinding works only once. The target is cleared just below, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainLayout = null;
        target.imageView = null;
        target.nameCenter = null;
        target.onlineLayout = null;
        target.onlineMobileLayout = null;
        target.line = null;
    }
}
