/*
 * Settings screen that shows stored preferences from SettingsShared and writes them back when the
 * user changes a control. onCreate sets the layout, binds the views, builds the slide menu and
 * then calls initUI, which fills switches and labels and attaches listeners. GIF autoplay and menu
 * image size are picked in two dialogs that reuse the chat_setting_dialog_set_time layout and
 * relabel its rows. For GIFs, the text in gifAutoPlayType also acts as state, because the dialog
 * reads it to preselect an option. Two actions clear caches: Picasso's memory cache through
 * reflection, and stored messages through the repository on a background thread.
 */
package com.application.vfeed.section.settings;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.MainActivity;
import com.application.vfeed.activity.SlideMenuActivity;
import com.application.vfeed.utils.SwitchDarkTheme;
import com.squareup.picasso.Cache;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class SettingsMainActivity extends SlideMenuActivity {

  /**
   * These fields are filled by SettingsMainActivity_ViewBinding when ButterKnife.bind runs, and
   * they are null after unbind.
   */
  @BindView(R.id.clear_cashe_picasso) TextView clearCachePicasso;
  @BindView(R.id.clear_cashe_messages) TextView clearCacheMessages;
  @BindView(R.id.browser_switch) SwitchDarkTheme browserSwitch;
  @BindView(R.id.resize_upload_photo) SwitchDarkTheme resizeUploadPhotoSwitch;
  @BindView(R.id.gif_auto_play_switch) SwitchDarkTheme gifAutoPlaySwitch;
  @BindView(R.id.gif_auto_play_layout) RelativeLayout gifAutoPlayLayout;
  /**
   * Its text is compared with exact strings in dialogUploadPhoto, so labels written here and in
   * setGifSwitch must match those cases.
   */
  @BindView(R.id.gif_auto_play_type) TextView gifAutoPlayType;
  @BindView(R.id.big_image_layout) RelativeLayout bigImageLayout;
  @BindView(R.id.big_image_tv) TextView bigImageTv;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings_main);
    // Must follow setContentView so the views exist, and must precede initUI, which uses the bound
    // fields.
    ButterKnife.bind(this);
    initSlideMenu(R.color.transparent, R.color.transparent);
    initUI();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home: {
        // When other activities sit below this one in the task, finishing returns to them. As the
        // task root there is nothing below, so MainActivity is started with a "fragment" extra
        // instead.
        if (!isTaskRoot()) {
          finish();
        } else {
          Intent intent = new Intent(this, MainActivity.class);
          intent.putExtra("fragment", "fragment_settings");
          startActivity(intent);
        }
        // Returning true marks Up as handled, so the superclass is not called for it.
        return true;
      }
    }
    return super.onOptionsItemSelected(item);
  }

  private void initUI() {

    // The label reflects the stored flag: true shows "Большое", false shows "Маленькое".
    if(SettingsShared.isMenuBigImage()) bigImageTv.setText("Большое");
    else bigImageTv.setText("Маленькое");
    bigImageLayout.setOnClickListener(view -> dialogBigImage());

    clearCachePicasso.setOnClickListener(view -> {
      // Picasso keeps its memory cache in a package-private field and offers no public way to clear it.
      try {
        // A missing field throws NoSuchFieldException, which the catch below handles as a
        // ReflectiveOperationException.
        Field cache = Picasso.class.getDeclaredField("cache");
        cache.setAccessible(true);
        ((Cache) cache.get(Picasso.get())).clear();
      } catch (ReflectiveOperationException e) {
        // The error is only logged and the handler carries on to the toast.
        Timber.e(e);
      }
      showToast("Кеш изображений очищен");
    });

    clearCacheMessages.setOnClickListener(view -> {
      // The delete runs on the IO scheduler and its result arrives on the main thread, so
      // showToast touches the UI from the right thread. The emitted Integer itself is not used.
      registerSubscription(getRepo().deleteAllMessages()
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(integer -> {
                // Skips the toast when the activity is already closing at the time the delete
                // finishes.
                if (!isFinishing()) showToast("Кеш сообщений очищен");
              }, Timber::e));
    });

    // The switch is set before its listener is attached, so loading the saved value does not write
    // it back.
    browserSwitch.setChecked(SettingsShared.isBrowserInsideApp());
    browserSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
            SettingsShared.setBrowserInsideApp(isChecked));

    resizeUploadPhotoSwitch.setChecked(SettingsShared.isUploadResize());
    resizeUploadPhotoSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
            SettingsShared.setUploadResize(isChecked));

    setGifSwitch();
    gifAutoPlayLayout.setOnClickListener(view -> dialogUploadPhoto());
    // Tapping the switch toggles it, but the dialog then resets it to match the current label.
    gifAutoPlaySwitch.setOnClickListener(view -> dialogUploadPhoto());
  }

  /**
   * Maps two stored flags to three labels: autoplay off gives "Никогда" whatever the Wi-Fi flag
   * is, on with Wi-Fi gives the Wi-Fi label, and on without it gives "Всегда".
   */
  private void setGifSwitch () {
    gifAutoPlaySwitch.setChecked(SettingsShared.isGifAutoPlay());
    gifAutoPlayType.setText("Никогда");
    if (SettingsShared.isGifAutoPlay()) {
      if (SettingsShared.isGifAutoPlayWiFi()) gifAutoPlayType.setText("При Wi-Fi подключении");
      else gifAutoPlayType.setText("Всегда");
    }
  }

  private void dialogUploadPhoto() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    // The layout is reused: title and forever are hidden, and the rows one_hour, one_day and
    // one_week become Always, Wi-Fi only and Never.
    View dialogLayout = getLayoutInflater().inflate(R.layout.chat_setting_dialog_set_time, null);
    builder.setView(dialogLayout);
    dialogLayout.findViewById(R.id.title).setVisibility(View.GONE);
    dialogLayout.findViewById(R.id.forever).setVisibility(View.GONE);
    TextView oneHourText = dialogLayout.findViewById(R.id.one_hour);
    TextView oneDayText = dialogLayout.findViewById(R.id.one_day);
    TextView oneWeekText = dialogLayout.findViewById(R.id.one_week);
    RelativeLayout layoutOneHour = dialogLayout.findViewById(R.id.layout_one_hour);
    RelativeLayout layoutOneDay = dialogLayout.findViewById(R.id.layout_one_day);
    RelativeLayout layoutOneWeek = dialogLayout.findViewById(R.id.layout_one_week);
    oneHourText.setText("Всегда");
    oneDayText.setText("При Wi-Fi подключении");
    oneWeekText.setText("Никогда");
    RadioButton radioOneHour = dialogLayout.findViewById(R.id.radio_one_hour);
    RadioButton radioOneDay = dialogLayout.findViewById(R.id.radio_one_day);
    RadioButton radioOneWeek = dialogLayout.findViewById(R.id.radio_one_week);
    radioOneHour.setVisibility(View.VISIBLE);
    radioOneDay.setVisibility(View.VISIBLE);
    radioOneWeek.setVisibility(View.VISIBLE);
    // Preselect the option matching the label currently shown in the settings
    switch (gifAutoPlayType.getText().toString()) {
      case "Всегда":
        radioOneHour.setChecked(true);
        radioOneDay.setChecked(false);
        radioOneWeek.setChecked(false);
        gifAutoPlaySwitch.setChecked(true);
        break;
      case "При Wi-Fi подключении":
        radioOneHour.setChecked(false);
        radioOneDay.setChecked(true);
        radioOneWeek.setChecked(false);
        gifAutoPlaySwitch.setChecked(true);
        break;
      default:
        radioOneHour.setChecked(false);
        radioOneDay.setChecked(false);
        radioOneWeek.setChecked(true);
        gifAutoPlaySwitch.setChecked(false);
        break;
    }
    // The dialog is created before the listeners so each lambda can capture it and close itself.
    AlertDialog dialog = builder.create();
    layoutOneHour.setOnClickListener(view -> {
      // Each row writes both flags, then setGifSwitch re-reads them. For example, the Wi-Fi row
      // stores true and true, so the label becomes "При Wi-Fi подключении" and the switch is on.
      SettingsShared.setGifAutoPlay(true);
      SettingsShared.setGifAutoPlayWiFi(false);
      setGifSwitch();
      radioOneHour.setChecked(true);
      radioOneDay.setChecked(false);
      radioOneWeek.setChecked(false);
      // The choice is already saved when the dialog closes. Closing it without picking a row
      // changes no stored flag.
      dialog.cancel();
    });
    layoutOneDay.setOnClickListener(view -> {
      SettingsShared.setGifAutoPlay(true);
      SettingsShared.setGifAutoPlayWiFi(true);
      setGifSwitch();
      radioOneHour.setChecked(false);
      radioOneDay.setChecked(true);
      radioOneWeek.setChecked(false);
      dialog.cancel();
    });
    layoutOneWeek.setOnClickListener(view -> {
      SettingsShared.setGifAutoPlay(false);
      SettingsShared.setGifAutoPlayWiFi(false);
      setGifSwitch();
      radioOneHour.setChecked(false);
      radioOneDay.setChecked(false);
      radioOneWeek.setChecked(true);
      dialog.cancel();
    });
    dialog.show();
  }

  /**
   * Only two rows are used: one_hour is hidden, one_day means big and one_week means small.
   */
  private void dialogBigImage () {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    View dialogLayout = getLayoutInflater().inflate(R.layout.chat_setting_dialog_set_time, null);
    builder.setView(dialogLayout);
    dialogLayout.findViewById(R.id.title).setVisibility(View.GONE);
    dialogLayout.findViewById(R.id.forever).setVisibility(View.GONE);
    dialogLayout.findViewById(R.id.one_hour).setVisibility(View.GONE);
    TextView oneDayTV = dialogLayout.findViewById(R.id.one_day);
    TextView oneWeekTV = dialogLayout.findViewById(R.id.one_week);
    oneDayTV.setText("Большое");
    oneWeekTV.setText("Маленькое");
    RelativeLayout layoutOneDay = dialogLayout.findViewById(R.id.layout_one_day);
    RelativeLayout layoutOneWeek = dialogLayout.findViewById(R.id.layout_one_week);
    RadioButton radioOneDay = dialogLayout.findViewById(R.id.radio_one_day);
    RadioButton radioOneWeek = dialogLayout.findViewById(R.id.radio_one_week);
    radioOneDay.setVisibility(View.VISIBLE);
    radioOneWeek.setVisibility(View.VISIBLE);
    // Unlike the GIF dialog, the preselection comes from the stored flag, not from the label text.
    if(SettingsShared.isMenuBigImage()) {
      radioOneWeek.setChecked(false);
      radioOneDay.setChecked(true);
    } else {
      radioOneWeek.setChecked(true);
      radioOneDay.setChecked(false);
    }
    AlertDialog dialog = builder.create();
    layoutOneDay.setOnClickListener(view -> {
      SettingsShared.setMenuBigImage(true);
      bigImageTv.setText("Большое");
      radioOneWeek.setChecked(false);
      radioOneDay.setChecked(true);
      // After the new value is stored, initSlideMenu is run again with the same colours used in
      // onCreate.
      initSlideMenu(R.color.transparent, R.color.transparent);
      dialog.cancel();
    });
    layoutOneWeek.setOnClickListener(view -> {
      SettingsShared.setMenuBigImage(false);
      bigImageTv.setText("Маленькое");
      radioOneWeek.setChecked(true);
      radioOneDay.setChecked(false);
      initSlideMenu(R.color.transparent, R.color.transparent);
      dialog.cancel();
    });
    dialog.show();
  }
}
