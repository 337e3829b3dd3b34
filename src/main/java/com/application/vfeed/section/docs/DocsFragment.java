/*
 * Shows a tabbed screen of documents split into seven categories, with each tab backed by its own
 * child fragment. When the view is created, it first injects dependencies. It then flattens the
 * app bar and tabs, and decides whose documents to show from the "ownerId" argument or a stored
 * value, writing that owner into DocsData before the pager builds its pages. When no owner
 * argument is given, a plus menu item opens a system file chooser. The picked file's Uri goes to
 * fileUploader.uploadDoc, and its callback replaces the pager adapter so every tab is rebuilt.
 * onResume and onPause switch the menu on and off.
 */
package com.application.vfeed.section.docs;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.application.vfeed.R;
import com.application.vfeed.VKinit;
import com.application.vfeed.activity.BaseActivity;
import com.application.vfeed.activity.BaseFragment;
import com.application.vfeed.post.FragmentsDocs.DocsData;
import com.application.vfeed.post.FragmentsDocs.FragmentDocsAll;
import com.application.vfeed.post.FragmentsDocs.FragmentDocsGif;
import com.application.vfeed.post.FragmentsDocs.FragmentDocsImages;
import com.application.vfeed.post.FragmentsDocs.FragmentDocsNoType;
import com.application.vfeed.post.FragmentsDocs.FragmentDocsText;
import com.application.vfeed.post.FragmentsDocs.FragmentDocsVideo;
import com.application.vfeed.post.FragmentsDocs.FragmentDocsZip;
import com.application.vfeed.utils.AccessToken;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.SharedHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import javax.inject.Inject;

public class DocsFragment extends BaseFragment {

    @Inject
    AccessToken accessToken;
    @Inject
    FileUploader fileUploader;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MyAdapter adapter;
    private int PICK_IMAGE = 11111;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Injection runs here, so accessToken and fileUploader are set before onActivityResult can
        // use them.
        VKinit.getAppComponent().inject(this);

