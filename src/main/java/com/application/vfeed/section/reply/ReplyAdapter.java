/*
 * Binds a list of ReplyModel notification entries to rows of a RecyclerView and turns taps on
 * those rows into navigation to posts, photos, videos and user profiles. setItems swaps the list
 * in, and onBindViewHolder then handles collapsed group rows, builds one shared PostActivity
 * intent per row (postIntent), maps the model's type string to an int subType and, per subType,
 * fills the header, icon, comment views and click listeners. Text links come from setClickSpan,
 * whose spans read the intent's extras only when tapped, so putExtra calls made later on the
 * shared postIntent change what earlier links and listeners open. Plain row taps go through
 * itemClick, which dispatches on the type string on its own and expands a collapsed group when
 * tapped.
 */
package com.application.vfeed.section.reply;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.application.vfeed.R;
import com.application.vfeed.activity.PostActivity;
import com.application.vfeed.post.util.DateChange;
import com.application.vfeed.section.settings.SettingsShared;
import com.application.vfeed.utils.ClickPost;
import com.application.vfeed.utils.ClickUser;
import com.application.vfeed.utils.ClickVideo;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.EndOfWords;
import com.application.vfeed.utils.UserLink;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * Every row is inflated from the same layout in onCreateViewHolder, which ignores viewType; all
 * variation between notification kinds happens while binding, by showing, hiding and refilling the
 * same set of views.
 */
