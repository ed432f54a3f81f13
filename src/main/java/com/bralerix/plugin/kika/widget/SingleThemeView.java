/*
 * A vertical LinearLayout built in code: a square 64 dp image above a title. setImage loads a URL
 * through Glide and setTitle sets the text.
 */
package com.bralerix.plugin.kika.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralerix.plugin.kika.utils.DataTools;
import com.bumptech.glide.Glide;

/**
 * One theme: its icon above its name.
 */
public class SingleThemeView extends LinearLayout {
    private final ImageView mImage;
    private final TextView mTitle;

    /**
     * This is the only constructor, the one that inflation from XML calls.
     */
    public SingleThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        mImage = new ImageView(context);
        mTitle = new TextView(context);
        // For example, at density 3.0 the icon becomes 192 by 192 pixels.
        int iconSize = DataTools.dp2px(context, 64);
        addView(mImage, new LayoutParams(iconSize, iconSize));
        // A child added without params to a vertical LinearLayout spans its full width, so the
        // text itself must be centred.
        mTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(mTitle);
    }

    public void setImage(String url) {
        // Glide loads asynchronously and binds the request to this view's context.
        Glide.with(getContext()).load(url).into(mImage);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }
}
