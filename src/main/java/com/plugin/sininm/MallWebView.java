/*
 * Extends WebView so that one registered listener hears of every scroll change. Each change is
 * followed by a top-of-page call when the vertical offset is zero, or else by an end-of-page call
 * once the visible bottom reaches the content.
 */
package com.plugin.sininm;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that reports every scroll to its listener, and also when the page reaches its top or
 * its end.
 */
public class MallWebView extends WebView {

    public interface OnScrollChangeListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onPageTop(int l, int t, int oldl, int oldt);

        void onPageEnd(int l, int t, int oldl, int oldt);
    }

    private OnScrollChangeListener mOnScrollChangeListener;

    public MallWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mOnScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangeListener == null) {
            return;
        }
        mOnScrollChangeListener.onScrollChanged(l, t, oldl, oldt);
        if (t == 0) {
            mOnScrollChangeListener.onPageTop(l, t, oldl, oldt);
        } else if (getContentHeight() * getResources().getDisplayMetrics().density <= getHeight() + t) {
            mOnScrollChangeListener.onPageEnd(l, t, oldl, oldt);
        }
    }
}
