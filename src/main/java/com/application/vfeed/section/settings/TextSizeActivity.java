/*
 * Lets the user choose the text size from a nine-step slider. Each step maps to a size from 11 to
 * 19, and the choice is stored under "text_size_settings". initUI turns the stored size into the
 * slider's starting index, and the slide listener writes the chosen size back and applies it to a
 * sample text view.
 */
package com.application.vfeed.section.settings;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.application.vfeed.R;
import com.application.vfeed.activity.SlideMenuActivity;
import com.application.vfeed.utils.SharedHelper;
import com.github.channguyen.rsv.RangeSliderView;

public class TextSizeActivity extends SlideMenuActivity {

    @BindView(R.id.text_size_bar) RangeSliderView text_size_bar;
    @BindView(R.id.text_example) TextView text_example_view;

    /**
     * Slider index i stands for size 11 + i: index 3 is FOURTH, 14.
     */
    private final int FIRST = 11;
    private final int SECOND = 12;
    private final int THIRD = 13;
    private final int FOURTH = 14;
    private final int FIFTH = 15;
    private final int SIXTH = 16;
    private final int SEVENTH = 17;
    private final int EIGHTH = 18;
    private final int NINTH = 19;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_text_size);
        ButterKnife.bind(this);
        initSlideMenu(R.color.transparent, R.color.transparent);
        initUI();
    }

    private void initUI() {
        // With nothing stored, the default 15 gives index 4.
        switch (SharedHelper.getInt("text_size_settings", 15)) {
            case FIRST:
                text_size_bar.setInitialIndex(0);
                break;
            case SECOND:
                text_size_bar.setInitialIndex(1);
                break;
            case THIRD:
                text_size_bar.setInitialIndex(2);
                break;
            case FOURTH:
                text_size_bar.setInitialIndex(3);
                break;
            case FIFTH:
                text_size_bar.setInitialIndex(4);
                break;
            case SIXTH:
                text_size_bar.setInitialIndex(5);
                break;
            case SEVENTH:
                text_size_bar.setInitialIndex(6);
                break;
            case EIGHTH:
                text_size_bar.setInitialIndex(7);
                break;
            case NINTH:
                text_size_bar.setInitialIndex(8);
                break;
            // Values outside 11 to 19 also start at index 4, the same as the default size.
            default:
                text_size_bar.setInitialIndex(4);
                break;
        }
        // Saves and previews in one step. TextView.setTextSize(float) reads the value as sp, so
        // index 8 shows 19sp. Positions outside 0 to 8 change nothing.
        text_size_bar.setOnSlideListener(position -> {
            switch (position) {
                case 0:
                    SharedHelper.set("text_size_settings", FIRST);
                    text_example_view.setTextSize(FIRST);
                    break;
                case 1:
                    SharedHelper.set("text_size_settings", SECOND);
                    text_example_view.setTextSize(SECOND);
                    break;
                case 2:
                    SharedHelper.set("text_size_settings", THIRD);
                    text_example_view.setTextSize(THIRD);
                    break;
                case 3:
                    SharedHelper.set("text_size_settings", FOURTH);
                    text_example_view.setTextSize(FOURTH);
                    break;
                case 4:
                    SharedHelper.set("text_size_settings", FIFTH);
                    text_example_view.setTextSize(FIFTH);
                    break;
                case 5:
                    SharedHelper.set("text_size_settings", SIXTH);
                    text_example_view.setTextSize(SIXTH);
                    break;
                case 6:
                    SharedHelper.set("text_size_settings", SEVENTH);
                    text_example_view.setTextSize(SEVENTH);
                    break;
                case 7:
                    SharedHelper.set("text_size_settings", EIGHTH);
                    text_example_view.setTextSize(EIGHTH);
                    break;
                case 8:
                    SharedHelper.set("text_size_settings", NINTH);
                    text_example_view.setTextSize(NINTH);
                    break;
            }
        });
    }
}
