/*
 * Builds a poll-creation screen: a question field, a growing list of answer rows, seven colour
 * buttons, and anonymous, multiple-choice and time-limit options with date and time pickers.
 * Answer rows are inflated into choices_layout and tracked in choiceLayouts, which getAnswers
 * reads. The date and time pickers both write into the shared checkedDate Calendar. Tapping the
 * done menu item runs savePoll, which gathers the inputs and calls PollCreateViewModel.createPoll.
 * The observers set up in initUI then close the progress dialog and either return the new poll to
 * the caller or show the error.
 */
package com.application.vfeed.post.poll;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.SlideMenuActivity;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.PxToDp;
import com.application.vfeed.utils.Variables;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;

public class PollCreateActivity extends SlideMenuActivity {

    @BindView(R.id.title_input)
    EditText title_input;

    @BindView(R.id.choices_layout)
    LinearLayout choices_layout;

    @BindView(R.id.add_choice_button)
    View add_choice_button;

    @BindView(R.id.background_title)
    View background_title;

    @BindView(R.id.choice_colors_layout)
    View choice_colors_layout;

    @BindView(R.id.anonim_layout)
    View anonim_layout;

    @BindView(R.id.anonim_check_box)
    CheckBox anonim_check_box;

    @BindView(R.id.multi_layout)
    View multi_layout;

    @BindView(R.id.multi_check_box)
    CheckBox multi_check_box;

    @BindView(R.id.limited_time_layout)
    View limited_time_layout;

    @BindView(R.id.limited_time_check_box)
    CheckBox limited_time_check_box;

    @BindView(R.id.date_layout)
    View date_layout;

    @BindView(R.id.date)
    TextView date;

    @BindView(R.id.time_layout)
    View time_layout;

    @BindView(R.id.time)
    TextView time;

    @BindViews({R.id.choice_color_1,
            R.id.choice_color_2,
            R.id.choice_color_3,
            R.id.choice_color_4,
            R.id.choice_color_5,
            R.id.choice_color_6,
            R.id.choice_color_7})
    List<View> choice_colors;

    @BindViews({R.id.choice_color_1_button,
            R.id.choice_color_2_button,
            R.id.choice_color_3_button,
            R.id.choice_color_4_button,
            R.id.choice_color_5_button,
            R.id.choice_color_6_button,
            R.id.choice_color_7_button})
    List<RadioButton> choice_color_buttons;

    /**
     * Progress dialog shown while a create request runs; null means none is showing, and showPD
     * and hidePD both rely on that.
     */
    private ProgressDialog pd;


