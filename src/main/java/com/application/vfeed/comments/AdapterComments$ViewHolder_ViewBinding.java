/*
 * Binds each view field of an AdapterComments.ViewHolder to the view with the matching id inside
 * the given row view, and clears those references again on unbind. The constructor fills the
 * fields once per holder; unbind may then run a single time, after which the binding no longer
 * points to any holder. Each lookup tolerates a missing id by leaving the field null instead of
 * failing, so one holder class can serve several row layouts.
 */
package com.application.vfeed.comments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.application.vfeed.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class AdapterComments$ViewHolder_ViewBinding implements Unbinder {

  /**
   * The holder whose fields were filled in. unbind sets it to null, and a second unbind detects
   * that.
   */
  private AdapterComments.ViewHolder target;

  public AdapterComments$ViewHolder_ViewBinding(AdapterComments.ViewHolder target, View source) {
    this.target = target;

    // findOptionalViewAsType casts the found view to the given class and returns null when the id
    // is absent. The quoted field name appears only in the error raised when the view has the
    // wrong type.
    target.imageAuthor = Utils.findOptionalViewAsType(source, R.id.imageViewPostAuthor, "field 'imageAuthor'", ImageView.class);
    target.textComment = Utils.findOptionalViewAsType(source, R.id.text_comment, "field 'textComment'", TextView.class);
    target.nameAuthor = Utils.findOptionalViewAsType(source, R.id.name_author, "field 'nameAuthor'", TextView.class);
    target.dateTV = Utils.findOptionalViewAsType(source, R.id.date, "field 'dateTV'", TextView.class);
    target.countLike = Utils.findOptionalViewAsType(source, R.id.count_like_comment, "field 'countLike'", TextView.class);
    target.commentLike = Utils.findOptionalViewAsType(source, R.id.comment_like, "field 'commentLike'", ImageView.class);
    target.photo = Utils.findOptionalViewAsType(source, R.id.photo604, "field 'photo'", ImageView.class);
    target.photo2 = Utils.findOptionalViewAsType(source, R.id.photo604_2, "field 'photo2'", ImageView.class);
    target.sticker = Utils.findOptionalViewAsType(source, R.id.sticker, "field 'sticker'", ImageView.class);
    target.video = Utils.findOptionalViewAsType(source, R.id.video, "field 'video'", ImageView.class);
    target.videoExt = Utils.findOptionalViewAsType(source, R.id.video_ext, "field 'videoExt'", TextView.class);
    target.videolayout = Utils.findOptionalViewAsType(source, R.id.video_layout, "field 'videolayout'", RelativeLayout.class);
    target.doc = Utils.findOptionalViewAsType(source, R.id.doc, "field 'doc'", SimpleDraweeView.class);
    target.gifSmall = Utils.findOptionalViewAsType(source, R.id.gif_small, "field 'gifSmall'", ImageView.class);
    target.docUiLayout = Utils.findOptionalViewAsType(source, R.id.doc_ui_layout, "field 'docUiLayout'", LinearLayout.class);
    target.docUIName = Utils.findOptionalViewAsType(source, R.id.doc_name, "field 'docUIName'", TextView.class);
    target.docUIDescription = Utils.findOptionalViewAsType(source, R.id.doc_description, "field 'docUIDescription'", TextView.class);
    target.layoutGifSmall = Utils.findOptionalViewAsType(source, R.id.layout_gif_small, "field 'layoutGifSmall'", RelativeLayout.class);
    target.extText = Utils.findOptionalViewAsType(source, R.id.ext_doc, "field 'extText'", TextView.class);
    target.imageCircleDoc = Utils.findOptionalViewAsType(source, R.id.image_circle_doc, "field 'imageCircleDoc'", ImageView.class);
    // These six fields are declared as plain View in the holder, so they use findViewById with no
    // cast or type check. They too stay null when the id is missing from the layout.
    target.reply_button = source.findViewById(R.id.reply_button);
    target.viewLongClick = source.findViewById(R.id.long_click_view);
    target.progressBarGif = source.findViewById(R.id.pb_gif);
    target.show_all_answers_view = source.findViewById(R.id.show_all_answers_view);
    target.margin_left_view = source.findViewById(R.id.margin_left_view);
    target.main_layout = source.findViewById(R.id.main_layout);
    target.progressBarComments = Utils.findOptionalViewAsType(source, R.id.progress_bar, "field 'progressBarComments'", ProgressBar.class);
    // The adapter uses this RecyclerView in the header row to show the post card through a nested
    // adapter.
    target.cardview = Utils.findOptionalViewAsType(source, R.id.recyclerVievNewsFeed, "field 'cardview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared. The clears below still reach
    // the holder, while the cleared field marks the binding as spent, so a repeat call throws
    // IllegalStateException.
    AdapterComments.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field mirrors the constructor one field at a time. It drops the holder's
    // references to the row views even while the holder object itself stays alive.
    target.imageAuthor = null;
    target.textComment = null;
    target.nameAuthor = null;
    target.dateTV = null;
    target.countLike = null;
    target.commentLike = null;
    target.photo = null;
    target.photo2 = null;
    target.sticker = null;
    target.video = null;
    target.videoExt = null;
    target.videolayout = null;
    target.doc = null;
    target.gifSmall = null;
    target.docUiLayout = null;
    target.docUIName = null;
    target.docUIDescription = null;
    target.layoutGifSmall = null;
    target.extText = null;
    target.imageCircleDoc = null;
    target.reply_button = null;
    target.viewLongClick = null;
    target.progressBarGif = null;
    target.show_all_answers_view = null;
    target.margin_left_view = null;
    target.main_layout = null;
    target.progressBarComments = null;
    target.cardview = null;
  }
}
