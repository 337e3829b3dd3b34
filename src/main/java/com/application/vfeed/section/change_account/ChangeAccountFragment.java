/*
 * Shows the signed-in VK accounts as a list and lets the user switch the main account, remove one,
 * or add one through an in-app OAuth login page. On creation, getData collects the stored account
 * ids and finds the current one by matching tokens; getUsers fetches their profiles, and
 * initListview binds them to an Adapter that marks the current account. Tapping a row calls
 * setNewMainAccount, which swaps the token, refreshes the navigation header and shared profile
 * values, and re-registers push settings. Adding an account opens a WebView dialog whose redirects
 * go to checkUrl, which parses the new token; oldToken restores the previous token if the login is
 * abandoned or fails.
 */
package com.application.vfeed.section.change_account;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.application.repo.Repo;
import com.application.repo.model.dbmodel.mainUserInfo.Account;
import com.application.vfeed.R;
import com.application.vfeed.VKinit;
import com.application.vfeed.activity.BaseActivity;
import com.application.vfeed.activity.BaseFragment;
import com.application.vfeed.activity.LoginActivity;
import com.application.vfeed.activity.MainActivity;
import com.application.vfeed.activity.SlideMenuActivity;
import com.application.vfeed.firebase.PushSettings;
import com.application.vfeed.model.User;
import com.application.vfeed.section.messenger.messenger.background_send_message.ParcelSharedSentMessage;
import com.application.vfeed.section.settings.SettingsShared;
import com.application.vfeed.utils.AccessToken;
import com.application.vfeed.utils.AccessTokenConverter;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.GetDataFromVK;
import com.application.vfeed.utils.ParcelToShared;
import com.application.vfeed.utils.RuntimeConfig;
import com.application.vfeed.utils.SharedHelper;
import com.application.vfeed.utils.cropImage.CropImage;
import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.exceptions.RealmError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import jp.wasabeef.blurry.Blurry;

import org.json.JSONArray;
import org.json.JSONException;

import timber.log.Timber;

public class ChangeAccountFragment extends BaseFragment {

    /**
     * Callbacks for deleteDialog: onSuccess gets the state of the dialog's checkbox, and onCancel
     * runs when the cancel button is pressed.
     */
    interface DialogResult {

        void onSuccess(boolean deleteForAllChecked);

        void onCancel();
    }

    @Inject Repo repo;
    @Inject AccessToken accessToken;
    /**
     * Profiles in row order; the list is handed to initListview by reference, so a row position is
     * also an index into this list in setNewMainAccount and in the dismiss handler of
     * addNewAccount.
     */
    private ArrayList<User> users;
    private View vi;
    /**
     * Id of the account whose stored token matched the current VK token; the adapter highlights
     * this row, and the add-account dialog switches back to it when dismissed.
     */
    private String mainUserId;
    /**
     * Token that was current when the list loaded, restored by checkUrl when a login is denied,
     * fails to parse or has already been handled.
     */
    private String oldToken;
    /**
     * The add-account dialog, kept in a field so the WebView callbacks can reach it through
     * checkUrl.
     */
    private AlertDialog dlg;
    /**
     * Set once the first successful token redirect has been handled, so later redirects in the
     * same dialog don't switch accounts or start MainActivity again.
     */
    private boolean isDialogStarted;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Injection must happen before getData, which reads repo on the next lines.
        VKinit.getAppComponent().inject(this);
        vi = inflater.inflate(R.layout.fragment_friends, null);
        vi.findViewById(R.id.appBar).setVisibility(View.VISIBLE);
        if (getArguments() != null) {
            // An "id" argument marks the login flow; only then does the toolbar get a back arrow,
            // which leads to LoginActivity.
            if (getArguments().getString("id") != null) {
                showBackButton();
            }
        }
        getData();
        setHasOptionsMenu(true);

