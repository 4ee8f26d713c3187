/*
 * A text view that draws exactly as its base class does, and holds a paint set up as a filled
 * white line two pixels wide and a width starting at zero.
 */
package com.lanviren.sun.misuss.pp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AnimatedUnderlineTextView extends AppCompatTextView {

    private Paint paint;
    private float width = 0;

    public AnimatedUnderlineTextView(Context context) {
        super(context);
    }

    public AnimatedUnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedUnderlineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds the line paint; the stroke width is in pixels.
     */
    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.WHITE); // Set the line color
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void startAnimation() {
    }
}
