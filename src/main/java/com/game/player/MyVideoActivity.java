/*
 * Full-screen activity that plays the bundled raw video named logo and then tells Unity it is
 * done. Views are looked up by name through ResourceUtil in onContentChanged, which setContentView
 * triggers, so playback starts while onCreate is still running. Both natural completion and a tap
 * on the skip control send the same OnPlayCGVideoCallback message, with needClose 1, to the launch
 * object, and then finish. The screen size is written to static fields on MyVideoView.
 */
package com.game.player;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;

import com.plugin.sininm.ResourceUtil;
import com.plugin.unitymsg.PluginUnityMsg;

public class MyVideoActivity extends Activity {
    MyVideoView video;
    LinearLayout skip;
    ImageView skipimg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // setContentView triggers onContentChanged below, where the views are bound and the video
        // is started.
        setContentView(ResourceUtil.getLayoutId(this, "main_activity"));
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric); // 获取屏幕的默认设置
        // These statics are assigned after setContentView returns, which is after onContentChanged
        // has already started the video.
        MyVideoView.WIDTH = metric.widthPixels;
        MyVideoView.HEIGHT = metric.heightPixels;
    }
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        video = findViewById(ResourceUtil.getId(this, "videoview"));
        skip = findViewById(ResourceUtil.getId(this, "videoPauseBtn"));
        skipimg=findViewById(ResourceUtil.getId(this, "videoPauseImg"));

        // Builds an android.resource URI from the package name and the raw resource id found by
        // the name logo.
        Uri videoUri = Uri.parse("android.resource://" + getPackageName()
                + "/" + ResourceUtil.getRawId(this, "logo"));
        MediaController mediaController = new MediaController(this);
        // The controller is attached but invisible, so no playback controls appear on screen.
        mediaController.setVisibility(View.INVISIBLE);
        video.setMediaController(mediaController);
        video.setVideoURI(videoUri);
        video.start();
        video.requestFocus();

        // The skip control stays hidden until the first touch on the video.
        skip.setVisibility(View.GONE);
        // 监听视频播放完毕事件
        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    PluginUnityMsg.SendUnityMessage("launch", "OnPlayCGVideoCallback", "{\"needClose\":1}");
                    finish();
                }
            });
        video.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch shows both the skip area and its image. Only the image is hidden
                // again later, so the skip area stays clickable from then on.
                skip.setVisibility(View.VISIBLE);
                skipimg.setVisibility(View.VISIBLE);
                // A new Handler and task are created on each touch. Repeated touches therefore
                // queue several hide tasks, each running 3000 ms after its own touch.
                Handler handler = new Handler();
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        skipimg.setVisibility(View.INVISIBLE);
                    }
                };
                long delayInMilliseconds = 3000;
                handler.postDelayed(task, delayInMilliseconds);
                // Returning false leaves the touch event unconsumed, so the video view's normal
                // touch handling still runs.
                return false;
            }
        });//设置触屏
        skip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Skipping sends the same message as natural completion, so Unity cannot tell the
                // two apart.
                PluginUnityMsg.SendUnityMessage("launch", "OnPlayCGVideoCallback", "{\"needClose\":1}");
                finish();
            }
        });
    }
}
