/*
 * Returns a blurred copy of a bitmap made with RenderScript's intrinsic Gaussian blur, leaving the
 * input bitmap unchanged.
 */
package com.application.vfeed.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurRenderScript {

    public Bitmap blurRenderScript(Context context, Bitmap image) {
        Bitmap outputBitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), image.getConfig());
        RenderScript renderScript = RenderScript.create(context);

        // U8_4 means four unsigned bytes per pixel, so the input should be a four-channel 8-bit
        // bitmap such as ARGB_8888.
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation tmpIn = Allocation.createFromBitmap(renderScript, image, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_GRAPHICS_TEXTURE);
        Allocation tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap);

        // 25 is the largest radius the intrinsic accepts.
        blurScript.setRadius(25f);

        blurScript.setInput(tmpIn);
        blurScript.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);
        // A RenderScript context is created and destroyed on every call.
        renderScript.destroy();
        return outputBitmap;
    }
}
