package com.game.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that always measures itself to WIDTH x HEIGHT, the full-screen size that
 * MyVideoActivity stores there.
 */
public class MyVideoView extends VideoView {
    public static int WIDTH;
    public static int HEIGHT;

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(WIDTH, HEIGHT);
    }
}
