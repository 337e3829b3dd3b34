/*
 * Downloads an image on the computation scheduler, decodes it, cuts a full-width band out of it,
 * saves that through the repository under the URL, and hands the bitmap the repository emits to
 * the callback on the main thread. getBitmap returns null on any failure, and RxJava 2's map turns
 * that null into an error, so the chain ends in printStackTrace and onResult is not called.
 */
package com.application.vfeed.utils.cropImage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.application.repo.Repo;
import com.application.vfeed.utils.DisplayMetrics;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import timber.log.Timber;

public class CropImage {

	public static void getCroppedImage(CompositeDisposable disposable, Repo repo, String url, float dist, OnBitmapResult result){
		if (url == null) return;
		disposable.add(Single.just(url)
		.subscribeOn(Schedulers.computation())
		.map(s -> getBitmap(s, dist))
		.flatMap(bitmap->repo.setSavedUserImage(url, bitmap))
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(result::onResult, Throwable::printStackTrace));
	}

	private static Bitmap getBitmap(String url, float dist){
		try {
			HttpURLConnection httpURLConnection = (HttpURLConnection) (new URL(url)).openConnection();
			httpURLConnection.setDoInput(true);
			httpURLConnection.connect();
			InputStream input = httpURLConnection.getInputStream();
			Bitmap bitmap = null;
			try {
				bitmap = BitmapFactory.decodeStream(input);
			} catch (RuntimeException e){
				Timber.e(e);
			} catch (OutOfMemoryError e){
				Timber.e(e);
				// Relaunch the app when decoding runs out of memory
				Intent mIntent = DisplayMetrics.getContext().getPackageManager().getLaunchIntentForPackage(DisplayMetrics.getContext().getPackageName());
				mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				DisplayMetrics.getContext().startActivity(mIntent);
			} finally {
				try {
					// The nested finally disconnects even when closing the stream throws.
					input.close();
				} finally {
					httpURLConnection.disconnect();
				}
			}
			if (bitmap != null){
				return getNewImageBitmap(bitmap, dist);
			}
		} catch (Exception e) {
			Timber.e(e);
		}
		return null;
	}

	/**
	 * The band's height is the width divided by 1.50588235. Its top is the screen width divided by
	 * the source's integer aspect ratio scaled by 10000, then divided by 100 and multiplied by
	 * dist. For a 1000x1500 source, a 1080 px screen and dist 10, the ratio is 6666, the offset
	 * 162 and the height 664, and 162 + 664 fits in 1500, so a crop happens. A band past the
	 * bottom, or any exception, returns the source uncropped.
	 */
	private static Bitmap getNewImageBitmap(Bitmap cs, float dist) {
		int offsetTop = 0;
		int width = 0;
		int height = 0;
		try {
			offsetTop = (int) (((double) DisplayMetrics.getWidth()
					/ ((cs.getWidth() * 10000) / cs.getHeight()) * 10000 / 100)
					* dist);

			width = cs.getWidth();
			height = (int) ((double) (width * 10000) / 1.50588235 / 10000.0);
		} catch (Exception e) {
			return cs;
		}

		if (offsetTop + height > cs.getHeight()) {
			return cs;
		}

		Bitmap cropped, maped;
		try {
			cropped = Bitmap.createBitmap(cs, 0, offsetTop, width, height);

			if (cropped != null) {
				// The second bitmap is cut from the source, not from cropped, starting offsetTop2
				// lower. If that runs past the bottom, createBitmap throws and the catch returns
				// the source.
				int offsetTop2 = (int) ((DisplayMetrics.getWidth() / (cropped
						.getWidth() / cropped.getHeight()) / 100) * dist);

				maped = Bitmap.createBitmap(cs, 0, offsetTop + offsetTop2,
						width, height);
			} else {
				maped = cropped;
			}

			return maped;
		} catch (Exception e) {
			return cs;
		}
	}

	public interface OnBitmapResult{
		void onResult(Bitmap bitmap);
	}


}
