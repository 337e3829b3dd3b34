/*
 * Builds and immediately shows a long-press menu for one comment, with rows to copy its text or
 * link, open its like list, delete it and report it. Copy and like-list rows act directly, while
 * the reply and delete rows close the menu and hand off to the DialogResultListener. The report
 * row opens a second dialog, kept in the alert field, whose rows each send a reportComment request
 * through clickReport and close that dialog on success or error. The type field picks both the
 * link prefix and the API method family, and copying a link can rewrite it.
 */
package com.application.vfeed.comments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.application.repo.model.uimodel.comment.CommentUi;
import com.application.vfeed.R;
import com.application.vfeed.section.likelist.ActivityLikeList;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.EndOfWords;
import com.application.vfeed.utils.GetDataFromVK;
import com.application.vfeed.utils.PxToDp;
import com.application.vfeed.utils.SharedHelper;
import com.vk.sdk.api.VKResponse;

import timber.log.Timber;

public class DialogLongItemClick {

    private CommentUi comment;
    private boolean canDeleteGroupComment;
    private String ownerId;
    private String postId;
    private String type;
    private DialogResultListener dialogResultListener;
    /**
     * Holds the report dialog built by ban; its Cancel button and the clickReport callbacks close
     * whatever this field references when they run.
     */
    AlertDialog alert = null;

    /**
     * All state is stored before createDialog runs, because the click handlers read these fields
     * later rather than copies of them.
     */
    public DialogLongItemClick(Activity activity, CommentUi comment, String ownerId, String postId, String type, boolean canDeleteGroupComment, DialogResultListener dialogResultListener) {
        this.ownerId = ownerId;
        this.postId = postId;
        this.type = type;
        this.comment = comment;
        this.canDeleteGroupComment = canDeleteGroupComment;
        this.dialogResultListener = dialogResultListener;
        createDialog(activity);
    }

    private void createDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        final View convertView = inflater.inflate(R.layout.alert_dialog_item_comment, null);
        builder.setView(convertView);
        TextView reply = convertView.findViewById(R.id.response);
        TextView copyText = convertView.findViewById(R.id.copy_text);
        TextView copyLink = convertView.findViewById(R.id.copy_link);
        TextView delete = convertView.findViewById(R.id.delete);
        TextView likeList = convertView.findViewById(R.id.likes_list);
        TextView report = convertView.findViewById(R.id.ban_view);
        // The report row is always shown, whoever wrote the comment.
        report.setVisibility(View.VISIBLE);
        report.setText("Пожаловаться");
        report.setOnClickListener(v -> {
            ban(context, comment.comment.getOwnerId(), comment.comment.getId());
        });
        reply.setText("Ответить");
        reply.setVisibility(View.GONE);
        copyText.setText("Скопировать текст");
        copyLink.setText("Копировать ссылку");

        // The like row is set up only when the comment has a likes object with a positive count;
        // otherwise it keeps the layout's own visibility and has no click handler.
        if (comment.comment.getLikes() != null && comment.comment.getLikes().getCount() > 0) {
            likeList.setVisibility(View.VISIBLE);
            EndOfWords endOfWordsLike = new EndOfWords("Оценил ", "Оценили ", "Оцинили ", "Оценили ");
            String likesCommentsCount = endOfWordsLike.setEndOfWordsWithoutCount(String.valueOf(comment.comment.getLikes().getCount()));
            // Only one leading space is removed, and a null or empty result skips the check.
            if (likesCommentsCount != null && likesCommentsCount.length() > 0 && likesCommentsCount.substring(0, 1).equals(" ")) {
                likesCommentsCount = likesCommentsCount.substring(1);
            }
            EndOfWords endOfWords = new EndOfWords("пользователь", "пользователя", "пользователей", "пользователей");
            likeList.setText(likesCommentsCount + endOfWords.setEndOfWords(comment.comment.getLikes().getCount()));
            likeList.setOnClickListener(v -> {
                Intent intent = new Intent(context, ActivityLikeList.class);
                // Ids are passed as strings, and the item type is fixed to comment whatever the
                // type field holds.
                intent.putExtra("ownerId", String.valueOf(comment.comment.getOwnerId()));
                intent.putExtra("itemId", String.valueOf(comment.comment.getId()));
                intent.putExtra("type", "comment");
                context.startActivity(intent);
            });
        }

