package com.norritec.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import data.AdRepository;
import data.Theme;
import launcher.AdLauncher;
import model.AdItem;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Full-screen list of ads that reshuffles every timerInterval seconds. The back key is swallowed,
 * so the screen is only left through the close button, which appears after delayClose seconds.
 */
public class Activity_ads_wall extends Activity {
    LinearLayout container;  //container layout
    LinearLayout[] textLayouts;
    LinearLayout[] rowViews;

    Context context = this;
    final String logTag = "ads";
    TextView[] titleViews; //Array of TextView for ad titles
    TextView[] subtitleViews; //Array of TextView for ad descriptions
    LinearLayout closeLayout;
    Animation fadeAnimation; //Animation played when the ads change
    ImageView[] iconViews;

    int[] preferredIndices; //Array of ad indices shown last time, preferred ones first
    int[] chosenIndices;  //For temporary calculation
    int adCount; //maximum Number of ad - based on screen height
    int timerInterval = 8; //Refresh the ad if timerInterval seconds have passed
    int delayClose = 4; //Show close button after delayClose second have passed, =0, show immediately
    Theme theme;
    String[] preferPackages; //Array of package name to reserve the ad, given by parent activity
    boolean usePreferred;
    boolean englishOnly = true; // true: show English apps only

    AdRepository adRepository; //Repository storing the definition of ads


    // true: refresh timer started
    boolean timersStarted = false;

    // For auto change ads
    Timer refreshTimer;
    RefreshTask refreshTask;

    // For show close button
    Timer closeTimer;
    CloseTask closeTask;

