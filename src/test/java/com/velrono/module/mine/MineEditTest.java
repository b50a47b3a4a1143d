/*
 * Robolectric tests that drive the profile-editing screens end to end against the test server,
 * checking both what each screen shows and the fields stored in the server's user rows. Before
 * each test the camera and storage permissions are granted, and after each test the app is run
 * until no network call is left, so responses cannot reach the next test. Screens the app starts
 * are not built automatically: each test takes the started Intent, builds the screen from it and
 * hands its result back to the caller by hand. The private helpers work the popup wheel sheets by
 * opening them, reading their drawn rows and dragging them, while the nested provider serves the
 * single album picture.
 */
package com.velrono.module.mine;

import static com.velrono.module.mine.MineFlows.started;
import static com.velrono.module.mine.MineFlows.until;
import static com.velrono.module.mine.MineFlows.user;
import static com.velrono.module.mine.MineFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.mine.view.BrowseIdPhotoActivity;
import com.velrono.module.mine.view.EditNameAndSexActivity;
import com.velrono.module.mine.view.MoreInformationActivity;
import com.velrono.module.mine.view.StudentMineActivity;
import com.velrono.module.mine.view.TeacherMineActivity;
import com.velrono.module.mine.view.UserDetailsActivity;
import com.velrono.module.mine.view.oldview.NationListActivity;
import com.velrono.module.mine.view.oldview.StudentPersonalDataActivity;
import com.velrono.testsupport.AppDriver;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Editing the own profile with its head image, and a student's basic information. */
@RunWith(RobolectricTestRunner.class)
public class MineEditTest {

    /**
     * Waits until no OkGo or Retrofit call is running or queued while the main looper is idle for
     * five polls in a row.
     */
    @After
    public void quiet() {
        MineFlows.quiet();
    }

