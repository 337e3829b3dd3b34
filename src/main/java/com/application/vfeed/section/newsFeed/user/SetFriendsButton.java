/*
 * Turns a profile's relationship with the current account into a single action button. The
 * constructor reads the user's friend or membership status, group flag, closed flag, group type
 * and feed-hidden flag, then sets the button's colours, label and click behaviour. Statuses with
 * one obvious action get a direct click handler: sending a friend request with a message, or
 * joining a community. The others get a popup menu whose entries map by index onto VK API method
 * names. On success the new status is written back to the User and a fresh instance is built over
 * the same views, which redraws the button and replaces its listeners.
 */
package com.application.vfeed.section.newsFeed.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.application.vfeed.R;
import com.application.vfeed.model.User;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.MySpinnerButton;
import com.application.vfeed.utils.PxToDp;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

public class SetFriendsButton {
    private View buttonLayout;
    private TextView buttonTextView;
    private MySpinnerButton mySpinnerButton;
    /**
     * VK id the requests are sent with. For communities the constructor drops the id's first
     * character.
     */
    private String userId;
    private User muser;
    private Context context;
    /**
     * Name of the id parameter in every request: "user_id" or "group_id", with an "s" appended
     * while a newsfeed ban entry is in progress.
     */
    private String userOrGroup;
    /**
     * Status stored on the User after a direct join succeeds: "4" for a closed community,
     * otherwise "1". The default group type forces "1" as well.
     */
    private String newStatus;
    private String buttonTextJoin;
    /**
     * Extra parameter name and value for the next request. They are set only by the second
     * "groups.join" menu entry and cleared after a failed request. A successful request rebuilds
     * the button with a new instance, whose pair starts empty again.
     */
    private String notSure = "";
    private String notSureNumber = "";
    /**
     * One progress dialog per instance. It is shown before each request and cancelled by its
     * callbacks, and the code-6 retry in changeStatus keeps it open across attempts.
     */
    private ProgressDialog pd;
    private String isHiddenReqStr;
    private String isHiddenDataStr;
    public SetFriendsButton(User user, TextView buttonTextView, View buttonLayout, MySpinnerButton mySpinnerButton){
        this.buttonTextView = buttonTextView;
        this.buttonLayout = buttonLayout;
        this.mySpinnerButton = mySpinnerButton;
        userId = user.getId();
        muser = user;
        context = buttonTextView.getContext();
        // This blue background survives only when neither branch below runs, that is, for a
        // non-group profile with no friend status.
        if (DisplayMetrics.isNightMode()) {
            setButtonBackroundColor(R.drawable.user_button_blue_night);
        } else {
            setButtonBackroundColor(R.drawable.user_button_blue);
        }

        pd = new ProgressDialog(buttonTextView.getContext());
        pd.setTitle(buttonTextView.getContext().getResources().getString(R.string.download));
        pd.setCancelable(false);
        // A profile hidden from the feed offers "newsfeed.deleteBan" in its menus; otherwise it
        // offers "newsfeed.addBan"; either label names the user or community.
        if (user.isHiddenHromFeed()){
            isHiddenReqStr = "newsfeed.deleteBan";
            isHiddenDataStr = user.isgroup() ? "Показывать новости сообщества" : "Показывать новости " + user.getNameCase();
        } else {
            isHiddenReqStr = "newsfeed.addBan";
            isHiddenDataStr = "Скрыть новости";
            if (user.isgroup()){
                isHiddenDataStr = "Скрыть новости сообщества";
            } else {
                isHiddenDataStr = "Скрыть новости " + user.getNameCase();
            }
        }
        // Personal profiles start gray. They turn blue only for status "0" when a request can be
        // sent; status "0" without that permission leaves the label and click handler untouched.
        if (user.getFriendStatus() != null && !user.isgroup()) {
            userOrGroup = "user_id";
            setButtonBackroundColor(R.drawable.user_button_gray);
            buttonTextView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            switch (muser.getFriendStatus()) {
                case "0":
                    if (user.isCanSendFriendRequest()) {
                        addToFriendsButon();
                        if (DisplayMetrics.isNightMode()) {
                            setButtonBackroundColor(R.drawable.user_button_blue_night);
                            buttonTextView.setTextColor(ContextCompat.getColor(context, R.color.vk_white));
                        } else {
                            setButtonBackroundColor(R.drawable.user_button_blue);
                            buttonTextView.setTextColor(ContextCompat.getColor(context, R.color.vk_white));
                        }
                    }
                    break;
                case "1":
                    setButtonSpinner("Заявка отправлена",
                            new String[]{"Отменить заявку", isHiddenDataStr},
                            new String[]{"friends.delete", isHiddenReqStr}, user.getFriendStatus());
                    break;
                case "2":
                    // An incoming request offers accept ("friends.add", stored as "3") or hide
                    // ("friends.delete", stored as "0").
                    setButtonSpinner("Ответить на заявку",
                            new String[]{"Добавить","Скрыть"},
                            new String[]{"friends.add", "friends.delete"}, user.getFriendStatus());
                    break;
                case "3":
                    setButtonSpinner("У Вас в друзьях",
                            new String[]{"Редактировать списки","Удалить из друзей", isHiddenDataStr},
                            new String[]{"friends.getLists", "friends.delete", isHiddenReqStr}, user.getFriendStatus());
                    break;
            }
        } else if (user.isgroup()){
            // group ids come with a leading minus sign
            userId = user.getId().substring(1, user.getId().length());
            userOrGroup = "group_id";
            // A closed community records a pending request ("4") after a direct join, which the
            // status switch below renders as a cancellable request.
            if (user.getIsClosedGroup().equals("1")) {
                newStatus = "4";
            } else{
                newStatus = "1";
            }
            if (DisplayMetrics.isNightMode()) {
                setButtonBackroundColor(R.drawable.user_button_night_dark);
                buttonTextView.setTextColor(ContextCompat.getColor(context, R.color.vk_white));
            } else {
                setButtonBackroundColor(R.drawable.user_button_gray);
                buttonTextView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            }
            String[] reqStr;
            String[] statusStr;
            String buttonTitle;
            // Pages and groups share the same two-entry menu. Any other type gets a four-entry
            // menu whose first two entries both call groups.join and are told apart by index in
            // createPopupMenu.
            switch (user.getTypeGroup()) {
                case "page":
                    statusStr = new String[]{"Отписаться", isHiddenDataStr};
                    reqStr = new String[]{"groups.leave", isHiddenReqStr};
                    buttonTextJoin = "Вступить";
                    buttonTitle = "Вы подписаны";
                    break;
                case "group":
                    statusStr = new String[]{"Отписаться", isHiddenDataStr};
                    reqStr = new String[]{"groups.leave",isHiddenReqStr};
                    buttonTextJoin = "Вступить";
                    buttonTitle = "Вы подписаны";
                    break;
                default:
                    statusStr = new String[]{"Точно буду", "Возможно буду", "Покинуть сообщество", isHiddenDataStr};
                    reqStr = new String[]{"groups.join", "groups.join", "groups.leave",isHiddenReqStr};
                    buttonTextJoin = "Присоединиться";
                    // Overrides the closed-community "4", so a direct join of this type is
                    // recorded as "1".
                    newStatus = "1";
                    buttonTitle = "Вы пойдете";
                    break;
            }
            if (user.getFriendStatus() != null) {
            switch (user.getFriendStatus()) {
                case "0":
                    joinGroupButon();
                    break;
                case "1":
                    setButtonSpinner(buttonTitle, statusStr, reqStr, user.getFriendStatus());
                    break;
                case "2":
                    // Status "2" is what the second groups.join entry ("maybe") stores.
                    setButtonSpinner("Возможно, пойдете", statusStr, reqStr, user.getFriendStatus());
                    break;
                case "4":
                    setButtonSpinner("Заявка отправлена",
                            new String[]{"Отменить заявку", isHiddenDataStr},
                            new String[]{"groups.leave", isHiddenReqStr}, user.getFriendStatus());
                    break;
                case "5":
                    // An invitation: accepting records "1" whatever the entry index, and declining
                    // calls groups.leave and records "0".
                    setButtonSpinner("Вы приглашены",
                            new String[]{"Вступить", "Отклонить"},
                            new String[]{"groups.join", "groups.leave"}, user.getFriendStatus());
                    break;
            }
        }}
    }