    /**
     * Timer runs tasks on its own background thread, so view updates are posted to the UI thread.
     */
    class RefreshTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onRefreshTick();
                }
            });
        }
    }

    class CloseTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showCloseAndStopTimers();
                }
            });
        }
    }

    /**
     * Show the close button and stop the close delay timer
     */
    public void showCloseAndStopTimers() {
        closeLayout.setVisibility(View.VISIBLE); //Show closeLayout

        //Stop
        if (closeTask != null) {
            closeTask.cancel();
        }
        if (closeTimer != null) {
            closeTimer.cancel();
        }
        closeTask = null;
        closeTimer = null;
    }

    /**
     * Convert DP to pixels
     *
     * @param px DP value
     * @return Pixel value
     */
    public int toPixels(int px) {
        // The argument is a dp value despite its name. Example: 15 at density 2.0 gives 30;
        // fractions are truncated by the cast.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px, context.getResources().getDisplayMetrics());
    }

    /**
     * Get related View object given its ID. Init variable here
     */
    public void bindViews() {
        container = findViewById(R.id.ll_container_2);
        closeLayout = findViewById(R.id.ll_ads_close);
    }

    View.OnClickListener rowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LinearLayout ll = (LinearLayout) v;
            // The tag is the repository index that refreshAds stored for this row. The range check
            // guards taps made before any tag was set.
            int idx = (int) ll.getTag();    //Get tag on clicking layout

            //check range
            if (idx < 0 || idx >= adRepository.items.size()) {
                return;
            }

            AdItem item = adRepository.items.get(idx);
            AdLauncher.open(context, item.link);
        }
    };

    /**
     * Add a row with icon, title and subtitle to the container layout, given index
     *
     * @param index index to append
     */
    public void addRow(int index) {
        //Add space in front
        LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toPixels(15)));
        container.addView(ll);

        //1. Add LinearLayout (row layout)
        rowViews[index] = new LinearLayout(this);
        rowViews[index].setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toPixels(50));
        rowViews[index].setLayoutParams(lparams);
        rowViews[index].setPadding(toPixels(8), 0, toPixels(8), 0);
        rowViews[index].setBackgroundColor(Color.TRANSPARENT);
        // One listener serves every row; the row index comes from the tag. The child views are
        // made non-focusable so focus stays on the clickable row.
        rowViews[index].setOnClickListener(rowClickListener);  //Catch click event here

        //1.1 image
        iconViews[index] = new ImageView(context);
        LinearLayout.LayoutParams iconParam = new LinearLayout.LayoutParams(toPixels(44), toPixels(44));
        iconParam.gravity = Gravity.CENTER_VERTICAL;
        iconViews[index].setLayoutParams(iconParam);
        rowViews[index].addView(iconViews[index]);
        iconViews[index].setFocusable(false);

        //1.2 linear layout
        textLayouts[index] = new LinearLayout(context);
        textLayouts[index].setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams ll_param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll_param.gravity = Gravity.CENTER_VERTICAL;
        textLayouts[index].setLayoutParams(ll_param);
        textLayouts[index].setPadding(toPixels(8), 0, 0, 0);
        rowViews[index].addView(textLayouts[index]);
        textLayouts[index].setFocusable(false);

        //1.2.1 title text
        titleViews[index] = new TextView(context);
        LinearLayout.LayoutParams titleParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleViews[index].setLayoutParams(titleParam);
        titleViews[index].setText("");
        titleViews[index].setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleViews[index].setTypeface(null, Typeface.BOLD);
        textLayouts[index].addView(titleViews[index]);
        titleViews[index].setTextColor(theme.getTextColor());
        titleViews[index].setFocusable(false);


        //1.2.2 subtitle text
        subtitleViews[index] = new TextView(context);
        LinearLayout.LayoutParams subtitleParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        subtitleViews[index].setLayoutParams(subtitleParam);
        subtitleViews[index].setText("");
        subtitleViews[index].setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textLayouts[index].addView(subtitleViews[index]);
        subtitleViews[index].setTextColor(theme.getTextColor());
        subtitleViews[index].setFocusable(false);

        container.addView(rowViews[index]);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Change the ad inserted
     */
    public void refreshAds() {
        int i, j;
        int maxCount = adRepository.items.size();
        boolean exists = false;
        Random rand = new Random(System.currentTimeMillis());

        //1. Get an array of ad indices
        for (i = 0; i < adCount; i++) {
            if (usePreferred == true) {
                if (i < Math.min(adCount, preferPackages.length) && this.preferredIndices[i] != -1) {      //1. Refresh with preferPackages
                    this.chosenIndices[i] = this.preferredIndices[i]; //Choose from preferred index only
                } else {
                    // Retries until the index differs from every earlier row in this call and from
                    // what this row showed last time. The repository must hold more ads than there
                    // are rows, or this loop does not end.
                    do {                                    //2. pick a random ad not shown yet
                        this.chosenIndices[i] = rand.nextInt(maxCount); //range:0,limit-1
                        exists = false;
                        for (j = 0; j < i; j++) {              //check if already exists
                            exists = (this.chosenIndices[i] == this.chosenIndices[j]) ? true : exists;
                        }
                        exists = (this.preferredIndices[i] == this.chosenIndices[i]) ? true : exists;
                        for (j = i + 1; j < adCount; j++) {      //nor one that a later preferred row shows
                            exists = (this.preferredIndices[j] == this.chosenIndices[i]) ? true : exists;
                        }
                    } while (exists == true);
                }
            } else {
                do {                                    //2. pick a random ad not shown yet
                    this.chosenIndices[i] = rand.nextInt(maxCount); //range:0,limit-1
                    exists = false;
                    for (j = 0; j < i; j++) {              //check if already exists
                        exists = (this.chosenIndices[i] == this.chosenIndices[j]) ? true : exists;
                    }
                    exists = (this.preferredIndices[i] == this.chosenIndices[i]) ? true : exists;
                } while (exists == true);
            }
            // Remembered so the next refresh never repeats an ad in the same row.
            this.preferredIndices[i] = this.chosenIndices[i];  //save index for next time
            this.rowViews[i].setTag(this.chosenIndices[i]);    //Set the selected index as tag for inner layout, so we could get index when click it

        }

        //2. Fill in  corresponding images & text
        for (i = 0; i < adCount; i++) {
            //3.1 Get ad data
            AdItem ad = this.adRepository.items.get(this.chosenIndices[i]);
            this.rowViews[i].setBackgroundColor(theme.getBackgroundColor());

            //3.2 Fill in icon, title & subtitle
            this.iconViews[i].setImageResource(ad.drawable);
            titleViews[i].setText(ad.title);
            subtitleViews[i].setText(ad.subtitle);

            //Animation
            this.iconViews[i].startAnimation(fadeAnimation);
            titleViews[i].startAnimation(fadeAnimation);
            subtitleViews[i].startAnimation(fadeAnimation);
        }

        //4. After first refresh , set prefer to false
        this.usePreferred = false;
    }

    /**
     * Refresh the ad. Shuffle the ad array
     */
    public void onRefreshTick() {
        refreshAds();
    }

    /**
     * Get the ad index given it's package name
     *
     * @param pkg_name the package name to find in array
     * @return If we found the package, return the index , or -1 if not found
     */
    public int findPackageIndex(String pkg_name) {
        int i;
        int result = -1;

        for (i = 0; i < adRepository.items.size(); i++) {
            AdItem t = adRepository.items.get(i);
            if (pkg_name.equalsIgnoreCase(t.packageName)) {
                result = i;
            }
        }
        return result;
    }

    /**
     * This is the only path that reports RESULT_OK; onCreate sets RESULT_CANCELED as the default.
     */
    public void OnImageClose_Click(View v) {
        setResult(RESULT_OK);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads_wall);
        bindViews();
        setResult(RESULT_CANCELED);

        // check if bundle has any parameter
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            // The defaults match the field initializers, so missing extras behave the same as no
            // extras.
            delayClose = extras.getInt("DelayCloseButton", 4);
            timerInterval = extras.getInt("TimerIntervalChange", 8);
            preferPackages = extras.getStringArray("PreferPackageArray");
            englishOnly = extras.getBoolean("PackageEnglishOnly", true);
        }
        adRepository = new AdRepository(englishOnly);
        theme = new Theme(Theme.Palette.LIGHT_GRAY);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float densityDpi = getResources().getDisplayMetrics().density;
        float screenHeightDP = outMetrics.heightPixels / densityDpi;
        float screenWidthDP = outMetrics.widthPixels / densityDpi;
        Log.v(logTag, "screen size=" + outMetrics.widthPixels + " x  " + outMetrics.heightPixels + "DP " + screenWidthDP + " x " + screenHeightDP);

        // Example: a height of 640dp gives (640 - 32) / 65 = 9.35, truncated to 9 rows.
        adCount = (int) ((screenHeightDP - 32) / 65.0); //reserve 32dp, each row takes 65dp (15dp space + 50dp row)
        iconViews = new ImageView[adCount];
        titleViews = new TextView[adCount];
        subtitleViews = new TextView[adCount];
        textLayouts = new LinearLayout[adCount];
        rowViews = new LinearLayout[adCount];

        // Array of indices, store recently shown AD index
        preferredIndices = new int[adCount];
        chosenIndices = new int[adCount];

        if (preferPackages == null) {
            for (int i = 0; i < adCount; i++) {
                preferredIndices[i] = -1;
            }
            usePreferred = false;
        } else {
            // Convert package name to ad array index
            int preferCount = Math.min(adCount, preferPackages.length);
            for (int i = 0; i < adCount; i++) {
                if (i < preferCount) {
                    int idx = findPackageIndex(preferPackages[i]);
                    if (idx != -1) {
                        preferredIndices[i] = idx;
                    } else {
                        preferredIndices[i] = -1;   //not in the repository: a random ad
                    }
                } else {
                    preferredIndices[i] = -1;   //invalid index
                }
            }
            usePreferred = true;
        }

        fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_fade);

        //Insert row one by one
        for (int i = 0; i < adCount; i++) {
            addRow(i);
        }

        refreshAds();

        // start timers
        if (timersStarted == false) {
            timersStarted = true;
            refreshTimer = new Timer();
            refreshTask = new RefreshTask();
            // Seconds are converted to ms, e.g. 8 gives 8000. The first tick comes after one full
            // interval because refreshAds has just run. A value of 0 makes Timer reject the
            // period.
            refreshTimer.scheduleAtFixedRate(refreshTask, timerInterval * 1000, timerInterval * 1000);
        }
        // 0 shows the close button at once. Otherwise the fixed-rate task cancels itself on its
        // first run.
        if (delayClose!=0) {
            closeLayout.setVisibility(View.GONE);
            closeTimer = new Timer();
            closeTask = new CloseTask();
            closeTimer.scheduleAtFixedRate(closeTask, delayClose * 1000, delayClose * 1000);
        } else {
            closeLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops the tasks from posting UI work to an activity that has been destroyed.
        super.onDestroy();
        if (timersStarted) {
            refreshTimer.cancel();
            refreshTask.cancel();
            timersStarted = false;
        }
        if (closeTimer != null) {
            if (closeTimer != null) {
                closeTimer.cancel();
            }
            if (closeTask != null) {
                closeTask.cancel();
            }
        }
    }
}
