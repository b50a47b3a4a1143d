/*
 * Sends files from the app's cache directory through OSSUploadManager and TransferUploadManager,
 * then reads them back over HTTP from TestServer to confirm the stored bytes and the URLs handed
 * to the listeners. Listener callbacks append to lists and set one-element flags that
 * AppDriver.idleUntil polls. Failure callbacks append their text to the same list, so a wait that
 * times out shows why in its message. A last test sends a PUT with a token the server never issued
 * and expects a 403 and nothing stored.
 */
package com.velrono.module.basic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.velrono.module.basic.utils.cos.CosUploadEntity;
import com.velrono.module.basic.utils.cos.CosUploadListener;
import com.velrono.module.basic.utils.cos.TransferUploadManager;
import com.velrono.module.basic.utils.oss.OSSUploadEntity;
import com.velrono.module.basic.utils.oss.OSSUploadManager;
import com.velrono.module.basic.utils.oss.UploadResultListener;
import com.velrono.stubserver.SchoolServer;
import com.velrono.testsupport.AppDriver;
import com.velrono.testsupport.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Uploads: a file sent through the OSS/VOD and COS managers is stored and served at its URL. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    /**
     * One client for all tests, used by get() and by the refused PUT.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    @Before
    public void startServer() {
        // Called for its effect only; the returned server is dropped.
        TestServer.get();
        AppDriver.useWifi();
    }

    @Test
    public void ossImageAndVodVideoAreStoredAndServedAtTheirUrls() throws Exception {
        SchoolServer server = TestServer.get();
        Application app = RuntimeEnvironment.getApplication();
        byte[] photo = "photo bytes".getBytes(StandardCharsets.UTF_8);
        // 300,000 zero bytes with byte 7 set to 42; the length is compared with the stored video
        // object at the end.
        byte[] clip = new byte[300_000];
        clip[7] = 42;
        ArrayList<OSSUploadEntity> files = new ArrayList<>();
        // The PIC code gives a URL under /oss/synth_daily/pic/; the VIDEO code goes to the vod
        // store instead.
        files.add(entity(file("photo.jpg", photo), "SYNTH_DAILY:PIC"));
        files.add(entity(file("clip.mp4", clip), "SYNTH_DAILY:VIDEO"));
        // Each success adds [url, fileId] and each failure a single "fail state: msg" entry, which
        // flat() shows if the batch never completes.
        List<String[]> done = new ArrayList<>();
        boolean[] complete = new boolean[1];
        OSSUploadManager.getInstance().initFilePathArray();
        OSSUploadManager.getInstance().batchUploadFiles(app, files, "UploadTest", new UploadResultListener() {
            @Override
            public void uploading(int state, OSSUploadEntity entity, long uploaded, long total) {
            }

            @Override
            public void success(OSSUploadEntity entity, String url, String fileId, int state) {
                done.add(new String[]{url, fileId});
            }

            @Override
            public void fail(int state, OSSUploadEntity entity, String msg) {
                done.add(new String[]{"fail " + state + ": " + msg});
            }
        }, () -> complete[0] = true);
        assertTrue("batch did not complete: " + flat(done), AppDriver.idleUntil(() -> complete[0], AppDriver.WAIT_MS));

        // Two entries, read as photo first and clip second; a failure entry in either place would
        // break the URL checks that follow.
        assertEquals(2, done.size());
        assertTrue(done.get(0)[0], done.get(0)[0].startsWith(server.baseUrl() + "/oss/synth_daily/pic/"));
        assertArrayEquals(photo, get(done.get(0)[0]));
        assertNotNull(server.store().find("uploads", "file_id", done.get(0)[1]));
        String videoId = done.get(1)[1];
        // The video is checked two ways: /vod/play is asked for its id and must answer
        // "success":true, and the object at "vod/" plus the video row's object_key must have the
        // clip's length.
        String playAuth = new String(get(server.baseUrl() + "/vod/play?videoId=" + videoId), StandardCharsets.UTF_8);
        assertTrue(playAuth, playAuth.contains("\"success\":true"));
        assertEquals(clip.length, server.store().object("vod/" + server.store().find("videos", "video_id", videoId)
                .get("object_key").getAsString()).length);
    }

    @Test
    public void cosImageIsStoredUnderThePolicysDirectory() throws Exception {
        SchoolServer server = TestServer.get();
        byte[] photo = "cos photo".getBytes(StandardCharsets.UTF_8);
        CosUploadEntity entity = new CosUploadEntity();
        entity.setFileAbsolutePath(file("cover.png", photo).getAbsolutePath());
        entity.setFileName("cover.png");
        entity.setBizCode("SYNTH_DAILY:PIC");
        List<String> urls = new ArrayList<>();
        boolean[] complete = new boolean[1];
        // Uploads as user "10002"; each callback records its outcome in urls, so the first entry
        // is either the URL or the failure text.
        TransferUploadManager.Companion.batchUpload(RuntimeEnvironment.getApplication(), "10002", List.of(entity), new CosUploadListener() {
            @Override
            public void uploadProgress(String progressText) {
            }

            @Override
            public void singleFileUploadSuccess(String fileId, String cloudUrl) {
                urls.add(cloudUrl);
            }

            @Override
            public void singleFileUploadFail(String message, int code) {
                urls.add("fail " + code + ": " + message);
            }

            @Override
            public void uploadCompleted() {
                complete[0] = true;
            }

            @Override
            public void authenticationFailed(String message) {
                urls.add("auth " + message);
            }
        });
        assertTrue("not completed: " + urls, AppDriver.idleUntil(() -> complete[0], AppDriver.WAIT_MS));
        // \Q...\E quotes the base URL so its dots and colon match literally; eight digits follow
        // as a directory and then the file name, e.g. baseUrl +
        // "/oss/synth_daily/pic/12345678/cover.png".
        assertTrue(urls.get(0), urls.get(0).matches("\\Q" + server.baseUrl() + "/oss/synth_daily/pic/\\E\\d{8}/cover\\.png"));
        assertArrayEquals(photo, get(urls.get(0)));
    }

    @Test
    public void aMissingCosFileFailsAndALaterBatchStillUploads() throws Exception {
        CosUploadEntity gone = new CosUploadEntity();
        // gone.png is never written, so the path names a missing file.
        gone.setFileAbsolutePath(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png").getAbsolutePath());
        gone.setFileName("gone.png");
        gone.setBizCode("SYNTH_DAILY:PIC");
        CosUploadEntity kept = new CosUploadEntity();
        kept.setFileAbsolutePath(file("kept.png", new byte[]{1, 2, 3}).getAbsolutePath());
        kept.setFileName("kept.png");
        kept.setBizCode("SYNTH_DAILY:PIC");
        List<String> events = new ArrayList<>();
        TransferUploadManager.Companion.batchUpload(RuntimeEnvironment.getApplication(), "10002", List.of(gone), recorder(events));
        assertTrue("missing file not reported: " + events, AppDriver.idleUntil(() -> events.contains("fail"), AppDriver.WAIT_MS));
        // Cleared so the second batch's events are checked on their own.
        events.clear();
        TransferUploadManager.Companion.batchUpload(RuntimeEnvironment.getApplication(), "10002", List.of(kept), recorder(events));
        assertTrue("later batch not uploaded: " + events, AppDriver.idleUntil(() -> events.contains("done"), AppDriver.WAIT_MS));
        // Exactly one success followed by completion: no failure or auth event is left over from
        // the first batch.
        assertEquals(List.of("ok", "done"), events);
    }

    /**
     * Maps each callback to one word (ok, fail, done or auth) in the order the callbacks arrive.
     */
    private static CosUploadListener recorder(List<String> events) {
        return new CosUploadListener() {
            @Override
            public void uploadProgress(String progressText) {
            }

            @Override
            public void singleFileUploadSuccess(String fileId, String cloudUrl) {
                events.add("ok");
            }

            @Override
            public void singleFileUploadFail(String message, int code) {
                events.add("fail");
            }

            @Override
            public void uploadCompleted() {
                events.add("done");
            }

            @Override
            public void authenticationFailed(String message) {
                events.add("auth");
            }
        };
    }

    @Test
    public void anObjectWithoutAnIssuedCredentialIsRefused() throws Exception {
        SchoolServer server = TestServer.get();
        // The token "made-up" was never handed out by the server.
        Request put = new Request.Builder().url(server.baseUrl() + "/oss/synth_daily/pic/x.jpg")
                .header("x-oss-security-token", "made-up")
                .put(RequestBody.create(MediaType.parse("application/octet-stream"), new byte[]{1, 2}))
                .build();
        try (Response response = HTTP.newCall(put).execute()) {
            assertEquals(403, response.code());
        }
        // The key "oss/synth_daily/pic/x.jpg", the request path without its leading slash, holds
        // nothing after the refused PUT.
        assertNull(server.store().object("oss/synth_daily/pic/x.jpg"));
    }

    private static OSSUploadEntity entity(File file, String bizCode) {
        OSSUploadEntity e = new OSSUploadEntity();
        e.filePath = file.getAbsolutePath();
        e.fileName = file.getName();
        e.bizCode = bizCode;
        return e;
    }

    /**
     * Writes the bytes to a file of that name in the app's cache directory, replacing any earlier
     * file with the same name.
     */
    private static File file(String name, byte[] data) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), data);
        return f;
    }

    /**
     * Fails the test, with the URL as the message, unless the answer is 200; the response is
     * closed when the try ends, after the body has been read.
     */
    private static byte[] get(String url) throws IOException {
        try (Response response = HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(url, 200, response.code());
            return response.body().bytes();
        }
    }

    /**
     * Joins each row's cells with spaces and ends each row with "; ", e.g. [url, id] and [fail 3:
     * x] give "url id; fail 3: x; ".
     */
    private static String flat(List<String[]> rows) {
        StringBuilder sb = new StringBuilder();
        for (String[] r : rows) sb.append(String.join(" ", r)).append("; ");
        return sb.toString();
    }
}