    @Before
    public void grantPhotoPermissions() {
        // Granted before every test so permission checks in the camera and album flows find them
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * A teacher (seeded with her sex as the app writes it) edits the name twice and the sex
     * on the profile (the head image by camera: MineProfileTest).
     */
    @Test
    public void teacherEditsNameAndSex() {
        // Declared outside the loop because the sex steps after the loop use the details screen
        // from the last pass.
        UserDetailsActivity details = null;
        // The name the "my" page must show on the next pass; it starts at the seeded name and
        // takes each new name once it is saved.
        String shown = "王芳";
        // Two renames; after a new login the "my" page shows each.
        for (String next : new String[]{"王小芳", "王芳芳", null}) {
            // Each pass logs in anew, so the page reads the name fresh rather than from the
            // screens that made the edit.
            TeacherMineActivity mine = MineFlows.profile("teacher01", "Teacher123", TeacherMineActivity.class);
            assertEquals(shown, ((TextView) mine.findViewById(R.id.user_name)).getText().toString());
            MineFlows.click(mine.findViewById(R.id.user_avatar));
            details = MineFlows.follow(UserDetailsActivity.class);
            TextView name = details.findViewById(R.id.user_name);
            // A fixed copy for the lambdas, because shown changes inside the loop.
            String was = shown;
            waitFor("profile loaded", () -> was.contentEquals(name.getText()));
            if (next == null) break;

            MineFlows.click(details.findViewById(R.id.layout_user_name));
            // The edit screen is built from the exact Intent the details screen fired, so it gets
            // the extras the app passed.
            Intent editIntent = started(EditNameAndSexActivity.class);
            EditNameAndSexActivity edit = MineFlows.build(EditNameAndSexActivity.class, editIntent).get();
            EditText input = edit.findViewById(R.id.user_name);
            assertEquals(was, input.getText().toString());
            // Opened from the name row, the screen edits only the name, so the sex choice stays
            // hidden.
            assertFalse(edit.findViewById(R.id.checkbox_man).isShown());
            input.setText(next);
            MineFlows.click(edit.findViewById(R.id.top_right));
            // Robolectric does not pass results between screens built by hand, so the edit
            // screen's result code and data are delivered here; the details screen saves and shows
            // the name only after this.
            shadowOf(details).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
            // Both must hold in the same poll: the server's real_name for user 10001 and the label
            // on the details screen.
            waitFor("new name saved and shown", () -> next.equals(user("10001").get("real_name").getAsString())
                    && next.contentEquals(name.getText()));
            shown = next;
        }

        // The sex chooser opens on a tap of the sex row only.
        assertFalse(details.findViewById(R.id.tv_man).isShown());
        // Before this tap the chooser is hidden; tapping the name row does not open it.
        MineFlows.click(details.findViewById(R.id.layout_user_sex));
        assertTrue(details.findViewById(R.id.tv_man).isShown());
        MineFlows.click(details.findViewById(R.id.tv_man));
        // The choice is checked on the server row, not on the screen.
        waitFor("sex saved", () -> "男".equals(user("10001").get("gender").getAsString()));
    }

    /**
     * More information is saved: the contact e-mail (a malformed one is refused on the
     * screen), a birthday and a region picked on the sheets' wheels; the region shows on reopening.
     */
    @Test
    public void teacherSavesMoreInformation() {
        // This account's row on the server is 10103, read back by the checks below.
        TeacherMineActivity mine = MineFlows.profile("mteacher02", "Teacher123", TeacherMineActivity.class);
        // The region sheet lists regions from the cached "area" constants, so the test waits until
        // that cache is not empty.
        waitFor("regions synced", () -> CacheConfig.getMemberName("area").length() > 0);
        MineFlows.click(mine.findViewById(R.id.user_avatar));
        UserDetailsActivity details = MineFlows.follow(UserDetailsActivity.class);
        MineFlows.click(details.findViewById(R.id.layout_more));
        MoreInformationActivity more = MineFlows.follow(MoreInformationActivity.class);
        EditText email = more.findViewById(R.id.user_email);
        // The form is loaded once the e-mail field shows either its placeholder hint or a stored
        // address.
        waitFor("loaded", () -> "暂无".contentEquals(email.getHint()) || email.length() > 0);
        // An address without a dotted domain must be refused by the screen before any request is
        // made.
        email.setText("sunli@school");
        MineFlows.tap(more, "保存");
        MineFlows.toast("邮箱格式不正确，请重新输入");
        email.setText("sunli@school.example");

        // 出生日期 opens on today (the wheel's last year): 36 years back, then March, then the 7th.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The expected date follows the 36-row drag back from the current year; for example, in
        // 2025 it is "1989-03-07", and the month and day drags of 2 and 6 rows give 03 and 07.
        String birthday = (year - 36) + "-03-07";
        // Returns the sheet's content only once it is showing and laid out, because the drags
        // measure rows from the wheel's height.
        View dates = sheet(more, R.id.layout_user_birthday);
        // Confirms the year wheel starts on this year, so the negative drag, which moves to
        // earlier rows, counts back from it.
        assertTrue("this year's row drawn", rowsShown(dates.findViewById(R.id.year)).contains(year + " 年"));
        drag(dates.findViewById(R.id.year), -36);
        drag(dates.findViewById(R.id.month), 2);
        drag(dates.findViewById(R.id.day), 6);
        MineFlows.click(dates.findViewById(R.id.confirm));
        // 所在地区: the second province, its second city, that city's second district.
        View regions = sheet(more, R.id.layout_user_location);
        // The provinces arrive asynchronously, so the wheel is dragged only after a known province
        // is drawn.
        waitFor("provinces listed", () -> rowsShown(regions.findViewById(R.id.province)).contains("湖北省"));
        drag(regions.findViewById(R.id.province), 1);
        drag(regions.findViewById(R.id.city), 1);
        // Changing the city reloads the district wheel; dragging before the new list arrives would
        // pick from the previous city's districts.
        waitFor("districts of 宜昌市", () -> rowsShown(regions.findViewById(R.id.district)).contains("伍家岗区"));
        drag(regions.findViewById(R.id.district), 1);
        MineFlows.click(regions.findViewById(R.id.confirm));

        // the birthday is checked against the server's date, which the screen asks for when it opens
        waitFor("server date in", () -> ReflectionHelpers.getField(more, "currentDay") != null);
        MineFlows.tap(more, "保存");
        // The save is complete when the e-mail is stored and the screen has started finishing; the
        // remaining fields are then checked once.
        waitFor("saved, page closed", () -> "sunli@school.example".equals(MineFlows.str("10103", "contact_email"))
                && more.isFinishing());
        assertEquals(birthday, MineFlows.str("10103", "birthday"));
        // The six region fields are joined into one string, so a mismatch shows all of them at
        // once.
        assertEquals("420000 湖北省 420500 宜昌市 420503 伍家岗区", String.join(" ", MineFlows.str("10103", "contact_province_id"),
                MineFlows.str("10103", "contact_province_name"), MineFlows.str("10103", "contact_city_id"),
                MineFlows.str("10103", "contact_city_name"), MineFlows.str("10103", "contact_district_id"),
                MineFlows.str("10103", "contact_district_name")));

        // The details screen is still open beneath, so the more-information screen is opened again
        // to load the stored values.
        MineFlows.click(details.findViewById(R.id.layout_more));
        MoreInformationActivity again = MineFlows.follow(MoreInformationActivity.class);
        waitFor("birthday and region shown", () -> (birthday + " 湖北省 宜昌市 伍家岗区").equals(String.join(" ",
                ((TextView) again.findViewById(R.id.user_birthday)).getText(), ((TextView) again.findViewById(R.id.province)).getText(),
                ((TextView) again.findViewById(R.id.city)).getText(), ((TextView) again.findViewById(R.id.district)).getText())));
    }

    /** A stored name with a "·" does not block saving another field. */
    @Test
    public void moreInformationSavesBesideAStoredNameWithADot() {
        // The row is changed directly on the server, so the old name is kept and restored in
        // finally for the tests that follow.
        String was = MineFlows.str("10103", "full_name");
        // The dotted name is written before login, so the screen loads it from the server.
        user("10103").addProperty("full_name", "古丽·艾买提");
        try {
            TeacherMineActivity mine = MineFlows.profile("mteacher02", "Teacher123", TeacherMineActivity.class);
            MineFlows.click(mine.findViewById(R.id.user_avatar));
            MineFlows.click(MineFlows.follow(UserDetailsActivity.class).findViewById(R.id.layout_more));
            MoreInformationActivity more = MineFlows.follow(MoreInformationActivity.class);
            // The save below runs only once the dotted name is in the form, which is the case
            // under test.
            waitFor("loaded", () -> "古丽·艾买提".contentEquals(((TextView) more.findViewById(R.id.user_name)).getText()));
            ((EditText) more.findViewById(R.id.remark)).setText("带毕业班");
            MineFlows.tap(more, "保存");
            // Only the remark is checked; the save must go through although the stored name keeps
            // its dot.
            waitFor("remark saved", () -> "带毕业班".equals(MineFlows.str("10103", "remark")));
        } finally {
            user("10103").addProperty("full_name", was);
        }
    }

    /** A student changes the nation (list screen) and sex; the server keeps the record. */
    @Test
    public void studentEditsBasicInformation() {
        // This student's server row is 10102.
        StudentMineActivity mine = MineFlows.profile("mstudent01", "Student123", StudentMineActivity.class);
        MineFlows.click(mine.findViewById(R.id.user_avatar));
        StudentPersonalDataActivity data = MineFlows.follow(StudentPersonalDataActivity.class);
        TextView nation = data.findViewById(R.id.tv_nation);
        waitFor("record loaded", () -> "汉族".contentEquals(nation.getText()));
        assertEquals("G2024090101", ((TextView) data.findViewById(R.id.tv_student_code)).getText().toString());

        MineFlows.click(data.findViewById(R.id.layout_nation));
        Intent listIntent = started(NationListActivity.class);
        NationListActivity list = MineFlows.build(NationListActivity.class, listIntent).get();
        // The row view is made by the list's adapter with its tap handlers; tapping its nation
        // layout picks 回族.
        MineFlows.click(MineFlows.rowOf(list.findViewById(R.id.listView), "回族").findViewById(R.id.layout_nation));
        // As with the name edit, the list's result is delivered to the data screen by hand.
        shadowOf(data).receiveResult(listIntent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        waitFor("nation saved and shown", () -> "回族".equals(MineFlows.str("10102", "nation"))
                && "回族".contentEquals(nation.getText()));

        // Neither sex option shows until the sex row is tapped.
        assertFalse(data.findViewById(R.id.tv_man).isShown() || data.findViewById(R.id.tv_common_people).isShown());
        MineFlows.click(data.findViewById(R.id.layout_sex));
        MineFlows.click(data.findViewById(R.id.tv_man));
        waitFor("sex saved", () -> "男".equals(MineFlows.str("10102", "gender")));
        // Saving the nation and sex leaves the student number stored as it was.
        assertEquals("G2024090101", MineFlows.str("10102", "student_no"));
    }

    /** The ID photo picked from the album is uploaded, becomes the student's id_photo, and opens. */
    @Test
    public void studentUploadsIdPhoto() throws IOException {
        // The picture lives in the app's cache folder; writePhoto fills it with a 200 by 200 red
        // JPEG.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "id_photo.jpg");
        MineFlows.writePhoto(Uri.fromFile(photo));
        // Set before the provider is created, because every query reads this static field.
        PhotoProvider.photo = photo;
        // Registers the provider under the authority used in the picked URI below, so the app's
        // query reaches it.
        org.robolectric.Robolectric.setupContentProvider(PhotoProvider.class, "mine.test.photos");
        StudentMineActivity mine = MineFlows.profile("mstudent01", "Student123", StudentMineActivity.class);
        MineFlows.click(mine.findViewById(R.id.user_avatar));
        StudentPersonalDataActivity data = MineFlows.follow(StudentPersonalDataActivity.class);
        waitFor("record loaded", () -> "赵小雨".contentEquals(((TextView) data.findViewById(R.id.tv_name)).getText()));

        MineFlows.click(data.findViewById(R.id.layout_identification_photo));
        // A one-element array lets the waiting lambda hand the found fragment out.
        androidx.fragment.app.Fragment[] chooser = new androidx.fragment.app.Fragment[1];
        // The chooser must be attached and have its view created before its album button can be
        // found.
        waitFor("photo source chooser", () -> (chooser[0] = data.getSupportFragmentManager()
                .findFragmentByTag("StudentPersonalDataActivity")) != null && chooser[0].getView() != null);
        MineFlows.click(chooser[0].getView().findViewById(R.id.id_photo_album));
        Intent pick = MineFlows.startedAction(Intent.ACTION_PICK);
        // The album's answer: any URI of this authority resolves to the single picture row.
        shadowOf(data).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://mine.test.photos/1")));
        // str gives "" for an absent field, so any non-empty id_photo means the upload was saved.
        waitFor("id photo saved", () -> !MineFlows.str("10102", "id_photo").isEmpty());
        String url = MineFlows.str("10102", "id_photo");
        // The URL's path, without its leading slash, is the object's key in the server store, so
        // the uploaded file is checked there.
        assertNotNull(MineFlows.store().object(Uri.parse(url).getPath().substring(1)));
        MineFlows.toast("证件照修改成功");

        // The second tap reads the photo from the cached user info, so the test waits for that
        // cache before tapping.
        waitFor("photo cached", () -> url.equals(MyApplication.getUserInfo().getId_photo()));
        MineFlows.click(data.findViewById(R.id.layout_identification_photo));
        // With a photo set, the same row now opens the browse screen and passes the URL in its
        // Intent.
        Intent browse = started(BrowseIdPhotoActivity.class);
        assertEquals(url, browse.getStringExtra("id_photo"));
        BrowseIdPhotoActivity shown = MineFlows.build(BrowseIdPhotoActivity.class, browse).get();
        assertEquals(android.view.View.VISIBLE, shown.findViewById(R.id.top_kefu).getVisibility());
    }

    /**
     * The school requires the sex; a student without it who opens the required-field
     * step cannot go on until it is chosen.
     */
    @Test
    public void requiredFieldsMustBeFilled() {
        // This student's row, 10109, lacks the sex the school requires, so the home screen opens
        // the required step.
        MineFlows.login("mstudent05", "Student123");
        StudentPersonalDataActivity data = MineFlows.requiredInfoStep();
        TextView sexLabel = data.findViewById(R.id.text_sex);
        // A required field's label is marked with a leading asterisk.
        waitFor("required sex marked", () -> "*性别".contentEquals(sexLabel.getText()));
        // Going on without the sex is refused with a toast, and the screen stays open.
        MineFlows.click(data.nowExperience);
        MineFlows.toast("请选择性别");
        MineFlows.click(data.findViewById(R.id.layout_sex));
        MineFlows.click(data.findViewById(R.id.tv_woman));
        waitFor("sex saved", () -> "女".equals(MineFlows.str("10109", "gender")));
        waitFor("shown", () -> "女".contentEquals(((TextView) data.findViewById(R.id.tv_sex)).getText()));
        // Once the sex is saved and shown, the same control finishes the screen.
        MineFlows.click(data.nowExperience);
        assertTrue(data.isFinishing());
    }

    /** Taps the row of the screen that opens a sheet; the sheet's content once it is laid out. */
    private static View sheet(Activity screen, int row) {
        MineFlows.click(screen.findViewById(row));
        // The sheet is the newest popup window the application shows.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        // A height above zero and no pending layout mean the wheels have sizes to draw and drag
        // by.
        waitFor("sheet shown", () -> popup.isShowing() && content.getHeight() > 0 && !content.isLayoutRequested());
        return content;
    }

    /** The rows the wheel draws where they are seen: the texts it draws inside its width. */
    private static List<String> rowsShown(View wheel) {
        // The wheel's width and height size the bitmap below, so layout must be finished first; a
        // zero size would make createBitmap throw.
        AppDriver.idleUntil(() -> !wheel.isLayoutRequested(), AppDriver.WAIT_MS);
        Canvas canvas = new Canvas(Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888));
        // Drawing into an off-screen canvas lets the shadow canvas record every drawText call.
        wheel.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            ShadowCanvas.TextHistoryEvent text = drawn.getDrawnTextEvent(i);
            // Empty texts and texts drawn left of or beyond the wheel's width are skipped; the
            // vertical position is not checked.
            if (!text.text.isEmpty() && text.x >= 0 && text.x < wheel.getWidth()) rows.add(text.text);
        }
        return rows;
    }

