/*
 * Robolectric tests of the start screen. Its edition comes from d_2.heldPurchases, a static list a
 * test fills before start() and which is cleared after every test. Its handler is probed after its
 * activity reference is cleared, and the start button's branch is steered by replacing the
 * activity's Random.
 */
package com.norritec.quadratic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.d_2;
import com.norritec.act_main.Activity_quadratic;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Random;

import util.MailBuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so a test can pause and resume the same activity.
     */
    ActivityController<MainActivity> controller;

    @After
    public void clearPurchases() {
        // The list is static, so without this a purchase added in one test would still be held in
        // the next.
        d_2.heldPurchases.clear();
    }

    MainActivity start() {
        // The main looper then runs 600 ms of posted work, so anything the activity posts with up
        // to that delay has run before the checks.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Every nextInt(bound) returns value whatever the bound, even one outside it; the other Random
     * methods are not overridden and stay random.
     */
    static Random draws(int value) {
        return new Random() {
            @Override
            public int nextInt(int bound) {
                return value;
            }
        };
    }

    @Test
    public void startsAsFreeEditionWithStartButton() {
        MainActivity a = start();
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_start).getVisibility());
        assertEquals("Quadratic Equation ", a.getTitle().toString());
        assertTrue(((Myapp) a.getApplication()).isFree());
    }

    @Test
    public void onlyAPurchasedProSkuMakesPro() {
        // Neither the other product nor the pro product with state 2 makes the app Pro; the state
        // 1 purchase with the pro id, added below, does.
        d_2.heldPurchases.add(new Purchase(Arrays.asList("sku_other"), 1, "t1"));
        d_2.heldPurchases.add(new Purchase(Arrays.asList("sku_quadratic_lite_to_pro"), 2, "t2"));
        MainActivity a = start();
        Myapp app = (Myapp) a.getApplication();
        assertTrue(app.isFree());
        assertFalse(a.getTitle().toString().endsWith("Pro"));

        d_2.heldPurchases.add(new Purchase(Arrays.asList("sku_quadratic_lite_to_pro"), 1, "t3"));
        // Pause and resume alone must pick up the new purchase, since the activity is not
        // recreated.
        controller.pause().resume();
        idle();
        assertEquals("Quadratic Equation Pro", a.getTitle().toString());
        assertFalse(app.isFree());
        assertEquals("Pro", app.getEditionName());
    }

    @Test
    public void refreshArrivingAfterTheActivityWasCollectedIsDropped() throws Exception {
        Handler handler = start().handler;
        // getDeclaredField looks only in the handler's own runtime class, so the field must be
        // declared there and not inherited, or NoSuchFieldException is thrown.
        Field activity = handler.getClass().getDeclaredField("activityWeakReference");
        activity.setAccessible(true);
        ((WeakReference<?>) activity.get(handler)).clear();     // as the collector does
        android.os.Message msg = new android.os.Message();
        msg.arg2 = 1000;
        // The test passes as long as handling this message during idle() throws nothing.
        handler.sendMessageDelayed(msg, 500);
        idle();
    }

    @Test
    public void startOpensSolverWhoseResultOkEndsTheStartScreen() {
        MainActivity a = start();
        a.random = draws(0);
        a.findViewById(R.id.btn_start).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_quadratic.class.getName(), started.getComponent().getClassName());
        // A cancelled result keeps the start screen open, while RESULT_OK finishes it.
        shadowOf(a).receiveResult(started, Activity.RESULT_CANCELED, null);
        assertFalse(a.isFinishing());
        shadowOf(a).receiveResult(started, Activity.RESULT_OK, null);
        assertTrue(a.isFinishing());
    }

    @Test
    public void waitingMessageDialogMailsTheMessageAndOkCloses() throws Exception {
        MainActivity a = start();
        a.random = draws(1);
        a.findViewById(R.id.btn_start).performClick();      // no report waiting: the solver opens
        assertEquals(Activity_quadratic.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // With a report file present, the same draw shows a dialog whose message is the file's
        // text after an "RRE:" prefix.
        Files.write(new File(a.getFilesDir(), MailBuilder.REPORT_FILE).toPath(), "overflow at 3".getBytes());
        a.findViewById(R.id.btn_start).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("RRE:overflow at 3", shadowOf(dialog).getMessage().toString());
        // Mailing starts an ACTION_SENDTO intent carrying the file text and leaves the start
        // screen open.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();     // Email
        idle();
        Intent mail = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("overflow at 3", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(a.isFinishing());

        a.findViewById(R.id.btn_start).performClick();
        // The positive button of the latest dialog finishes the start screen once the looper runs.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
    }
}
