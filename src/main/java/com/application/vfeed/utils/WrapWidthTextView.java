/*
 * Sizes an emoji-capable text view to its widest laid-out line instead of the width given by the
 * parent, so wrapped text leaves no empty space on the right. Each measure pass where a layout
 * exists reports the new width to a callback set through getMaxLinesWidth.
 */
package com.application.vfeed.utils;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

import com.application.vfeed.section.messenger.messenger.util.MaxLinesWidthResult;
import com.vanniktech.emoji.EmojiTextView;

public class WrapWidthTextView extends EmojiTextView {

	private float savedWidth;
	private MaxLinesWidthResult maxLinesWidthResult;

	public WrapWidthTextView(Context context) {
		super(context);

	}

	public WrapWidthTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSavedWidth(float savedWidth) {
		this.savedWidth = savedWidth;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		Layout layout = getLayout();
		if (layout != null) {
			// For example, lines of 120.3 and 80 px with compound paddings of 8 px each give
			// ceil(120.3) + 16 = 137. The height from the normal pass is kept.
			int width = (int) Math.ceil(getMaxLineWidth(layout)) + getCompoundPaddingLeft() + getCompoundPaddingRight();
			int height = getMeasuredHeight();
			setMeasuredDimension(width, height);
			if (maxLinesWidthResult != null)
				maxLinesWidthResult.onChange(width);
		}
	}

	/**
	 * Scans every line and returns 0 when the layout has no lines.
	 */
	private float getMaxLineWidth(Layout layout) {
		float max_width = 0.0f;
		int lines = layout.getLineCount();
		for (int i = 0; i < lines; i++) {
			if (layout.getLineWidth(i) > max_width) {
				max_width = layout.getLineWidth(i);
			}
		}
		return max_width;
	}

	/**
	 * Stores the callback, replacing any earlier one, and it fires on later measure passes rather
	 * than immediately.
	 */
	public void getMaxLinesWidth(MaxLinesWidthResult maxLinesWidthResult) {
		this.maxLinesWidthResult = maxLinesWidthResult;
	}
}
