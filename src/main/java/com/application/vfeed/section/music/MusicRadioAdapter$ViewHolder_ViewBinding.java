/*
 * Fills the MusicRadioAdapter.ViewHolder view fields from a row view by id and clears them again
 * on unbind. Every lookup is optional, so a view missing from the inflated layout leaves its field
 * null instead of failing. This lets one holder class serve the flow header, the genres-list
 * header and the radio row, each of whose layouts contains only some of these views. unbind may
 * run only once: it drops its target reference first, so a repeated call finds it null and throws
 * IllegalStateException.
 */
package com.application.vfeed.section.music;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.vfeed.R;

public class MusicRadioAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MusicRadioAdapter.ViewHolder target;

  public MusicRadioAdapter$ViewHolder_ViewBinding(MusicRadioAdapter.ViewHolder target, View source) {
    this.target = target;

    target.radioImage = Utils.findOptionalViewAsType(source, R.id.radio_image, "field 'radioImage'", ImageView.class);
    target.radioTitle = Utils.findOptionalViewAsType(source, R.id.radio_title, "field 'radioTitle'", TextView.class);
    target.genreName = Utils.findOptionalViewAsType(source, R.id.genres_button, "field 'genreName'", TextView.class);
    target.mucicArrowSection = Utils.findOptionalViewAsType(source, R.id.mucic_arrow_section, "field 'mucicArrowSection'", ImageView.class);
    target.flowButton = Utils.findOptionalViewAsType(source, R.id.flow_button, "field 'flowButton'", Button.class);
    target.flowImageView = Utils.findOptionalViewAsType(source, R.id.flow_image_view, "field 'flowImageView'", ImageView.class);
    target.deezerFlowLogo = Utils.findOptionalViewAsType(source, R.id.dz_logo_cmyk, "field 'deezerFlowLogo'", ImageView.class);
    target.flowBackground = Utils.findOptionalViewAsType(source, R.id.flow_bg, "field 'flowBackground'", ImageView.class);
    target.flowTextInfo = Utils.findOptionalViewAsType(source, R.id.flow_text_info, "field 'flowTextInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    MusicRadioAdapter.ViewHolder target = this.target;
    // A repeated call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioImage = null;
    target.radioTitle = null;
    target.genreName = null;
    target.mucicArrowSection = null;
    target.flowButton = null;
    target.flowImageView = null;
    target.deezerFlowLogo = null;
    target.flowBackground = null;
    target.flowTextInfo = null;
  }
}
