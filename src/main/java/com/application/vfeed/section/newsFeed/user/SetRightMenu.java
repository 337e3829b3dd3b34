/*
 * Builds the overflow menu for one news feed card and carries out the action the user picks. The
 * constructor chooses labels from the post's permission flags, then makes a tap on the given
 * layout build a fresh PopupMenu anchored on the spinner button. Each menu item id is an index
 * into the label list, and the click handler switches on that label to call the VK API, copy a
 * link or open the editor. The host hears back through ChangePosition: onResult for delete and
 * not-interesting, and onRefresh after the pin flag changes. The report dialog is kept in a field
 * so its rows and its cancel button can close it.
 */
package com.application.vfeed.section.newsFeed.user;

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
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.application.repo.model.uimodel.newsfeed.NewsFeedUI;
import com.application.vfeed.R;
import com.application.vfeed.post.NewPostActivity;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.GetDataFromVK;
import com.application.vfeed.utils.MySpinnerButton;
import com.application.vfeed.utils.PxToDp;
import com.application.vfeed.utils.Variables;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.util.ArrayList;

import timber.log.Timber;

public class SetRightMenu {

    /**
     * Holds the last report dialog shown; the cancel button and every reason row close it through
     * this field, which is assigned before any of those rows get their listeners, so it is set by
     * the time they can fire.
     */
    AlertDialog alert = null;
    /**
     * Menu labels in display order. A label's index is its menu item id, and the label text is
     * also the switch key, so a label changed here must be changed in the matching case as well.
     */
    private ArrayList<String> data = new ArrayList<>();
    /**
     * May be null; then the editor is started from the clicked view's context cast to Activity, so
     * the result goes to that activity instead of a fragment.
     */
    private Fragment fragment;

    public SetRightMenu(NewsFeedUI feedCard,
                        RelativeLayout layoutForClick,
                        MySpinnerButton mySpinnerButton,
                        Fragment fragment,
                        ChangePosition changePosition){
        this.fragment = fragment;
        // Copy link is added first for every card, so it always has item id 0.
        data.add("Копировать ссылку");

        // A card shows either delete or the two hide items, never both. Example: with
        // getCanDelete() returning 0 the list starts "Копировать ссылку", "Это не интересно",
        // "Скрыть новости источника" with ids 0, 1, 2.
        if(feedCard.news.getCanDelete() == 1) data.add("Удалить");
        else {
            data.add("Это не интересно");
            data.add("Скрыть новости источника");
        }
        if(feedCard.news.getCanEdit() == 1) data.add("Редактировать");
        // The else binds to the inner if, so nothing is added when pinning is not allowed; when it
        // is allowed, the label offers the opposite of the current pin state.
        if(feedCard.news.getCanPin() == 1)
            if(feedCard.news.getIsPinned() == 1) data.add("Открепить");
            else data.add("Закрепить");
        // Report is left out when the source id, as a string, equals the owner id returned by
        // DisplayMetrics.getOwnerIDFromShared().
        if(!String.valueOf(feedCard.news.getSourceId()).equals(DisplayMetrics.getOwnerIDFromShared())) data.add("Пожаловаться");

        // Source id is used as owner_id below, with the owner id as fallback when the source id is
        // 0; a negative id keeps its leading minus, which the hide-source case relies on.
        String ownerId = String.valueOf(feedCard.news.getSourceId());
        if(feedCard.news.getSourceId() == 0) ownerId = String.valueOf(feedCard.news.getOwnerId());

        createPopupMenu(layoutForClick, mySpinnerButton, data, ownerId, feedCard, changePosition);
    }