        // Delete appears when the comment author's id, compared as a string with the stored
        // ownerId preference, matches, or when the caller granted group-comment deletion.
        if (String.valueOf(comment.comment.getFromId()).equals(SharedHelper.getString("ownerId", "")) || canDeleteGroupComment)
        {
            delete.setText("Удалить");
            delete.setVisibility(View.VISIBLE);
        }
        // Night mode recolors the background and four of the rows; the like and report rows keep
        // their layout colors.
        if (DisplayMetrics.isNightMode()) {
            convertView.findViewById(R.id.main).setBackgroundColor(context.getResources().getColor(R.color.night_mode_toolbar_background));
            reply.setTextColor(context.getResources().getColor(R.color.night_mode_white_text));
            copyText.setTextColor(context.getResources().getColor(R.color.night_mode_white_text));
            copyLink.setTextColor(context.getResources().getColor(R.color.night_mode_white_text));
            delete.setTextColor(context.getResources().getColor(R.color.night_mode_white_text));
        }
        // Every menu handler cancels this dialog first, so the menu is gone before the clipboard,
        // the listener or the activity change takes over.
        AlertDialog alert = builder.create();
        alert.setCancelable(true);
        reply.setOnClickListener(v -> {
            alert.cancel();
            dialogResultListener.onResponse();
        });
        copyText.setOnClickListener(v -> {
            alert.cancel();
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The comment text is copied as plain text with an empty label.
            clipboard.setPrimaryClip(ClipData.newPlainText("", comment.comment.getText()));
            Toast.makeText(context, "Скопироавно в буфер обмена", Toast.LENGTH_SHORT).show();
        });
        copyLink.setOnClickListener(v -> {
            alert.cancel();
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // A post's (or a null) type is "wall" in the link, written back to the field, so later
            // copies reuse it.
            if (type == null || type.equals("post")) {
                type = "wall";
            }
            clipboard.setPrimaryClip(ClipData.newPlainText("", "https://vk.com/" + type + ownerId + "_" + postId + "?reply=" + comment.comment.getId()));
            Toast.makeText(context, "Скопироавно в буфер обмена", Toast.LENGTH_SHORT).show();
        });
        delete.setOnClickListener(v -> {
            alert.cancel();
            // Nothing is deleted here; the listener performs the removal.
            dialogResultListener.onDelete();

        });
        alert.show();
    }

    /**
     * The ownerId and commentId parameters come from the comment itself, not from the fields used
     * for the link.
     */
    private void ban(final Context context, final int ownerId, final int commentId) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View convertView = inflater.inflate(R.layout.alert_dialog_view, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(convertView);
        builder.setCancelable(true);
        builder.setNegativeButton("Отмена", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alert.cancel();
            }
        });
        // Kept in the field so the negative button and the clickReport callbacks can close this
        // dialog.
        alert = builder.create();
        alert.setOnShowListener(dialogInterface -> {
            // The button is recolored from the show listener because getButton returns it only
            // once the dialog has been created.
            alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(alert.getContext().getResources().getColor(R.color.colorAccent));
        });
        alert.show();
        // One LayoutParams object is shared by all seven rows: left margin 16dp × 3 / 2 = 24dp,
        // the other sides 16dp.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int dp16 = new PxToDp().dpToPx(context, 16);
        layoutParams.setMargins(dp16 * 3 / 2, dp16, dp16, dp16);

        TextView title = convertView.findViewById(R.id.title_alert);
        TextView shareView1 = convertView.findViewById(R.id.button_repost_in_wall);
        TextView shareView2 = convertView.findViewById(R.id.button_repost_in_message);
        // The inflated layout is reused from the repost dialog, so its two repost buttons are
        // hidden.
        shareView1.setVisibility(View.GONE);
        shareView2.setVisibility(View.GONE);

        LinearLayout linearLayout = convertView.findViewById(R.id.layout_root);
        TextView start = new TextView(context);
        TextView wait = new TextView(context);
        TextView upload = new TextView(context);
        TextView block = new TextView(context);
        TextView end = new TextView(context);
        TextView someThing = new TextView(context);
        TextView illegal = new TextView(context);

        // Rows are added after show(); they still appear because they go into the dialog's own
        // content view.
        linearLayout.addView(start);
        linearLayout.addView(wait);
        linearLayout.addView(upload);
        linearLayout.addView(block);
        linearLayout.addView(end);
        linearLayout.addView(someThing);
        linearLayout.addView(illegal);

        title.setText("Пожаловаться");

        // Each label is paired with the reason string that clickReport sends; the rows appear in
        // this order, not in order of reason.
        setItem(ownerId, commentId, start, layoutParams, "Спам", "0");
        setItem(ownerId, commentId, wait, layoutParams, "Оскорбление", "6");
        setItem(ownerId, commentId, upload, layoutParams, "Материал для взрослых", "5");
        setItem(ownerId, commentId, block, layoutParams, "Пропаганда наркотиков", "4");
        setItem(ownerId, commentId, end, layoutParams, "Детская порнография", "1");
        setItem(ownerId, commentId, someThing, layoutParams, "Экстремизм/Насилие", "2");
        setItem(ownerId, commentId, illegal, layoutParams, "Призыв к суициду", "8");


    }

    /**
     * Styles a single report row and wires its click to send that row's reason.
     */
    private void setItem(final int ownerId, final int commentId, TextView someThing, LinearLayout.LayoutParams layoutParams, String text, String reason) {
        someThing.setText(text);
        someThing.setLayoutParams(layoutParams);
        someThing.setTextSize(16);
        someThing.setTextColor(ContextCompat.getColor(someThing.getContext(), R.color.black));
        someThing.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        clickReport(ownerId, commentId, reason, someThing);
    }

    /**
     * Reports the comment commentId (from setItem) of ownerId's post, photo or video (by type) with reason s.
     */
    private void clickReport(final int ownerId, final int commentId, String s, final TextView shareView) {
        shareView.setOnClickListener(v -> {
            // Parameters are alternating name and value strings.
            String[] param = {"owner_id", String.valueOf(ownerId),
                    "comment_id", String.valueOf(commentId),
                    "reason", s};
            // "photo" maps to photos and "video" to video; any other type, including null or the
            // "wall" written by copy-link, maps to wall, so "photo" gives photos.reportComment.
            String method = "photo".equals(type) ? "photos" : "video".equals(type) ? "video" : "wall";
            new GetDataFromVK().setReqParam(method + ".reportComment", param, new GetDataFromVK.GetResponseInterface() {
                @Override
                public void getResponseVK(VKResponse response) {
                    Toast.makeText(shareView.getContext(), "Жалоба отправлена", Toast.LENGTH_SHORT).show();
                    alert.cancel();
                }

                @Override
                public void onErrorResponse(String s) {
                    // An error is only logged; the dialog still closes, but no toast is shown.
                    Timber.e(new Exception(s));
                    alert.cancel();
                }
            });
        });
    }


    /**
     * Callbacks for the menu's hand-offs: onResponse follows the reply row and onDelete the delete
     * row.
     */
    public interface DialogResultListener {
        void onResponse();

        void onDelete();

        void onResponseFromGroup();
    }

}
