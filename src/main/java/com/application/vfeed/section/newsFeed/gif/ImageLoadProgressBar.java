/*
 * Draws image-load progress as a translucent filled disc with a white arc on top, centred in the
 * drawable's canvas, with a 15 dp radius and a 2 dp stroke converted to pixels at construction.
 */
package com.application.vfeed.section.newsFeed.gif;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.application.vfeed.R;
import com.application.vfeed.utils.DisplayMetrics;
import com.application.vfeed.utils.PxToDp;
import com.facebook.drawee.drawable.ProgressBarDrawable;

public class ImageLoadProgressBar extends ProgressBarDrawable {

    final int RADIUS = new PxToDp().dpToPx(DisplayMetrics.getContext(), 15);
    final int STROKE_WIDTH = new PxToDp().dpToPx(DisplayMetrics.getContext(), 2);

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint paintBG = new Paint(Paint.ANTI_ALIAS_FLAG);
    float level;
    int color = DisplayMetrics.getContext().getResources().getColor(R.color.vk_white);
    int colorBG = DisplayMetrics.getContext().getResources().getColor(R.color.blackAlpha);
    final RectF oval = new RectF();
    int radius = RADIUS;

    public ImageLoadProgressBar() {
        super();

        paint.setStrokeWidth(STROKE_WIDTH);
        paint.setStyle(Paint.Style.STROKE);

        paintBG.setStyle(Paint.Style.FILL);
        paintBG.setColor(colorBG);

    }

    @Override
    protected boolean onLevelChange(int level) {
        // Drawable levels run from 0 to 10000; subtracting 500 leaves the first part of the load
        // undrawn, and a redraw is requested only once progress passes that offset.
        this.level = Math.max(0, level - 500);
        if (this.level > 0) {
            invalidateSelf();
        }
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        oval.set(canvas.getWidth() / 2 - radius,
                canvas.getHeight() / 2 - radius,
                canvas.getWidth() / 2 + radius,
                canvas.getHeight() / 2 + radius);
        drawCircle(canvas, level, color);
    }

    private void drawCircle(Canvas canvas, float level, int color) {
        paint.setColor(color);
        // The 360-degree sweep with the FILL paint paints the whole disc behind the arc.
        canvas.drawArc(oval, 0, 360, false, paintBG);
        // The sweep is level/1000*36 degrees, so a full level of 10000 becomes 9500 and sweeps 342
        // degrees, never a full circle.
        canvas.drawArc(oval, 0, Math.round(level / 1000f * 36), false, paint);
    }
}