    /**
     * Styles one reason row with 16sp black sans-serif text and the shared layout params, then
     * gives it the click handler that sends its reason code.
     */
    private void setItem(NewsFeedUI feedCard, TextView textView,
                         LinearLayout.LayoutParams params,
                         MySpinnerButton mySpinnerButton,
                         String text,
                         String typeReport){
        textView.setText(text);
        textView.setLayoutParams(params);
        textView.setTextSize(16);
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.black));
        textView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        clickReport(feedCard, typeReport, textView);

    }

    /**
     * On tap sends wall.reportPost with owner_id (source id, or owner id when that is 0) and
     * post_id (postId when positive, else id). Success shows a toast and closes the dialog; an
     * error is logged and also closes it.
     */
    private void clickReport(NewsFeedUI feedCard, String position, TextView textView){
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] params = {
                        "owner_id", String.valueOf(feedCard.news.getSourceId() == 0 ? feedCard.news.getOwnerId() : feedCard.news.getSourceId()),
                        "post_id", String.valueOf(feedCard.news.getPostId() > 0 ? feedCard.news.getPostId() : feedCard.news.getId()),
                        "reason", position
                };
                new GetDataFromVK().setReqParam("wall.reportPost", params, new GetDataFromVK.GetResponseInterface() {
                    @Override
                    public void getResponseVK(VKResponse response) {
                        Toast.makeText(textView.getContext(), "Жалоба отправлена", Toast.LENGTH_SHORT).show();
                        alert.cancel();
                    }
                    @Override
                    public void onErrorResponse(String error) {
                        Timber.e(new Exception(error));
                        alert.cancel();
                    }
                });
            }
        });
    }

    /**
     * The menu is rebuilt from data on every click of clickHere, so nothing from an earlier popup
     * is reused.
     */
    private void createPopupMenu(View clickHere, MySpinnerButton mySpinnerButton,
                                 ArrayList<String> data, String ownerIDTmp, NewsFeedUI feedCard,
                                 ChangePosition changePosition) {

        clickHere.setOnClickListener(v -> {

            PopupMenu popup = new PopupMenu(mySpinnerButton.getContext(), mySpinnerButton);

            // Group 0, item id i, order 0: the item id equals the list index that the switch looks
            // up.
            for (int i = 0; i < data.size(); i++) popup.getMenu().add(0, i, 0, data.get(i));

            String postID;

            // Example: postId 0 with id 57 gives postID "57"; postId 12 gives "12" whatever id is.
            if(feedCard.news.getPostId() > 0) postID = String.valueOf(feedCard.news.getPostId());
            else postID = String.valueOf(feedCard.news.getId());

            //регистрируем обработчик нажатия на елемент меню
            popup.setOnMenuItemClickListener(menuItem -> {
                // Local copy so the hide-source case can strip the minus without touching
                // ownerIDTmp, which the other cases send unchanged.
                String ownerID = ownerIDTmp;

                // A label with no case falls through the switch and the click is still reported as
                // handled by returning true.
                switch (data.get(menuItem.getItemId())){

                    case "Редактировать":
                        // The editor gets the whole card as an extra, and its result comes back
                        // under NEW_POST_RESULT to whichever of fragment or activity started it.
                        Intent intent = new Intent(v.getContext(), NewPostActivity.class);
                        intent.putExtra("feedCard", feedCard);
                        if(fragment != null)
                            fragment.startActivityForResult(intent, Variables.NEW_POST_RESULT);
                        else
                            ((Activity) v.getContext()).startActivityForResult(intent, Variables.NEW_POST_RESULT);
                        break;

                    case "Скрыть новости источника":
                        String text = "user_ids";
                        // Example: "-123" sends group_ids=123 and "45" sends user_ids=45.
                        // substring(0,1) needs a non-empty id, which String.valueOf of a number
                        // always is. Only success is handled, with a toast.
                        if(ownerIDTmp.substring(0,1).equals("-")) {
                            text = "group_ids";
                            ownerID = ownerIDTmp.substring(1);
                        }
                        new VKRequest("newsfeed.addBan", VKParameters.from(text, ownerID)).executeWithListener(new VKRequest.VKRequestListener() {
                            @Override
                            public void onComplete(VKResponse response) {
                                Toast.makeText(DisplayMetrics.getContext(), "Новости источника будут скрыты", Toast.LENGTH_SHORT).show();
                            }
                        });
                        break;

                    case "Открепить":
                        // Pin and unpin send ownerIDTmp as it is, minus sign included.
                        String[] pinParams = {
                                "owner_id", ownerIDTmp,
                                "post_id", postID
                        };
                        // The local flag changes and the card is redrawn before the request is
                        // sent. A failed request is logged and the flag and card are restored.
                        feedCard.news.setIsPinned(0);
                        changePosition.onRefresh(feedCard);
                        new GetDataFromVK().setReqParam("wall.unpin", pinParams, new GetDataFromVK.GetResponseInterface() {
                            @Override
                            public void getResponseVK(VKResponse response) {
                                Toast.makeText(DisplayMetrics.getContext(), "Откреплено", Toast.LENGTH_SHORT).show();
                            }
                            @Override
                            public void onErrorResponse(String error) {
                                Timber.e(new Exception(error));
                                feedCard.news.setIsPinned(1);
                                changePosition.onRefresh(feedCard);
                            }
                        });
                        break;

                    case "Удалить":
                        String[] deleteParams = {
                                "owner_id", ownerIDTmp,
                                "post_id", postID
                        };
                        // The host is told first, before the request is sent; on failure only a
                        // toast with the error text is shown and onResult is not undone.
                        changePosition.onResult();
                        new GetDataFromVK().setReqParam("wall.delete", deleteParams, new GetDataFromVK.GetResponseInterface() {
                            @Override
                            public void getResponseVK(VKResponse response) {
                                Toast.makeText(DisplayMetrics.getContext(), "Удалено", Toast.LENGTH_SHORT).show();
                            }
                            @Override
                            public void onErrorResponse(String error) {
                                Toast.makeText(DisplayMetrics.getContext(), error.toString(), Toast.LENGTH_SHORT).show();
                            }
                        });
                        break;

                    case "Закрепить":
                        String[] params = {
                                "owner_id", ownerIDTmp,
                                "post_id", postID
                        };
                        // Same order as the unpin case: the flag is set and the card redrawn
                        // first; a failure is logged and the flag and card are restored.
                        feedCard.news.setIsPinned(1);
                        changePosition.onRefresh(feedCard);
                        new GetDataFromVK().setReqParam("wall.pin", params, new GetDataFromVK.GetResponseInterface() {
                            @Override
                            public void getResponseVK(VKResponse response) {
                                Toast.makeText(DisplayMetrics.getContext(), "Закреплено", Toast.LENGTH_SHORT).show();
                            }
                            @Override
                            public void onErrorResponse(String error) {
                                Timber.e(new Exception(error));
                                feedCard.news.setIsPinned(0);
                                changePosition.onRefresh(feedCard);
                            }
                        });
                        break;

                    case "Копировать ссылку":
                        ClipboardManager clipboard = (ClipboardManager) DisplayMetrics.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        // The wall link is owner id, underscore, post id: owner -123 and post 57
                        // give the path wall-123_57.
                        String link = "https://vk.com/wall" + ownerIDTmp + "_" + postID;
                        ClipData clip = ClipData.newPlainText("", link);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(DisplayMetrics.getContext(), "Скопироавно в буфер обмена", Toast.LENGTH_SHORT).show();
                        break;

                    case "Это не интересно":
                        // Like delete, the host is told before the request and nothing undoes it;
                        // only success shows a toast.
                        changePosition.onResult();
                        new VKRequest("newsfeed.ignoreItem", VKParameters.from("type", "wall", "owner_id", ownerIDTmp, "item_id", postID)).executeWithListener(new VKRequest.VKRequestListener() {
                            @Override
                            public void onComplete(VKResponse response) {
                                Toast.makeText(DisplayMetrics.getContext(), "Помечено, как не интересное", Toast.LENGTH_SHORT).show();
                            }
                        });
                        break;

                    case "Пожаловаться":
                        // Reuses the generic alert_dialog_view layout: its two repost buttons are
                        // hidden below and the reason rows are added to layout_root in code.
                        View alertView = LayoutInflater.from(mySpinnerButton.getContext()).inflate(R.layout.alert_dialog_view, null);
                        AlertDialog.Builder dialog = new AlertDialog.Builder(mySpinnerButton.getContext()); //создаем строителя

                        dialog.setView(alertView);
                        dialog.setCancelable(true); //если нажать мимо диалога - он зыкроется
                        dialog.setNegativeButton("Отмена", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                alert.cancel();
                            }
                        });
                        // Each report click creates a new dialog and replaces the earlier
                        // reference; it is created and shown before the rows are wired so their
                        // handlers find it set.
                        alert = dialog.create();
                        alert.show();

                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);

                        int dpValue2 = 16; // margin in dips
                        // 16dp in pixels; left margin is one and a half times that, the rest once.
                        // Example: 48px gives left 72 and 48 elsewhere; dims*3/2 multiplies first,
                        // so 33 gives 49.
                        int dims = new PxToDp().dpToPx(DisplayMetrics.getContext(), dpValue2);
                        params2.setMargins(dims*3/2, dims, dims, dims);

                        TextView titleAlert = (TextView) alertView.findViewById(R.id.title_alert);

                        TextView buttonRepostWall = (TextView) alertView.findViewById(R.id.button_repost_in_wall);
                        buttonRepostWall.setVisibility(View.GONE);
                        TextView buttonRepostMessage = (TextView) alertView.findViewById(R.id.button_repost_in_message);
                        buttonRepostMessage.setVisibility(View.GONE);

                        LinearLayout mainLayout = alertView.findViewById(R.id.layout_root);

                        // All seven rows share the single params2 object and are created with the
                        // context from DisplayMetrics.getContext().
                        TextView buttonSpam = new TextView(DisplayMetrics.getContext());
                        TextView buttonScold = new TextView(DisplayMetrics.getContext());
                        TextView buttonAdult = new TextView(DisplayMetrics.getContext());
                        TextView buttonDrugNarcotic = new TextView(DisplayMetrics.getContext());
                        TextView buttonChildPornography = new TextView(DisplayMetrics.getContext());
                        TextView buttonExtremism = new TextView(DisplayMetrics.getContext());
                        TextView buttonSuicide = new TextView(DisplayMetrics.getContext());

                        // Rows appear in the order they are added here, below the title.
                        mainLayout.addView(buttonSpam);
                        mainLayout.addView(buttonScold);
                        mainLayout.addView(buttonAdult);
                        mainLayout.addView(buttonDrugNarcotic);
                        mainLayout.addView(buttonChildPornography);
                        mainLayout.addView(buttonExtremism);
                        mainLayout.addView(buttonSuicide);

                        titleAlert.setText("Пожаловаться");
                        // Each row pairs its label with the reason code sent as the reason
                        // parameter; the codes do not follow row order, so each one must be edited
                        // beside its own label.
                        setItem(feedCard, buttonSpam, params2, mySpinnerButton,"Спам","0");
                        setItem(feedCard, buttonScold, params2, mySpinnerButton,"Оскорбление","6");
                        setItem(feedCard, buttonAdult, params2, mySpinnerButton,"Материал для взрослых","5");
                        setItem(feedCard, buttonDrugNarcotic, params2, mySpinnerButton,"Пропаганда наркотиков","4");
                        setItem(feedCard, buttonChildPornography, params2, mySpinnerButton,"Детская порнография","1");
                        setItem(feedCard, buttonExtremism, params2, mySpinnerButton,"Экстремизм/Насилие","2");
                        setItem(feedCard, buttonSuicide, params2, mySpinnerButton,"Призыв к суициду","8");

                        break;
                }
                return true;
            });
            popup.show();
        });
    }

    /**
     * Fills a spinner with the labels, choosing the dark or light dropdown row layout by
     * DisplayMetrics.isNightMode().
     */
    private void setAdapter(MySpinnerButton clickHere, ArrayList<String> data){
        ArrayAdapter<String> adapter = new ArrayAdapter<>(clickHere.getContext(), android.R.layout.simple_spinner_item, data);

        if(DisplayMetrics.isNightMode())
            adapter.setDropDownViewResource(R.layout.item_simple_textview_dark);
        else
            adapter.setDropDownViewResource(R.layout.item_simple_textview);

        clickHere.setAdapter(adapter);
    }

    /**
     * Host callbacks: onResult is called before the delete and not-interesting requests; onRefresh
     * gets the card after its pin flag is set, and again after a failed pin or unpin restores it.
     */
    public interface ChangePosition {
        void onResult();
        void onRefresh(NewsFeedUI feedCard);
    }

}
