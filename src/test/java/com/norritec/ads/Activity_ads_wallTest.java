/*
 * Robolectric tests of the web help screen and the ads wall, each built through setup() so its
 * create, start and resume steps have run before fields and shadows are read. The wall tests
 * compare AdRepository indices held in chosenIndices and in row tags, then drive a refresh, a row
 * click, Back and the close button in that order.
 */
package com.norritec.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.norritec.common.Activity_webview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Activity_ads_wallTest {
    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * Callers must pass TITLE "Help", since it is asserted here; the result is the URL the
     * WebView's shadow last received, or null if none was loaded.
     */
    static String loaded(Intent intent) {
        Activity_webview web = Robolectric.buildActivity(Activity_webview.class, intent).setup().get();
        assertEquals("Help", web.getTitle().toString());
        return shadowOf((WebView) web.findViewById(R.id.webView1)).getLastLoadedUrl();
    }

    @Test
    public void webScreenLoadsTheAssetOrTheWebAddress() {
        assertEquals("file:///android_asset/help_dark.html", loaded(intent(Activity_webview.class)
                .putExtra("ASSET", true).putExtra("HTML_IN_ASSET_DARK", "help_dark.html").putExtra("TITLE", "Help")));
        assertEquals("http://example.com/help", loaded(intent(Activity_webview.class)
                .putExtra("HTML_IN_ASSET", "example.com/help").putExtra("TITLE", "Help")));
        assertEquals("https://example.com/help", loaded(intent(Activity_webview.class)
                .putExtra("HTML_IN_ASSET", "https://example.com/help").putExtra("TITLE", "Help")));
    }

    @Test
    public void unknownPreferredPackagesGetDistinctAds() {
        Activity_ads_wall wall = Robolectric.buildActivity(Activity_ads_wall.class, intent(Activity_ads_wall.class)
                .putExtra("PreferPackageArray", new String[]{"com.example.gone1", "com.example.gone2",
                        "com.example.placeholder1"})).setup().get();
        // Only placeholder1 exists among AdRepository's generated names, and it keeps its position
        // in the array; whatever the unknown names resolve to, no two slots may share an index.
        assertEquals(wall.findPackageIndex("com.example.placeholder1"), wall.chosenIndices[2]);
        for (int i = 0; i < wall.adCount; i++) {
            for (int j = 0; j < i; j++) assertNotEquals(wall.chosenIndices[j], wall.chosenIndices[i]);
        }
    }

    @Test
    public void wallFillsRowsPreferredFirstReshufflesAndOpensLinks() throws Exception {
        // The 1500 ms sleep below must outlast the close delay asked for here.
        Activity_ads_wall wall = Robolectric.buildActivity(Activity_ads_wall.class, intent(Activity_ads_wall.class)
                .putExtra("DelayCloseButton", 1).putExtra("TimerIntervalChange", 8)
                .putExtra("PreferPackageArray", new String[]{"com.example.placeholder7"})).setup().get();
        assertEquals(2 * wall.adCount, wall.container.getChildCount());
        // Row tags hold AdRepository indices, so the first row shows the preferred package and the
        // app name generated for it.
        int first = (int) wall.rowViews[0].getTag();
        assertEquals("com.example.placeholder7", wall.adRepository.items.get(first).packageName);
        assertEquals("Placeholder app 7", wall.titleViews[0].getText().toString());

        // Copied so the comparison still sees the old indices if the refresh rewrites the array in
        // place.
        int[] shown = wall.chosenIndices.clone();
        // Called directly rather than by the timer; every row must then change its ad while all
        // slots stay distinct, which needs more ads than rows.
        wall.onRefreshTick();
        for (int i = 0; i < wall.adCount; i++) {
            assertNotEquals(shown[i], (int) wall.rowViews[i].getTag());
            for (int j = 0; j < i; j++) assertNotEquals(wall.chosenIndices[j], wall.chosenIndices[i]);
        }

        wall.rowViews[1].performClick();
        Intent open = shadowOf(wall).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse(wall.adRepository.items.get((int) wall.rowViews[1].getTag()).link), open.getData());

        assertTrue(wall.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(wall.isFinishing());
        assertEquals(View.GONE, wall.closeLayout.getVisibility());
        // Real time passes, then idle() runs what is due on the main looper; the close layout must
        // be visible by then.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, wall.closeLayout.getVisibility());
        wall.OnImageClose_Click(null);
        assertEquals(Activity.RESULT_OK, shadowOf(wall).getResultCode());
        assertTrue(wall.isFinishing());
    }
}
