package com.velrono.module.qualitygrowth.archives;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velrono.stubserver.Store;
import com.velrono.testsupport.AppDriver;
import com.velrono.testsupport.TestServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Steps the archive tests share: tapping home tiles, following started screens, reading texts. */
final class ArchiveFlows {

    private ArchiveFlows() {
    }

    static Store store() {
        return TestServer.get().store();
    }

    /** The student's term file for the current term, put back to not submitted with no texts. */
    static JsonObject freshFile(String studentId) {
        int[] term = store().currentTerm();
        JsonObject file = store().stufile(studentId, term[0], term[1]);
        file.addProperty("status", 1);
        for (String f : new String[]{"self_statement", "parent_comments_str", "comments", "audit_reasons"}) file.addProperty(f, "");
        store().table("stufile_extinfos").removeIf(l -> Store.str(l, "studentfile_id").equals(Store.str(file, "studentfile_id")));
        store().table("stufile_records").removeIf(l -> Store.str(l, "studentfile_id").equals(Store.str(file, "studentfile_id")));
        return file;
    }

    /** A daily record of student 李明 (3001) in the current term, filed into the term file when given. */
    static JsonObject record(String title, int synthTypeId, String createTime, JsonObject file) {
        int[] term = store().currentTerm();
        JsonObject rec = new JsonObject();
        rec.addProperty("user_id", "10002");
        rec.addProperty("class_id", "3001");
        rec.addProperty("uploader_id", "10002");
        rec.addProperty("user_type_id", "600003");
        rec.addProperty("year", term[0]);
        rec.addProperty("term_id", term[1]);
        rec.addProperty("title", title);
        rec.addProperty("contents", title);
        rec.addProperty("synth_type_id", synthTypeId);
        rec.addProperty("privilege_type", 2);
        rec.addProperty("create_time", createTime);
        store().insert("daily_records", "daily_record_id", rec);
        if (file != null) {
            JsonObject link = new JsonObject();
            link.addProperty("studentfile_id", Store.intOf(file, "studentfile_id", 0));
            link.addProperty("user_id", "10002");
            link.addProperty("daily_record_id", Store.intOf(rec, "daily_record_id", 0));
            link.addProperty("xtype", String.valueOf(synthTypeId / 10));
            store().insert("stufile_extinfos", "studentfile_extinfo_id", link);
        }
        return rec;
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
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    static int code(JsonObject reply) {
        return reply.getAsJsonObject("responseStatus").get("resultcode").getAsInt();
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

    /** A visible TextView showing exactly the text, or null. */
    static TextView findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The activity's own view with the id, outside any ViewPager page (fragments reuse ids). */
    static View ownView(Activity a, int id) {
        return ownView(a.getWindow().getDecorView(), id);
    }

    private static View ownView(View v, int id) {
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup && !(v instanceof androidx.viewpager.widget.ViewPager)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = ownView(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Waits until the screen shows the text. */
    static boolean waitForText(Activity a, String text) {
        return waitForText(a.getWindow().getDecorView(), text);
    }

    /** Waits until the view shows the text, laying the window out again meanwhile (nested lists fill late). */
    static boolean waitForText(View root, String text) {
        return AppDriver.idleUntil(() -> {
            root.getRootView().requestLayout();
            return findText(root, text) != null;
        }, AppDriver.WAIT_MS);
    }

    /** Taps the home tile with the title (its list item), as a user does. */
    static void tapTile(Activity home, String title) {
        // A first visit shows the introduction; the user goes on with its button.
        AppDriver.idleUntil(() -> findText(home.getWindow().getDecorView(), "马上去完善") != null
                || findText(home.getWindow().getDecorView(), title) != null, AppDriver.WAIT_MS);
        TextView enter = findText(home.getWindow().getDecorView(), "马上去完善");
        if (enter != null) enter.performClick();
        assertTrue("home shows the tile " + title + ": " + screen(home), waitForText(home, title));
        View v = findText(home.getWindow().getDecorView(), title);
        while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Opens a home tile's screen: taps the tile when the home shows it, else (home still on its
     * introduction) starts the tile's route with the tile's extras, caching the evaluation
     * dimensions as the home does.
     */
    static Intent fromHome(Activity home, String title, Class<? extends Activity> cls, String route, android.os.Bundle extras) {
        AppDriver.idleUntil(() -> findText(home.getWindow().getDecorView(), "马上去完善") != null
                || findText(home.getWindow().getDecorView(), title) != null, 3000);
        TextView enter = findText(home.getWindow().getDecorView(), "马上去完善");
        if (enter != null) enter.performClick();
        AppDriver.idleUntil(() -> findText(home.getWindow().getDecorView(), title) != null, AppDriver.WAIT_MS);
        if (findText(home.getWindow().getDecorView(), title) != null) {
            // The home caches the evaluation dimensions the archive screens read; a user taps after that.
            AppDriver.idleUntil(() -> !android.text.TextUtils.isEmpty(com.velrono.module.basic.old.CacheConfig.getMemberName("synth_type_list")), AppDriver.WAIT_MS);
            tapTile(home, title);
            Intent started = nextStarted(cls);
            // The home may still refuse by its own rules (e.g. a notice period read from the
            // device clock); the screen is then opened by its route.
            if (started != null) return started;
        }
        String classId = com.velrono.module.basic.old.MyApplication.getUserInfo().getStudent() != null
                ? com.velrono.module.basic.old.MyApplication.getUserInfo().getStudent().getClass_id() : "3001";
        com.velrono.module.basic.old.CacheConfig.setMemberName("synth_type_list",
                post("/rc/a/l/synth/getSynthTypeList.json", "", "{\"class_id\":\"" + (classId == null ? "3001" : classId) + "\"}")
                        .get("synth_type_list").toString());
        com.alibaba.android.arouter.facade.Postcard p = com.alibaba.android.arouter.launcher.ARouter.getInstance().build(route).with(extras);
        com.alibaba.android.arouter.core.LogisticsCenter.completion(p);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), p.getDestination());
        i.putExtras(p.getExtras());
        return i;
    }

    /** The Intent of the next started activity of the class (others are skipped), or null. */
    static Intent nextStarted(Class<? extends Activity> cls) {
        Intent[] found = new Intent[1];
        AppDriver.idleUntil(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        }, AppDriver.WAIT_MS);
        return found[0];
    }

    /** Builds and resumes the started activity from its Intent. */
    static <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        assertTrue(cls.getSimpleName() + " was started", intent != null);
        return Robolectric.buildActivity(cls, intent).setup();
    }
}
