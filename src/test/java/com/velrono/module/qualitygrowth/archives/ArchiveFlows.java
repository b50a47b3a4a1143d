package com.velrono.module.qualitygrowth.archives;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velrono.module.basic.old.BufferDialog;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.qualitygrowth.home.QualityGrowthHomeActivity;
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
import org.robolectric.shadows.ShadowDialog;

/** Steps the archive tests share: tapping home tiles, following started screens, reading texts. */
final class ArchiveFlows {

    private ArchiveFlows() {
    }

    static Store store() {
        return TestServer.get().store();
    }

    /** The current term as the app names it, e.g. 2026-27学年上学期. */
    static String termName() {
        int[] term = store().currentTerm();
        return term[0] + "-" + String.valueOf(term[0] + 1).substring(2) + (term[1] == Store.FIRST_TERM ? "学年上学期" : "学年下学期");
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
        return AppDriver.texts(v);
    }

    static String screen(Activity a) {
        return AppDriver.screen(a);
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

    /**
     * Goes on from the home the login opened to its tiles (past the first-visit introduction and a
     * student's password reminder) and waits for the evaluation dimensions the home caches, which
     * the archive screens read. Returns the home showing its tiles.
     */
    static QualityGrowthHomeActivity settledHome(Activity home) {
        QualityGrowthHomeActivity tiles = AppDriver.enterHome((QualityGrowthHomeActivity) home);
        assertTrue("the home caches the evaluation dimensions", AppDriver.idleUntil(
                () -> !TextUtils.isEmpty(CacheConfig.getMemberName("synth_type_list")), AppDriver.WAIT_MS));
        return tiles;
    }

    /** Taps the home's tile with the title (its list item), as a user does; answers the Intent of the screen it opened. */
    static Intent fromHome(Activity home, String title, Class<? extends Activity> cls) {
        QualityGrowthHomeActivity tiles = settledHome(home);
        assertTrue("home shows the tile " + title + ": " + screen(tiles), waitForText(tiles, title));
        View v = findText(tiles.getWindow().getDecorView(), title);
        while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
        return nextStarted(cls);
    }

    /**
     * The Intent of a screen whose home tile this app's home lists for no role here (its title is
     * routed, but the tile lists leave it out): the tile's route with the tile's extras, once the
     * home has settled.
     */
    static Intent byRoute(Activity home, String route, Bundle extras) {
        settledHome(home);
        Postcard p = ARouter.getInstance().build(route).with(extras);
        LogisticsCenter.completion(p);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), p.getDestination());
        i.putExtras(p.getExtras());
        return i;
    }

    /** Whether a loading spinner of the screen shows (a dialog keeps its screen as the base of its themed context). */
    static boolean busy(Activity a) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof BufferDialog && d.isShowing() && ((ContextWrapper) d.getContext()).getBaseContext() == a) return true;
        }
        return false;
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