    private void joinGroupButon(){
        buttonTextView.setText(buttonTextJoin);
        buttonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pd.show();
                // The dialog is not cancelable, so it stays up until the request completes or fails.
                new VKRequest("groups.join", VKParameters.from("group_id", userId)).executeWithListener(new VKRequest.VKRequestListener() {
                    @Override
                    public void onComplete(VKResponse response) {
                        // The user is rebuilt with the new status. For example, joining a closed
                        // community records "4", which then renders as a sent request with a
                        // cancel entry.
                        muser.setFriendStatus(newStatus);
                        new SetFriendsButton(muser, buttonTextView, buttonLayout, mySpinnerButton);
                        // If the hosting Activity is finishing, the callback returns here and
                        // leaves the dialog uncancelled.
                        if (context instanceof Activity && ((Activity)context).isFinishing()) return;
                        pd.cancel();
                    }

                    @Override
                    public void onError(VKError error) {
                        pd.cancel();
                        // A code-6 error does not resend the join itself. After one second
                        // joinGroupButon reapplies the join label and click listener, so the next
                        // tap sends the request again.
                        if (error.toString().contains("code: 6")){
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    joinGroupButon();
                                }
                            }, 1000);
                        }
                        super.onError(error);
                    }
                });
            }
        });
    }

    private void addToFriendsButon(){
        buttonTextView.setText("Добавить в друзья");
        buttonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reuses the shared alert layout as a friend-request dialog: the wall-repost
                // button is hidden and the comment field becomes the request message.
                View viewAlert = LayoutInflater.from(context).inflate(R.layout.alert_dialog_view, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setView(viewAlert);
                builder.setCancelable(true);
                AlertDialog alert = builder.create();
                alert.show();
                TextView titleAlert = viewAlert.findViewById(R.id.title_alert);
                TextView buttonInMessage = viewAlert.findViewById(R.id.button_repost_in_message);

                TextView buttonOk = viewAlert.findViewById(R.id.button_ok_alert);
                TextView buttonCancel = viewAlert.findViewById(R.id.button_cancel_alert);

                EditText commentAlert = viewAlert.findViewById(R.id.comment_alert);


                viewAlert.findViewById(R.id.button_repost_in_wall).setVisibility(View.GONE);
                commentAlert.setVisibility(View.VISIBLE);
                buttonCancel.setVisibility(View.VISIBLE);
                buttonOk.setVisibility(View.VISIBLE);
                titleAlert.setText("Добавить в друзья");
                buttonInMessage.setText(context.getResources().getString(R.string.message_ad_friend));
                commentAlert.setHint("Сообщение");
                buttonOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pd.show();
                        // The typed comment goes out as the "text" parameter. An empty field sends
                        // an empty message.
                        new VKRequest("friends.add", VKParameters.from("user_id", userId, "text", commentAlert.getText().toString())).executeWithListener(new VKRequest.VKRequestListener() {
                            @Override
                            public void onComplete(VKResponse response) {
                                // Status "1" means a request is pending, so the rebuilt button
                                // shows the cancel-request menu.
                                muser.setFriendStatus("1");
                                new SetFriendsButton(muser,buttonTextView, buttonLayout, mySpinnerButton);
                                pd.cancel();
                                alert.cancel();
                            }

                            @Override
                            public void onError(VKError error) {
                                // On failure only the progress dialog closes; the alert stays open
                                // with the typed message.
                                pd.cancel();
                            }
                        });
                    }
                });

                buttonCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alert.cancel();
                    }
                });
                alert.show();
            }
        });
    }

    /**
     * Builds the drop-down arrow drawable.
     */
    private Drawable createArrow(){
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_button_down_arrow);
        int color = ContextCompat.getColor(DisplayMetrics.getContext(), R.color.vk_white);
        // The cast requires the resource to decode to a BitmapDrawable; any other drawable type
        // throws ClassCastException.
        Bitmap b = ((BitmapDrawable)drawable).getBitmap();
        Bitmap bitmap;
        if (DisplayMetrics.isNightMode()) {
            // copy with mutable=true gives a bitmap a Canvas can draw into. Drawing it over itself
            // with SRC_IN keeps each pixel's alpha and replaces its colour with white for night
            // mode.
            bitmap = b.copy(Bitmap.Config.ARGB_8888, true);
            Paint p = new Paint();
            PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
            p.setColorFilter(filter);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(bitmap, 0, 0, p);
        } else {bitmap = b;}
        // The result is always 20 by 10 dp, whatever the source size.
        Drawable resultArrowDrawable = new BitmapDrawable(context.getResources(), Bitmap.createScaledBitmap(bitmap, new PxToDp().dpToPx(context,20),
                new PxToDp().dpToPx(context,10), true));
        return resultArrowDrawable;
    }

    /**
     * Shows the status title and binds the menu; the two arrays are paired entry by entry.
     */
    private void setButtonSpinner(String buttonTitle, String[] arrString, String[] arrReq, String status){
        buttonTextView.setText(buttonTitle);
        createPopupMenu(buttonLayout, arrString, arrReq, status);}

    private void createPopupMenu(View view, String[] arrString, String[] arrReq, String status){
        view.setOnClickListener(view1 -> {
        // A new menu is built on each tap. Item ids are array indexes, so arrString and arrReq
        // must be parallel arrays of equal length or the lookup below throws.
        PopupMenu popupMenu = new PopupMenu(context, view);
        for (int i = 0; i < arrString.length; i++) popupMenu.getMenu().add(0, i, 0, arrString[i]);
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            // The dialog is shown before dispatch. The default branch closes it for request names
            // with no handler, such as "friends.getLists".
            pd.show();
            switch (arrReq[menuItem.getItemId()]) {
                case "friends.add":
                    // Accepting a friend request records "3", the friends state.
                    changeStatus(arrReq[menuItem.getItemId()], "3");
                    break;
                case "friends.delete":
                    changeStatus(arrReq[menuItem.getItemId()], "0");
                    break;
                case "groups.join":
                    // From an invitation (status "5") a join records "1". Otherwise the entry
                    // index decides: 0 gives "1", 1 gives "2" and sets the not-sure pair, 2 gives
                    // "0". For example, tapping index 1 in the four-entry menu sends groups.join
                    // with not_sure=1 and stores "2".
                    if (muser.getFriendStatus().equals("5")) {
                        changeStatus(arrReq[menuItem.getItemId()], "1");
                    }else{
                        String newStr = "1";
                        switch (menuItem.getItemId()){
                            case 1:
                                newStr = "2";
                                notSure = "not_sure";
                                notSureNumber ="1";
                                break;
                            case 2:
                                newStr = "0";
                                break;
                        }
                        changeStatus(arrReq[menuItem.getItemId()], newStr);
                    }
                    break;
                case "groups.leave":
                    // Leaving or cancelling a request always records "0", which redraws the join
                    // or add action.
                    changeStatus(arrReq[menuItem.getItemId()], "0");
                    break;
                case "newsfeed.addBan":
                    // The newsfeed ban methods take "user_ids" and "group_ids" lists, so the
                    // parameter name is made plural.
                    if (!userOrGroup.endsWith("s")) userOrGroup += "s";
                    // The hidden flag flips before the request and the status is passed unchanged.
                    // Success therefore rebuilds the same menu with only the ban entry's label and
                    // method swapped.
                    muser.setHiddenHromFeed(true);
                    changeStatus(arrReq[menuItem.getItemId()], status);
                    break;
                case "newsfeed.deleteBan":
                    if (!userOrGroup.endsWith("s")) userOrGroup += "s";
                    muser.setHiddenHromFeed(false);
                    changeStatus(arrReq[menuItem.getItemId()], status);
                    break;
                default:
                    pd.cancel();
                    break;
            }
            return true;
        });
            popupMenu.show();
        });
    }

    /**
     * Sends one menu action. On success it stores friendStatus and rebuilds the button through a
     * new instance.
     */
    private void changeStatus(String reqStr, String friendStatus){
        // userOrGroup is "user_id" or "group_id", or made plural after a ban entry. The not-sure
        // pair is sent only after the "maybe" option set it.
        new VKRequest(reqStr, VKParameters.from(userOrGroup, userId, notSure, notSureNumber)).executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                muser.setFriendStatus(friendStatus);
                new SetFriendsButton(muser, buttonTextView, buttonLayout, mySpinnerButton);
                pd.cancel();
            }
            @Override
            public void onError(VKError error) {
                // A code-6 error resends the same request after one second with the dialog still
                // showing, and does so each time that error returns.
                if (error.toString().contains("code: 6")){
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            changeStatus(reqStr, friendStatus);
                        }
                    }, 1000);
                } else {
                    // Other errors close the dialog and clear the not-sure pair. For ban requests
                    // they also undo the early flag change and strip the plural "s": a failed
                    // deleteBan restores hidden=true, and a failed addBan restores false.
                    pd.cancel();
                    notSure = "";
                    notSureNumber = "";
                    if (reqStr.startsWith("newsfeed.")) {
                        muser.setHiddenHromFeed(reqStr.equals("newsfeed.deleteBan"));
                        userOrGroup = userOrGroup.substring(0, userOrGroup.length() - 1);
                    }
                }
                super.onError(error);
            }
        });
    }
    /**
     * Replaces the whole button background with the given drawable resource, resolved through this
     * button's context.
     */
    private void setButtonBackroundColor(int id){buttonLayout.setBackground(context.getResources().getDrawable(id));}
}
