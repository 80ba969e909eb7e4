/*
 * Adds a full-screen, centre-cropped ImageView after the base screen's web view, so it draws over
 * the page. The two public methods act on that view and need onCreate to have run, since imageView
 * is null before.
 */
package com.web.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The base screen with an image laid over the page.
 */
public class MainActivity2 extends MainActivity {

    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // addContentView adds beside the web view instead of replacing it, making the image the
        // frame's second child.
        addContentView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setBackDrawables(int resId) {
        imageView.setImageResource(resId);
    }

    public void setImageView(boolean visible) {
        imageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
