/*
 * Settings screen for appearance: it covers the day or night theme, the font-size label, the
 * custom background pictures for the menu bar and the messenger, and the bottom emoji bar switch.
 * initUI loads the saved background thumbnails from their stored file paths, writes the theme
 * label and attaches the click handlers. Choosing a background takes two rounds through
 * onActivityResult. First the picked image's content URI is resolved to a file path and sent to
 * EditPhotoActivity. When the editor returns, its URI string is saved in SharedHelper, the
 * matching SettingsShared flag is turned on, and initUI runs again. Picking a theme flips night
 * mode if needed and reopens SettingsMainActivity.
 */
package com.application.vfeed.section.settings;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.SlideMenuActivity;
import com.application.vfeed.post.upoad_viewer_editer.editer.EditPhotoActivity;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.PxToDp;
import com.application.vfeed.utils.SharedHelper;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.vanniktech.emoji.EmojiSettingsController;

import java.io.File;

import timber.log.Timber;

public class SettingsDecorActivity extends SlideMenuActivity {

    @BindView(R.id.theme_layout)
    View themeLayout;
    @BindView(R.id.theme)
    TextView themeTv;
    @BindView(R.id.font_size_layout)
    View fontSizeLayout;
    @BindView(R.id.font_size)
    TextView fontSizeTv;
    @BindView(R.id.bar_background_tv)
    View barBackground;
    @BindView(R.id.user_image)
    RoundedImageView userImage;
    @BindView(R.id.user_image_layout)
    View userImageLayout;
    @BindView(R.id.dialog_image_layout)
    View messengerBackground;
    @BindView(R.id.dialog_image)
    RoundedImageView messengerImage;
    @BindView(R.id.emodji_bottom_bar_layout)
    View emodji_bottom_bar_layout;
    @BindView(R.id.emodji_bottom_bar_switch)
    Switch emodji_bottom_bar_switch;

