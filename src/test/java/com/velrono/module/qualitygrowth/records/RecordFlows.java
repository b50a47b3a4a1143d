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
                        + "的经过\",\"type\":\"209001\",\"xtype\":\"11\",\"privilege_type\":\"" + privilege + "\"}");
        assertEquals(reply.toString(), 0, code(reply));
        return record(title);
    }

    /** The visible texts under a view, each in brackets. */
    static String texts(View v) {
        return AppDriver.texts(v);
    }

    static String screen(Activity a) {
        return AppDriver.screen(a);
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

    /** The list row (a direct child of the list) that shows the text, ready for a tap; fails when none does. */
    static View row(Activity a, int listId, String text) {
        waitTapGap();
        waitForText(a, text);
        ViewGroup list = a.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text + ": " + texts(list));
    }

    /** The newest window on screen (a pop-up, a dialog) that holds a view with the id. */
    static View window(int id) {
        AppDriver.idleUntil(() -> false, 100);
        List<View> roots = org.robolectric.util.ReflectionHelpers.callInstanceMethod(
                org.robolectric.util.ReflectionHelpers.callStaticMethod(
                        org.robolectric.util.ReflectionHelpers.loadClass(RecordFlows.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance"),
                "getWindowViews");
        for (int i = roots.size() - 1; i >= 0; i--) {
            if (roots.get(i).isShown() && roots.get(i).findViewById(id) != null) return roots.get(i);
        }
        throw new AssertionError("no window shows the view " + id);
    }

    /** Waits until the server's state meets the condition (fails the test if it never does). */
    static void waitForServer(String what, java.util.function.BooleanSupplier condition) {
        assertTrue(what + "; toast: " + ShadowToast.getTextOfLatestToast(), AppDriver.idleUntil(condition, AppDriver.WAIT_MS));
    }

    private static long lastTap;

    /**
     * Lets a second pass since the previous tap, as a person does (the app's OnMultiClickListener
     * drops taps that come faster). Callers look the view up after this wait, so that a list
     * refreshed meanwhile is not tapped through a row it has let go.
     */
    private static void waitTapGap() {
        long wait = lastTap + 1100 - System.currentTimeMillis();
        if (wait > 0) AppDriver.idleUntil(() -> false, wait);
    }

    /** Taps the view (after the gap since the previous tap), then lets the screen react. */
    static void tap(View v) {
        waitTapGap();
        lastTap = System.currentTimeMillis();
        v.performClick();
        AppDriver.idleUntil(() -> false, 200);
    }

    /** Taps the view with the id on the screen, once the screen has it. */
    static void tap(Activity a, int id) {
        waitTapGap();
        AppDriver.idleUntil(() -> a.findViewById(id) != null, AppDriver.WAIT_MS);
        View v = a.findViewById(id);
        assertNotNull(a.getClass().getSimpleName() + " has the view " + id, v);
        tap(v);
    }

    /** Taps the view with the id under the root view (a list row, a pop-up). */
    static void tap(View root, int id) {
        waitTapGap();
        View v = root.findViewById(id);
        assertNotNull("the view " + id, v);
        tap(v);
    }

    /** Taps the view showing the text, or its nearest clickable parent. */
    static void tapText(Activity a, String text) {
        waitTapGap();
        waitForText(a, text);
        View v = viewWithText(a.getWindow().getDecorView(), text);
        while (v != null && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        assertNotNull(text, v);
        tap(v);
    }

    /** Logs in from the launcher and waits for the home tiles (a fresh back stack for the test). */
    static com.velrono.module.qualitygrowth.home.QualityGrowthHomeActivity home(String account, String password) {
        STACK.clear();
        com.velrono.module.qualitygrowth.home.QualityGrowthHomeActivity home = AppDriver.homeAs(account, password);
        // The home goes on loading the evaluation dimensions that the record screens offer.
        assertTrue("the home loaded the evaluation dimensions", AppDriver.idleUntil(
                () -> !com.velrono.module.basic.old.CacheConfig.getMemberName("synth_type_list").isEmpty(), AppDriver.WAIT_MS));
        return home;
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

    /**
     * Re-creates the screen as the system does on a rotation: its state is saved, it is destroyed
     * and a new instance is built from the saved state (its fragments by their no-argument
     * constructors). Answers the new instance.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T recreate(T screen) {
        for (org.robolectric.android.controller.ActivityController<? extends Activity> c : STACK) {
            if (c.get() == screen) {
                c.recreate();
                AppDriver.idleUntil(() -> false, 200);
                return (T) c.get();
            }
        }
        throw new AssertionError(screen.getClass().getSimpleName() + " was not opened by the test");
    }

    /** The request (an Intent started for a result) that opened a screen of the class. */
    static Intent lastRequest(Activity from, Class<? extends Activity> target) {
        Intent found = null;
        org.robolectric.shadows.ShadowActivity.IntentForResult next;
        while ((next = shadowOf(from).getNextStartedActivityForResult()) != null) {
            if (next.intent.getComponent() != null && target.getName().equals(next.intent.getComponent().getClassName())) {
                found = next.intent;
            }
        }
        assertNotNull(target.getSimpleName() + " was opened for a result", found);
        return found;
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
        assertTrue(child.getClass().getSimpleName() + " finished", AppDriver.idleUntil(child::isFinishing, AppDriver.WAIT_MS));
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

    /**
     * As the student: from the home's records list opens the add screen, types the title and
     * content and chooses the first sub-dimension of the first dimension.
     */
    static com.velrono.module.qualitygrowth.old_qualitygrowth.activity.NewAddQualityRecordActivity newRecord(String title, String content) {
        Activity home = home("student01", "Student123");
        tap(home, com.velrono.module.qualitygrowth.R.id.radar_layout);
        tap(follow(com.velrono.module.qualitygrowth.old_qualitygrowth.activity.MainComprehensiveQualityStudentActivity.class),
                com.velrono.module.qualitygrowth.R.id.img_add_quality_record);
        tap(follow(com.velrono.module.qualitygrowth.old_qualitygrowth.activity.UpLoadCampusActivityListActivity.class),
                com.velrono.module.qualitygrowth.R.id.xUpload);
        com.velrono.module.qualitygrowth.old_qualitygrowth.activity.NewAddQualityRecordActivity add =
                follow(com.velrono.module.qualitygrowth.old_qualitygrowth.activity.NewAddQualityRecordActivity.class);
        ((android.widget.EditText) add.findViewById(com.velrono.module.qualitygrowth.R.id.et_quality_title)).setText(title);
        ((android.widget.EditText) add.findViewById(com.velrono.module.qualitygrowth.R.id.quality_conttent)).setText(content);
        Intent typeRequest = startedBy(add, () -> add.findViewById(com.velrono.module.qualitygrowth.R.id.tv_record_type).performClick());
        Activity types = open(com.velrono.module.qualitygrowth.old_qualitygrowth.activity.QualityTypeSettingActivity.class, typeRequest);
        waitForText(types, "品德表现");
        ((android.widget.ListView) types.findViewById(com.velrono.module.qualitygrowth.R.id.list_qulity_sub_type)).performItemClick(null, 0, 0);
        returnResult(add, typeRequest, types);
        return add;
    }

    /** On the add screen: taps the add tile, allows the permissions and picks the file in the gallery. */
    static void pick(Activity add, File file, String mime) {
        android.widget.GridView media = add.findViewById(com.velrono.module.qualitygrowth.R.id.grid_quality_add_media);
        Intent pick = startedBy(add, () -> allowPermissions(add, () -> media.performItemClick(null, 0, 0)));
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, picked(file, mime));
        assertEquals("the picked file and the add tile", 2, media.getAdapter().getCount());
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
