/*
 * Builds solid-color drawables from color strings parsed by Color.parseColor, which throws on
 * unknown strings. The two ShapeDrawable builders round either the top or the bottom edge with the
 * 40-pixel corner_size. createCorner returns a GradientDrawable rectangle with all four corners
 * rounded at radius 10.
 */
package com.lanviren.sun.misuss.pp.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

public class UIColorTool {

    private static int corner_size = 40;

    public static Drawable createShapeTop(String colorstr) {
        // RoundRectShape takes eight radii as x/y pairs clockwise from top-left, so the first four
        // values round top-left and top-right and leave the bottom square.
        float[] outerR = new float[]{corner_size, corner_size, corner_size,
                corner_size, 0, 0, 0, 0};
        RoundRectShape rr = new RoundRectShape(outerR, null, null);
        ShapeDrawable drawable = new ShapeDrawable(rr);
        drawable.getPaint().setColor(Color.parseColor(colorstr));
        return drawable;
    }

    public static Drawable createShapeBottom(String colorstr) {
        // Here the first four radii are zero and the last four round bottom-right and bottom-left,
        // leaving the top edge square.
        float[] outerR = new float[]{ 0, 0, 0,
                0, corner_size, corner_size, corner_size, corner_size};
        RoundRectShape rr = new RoundRectShape(outerR, null, null);
        ShapeDrawable drawable = new ShapeDrawable(rr);
        drawable.getPaint().setColor(Color.parseColor(colorstr));
        return drawable;
    }

    // 带有圆角
    public static Drawable createCorner(String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(10);
        drawable.setColor(Color.parseColor(color));
        return drawable;
    }

}