    /** Drags the wheel's rows by a finger (rows > 0: up, to later rows), holds, lets go. */
    private static void drag(View wheel, int rows) {
        // One row is taken as a fifth of the wheel's height; for example, a height of 500 gives
        // 100 px, so a drag of 3 moves the finger 300 px up.
        int row = wheel.getHeight() / 5;
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The finger reaches its end point half a second after touching down.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x, y - rows * row, 0));
        // A second move at the same point half a second later holds the finger still, so the
        // release carries no speed to fling on.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y - rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y - rows * row, 0));
        // Runs the main looper once, so the wheel settles on its new row before it is read.
        AppDriver.idleUntil(() -> true, 0);
    }

    /** The album: one picture, answered with its file path as the media store does. */
    public static final class PhotoProvider extends android.content.ContentProvider {
        /**
         * Static, because Robolectric creates the provider instance; the test sets the file before
         * registering it.
         */
        static File photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Two columns, the file path under the media store's data column and the display name,
            // so code reading the path by that column finds it.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME});
            // Every query gets this one row, whatever its URI, projection or selection.
            c.addRow(new Object[]{photo.getAbsolutePath(), photo.getName()});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports a JPEG.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            // Inserts store nothing and return no URI.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes remove nothing and report zero rows.
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
            // Updates change nothing and report zero rows.
            return 0;
        }
    }
}
