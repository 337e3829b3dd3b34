/*
 * Lets the user choose a new short name. Each edit shows a spinner and feeds the text into a
 * subject debounced by one second. checkShortName then compares the text with the stored
 * "screen_name", rejects anything but ASCII letters and digits, and otherwise asks the VK API's
 * utils.resolveScreenName whether the name resolves. A free name turns the underline green and
 * adds a save action to the toolbar. Tapping it sends account.saveProfileInfo and, on success,
 * stores the name locally. The captured menu is shared state that showPlus and hidePlus rebuild,
 * and every request and Rx subscription is handed to registerSubscription.
 */
package com.application.vfeed.section.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.SlideMenuActivity;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.SharedHelper;
import com.application.vfeed.utils.UserLink;
import com.application.vfeed.utils.Variables;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

import timber.log.Timber;

public class ShortNameActivity extends SlideMenuActivity {

    @BindView(R.id.input) EditText input;
    @BindView(R.id.line) View line;
    @BindView(R.id.description) TextView description;
    @BindView(R.id.link) TextView link;
    @BindView(R.id.check_result) TextView checkResult;
    @BindView(R.id.progress_bar) ProgressBar progressBar;
    @BindView(R.id.layout_short_name) RelativeLayout layoutMain;

    /**
     * Keeps the first Menu passed to onCreateOptionsMenu. showPlus dereferences it without a
     * check, so it must be set before setSuccess runs.
     */
    private Menu menu;
    /**
     * Id of the one item showPlus adds, matched in onOptionsItemSelected.
     */
    private final int SAVE_BUTTON = 100022;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_name);
        ButterKnife.bind(this);
        // Asks for the keyboard to be visible as soon as the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        initSlideMenu(R.color.transparent, R.color.transparent);
        init();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (this.menu == null)
            this.menu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Clears the menu and adds one untitled item with the done icon, always shown as an action. It
     * then re-runs onCreateOptionsMenu so the superclass can add its own items; the null guard
     * there leaves the stored reference unchanged.
     */
    private void showPlus() {
        menu.clear();
        menu.add(Menu.NONE, SAVE_BUTTON, 0, "");
        menu.getItem(menu.size() - 1).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.getItem(menu.size() - 1).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_header_done));
        onCreateOptionsMenu(menu);
    }

    /**
     * The null check lets keystrokes call this through showPB before any menu has been created.
     */
    private void hidePlus() {
        if (menu == null) return;
        menu.clear();
        onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case SAVE_BUTTON:
                // Saves the field's current text, not the last value that was checked.
                changeShortName(input.getText().toString());
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onPause(){
        super.onPause();
    }

    private void init(){
        // Prefills the field from the "shortName" extra and puts the cursor at the end. This runs
        // before the watcher below is attached, so the prefilled text is not checked.
        if (getIntent().getStringExtra("shortName") != null) {
            input.setText(getIntent().getStringExtra("shortName"));
            input.setSelection(input.getText().length());
        }
        // Tapping the background toggles the keyboard.
        layoutMain.setOnClickListener(v -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        });

        PublishSubject<String> inputListen = PublishSubject.create();
        // Only the last text after one second without edits reaches checkShortName: typing "a",
        // "ab", "abc" quickly gives one check, for "abc". debounce emits on a background
        // scheduler, so results are moved back to the main thread before they touch views.
        registerSubscription(inputListen
                .debounce(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::checkShortName, Timber::e));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke shows the spinner at once, which also clears the colours and
                // hides the save action until a check succeeds.
                inputListen.onNext(s.toString());
                showPB();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        setDescription();
    }

    private void setDescription() {

        String descriptionText = "Вы можете указать свое короткое имя, чтобы другим людям было проще Вас найти или упомянуть в своих записях, указав [id" + SharedHelper.getString("ownerId", "");
        descriptionText = descriptionText + "|@";
        descriptionText = descriptionText + input.getText().toString();
        descriptionText = descriptionText + "]";
        new UserLink().set(description, descriptionText);

        String linkText = "Ваша ссылка ВКонтакте:\n";
        linkText = linkText + "https://vk.com/";
        linkText = linkText + input.getText().toString();
        link.setText(linkText);
    }

    private void checkShortName(String sn) {

        // If the text equals the stored name, it stops the spinner and refreshes the text without
        // offering save.
        if (sn.equals(SharedHelper.getString("screen_name", ""))) {
            hidePB();
            setDescription();
            return;
        }

        // Empty text passes checkSymbols, so unless it matches the stored name it is still sent to
        // the API.
        if (!checkSymbols(sn)) {
            hidePB();
            setUnacceptableSymbols();
            return;
        }

        // An empty response means the screen name is not taken
        VKRequest request = new VKRequest("utils.resolveScreenName", VKParameters.from("screen_name", sn));
        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                if (isFinishing()) return;
                // Drops stale answers: if the text changed while this request was in flight, the
                // result belongs to an older name.
                if (!sn.equals(input.getText().toString())) return;
                try {
                    // An empty array means nothing resolves to this name, so it is free; any other
                    // value is treated as taken. A reply without "response" is only logged, and
                    // the spinner stays visible.
                    if (response.json.get("response").toString().equals("[]"))
                        setSuccess();
                    else setError();
                } catch (JSONException e) {
                    Timber.e(e);
                }
            }
        });
        registerSubscription(request);
    }

    /**
     * On success this stores the saved name under "screen_name", the value checkShortName compares
     * against.
     */
    private void changeShortName(final String sn) {
        VKRequest request = new VKRequest("account.saveProfileInfo", VKParameters.from("screen_name", sn));
        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                if (isFinishing()) return;
                // Also resets the colours, leaving the field neutral after a save.
                showToast("Новое короткое имя установлено");
                clearColor();

                SharedPreferences.Editor editor = getSharedPreferences(new Variables().PREFERENCES(), Context.MODE_PRIVATE).edit();
                editor.putString("screen_name", sn);
                editor.apply();
            }

            @Override
            public void onError(VKError error) {
                // Only errors whose text contains 1260 mark the field red and show the failure
                // toast; other errors leave the screen as it is.
                if (error.toString().contains("1260") && !isFinishing()) {
                    setError();
                    showToast("Не установлено!");
                }
                if (isFinishing()) return;
                // Retry after a delay when requests are too frequent
                if (error.toString().contains("code: 6"))
                    new Handler().postDelayed(() -> changeShortName(sn), 1000);
            }
        });
        registerSubscription(request);
    }

    private boolean checkSymbols (String sn) {
        // Removes every ASCII letter and digit; any character left makes the name invalid. "ab_1"
        // leaves "_" and fails, "имя" fails, "" passes.
        return sn.replaceAll("[ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789]","").length() == 0;
    }

    /**
     * Stops the spinner, removes the save action and paints the message and underline red.
     */
    private void setError () {
        hidePB();
        hidePlus();
        checkResult.setVisibility(View.VISIBLE);
        checkResult.setText("Адрес уже занят");
        checkResult.setTextColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.red));
        line.setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.red));
    }

    /**
     * Same look as setError with a different message.
     */
    private void setUnacceptableSymbols () {
        hidePB();
        hidePlus();
        checkResult.setVisibility(View.VISIBLE);
        checkResult.setText("Недопустимые символы");
        checkResult.setTextColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.red));
        line.setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.red));
    }

    /**
     * The only path that shows the save action. It also refreshes the description and link text
     * with the new name.
     */
    private void setSuccess () {
        hidePB();
        showPlus();
        checkResult.setVisibility(View.VISIBLE);
        checkResult.setText("Имя свободно");
        checkResult.setTextColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.green_screen_name));
        line.setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.green_screen_name));
        setDescription();
    }

    /**
     * Hides the result message and returns both colours to the neutral line colour.
     */
    private void clearColor () {
        checkResult.setVisibility(View.GONE);
        checkResult.setTextColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.elevation_line));
        line.setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.elevation_line));
    }

    /**
     * Shown whenever the text changes. Besides the spinner, it clears colours and hides save, so
     * stale results never remain visible.
     */
    private void showPB () {
        clearColor();
        hidePlus();
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hidePB () {
        progressBar.setVisibility(View.GONE);
    }

    private interface GetDataRetrofit {

        @GET
        Observable<Response<String>> checkName(@Url String sn);
    }
}
