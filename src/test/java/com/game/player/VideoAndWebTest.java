/*
 * Tests the full-screen intro video and the in-app web page. Each screen the game starts is built
 * here from the started intent, and nothing else creates it. The video and the page are then
 * driven through their views and shadows. The video reports to the object "launch", not the game
 * object, with needClose 1 when it ends or is skipped.
 */
package com.game.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.plugin.sininm.MallWebActivity;
import com.plugin.sininm.MallWebView;
import com.plugin.sininm.ResourceUtil;
import com.plugin.sininm.SininmSDK;
import com.plugin.sininm.SystemTool;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWebView;

public class VideoAndWebTest extends GameTestBase {
    private static final String CLOSE_VIDEO = "OnPlayCGVideoCallback:{\"needClose\":1}";

    private MyVideoActivity playVideo() {
        SystemTool.playCGVideo("cg.mp4");
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(MyVideoActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MyVideoActivity.class, intent).setup().get();
    }

    @Test
    public void cgVideoPlaysTheLogoFullScreenAndTellsTheGameWhenItEnds() {
        MyVideoActivity video = playVideo();
        ShadowVideoView player = shadowOf(video.video);
        // The played URI is the raw resource named logo, not the file name passed to playCGVideo.
        assertEquals("android.resource://" + video.getPackageName() + "/" + ResourceUtil.getRawId(video, "logo"),
                player.getVideoURIString());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        // The view measures to the display's full size.
        assertEquals(video.getResources().getDisplayMetrics().widthPixels, video.video.getMeasuredWidth());
        assertEquals(video.getResources().getDisplayMetrics().heightPixels, video.video.getMeasuredHeight());
        // The skip button stays hidden until the video is touched.
        assertEquals(View.GONE, video.skip.getVisibility());
        video.video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.VISIBLE, video.skip.getVisibility());

        // Ending playback finishes the screen and sends the close message once.
        player.getOnCompletionListener().onCompletion(null);
        assertTrue(video.isFinishing());
        assertEquals(List.of(CLOSE_VIDEO), received("launch"));
    }

    @Test
    public void skippingTheVideoTellsTheGameAndCloses() {
        MyVideoActivity video = playVideo();
        video.skip.performClick();
        assertTrue(video.isFinishing());
        assertEquals(List.of(CLOSE_VIDEO), received("launch"));
    }

    @Test
    public void webPageLoadsTheUrlAndItsButtonsWork() {
        SystemTool.JumpWebURL("http://127.0.0.1/news");
        // SystemTool.JumpWebURL passes the address in the "URL" extra.
        assertEquals("http://127.0.0.1/news", shadowOf(game).getNextStartedActivity().getStringExtra("URL"));
        SininmSDK.JumpWebURL("http://127.0.0.1/mall");
        Intent intent = shadowOf(game).getNextStartedActivity();
        // The SDK's JumpWebURL also sets zoomin and zoomout as the transition.
        assertEquals(ResourceUtil.getAnimId(game, "zoomin"), shadowOf(game).getPendingTransitionEnterAnimationResourceId());
        assertEquals(ResourceUtil.getAnimId(game, "zoomout"), shadowOf(game).getPendingTransitionExitAnimationResourceId());
        MallWebActivity web = Robolectric.buildActivity(MallWebActivity.class, intent).setup().get();
        MallWebView page = web.findViewById(ResourceUtil.getId(web, "webview"));
        ShadowWebView shadowPage = shadowOf(page);
        assertEquals("http://127.0.0.1/mall", shadowPage.getLastLoadedUrl());

        View top = web.findViewById(ResourceUtil.getId(web, "back_to_top"));
        // scrollTo reaches MallWebView's scroll listener, which drives the back-to-top button.
        page.scrollTo(0, 300);
        // Scrolling down shows the back-to-top button; clicking it scrolls to the top and hides it
        // again.
        assertEquals(View.VISIBLE, top.getVisibility());
        top.performClick();
        assertEquals(0, page.getScrollY());
        assertEquals(View.INVISIBLE, top.getVisibility());

        shadowPage.setCanGoBack(true);
        web.findViewById(ResourceUtil.getId(web, "back_to_front_page")).performClick();
        // The back button goes back one page when the page has history.
        assertEquals(1, shadowPage.getGoBackInvocations());
        shadowPage.getWebChromeClient().onProgressChanged(page, 60);
        // The page's load progress is copied to the progress bar.
        assertEquals(60, ((ProgressBar) web.findViewById(ResourceUtil.getId(web, "webProgress"))).getProgress());
        web.findViewById(ResourceUtil.getId(web, "back_to_front_activity")).performClick();
        // The other back button closes the page.
        assertTrue(web.isFinishing());
    }

    @Test
    public void aResourceThatIsNotThereHasIdZero() {
        assertEquals(0, ResourceUtil.getLayoutId(game, "no_such_layout"));
    }
}