public class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before setItems is called. Every method indexes this
     * list by adapter position, including click listeners, which use the position captured when
     * the row was bound.
     */
    private ArrayList<ReplyModel> replyModels = new ArrayList<>();

    /**
     * Keeps the caller's list by reference instead of copying it, so groupNumber resets made by
     * itemClick write into that same list. notifyDataSetChanged rebinds every visible row. Passing
     * null would make getItemCount throw on its next call.
     */
    public void setItems(ArrayList<ReplyModel> replyModels) {
        this.replyModels = replyModels;
        notifyDataSetChanged();
    }

    private final int POST_TYPE = 0;
    private final int PHOTO_TYPE = 1;
    private final int PHOTO_COMMENT_TYPE = 2;
    private final int VIDEO_COMMENT_TYPE = 3;

    /**
     * Handles a tap on a whole row (from ViewHolder.onClick) or on its comment text or parent
     * text. A collapsed group row is expanded in place; any other row opens a target chosen by its
     * type string through ClickPost, ClickVideo, ClickUser or clickImage. The imageAttach view is
     * passed only so its Context can be reused for starting screens.
     */
    private void itemClick(int position, ImageView imageAttach) {

        String parentPostType;
        // A groupNumber above 1 marks a collapsed row, which onBindViewHolder draws as a "show
        // more" label instead of content. Tapping it does not navigate; it expands instead.
        if (replyModels.get(position).getGroupNumber() > 1) {
            // First index of the group to expand. Example: position 7 with groupNumber 3 gives
            // count 5, so entries 5, 6 and 7 are reset. The group number must not exceed position
            // + 1, or count becomes negative and get(i) throws.
            int count = position - replyModels.get(position).getGroupNumber() + 1;
            // The bound is inclusive, so the tapped entry itself is reset too; groupNumber 0 makes
            // onBindViewHolder take the full-content branch for each of these rows.
            for (int i = count; i <= position; i++) {
                replyModels.get(i).setGroupNumber(0);
            }
            // The whole list is rebound, not just the changed range, so the label and separator
            // rules for neighbouring rows are recomputed as well.
            notifyDataSetChanged();
        } else {
            // Switching on a String throws NullPointerException when getType() returns null, so
            // every model must carry a type. Types not listed here, such as copy_post,
            // reply_comment or mention_comments, go to the default branch.
            switch (replyModels.get(position).getType()) {
                case "like_photo":
                    // Photo likes open the liked photo from the parent fields; clickImage does
                    // nothing when getParentFromId() is null.
                    clickImage(imageAttach, replyModels.get(position).getCommentId(), replyModels.get(position).getPhoto(), replyModels.get(position).getParentText(),
                            replyModels.get(position).getParentFromId(), replyModels.get(position).getParentId(), replyModels.get(position).getAttachAlbumId(),
                            replyModels.get(position).getAccessKey());
                    break;
                case "like_video":
                    // Video likes open the video from the post owner and post id, without a
                    // comment to scroll to.
                    new ClickVideo().goToActivity(replyModels.get(position).getPostFromId(), replyModels.get(position).getPostId(), replyModels.get(position).getAccessKey());
                    break;
                // Follows and accepted friend requests open the profile of the user who caused the
                // event.
                case "follow":
                case "friend_accepted":
                    new ClickUser(imageAttach.getContext(), replyModels.get(position).getFromId());
                    break;
                // The attachment is opened first by parentPostType and, because there is no break
                // at the end of this case, control then runs into the mention case and a ClickPost
                // is created as well.
                case "wall_publish":
                    // With a null parentPostType no attachment is opened, and control goes
                    // straight on to the mention case below.
                    if (replyModels.get(position).getParentPostType() != null) {
                        switch (replyModels.get(position).getParentPostType()) {
                            case "photo":
                                // A photo attachment is opened only when the model has a photo
                                // URL; otherwise only the post is opened.
                                if (replyModels.get(position).getPhoto() != null) {
                                    clickImage(imageAttach, replyModels.get(position).getCommentId(), replyModels.get(position).getPhoto(), replyModels.get(position).getAttachText(),
                                            replyModels.get(position).getAttachOwnerId(), replyModels.get(position).getAttachId(), replyModels.get(position).getAttachAlbumId(),
                                            replyModels.get(position).getAccessKey());
                                }
                                break;
                            case "video":

                                // Video attachments use the attachment owner and id rather than
                                // the post fields.
                                new ClickVideo().goToActivity(replyModels.get(position).getAttachOwnerId(), replyModels.get(position).getAttachId(), replyModels.get(position).getAccessKey());
                                break;
                            default:

                                break;
                        }
                    }
                    // wall_publish also opens the post, like a mention
                case "mention":
                    // The owner for the post is picked by priority: toId, then parentFromId, then
                    // fromId. Example: toId null and parentFromId "5" gives "5"; with both null
                    // the sender's fromId is used.
                    String fromId = replyModels.get(position).getToId();
                    if (fromId == null) {
                        if (replyModels.get(position).getParentFromId() != null) {
                            fromId = replyModels.get(position).getParentFromId();
                        } else {
                            fromId = replyModels.get(position).getFromId();
                        }
                    }
                    // This shorter ClickPost form takes the commentId, the owner chosen above, the
                    // model's own id (not postId) and the type "post".
                    new ClickPost(replyModels.get(position).getCommentId(), imageAttach.getContext(), fromId,
                            replyModels.get(position).getId(), "post");
                    break;
                // Topic likes and topic replies have no row-tap target; their links are bound
                // separately in onBindViewHolder.
                case "like_comment_topic":
                case "reply_topic":
                    break;
                // These three types open the parent object through ClickPost with no comment id
                // and with getScrollToCommentId() as the second argument.
                case "like_comment":
                case "like_post":
                case "comment_post":
                    parentPostType = replyModels.get(position).getParentPostType();
                    // A missing parent type falls back to "post", so ClickPost always receives a
                    // non-null type here.
                    if (parentPostType == null) {
                        parentPostType = "post";
                    }
                    new ClickPost(null, replyModels.get(position).getScrollToCommentId(), imageAttach.getContext(), replyModels.get(position).getPostFromId(),
                            replyModels.get(position).getPostId(), parentPostType, replyModels.get(position).getAccessKey());
                    break;


                // Same arguments as the like_photo case: the parent photo opened through
                // clickImage.
                case "like_comment_photo":
                    clickImage(imageAttach, replyModels.get(position).getCommentId(), replyModels.get(position).getPhoto(), replyModels.get(position).getParentText(),
                            replyModels.get(position).getParentFromId(), replyModels.get(position).getParentId(), replyModels.get(position).getAttachAlbumId(),
                            replyModels.get(position).getAccessKey());
                    break;
                // Unlike like_photo, this uses getScrollToCommentId() as the comment id and the
                // post owner and post id as the photo's owner and id.
                case "comment_photo":
                    clickImage(imageAttach, replyModels.get(position).getScrollToCommentId(), replyModels.get(position).getPhoto(), replyModels.get(position).getParentText(),
                            replyModels.get(position).getPostFromId(), replyModels.get(position).getPostId(), replyModels.get(position).getAttachAlbumId(),
                            replyModels.get(position).getAccessKey());
                    break;
                case "reply_comment_photo":
                    // Debug log of the scroll target before opening the photo's comments.
                    Timber.d("reply_comment_photo getScrollToCommentId " + replyModels.get(position).getScrollToCommentId());
                    // Opens the photo through ClickPost with the "photo" type rather than through
                    // clickImage, so the scroll target is passed as ClickPost's second argument
                    // only.
                    new ClickPost(null, replyModels.get(position).getScrollToCommentId(), imageAttach.getContext(), replyModels.get(position).getPostFromId(),
                            replyModels.get(position).getPostId(), "photo", replyModels.get(position).getAccessKey());
                    break;


                case "comment_video":
                    // The four-argument goToActivity also passes the comment to scroll to.
                    new ClickVideo().goToActivity(replyModels.get(position).getPostFromId(), replyModels.get(position).getPostId(), replyModels.get(position).getAccessKey(), replyModels.get(position).getScrollToCommentId());
                    break;
                case "reply_comment_video":
                    // Same call as comment_video.
                    new ClickVideo().goToActivity(replyModels.get(position).getPostFromId(), replyModels.get(position).getPostId(), replyModels.get(position).getAccessKey(), replyModels.get(position).getScrollToCommentId());
                    break;

                case "like_comment_video":
                    // Three-argument form, with no scroll target.
                    new ClickVideo().goToActivity(replyModels.get(position).getPostFromId(), replyModels.get(position).getPostId(), replyModels.get(position).getAccessKey());
                    break;

                case "copy_photo":
                    // Same arguments as the like_photo case.
                    clickImage(imageAttach, replyModels.get(position).getCommentId(), replyModels.get(position).getPhoto(), replyModels.get(position).getParentText(),
                            replyModels.get(position).getParentFromId(), replyModels.get(position).getParentId(), replyModels.get(position).getAttachAlbumId(),
                            replyModels.get(position).getAccessKey());
                    break;
                case "copy_video":
                    // Same call as like_video.
                    new ClickVideo().goToActivity(replyModels.get(position).getPostFromId(), replyModels.get(position).getPostId(), replyModels.get(position).getAccessKey());
                    break;

                // Same attachment handling as wall_publish but ends with break, so no post is
                // opened after the attachment.
                case "wall":
                    if (replyModels.get(position).getParentPostType() != null) {
                        switch (replyModels.get(position).getParentPostType()) {
                            case "photo":
                                if (replyModels.get(position).getPhoto() != null) {
                                    clickImage(imageAttach, replyModels.get(position).getCommentId(), replyModels.get(position).getPhoto(), replyModels.get(position).getAttachText(),
                                            replyModels.get(position).getAttachOwnerId(), replyModels.get(position).getAttachId(), replyModels.get(position).getAttachAlbumId(),
                                            replyModels.get(position).getAccessKey());
                                }
                                break;
                            case "video":
                                new ClickVideo().goToActivity(replyModels.get(position).getAttachOwnerId(), replyModels.get(position).getAttachId(), replyModels.get(position).getAccessKey());
                                break;
                            default:

                                break;
                        }
                    }
                    break;
                // Fallback for every unlisted type, including null-free unknown strings. Unlike
                // the like_comment branch it passes getCommentId() as the first ClickPost
                // argument.
                default:
                    parentPostType = replyModels.get(position).getParentPostType();
                    if (parentPostType == null) {
                        parentPostType = "post";
                    }
                    new ClickPost(replyModels.get(position).getCommentId(), replyModels.get(position).getScrollToCommentId(), imageAttach.getContext(), replyModels.get(position).getPostFromId(),
                            replyModels.get(position).getPostId(), parentPostType, replyModels.get(position).getAccessKey());
                    break;
            }
        }
    }



    /**
     * Binds one row in a fixed order: reset recycled state, draw either the collapsed label or the
     * shared header (avatar, date, name, photo), build postIntent, map the type to subType, fill
     * the type-specific views and listeners, and finally turn the sender's name into a link.
     * Several branches return early when a setting hides that kind of event, which also skips the
     * final name link.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // All views of the holder share one Context, so the avatar view's Context is used for
        // drawables, intents and ClickUser.
        Context context = holder.imageFrom.getContext();
        String sex;

        // Listeners are set again on each bind because holders are recycled; the lambdas capture
        // this bind's position, and type branches below may replace them.
        holder.commentText.setOnClickListener(v -> {
            itemClick(position, holder.imageAttach);
        });
        holder.commentParent.setOnClickListener(v -> {
            itemClick(position, holder.imageAttach);
        });
        // Clears listeners left from a previous binding of this holder, so a recycled row cannot
        // open the target of the row it showed before.
        holder.nameFrom.setOnClickListener(null);
        holder.imageAttach.setOnClickListener(null);
        holder.commentType.setOnClickListener(null);
        holder.mentionComment.setOnClickListener(null);
        holder.wallText.setOnClickListener(null);
        // Default state for a non-collapsed row; the branches below hide these where needed.
        holder.grayLine.setVisibility(View.VISIBLE);
        holder.groupNumber.setVisibility(View.VISIBLE);
        // Collapsed group row: its content is hidden and only the "show more" label is drawn. The
        // rest of the method still runs for this row, filling views inside the hidden content
        // layout.
        if (replyModels.get(position).getGroupNumber() > 1) {
            holder.contentLayout.setVisibility(View.GONE);
            // The count shown is groupNumber - 1, so groupNumber 4 gives EndOfWords a count of 3
            // to word with the forms given here.
            String groupNumberText = new EndOfWords("событие", "события", "событий", "событий").setEndOfWords(replyModels.get(position).getGroupNumber() - 1);
            holder.groupNumber.setText("Показать еще " + groupNumberText);
            // Inside a run of consecutive collapsed rows only the last one keeps its separator and
            // label. Example: rows 3 and 4 both with groupNumber above 1 means row 3 hides both,
            // and row 4 shows them.
            if (replyModels.size() > position + 1 && replyModels.get(position + 1).getGroupNumber() > 1) {
                holder.grayLine.setVisibility(View.GONE);
                holder.groupNumber.setVisibility(View.GONE);
            }
        } else {
            // Full row: the sender's avatar, date and name are filled for every type before the
            // type-specific part.
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.groupNumber.setVisibility(View.GONE);
            // Picasso loads the avatar asynchronously into the recycled ImageView.
            Picasso.get().load(replyModels.get(position).getFromPhoto()).into(holder.imageFrom);
            // The avatar always opens the sender's profile, independent of the notification type.
            holder.imageFrom.setOnClickListener(v -> {
                new ClickUser(context, replyModels.get(position).getFromId());
            });
            holder.date.setText(new DateChange().get(replyModels.get(position).getDate()));
            // The name set here is read back below through nameFrom.getText() to build each header
            // sentence, so it has to be set before the type switch.
            holder.nameFrom.setText(replyModels.get(position).getFromName());

            // Hides every optional block so a recycled holder shows none of its previous row's
            // extras; each type branch shows only the blocks it fills.
            holder.imageAttach.setVisibility(View.GONE);
            holder.commentLayout.setVisibility(View.GONE);
            holder.commentParent.setVisibility(View.GONE);
            holder.commentText.setVisibility(View.GONE);
            holder.mentionComment.setVisibility(View.GONE);
            holder.wallText.setVisibility(View.GONE);
            // The attached image is shown only when the model carries a photo URL.
            if (replyModels.get(position).getPhoto() != null) {
                holder.imageAttach.setVisibility(View.VISIBLE);
                Picasso.get().load(replyModels.get(position).getPhoto()).into(holder.imageAttach);
            }
        }




        // Suffix added to the past-tense verbs in the headers: "а" when getFromSex() is "1",
        // otherwise empty. Some branches below recompute it with other endings.
        if (replyModels != null && replyModels.size() > position && replyModels.get(position).getFromSex() != null && replyModels.get(position).getFromSex().equals("1")) {
            sex = "а";
        } else {
            sex = "";
        }

        // The intent shared by most links and listeners of this row. Its extras are read when a
        // link or listener fires, so later putExtra calls on it, here or inside a branch, change
        // what earlier-set listeners open.
        Intent postIntent = new Intent(context, PostActivity.class);
        postIntent.putExtra("ownerId", replyModels.get(position).getPostFromId());
        // A non-null toId replaces the post owner as "ownerId".
        if (replyModels.get(position).getToId() != null) {
            postIntent.putExtra("ownerId", replyModels.get(position).getToId());
        }
        // "fromId" is the parent author when known, otherwise the sender; the final name link
        // passes it to ClickUser. The other three extras are the same in both branches.
        if (replyModels.get(position).getParentFromId() != null) {
            postIntent.putExtra("fromId", replyModels.get(position).getParentFromId());
            postIntent.putExtra("postId", replyModels.get(position).getPostId());
            postIntent.putExtra("accessKey", replyModels.get(position).getAccessKey());
            postIntent.putExtra("type", replyModels.get(position).getParentPostType());
        } else {
            postIntent.putExtra("fromId", replyModels.get(position).getFromId());
            postIntent.putExtra("postId", replyModels.get(position).getPostId());
            postIntent.putExtra("accessKey", replyModels.get(position).getAccessKey());
            postIntent.putExtra("type", replyModels.get(position).getParentPostType());
        }

        // Extra added only when the model has a comment id, so PostActivity receives no
        // "start_comment_id" otherwise.
        if (replyModels.get(position).getCommentId() != null) {
            postIntent.putExtra("start_comment_id", replyModels.get(position).getCommentId());
        }
        // Stays -1 for an unknown type; no case matches -1, so such a row keeps the plain name and
        // has no type-specific content or links.
        int subType = -1;
        SpannableString spannableString = null;
        // Maps each type string to the int code used by the second switch; a null type throws
        // here.
        switch (replyModels.get(position).getType()) {

            case "like_comment":
                subType = 1;
                break;
            case "reply_topic":
                subType = 11;
                break;
            case "like_comment_topic":
                subType = 2;
                break;
            case "like_post":
                subType = 0;
                break;
            case "like_photo":
                subType = 4;
                break;
            case "like_video":
                subType = 3;
                break;
            case "like_comment_photo":
                subType = 7;
                break;
            case "like_comment_video":
                subType = 5;
                break;
            case "comment_post":
                subType = 10;
                break;
            case "comment_photo":
                subType = 21;
                break;
            case "comment_video":
                subType = 6;
                break;
            case "copy_post":
                subType = 16;
                break;
            case "copy_photo":
                subType = 17;
                break;
            case "copy_video":
                subType = 18;
                break;
            case "wall":
                subType = 12;
                break;
            case "wall_publish":
                subType = 13;
                break;
            case "follow":
                subType = 8;
                break;
            case "friend_accepted":
                subType = 9;
                break;
            case "mention":
                subType = 14;
                break;
            case "mention_comments":
                subType = 15;
                break;
            case "reply_comment":
                subType = 19;
                break;
            case "reply_comment_photo":
                subType = 20;
                break;
            case "reply_comment_video":
                subType = 22;
                break;
            case "reply_comment_market":
                subType = 23;
                break;

        }
        // Copy of the Context for the lambdas below.
        Context finalContext = context;
        // One case per subType; the comment above each case gives the type string it came from.
        switch (subType) {

//like_comment
            case 1: {
                // With likes turned off in settings the row is collapsed to nothing and the method
                // returns, so the final name link below is never built for it.
                if (!SettingsShared.isShowLikes()) {
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.groupNumber.setVisibility(View.GONE);
                    holder.grayLine.setVisibility(View.GONE);
                    return;
                }
                holder.typeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_notifications_like));

                // Header text: the sender's name, two spaces, then the sentence. The name link
                // added after the switch covers only the first nameFrom.getText().length()
                // characters, i.e. the name.
                String spannableString2 = holder.nameFrom.getText().toString() + "  оценил" + sex + " ваш комментарий ";

                // UserLink calls back with a text and three parallel lists (span starts, span
                // ends, user ids); index i of each describes one mention link. The text from the
                // callback, not the raw model field, is what gets displayed.
                UserLink commentText = new UserLink();
                commentText.init(replyModels.get(position).getParentText(),
                        (text, startUsers, endUsers, fromId, fromType) -> {


                            SpannableString spannableStringParent = new SpannableString(text);

                            // Mention links get their own intent so they do not change postIntent.
                            // Each mention span gets its own copy of that intent, so the "fromId"
                            // read at tap time is its own.
                            Intent intent = new Intent(finalContext, PostActivity.class);
                            if (replyModels.get(position).getCommentId() != null) {
                                intent.putExtra("start_comment_id", replyModels.get(position).getCommentId());
                            }

                            // One "user" span per mention; tapping it opens ClickUser with that
                            // mention's id.
                            for (int i = 0; i < startUsers.size(); i++) {
                                Intent userIntent = new Intent(intent).putExtra("fromId", fromId.get(i));
                                spannableStringParent = setClickSpan(finalContext, userIntent, "user", spannableStringParent, startUsers.get(i), endUsers.get(i));
                            }

                            holder.commentLayout.setVisibility(View.VISIBLE);
                            // An empty text hides the comment line instead of showing an empty
                            // view.
                            if (!text.isEmpty()) {
                                holder.commentText.setVisibility(View.VISIBLE);
                            } else {
                                holder.commentText.setVisibility(View.GONE);
                            }
                            // getParentPostText() must not be null here, or isEmpty throws.
                            if (!replyModels.get(position).getParentPostText().isEmpty()) {
                                holder.commentParent.setVisibility(View.VISIBLE);
                            } else {
                                holder.commentParent.setVisibility(View.GONE);
                            }
                            holder.commentText.setText(spannableStringParent);
                            holder.commentText.setMovementMethod(LinkMovementMethod.getInstance());

                            holder.commentType.setText("к" + " посту ");


                            SpannableString spannableStringComment = new SpannableString(replyModels.get(position).getParentPostText());

                            // The whole parent text becomes one link whose action setClickSpan
                            // chooses from getParentPostType(). setClickSpan also sets
                            // FLAG_ACTIVITY_NEW_TASK on postIntent itself.
                            spannableStringComment = setClickSpan(finalContext, postIntent, replyModels.get(position).getParentPostType(), spannableStringComment, 0, replyModels.get(position).getParentPostText().length());

                            // Text is set only when non-empty, otherwise commentParent keeps
                            // whatever the view already held (it is hidden in that case by the
                            // check above).
                            if (spannableStringComment.length() > 0) {
                                holder.commentParent.setText(spannableStringComment);
                            }

                        });

                spannableString = new SpannableString(spannableString2);
                // The comment to scroll to in PostActivity for the name and text listeners below.
                postIntent.putExtra("SCROLL_TO_COMMENT", replyModels.get(position).getCommentId());
                // The image listener clears the scroll target on the shared postIntent before
                // starting it; since the other listeners start the same object, any tap after an
                // image tap also goes without a scroll target.
                holder.imageAttach.setOnClickListener(v -> {
                    postIntent.putExtra("SCROLL_TO_COMMENT", "");
                    finalContext.startActivity(postIntent);
                });
                // These listeners replace the itemClick listeners set at the top of the method for
                // commentText and commentParent.
                holder.nameFrom.setOnClickListener(view -> {
                    finalContext.startActivity(postIntent);
                });

                holder.commentText.setOnClickListener(view -> {
                    finalContext.startActivity(postIntent);
                });
                holder.commentType.setOnClickListener(view -> {
                    finalContext.startActivity(postIntent);
                });
                holder.commentParent.setOnClickListener(view -> {
                    finalContext.startActivity(postIntent);
                });
                break;
            }
//like_comment_topic
            case 2: {
                // Same settings check as the other like types.
                if (!SettingsShared.isShowLikes()) {
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.groupNumber.setVisibility(View.GONE);
                    holder.grayLine.setVisibility(View.GONE);
                    return;
                }
                holder.typeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_notifications_like));


                // Same header pattern as like_comment.
                String spannableString22 = holder.nameFrom.getText().toString() + "  оценил" + sex + " ваш комментарий ";

                UserLink commentText2 = new UserLink();
                commentText2.init(replyModels.get(position).getParentText(),
                        (text, startUsers, endUsers, fromId, fromType) -> {

                            // Each mention link gets a copy of postIntent with its own "fromId",
                            // so it opens ClickUser for the mentioned user.
                            SpannableString spannableStringParent = new SpannableString(text);
                            for (int i = 0; i < startUsers.size(); i++) {
                                // Here the mention intents are copies of postIntent rather than
                                // fresh PostActivity intents; only "fromId" differs, and a "user"
                                // span reads nothing else.
                                spannableStringParent = setClickSpan(finalContext, new Intent(postIntent).putExtra("fromId", fromId.get(i)), "user", spannableStringParent, startUsers.get(i), endUsers.get(i));
                            }

                            holder.commentLayout.setVisibility(View.VISIBLE);
                            if (!text.isEmpty()) {
                                holder.commentText.setVisibility(View.VISIBLE);
                            } else {
                                holder.commentText.setVisibility(View.GONE);
                            }
                            if (!replyModels.get(position).getParentPostText().isEmpty()) {
                                holder.commentParent.setVisibility(View.VISIBLE);
                            } else {
                                holder.commentParent.setVisibility(View.GONE);
                            }
                            holder.commentText.setText(spannableStringParent);
                            holder.commentText.setMovementMethod(LinkMovementMethod.getInstance());
                            // Topic variant of the "to post" label.
                            holder.commentType.setText("к" + " теме ");


                            SpannableString spannableStringComment = new SpannableString(replyModels.get(position).getParentPostText());

                            // The parent text is linked as a whole, as in like_comment.
                            spannableStringComment = setClickSpan(finalContext, postIntent, replyModels.get(position).getParentPostType(), spannableStringComment, 0, replyModels.get(position).getParentPostText().length());

                            if (spannableStringComment.length() > 0) {
                                holder.commentParent.setText(spannableStringComment);
                            }

                        });

                spannableString = new SpannableString(spannableString22);

                // commentParent gets no listener in this case, so it keeps the one set at the top
                // of the method.
                holder.imageAttach.setOnClickListener(v -> {
                    postIntent.putExtra("SCROLL_TO_COMMENT", "");
                    finalContext.startActivity(postIntent);
                });
                holder.nameFrom.setOnClickListener(view -> {
                    finalContext.startActivity(postIntent);
                });
                holder.commentText.setOnClickListener(view -> {
                    finalContext.startActivity(postIntent);
                });
                holder.commentType.setOnClickListener(view -> {
                    finalContext.startActivity(postIntent);
                });
                break;
            }
//like_comment_photo
            case 7: {
                // Same settings check as the other like types.
                if (!SettingsShared.isShowLikes()) {
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.groupNumber.setVisibility(View.GONE);
                    holder.grayLine.setVisibility(View.GONE);
                    return;
                }
                holder.typeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_notifications_like));

                UserLink commentText21 = new UserLink();
                commentText21.init(replyModels.get(position).getParentText(),
                        (text, startUsers, endUsers, fromId, fromType) -> {
                            // Photo variant: the comment line is shown even for empty text.
                            holder.commentLayout.setVisibility(View.VISIBLE);
                            SpannableString spannableStringParent = new SpannableString(text);
                            Intent intent = new Intent(finalContext, PostActivity.class);
                            if (replyModels.get(position).getCommentId() != null) {
                                intent.putExtra("start_comment_id", replyModels.get(position).getCommentId());
                            }
                            for (int i = 0; i < startUsers.size(); i++) {
                                Intent userIntent = new Intent(intent).putExtra("fromId", fromId.get(i));
                                spannableStringParent = setClickSpan(finalContext, userIntent, "user", spannableStringParent, startUsers.get(i), endUsers.get(i));
                            }

                            holder.commentText.setVisibility(View.VISIBLE);
                            holder.commentText.setText(spannableStringParent);
                            holder.commentText.setMovementMethod(LinkMovementMethod.getInstance());
                            holder.commentType.setText("к" + " фотографии ");

                            // The parent line is filled only when there is parent text; otherwise
                            // it stays hidden from the reset above.
                            if (replyModels.get(position).getParentPostText().length() > 0) {
                                holder.commentParent.setVisibility(View.VISIBLE);

                                // Linked with type "photo"; setClickSpan performs no action for
                                // that type, so the span only styles the text.
                                SpannableString spannableStringComment = setClickSpan(finalContext, postIntent, "photo", new SpannableString(replyModels.get(position).getParentPostText()), 0, replyModels.get(position).getParentPostText().length());

                                holder.commentParent.setText(spannableStringComment);
                                holder.commentParent.setMovementMethod(LinkMovementMethod.getInstance());
                            }

                        });

                // Unlike like_comment this header has no trailing space.
                String spannableString23 = holder.nameFrom.getText().toString() + "  оценил" + sex + " ваш комментарий";
                spannableString = new SpannableString(spannableString23);

                // The image opens the post screen only when a photo is present; otherwise the
                // image listener stays null from the reset.
                if (replyModels.get(position).getPhoto() != null) {
                    holder.imageAttach.setOnClickListener(v -> {

                        postIntent.putExtra("SCROLL_TO_COMMENT", "");
                        finalContext.startActivity(postIntent);
                    });
                }

                break;
            }
//like_comment_video
            case 5: {
                // Same settings check as the other like types.
                if (!SettingsShared.isShowLikes()) {
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.groupNumber.setVisibility(View.GONE);
                    holder.grayLine.setVisibility(View.GONE);
                    return;
                }
                holder.typeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_notifications_like));

                UserLink userLink = new UserLink();
                // Same mention handling as like_comment_photo, with the parameters named start and
                // end.
                userLink.init(replyModels.get(position).getParentText(), (text, start, end, fromId, fromType) -> {
                    holder.commentLayout.setVisibility(View.VISIBLE);
                    SpannableString spannableString4 = new SpannableString(text);
                    Intent intent = new Intent(finalContext, PostActivity.class);
                    if (replyModels.get(position).getCommentId() != null) {
                        intent.putExtra("start_comment_id", replyModels.get(position).getCommentId());
                    }

                    for (int i = 0; i < start.size(); i++) {
                        Intent userIntent = new Intent(intent).putExtra("fromId", fromId.get(i));
                        spannableString4 = setClickSpan(finalContext, userIntent, "user", spannableString4, start.get(i), end.get(i));
                    }

                    holder.commentText.setVisibility(View.VISIBLE);
                    holder.commentText.setText(spannableString4);
                    holder.commentText.setMovementMethod(LinkMovementMethod.getInstance());
                    // Video variant of the target label.
                    holder.commentType.setText("к" + " видеозаписи ");

                    if (replyModels.get(position).getParentPostText().length() > 0) {
                        holder.commentParent.setVisibility(View.VISIBLE);

                        SpannableString spannableString11 = new SpannableString(replyModels.get(position).getParentPostText());
                        // Linked with type "video", so a tap opens ClickVideo with the ownerId,
                        // postId and accessKey extras of postIntent.
                        spannableString11 = setClickSpan(finalContext, postIntent, "video", spannableString11, 0, replyModels.get(position).getParentPostText().length());

                        holder.commentParent.setText(spannableString11);
                        holder.commentParent.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                });

                // Same header text as like_comment_photo.
                String spannableString3 = holder.nameFrom.getText().toString() + "  оценил" + sex + " ваш комментарий";
                spannableString = new SpannableString(spannableString3);

                // Every view of this row opens the video through ClickVideo, reading the three
                // extras of postIntent at tap time.
                holder.imageAttach.setOnClickListener(v -> {
                    new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                });
                holder.nameFrom.setOnClickListener(view -> {
                    new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                });
                holder.commentText.setOnClickListener(view -> {
                    new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                });
                holder.commentType.setOnClickListener(view -> {
                    new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                });
                holder.commentParent.setOnClickListener(view -> {
                    new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                });
                break;
            }
//comment_video
            case 6: {
                // Recomputed here without the null check used above, so getFromSex() must not be
                // null for this type.
                sex = "";
                if (replyModels.get(position).getFromSex().equals("1")) {
                    sex = "а";
                }
                // Header for a new comment; the comment itself goes to commentText.
                String commentHeader = holder.nameFrom.getText().toString() + "  оставил" + sex + " комментарий:";
                spannableString = new SpannableString(commentHeader);

                UserLink userLink7 = new UserLink();
                // Mentions come from getCommentText(), the new comment, rather than the parent
                // text.
                userLink7.init(replyModels.get(position).getCommentText(), (text, start, end, fromId, fromType) -> {
                    holder.commentLayout.setVisibility(View.VISIBLE);
                    SpannableString spannableString7 = new SpannableString(text);
                    Intent intent = new Intent(finalContext, PostActivity.class);
                    if (replyModels.get(position).getCommentId() != null) {
                        intent.putExtra("start_comment_id", replyModels.get(position).getCommentId());
                    }
                    for (int i = 0; i < start.size(); i++) {
                        Intent userIntent = new Intent(intent).putExtra("fromId", fromId.get(i));
                        spannableString7 = setClickSpan(finalContext, userIntent, "user", spannableString7, start.get(i), end.get(i));
                    }
                    // Visibility follows the model's comment text, not the text returned by
                    // UserLink.
                    if (!replyModels.get(position).getCommentText().isEmpty()) {
                        holder.commentText.setVisibility(View.VISIBLE);
                    } else {
                        holder.commentText.setVisibility(View.GONE);
                    }

                    holder.commentText.setText(spannableString7);
                    holder.commentText.setMovementMethod(LinkMovementMethod.getInstance());
                    holder.commentType.setText("к Вашей видеозаписи");

                    // Here the parent line uses getParentText(), with a null check, and links it
                    // by getParentPostType().
                    if (replyModels.get(position).getParentText() != null && replyModels.get(position).getParentText().length() > 0) {
                        holder.commentParent.setVisibility(View.VISIBLE);

                        SpannableString spannableString11 = new SpannableString(replyModels.get(position).getParentText());


                        spannableString11 = setClickSpan(finalContext, postIntent, replyModels.get(position).getParentPostType(), spannableString11, 0, replyModels.get(position).getParentText().length());

                        holder.commentParent.setText(spannableString11);
                        holder.commentParent.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                });

                // Reply icon for comment notifications.
                holder.typeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_notifications_reply));
                // Listeners depend on what was commented: photos start postIntent, videos go
                // through ClickVideo, other non-null types start postIntent without an image
                // listener, and a null type is treated as a video.
                if (replyModels.get(position).getParentPostType() != null) {
                    switch (replyModels.get(position).getParentPostType()) {
                        // The image tap clears the scroll target on the shared postIntent, as in
                        // like_comment.
                        case "photo":
                            holder.imageAttach.setOnClickListener(v -> {
                                postIntent.putExtra("SCROLL_TO_COMMENT", "");
                                finalContext.startActivity(postIntent);
                            });
                            holder.nameFrom.setOnClickListener(view -> {
                                finalContext.startActivity(postIntent);
                            });
                            holder.commentText.setOnClickListener(view -> {
                                finalContext.startActivity(postIntent);
                            });
                            holder.commentType.setOnClickListener(view -> {
                                finalContext.startActivity(postIntent);
                            });
                            holder.commentParent.setOnClickListener(view -> {
                                finalContext.startActivity(postIntent);
                            });
                            break;
                        case "video":

                            holder.imageAttach.setOnClickListener(v -> {
                                new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                            });
                            holder.nameFrom.setOnClickListener(view -> {
                                new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                            });
                            holder.commentText.setOnClickListener(view -> {
                                new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                            });
                            holder.commentType.setOnClickListener(view -> {
                                new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                            });
                            holder.commentParent.setOnClickListener(view -> {
                                new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                            });
                            break;
                        // No image listener in this branch, so imageAttach keeps the null set by
                        // the reset.
                        default:
                            holder.nameFrom.setOnClickListener(view -> {
                                finalContext.startActivity(postIntent);
                            });

                            holder.commentText.setOnClickListener(view -> {
                                finalContext.startActivity(postIntent);
                            });

                            holder.commentType.setOnClickListener(view -> {
                                finalContext.startActivity(postIntent);
                            });
                            holder.commentParent.setOnClickListener(view -> {
                                finalContext.startActivity(postIntent);
                            });
                            break;
                    }
                } else {
                    // A null parent type falls back to opening the video.
                    holder.imageAttach.setOnClickListener(v -> {

                        new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                    });
                    holder.nameFrom.setOnClickListener(view -> {
                        new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                    });
                    holder.commentText.setOnClickListener(view -> {
                        new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                    });
                    holder.commentType.setOnClickListener(view -> {
                        new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                    });
                    holder.commentParent.setOnClickListener(view -> {
                        new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                    });
                }
                break;
            }
//mention
            case 14: {
                // Mentions are hidden when replies are turned off in settings.
                if (!SettingsShared.isShowReply()) {
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.groupNumber.setVisibility(View.GONE);
                    holder.grayLine.setVisibility(View.GONE);
                    return;
                }
                // The mention text goes to wallText rather than commentText, which stays hidden.
                holder.commentLayout.setVisibility(View.VISIBLE);
                holder.commentText.setVisibility(View.GONE);
                // The header is just the name; the sentence is in commentType.
                spannableString = new SpannableString(holder.nameFrom.getText());

                holder.commentType.setText("упомянул Вас в записи");
                holder.wallText.setVisibility(View.VISIBLE);
                UserLink postLink = new UserLink();
                // Mention spans here use copies of postIntent, built when UserLink calls back.
                postLink.init(replyModels.get(position).getCommentText(), (text, start, end, fromId, fromType) -> {
                    SpannableString spannableString5 = new SpannableString(text);

                    // Each span gets a copy of postIntent with its own "fromId", so the name link
                    // added after the switch keeps postIntent's own extra.
                    for (int i = 0; i < start.size(); i++) {
                        Intent userIntent = new Intent(postIntent).putExtra("fromId", fromId.get(i));
                        spannableString5 = setClickSpan(context, userIntent, "user", spannableString5, start.get(i), end.get(i));
                    }
                    holder.wallText.setText(spannableString5);

                    holder.wallText.setMovementMethod(LinkMovementMethod.getInstance());
                });
                // From here on postIntent points at the attachment: "ownerId" and "postId" are
                // overwritten, and the video listeners below read these values when tapped.
                postIntent.putExtra("ownerId", replyModels.get(position).getAttachOwnerId());
                postIntent.putExtra("postId", replyModels.get(position).getAttachId());

                // Listeners are set only for photo and video attachments; other or null types
                // leave the listeners from the reset (null) or the top of the method.
                if (replyModels.get(position).getParentPostType() != null) {
                    switch (replyModels.get(position).getParentPostType()) {
                        case "photo":
                            if (replyModels.get(position).getPhoto() != null) {
                                // The image opens the photo without a comment id; the text
                                // listeners below pass getCommentId().
                                holder.imageAttach.setOnClickListener(v -> {
                                    clickImage(holder.imageAttach, null, replyModels.get(position).getPhoto(), replyModels.get(position).getAttachText(),
                                            replyModels.get(position).getAttachOwnerId(), replyModels.get(position).getAttachId(), replyModels.get(position).getAttachAlbumId(),
                                            replyModels.get(position).getAccessKey());
                                });
                                holder.nameFrom.setOnClickListener(view -> {

                                    clickImage(holder.imageAttach, replyModels.get(position).getCommentId(), replyModels.get(position).getPhoto(), replyModels.get(position).getAttachText(),
                                            replyModels.get(position).getAttachOwnerId(), replyModels.get(position).getAttachId(), replyModels.get(position).getAttachAlbumId(),
                                            replyModels.get(position).getAccessKey());
                                });
                                holder.commentText.setOnClickListener(view -> {
                                    clickImage(holder.imageAttach, replyModels.get(position).getCommentId(), replyModels.get(position).getPhoto(), replyModels.get(position).getAttachText(),
                                            replyModels.get(position).getAttachOwnerId(), replyModels.get(position).getAttachId(), replyModels.get(position).getAttachAlbumId(),
                                            replyModels.get(position).getAccessKey());
                                });
                                holder.commentType.setOnClickListener(view -> {

                                    clickImage(holder.imageAttach, replyModels.get(position).getCommentId(), replyModels.get(position).getPhoto(), replyModels.get(position).getAttachText(),
                                            replyModels.get(position).getAttachOwnerId(), replyModels.get(position).getAttachId(), replyModels.get(position).getAttachAlbumId(),
                                            replyModels.get(position).getAccessKey());
                                });

                                holder.commentParent.setOnClickListener(view -> {

                                    clickImage(holder.imageAttach, replyModels.get(position).getCommentId(), replyModels.get(position).getPhoto(), replyModels.get(position).getAttachText(),
                                            replyModels.get(position).getAttachOwnerId(), replyModels.get(position).getAttachId(), replyModels.get(position).getAttachAlbumId(),
                                            replyModels.get(position).getAccessKey());
                                });
                            }
                            break;
                        case "video":

                            // Reads the attachment ids just written into postIntent.
                            holder.imageAttach.setOnClickListener(v -> {
                                new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                            });
                            holder.nameFrom.setOnClickListener(view -> {
                                new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                            });
                            holder.commentText.setOnClickListener(view -> {
                                new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                            });
                            holder.commentType.setOnClickListener(view -> {
                                new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                            });
                            holder.commentParent.setOnClickListener(view -> {
                                new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                            });
                            break;
                        default:

                            break;
                    }
                }

                // Mention icon.
                holder.typeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_notifications_mention));


                break;
            }
//like_photo
            case 4: {
                // Same settings check as the other like types.
                if (!SettingsShared.isShowLikes()) {
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.groupNumber.setVisibility(View.GONE);
                    holder.grayLine.setVisibility(View.GONE);
                    return;
                }
                holder.typeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_notifications_like));


                // Header without a link to the photo itself; only the name becomes a link below.
                String spannableString6 = holder.nameFrom.getText().toString() + "  оценил" + sex + " Вашу фотографию";
                spannableString = new SpannableString(spannableString6);
                // Without a photo URL no listeners are set and both views keep the null from the
                // reset.
                if (replyModels.get(position).getPhoto() != null) {
                    holder.nameFrom.setOnClickListener(view -> {
                        clickImage(holder.imageAttach, replyModels.get(position).getCommentId(), replyModels.get(position).getPhoto()
                                , replyModels.get(position).getParentText(), replyModels.get(position).getParentFromId(), replyModels.get(position).getParentId(), replyModels.get(position).getAttachAlbumId(),
                                replyModels.get(position).getAccessKey());
                    });
                    // The image opens the photo with a null comment id, the name with
                    // getCommentId().
                    holder.imageAttach.setOnClickListener(v -> {
                        clickImage(holder.imageAttach, null, replyModels.get(position).getPhoto()
                                , replyModels.get(position).getParentText(), replyModels.get(position).getParentFromId(), replyModels.get(position).getParentId(), replyModels.get(position).getAttachAlbumId(),
                                replyModels.get(position).getAccessKey());
                    });
                }
                break;
            }
//like_video
            case 3: {
                // Same settings check as the other like types.
                if (!SettingsShared.isShowLikes()) {
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.groupNumber.setVisibility(View.GONE);
                    holder.grayLine.setVisibility(View.GONE);
                    return;
                }
                holder.typeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_notifications_like));


                // The video title is appended to the header so it can be linked.
                String spannableString5 = holder.nameFrom.getText().toString() + "  оценил" + sex + " Вашу видеозапись " + replyModels.get(position).getTitle();
                spannableString = new SpannableString(spannableString5);
                // indexOf returns the first match in the whole header, which is the title's
                // position unless the same text occurs earlier. An empty title gives index 0 and
                // an empty span.
                int start = spannableString5.indexOf(replyModels.get(position).getTitle());
                // The title is a "video" link to ClickVideo with the postIntent extras.
                spannableString = setClickSpan(context, postIntent, "video", spannableString, start, start + replyModels.get(position).getTitle().length());

                holder.imageAttach.setOnClickListener(v -> {
                    new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                });
                holder.nameFrom.setOnClickListener(view -> {
                    new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));

                });
                break;
            }
//like_post
            case 0: {
                // Same settings check as the other like types.
                if (!SettingsShared.isShowLikes()) {
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.groupNumber.setVisibility(View.GONE);
                    holder.grayLine.setVisibility(View.GONE);
                    return;
                }
                holder.typeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_notifications_like));

                // The parent text is appended so it can be linked.
                String spannableString9 = holder.nameFrom.getText().toString() + "  оценил" + sex + " вашу запись " + replyModels.get(position).getParentText();
                SpannableString spannableString10 = new SpannableString(spannableString9);
                // The parent text is the tail of the header, so its start is the header length
                // minus its own length. Example: a 40-character header with a 12-character parent
                // text gives the span 28 to 40.
                int start = spannableString9.length() - replyModels.get(position).getParentText().length();
                // The span's action depends on getParentPostType(): null or "post" start
                // postIntent, "video" opens ClickVideo, "user" opens ClickUser, others do nothing.
                spannableString = setClickSpan(context, postIntent, replyModels.get(position).getParentPostType(), spannableString10, start, start + replyModels.get(position).getParentText().length());

                // Clearing the scroll target on the shared postIntent affects the other listeners
                // too, as in like_comment.
                holder.imageAttach.setOnClickListener(v -> {
                    postIntent.putExtra("SCROLL_TO_COMMENT", "");
                    finalContext.startActivity(postIntent);
                });
                holder.nameFrom.setOnClickListener(view -> finalContext.startActivity(postIntent));
                holder.commentText.setOnClickListener(view -> finalContext.startActivity(postIntent));
                holder.commentType.setOnClickListener(view -> finalContext.startActivity(postIntent));
                holder.commentParent.setOnClickListener(view -> finalContext.startActivity(postIntent));
                break;
            }
//follow
            case 8: {
                // Follows and friend acceptances are hidden together by one setting.
                if (!SettingsShared.isShowFriendsAdd()) {
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.groupNumber.setVisibility(View.GONE);
                    holder.grayLine.setVisibility(View.GONE);
                    return;
                }
                // Reflexive verb endings replace the plain suffix: "ся" by default and "ась" when
                // getFromSex() is "1", which must not be null here.
                sex = "ся";
                if (replyModels.get(position).getFromSex().equals("1")) {
                    sex = "ась";
                }
                holder.typeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_notifications_subscribe));

                // Header for a new follower.
                String spannableString8 = holder.nameFrom.getText().toString() + "  подписал" + sex + " на Ваши обновления";
                spannableString = new SpannableString(spannableString8);

                // The name opens the follower's profile.
                holder.nameFrom.setOnClickListener(view -> {
                    new ClickUser(finalContext, replyModels.get(position).getFromId());
                });
                break;
            }
//friend_accepted
            case 9: {
                // Uses the same setting as follows.
                if (!SettingsShared.isShowFriendsAdd()) {
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.groupNumber.setVisibility(View.GONE);
                    holder.grayLine.setVisibility(View.GONE);
                    return;
                }
                // Plain suffix recomputed, "а" when getFromSex() is "1".
                sex = "";
                if (replyModels.get(position).getFromSex().equals("1")) {
                    sex = "а";
                }
                holder.typeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_notifications_add_friend));
                // No listeners are set here; the only link is the name link built after the
                // switch.
                String spannableString01 = holder.nameFrom.getText().toString() + "  принял" + sex + " Вашу заявку в друзья";
                spannableString = new SpannableString(spannableString01);
                break;
            }



//comment_post
            case 10: {
                // Comments on posts have no settings check, so they are always shown.
                sex = "";
                if (replyModels.get(position).getFromSex().equals("1")) {
                    sex = "а";
                }
                // Header for a new comment.
                String spannableString4 = holder.nameFrom.getText().toString() + "  оставил" + sex + " комментарий:";
                spannableString = new SpannableString(spannableString4);

                // The comment text and the linked parent text are filled by
                // bindCommentWithParentText when UserLink calls back.
                UserLink commentLink = new UserLink();
                commentLink.init(replyModels.get(position).getCommentText(),
                        (text, startUsers, endUsers, fromId, fromType) -> bindCommentWithParentText(holder, finalContext, position, postIntent,
                                text, startUsers, endUsers, fromId, fromType));

                holder.typeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_notifications_reply));

                // Same listener choice as comment_video, except that a null parent type sets no
                // listeners here.
                if (replyModels.get(position).getParentPostType() != null) {
                    switch (replyModels.get(position).getParentPostType()) {
                        case "photo":
                            holder.imageAttach.setOnClickListener(v -> {
                                postIntent.putExtra("SCROLL_TO_COMMENT", "");

                                finalContext.startActivity(postIntent);
                            });
                            holder.nameFrom.setOnClickListener(view -> {
                                finalContext.startActivity(postIntent);
                            });
                            holder.commentText.setOnClickListener(view -> {
                                finalContext.startActivity(postIntent);
                            });
                            holder.commentType.setOnClickListener(view -> {
                                finalContext.startActivity(postIntent);
                            });
                            holder.commentParent.setOnClickListener(view -> {
                                finalContext.startActivity(postIntent);
                            });
                            break;
                        case "video":

                            holder.imageAttach.setOnClickListener(v -> {
                                new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                            });
                            holder.nameFrom.setOnClickListener(view -> {
                                new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                            });
                            holder.commentText.setOnClickListener(view -> {
                                new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                            });
                            holder.commentType.setOnClickListener(view -> {
                                new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                            });
                            holder.commentParent.setOnClickListener(view -> {
                                new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                            });
                            break;
                        // Any other parent type starts postIntent from the text views; imageAttach
                        // keeps no listener.
                        default:
                            holder.nameFrom.setOnClickListener(view -> {
                                finalContext.startActivity(postIntent);
                            });
                            holder.commentText.setOnClickListener(view -> {
                                finalContext.startActivity(postIntent);
                            });
                            holder.commentType.setOnClickListener(view -> {
                                finalContext.startActivity(postIntent);
                            });
                            holder.commentParent.setOnClickListener(view -> {
                                finalContext.startActivity(postIntent);
                            });
                            break;
                    }
                }
                // Set after the switch, this replaces any nameFrom listener chosen above,
                // including the ClickVideo one for videos.
                holder.nameFrom.setOnClickListener(view -> {
                    finalContext.startActivity(postIntent);
                });
                break;
            }
//reply_topic
            case 11: {
                // Header is only the name; the sentence comes from bindTopicReplyText.
                spannableString = new SpannableString(holder.nameFrom.getText().toString());

                // bindTopicReplyText fills the reply text and links the topic title when UserLink
                // calls back.
                UserLink topicLink = new UserLink();
                topicLink.init(replyModels.get(position).getCommentText(),
                        (text, startUsers, endUsers, fromId, fromType) -> bindTopicReplyText(holder, finalContext, position, postIntent,
                                text, startUsers, endUsers, fromId, fromType));

                holder.typeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_notifications_reply));

                // Same listener choice as comment_post, and a null parent type again sets no
                // listeners.
                if (replyModels.get(position).getParentPostType() != null) {
                    switch (replyModels.get(position).getParentPostType()) {
                        case "photo":
                            holder.imageAttach.setOnClickListener(v -> {
                                postIntent.putExtra("SCROLL_TO_COMMENT", "");
                                finalContext.startActivity(postIntent);
                            });
                            holder.nameFrom.setOnClickListener(view -> {
                                finalContext.startActivity(postIntent);
                            });
                            holder.commentText.setOnClickListener(view -> {
                                finalContext.startActivity(postIntent);
                            });
                            holder.commentType.setOnClickListener(view -> {
                                finalContext.startActivity(postIntent);
                            });
                            holder.commentParent.setOnClickListener(view -> {
                                finalContext.startActivity(postIntent);
                            });
                            break;
                        case "video":
                            holder.imageAttach.setOnClickListener(v -> {
                                new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                            });
                            holder.nameFrom.setOnClickListener(view -> {
                                new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                            });
                            holder.commentText.setOnClickListener(view -> {
                                new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                            });
                            holder.commentType.setOnClickListener(view -> {
                                new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                            });
                            holder.commentParent.setOnClickListener(view -> {
                                new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                            });
                            break;
                        default:
                            holder.nameFrom.setOnClickListener(view -> {
                                finalContext.startActivity(postIntent);
                            });
                            holder.commentText.setOnClickListener(view -> {
                                finalContext.startActivity(postIntent);
                            });
                            holder.commentType.setOnClickListener(view -> {
                                finalContext.startActivity(postIntent);
                            });
                            holder.commentParent.setOnClickListener(view -> {
                                finalContext.startActivity(postIntent);
                            });
                            break;
                    }
                }
                break;
            }
//mention_comments
            case 15: {
                // Uses the replies setting like the mention case.
                if (!SettingsShared.isShowReply()) {
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.groupNumber.setVisibility(View.GONE);
                    holder.grayLine.setVisibility(View.GONE);
                    return;
                }
                holder.commentLayout.setVisibility(View.VISIBLE);
                holder.commentText.setVisibility(View.GONE);
                spannableString = new SpannableString(holder.nameFrom.getText());
                // Mention in a comment: same layout as the post mention, plus the mentionComment
                // line filled below.
                holder.commentType.setText("упомянул Вас в комментарии");
                holder.wallText.setVisibility(View.VISIBLE);
                UserLink postLinkComment = new UserLink();
                postLinkComment.init(replyModels.get(position).getCommentText(), (text, start, end, fromId, fromType) -> {
                    SpannableString spannableString5 = new SpannableString(text);

                    for (int i = 0; i < start.size(); i++) {
                        Intent userIntent = new Intent(postIntent).putExtra("fromId", fromId.get(i));
                        spannableString5 = setClickSpan(context, userIntent, "user", spannableString5, start.get(i), end.get(i));
                    }
                    holder.wallText.setText(spannableString5);

                    holder.wallText.setMovementMethod(LinkMovementMethod.getInstance());
                });
                // postIntent is pointed at the attachment here, but these two extras are
                // overwritten again further down.
                postIntent.putExtra("ownerId", replyModels.get(position).getAttachOwnerId());
                postIntent.putExtra("postId", replyModels.get(position).getAttachId());

                if (replyModels.get(position).getParentPostType() != null) {
                    switch (replyModels.get(position).getParentPostType()) {
                        // Photo attachments open through clickImage with the attachment fields, as
                        // in the mention case.
                        case "photo":
                            if (replyModels.get(position).getPhoto() != null) {
                                holder.imageAttach.setOnClickListener(v -> {
                                    clickImage(holder.imageAttach, null, replyModels.get(position).getPhoto(), replyModels.get(position).getAttachText(),
                                            replyModels.get(position).getAttachOwnerId(), replyModels.get(position).getAttachId(), replyModels.get(position).getAttachAlbumId(),
                                            replyModels.get(position).getAccessKey());
                                });
                                holder.nameFrom.setOnClickListener(view -> {

                                    clickImage(holder.imageAttach, replyModels.get(position).getCommentId(), replyModels.get(position).getPhoto(), replyModels.get(position).getAttachText(),
                                            replyModels.get(position).getAttachOwnerId(), replyModels.get(position).getAttachId(), replyModels.get(position).getAttachAlbumId(),
                                            replyModels.get(position).getAccessKey());
                                });
                                holder.commentText.setOnClickListener(view -> {
                                    clickImage(holder.imageAttach, replyModels.get(position).getCommentId(), replyModels.get(position).getPhoto(), replyModels.get(position).getAttachText(),
                                            replyModels.get(position).getAttachOwnerId(), replyModels.get(position).getAttachId(), replyModels.get(position).getAttachAlbumId(),
                                            replyModels.get(position).getAccessKey());
                                });
                                holder.commentType.setOnClickListener(view -> {
                                    clickImage(holder.imageAttach, replyModels.get(position).getCommentId(), replyModels.get(position).getPhoto(), replyModels.get(position).getAttachText(),
                                            replyModels.get(position).getAttachOwnerId(), replyModels.get(position).getAttachId(), replyModels.get(position).getAttachAlbumId(),
                                            replyModels.get(position).getAccessKey());
                                });

                                holder.commentParent.setOnClickListener(view -> {
                                    clickImage(holder.imageAttach, replyModels.get(position).getCommentId(), replyModels.get(position).getPhoto(), replyModels.get(position).getAttachText(),
                                            replyModels.get(position).getAttachOwnerId(), replyModels.get(position).getAttachId(), replyModels.get(position).getAttachAlbumId(),
                                            replyModels.get(position).getAccessKey());
                                });

                                // mentionComment also gets a listener here, since this type shows
                                // that line.
                                holder.mentionComment.setOnClickListener(view -> {
                                    clickImage(holder.imageAttach, replyModels.get(position).getCommentId(), replyModels.get(position).getPhoto(), replyModels.get(position).getAttachText(),
                                            replyModels.get(position).getAttachOwnerId(), replyModels.get(position).getAttachId(), replyModels.get(position).getAttachAlbumId(),
                                            replyModels.get(position).getAccessKey());
                                });
                            }
                            break;
                        // These listeners read "ownerId" and "postId" at tap time, after the later
                        // overwrite, so they open the post owner and post id rather than the
                        // attachment ids.
                        case "video":

                            holder.imageAttach.setOnClickListener(v -> {
                                new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                            });
                            holder.nameFrom.setOnClickListener(view -> {
                                new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                            });
                            holder.commentText.setOnClickListener(view -> {
                                new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                            });
                            holder.commentType.setOnClickListener(view -> {
                                new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                            });
                            holder.commentParent.setOnClickListener(view -> {
                                new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                            });
                            holder.mentionComment.setOnClickListener(view -> {
                                new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                            });
                            break;
                        default:

                            break;
                    }
                }

                holder.typeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_notifications_mention));

                // The "to post" line with a link to the parent post.
                holder.mentionComment.setVisibility(View.VISIBLE);

                // spannableString02 below is a copy of this text that receives the span.
                SpannableString spannableString01 = new SpannableString("к записи " + replyModels.get(position).getParentText());
                SpannableString spannableString02 = new SpannableString(spannableString01);
                // The parent text is the tail after "к записи ", which is 9 characters long.
                // Example: a parent text of 20 characters gives the span 9 to 29.
                int spanStart = spannableString01.toString().length() - replyModels.get(position).getParentText().length();
                int spanEnd = spannableString01.toString().length();
                // Restores the post owner and id on the shared postIntent, for this link and for
                // the listeners set above.
                postIntent.putExtra("ownerId", replyModels.get(position).getPostFromId());
                postIntent.putExtra("postId", replyModels.get(position).getPostId());
                // The link action follows getParentPostType().
                spannableString02 = setClickSpan(context, postIntent, replyModels.get(position).getParentPostType(), spannableString02, spanStart, spanEnd);
                holder.mentionComment.setText(spannableString02);
                holder.mentionComment.setMovementMethod(LinkMovementMethod.getInstance());
                break;
            }
//copy_post
            case 16: {
                // Share notifications are hidden together by one setting.
                if (!SettingsShared.isShowShare()) {
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.groupNumber.setVisibility(View.GONE);
                    holder.grayLine.setVisibility(View.GONE);
                    return;
                }
                holder.typeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_notifications_share));
                sex = "ся";
                if (replyModels.get(position).getFromSex().equals("1")) {
                    sex = "ась";
                }
                // Reflexive suffix set above; the parent text is appended so it can be linked.
                String spannableString11 = holder.nameFrom.getText().toString() + "  поделил" + sex + " Вашей записью " + replyModels.get(position).getParentText();
                spannableString = new SpannableString(spannableString11);

                // Same tail arithmetic as like_post: header length minus parent text length.
                int start = spannableString11.length() - replyModels.get(position).getParentText().length();
                spannableString = setClickSpan(context, postIntent, replyModels.get(position).getParentPostType(), spannableString, start, start + replyModels.get(position).getParentText().length());

                // Clearing the scroll target on the shared postIntent affects the other listeners
                // too.
                holder.imageAttach.setOnClickListener(v -> {
                    postIntent.putExtra("SCROLL_TO_COMMENT", "");
                    finalContext.startActivity(postIntent);
                });
                holder.nameFrom.setOnClickListener(view -> finalContext.startActivity(postIntent));
                holder.commentText.setOnClickListener(view -> finalContext.startActivity(postIntent));
                holder.commentType.setOnClickListener(view -> finalContext.startActivity(postIntent));
                holder.commentParent.setOnClickListener(view -> finalContext.startActivity(postIntent));
                break;
            }
//copy_photo
            case 17: {
                // Same share setting.
                if (!SettingsShared.isShowShare()) {
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.groupNumber.setVisibility(View.GONE);
                    holder.grayLine.setVisibility(View.GONE);
                    return;
                }
                holder.typeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_notifications_share));

                sex = "ся";
                if (replyModels.get(position).getFromSex().equals("1")) {
                    sex = "ась";
                }

                // The parent text is appended to the header so it can be linked.
                spannableString = new SpannableString(holder.nameFrom.getText().toString() + "  поделил" + sex + " Вашей фотографией " + replyModels.get(position).getParentText());
                int start = spannableString.toString().length() - replyModels.get(position).getParentText().length();
                // Type "photo" gives a span without a tap action, so only the listeners below
                // navigate.
                spannableString = setClickSpan(context, postIntent, "photo", spannableString, start, start + replyModels.get(position).getParentText().length());

                // Each listener checks for a photo at tap time, unlike other branches that check
                // before setting listeners.
                holder.imageAttach.setOnClickListener(v -> {
                    if (replyModels.get(position).getPhoto() != null) {
                        clickImage(holder.imageAttach, null, replyModels.get(position).getPhoto()
                                , replyModels.get(position).getParentText(), replyModels.get(position).getParentFromId(), replyModels.get(position).getParentId(), replyModels.get(position).getAttachAlbumId(),
                                replyModels.get(position).getAccessKey());
                    }
                });
                holder.nameFrom.setOnClickListener(view -> {
                    if (replyModels.get(position).getPhoto() != null) {
                        clickImage(holder.imageAttach, replyModels.get(position).getCommentId(), replyModels.get(position).getPhoto()
                                , replyModels.get(position).getParentText(), replyModels.get(position).getParentFromId(), replyModels.get(position).getParentId(), replyModels.get(position).getAttachAlbumId(),
                                replyModels.get(position).getAccessKey());
                    }
                });
                holder.commentText.setOnClickListener(view -> {
                    if (replyModels.get(position).getPhoto() != null) {
                        clickImage(holder.imageAttach, replyModels.get(position).getCommentId(), replyModels.get(position).getPhoto()
                                , replyModels.get(position).getParentText(), replyModels.get(position).getParentFromId(), replyModels.get(position).getParentId(), replyModels.get(position).getAttachAlbumId(),
                                replyModels.get(position).getAccessKey());
                    }
                });
                holder.commentType.setOnClickListener(view -> {
                    if (replyModels.get(position).getPhoto() != null) {
                        clickImage(holder.imageAttach, replyModels.get(position).getCommentId(), replyModels.get(position).getPhoto()
                                , replyModels.get(position).getParentText(), replyModels.get(position).getParentFromId(), replyModels.get(position).getParentId(), replyModels.get(position).getAttachAlbumId(),
                                replyModels.get(position).getAccessKey());
                    }
                });
                holder.commentParent.setOnClickListener(view -> {
                    if (replyModels.get(position).getPhoto() != null) {
                        clickImage(holder.imageAttach, replyModels.get(position).getCommentId(), replyModels.get(position).getPhoto()
                                , replyModels.get(position).getParentText(), replyModels.get(position).getParentFromId(), replyModels.get(position).getParentId(), replyModels.get(position).getAttachAlbumId(),
                                replyModels.get(position).getAccessKey());
                    }
                });

                break;
            }
//copy_video
            case 18: {
                // Same share setting.
                if (!SettingsShared.isShowShare()) {
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.groupNumber.setVisibility(View.GONE);
                    holder.grayLine.setVisibility(View.GONE);
                    return;
                }
                holder.typeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_notifications_share));
                sex = "ся";
                if (replyModels.get(position).getFromSex().equals("1")) {
                    sex = "ась";
                }
                // The video title is the tail of the header.
                spannableString = new SpannableString(holder.nameFrom.getText().toString() + "  поделил" + sex + " Вашей видеозапиисью " + replyModels.get(position).getTitle());
                // Start of the title, computed from the end as in like_post.
                int start = spannableString.toString().length() - replyModels.get(position).getTitle().length();
                spannableString = setClickSpan(context, postIntent, "video", spannableString, start, start + replyModels.get(position).getTitle().length());

                holder.imageAttach.setOnClickListener(v -> {
                    new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                });
                holder.nameFrom.setOnClickListener(view -> {
                    new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));

                });
                holder.commentText.setOnClickListener(view -> {
                    new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                });
                holder.commentType.setOnClickListener(view -> {
                    new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                });
                holder.commentParent.setOnClickListener(view -> {
                    new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                });
                // mentionComment also gets a listener, although the reset above keeps that view
                // hidden for this type.
                holder.mentionComment.setOnClickListener(view -> {
                    new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                });
                break;
            }
//new_wall
            case 12: {
                // New wall posts are hidden by one setting together with wall_publish.
                if (!SettingsShared.isShowNewWall()) {
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.groupNumber.setVisibility(View.GONE);
                    holder.grayLine.setVisibility(View.GONE);
                    return;
                }
                holder.commentLayout.setVisibility(View.VISIBLE);
                holder.commentText.setVisibility(View.GONE);
                spannableString = new SpannableString(holder.nameFrom.getText());

                // Post text goes to wallText, as in the mention branches.
                holder.commentType.setText("новая запись на Вашей стене");
                holder.wallText.setVisibility(View.VISIBLE);
                UserLink postLinkNewWall = new UserLink();
                postLinkNewWall.init(replyModels.get(position).getCommentText(), (text, start, end, fromId, fromType) -> {
                    SpannableString spannableString5 = new SpannableString(text);

                    for (int i = 0; i < start.size(); i++) {
                        // As for mentions, each span gets a copy of postIntent with its own
                        // "fromId", and the name link keeps postIntent's own extra.
                        Intent userIntent = new Intent(postIntent).putExtra("fromId", fromId.get(i));
                        spannableString5 = setClickSpan(finalContext, userIntent, "user", spannableString5, start.get(i), end.get(i));
                    }
                    holder.wallText.setText(spannableString5);

                    holder.wallText.setMovementMethod(LinkMovementMethod.getInstance());
                });
                // postIntent points at the attachment for the video listeners below and for the
                // name link.
                postIntent.putExtra("ownerId", replyModels.get(position).getAttachOwnerId());
                postIntent.putExtra("postId", replyModels.get(position).getAttachId());

                // Same attachment handling as the mention case; other or null types set no
                // listeners.
                if (replyModels.get(position).getParentPostType() != null) {
                    switch (replyModels.get(position).getParentPostType()) {
                        case "photo":
                            if (replyModels.get(position).getPhoto() != null) {
                                holder.imageAttach.setOnClickListener(v -> {
                                    clickImage(holder.imageAttach, null, replyModels.get(position).getPhoto(), replyModels.get(position).getAttachText(),
                                            replyModels.get(position).getAttachOwnerId(), replyModels.get(position).getAttachId(), replyModels.get(position).getAttachAlbumId(),
                                            replyModels.get(position).getAccessKey());
                                });
                                holder.nameFrom.setOnClickListener(view -> {

                                    clickImage(holder.imageAttach, replyModels.get(position).getCommentId(), replyModels.get(position).getPhoto(), replyModels.get(position).getAttachText(),
                                            replyModels.get(position).getAttachOwnerId(), replyModels.get(position).getAttachId(), replyModels.get(position).getAttachAlbumId(),
                                            replyModels.get(position).getAccessKey());
                                });
                                holder.commentText.setOnClickListener(view -> {
                                    clickImage(holder.imageAttach, replyModels.get(position).getCommentId(), replyModels.get(position).getPhoto(), replyModels.get(position).getAttachText(),
                                            replyModels.get(position).getAttachOwnerId(), replyModels.get(position).getAttachId(), replyModels.get(position).getAttachAlbumId(),
                                            replyModels.get(position).getAccessKey());
                                });
                                holder.commentType.setOnClickListener(view -> {

                                    clickImage(holder.imageAttach, replyModels.get(position).getCommentId(), replyModels.get(position).getPhoto(), replyModels.get(position).getAttachText(),
                                            replyModels.get(position).getAttachOwnerId(), replyModels.get(position).getAttachId(), replyModels.get(position).getAttachAlbumId(),
                                            replyModels.get(position).getAccessKey());
                                });

                                holder.commentParent.setOnClickListener(view -> {

                                    clickImage(holder.imageAttach, replyModels.get(position).getCommentId(), replyModels.get(position).getPhoto(), replyModels.get(position).getAttachText(),
                                            replyModels.get(position).getAttachOwnerId(), replyModels.get(position).getAttachId(), replyModels.get(position).getAttachAlbumId(),
                                            replyModels.get(position).getAccessKey());
                                });
                            }
                            break;
                        case "video":

                            holder.imageAttach.setOnClickListener(v -> {

                                new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                            });
                            holder.nameFrom.setOnClickListener(view -> {

                                new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                            });
                            holder.commentText.setOnClickListener(view -> {
                                new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                            });
                            holder.commentType.setOnClickListener(view -> {
                                new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                            });
                            holder.commentParent.setOnClickListener(view -> {
                                new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                            });
                            break;
                        default:


                            break;
                    }
                }

                holder.typeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_notifications_post));
                break;
            }
//wall_publish
            case 13: {
                // Same setting as new wall posts.
                if (!SettingsShared.isShowNewWall()) {
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.groupNumber.setVisibility(View.GONE);
                    holder.grayLine.setVisibility(View.GONE);
                    return;
                }
                holder.commentLayout.setVisibility(View.VISIBLE);
                holder.commentText.setVisibility(View.GONE);
                spannableString = new SpannableString(holder.nameFrom.getText());

                // Label for a published suggestion.
                holder.commentType.setText("опубликована предложенная Вами новость");
                holder.wallText.setVisibility(View.VISIBLE);
                UserLink postLinkWallPublish = new UserLink();
                // bindWallText links the mentions and sets a wallText listener that opens the
                // post.
                postLinkWallPublish.init(replyModels.get(position).getCommentText(),
                        (text, start, end, fromId, fromType) -> bindWallText(context, postIntent, holder, position,
                                text, start, end, fromId, fromType));

                // The attachment ids land on postIntent, which bindWallText's spans also start.
                postIntent.putExtra("ownerId", replyModels.get(position).getAttachOwnerId());
                postIntent.putExtra("postId", replyModels.get(position).getAttachId());

                if (replyModels.get(position).getParentPostType() != null) {
                    switch (replyModels.get(position).getParentPostType()) {
                        case "photo":
                            if (replyModels.get(position).getPhoto() != null) {
                                holder.imageAttach.setOnClickListener(v -> {
                                    clickImage(holder.imageAttach, null, replyModels.get(position).getPhoto(), replyModels.get(position).getAttachText(),
                                            replyModels.get(position).getAttachOwnerId(), replyModels.get(position).getAttachId(), replyModels.get(position).getAttachAlbumId(),
                                            replyModels.get(position).getAccessKey());
                                });
                                holder.nameFrom.setOnClickListener(view -> {

                                    clickImage(holder.imageAttach, replyModels.get(position).getCommentId(), replyModels.get(position).getPhoto(), replyModels.get(position).getAttachText(),
                                            replyModels.get(position).getAttachOwnerId(), replyModels.get(position).getAttachId(), replyModels.get(position).getAttachAlbumId(),
                                            replyModels.get(position).getAccessKey());
                                });
                                holder.commentText.setOnClickListener(view -> {
                                    clickImage(holder.imageAttach, replyModels.get(position).getCommentId(), replyModels.get(position).getPhoto(), replyModels.get(position).getAttachText(),
                                            replyModels.get(position).getAttachOwnerId(), replyModels.get(position).getAttachId(), replyModels.get(position).getAttachAlbumId(),
                                            replyModels.get(position).getAccessKey());
                                });
                                holder.commentType.setOnClickListener(view -> {

                                    clickImage(holder.imageAttach, replyModels.get(position).getCommentId(), replyModels.get(position).getPhoto(), replyModels.get(position).getAttachText(),
                                            replyModels.get(position).getAttachOwnerId(), replyModels.get(position).getAttachId(), replyModels.get(position).getAttachAlbumId(),
                                            replyModels.get(position).getAccessKey());
                                });

                                holder.commentParent.setOnClickListener(view -> {

                                    clickImage(holder.imageAttach, replyModels.get(position).getCommentId(), replyModels.get(position).getPhoto(), replyModels.get(position).getAttachText(),
                                            replyModels.get(position).getAttachOwnerId(), replyModels.get(position).getAttachId(), replyModels.get(position).getAttachAlbumId(),
                                            replyModels.get(position).getAccessKey());
                                });
                            }
                            break;
                        case "video":

                            holder.imageAttach.setOnClickListener(v -> {
                                new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));
                            });
                            holder.nameFrom.setOnClickListener(view -> {
                                new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));

                            });
                            holder.commentText.setOnClickListener(view -> {
                                new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));

                            });
                            holder.commentType.setOnClickListener(view -> {
                                new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));

                            });
                            holder.commentParent.setOnClickListener(view -> {
                                new ClickVideo().goToActivity(postIntent.getStringExtra("ownerId"), postIntent.getStringExtra("postId"), postIntent.getStringExtra("accessKey"));

                            });
                            break;
                        default:


                            break;
                    }
                }

                holder.typeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_notifications_post));

                break;
            }
//reply_comment
            case 19:
                // Comment replies are hidden together by one setting.
                if (!SettingsShared.isShowComments()) {
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.groupNumber.setVisibility(View.GONE);
                    holder.grayLine.setVisibility(View.GONE);
                    return;
                }
                // Type 0 gives the "to post" wording; replyComment returns a spannable holding
                // just the name.
                spannableString = replyComment(context, null, holder, position, postIntent, 0);
                break;
//reply_comment_photo
            case 20:
                if (!SettingsShared.isShowComments()) {
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.groupNumber.setVisibility(View.GONE);
                    holder.grayLine.setVisibility(View.GONE);
                    return;
                }
                // Type 2 gives the "to photo" title for the parent line.
                spannableString = replyComment(context, null, holder, position, postIntent, 2);

                break;
//comment_photo
            case 21:
                if (!SettingsShared.isShowComments()) {
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.groupNumber.setVisibility(View.GONE);
                    holder.grayLine.setVisibility(View.GONE);
                    return;
                }
                // Set before replyComment, which replaces this image listener when the parent type
                // is "photo" or "video".
                holder.imageAttach.setOnClickListener(v -> {
                    clickImage(holder.imageAttach, null, replyModels.get(position).getPhoto(), replyModels.get(position).getParentText(),
                            replyModels.get(position).getPostFromId(), replyModels.get(position).getPostId(), replyModels.get(position).getAttachAlbumId(),
                            replyModels.get(position).getAccessKey());
                });

                // Type 1 only changes the label above the comment to the photo wording.
                spannableString = replyComment(context, null, holder, position, postIntent, 1);

                break;
//reply_comment_video
            case 22:
                if (!SettingsShared.isShowComments()) {
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.groupNumber.setVisibility(View.GONE);
                    holder.grayLine.setVisibility(View.GONE);
                    return;
                }
                // Type 3 gives the "to video" title.
                spannableString = replyComment(context, null, holder, position, postIntent, 3);
                break;
//reply_comment_market
            case 23:
                if (!SettingsShared.isShowComments()) {
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.groupNumber.setVisibility(View.GONE);
                    holder.grayLine.setVisibility(View.GONE);
                    return;
                }
                // Same handling as reply_comment.
                spannableString = replyComment(context, null, holder, position, postIntent, 0);
                break;
        }

        // Only rows that reached a branch setting a header get here; unknown types and rows hidden
        // by settings skip this.
        if (spannableString != null) {
            // The span covers only the name's length at the start of the header and opens
            // ClickUser with postIntent's "fromId". setClickSpan also sets FLAG_ACTIVITY_NEW_TASK
            // on postIntent, which the listeners starting postIntent then carry.
            spannableString = setClickSpan(context, postIntent, "user", spannableString, 0, holder.nameFrom.getText().toString().length());
            holder.nameFrom.setText(spannableString);
            holder.nameFrom.setMovementMethod(LinkMovementMethod.getInstance());
        }

    }

    /**
     * Callback body for comment_post: shows the new comment with its mention links and the
     * commented text as one link. The raw ArrayList parameters are read by casting, so startUsers
     * and endUsers must hold Integer values and fromId must hold String values, or a
     * ClassCastException is thrown.
     */
    public void bindCommentWithParentText(ViewHolder holder, Context finalContext, int position, Intent postIntent, String text, ArrayList startUsers, ArrayList endUsers, ArrayList fromId, ArrayList fromType) {

        holder.commentLayout.setVisibility(View.VISIBLE);
        SpannableString spannableStringParent = new SpannableString(text);

        // A fresh PostActivity intent as base for the mention links, so they do not touch
        // postIntent.
        Intent intent = new Intent(finalContext, PostActivity.class);
        if (replyModels.get(position).getCommentId() != null) {
            intent.putExtra("start_comment_id", replyModels.get(position).getCommentId());
        }

        // Each mention gets its own copy of the base intent with its own "fromId".
        for (int i = 0; i < startUsers.size(); i++) {
            Intent userIntent = new Intent(intent).putExtra("fromId", (String) fromId.get(i));
            spannableStringParent = setClickSpan(finalContext, userIntent, "user", spannableStringParent, (Integer) startUsers.get(i), (Integer) endUsers.get(i));
        }

        // Visibility follows the model's comment text; getCommentText() must not be null.
        if (!replyModels.get(position).getCommentText().isEmpty()) {
            holder.commentText.setVisibility(View.VISIBLE);
        } else {
            holder.commentText.setVisibility(View.GONE);
        }
        holder.commentText.setText(spannableStringParent);
        holder.commentText.setMovementMethod(LinkMovementMethod.getInstance());
        holder.commentType.setText("к Вашей записи");
        // getParentText() must not be null here, or length() throws.
        if (replyModels.get(position).getParentText().length() > 0) {
            holder.commentParent.setVisibility(View.VISIBLE);
            SpannableString spannableStringComment = new SpannableString(replyModels.get(position).getParentText());


            // The whole parent text is one link whose action follows getParentPostType().
            spannableStringComment = setClickSpan(finalContext, postIntent, replyModels.get(position).getParentPostType(), spannableStringComment, 0, replyModels.get(position).getParentText().length());

            holder.commentParent.setText(spannableStringComment);
            holder.commentParent.setMovementMethod(LinkMovementMethod.getInstance());


        }

    }

    /**
     * Callback body for reply_topic: fills the reply with mention links and links the topic title.
     * It never sets commentText to visible, so that view keeps the visibility the bind left it
     * with.
     */
    public void bindTopicReplyText(ViewHolder holder, Context finalContext, int position, Intent postIntent, String text, ArrayList startUsers, ArrayList endUsers, ArrayList fromId, ArrayList fromType) {

        holder.commentLayout.setVisibility(View.VISIBLE);
        SpannableString spannableStringComment = new SpannableString(text);

        // Base intent for mention copies, as in bindCommentWithParentText.
        Intent intent = new Intent(finalContext, PostActivity.class);
        if (replyModels.get(position).getCommentId() != null) {
            intent.putExtra("start_comment_id", replyModels.get(position).getCommentId());
        }

        for (int i = 0; i < startUsers.size(); i++) {
            Intent userIntent = new Intent(intent).putExtra("fromId", (String) fromId.get(i));
            spannableStringComment = setClickSpan(finalContext, userIntent, "user", spannableStringComment, (Integer) startUsers.get(i), (Integer) endUsers.get(i));


        }
        // The text is set whether or not the reply is empty.
        holder.commentText.setText(spannableStringComment);
        holder.commentText.setMovementMethod(LinkMovementMethod.getInstance());
        holder.commentType.setText("ответ на ваше сообщение в теме");
        // getTitle() must not be null for this type.
        if (replyModels.get(position).getTitle().length() > 0) {
            holder.commentParent.setVisibility(View.VISIBLE);

            // The title is a "user" link, so a tap opens ClickUser with postIntent's "fromId".
            SpannableString spannableString11 = setClickSpan(finalContext, postIntent, "user", new SpannableString(replyModels.get(position).getTitle()), 0, replyModels.get(position).getTitle().length());

            holder.commentParent.setText(spannableString11);
            holder.commentParent.setMovementMethod(LinkMovementMethod.getInstance());

        }

    }

    /**
     * Callback body for wall_publish: each mention range links straight to the given intent, and a
     * tap on the wall text outside a link opens the post.
     */
    public void bindWallText(Context context, Intent intent, ViewHolder holder, int position, String text, ArrayList startUsers, ArrayList endUsers, ArrayList fromId, ArrayList fromType) {
        SpannableString spannableString = new SpannableString(text);

        for (int i = 0; i < startUsers.size(); i++) {
            // A null type makes setClickSpan start the intent itself, so these spans open the post
            // screen rather than a profile.
            spannableString = setClickSpan(context, intent, null, spannableString, (Integer) startUsers.get(i), (Integer) endUsers.get(i));
        }

        holder.wallText.setText(spannableString);

        // Chooses the post owner with the same toId, parentFromId, fromId priority as the mention
        // case in itemClick.
        holder.wallText.setOnClickListener(v -> {
            String fromId2 = replyModels.get(position).getToId();
            if (fromId2 == null) {
                if (replyModels.get(position).getParentFromId() != null) {
                    fromId2 = replyModels.get(position).getParentFromId();
                } else {
                    fromId2 = replyModels.get(position).getFromId();
                }
            }
            new ClickPost(replyModels.get(position).getCommentId(), context, fromId2,
                    replyModels.get(position).getId(), "post");
        });
    }

    /**
     * Every view type gets the same layout; all per-type differences are applied in
     * onBindViewHolder.
     */
    @Override
    public ReplyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reply_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Count of all entries, collapsed ones included, since collapsed rows are still laid out as
     * rows.
     */
    @Override
    public int getItemCount() {
        return replyModels.size();
    }

    /**
     * Looks up the row's views once and routes a tap on the row background to itemClick.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageFrom;
        private ImageView imageAttach;
        private TextView nameFrom;
        private TextView date;
        private TextView commentText;
        private TextView mentionComment;
        private TextView commentParent;
        private TextView commentType;
        private TextView wallText;
        private LinearLayout commentLayout;
        private ImageView typeImage;
        private RelativeLayout contentLayout;
        private TextView groupNumber;
        private View grayLine;

        public ViewHolder(View itemView) {
            super(itemView);
            // Taps on the row outside the child views that have their own listeners reach onClick
            // below.
            itemView.setOnClickListener(this);

            imageFrom = itemView.findViewById(R.id.image_from);
            imageAttach = itemView.findViewById(R.id.image_attach);
            nameFrom = itemView.findViewById(R.id.name_from);
            date = itemView.findViewById(R.id.date);
            commentText = itemView.findViewById(R.id.comment_text);
            mentionComment = itemView.findViewById(R.id.mention_comment);
            commentParent = itemView.findViewById(R.id.comment_parent);
            commentType = itemView.findViewById(R.id.comment_type);
            wallText = itemView.findViewById(R.id.wall_text);
            commentLayout = itemView.findViewById(R.id.comment_layout);
            typeImage = itemView.findViewById(R.id.type);
            contentLayout = itemView.findViewById(R.id.content_layout);
            groupNumber = itemView.findViewById(R.id.group_number);
            grayLine = itemView.findViewById(R.id.gray_line);

            // Night mode only recolours the separator and the group label; the colors come from
            // the Context held by DisplayMetrics.
            if (DisplayMetrics.isNightMode()) {
                grayLine.setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(),
                        R.color.night_mode_reply_separator));
                groupNumber.setTextColor(ContextCompat.getColor(DisplayMetrics.getContext(),
                        R.color.night_mode_blue_text));
            }


        }


        @Override
        public void onClick(View v) {
            // Uses the holder's current adapter position, not the one captured at bind time.
            itemClick(getAdapterPosition(), imageAttach);
        }
    }

    /**
     * Adds one clickable span over [startSpan, endSpan) to spannableString and returns that same
     * object. The span reads the intent's extras when tapped, so later putExtra calls on the same
     * intent change the target.
     */
    private SpannableString setClickSpan(Context context, Intent intent, String type, SpannableString spannableString, int startSpan, int endSpan) {
        // Modifies the caller's intent, not a copy; the flag lets startActivity work from a
        // non-Activity Context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        spannableString.setSpan(new ClickableSpan() {//span на установку ссылки
            @Override
            public void onClick(View widget) {
                // Dispatch by type: "user" opens ClickUser with "fromId", "video" opens ClickVideo
                // with "ownerId", "postId" and "accessKey", null or "post" start the intent, and
                // any other type, such as "photo", does nothing.
                if (type != null && !type.equals("post")) {
                    if (type.equals("user")) {
                        new ClickUser(context, intent.getStringExtra("fromId"));
                    } else {
                        if (type.equals("video")) {
                            new ClickVideo().goToActivity(intent.getStringExtra("ownerId"), intent.getStringExtra("postId"), intent.getStringExtra("accessKey"));
                        }
                    }
                } else {
                    context.startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The link keeps the default link colour but is drawn without an underline.
                ds.setUnderlineText(false);
            }
        }, startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }


    /**
     * Opens a photo through ClickPost with type "photo", passing commentId as both of the first
     * two arguments, plus fromId, postId and accessKey. Nothing happens when fromId is null.
     */
    private void clickImage(ImageView imageView, String commentId, String photo, String text, String fromId, String postId, String aid,
                            String accessKey) {
        if (fromId != null) {
            new ClickPost(commentId, commentId, imageView.getContext(), fromId,
                    postId, "photo", accessKey);
        }
    }


    /**
     * Shared body for comment-reply types. It fills the reply text, the label, the parent text and
     * the "to post" link, sets the image listener, and returns a spannable holding only the name.
     * The type argument picks the wording: 1 changes the label, 2 and 3 change the parent link's
     * title, 0 keeps the defaults.
     */
    private SpannableString replyComment(Context context, SpannableString spannableString, ViewHolder holder, int position, Intent intent, int type) {
        // The flag and the scroll target are set on the caller's postIntent, which the name link
        // and listeners also use.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("SCROLL_TO_COMMENT", replyModels.get(position).getCommentId());


        // The returned header is only the sender's name; the caller adds the name link.
        SpannableString finalSpannableString = new SpannableString(holder.nameFrom.getText().toString());
        UserLink postLinkReply = new UserLink();
        postLinkReply.init(replyModels.get(position).getCommentText(), (text, start, end, fromId, fromType) -> {
            holder.commentLayout.setVisibility(View.VISIBLE);
            SpannableString spannableString1 = new SpannableString(text);

            // A fresh base intent for the mention links, so the reply's mentions leave postIntent
            // unchanged.
            Intent commentIntent = new Intent(context, PostActivity.class);
            if (replyModels.get(position).getCommentId() != null) {
                commentIntent.putExtra("start_comment_id", replyModels.get(position).getCommentId());
            }

            for (int i = 0; i < start.size(); i++) {
                Intent userIntent = new Intent(commentIntent).putExtra("fromId", fromId.get(i));
                spannableString1 = setClickSpan(context, userIntent, "user", spannableString1, start.get(i), end.get(i));
            }
            holder.commentText.setVisibility(View.VISIBLE);
            holder.commentText.setText(spannableString1);
            holder.commentText.setMovementMethod(LinkMovementMethod.getInstance());
            // Default label; only type 1 replaces it.
            holder.commentType.setText("ответ на Ваш комментарий");
            if (type == 1) {
                holder.commentType.setText("комментарий к Вашей фотографии");
            }

            String parentText = replyModels.get(position).getParentText();
            // The parent line is shown only for non-empty parent text; otherwise it stays hidden
            // from the reset.
            if (parentText != null && parentText.length() > 0) {
                holder.commentParent.setVisibility(View.VISIBLE);
            }

            UserLink commentParentLink = new UserLink();
            // A second UserLink pass adds mention links to the parent text, which may be null
            // here.
            commentParentLink.init(parentText, (textParent, startParent, endParent, fromIdParent, fromTypeParent) -> {

                SpannableString spannableStringParent = new SpannableString(textParent);
                for (int e = 0; e < startParent.size(); e++) {
                    // Each parent mention gets a copy of postIntent with its own "fromId", so the
                    // name link keeps postIntent's own extra.
                    Intent userIntent = new Intent(intent).putExtra("fromId", fromIdParent.get(e));

                    spannableStringParent = setClickSpan(context, userIntent, "user", spannableStringParent, startParent.get(e), endParent.get(e));
                }

                holder.commentParent.setText(spannableStringParent);
                holder.commentParent.setMovementMethod(LinkMovementMethod.getInstance());
                // Default title has a trailing space; the video and photo titles do not. Type 1
                // keeps the default.
                String title = "к записи ";
                if (type == 3) {
                    title = "к видеозаписи";
                }
                if (type == 2) {
                    title = "к фотографии";
                }
                // Example: type 3 and parent post text "abc" give "к видеозаписи" plus "abc", 16
                // characters in all. A null parent post text is concatenated as "null", but the
                // check below then skips it.
                SpannableString spannableStringComment = new SpannableString(title + replyModels.get(position).getParentPostText());
                // Stored on the shared postIntent for PostActivity when the link or a listener
                // starts it.
                intent.putExtra("type", replyModels.get(position).getParentPostType());

                if (replyModels.get(position).getParentPostText() != null) {

                    // The span covers the parent post text at the tail; in the example above that
                    // is characters 13 to 16.
                    spannableStringComment = setClickSpan(context, intent, replyModels.get(position).getParentPostType(), spannableStringComment, spannableStringComment.toString().length() - replyModels.get(position).getParentPostText().length(),
                            spannableStringComment.toString().length());


                    holder.mentionComment.setVisibility(View.VISIBLE);
                    holder.mentionComment.setText(spannableStringComment);
                    holder.mentionComment.setMovementMethod(LinkMovementMethod.getInstance());
                }
            });


        });

        // Reply icon for every comment-reply type.
        holder.typeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_notifications_reply));

        if (replyModels.get(position).getParentPostType() != null) {
            // For any non-null parent type this replaces the comment id put at the top of the
            // method.
            intent.putExtra("SCROLL_TO_COMMENT", "");
            switch (replyModels.get(position).getParentPostType()) {

                // A photo parent opens PostActivity from the image.
                case "photo":
                    intent.putExtra("type", "photo");

                    intent.putExtra("SCROLL_TO_COMMENT", "");
                    holder.imageAttach.setOnClickListener(v -> {
                        context.startActivity(intent);
                    });

                    break;
                // A video parent opens ClickVideo from the image, with the postIntent extras read
                // at tap time.
                case "video":

                    intent.putExtra("type", "video");

                    holder.imageAttach.setOnClickListener(v -> {
                        new ClickVideo().goToActivity(intent.getStringExtra("ownerId"), intent.getStringExtra("postId"), intent.getStringExtra("accessKey"));
                    });
                    break;
                default:

                    break;
            }
        }
        // Returned for the caller to link and show in nameFrom.
        return finalSpannableString;
    }

}
