/*
 * Shows a bottom-sheet dialog for sharing a post, with three tabs backed by FragmentUsers,
 * FragmentGroups and FragmentOther. show() stores its tag in the static postId, which the tab
 * fragments read as the object to share. When the dialog is shown, its BottomSheetBehavior is
 * stored in the static bottomSheetBehavior, so any tab can close the sheet by setting
 * STATE_HIDDEN. The shared callback then turns that hidden state into dismiss().
 */
package com.application.vfeed.share_controller;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.application.vfeed.R;
import com.application.vfeed.share_controller.users.FragmentUsers;
import com.application.vfeed.utils.DisplayMetrics;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;

import timber.log.Timber;

public class CustomBottomSheetDialogFragment extends BottomSheetDialogFragment {
    /**
     * Shared with the tab fragments, which set STATE_HIDDEN on it to close the sheet. It is null
     * until the dialog has been shown once, and each show replaces it.
     */
    @SuppressLint("StaticFieldLeak")
    public static BottomSheetBehavior bottomSheetBehavior;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Assigned from the show() tag only after super.show returns without throwing. FragmentGroups
     * sends it as the repost object, and FragmentOther appends it to the link it builds.
     */
    public static String postId;
    /**
     * Dismissing on STATE_HIDDEN is what lets the tab fragments close the whole fragment just by
     * changing the behavior state.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == bottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }


        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.share_controller_view, container);
        // Pans the window rather than resizing it, so a focused text field in the sheet stays
        // above the keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        viewPager.setAdapter(new ViewPagerAdapter(getActivity(),
                getChildFragmentManager()));

        // Posted to the tab layout's queue so the tabs are linked to the pager after the current
        // view setup has finished.
        tabLayout.post(() -> tabLayout.setupWithViewPager(viewPager));

        View mainLayout = view.findViewById(R.id.main_layout);
        if (DisplayMetrics.isNightMode()) {
            mainLayout.setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.night_mode_background));

            View divider = view.findViewById(R.id.divider);
            divider.setBackgroundColor(ContextCompat.getColor(DisplayMetrics.getContext(), R.color.divider_night));
        }
        return view;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Exceptions from super.show are logged and swallowed, and in that case postId keeps its
        // previous value.
        try {
            super.show(manager, tag);
            postId = tag;
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Clears the not-focusable flags so the text fields in the sheet can receive keyboard input,
     * then attaches the dismiss callback to the behavior of the view that wraps the content.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.share_controller_view, null);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setContentView(contentView);

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();

        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The bottom sheet view and its behavior are looked up only once the dialog is showing,
        // and the result is published through the static field.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                BottomSheetDialog d = (BottomSheetDialog) dialog;

                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                bottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                // The peek height is in pixels, so a collapsed sheet of 2000 px shows as much of
                // the content as the screen allows.
                bottomSheetBehavior.setPeekHeight(2000);
            }
        });
        return dialog;
    }

    /**
     * Positions 0 and 1 map to the users and groups fragments, and any other position maps to
     * FragmentOther; with a count of 3, that is position 2.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private Context context;

        public ViewPagerAdapter(Context context, FragmentManager fm) {
            super(fm);
            this.context = context;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int i) {
            switch (i) {
                case 0:
                    return Fragment.instantiate(context, FragmentUsers.class.getName());
                case 1:
                    return Fragment.instantiate(context, FragmentGroups.class.getName());
                default:
                    return Fragment.instantiate(context, FragmentOther.class.getName());
            }
        }

        /**
         * Returning POSITION_NONE tells the ViewPager that no existing page keeps its position
         * when the data set changes, so pages are requested again instead of being kept.
         */
        public int getItemPosition(final Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int i) {
            switch (i) {
                case 0:
                    return "Диалоги";
                case 1:
                    return "Стена";
                case 2:
                    return "Еще";
                default:
                    return null;
            }
        }


    }
}
