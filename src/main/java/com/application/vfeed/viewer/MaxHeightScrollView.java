/*
 * Limits a ScrollView's height to half the screen height minus 200 px.
 */
package com.application.vfeed.viewer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.application.vfeed.utils.DisplayMetrics;

public class MaxHeightScrollView extends ScrollView {

		public MaxHeightScrollView(Context context) {
			super(context);
		}

		public MaxHeightScrollView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
			super(context, attrs, defStyleAttr);
		}

		public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
			super(context, attrs, defStyleAttr, defStyleRes);
		}

		/**
		 * Read once per instance; a 1920 px tall screen gives 760.
		 */
		private int maxHeight = DisplayMetrics.getHeight()/2 - 200;

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// The parent's height spec is replaced, not combined, so even an exact or smaller
			// limit from the parent becomes at most maxHeight.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}


}
