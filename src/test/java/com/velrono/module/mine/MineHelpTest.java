/*
 * Robolectric tests that drive the help screens of the "my" section end to end against the test
 * server. The teacher reaches the help centre from the profile page, then the FAQ web page, its
 * demo videos, the feedback form and the customer-service chat. The file players are opened by
 * router path as a student. helpCentre and faq are shared steps that the later tests chain, so
 * each help-centre test begins by signing in as the teacher through MineFlows.profile. Results are
 * read from the activities' views, from Robolectric shadows of WebView, MediaPlayer and the log,
 * or from the stub server's store after the app posts to it.
 */
package com.velrono.module.mine;

import static com.velrono.module.mine.MineFlows.follow;
import static com.velrono.module.mine.MineFlows.store;
import static com.velrono.module.mine.MineFlows.tap;
import static com.velrono.module.mine.MineFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.velrono.module.mine.view.DemoVideoActivity;
import com.velrono.module.mine.view.TeacherMineActivity;
import com.velrono.module.mine.view.oldview.ContactCustomerActivity;
import com.velrono.module.mine.view.oldview.FeedBackActivity;
import com.velrono.module.mine.view.oldview.HelpCenterActivity;
import com.velrono.module.mine.view.oldview.ShowQuestionActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.AudioActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.OtherFilesActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.VideoActivity;
import com.velrono.stubserver.Store;
import com.velrono.testsupport.AppDriver;
import com.velrono.testsupport.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Help centre, FAQ and demo videos; feedback; customer service; the file players. */
@RunWith(RobolectricTestRunner.class)
public class MineHelpTest {

    /**
     * Runs after every test whether it passed or failed, so no test depends on the order the
     * runner picks.
     */
    @After
    public void quiet() {
        MineFlows.quiet();
    }

    /** Teacher: "my" page -> help centre, its categories shown. */
    private static HelpCenterActivity helpCentre() {
        TeacherMineActivity mine = MineFlows.profile("teacher01", "Teacher123", TeacherMineActivity.class);
        tap(mine, "帮助中心");
        HelpCenterActivity help = follow(HelpCenterActivity.class);
        // Polls until the category label has been measured with a non-zero height, so the tap that
        // follows hits a laid-out view and not one still unmeasured.
        waitFor("categories shown", () -> MineFlows.text(help, "综合素质评价").getHeight() > 0);
        return help;
    }

    /** Help centre -> the quality-evaluation questions (an H5 page). */
    private static ShowQuestionActivity faq(HelpCenterActivity help) {
        // Expects a help centre whose categories are already shown, which helpCentre guarantees
        // before returning.
        tap(help, "综合素质评价");
        return follow(ShowQuestionActivity.class);
    }

    /** Help centre -> FAQ page -> the two teacher demo videos, the first playing, then the one chosen. */
    @Test
    public void helpCentreFaqAndDemoVideo() {
        HelpCenterActivity help = helpCentre();
        ImageView back = help.findViewById(R.id.top_left);
        // The back button captured here must be laid out and carry an icon, because it is clicked
        // only at the end of the test, after the FAQ and video screens have opened.
        assertTrue(back.getWidth() > 0 && back.getDrawable() != null);
        ShowQuestionActivity faq = faq(help);
        // No page renders under Robolectric, so the shadow's last loaded URL is the only record of
        // what the activity asked the WebView to show.
        String page = shadowOf((WebView) faq.findViewById(R.id.webView)).getLastLoadedUrl();
        // Only the path and query are compared, because the host part comes from the test server's
        // base URL; the full URL doubles as the failure message.
        assertTrue(page, page.endsWith("/bakActivity/questionList?questionType=220019"));
        // top_right on the FAQ screen is the entry to the demo videos.
        faq.findViewById(R.id.top_right).performClick();
        DemoVideoActivity demo = follow(DemoVideoActivity.class);
        waitFor("teacher videos", () -> MineFlows.text(demo, "如何审核学生档案") != null);
        TextView playing = demo.findViewById(R.id.tv_video_name_fullscreen);
        // The fullscreen title names the video that is playing; the first listed video must start
        // by itself before any tap.
        waitFor("first video playing", () -> "如何审核学生档案".contentEquals(playing.getText()));
        tap(demo, "如何查看班级排名");
        waitFor("chosen video playing", () -> "如何查看班级排名".contentEquals(playing.getText()));
        // Going back from the help centre must finish it even though other screens were opened
        // from it in between.
        MineFlows.click(back);
        assertTrue(help.isFinishing());
    }

