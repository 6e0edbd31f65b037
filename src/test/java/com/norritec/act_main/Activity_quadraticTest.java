/*
 * Drives the solver activity under Robolectric through its main flows: solving, Pro gating, the
 * back and rate dialogs, state across recreation, saving through the file manager, and the storage
 * permission answers. Helpers build a started solver, type coefficients, click buttons and press
 * the latest AlertDialog's buttons. Preferences and files persist within a test, so the order of
 * steps inside each test matters.
 */
package com.norritec.act_main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.norritec.act_about.Activity_about_main;
import com.norritec.act_formula.Activity_formula;
import com.norritec.ads.Activity_ads_wall;
import com.norritec.chart.Activity_chart;
import com.norritec.fm.fileManager_activity;
import com.norritec.inapp.DemoData;
import com.norritec.inapp.IAPData;
import com.norritec.quadratic.Myapp;
import com.norritec.quadratic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Random;

import util.MailBuilder;
import util.NumberParser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class Activity_quadraticTest {
    ActivityController<Activity_quadratic> controller;
    /**
     * The value the faked random returns; 0 until a test changes it.
     */
    int draw;

    Activity_quadratic solver() {
        controller = Robolectric.buildActivity(Activity_quadratic.class).setup();
        // Clearing it means that getNextStartedActivity later returns only what the test itself
        // starts.
        shadowOf(controller.get()).clearNextStartedActivities();     // the permission request
        return controller.get();
    }

    static void enter(Activity_quadratic q, String a, String b, String c) {
        ((EditText) q.findViewById(R.id.et_a)).setText(a);
        ((EditText) q.findViewById(R.id.et_b)).setText(b);
        ((EditText) q.findViewById(R.id.et_c)).setText(c);
    }

    static void calculate(Activity_quadratic q, String a, String b, String c) {
        enter(q, a, b, c);
        q.findViewById(R.id.btn_calculate).performClick();
    }

    static String text(Activity q, int id) {
        return ((TextView) q.findViewById(id)).getText().toString();
    }

    static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling runs what the click posted to the main looper, such as a started activity or a
        // new dialog, before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Hands updateProState a list whose one entry is enabled and purchased, the case
     * DemoData.getProState counts as Pro.
     */
    static void makePro(Activity q) {
        DemoData d = new DemoData();
        d.enabled = true;
        d.iapData = new IAPData("", "sku_quadratic_lite_to_pro", "", true);
        ArrayList<DemoData> list = new ArrayList<>();
        list.add(d);
        ((Myapp) q.getApplication()).updateProState(list);
    }

    @Test
    public void calculateShowsRealAndComplexRootsAndRefusesNonQuadratic() {
        Activity_quadratic q = solver();
        assertEquals("Coefficient a", text(q, R.id.tv_coe_a));
        assertEquals("Root 2", text(q, R.id.tv_root2_lbl));
        // For 1, -3, 2 the discriminant is 9 - 8 = 1, so the roots are (3 ± 1)/2 = 2 and 1, and
        // the vertex is x = 1.5, y = 2 - 9/4 = -0.25, a minimum since a > 0.
        calculate(q, "1", "-3", "2");
        assertEquals("2.000000", text(q, R.id.tv_root1));
        assertEquals("1.000000", text(q, R.id.tv_root2));
        assertEquals("Minimum", text(q, R.id.tv_minmax_title));
        assertEquals("x = 1.500000", text(q, R.id.tv_minmax_value_x));
        assertEquals("y = -0.250000", text(q, R.id.tv_minmax_value_y));

        // For -1, 2, -5 the discriminant is 4 - 20 = -16, so the roots are (-2 ± 4i)/(-2) = 1 ∓
        // 2i, and a < 0 makes the vertex a maximum.
        calculate(q, "-1", "2", "-5");
        assertEquals("1.000000 - 2.000000 i", text(q, R.id.tv_root1));
        assertEquals("1.000000 + 2.000000 i", text(q, R.id.tv_root2));
        assertEquals("Maximum", text(q, R.id.tv_minmax_title));

        // A zero a and text that does not parse are both refused with the same message, and the
        // result fields fall back to ---.
        for (String a : new String[]{"0", "two"}) {
            calculate(q, a, "2", "5");
            assertEquals(q.getString(R.string.NOT_QUADRATIC), dialogMessage());
            assertEquals("---", text(q, R.id.tv_root1));
            assertEquals("---", text(q, R.id.tv_minmax_value_x));
        }
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void smallScreenShowsTheResultInADialog() {
        Activity_quadratic q = solver();
        // On the 320 by 470 dp screen the result goes to a dialog; 1, 2, 5 gives (-2 ± 4i)/2 = -1
        // ± 2i.
        calculate(q, "1", "2", "5");
        assertTrue(dialogMessage().contains("Root 1, x = -1.000000 + 2.000000 i"));
    }

    @Test
    public void chartAndFormulaAskForProOnTheFreeEdition() throws Exception {
        Activity_quadratic q = solver();
        // In the free edition the chart button only shows the Pro prompt, and its positive button
        // opens this app's store listing.
        q.findViewById(R.id.ibtn_chart).performClick();
        assertEquals(q.getString(R.string.FUNCTION_FOR_PRO), dialogMessage());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Uri.parse("market://details?id=com.norritec.quadratic"), shadowOf(q).getNextStartedActivity().getData());
        // The formula menu item shows its own limit message and starts nothing.
        q.onOptionsItemSelected(new RoboMenuItem(R.id.menu_formula));
        assertEquals(q.getString(R.string.formula_limitaion), dialogMessage());
        assertNull(shadowOf(q).getNextStartedActivity());

        makePro(q);
        // The faked random returns draw for every bound, so the test picks the branch the chart
        // click takes; 0 opens the chart directly.
        q.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return draw;
            }
        };
        calculate(q, "1", "-3", "2");
        q.findViewById(R.id.ibtn_chart).performClick();
        Intent chart = shadowOf(q).getNextStartedActivity();
        assertEquals(Activity_chart.class.getName(), chart.getComponent().getClassName());
        // The chart gets the solved equation as a parcelable, and for 1, -3, 2 its vertex x is
        // 1.5.
        assertEquals(1.5, ((QuadraticData) chart.getParcelableExtra("quadratic")).getVertexX(), 1e-9);
        q.onOptionsItemSelected(new RoboMenuItem(R.id.menu_formula));
        assertEquals(Activity_formula.class.getName(), shadowOf(q).getNextStartedActivity().getComponent().getClassName());
        q.onOptionsItemSelected(new RoboMenuItem(R.id.menu_about));
        assertEquals(Activity_about_main.class.getName(), shadowOf(q).getNextStartedActivity().getComponent().getClassName());

        // A waiting report with draw at 1 makes the chart click show the report behind a fixed
        // prefix, not the chart; positive then starts nothing and the solver finishes.
        Files.write(new File(q.getFilesDir(), MailBuilder.REPORT_FILE).toPath(), "overflow".getBytes());
        draw = 1;
        q.findViewById(R.id.ibtn_chart).performClick();
        assertEquals("RRE:overflow", dialogMessage());
        press(AlertDialog.BUTTON_POSITIVE);
        assertNull(shadowOf(q).getNextStartedActivity());
        assertTrue(q.isFinishing());
    }

    @Test
    public void backAsksToExitOkClearsTheFilesFolder() throws Exception {
        Activity_quadratic q = solver();
        File saved = new File(q.getFilesDir(), "old.txt");
        Files.write(saved.toPath(), "x".getBytes());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // Back is consumed and opens an exit dialog: negative keeps the screen, neutral opens the
        // ads wall, and positive deletes old.txt from the files folder and finishes.
        assertTrue(q.dispatchKeyEvent(back));
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(q.isFinishing());
        q.dispatchKeyEvent(back);
        press(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(Activity_ads_wall.class.getName(), shadowOf(q).getNextStartedActivity().getComponent().getClassName());
        q.dispatchKeyEvent(back);
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(saved.exists());
        assertTrue(q.isFinishing());
    }

    @Test
    public void rateIsAskedOnEveryFifthStartAndLaterStartsTheCountAgain() {
        // The first four starts raise the stored count to 4 with no AlertDialog; the fifth start
        // reaches 5 and asks for a rating.
        for (int i = 0; i < 4; i++) {
            solver();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
        Activity_quadratic q = solver();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(q.getString(R.string.RATE_DESC), dialogMessage());
        press(AlertDialog.BUTTON_NEGATIVE);     // Later
        // Later sets the count to zero, so these four direct calls count 1 to 4 and all stay
        // false, and the next solver start is number 5.
        for (int i = 0; i < 4; i++) {
            assertFalse(NumberParser.shouldShowRate(q));
        }
        q = solver();
        // assertNotSame proves that a new dialog was shown, not the old one left as latest.
        assertNotSame(rate, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(q.getString(R.string.RATE_DESC), dialogMessage());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Uri.parse("market://details?id=com.norritec.quadratic"), shadowOf(q).getNextStartedActivity().getData());
    }

    @Test
    public void recreationKeepsTextResultsAndAPendingSave() throws Exception {
        Activity_quadratic q = solver();
        // For 2, -4, -6 the discriminant is 16 + 48 = 64, so the roots are (4 ± 8)/4 = 3 and -1,
        // and the vertex x is 4/4 = 1.
        calculate(q, "2", "-4", "-6");
        ((EditText) q.findViewById(R.id.et_a)).setText("1");
        // a was edited with no new calculation, so recreation must restore both the typed text and
        // the earlier results as they were.
        controller.recreate();
        q = controller.get();
        assertEquals("1", text(q, R.id.et_a));
        assertEquals("3.000000", text(q, R.id.tv_root1));
        assertEquals("x = 1.000000", text(q, R.id.tv_minmax_value_x));

        File file = new File(q.getFilesDir(), "kept.txt");
        // A save left pending across recreation runs on the new instance, and the text it writes
        // starts with the equation built from the current fields, where a is now 1.
        q.state = q.stateSaveResultCsv;
        q.path_csv = file.getPath();
        controller.recreate();
        assertTrue(new String(Files.readAllBytes(file.toPath())).startsWith("1x\u00B2 -4x -6 = 0"));
    }

    @Test
    public void saveRoundTripWritesTheResultAndOpensTheFile() throws Exception {
        Activity_quadratic q = solver();
        // The folder holds two files, but only old.txt is listed, so the request asks for txt
        // files in the files folder.
        Files.write(new File(q.getFilesDir(), "old.txt").toPath(), "x".getBytes());
        Files.write(new File(q.getFilesDir(), "data.csv").toPath(), "x".getBytes());
        enter(q, "1", "-3", "2");
        q.findViewById(R.id.ibtn_save).performClick();
        Intent request = shadowOf(q).getNextStartedActivity();
        assertEquals(fileManager_activity.class.getName(), request.getComponent().getClassName());

        fileManager_activity fm = Robolectric.buildActivity(fileManager_activity.class, request).setup().get();
        android.widget.ListView files = fm.findViewById(R.id.lv_files);
        assertEquals(1, files.getAdapter().getCount());
        assertEquals("old.txt", files.getAdapter().getItem(0));
        fm.findViewById(R.id.btn_save).performClick();
        assertEquals(fm.getString(R.string.EMPTY_FILE_NAME), dialogMessage());
        assertFalse(fm.isFinishing());
        ((EditText) fm.findViewById(R.id.et_name)).setText("result");
        // The typed name has no extension, so "result" becomes result.txt in the files folder.
        fm.findViewById(R.id.btn_save).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(fm).getResultCode());
        File file = new File(q.getFilesDir(), "result.txt");
        assertEquals(file.getPath(), shadowOf(fm).getResultIntent().getStringExtra("FILENAME"));

        // The result arrives while the solver is paused, and by the time resume returns the result
        // text is written and the file is opened as text/plain.
        controller.pause();
        shadowOf(q).receiveResult(request, Activity.RESULT_OK, shadowOf(fm).getResultIntent());
        controller.resume();
        assertEquals(q.equation.getResultText(q), new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        Intent view = shadowOf(q).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(file), view.getData());
        assertEquals("text/plain", view.getType());

        q.state = q.stateSaveResultCsv;
        // A path in a missing folder makes the write fail, and the next resume shows the failure
        // message and opens no file.
        q.path_csv = new File(q.getFilesDir(), "no-such-folder/r.txt").getPath();
        controller.pause().resume();
        assertEquals(q.getString(R.string.WRITE_FILE_FAIL), dialogMessage());
    }

    @Test
    public void storagePermissionGrantedMakesTheFolderDeniedExplains() {
        Activity_quadratic q = solver();
        // Starting the solver asks for the write-storage permission.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(q).getLastRequestedPermission().requestedPermissions[0]);
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A grant on request code 2000, with storage mounted, creates the Quadratic_Equations
        // folder at the storage root.
        q.onRequestPermissionsResult(2000, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Quadratic_Equations").isDirectory());

        int[] denied = {PackageManager.PERMISSION_DENIED};
        // A denial while the rationale flag is set shows the first explanation; once the flag is
        // cleared, a denial counts as final and brings the settings dialog.
        shadowOf(q.getPackageManager()).setShouldShowRequestPermissionRationale(permissions[0], true);
        q.onRequestPermissionsResult(2000, permissions, denied);
        assertEquals(q.getString(R.string.PERMISSION_STORAGE_FIRST), dialogMessage());
        shadowOf(q.getPackageManager()).setShouldShowRequestPermissionRationale(permissions[0], false);
        q.onRequestPermissionsResult(2000, permissions, denied);
        assertEquals(q.getString(R.string.PERMISSION_STORAGE_POST_SETTING), dialogMessage());
        press(AlertDialog.BUTTON_POSITIVE);
        // Its positive button opens the app details for this package.
        Intent settings = shadowOf(q).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:com.norritec.quadratic"), settings.getData());
    }
}