        return vi;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A one-time notice: the flag is cleared right after the dialog is shown, so it appears
        // only once until something sets it again.
        if(AccessTokenConverter.isNeedShowDialog(getActivity())) {
            showDialogAccounts();
            AccessTokenConverter.setNeedShowDialog(getActivity(), false);
        }
        getActivity().setTitle("\u0410\u043a\u043a\u0430\u0443\u043d\u0442\u044b");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set again on every resume and cleared in onPause, so it doesn't stay on the
        // next screen that uses the same activity.
        getActivity().setTitle("\u0410\u043a\u043a\u0430\u0443\u043d\u0442\u044b");
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().setTitle("");
    }

    /**
     * Builds a notice dialog from the shared alert layout, using the wall-repost button as its
     * body text and keeping only the OK button, which cancels it. The dialog is shown only while
     * the fragment is attached.
     */
    private void showDialogAccounts() {
        final View dialogLayout =
                LayoutInflater.from(getActivity()).inflate(R.layout.alert_dialog_view, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setView(dialogLayout);
        dialogBuilder.setCancelable(true);
        AlertDialog dialog = dialogBuilder.create();
        TextView tv = dialogLayout.findViewById(R.id.title_alert);
        tv.setText("\u0412\u043d\u0438\u043c\u0430\u043d\u0438\u0435");
        tv = dialogLayout.findViewById(R.id.button_ok_alert);
        tv.setText("Ok");
        dialogLayout.findViewById(R.id.button_repost_in_message).setVisibility(View.GONE);
        dialogLayout.findViewById(R.id.button_cancel_alert).setVisibility(View.VISIBLE);
        dialogLayout.findViewById(R.id.button_ok_alert).setVisibility(View.VISIBLE);
        tv = dialogLayout.findViewById(R.id.button_repost_in_wall);
        tv.setText("\u0418\u0437-\u0437\u0430 \u0431\u043e\u043b\u044c\u0448\u0438\u0445 \u0438\u0437\u043c\u0435\u043d\u0435\u043d\u0438\u0439 \u0432 \u0441\u0442\u0440\u0443\u043a\u0442\u0443\u0440\u0435 \u0434\u0430\u043d\u043d\u044b\u0445 \u0432\u0430\u0448\u0438 \u0430\u043a\u043a\u0430\u0443\u043d\u0442\u044b \u043a \u0441\u043e\u0436\u0430\u043b\u0435\u043d\u0438\u044e \u043c\u043e\u0433\u043b\u0438 \u043f\u043e\u0442\u0435\u0440\u044f\u0442\u044c\u0441\u044f. \u0415\u0441\u043b\u0438 \u043e\u043d\u0438 \u0438\u0441\u0447\u0435\u0437\u043b\u0438, \u0442\u043e \u0434\u043e\u0431\u0430\u0432\u044c\u0442\u0435 \u0438\u0445 \u043f\u043e\u0432\u0442\u043e\u0440\u043d\u043e. \u0415\u0441\u043b\u0438 \u043e\u043d\u0438 \u043d\u0430 \u043c\u0435\u0441\u0442\u0435, \u0442\u043e \u043c\u0438\u0433\u0440\u0430\u0446\u0438\u044f \u043f\u0440\u043e\u0448\u043b\u0430 \u0443\u0441\u043f\u0435\u0448\u043d\u043e.");
        // The cancel button is shown a few lines up and then hidden here, so OK is the only button
        // left.
        dialogLayout.findViewById(R.id.button_cancel_alert).setVisibility(View.GONE);
        dialogLayout.findViewById(R.id.button_ok_alert).setOnClickListener(view -> dialog.cancel());
        if(isAdded()) dialog.show();
    }

    /**
     * Replaces the activity's support action bar with this layout's toolbar; does nothing if the
     * layout has no toolbar.
     */
    public void showBackButton() {
        Toolbar t = vi.findViewById(R.id.toolbar);
        if(t != null) {
            ((BaseActivity) getActivity()).setSupportActionBar(t);
            ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeButtonEnabled(true);
            t.setNavigationOnClickListener(v -> v.getContext().startActivity(new Intent(v.getContext(), LoginActivity.class)));
        }
    }

    /**
     * Builds a comma-separated id list with a trailing comma, e.g. accounts 11 and 22 give
     * "11,22,". It also records mainUserId and oldToken for the account whose stored token equals
     * the current VK token. With no stored accounts, it falls back to the saved ownerId, or an
     * empty string.
     */
    private void getData(){

        String users = "";
        List<Account> accounts = repo.getAccounts();
        try{
            for(int i = 0; i < accounts.size(); i++) {
                users += accounts.get(i).getUserId() + ",";
                // The null check guards against having no current VK token; if none matches,
                // mainUserId stays unset and no row is highlighted or removable.
                if (VKAccessToken.currentToken() != null && accounts.get(i).getAccessToken().equals(VKAccessToken.currentToken().accessToken)) {
                    mainUserId = accounts.get(i).getUserId();
                    oldToken = VKAccessToken.currentToken().accessToken;
                }
            }
        } catch(Exception e) {
            Timber.e(e);
        }
        if(accounts.size() == 0) users += SharedHelper.getString("ownerId", "");
        getUsers(users);
    }


    /**
     * Requests users.get for the given ids and rebuilds users from the JSON response before
     * binding the list. The photo falls back from photo_100 to photo_50 to a fixed deactivated
     * image. The crop photo is set only when crop_photo.photo.photo_604 exists, and screen_name
     * defaults to "-".
     */
    private void getUsers(final String userIds) {
        String[] params = new String[]{
                "user_ids",
                userIds,
                "fields",
                "photo_100,crop_photo,photo_100,screen_name",
        };
        GetDataFromVK get = new GetDataFromVK();
        get.setReqParam("users.get", params, new GetDataFromVK.GetResponseInterface() {
            @Override
            public void getResponseVK(VKResponse response) {
                users = new ArrayList<>();
                if (!response.json.isNull("response")) {
                    try {
                        JSONArray usersArray = response.json.getJSONArray("response");
                        for (int i = 0; i < usersArray.length(); i++) {
                            users.add(new User());
                            users.get(i).setId(usersArray.getJSONObject(i).getString("id"));
                            users.get(i).setFirstName(usersArray.getJSONObject(i).getString("first_name"));
                            users.get(i).setLastName(usersArray.getJSONObject(i).getString("last_name"));
                            if (!usersArray.getJSONObject(i).isNull("photo_100")) {
                                users.get(i).setPhoto100(usersArray.getJSONObject(i).getString("photo_100"));
                            } else if (!usersArray.getJSONObject(i).isNull("photo_50")) {
                                users.get(i).setPhoto100(usersArray.getJSONObject(i).getString("photo_50"));
                            } else {
                                users.get(i).setPhoto100("https://vk.com/images/deactivated_100.png");
                            }

                            if(!usersArray.getJSONObject(i).isNull("crop_photo")
                                    && !usersArray.getJSONObject(i).getJSONObject("crop_photo").isNull("photo")
                                    && !usersArray.getJSONObject(i).getJSONObject("crop_photo").getJSONObject("photo").isNull("photo_604")) {
                                users.get(i).setCropPhoto(usersArray.getJSONObject(i).getJSONObject("crop_photo").getJSONObject("photo").getString("photo_604"));
                                // The crop y offset is read only when photo_604 exists and is
                                // stored with the crop photo for the menu header crop.
                                users.get(i).setCropPhotoY((float) usersArray.getJSONObject(i).getJSONObject("crop_photo").getJSONObject("crop").getDouble("y"));
                            }

                            String screenName = "-";
                            if(!usersArray.getJSONObject(i).isNull("screen_name")) screenName = usersArray.getJSONObject(i).getString("screen_name");
                            users.get(i).setScreenName(screenName);
                        }
                        // A JSONException on any user stops the loop before this call, so the list
                        // is not bound at all for that response.
                        initListview(users);

                    } catch (JSONException e) {
                        Timber.e(e);
                    }
                }
            }

            @Override
            public void onErrorResponse(String error) {
                if(!isAdded()) return;
                // error 6: too many requests per second, retry later
                if(error.toString().contains("code: 6")) {
                    // Retries the same id list after one second; only code 6 errors are retried,
                    // and other errors leave the list empty.
                    new Handler().postDelayed(() -> getUsers(userIds), 1000);
                }
            }
        });
    }

    /**
     * SimpleAdapter binds "name" into the row text, and this subclass adds the photo and the
     * account state. The current account shows the blue check circles; every other account shows
     * the remove button. Both are reset to hidden first because rows are recycled.
     */
    class Adapter extends SimpleAdapter {

        final String IMAGE = "photo";
        private ImageView img, blueCircle;
        private RelativeLayout checkCircle;

        public Adapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
            super(context, data, resource, from, to);
        }

        @Override
        public boolean isEmpty() {
            // Always reports non-empty, so the ListView never treats this adapter as empty.
            return false;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View itemView = super.getView(position, convertView, parent);
            img = (ImageView) itemView.getTag();
            img = itemView.findViewById(R.id.image);
            blueCircle = itemView.findViewById(R.id.blue_circle);
            checkCircle = itemView.findViewById(R.id.small_circle);
            itemView.setTag(img);
            // Night mode only changes the text colour; in day mode the layout's own colour is
            // kept.
            if(DisplayMetrics.isNightMode()) ((TextView)itemView.findViewById(R.id.text_comment)).setTextColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_white_text));

            // The "photo" key is filled by initListview with the user's photo URL.
            Object src = ((Map) getItem(position)).get(IMAGE);
            Picasso.get()
                    .load(src.toString())
                    .into(img);

            itemView.findViewById(R.id.user_remove).setVisibility(View.GONE);
            blueCircle.setVisibility(View.GONE);
            checkCircle.setVisibility(View.GONE);
            // Nothing is marked when mainUserId is null, so no remove button can appear until a
            // current account is known.
            if(mainUserId != null && ((Map) getItem(position)).get("userId").toString() != null) {
                if (!mainUserId.equals(((Map) getItem(position)).get("userId").toString())) {
                    itemView.findViewById(R.id.user_remove).setVisibility(View.VISIBLE);
                } else {
                    blueCircle.setVisibility(View.VISIBLE);
                    checkCircle.setVisibility(View.VISIBLE);
                }
            }
            return itemView;
        }
    }

    /**
     * инициализация листвью
     */
    final void initListview(final ArrayList<User> list) {
        // Turns the profiles into SimpleAdapter maps (name, photo, userId) and sets a new adapter.
        // Its rows switch the account on tap and offer removal through deleteDialog. The adapter
        // is set only while the fragment is attached.
        Map<String, Object> m;
        ArrayList<Map<String, Object>> data = new ArrayList<>(
                list.size());

        for (int i = 0; i < list.size(); i++) {
            m = new HashMap<>();
            m.put("name", list.get(i).getFirstName() + " " + list.get(i).getLastName());
            m.put("photo", list.get(i).getPhoto100());
            m.put("userId", list.get(i).getId());
            data.add(m);
        }

        String[] from = {"name"};
        int[] to = {R.id.text_comment};
        ListView lvSimple = vi.findViewById(R.id.listview);
        if(isAdded()) lvSimple.setAdapter(new Adapter(getActivity(),
                data, R.layout.share_item_friends, from,
                to) {
            @Override
            public View getView(final int i, View convertView, ViewGroup parent) {
                View itemView = super.getView(i, convertView, parent);
                // The row position is used directly as an index into users by setNewMainAccount.
                itemView.setOnClickListener(v -> setNewMainAccount(i));
                itemView.findViewById(R.id.user_remove).setOnClickListener(view -> deleteDialog("\u0423\u0434\u0430\u043b\u0438\u0442\u044c?",
                        new DialogResult() {
                            @Override
                            public void onSuccess(boolean deleteForAll) {
                                    // Removes the stored account, then drops the entry from the
                                    // same list and rebuilds the adapter, so positions of later
                                    // rows shift down by one. The checkbox value passed to
                                    // onSuccess is not used here.
                                    accessToken.removeAccount(list.get(i).getId());
                                    itemView.setVisibility(View.GONE);
                                    list.remove(i);
                                    initListview(list);
                            }

                            @Override public void onCancel() {

                            }
                        }));
                return itemView;
            }
        });
    }

    /**
     * Switches the main account to the user at row i. It logs out of the SDK, resets feed paging,
     * loads the stored token for that user id and redraws the list so the highlight moves. It then
     * updates the navigation header and saves the profile to shared storage. An out-of-range i
     * skips all of that but still refreshes the activity's menu data and push settings.
     */
    final void setNewMainAccount(int i) {
        if(users.size() > i && i >= 0) {
            VKSdk.logout();
            RuntimeConfig.setFeedPosition(0);
            RuntimeConfig.setNextFrom("");
            accessToken.set(getActivity(), accessToken.tokenFromUserId(users.get(i).getId()));
            mainUserId = users.get(i).getId();
            initListview(users);

            // Needs the host activity to contain nav_view; the header's first view holds the name,
            // photo and background.
            NavigationView navView = getActivity().findViewById(R.id.nav_view);
            View hView = navView.getHeaderView(0);
            TextView tv = hView.findViewById(R.id.name);
            final ImageView menuPhoto = hView.findViewById(R.id.imageViewMenuPhoto);
            final ImageView backgroundMenuImage = hView.findViewById(R.id.background_user_image);
            tv.setText(users.get(i).getFirstName() + " " + users.get(i).getLastName());
            // With the big menu image setting on, the small photo card is hidden and the
            // background shows the crop photo cut at its saved y offset. Otherwise the background
            // is a grey-tinted blur of the profile photo, and the photo itself goes into the small
            // image.
            if(SettingsShared.isMenuBigImage() && users.get(i) != null) {
                backgroundMenuImage.setImageBitmap(null);
                hView.findViewById(R.id.cardViewMenuPhoto).setVisibility(View.GONE);
                // The callback returns early if the fragment was detached while the image was
                // prepared.
                CropImage.getCroppedImage(getCompositeDisposable(), repo, users.get(i).getCropPhoto(), users.get(i).getCropPhotoY(), bitmap -> {
                    if(!isAdded()) return;
                    backgroundMenuImage.setImageBitmap(bitmap);
                    hView.findViewById(R.id.background_user_image_tint).setVisibility(View.VISIBLE);
                });
            } else {
                backgroundMenuImage.setImageBitmap(null);
                // Clears any earlier target stored on this view before the new load.
                menuPhoto.setTag(null);
                Target target = new Target() {
                    @Override
                    public void onBitmapLoaded(final Bitmap originalBitmap, Picasso.LoadedFrom from) {
                        if(!isAdded()) return;
                                // Color.argb(66, 120, 120, 120) is a translucent grey overlay
                                // applied over the blur; the blur runs asynchronously.
                                Blurry.with(DisplayMetrics
                                        .getContext())
                                        .color(Color.argb(66, 120, 120, 120))
                                        .async()
                                        .from(originalBitmap)
                                        .into(backgroundMenuImage);
                                menuPhoto.setImageBitmap(originalBitmap);
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }
                };
                Picasso.get()
                        .load(users.get(i).getPhoto100())
                        .into(target);

                // keeps a strong reference to the target while Picasso loads
                menuPhoto.setTag(target);
            }

            // Later code reads the current user from these shared values; updatePushSettings below
            // parses ownerId from here.
            SharedHelper.set("ownerId",users.get(i).getId());
            SharedHelper.set("ownerPhoto",users.get(i).getPhoto100());
            SharedHelper.set("cropPhoto",users.get(i).getCropPhoto());
            SharedHelper.set("cropPhotoY",users.get(i).getCropPhotoY());
            SharedHelper.set("screen_name",users.get(i).getScreenName());

            // Clears data cached for the previous account, including unsent messages, before
            // re-registering push for the new one.
            new ParcelToShared().clear(()->{});
            new ParcelSharedSentMessage().deleteAll();
            new PushSettings().register(getActivity());
            if(getArguments() != null) {
                // Only in the login flow, marked by the "id" argument, does switching also open
                // MainActivity.
                if(getArguments().getString("id") != null) getActivity().startActivity(new Intent(getActivity(), MainActivity.class));
            }
        }

        // Lets the host refresh its own account display from the values saved above; other host
        // types are not refreshed.
        if(getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setMenuTitle();
        } else if(getActivity() instanceof SlideMenuActivity) {
            ((SlideMenuActivity) getActivity()).setAccountData();
        }

        updatePushSettings();
    }

    private void clearMessagedHistory() {
        repo
                .deleteAllMessages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {

                }, Timber::e);
    }

    private void updatePushSettings() {

        // Sends the device's ANDROID_ID with the current token and owner id to fetch push settings
        // on an io thread. The result is discarded.
        String device_id = Settings.Secure.getString(DisplayMetrics.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        try {
            // A missing ownerId parses as 0; a non-numeric value throws NumberFormatException,
            // which the catch below only logs.
            int ownerId = Integer.valueOf(SharedHelper.getString("ownerId", "0"));
            repo
                    .getPushSettingsAndConversationsList(device_id, accessToken.getCurrentUserToken(), ownerId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(resFCM -> {

                    }, Timber::e);
        } catch (Exception | RealmError ignored) {Timber.e(ignored);}
    }

    /**
     * Logs out and shows the VK OAuth authorize page with the implicit token flow in a dialog
     * WebView. The scope list sets the permissions requested, and the page redirects to blank.html
     * with the token in the URL. Every redirect goes through checkUrl.
     */
    private void addNewAccount() {
        VKSdk.logout();
        RuntimeConfig.setFeedPosition(0);
        RuntimeConfig.setNextFrom("");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Reset for each new dialog so checkUrl handles the first successful redirect of this
        // session.
        isDialogStarted = false;
        final WebView wv = new WebView(getActivity());
        wv.loadUrl("https://oauth.vk.com/authorize?client_id=" +
                getResources().getInteger(R.integer.com_vk_sdk_AppId) +
                "&display=page&redirect_uri=https://oauth.vk.com/blank.html" +
                "&scope=friends,audio,messages,wall,video,offline,docs,groups,photos,notifications,status&response_type=token&v=" + getResources().getString(R.string.com_vk_sdk_version));
        wv.setWebViewClient(new
                                    WebViewClient() {
                                        @Override
                                        public void onLoadResource(WebView view, String url) {
                                            super.onLoadResource(view, url);
                                        }

                                        @Override
                                        public boolean shouldOverrideUrlLoading(WebView view, String url) {

                                            checkUrl(dlg, url);

                                            // Both overloads return false, so the WebView keeps
                                            // loading each URL itself after checkUrl has looked at
                                            // it.
                                            return super.shouldOverrideUrlLoading(view, url);
                                        }

                                        @Override
                                        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                checkUrl(dlg, request.getUrl().toString());
                                            }
                                            return false;
                                        }
                                    }
        );
        RelativeLayout alpha_alert = new RelativeLayout(getActivity());
        // AlertDialog lets the soft keyboard show only when its view holds a text editor, so this
        // hidden EditText lets the login page's fields take keyboard input.
        EditText dummyEdit = new EditText(getActivity());
        dummyEdit.setVisibility(View.GONE);
        alpha_alert.addView(dummyEdit);
        alpha_alert.addView(wv);
        builder.setView(alpha_alert);
        dlg = builder.show();
        // A dismiss without a successful login switches back to the previous main account by
        // finding mainUserId in users. checkUrl clears this listener on success so the new account
        // is not undone.
        dlg.setOnDismissListener(dialogInterface -> {
            if(!isAdded()) return;
            if(users == null) return;
            for(int i = 0; i < users.size(); i++) {
                if(users.get(i).getId().equals(mainUserId)) {
                    setNewMainAccount(i);
                    break;
                }
            }
        });
    }

    /**
     * Parses the token and user id from a redirect and stores the pair. For
     * "...#access_token=abc&expires_in=0&user_id=42", 13 is the length of "access_token=", so
     * token is "abc" and userId is "42". A token with no following '&' stays null.
     */
    private void checkUrl(AlertDialog dlg, String url) {

        // the OAuth redirect carries the new token and user id
        if (url.contains("access_token=")) {
            this.dlg.setOnDismissListener(null);

            String token = null;
            String userId = null;

            int startIndex = url.indexOf("access_token=") + 13;
            int endIndex = url.indexOf("&", startIndex);
            if (startIndex >= 0 && endIndex >= 0) {
                token = url.substring(startIndex, endIndex);
            }
            // 8 is the length of "user_id=". The id runs up to the next '&' or the end of the URL.
            startIndex = url.indexOf("user_id=");
            endIndex = url.indexOf("&", startIndex);
            if (startIndex >= 0) userId = url.substring(startIndex + 8, endIndex >= 0 ? endIndex : url.length());

            // The pair is stored before validation, so a null token or id is passed through as is.
            accessToken.addNewAccount(token, userId);

            // A missing value, or a repeat redirect after the first success, restores the previous
            // token instead of switching.
            if(token == null || userId == null || isDialogStarted) {
                accessToken.set(getActivity(), oldToken);
            } else {
                isDialogStarted = true;
                // Returns before showing progress or closing the dialog if no application context
                // is available.
                if(DisplayMetrics.getContext() == null) return;
                accessToken.set(DisplayMetrics.getContext(),token);
                new ParcelToShared().clear(()->{});
                new ParcelSharedSentMessage().deleteAll();
                new PushSettings().register(getActivity());
                getActivity().startActivity(new Intent(getActivity(), MainActivity.class));
            }

            // Shows the host's progress dialog, then closes the login dialog only while the
            // fragment is attached.
            if(getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).showProgressDialog(true);
            if(isAdded()) dlg.cancel();
        }
        // A denied login, or a redirect to the feed page, restores the previous token and closes
        // the dialog.
        if (url.contains("error=access_denied") || url.contains("vk.com/feed")) {
            accessToken.set(getActivity(), oldToken);
            dlg.cancel();
        }
    }

    /**
     * Builds a confirm dialog from the shared alert layout, hiding the repost and extra buttons
     * and leaving OK and cancel. It is not cancelable, so only those two buttons close it, each
     * after calling the matching DialogResult method. The checkbox starts unchecked and its state
     * goes to onSuccess.
     */
    final void deleteDialog(String title, DialogResult result) {
        final View dialogLayout =
                LayoutInflater.from(getActivity()).inflate(R.layout.alert_dialog_view, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setView(dialogLayout);
        dialogBuilder.setCancelable(false);
        AlertDialog dialog = dialogBuilder.create();
        TextView tv = dialogLayout.findViewById(R.id.title_alert);
        tv.setText(title);
        CheckBox c = dialogLayout.findViewById(R.id.delete_for_all_checkbox);
        TextView b1 = dialogLayout.findViewById(R.id.button_ok_alert);
        TextView b2 = dialogLayout.findViewById(R.id.button_cancel_alert);
        c.setChecked(false);
        dialogLayout.findViewById(R.id.button_repost_in_wall).setVisibility(View.GONE);
        dialogLayout.findViewById(R.id.button_repost_in_message).setVisibility(View.GONE);
        dialogLayout.findViewById(R.id.button_repost).setVisibility(View.GONE);
        dialogLayout.findViewById(R.id.button_4).setVisibility(View.GONE);
        dialogLayout.findViewById(R.id.button_5).setVisibility(View.GONE);
        b2.setVisibility(View.VISIBLE);
        b1.setVisibility(View.VISIBLE);
        b2.setText("\u041e\u0422\u041c\u0415\u041d\u0410");
        b1.setOnClickListener(v -> {
            result.onSuccess(c.isChecked());
            dialog.cancel();
        });
        b2.setOnClickListener(v -> {
            result.onCancel();
            dialog.cancel();
        });
        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // 100021 is the id given to the plus item in onCreateOptionsMenu; both must stay equal
            // for the item to open the login dialog.
            case 100021:
                addNewAccount();
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The item is always shown in the bar, with no title, only the plus icon set on the next
        // line.
        menu.add(0, 100021, 0, "").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // The item just added is the last one in the menu, so it is reached by index menu.size() -
        // 1.
        menu.getItem(menu.size() - 1).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.plus));
    }
}