        View view = inflater.inflate(R.layout.attach_doc_activity, container, false);
        AppBarLayout mAppBarLayout = view.findViewById(R.id.appBar);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mAppBarLayout.setElevation(0);
        }

        // The empty state set matches every state, so this animator replaces whatever the layout
        // had and keeps elevation at 0 whenever its state changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StateListAnimator stateListAnimator = new StateListAnimator();
            stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(view, "elevation", 0));
            mAppBarLayout.setStateListAnimator(stateListAnimator);
        }

        tabLayout = view.findViewById(R.id.tabs);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tabLayout.setElevation(0);
        }
        if (DisplayMetrics.isNightMode()) {
            tabLayout.setBackgroundColor(getResources().getColor(R.color.night_mode_toolbar_background));
        }

        // Stays null when there are no arguments or no "ownerId" key, which selects the branch for
        // the current user's own documents.
        String ownerId = null;

        /*
          Из других частей приложения можно запросить доступ к документам других пользователей
         */
        Bundle args = getArguments();
        if (args != null) {
            ownerId = args.getString("ownerId");
        }

        // With an owner argument, the attach flag is left as it is and no menu is shown. Without
        // one, the owner comes from stored preferences (falling back to ""), attach is cleared and
        // the upload menu is enabled.
        if (ownerId != null) {
            DocsData.setOwnerId(ownerId);
        } else {
            DocsData.setOwnerId(SharedHelper.getString("ownerId", ""));
            DocsData.setAttach(false);
            setHasOptionsMenu(true);
        }

        viewPager = view.findViewById(R.id.viewpager);
        adapter = new MyAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);

        // Posting defers the tab setup to a later pass of the tab layout's message queue, after
        // the pager has its adapter. The tab titles come from MyAdapter.getPageTitle.
        tabLayout.post(() -> tabLayout.setupWithViewPager(viewPager));
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        view.findViewById(R.id.button_Layout).setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle("Документы");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Id 103322 must match the check in onOptionsItemSelected.
        menu.add(0, 103322, 0, "");
        // The index size()-1 points at the item just added, since add appends it last.
        menu.getItem(menu.size() - 1).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.getItem(menu.size() - 1).setIcon(ContextCompat.getDrawable(getActivity(), R.drawable.plus));
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 103322) {
            Intent intent = new Intent();
            intent.setType("*/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // The request code PICK_IMAGE (11111) is what onActivityResult checks to recognise
            // this chooser's result.
            startActivityForResult(Intent.createChooser(intent, "Choose File to Upload.."), PICK_IMAGE);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A resultCode of 0 is Activity.RESULT_CANCELED, so any other result proceeds. data is
        // then dereferenced without a null check.
        if (resultCode != 0) {
            if (requestCode == PICK_IMAGE) {
                // The host activity must be a BaseActivity, or these casts throw
                // ClassCastException. Its disposable container and request helper are passed along
                // with the chosen Uri and the user token.
                fileUploader.uploadDoc(
                        ((BaseActivity) getActivity()).getCompositeDisposable(),
                        ((BaseActivity) getActivity()).getVkRequests(),
                        data.getData(),
                        accessToken.getCurrentUserToken(),
                        s -> {
                            // The callback's argument s is not used; any completion simply
                            // rebuilds the adapter so all seven tabs reload their lists. The tabs
                            // are then rebound to the pager the same way as in onCreateView.
                            adapter = new MyAdapter(getChildFragmentManager());
                            viewPager.setAdapter(adapter);

                            tabLayout.post(() -> tabLayout.setupWithViewPager(viewPager));
                            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                        });

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is the same condition as the else branch in onCreateView, so the menu returns only
        // on the user's own documents screen.
        if (getArguments() == null || getArguments().getString("ownerId") == null) {
            setHasOptionsMenu(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Turned off on every pause and turned back on in onResume, so the plus item is not shown
        // while the fragment is paused.
        setHasOptionsMenu(false);
    }

    /**
     * Supplies the seven tabs. getCount, getItem and getPageTitle must agree position by position;
     * for example, position 3 is the zip fragment titled "Архивы".
     */
    class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(@NonNull FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public int getCount() {
            // Must equal the number of cases handled in getItem and getPageTitle, or the pager
            // receives null pages or titles.
            return 7;
        }

        @Override
        public Fragment getItem(int position) {

            Fragment fragment = null;

            // Each page is created without arguments. A position outside 0–6 leaves fragment null.
            switch (position) {
                case 0:
                    fragment = Fragment.instantiate(getActivity(), FragmentDocsAll.class.getName());
                    break;
                case 1:
                    fragment = Fragment.instantiate(getActivity(), FragmentDocsGif.class.getName());
                    break;
                case 2:
                    fragment = Fragment.instantiate(getActivity(), FragmentDocsImages.class.getName());
                    break;
                case 3:
                    fragment = Fragment.instantiate(getActivity(), FragmentDocsZip.class.getName());
                    break;
                case 4:
                    fragment = Fragment.instantiate(getActivity(), FragmentDocsText.class.getName());
                    break;
                case 5:
                    fragment = Fragment.instantiate(getActivity(), FragmentDocsVideo.class.getName());
                    break;
                case 6:
                    fragment = Fragment.instantiate(getActivity(), FragmentDocsNoType.class.getName());
                    break;
            }
            return fragment;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager treat every existing page as removed whenever it
            // re-checks positions, so pages are recreated instead of kept.
            return POSITION_NONE;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "Все";
                case 1:
                    return "Анимации";
                case 2:
                    return "Изображения";
                case 3:
                    return "Архивы";
                case 4:
                    return "Текстовые";
                case 5:
                    return "Видео";
                case 6:
                    return "Прочее";
            }
            // Reached only for positions outside 0–6.
            return null;
        }
    }
}
