/*
 * ButterKnife view binding: the constructor looks up recycler and noOrdersText in the given root
 * view and assigns them to gridView and noOrdersText. It fails if a view is missing or is of
 * another type. unbind clears both fields.
 */
package com.application.vfeed.section.favorites;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.vfeed.R;

public class FavePhotosFragment_ViewBinding implements Unbinder {
  private FavePhotosFragment target;

  @UiThread
  public FavePhotosFragment_ViewBinding(FavePhotosFragment target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'gridView'", RecyclerView.class);
    target.noOrdersText = Utils.findRequiredViewAsType(source, R.id.noOrdersText, "field 'noOrdersText'", TextView.class);
  }

  @Override
  public void unbind() {
    FavePhotosFragment target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.noOrdersText = null;
  }
}
