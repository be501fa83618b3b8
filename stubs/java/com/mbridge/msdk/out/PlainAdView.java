// Stand-in for the Mintegral ad SDK: the plain "广告" view, with one corner button.
package com.mbridge.msdk.out;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

final class PlainAdView {

    static FrameLayout create(Context context, View.OnClickListener onAdClick, TextView corner) {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.WHITE);
        TextView ad = new TextView(context);
        ad.setText("广告");
        ad.setTextSize(28);
        ad.setGravity(Gravity.CENTER);
        ad.setOnClickListener(onAdClick);
        root.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        corner.setTextColor(Color.WHITE);
        corner.setBackgroundColor(Color.GRAY);
        corner.setPadding(24, 12, 24, 12);
        root.addView(corner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return root;
    }
}