    /**
     * The FAQ page's feedback button calls the app's bridge (no JavaScript runs here, so the
     * test calls it as the button does); the user sends feedback and the server keeps it.
     */
    @Test
    public void feedbackIsStored() throws Exception {
        ShowQuestionActivity faq = faq(helpCentre());
        WebView web = faq.findViewById(R.id.webView);
        // The page is fetched again from the server to check its markup, since the WebView shadow
        // keeps only the URL and not the HTML.
        String html = new String(AppDriver.fetch(shadowOf(web).getLastLoadedUrl()), StandardCharsets.UTF_8);
        // The HTML must wire the feedback button to the bridge method called next, so calling it
        // directly matches what a tap on the page would do.
        assertTrue(html, html.contains("onclick=\"androidJsObj.jumpToFeedbackPage()\">意见反馈"));
        ((ShowQuestionActivity.JavaScriptObject) shadowOf(web).getJavascriptInterface("androidJsObj")).jumpToFeedbackPage();
        FeedBackActivity feedback = follow(FeedBackActivity.class);
        // Submitting an empty form must only raise the prompt toast checked next; the real text is
        // entered afterwards.
        feedback.findViewById(R.id.submit).performClick();
        MineFlows.toast("请输入反馈内容");
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("班级圈的照片加载有点慢。");
        feedback.findViewById(R.id.submit).performClick();
        // waitFor polls the store until the row arrives; the row is looked up again below because
        // the lambda cannot hand back its result.
        waitFor("stored", () -> store().find("feedbacks", "feedbackcontent", "班级圈的照片加载有点慢。") != null);
        JsonObject row = store().find("feedbacks", "feedbackcontent", "班级圈的照片加载有点慢。");
        // The row must belong to the signed-in teacher's account.
        assertEquals("10001", Store.str(row, "user_id"));
        assertEquals("220008", Store.str(row, "type"));
        assertEquals("220017", Store.str(row, "feedback_from"));
        // resource_name carries the category label the FAQ was opened from; type and feedback_from
        // are the fixed codes the app sends with it.
        assertEquals("综合素质评价", Store.str(row, "resource_name"));
        // The terminal name is only required to be present; the test does not fix its exact value.
        assertTrue(!Store.str(row, "terminal_name").isEmpty());
        // After a successful submit the feedback screen closes itself.
        waitFor("closed", feedback::isFinishing);
    }