    /**
     * Answer rows in the order they were added; it must match the children of choices_layout,
     * because getAnswers reads this list and not the layout.
     */
    private List<View> choiceLayouts = new ArrayList<>();
    private PollCreateViewModel viewModel;
    /**
     * End moment for a time-limited poll; the date picker and the time picker each overwrite only
     * their own half and keep the other.
     */
    private Calendar checkedDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poll_create);
        // Binding has to happen before initUI, which uses the bound fields straight away.
        ButterKnife.bind(this);

        addMenu(R.color.transparent, R.color.transparent);
        setAccountData();
        setToolbar();
        initUI();
    }

    private void initUI() {
        checkedDate = Calendar.getInstance();

        // These four option rows start hidden.
        limited_time_layout.setVisibility(View.GONE);
        multi_layout.setVisibility(View.GONE);
        date_layout.setVisibility(View.GONE);
        time_layout.setVisibility(View.GONE);

        if (DisplayMetrics.isNightMode()) {
            // 12 dp converted to pixels for this device's density.
            int dp = new PxToDp().dpToPx(this, 12);
            title_input.setBackground(getResources().getDrawable(R.drawable.poll_backgrond_night));
            // Padding is set after the background because setBackground replaces the view's
            // padding with the drawable's own.
            title_input.setPadding(dp, dp, dp, dp);

            date_layout.setBackground(getResources().getDrawable(R.drawable.poll_backgrond_night));
            date_layout.setPadding(dp, dp, dp, dp);
            time_layout.setBackground(getResources().getDrawable(R.drawable.poll_backgrond_night));
            time_layout.setPadding(dp, dp, dp, dp);
        }

        add_choice_button.setOnClickListener(view -> {
            createChoiceView(choices_layout);
        });
        // The screen starts with two empty answer rows.
        createChoiceView(choices_layout);
        createChoiceView(choices_layout);

        for (int i = 0; i < choice_colors.size(); i++) {
            // A per-iteration copy is needed because the lambda can only capture an effectively
            // final value; each listener then selects its own index.
            int pos = i;
            choice_colors.get(i).setOnClickListener(view -> choiceClick(pos));
        }


        limited_time_layout.setOnClickListener(v -> limited_time_check_box.setChecked(!limited_time_check_box.isChecked()));
        anonim_layout.setOnClickListener(v -> anonim_check_box.setChecked(!anonim_check_box.isChecked()));
        multi_layout.setOnClickListener(v -> multi_check_box.setChecked(!multi_check_box.isChecked()));
        date_layout.setOnClickListener(v -> showDatePicker());
        time_layout.setOnClickListener(v -> showTimePicker());


        viewModel = ViewModelProviders.of(this).get(PollCreateViewModel.class);
        viewModel.getPollResult().observe(this, poll -> {
            hidePD();
            // The extra joins owner id and poll id, e.g. owner -5 and id 42 give "poll-5_42".
            setResult(Variables.POLL_RESULT, new Intent().putExtra("poll", "poll" + poll.getOwnerId() + "_" + poll.getId()));
            finish();
        });
        viewModel.getErrorResult().observe(this, error -> {
            hidePD();
            // Exception.toString includes the class name before the message.
            Toast.makeText(PollCreateActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
        });

    }

    private void showTimePicker() {
        TimePickerDialog datePickerDialog = new TimePickerDialog(this, R.style.DialogTheme, (view, hourOfDay, minute) -> {
            String minuteStr = String.valueOf(minute);
            // Pads single-digit minutes, e.g. 9 and 5 show as "9:05"; the hour is not padded.
            if (minute < 10) minuteStr = "0" + String.valueOf(minute);
            time.setText(hourOfDay + ":" + minuteStr);
            // Keeps the year, month and day already in checkedDate and replaces only hour and
            // minute.
            checkedDate.set(checkedDate.get(Calendar.YEAR), checkedDate.get(Calendar.MONTH), checkedDate.get(Calendar.DAY_OF_MONTH), hourOfDay, minute);
        }, checkedDate.get(Calendar.HOUR_OF_DAY), checkedDate.get(Calendar.MINUTE), true);
        datePickerDialog.show();
    }

    private void showDatePicker() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.DialogTheme, (view, year, month, dayOfMonth) -> {
            // The picker's month is zero-based, so day 3 with month 0 shows "3" followed by
            // getMonth(0).
            date.setText(dayOfMonth + getMonth(month));
            checkedDate.set(year, month, dayOfMonth, checkedDate.get(Calendar.HOUR_OF_DAY), checkedDate.get(Calendar.MINUTE));
        }, checkedDate.get(Calendar.YEAR), checkedDate.get(Calendar.MONTH), checkedDate.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Checks only the button at pos and unchecks the rest, so at most one is checked when savePoll
     * scans them.
     */
    private void choiceClick(int pos) {
        for (int i = 0; i < choice_color_buttons.size(); i++)
            choice_color_buttons.get(i).setChecked(pos == i);
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // setSupportActionBar must run first, or getSupportActionBar below would return null.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_header_close);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (DisplayMetrics.isNightMode())
            toolbar.setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_toolbar_background));
    }

    private void savePoll() {
        // No request is made when every answer row is empty; the question text is not checked.
        if (getAnswers().length() <= 0) return;
        showPD();
        // The 6th and 7th colour buttons map to background ids 8 and 9
        int choiceColor = 0;
        // Takes the first checked button; with none checked choiceColor stays 0, the same as the
        // first button. Example: the third button gives 2, the seventh gives 9.
        for (int i = 0; i < choice_color_buttons.size(); i++)
            if (choice_color_buttons.get(i).isChecked()) {
                choiceColor = i;
                if (i == 5) choiceColor = 8;
                if (i == 6) choiceColor = 9;
                break;
            }

        // The end date is sent in seconds, e.g. 90,500 ms becomes 90; an unlimited poll sends 0.
        viewModel.createPoll(title_input.getText().toString(),
                anonim_check_box.isChecked() ? 1 : 0,
                multi_check_box.isChecked() ? 1 : 0,
                limited_time_check_box.isChecked() ? checkedDate.getTimeInMillis() / 1000 : 0,
                getAnswers(),
                choiceColor);
    }

    private JSONArray getAnswers() {
        JSONArray answers = new JSONArray();

        // Rows are read in choiceLayouts order; empty rows are skipped, but a row holding only
        // spaces is kept.
        for (View choiceLayout : choiceLayouts) {
            EditText choiceText = choiceLayout.findViewById(R.id.choice_item);
            if (!choiceText.getText().toString().isEmpty())
                answers.put(choiceText.getText().toString());
        }

        return answers;
    }

    private View createChoiceView(LinearLayout viewGroup) {
        // Each row goes into both the layout and choiceLayouts so the two stay in step.
        View view = LayoutInflater.from(this).inflate(R.layout.item_poll_choice, null);
        viewGroup.addView(view);
        choiceLayouts.add(view);

        // The listener captures this row's own view, so it removes exactly that row.
        view.findViewById(R.id.remove_choice_button).setOnClickListener(v -> removeChoiceView(view, choices_layout));

        if (DisplayMetrics.isNightMode()) {
            int dp = new PxToDp().dpToPx(this, 12);
            view.findViewById(R.id.choice_item).setBackground(getResources().getDrawable(R.drawable.poll_backgrond_night));
            view.findViewById(R.id.choice_item).setPadding(dp, dp, dp, dp);
        }

        return view;
    }

    private void removeChoiceView(View view, LinearLayout viewGroup) {
        // With a single row left the tap does nothing, so at least one answer row always remains;
        // with two rows, removal leaves one.
        if (choiceLayouts.size() < 2) return;
        viewGroup.removeView(view);
        choiceLayouts.remove(view);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This item id is the one onOptionsItemSelected matches to run savePoll.
        menu.add(0, 100022, 0, "");
        // menu.size() - 1 is the item just added.
        menu.getItem(menu.size() - 1).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.getItem(menu.size() - 1).setIcon(ContextCompat.getDrawable(this, R.drawable.ic_header_done));

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 100022:
                savePoll();
                return true;

            case android.R.id.home:
                // The close arrow acts like back and finishes without setting a poll result.
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void showPD() {
        // Only one dialog is built at a time; a call while one is held does nothing.
        if (pd == null) {
            pd = new ProgressDialog(this);
            pd.setTitle(getResources().getString(R.string.download));
            pd.setCancelable(true);
            pd.show();
        }
    }

    private void hidePD() {
        if (pd != null) {
            pd.cancel();
            // Clearing the field lets the next showPD build a new dialog.
            pd = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any dialog still held is closed whenever the screen resumes.
        hidePD();
    }

    /**
     * Maps the picker's zero-based month to a suffix; index 11, and any value outside 0 to 10,
     * falls to the default branch.
     */
    private String getMonth(int m) {
        switch (m) {
            case 0:
                return " января";
            case 1:
                return " февраля";
            case 2:
                return " марта";
            case 3:
                return " апреля";
            case 4:
                return " мая";
            case 5:
                return " июня";
            case 6:
                return " июля";
            case 7:
                return " августа";
            case 8:
                return " сентября";
            case 9:
                return " октября";
            case 10:
                return " ноября";
            default:
                return " декабря";
        }
    }
}
