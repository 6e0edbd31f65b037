package androidx.appcompat.app;

import android.app.Activity;

/**
 * Stand-in for the support library's AppCompatActivity, which no registry here serves: the screens
 * use only what android.app.Activity already has.
 */
public class AppCompatActivity extends Activity {
}
