/*
 * Keeps the style and native ad it is handed, and replaces its content with one gray, centered
 * label each time an ad is set.
 */
package com.pribenia.onlinegames.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Holds the native ad in the layouts. The ad it is given is shown as a plain "Ad" box.
 */
public class TemplateView extends FrameLayout {

    public NativeTemplateStyle styles;
    public NativeAd nativeAd;

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles) {
        this.styles = styles;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        // Clearing first keeps repeated calls to one label instead of stacking them.
        removeAllViews();
        TextView adLabel = new TextView(getContext());
        adLabel.setText("Ad");
        adLabel.setGravity(Gravity.CENTER);
        adLabel.setBackgroundColor(Color.LTGRAY);
        // The label fills the width and is as tall as its text.
        addView(adLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
