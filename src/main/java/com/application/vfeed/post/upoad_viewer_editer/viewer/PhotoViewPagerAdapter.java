/*
 * Pages through a list of photo attachments, one swipeable page per item, and keeps each item's
 * checked flag. Each page decodes its image from a file path on an io thread and shows it on the
 * main thread. Tapping a page toggles that item's flag and sends the click listener every checked
 * item in list order. Vertical swipe progress fades the page's colour frame and briefly clears
 * canClick, and a completed swipe is passed on to the outer swipe listener. setClickListener must
 * run before any tap, since each toggle calls the click listener directly, and destroy() should be
 * called when the owner goes away so pending timers stop.
 */
package com.application.vfeed.post.upoad_viewer_editer.viewer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.application.vfeed.R;
import com.application.vfeed.post.AttachmentModel;
import com.application.vfeed.post.adapters.ImageRecyclerAdapter;
import com.application.vfeed.post.upoad_viewer_editer.editer.edit_fragments.saturation.Utils;
import com.application.vfeed.utils.DisplayMetrics;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

import ua.zabelnikov.swipelayout.layout.frame.SwipeableLayout;
import ua.zabelnikov.swipelayout.layout.listener.OnLayoutPercentageChangeListener;
import ua.zabelnikov.swipelayout.layout.listener.OnLayoutSwipedListener;

public class PhotoViewPagerAdapter  extends PagerAdapter {

    private Context context;

    /**
     * Shared with the caller: checkClick changes these models in place, so getItems() returns the
     * list with its current flags.
     */
    public ArrayList<AttachmentModel> attachmentModels;

    private ImageRecyclerAdapter.ItemClickListener mClickListener;

    private OnLayoutSwipedListener onLayoutSwipedListener;

    private OnPositionChangeListener onPositionChangeListener;

    private Disposable timerClickObservable = null;

    private Disposable timerClearObservable = null;

    /**
     * Cleared on every swipe progress event and set again 200 ms after the last one.
     */
    boolean canClick = true;

    public PhotoViewPagerAdapter(Context context, ArrayList<AttachmentModel> attachmentModels) {
        this.context = context;
        this.attachmentModels = attachmentModels;
        this.notifyDataSetChanged();
    }

    public void setOnLayoutSwipedListener(OnLayoutSwipedListener listener) {
        this.onLayoutSwipedListener = listener;
    }


    public void setOnPositionChangeListener(OnPositionChangeListener listener) {
        this.onPositionChangeListener = listener;
    }


    public ArrayList<AttachmentModel> getItems() {
        return attachmentModels;
    }

    @Override
    public int getCount() {
        return attachmentModels.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object Object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == Object;
    }

    // Option Click Listener
    public void setClickListener(ImageRecyclerAdapter.ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
        // Reports the current selection at once, so the owner can draw its count and marker before
        // any tap.
        updateButtons();
    }

    /**
     * Collects the checked items in list order and hands them to the click listener;
     * mClickListener must already be set.
     */
    public void updateButtons() {
        ArrayList<AttachmentModel> newList = new ArrayList<>();

        for (int i = 0; i < attachmentModels.size(); i++) {
            if (attachmentModels.get(i).isChecked()) {
                newList.add(attachmentModels.get(i));
            }
        }

        mClickListener.onItemClick(newList);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // ViewPager can call this several times for the same position, so the listener has to
        // ignore repeats.
        super.setPrimaryItem(container, position, object);
        if (onPositionChangeListener != null) {
            onPositionChangeListener.onChange(position);
        }
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and added to the container below, because the pager expects
        // the page to be attached when its key is returned.
        final View itemView = inflater.inflate(R.layout.item_upload_viewer, null);
        ImageView imageView = itemView.findViewById(R.id.imageView);

        showPhoto(imageView, attachmentModels.get(position).getUrl());
        final View colorFrame = itemView.findViewById(R.id.colorContainer);


        SwipeableLayout gridLayout = itemView.findViewById(R.id.swipeableLayout);

        gridLayout.setOnLayoutPercentageChangeListener(new OnLayoutPercentageChangeListener() {


            private float lastAlpha = 1.0f;

            private float hist = -100;


            @Override
            public void percentageY(float percentage) {

                // Fades to half opacity at a full swipe: a percentage of 0.4 gives alpha 0.8. The
                // animation starts from the previous alpha, so the frame does not jump.
                float alpha = 1.0f - percentage / 2;
                AlphaAnimation animation2 = new AlphaAnimation(lastAlpha, alpha);
                animation2.setDuration(300);
                colorFrame.startAnimation(animation2);
                lastAlpha = alpha;

                // block clicks while swiping, re-enable them shortly after
                canClick = false;
                if (timerClearObservable != null) {
                    timerClearObservable.dispose();
                }
                // interval ticks every 200 ms, but the first tick disposes it, so it acts as a
                // one-shot delay that restarts with each swipe event.
                timerClearObservable = Observable.interval(200, TimeUnit.MILLISECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Long aLong) -> {
                            canClick = true;
                            if (timerClearObservable != null) {
                                timerClearObservable.dispose();
                            }
                        }, Timber::e);
            }
        });

        gridLayout.setOnSwipedListener(new OnLayoutSwipedListener() {
            @Override
            public void onLayoutSwiped() {
                if (onLayoutSwipedListener != null) {
                    onLayoutSwipedListener.onLayoutSwiped();
                }
            }
        });

        itemView.findViewById(R.id.click_layout).setOnClickListener((View view) -> {
            // position is captured per page, so a tap toggles the item this page was built for.
            checkClick(position);
        });

        container.addView(itemView);
        return itemView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned as the key.
        container.removeView((View) object);
    }

    public void destroy() {
        // Stops pending timers so a tick does not fire after the owning screen is gone.
        if (timerClickObservable != null) {
            timerClickObservable.dispose();
        }
        if (timerClearObservable != null) {
            timerClearObservable.dispose();
        }
    }


    public void checkClick(int position) {
        // Flips the flag, then rebuilds the checked list the same way updateButtons does.
        if (attachmentModels.get(position).isChecked()) {
            attachmentModels.get(position).setChecked(false);
        } else {
            attachmentModels.get(position).setChecked(true);
        }
        ArrayList<AttachmentModel> newList = new ArrayList<>();
        for (int i = 0; i < attachmentModels.size(); i++) {
            if (attachmentModels.get(i).isChecked()) {
                newList.add(attachmentModels.get(i));
            }
        }

        mClickListener.onItemClick(newList);
    }

    private void showPhoto(ImageView imageView, String url) {
        // Decoding and scaling run on Schedulers.io(); only setImageBitmap runs on the main
        // thread. A null bitmap from getBitmap ends in onError, because RxJava 2 rejects null
        // values, and is only logged.
        Observable.just(url)
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String s) throws Exception {
                        return getBitmap(s);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Bitmap value) {
                        imageView.setImageBitmap(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    private Bitmap getBitmap(String path) {
        try {
            // scaleDown fits the decoded image into 1000 by 1000 while keeping its ratio, both
            // shrinking and enlarging: 4000x3000 becomes 1000x750 and 500x400 becomes 1000x800.
            return Utils.scaleDown(Utils.getBitmapSdcard(path));
        } catch (OutOfMemoryError e) {
            Timber.e(e);
            // restart the app from its launch activity
            Intent mStartActivity = DisplayMetrics.getContext().getPackageManager().getLaunchIntentForPackage(DisplayMetrics.getContext().getPackageName());
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            DisplayMetrics.getContext().startActivity(mStartActivity);
            return null;
        }
    }


}