    /**
     * Request codes for startActivityForResult, all checked in onActivityResult, so they must stay
     * distinct. The first two mark a picture picked for the menu bar or the messenger. The _EDITED
     * pair mark the return from EditPhotoActivity for the same target and are also sent to it as
     * the "result" extra.
     */
    private final int BAR_BACKGROUND = 234;
    private final int MESSENGER_BACKGROUND = 235;
    private final int BAR_BACKGROUND_EDITED = 236;
    private final int MESSENGER_BACKGROUND_EDITED = 237;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitvity_settings_decor);
        ButterKnife.bind(this);
        initSlideMenu(R.color.transparent, R.color.transparent);
        initUI();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shown on every return, so a size chosen in TextSizeActivity is reflected at once.
        int textSize = SharedHelper.getInt("text_size_settings", 15);
        // Below 15 gets the small label, above 15 the large one, and exactly 15 the normal one; 15
        // is also the default when nothing is stored. For example, 13 gives the small label.
        fontSizeTv.setText(textSize < 15 ? "Мелкий" : textSize > 15 ? "Крупный" : "Обычный");
    }

    private void initUI() {
        String menuBackground = SharedHelper.getString("menuImageBackground", null);
        String messengerBackgroundPhoto = SharedHelper.getString("messengerImageBackground", null);
        PxToDp pxToDp = new PxToDp();
        // Both thumbnails are resized to the same square side, the pixel value PxToDp gives for 29
        // on this screen.
        int width = pxToDp.dpToPx(this, 29);
        if (menuBackground != null) {
            Picasso.get()
                    .load(new File(menuBackground))
                    .resize(width, width)
                    .into(userImage);
        }
        if (messengerBackgroundPhoto != null) {
            Picasso.get()
                    .load(new File(messengerBackgroundPhoto))
                    .resize(width, width)
                    .into(messengerImage);
        }
        if (DisplayMetrics.isNightMode()) {
            themeTv.setText("Ночная");
        } else {
            themeTv.setText("Дневная");
        }
        themeLayout.setOnClickListener(v -> {
            dialogTheme();
        });
        messengerBackground.setOnClickListener(v -> {
            dialogBackground(MESSENGER_BACKGROUND);
        });
        fontSizeLayout.setOnClickListener(v -> {
            startActivity(new Intent(this, TextSizeActivity.class));
        });
        userImageLayout.setOnClickListener(v -> {
            dialogBackground(BAR_BACKGROUND);
        });

        // The switch starts from the emoji library's stored setting. The row click reads the
        // switch once per call, before anything changes, and writes the inverse to both the
        // setting and the switch, so the two stay equal.
        emodji_bottom_bar_switch.setChecked(EmojiSettingsController.isShowBottomEmojiBar(this));
        emodji_bottom_bar_layout.setOnClickListener(view -> {
            EmojiSettingsController.setShowBottomEmojiBar(view.getContext(), !emodji_bottom_bar_switch.isChecked());
            emodji_bottom_bar_switch.setChecked(!emodji_bottom_bar_switch.isChecked());
        });

    }

    /**
     * result_code is either BAR_BACKGROUND or MESSENGER_BACKGROUND and picks the target. The
     * dialog reuses a two-button layout: its title and OK/cancel buttons are hidden, the first
     * button sets a background and the second removes one.
     */
    private void dialogBackground(int result_code) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View subView = inflater.inflate(R.layout.alert_dialog_view, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(subView);
        alertDialogBuilder.setCancelable(true);
        AlertDialog dialog = alertDialogBuilder.create();

        TextView title = subView.findViewById(R.id.title_alert);
        title.setVisibility(View.GONE);
        TextView wallButton = (TextView) subView.findViewById(R.id.button_repost_in_wall);
        TextView messageButton = (TextView) subView.findViewById(R.id.button_repost_in_message);
        subView.findViewById(R.id.button_cancel_alert).setVisibility(View.GONE);
        subView.findViewById(R.id.button_ok_alert).setVisibility(View.GONE);
        wallButton.setText("Установить фон");
        messageButton.setText("Удалить фон");

        wallButton.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_PICK);
            // The chooser wraps ACTION_PICK for any image type. The picked item comes back in
            // onActivityResult under result_code.
            startActivityForResult(Intent.createChooser(intent, "Choose File to Upload.."), result_code);
            overridePendingTransition(R.anim.nothing, R.anim.nothing);
            dialog.cancel();
        });

        // Removal clears the stored path, turns the matching custom-background flag off and blanks
        // the thumbnail.
        messageButton.setOnClickListener(v -> {
            switch (result_code) {
                case BAR_BACKGROUND:
                    SharedHelper.set("menuImageBackground", "");
                    SettingsShared.setMenuCustomBackground(false);
                    Picasso.get()
                            .load(new File(""))
                            .into(userImage);
                    // Only the menu-bar case calls setAccountData, which also runs after a new
                    // menu background is saved.
                    setAccountData();
                    break;
                case MESSENGER_BACKGROUND:
                    SharedHelper.set("messengerImageBackground", "");
                    SettingsShared.setMessengerCustomBackground(false);
                    Picasso.get()
                            .load(new File(""))
                            .into(messengerImage);
                    break;
            }
            dialog.cancel();
        });


        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry a data URI are handled. The branch is chosen by the request code
        // alone.
        if (data != null && data.getData() != null) {
            Uri uri;
            if (data == null) {
                return;
            } else {
                uri = data.getData();
            }
            switch (requestCode) {
                // The picked content URI is resolved to a file path for the editor. The editor
                // starts only when a path was found, so without storage permission, a matching row
                // or a DATA column, the pick stops here.
                case BAR_BACKGROUND: {
                    Intent intent = new Intent(this, EditPhotoActivity.class);
                    intent.putExtra("inputUrl", getRealPathFromURI(uri));
                    intent.putExtra("result", BAR_BACKGROUND_EDITED);
                    if (getRealPathFromURI(uri) != null) {
                        startActivityForResult(intent, BAR_BACKGROUND_EDITED);
                    }
                    overridePendingTransition(R.anim.nothing, R.anim.nothing);
                }
                break;
                // Same as the menu-bar case, with the messenger request codes.
                case MESSENGER_BACKGROUND: {
                    Intent intent = new Intent(this, EditPhotoActivity.class);
                    intent.putExtra("inputUrl", getRealPathFromURI(uri));
                    intent.putExtra("result", MESSENGER_BACKGROUND_EDITED);
                    if (getRealPathFromURI(uri) != null) {
                        startActivityForResult(intent, MESSENGER_BACKGROUND_EDITED);
                    }
                    overridePendingTransition(R.anim.nothing, R.anim.nothing);
                }
                break;
                // Back from the editor: the returned URI, as a string, becomes the stored menu
                // background path and the custom flag is turned on.
                case BAR_BACKGROUND_EDITED: {
                    SharedHelper.set("menuImageBackground", uri.toString());
                    SettingsShared.setMenuCustomBackground(true);
                    setAccountData();
                }
                break;
                // The messenger thumbnail is loaded here at once, with the returned URI string
                // used as a file path.
                case MESSENGER_BACKGROUND_EDITED: {
                    SharedHelper.set("messengerImageBackground", uri.toString());
                    SettingsShared.setMessengerCustomBackground(true);
                    PxToDp pxToDp = new PxToDp();
                    int width = pxToDp.dpToPx(this, 29);
                    Picasso.get()
                            .load(new File(uri.toString()))
                            .resize(width, width)
                            .into(messengerImage);
                }
                break;
            }
            // initUI runs again, so thumbnails are reloaded from the stored paths and the theme
            // label is refreshed.
            initUI();
        }
    }

    /**
     * Reads the DATA column of the first row that the content resolver returns for the URI. The
     * result is null when permission is missing, the cursor is null or empty, or the column does
     * not exist; in the last case getColumnIndexOrThrow throws IllegalArgumentException, which is
     * logged.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String fullPathToAttachment = null;
        if (isPermission()) {
            Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
            if (cursor == null) {
                return null;
            } else {
                if (cursor.moveToFirst()) {
                    try {
                        fullPathToAttachment = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                    } catch (IllegalArgumentException e) {
                        Timber.e(e);
                    }
                }
                cursor.close();
            }
        }
        return fullPathToAttachment;
    }

    /**
     * If READ_EXTERNAL_STORAGE has not been granted, this asks for it with request code 112 and
     * returns false at once. The current pick is then dropped, and the user has to pick again
     * after granting.
     */
    private boolean isPermission() {
        boolean isPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (!isPermission) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE}, 112);
            return false;
        }
        return true;
    }

    /**
     * Reuses a layout that offers time choices: the title and three rows are hidden, and the
     * remaining two rows are relabelled as day and night.
     */
    private void dialogTheme() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        View v = getLayoutInflater().inflate(R.layout.chat_setting_dialog_set_time, null);
        alertDialogBuilder.setView(v);
        v.findViewById(R.id.title).setVisibility(View.GONE);
        v.findViewById(R.id.forever).setVisibility(View.GONE);
        v.findViewById(R.id.one_hour).setVisibility(View.GONE);
        ((TextView) v.findViewById(R.id.one_day)).setText("Дневная");
        ((TextView) v.findViewById(R.id.one_week)).setText("Ночная");
        RelativeLayout dayLayout = (RelativeLayout) v.findViewById(R.id.layout_one_day);
        RelativeLayout nightLayout = (RelativeLayout) v.findViewById(R.id.layout_one_week);
        RadioButton dayRadio = (RadioButton) v.findViewById(R.id.radio_one_day);
        RadioButton nightRadio = (RadioButton) v.findViewById(R.id.radio_one_week);

        dayRadio.setVisibility(View.VISIBLE);
        nightRadio.setVisibility(View.VISIBLE);

        // The radio button for the current mode is checked, so the dialog opens on it.
        if (DisplayMetrics.isNightMode()) {
            nightRadio.setChecked(true);
            dayRadio.setChecked(false);
        } else {
            nightRadio.setChecked(false);
            dayRadio.setChecked(true);
        }

        final AlertDialog dialog = alertDialogBuilder.create();


        // changeNightMode is called only when the current mode is night, so choosing day while
        // already in day mode changes nothing before the restart.
        dayLayout.setOnClickListener(v1 -> {
            themeTv.setText("Дневная");
            if (DisplayMetrics.isNightMode()) {
                DisplayMetrics.changeNightMode();
            }
            dialog.dismiss();
            changeThemeIntent();
            nightRadio.setChecked(false);
            dayRadio.setChecked(true);
        });
        // Mirror of the day handler: night mode is switched on only when it is off.
        nightLayout.setOnClickListener(v1 -> {
            themeTv.setText("Ночная");
            if (!DisplayMetrics.isNightMode()) {
                DisplayMetrics.changeNightMode();
            }
            dialog.dismiss();
            changeThemeIntent();
            nightRadio.setChecked(true);
            dayRadio.setChecked(false);
        });
        dialog.show();
    }

    /**
     * Starts SettingsMainActivity and finishes this one, so the settings screens are created anew
     * after the theme choice.
     */
    private void changeThemeIntent() {
        startActivity(new Intent(this, SettingsMainActivity.class));
        finish();
    }
}
