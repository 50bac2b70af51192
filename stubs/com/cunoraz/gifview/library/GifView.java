package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * STAND-IN for the GifView library (not the library itself): shows the first frame of the GIF
 * resource it is given, scaled to the view.
 */
public class GifView extends View {
    private Bitmap frame;

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifResource(int resId) {
        frame = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (frame != null) {
            canvas.save();
            // Stretches each axis separately; the library scales both by one factor and centres
            // the frame.
            canvas.scale((float) getWidth() / frame.getWidth(), (float) getHeight() / frame.getHeight());
            canvas.drawBitmap(frame, 0, 0, null);
            canvas.restore();
        }
    }
}
