package com.velrono.module.qualitygrowth.evaluation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.velrono.module.basic.old.OnMultiClickListener;
import com.velrono.stubserver.Store;
import com.velrono.testsupport.AppDriver;
import com.velrono.testsupport.TestServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Steps shared by the evaluation and report tests: log in, open screens the way the app does, read what they show. */
final class EvalFlows {

    private EvalFlows() {
    }

    static Store store() {
        return TestServer.get().store();
    }

    static int[] term() {
        return store().currentTerm();
    }

    /** Logs in from the launcher and passes the first-visit introduction when it shows. */
    static Activity login(String account, String password) {
        Activity home = AppDriver.loginAs(account, password);
        AppDriver.idleUntil(() -> home.findViewById(com.velrono.module.mine.R.id.enter) != null, 3000);
        View enter = home.findViewById(com.velrono.module.mine.R.id.enter);
        if (enter != null) {
            enter.performClick();
            AppDriver.idleUntil(() -> false, 500);
        }
        return home;
    }

    /** Opens a route the way the app's screens do (postcard to an Intent), started and resumed. */
    static <T extends Activity> T open(String route, Bundle extras) {
        return EvalFlows.<T>start(route, extras).get();
    }

    /** As open, keeping the controller so that the screen can be re-created (a rotation). */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> start(String route, Bundle extras) {
        Postcard postcard = ARouter.getInstance().build(route).with(extras);
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        return Robolectric.buildActivity((Class<T>) postcard.getDestination(), intent).setup();
    }

    /** Builds the next started activity of the class (the Intent the screen sent), started and resumed. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Class<T> type) {
        return (T) AppDriver.followTo(type);
    }

    /** The Intent of the next activity started, skipping none; null when nothing was started in time. */
    static Intent nextStarted(long ms) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        AppDriver.idleUntil(() -> (found[0] = shadowOf(app).getNextStartedActivity()) != null, ms);
        return found[0];
    }

    /**
     * Runs the main looper, letting its clock go on a frame at a time so that layout passes and
     * short delays happen, until the condition holds or the time is up.
     */
    static boolean waitFor(BooleanSupplier condition) {
        return waitFor(condition, AppDriver.WAIT_MS);
    }

    static boolean waitFor(BooleanSupplier condition, long ms) {
        long deadline = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > deadline) return false;
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /**
     * Taps a view as a user would a moment after the last tap: the app's click guard
     * (OnMultiClickListener) drops taps within a second of the previous one, so its last tap time
     * is cleared first.
     */
    static void tap(View v) {
        for (Class<?> guard : new Class<?>[]{OnMultiClickListener.class}) {
            try {
                Field last = guard.getDeclaredField("lastClickTime");
                last.setAccessible(true);
                last.setLong(null, 0L);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        v.performClick();
    }

    /** The visible texts under a view, each in brackets. */
    static String texts(View v) {
        return AppDriver.texts(v);
    }

    static String screen(Activity a) {
        return AppDriver.screen(a);
    }

    /** The first visible view under root whose text equals the given text, or null. */
    static TextView withText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = withText(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The list row under root that shows the text and holds a view with the id, or null. */
    static View row(View root, String text, int id) {
        if (root instanceof androidx.recyclerview.widget.RecyclerView) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View c = ((ViewGroup) root).getChildAt(i);
                if (withText(c, text) != null && c.findViewById(id) != null) return c;
            }
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = row(((ViewGroup) root).getChildAt(i), text, id);
            if (found != null) return found;
        }
        return null;
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Sets term node offsets ("start+N" / "end-N") in the school calendar; returns the old values to restore. */
    static JsonObject setTermNodes(String... nodeAndSpec) {
        JsonObject nodes = store().setting("term_nodes");
        JsonObject old = nodes.deepCopy();
        for (int i = 0; i + 1 < nodeAndSpec.length; i += 2) nodes.addProperty(nodeAndSpec[i], nodeAndSpec[i + 1]);
        return old;
    }

    static void restoreTermNodes(JsonObject old) {
        JsonObject nodes = store().setting("term_nodes");
        for (String k : old.keySet()) nodes.add(k, old.get(k));
    }

    /** A daily record of the student in the current term under an observation point, as the records part files it. */
    static JsonObject addRecord(String userId, int synthTypeId, String title) {
        JsonObject rec = new JsonObject();
        int[] t = term();
        rec.addProperty("user_id", userId);
        rec.addProperty("class_id", Store.str(store().user(userId), "class_id"));
        rec.addProperty("user_type_id", Store.STUDENT);
        rec.addProperty("uploader_id", userId);
        rec.addProperty("year", t[0]);
        rec.addProperty("term_id", t[1]);
        rec.addProperty("title", title);
        rec.addProperty("contents", title + "的记录");
        rec.addProperty("type", 209000 + synthTypeId / 100);
        rec.addProperty("xtype", synthTypeId / 10);
        rec.addProperty("synth_type_id", synthTypeId);
        rec.addProperty("privilege_type", 2);
        rec.addProperty("create_time", Store.format(store().now()));
        return store().insert("daily_records", "daily_record_id", rec);
    }
}
