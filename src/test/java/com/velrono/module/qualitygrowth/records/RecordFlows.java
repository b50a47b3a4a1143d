package com.velrono.module.qualitygrowth.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.velrono.stubserver.Store;
import com.velrono.testsupport.AppDriver;
import com.velrono.testsupport.TestServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Steps the record, activity and topic tests share. */
final class RecordFlows {

    static final String STUDENT = "10002";

    private RecordFlows() {
    }

    static Store store() {
        return TestServer.get().store();
    }

    /** A request to the stand-in server as the user (X-Uid), answering its JSON. */
    static JsonObject post(String path, String userId, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestServer.get().baseUrl() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("X-Uid", userId);
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    static int code(JsonObject reply) {
        return reply.getAsJsonObject("responseStatus").get("resultcode").getAsInt();
    }

    /** The student's record with that title in the server's state, or null. */
    static JsonObject record(String title) {
        for (JsonObject r : store().table("daily_records")) {
            if (title.equals(Store.str(r, "title"))) return r;
        }
        return null;
    }

    /** A record the student posted (as the student would, through the server), public unless said. */
    static JsonObject postRecord(String uploader, String student, String title, int privilege) {
        JsonObject reply = post("/rc/a/l/synth/uploadDailyRecordApp.json", uploader,
                "{\"user_id\":\"" + student + "\",\"title\":\"" + title + "\",\"contents\":\"" + title
                        + "的经过\",\"type\":\"1\",\"xtype\":\"11\",\"privilege_type\":\"" + privilege + "\"}");
        assertEquals(reply.toString(), 0, code(reply));
        return record(title);
    }

    /** The visible texts under a view, each in brackets. */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        texts(v, sb);
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append('[').append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Runs the looper until the screen shows the text (fails the test if it never does). */
    static void waitForText(Activity a, String text) {
        boolean shown = AppDriver.idleUntil(() -> screen(a).contains(text), AppDriver.WAIT_MS);
        assertTrue(a.getClass().getSimpleName() + " shows \"" + text + "\": " + screen(a)
                + " / toast: " + ShadowToast.getTextOfLatestToast(), shown);
    }

    /** The view under root whose text is exactly the text, or null. */
    static View viewWithText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view showing the text, or its nearest clickable parent. */
    static void tapText(Activity a, String text) {
        waitForText(a, text);
        View v = viewWithText(a.getWindow().getDecorView(), text);
        while (v != null && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        assertNotNull(text, v);
        v.performClick();
        AppDriver.idleUntil(() -> false, 200);
    }

    /** Logs in from the launcher and waits for the home tiles (a fresh back stack for the test). */
    static com.velrono.module.qualitygrowth.home.QualityGrowthHomeActivity home(String account, String password) {
        STACK.clear();
        return AppDriver.homeAs(account, password);
    }

    /** The screens the test created, oldest first: the task's back stack. */
    private static final List<org.robolectric.android.controller.ActivityController<? extends Activity>> STACK = new ArrayList<>();

    /**
     * Waits for the next started activity of that class and builds it from its Intent, as the
     * system does: with FLAG_ACTIVITY_CLEAR_TOP an earlier instance of the class and every screen
     * above it are finished and destroyed first.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        AppDriver.idleUntil(() -> {
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        }, AppDriver.WAIT_MS);
        assertNotNull(type.getSimpleName() + " was started; toast: " + ShadowToast.getTextOfLatestToast(), found[0]);
        if ((found[0].getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            int from = -1;
            for (int i = 0; i < STACK.size(); i++) {
                if (type.isInstance(STACK.get(i).get()) && !STACK.get(i).get().isDestroyed()) {
                    from = i;
                    break;
                }
            }
            if (from >= 0) {
                for (int i = STACK.size() - 1; i >= from; i--) {
                    org.robolectric.android.controller.ActivityController<? extends Activity> c = STACK.remove(i);
                    if (!c.get().isDestroyed()) c.pause().stop().destroy();
                }
            }
        }
        org.robolectric.android.controller.ActivityController<T> c = Robolectric.buildActivity(type, found[0]).setup();
        STACK.add(c);
        return c.get();
    }

    /** Runs the tap and answers the Intent it started for a result (the screen's own request). */
    static Intent startedBy(Activity from, Runnable tap) {
        while (shadowOf(from).getNextStartedActivityForResult() != null) {
            // screens started earlier, already followed
        }
        tap.run();
        AppDriver.idleUntil(() -> false, 100);
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull(from.getClass().getSimpleName() + " started a screen", next);
        return next.intent;
    }

    /** Builds the screen from an Intent, created, started and resumed. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        STACK.add(c);
        return c.get();
    }

    /** Hands the result the child screen finished with back to the screen that started it. */
    static void returnResult(Activity from, Intent startedIntent, Activity child) {
        assertTrue(child.getClass().getSimpleName() + " finished", child.isFinishing());
        shadowOf(from).receiveResult(startedIntent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppDriver.idleUntil(() -> false, 200);
    }

    /** Answers the permission request the screen just made as the user tapping "allow". */
    static void allowPermissions(Activity a, Runnable tap) {
        Intent request = startedBy(a, tap);
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertNotNull("a permission request", names);
        int[] granted = new int[names.length];
        Intent answer = new Intent();
        answer.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names);
        answer.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", granted);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, answer);
        AppDriver.idleUntil(() -> false, 200);
    }

    /** Makes the gallery pick request resolvable, as an installed picker would. */
    static void installPicker() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName picker = new ComponentName(app.getPackageName(), "test.MediaPicker");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(picker);
        IntentFilter filter = new IntentFilter(PictureConfig.ACTION_PICK);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(picker, filter);
    }

    /** A small JPEG photo written to the app's files, as a camera would leave it. */
    static File photo(String name) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap bmp = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xFF3388CC);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.write(new byte[2048]);
        }
        return f;
    }

    /** The gallery's answer: the picked files with their MIME types. */
    static Intent picked(File file, String mime) {
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(new LocalMedia(file.getAbsolutePath(), mime));
        Intent data = new Intent();
        data.putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, list);
        return data;
    }

    static List<JsonObject> rows(String table, String field, String value) {
        return store().findAll(table, field, value);
    }
}
