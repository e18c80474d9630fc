package com.google.android.gms.ads;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for Google's Mobile Ads SDK: a banner as tall as its layout gives it, which takes one
 * plain colour once its load is answered on the main looper.
 */
public class AdView extends View {

    private final int bannerHeight;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read here because inflating without a parent drops the layout's own height.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.layout_height});
        bannerHeight = a.getDimensionPixelSize(0, 0);
        a.recycle();
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(bannerHeight, heightMeasureSpec));
    }
}
