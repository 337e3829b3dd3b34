/*
 * Looks up each bound view by id in the given root and assigns it to the matching field of the
 * target, then unbind sets those fields back to null. A missing id or a view of the wrong class
 * makes the constructor throw, with the quoted field description in the message.
 */
package com.application.vfeed.section.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.vfeed.R;

/**
 * Binds the track list and the not-signed-in screen of MusicUserTracksFragment. All views are
 * required.
 */
public class MusicUserTracksFragment_ViewBinding implements Unbinder {
  private MusicUserTracksFragment target;

  @UiThread
  public MusicUserTracksFragment_ViewBinding(MusicUserTracksFragment target, View source) {
    this.target = target;

    // Fields typed RecyclerView, TextView or ImageView use the casting lookup; the rest are plain
    // View.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.firstScreenView = Utils.findRequiredView(source, R.id.first_screen_my_music, "field 'firstScreenView'");
    target.deezerFaq = Utils.findRequiredView(source, R.id.deezer_faq, "field 'deezerFaq'");
    target.authButton = Utils.findRequiredView(source, R.id.start_button, "field 'authButton'");
    target.deezerTextInfo = Utils.findRequiredViewAsType(source, R.id.text, "field 'deezerTextInfo'", TextView.class);
    target.deezerLogoView = Utils.findRequiredViewAsType(source, R.id.d_logo, "field 'deezerLogoView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicUserTracksFragment target = this.target;
    // A second unbind throws, because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's hold on the old views after its view is gone.
    target.recyclerView = null;
    target.progressBar = null;
    target.firstScreenView = null;
    target.deezerFaq = null;
    target.authButton = null;
    target.deezerTextInfo = null;
    target.deezerLogoView = null;
  }
}