    /**
     * A file input tapped on the page while the camera is refused: the page's chooser is answered
     * (with no file), so its file input does not stay waiting.
     */
    @Test
    public void fileInputAnsweredWhenCameraRefused() {
        ShowQuestionActivity faq = faq(helpCentre());
        // The camera permission is refused for the application before the chooser is asked for, so
        // the page's file-input path meets a refusal.
        shadowOf(faq.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        WebView web = faq.findViewById(R.id.webView);
        List<Uri[]> answers = new ArrayList<>();
        // The chrome client is called directly with the list's add method as its ValueCallback, so
        // every answer the client gives is recorded; the third argument, the chooser parameters,
        // is left null.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, answers::add, null);
        MineFlows.toast("拍照需要在系统设置中开启相机权限");
        // Exactly one answer must come back, and it must be null: a null Uri array is how a
        // WebView file input is told the choice was cancelled.
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }

    /**
     * The chat launch is seen only through the log: an entry under this tag whose message starts
     * with openZCChat and contains the given user details.
     */
    private static boolean chatOpenedFor(String details) {
        return ShadowLog.getLogsForTag("sobot").stream().anyMatch(l -> l.msg.startsWith("openZCChat") && l.msg.contains(details));
    }

    /** Customer service from "my" page and from the help centre opens the chat with the user's details. */
    @Test
    public void customerServiceChatGetsUserDetails() {
        TeacherMineActivity mine = MineFlows.profile("teacher01", "Teacher123", TeacherMineActivity.class);
        tap(mine, "联系客服");
        // The profile page's contact row must open the chat directly, passing the teacher's name
        // and phone.
        assertTrue(chatOpenedFor("user_name=王芳, user_tels=13800000001"));
        // Clearing the log means the next check can match only the entry written by the
        // help-centre route.
        ShadowLog.clear();
        tap(mine, "帮助中心");
        tap(follow(HelpCenterActivity.class), "客服");
        Activity chat = follow(ContactCustomerActivity.class);
        // The contact screen hands off to the chat and finishes at once, so it must already be
        // finishing when followed.
        assertTrue(chat.isFinishing());
        assertTrue(chatOpenedFor("user_name=王芳, user_tels=13800000001"));
    }

    /** The players open files the server holds: a video, an audio clip and a document's web rendition. */
    @Test
    public void playersOpenServerFiles() {
        AppDriver.loginAs("student01", "Student123");
        // The player screens receive absolute URLs built on the test server's base, all under the
        // same record folder.
        String base = TestServer.get().baseUrl() + "/files/record/10002/";
        // The document is put straight into the stub store, so the server has something to serve
        // at that URL.
        TestServer.get().store().putObject("files/record/10002/summer.html",
                "<h3>暑期社会实践报告</h3><p>在社区图书馆做了两周志愿者。</p>".getBytes(StandardCharsets.UTF_8));
        ARouter.getInstance().build("/qualitygrowth/activity/otherfiles").withString("url", base + "summer.html").navigation();
        OtherFilesActivity doc = follow(OtherFilesActivity.class);
        WebView web = doc.findViewById(R.id.webView_other_files);
        // Passes once loadDataWithBaseURL has been called with the file's body, which shows the
        // screen fetched the document and loaded its text instead of only pointing the WebView at
        // the URL.
        waitFor("document shown", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null
                && shadowOf(web).getLastLoadDataWithBaseURL().data.contains("在社区图书馆做了两周志愿者。"));

        // The video route needs a file id, the display name and the URL to play.
        ARouter.getInstance().build("/qualitygrowth/activity/video").withString("fileId", "v-3001")
                .withString("attach_name", "运动会.mp4").withString("qcloud_url", base + "sports.mp4").navigation();
        VideoActivity video = follow(VideoActivity.class);
        assertEquals("运动会.mp4", ((TextView) video.findViewById(R.id.top_text)).getText().toString());
        // The URL being played must appear as text somewhere on the video screen.
        assertTrue(MineFlows.text(video, base + "sports.mp4") != null);

        // The shadow player must know this data source before the screen calls setDataSource.
        // MediaInfo(95000, 0) is 95000 ms of audio with no preparation delay: 95000 ms is 95 s,
        // which is 1 min 35 s, shown as 01:35 below.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "poem.mp3"), new ShadowMediaPlayer.MediaInfo(95000, 0));
        ARouter.getInstance().build("/qualitygrowth/activity/audio").withString("url", base + "poem.mp3").navigation();
        AudioActivity audio = follow(AudioActivity.class);
        TextView total = audio.findViewById(R.id.total_time);
        // The total time is written only once the player reports it is prepared, so this waits for
        // preparation.
        waitFor("audio prepared", () -> "01:35".contentEquals(total.getText()));
    }

    /** An audio clip played to its end offers play again. */
    @Test
    public void audioPlayedToTheEndOffersPlayAgain() {
        // The record turns 10000 times at 12 s a turn; a zero duration scale lets it end at once.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ReflectionHelpers.ClassParameter.from(float.class, 0f));
        AppDriver.loginAs("student01", "Student123");
        String url = TestServer.get().baseUrl() + "/files/record/10002/song.mp3";
        // A 500 ms clip; the seek bar's maximum is set from the duration, so a maximum of 500
        // means the player is prepared.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(500, 0));
        ARouter.getInstance().build("/qualitygrowth/activity/audio").withString("url", url).navigation();
        AudioActivity audio = follow(AudioActivity.class);
        waitFor("audio prepared", () -> ((SeekBar) audio.findViewById(R.id.music_seekbar)).getMax() == 500);
        ImageView button = audio.findViewById(R.id.scan_audio);
        button.performClick();
        // Tapping play starts playback and swaps the button to the pause drawable.
        assertEquals(R.drawable.scan_pause, shadowOf(button.getDrawable()).getCreatedFromResId());
        // Completion is fired through the shadow of the activity's own mediaPlayer field, read by
        // reflection, instead of waiting for the clip to run out.
        shadowOf(ReflectionHelpers.<MediaPlayer>getField(audio, "mediaPlayer")).invokeCompletionListener();
        // On completion the button must go back to the play drawable, named scan_paly in
        // resources, which offers to play again.
        assertEquals(R.drawable.scan_paly, shadowOf(button.getDrawable()).getCreatedFromResId());
    }
}
