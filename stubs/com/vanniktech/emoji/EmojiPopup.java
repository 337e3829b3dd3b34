/*
 * Stand-in for the emoji library's modified copy (sticker page): its EmojiPopup, written from this
 * project's callers (PostActivity, CommentAnswersActivity, MessengerActivity, NewPostActivity,
 * FragmentGroups, FragmentUsers). It has the fully qualified name of the served
 * com.vanniktech:emoji 0.6.0 class: the stubs are compiled over the unpacked library classes, so
 * this class (and its Builder) replaces the library's in the build output. It uses lambdas and
 * named nested classes only, so that no class of its own takes the name of the library's leftover
 * anonymous classes (EmojiPopup$1 ...), which nothing loads any more.
 *
 * A window over the soft keyboard: tabs on top (the bar under the input field, shown as
 * EmojiSettingsController's setting says), below them one page per emoji category of the
 * installed EmojiProvider (a tap puts the emoji into the field, a long press opens its variants),
 * then, when there are sticker packs, a page of recently sent stickers and one page per pack (a tap
 * hands the sticker id to the OnStickerClickListener).
 */
package com.vanniktech.emoji;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.application.repo.model.uimodel.Image;
import com.application.repo.model.uimodel.Sticker;
import com.application.repo.model.uimodel.stickerpacks.StickerPack;
import com.squareup.picasso.Picasso;
import com.vanniktech.emoji.emoji.Emoji;
import com.vanniktech.emoji.emoji.EmojiCategory;
import com.vanniktech.emoji.listeners.OnEmojiClickListener;
import com.vanniktech.emoji.listeners.OnStickerClickListener;
import com.vanniktech.emoji.listeners.RepeatListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EmojiPopup {

    private final View rootView;
    private final EmojiEditTextInterface editText;
    private final PopupWindow popupWindow;
    private EmojiVariantPopup variantPopup;
    private final ViewPager pager;
    private final LinearLayout tabs;
    private final LinearLayout tabBar;
    private final View divider;
    private final int selectedTabColor;
    private final Rect visibleFrame = new Rect();
    private final int[] rootLocation = new int[2];
    private final Map<Integer, Sticker> stickersById = new HashMap<>();
    private final List<Sticker> recentStickers = new ArrayList<>();
    private RecyclerView.Adapter<?> recentAdapter;
    private OnStickerClickListener onStickerClickListener;
    private boolean pendingOpen;

    private EmojiPopup(View rootView, EmojiEditTextInterface editText, boolean nightMode, List<StickerPack> stickerPacks) {
        this.rootView = rootView;
        this.editText = editText;
        Context context = rootView.getContext();
        int background = ContextCompat.getColor(context, nightMode ? R.color.emoji_grey_900 : R.color.emoji_white);
        int iconColor = ContextCompat.getColor(context, nightMode ? R.color.emoji_white : R.color.emoji_gray70);
        selectedTabColor = ContextCompat.getColor(context, nightMode ? R.color.emoji_gray70 : R.color.emoji_gray20);

        OnEmojiClickListener emojiClick = (view, emoji) -> {
            editText.input(emoji);
            variantPopup.dismiss();
        };
        variantPopup = new EmojiVariantPopup(rootView, emojiClick);
        OnStickerClickListener stickerClick = id -> {
            if (onStickerClickListener != null) {
                onStickerClickListener.onStickerClick(id);
            }
        };

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        tabBar = new LinearLayout(context);
        HorizontalScrollView tabScroll = new HorizontalScrollView(context);
        tabScroll.setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        tabScroll.addView(tabs);
        tabBar.addView(tabScroll, new LinearLayout.LayoutParams(0, dp(40), 1));
        ImageView backspace = tab(context, R.drawable.emoji_backspace, iconColor);
        backspace.setOnTouchListener(new RepeatListener(500, 50, v -> editText.backspace()));
        tabBar.addView(backspace);
        content.addView(tabBar);
        divider = new View(context);
        divider.setBackgroundColor(selectedTabColor);
        content.addView(divider, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        pager = new ViewPager(context);
        content.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        List<View> pages = new ArrayList<>();
        EmojiManager.getInstance().verifyInstalled();
        for (EmojiCategory category : EmojiManager.getInstance().getCategories()) {
            List<EmojiAdapterModel> emojis = new ArrayList<>();
            for (Emoji emoji : category.getEmojis()) {
                if (!emoji.isDuplicate()) {
                    emojis.add(new EmojiAdapterModel(emoji));
                }
            }
            pages.add(grid(context, new EmojiFullListAdapter(emojis, emojiClick, variantPopup::show), 40));
            tabs.addView(tab(context, category.getIcon(), iconColor));
        }
        if (stickerPacks != null && !stickerPacks.isEmpty()) {
            recentAdapter = new StickersAdapter(new StickerPack(0, null, 0, 0, 0, 0, null, recentStickers, null), stickerClick);
            pages.add(grid(context, recentAdapter, 80));
            tabs.addView(tab(context, R.drawable.emoji_recent, iconColor));
            for (StickerPack pack : stickerPacks) {
                if (pack.getStickers() == null || pack.getStickers().isEmpty()) {
                    continue;
                }
                for (Sticker sticker : pack.getStickers()) {
                    stickersById.put(sticker.getStickerId(), sticker);
                }
                pages.add(grid(context, new StickersAdapter(pack, stickerClick), 80));
                ImageView packTab = tab(context, 0, 0);
                String url = lastUrl(pack.getPreviews() != null && !pack.getPreviews().isEmpty()
                        ? pack.getPreviews() : pack.getStickers().get(0).getImages());
                if (url != null && !url.isEmpty()) {
                    Picasso.get().load(url).into(packTab);
                }
                tabs.addView(packTab);
            }
        }
        for (int i = 0; i < tabs.getChildCount(); i++) {
            final int page = i;
            tabs.getChildAt(i).setOnClickListener(v -> pager.setCurrentItem(page));
        }
        pager.setAdapter(new Pages(pages));
        pager.addOnPageChangeListener(new TabSelector());
        selectTab(0);

        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, 0);
        popupWindow.setBackgroundDrawable(new ColorDrawable(background));
        // Not needing the input method lets the window sit above the keyboard's window.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        popupWindow.setClippingEnabled(false);
        popupWindow.setOnDismissListener(variantPopup::dismiss);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this::onLayoutChanged);
    }

    public void setOnStickerClickListener(OnStickerClickListener listener) {
        onStickerClickListener = listener;
    }

    /**
     * Closes the window when it shows. Otherwise shows it over the open keyboard, or opens the
     * keyboard for the field and shows the window once the keyboard is up.
     */
    public void toggle() {
        if (popupWindow.isShowing()) {
            dismiss();
            return;
        }
        refreshRecentStickers();
        int keyboardHeight = keyboardHeight();
        if (keyboardHeight > 0) {
            showOverKeyboard(keyboardHeight);
        } else {
            pendingOpen = true;
            View field = (View) editText;
            field.requestFocus();
            InputMethodManager imm = (InputMethodManager) field.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(field, 0);
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        pendingOpen = false;
        popupWindow.dismiss();
    }

    private void onLayoutChanged() {
        int keyboardHeight = keyboardHeight();
        if (keyboardHeight == 0) {
            // The keyboard went away (back key, hidden by the screen): the window goes with it.
            if (popupWindow.isShowing()) {
                dismiss();
            }
        } else if (pendingOpen) {
            pendingOpen = false;
            showOverKeyboard(keyboardHeight);
        } else if (popupWindow.isShowing() && popupWindow.getHeight() != keyboardHeight) {
            popupWindow.setHeight(keyboardHeight);
            popupWindow.update(0, visibleFrame.bottom - rootLocation[1], -1, keyboardHeight);
        }
    }

    private void showOverKeyboard(int keyboardHeight) {
        int bar = EmojiSettingsController.isShowBottomEmojiBar(rootView.getContext()) ? View.VISIBLE : View.GONE;
        tabBar.setVisibility(bar);
        divider.setVisibility(bar);
        popupWindow.setHeight(keyboardHeight);
        popupWindow.showAtLocation(rootView, Gravity.TOP | Gravity.START, 0, visibleFrame.bottom - rootLocation[1]);
    }

    /**
     * The height of the window's part below the visible frame, that is the keyboard's (with the
     * navigation bar under it, where the window reaches there); 0 while it is less than a fifth of
     * the window, as with no keyboard. Leaves the frame in visibleFrame and the window's top in
     * rootLocation.
     */
    private int keyboardHeight() {
        View window = rootView.getRootView();
        window.getWindowVisibleDisplayFrame(visibleFrame);
        window.getLocationOnScreen(rootLocation);
        int below = rootLocation[1] + window.getHeight() - visibleFrame.bottom;
        return below > window.getHeight() / 5 ? below : 0;
    }

    /** Fills the recent stickers page from the stored ids, most recent first. */
    private void refreshRecentStickers() {
        if (recentAdapter == null) {
            return;
        }
        recentStickers.clear();
        for (Integer id : RecentStickersStorage.getRecentStickersList(rootView.getContext())) {
            Sticker sticker = stickersById.get(id);
            if (sticker != null && sticker.getImages() != null && !sticker.getImages().isEmpty()) {
                recentStickers.add(sticker);
            }
        }
        recentAdapter.notifyDataSetChanged();
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setBackgroundColor(i == position ? selectedTabColor : 0);
        }
    }

    private RecyclerView grid(Context context, RecyclerView.Adapter<?> adapter, int cellDp) {
        RecyclerView grid = new RecyclerView(context);
        int columns = Math.max(1, context.getResources().getDisplayMetrics().widthPixels / dp(cellDp));
        grid.setLayoutManager(new GridLayoutManager(context, columns));
        grid.setAdapter(adapter);
        return grid;
    }

    private ImageView tab(Context context, int icon, int color) {
        ImageView tab = new ImageView(context);
        tab.setLayoutParams(new LinearLayout.LayoutParams(dp(48), dp(40)));
        tab.setPadding(dp(8), dp(6), dp(8), dp(6));
        tab.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (icon != 0) {
            tab.setImageResource(icon);
            tab.setColorFilter(color);
        }
        return tab;
    }

    private static String lastUrl(List<Image> images) {
        return images == null || images.isEmpty() ? null : images.get(images.size() - 1).getUrl();
    }

    private int dp(int value) {
        return Math.round(value * rootView.getResources().getDisplayMetrics().density);
    }

    private final class TabSelector extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    }

    private static final class Pages extends PagerAdapter {
        private final List<View> pages;

        Pages(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    public static final class Builder {
        private final View rootView;

        private Builder(View rootView) {
            this.rootView = rootView;
        }

        /** The popup shows in this view's window and watches its layout for the keyboard. */
        public static Builder fromRootView(View rootView) {
            return new Builder(rootView);
        }

        public EmojiPopup build(EmojiEditTextInterface editText, boolean nightMode, List<StickerPack> stickers) {
            return new EmojiPopup(rootView, editText, nightMode, stickers);
        }
    }
}
