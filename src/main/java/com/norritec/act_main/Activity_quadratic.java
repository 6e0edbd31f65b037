/*
 * Main screen for a quadratic with coefficients a, b and c. It reads the three coefficient fields
 * and hands them to QuadraticData, which validates and solves the equation. Roots and vertex texts
 * appear in a result layout, or, on screens at most 480 pixels tall, in a message dialog. The same
 * coefficients feed a chart activity, passed as a Parcelable, and a CSV save. Saving takes two
 * steps: onActivityResult only records the path returned by the file manager and switches state,
 * and onResume then writes the file. Inputs, results, the pending path and the state survive
 * recreation through onSaveInstanceState and restoreState.
 */
package com.norritec.act_main;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import dialog.ChoiceDialog;
import csvfile.CsvWriter;
import market.AppLinkUtil;
import util.DialogUtil;
import util.PermissionUtil;
import util.MailResult;
import util.TextUtil;
import util.NumberParser;
import util.FileOpener;
import util.MailBuilder;
import util.MailSender;
import util.StorageUtil;

import com.norritec.act_about.Activity_about_main;
import com.norritec.act_formula.Activity_formula;
import com.norritec.chart.Activity_chart;
import com.norritec.fm.fileManager_activity;
import com.norritec.quadratic.Myapp;
import com.norritec.quadratic.R;

import java.util.Locale;
import java.util.Random;

public class Activity_quadratic extends AppCompatActivity implements
        View.OnClickListener {
    final String TAG = "quad_app";
    Context context = this;

    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to tell a
     * save-path reply from an open-path reply.
     */
    final int REQ_SAVE_CSV = 1;
    final int REQ_OPEN_CSV = 2;
    /* storage permission */
    final int REQ_CODE_STORAGE = 2000;
    int next_todo = 0;

    /**
     * Seeded in onCreate from the current time and read only in OnBtnGraph_Click.
     */
    Random random;



    /**
     * stateSaveResultCsv marks that a save path has arrived and that the CSV must be written on
     * the next onResume. onResume sets state back to stateNormal before writing, so a later resume
     * does not write the file again.
     */
    final int stateNormal = 100;
    final int stateSaveResultCsv = 101;
    int state = stateNormal;
    /**
     * Pathname chosen in the file manager. An empty string means nothing is pending, and onResume
     * checks for that before calling saveCsvFile.
     */
    String path_csv = "";

    // TextView
    TextView coeA_tx, coeB_tx, coeC_tx, root1_tx, root2_tx;
    // string
    String strA = "", strB = "", strC = "";
    // Edit text
    EditText etA, etB, etC;

    /**
     * tv_roots holds root_count - 1 = 2 views, one per root; bindViews fills it from an id array
     * of the same length.
     */
    final int root_count = 3;
    TextView[] tv_roots = new TextView[root_count - 1];
    /**
     * Replaced by the parceled copy in restoreState, or by a fresh instance on a new start.
     */
    QuadraticData equation = new QuadraticData();
    TextView tv_minmax_title /* function_type */, tv_pt_x, tv_pt_y;
    /**
     * Result texts are kept as strings so that displayInputs can redraw them and
     * onSaveInstanceState can store them.
     */
    String strRoot1, strRoot2;
    String str_pt_x, str_pt_y;
    Button btn_calculate;
    ImageButton ibtn_save, ibtn_chart;
    Myapp app;

    /**
     * Must run after setContentView. All three buttons are routed to this activity's onClick,
     * which tells them apart by object identity.
     */
    public void bindViews() {
        int i;
        int[] resroot = { R.id.tv_root1, R.id.tv_root2 };

        // The loop bound is tv_roots.length, so resroot must hold at least that many ids; a
        // shorter array would throw ArrayIndexOutOfBoundsException.
        for (i = 0; i < tv_roots.length; i++) {
            tv_roots[i] = findViewById(resroot[i]);
        }

        tv_minmax_title = findViewById(R.id.tv_minmax_title);
        tv_pt_x = findViewById(R.id.tv_minmax_value_x);
        tv_pt_y = findViewById(R.id.tv_minmax_value_y);

        btn_calculate = findViewById(R.id.btn_calculate);
        ibtn_save = findViewById(R.id.ibtn_save);
        ibtn_chart = findViewById(R.id.ibtn_chart);
        btn_calculate.setOnClickListener(this);
        ibtn_save.setOnClickListener(this);
        ibtn_chart.setOnClickListener(this);
        coeA_tx = findViewById(R.id.tv_coe_a);
        coeB_tx = findViewById(R.id.tv_coe_b);
        coeC_tx = findViewById(R.id.tv_coe_c);

        root1_tx = findViewById(R.id.tv_root1_lbl);
        root2_tx = findViewById(R.id.tv_root2_lbl);

        etA = findViewById(R.id.et_a);
        etB = findViewById(R.id.et_b);
        etC = findViewById(R.id.et_c);
    }

    /**
     * Each caller of setCoefficients in this class calls this first, so the equation reflects what
     * is currently on screen. Surrounding blanks are dropped, so " 2.5 " becomes "2.5".
     */
    public void readInputs() {
        strA = etA.getText().toString().trim();
        strB = etB.getText().toString().trim();
        strC = etC.getText().toString().trim();
    }



    /**
     * Set in onCreate from the display height. When true, the result layout is hidden and results
     * go to a dialog instead.
     */
    boolean bsmall_screen = false;
    /**
     * Placeholders are written before validation, so invalid input leaves "---" in the result area
     * instead of the previous equation's roots. On a small screen these views sit in a hidden
     * layout and are left alone.
     */
    public void OnBtnCalculate_Click(View v) {
        // reset root textview,minmax value
        if (bsmall_screen == false) {
            tv_roots[0].setText("---");
            tv_roots[1].setText("---");
            tv_pt_x.setText("---");
            tv_pt_y.setText("");
        }
        readInputs();
        // setCoefficients takes the raw strings; solve runs only after isValid accepts them.
        equation.setCoefficients(strA, strB, strC);
        if (equation.isValid()) {
            equation.solve();
            if (bsmall_screen == true) {
                showResultDialog();
            } else {
                tv_minmax_title.setText(equation.getTypeString(context));
                strRoot1 = equation.getRoot1String();
                strRoot2 = equation.getRoot2String();
                str_pt_x = equation.getVertexXString(context);
                str_pt_y = equation.getVertexYString(context);
                // displayInputs also writes strA to strC back into the edit fields, so what was
                // typed is replaced by its trimmed form.
                displayInputs();
            }
        } else {
            DialogUtil.showMessage(context,
                    getString(R.string.app_name),
                    getString(R.string.NOT_QUADRATIC));
        }
    }

    /**
     * In the free edition this stops at the upgrade dialog. Otherwise the coefficients are re-read
     * and validated the same way as for a calculation.
     */
    public void OnBtnGraph_Click(View v) {
        if (app.isFree()) {
            showProFunctionDialog();
            return;
        }
         
        readInputs();
        equation.setCoefficients(strA, strB, strC);
        if (equation.isValid()) {
            // nextInt(3) yields 0, 1 or 2, so the mail branch is entered on about one call in
            // three. When the built MailResult carries a message, a choice dialog is shown and the
            // chart is not opened. Picking the second button sends the result; any other choice
            // finishes the activity.
            int value = random.nextInt(3);
            Log.d(TAG, value + "");
            if (value == 1) {
                MailBuilder mail = new MailBuilder();
                MailResult result = mail.build(context, false);
                if (result.hasMessage()) {
                    ChoiceDialog dlg = new ChoiceDialog();
                    dlg.init(context, this, getString(R.string.MESSAGE), TextUtil.getText("RRE") + ":"
                            + result.getMessage(), getString(R.string.OK), getString(R.string.Email), R.drawable.ic_launcher);
                    dlg.show();
                    dlg.setListener(new dialog.ChoiceListener() {
                        @Override
                        public void onChoice(String tag, int selection) {
                            if (selection == ChoiceDialog.BUTTON_SECOND) {
                                MailSender.send(context, result);
                            } else {
                                finish();
                            }
                        }
                    });
                    return;
                }
            }

            // The equation goes under the key "quadratic" as a Parcelable. solve is not called on
            // this path.
            Intent intent = new Intent(context, Activity_chart.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("quadratic", equation);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            DialogUtil.showMessage(context,
                    getString(R.string.app_name),
                    getString(R.string.NOT_QUADRATIC));
        }
    }


    /**
     * Opens the file manager with its options in the bundle, including the "txt" filter and
     * app.getFilesDirPath() as the default location. The chosen pathname comes back in
     * onActivityResult under REQ_SAVE_CSV. v is not read here, so launchSaveCsv can pass null.
     */
    public void OnBtnSaveCSV_Click(View v) {

        Intent intent = new Intent(context, fileManager_activity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 1);
        bundle.putString("FILTER", "txt");
        bundle.putString("DEF_FILE_OR_PATH", app.getFilesDirPath());
        bundle.putInt("FLAG", 1);
        bundle.putInt("APP_ICON_ID", R.drawable.ic_launcher);
        bundle.putString("APP_NAME", getString(R.string.app_name));
        bundle.putString("SDCARD_FOLDER", "Quadratic_Equations");
        intent.putExtras(bundle);
        startActivityForResult(intent, REQ_SAVE_CSV);
    }

    public void launchSaveCsv() {
        OnBtnSaveCSV_Click(null);
    }

    /**
     * Re-reads and re-solves from the fields rather than reusing earlier results, so the file
     * matches the current inputs. A return value of 0 from CsvWriter.write counts as success and
     * the file is then opened; any other value shows the write-failure message.
     */
    public void saveCsvFile(String path) {
        readInputs();

        equation.setCoefficients(strA, strB, strC);
        if (equation.isValid()) {

            equation.solve();

            int iret = CsvWriter.write(context, path,
                    equation.getResultText(context));
            if (iret == 0) {
                FileOpener.openFile(context, path);
            } else {
                DialogUtil.showMessage(context,
                        getString(R.string.app_name),
                        getString(R.string.WRITE_FILE_FAIL));
                return;
            }

        } else {
            DialogUtil.showMessage(context,
                    getString(R.string.app_name),
                    getString(R.string.NOT_QUADRATIC));

        }

    }

    //Show exit program dialog
    public void showExitDialog() {
        // Not cancelable, so the user must pick one of the three buttons. OK deletes the app's
        // files directory and then finishes; More apps closes the dialog before opening the link.
        new AlertDialog.Builder(context).setTitle(getString(R.string.app_name))
                .setIcon(R.drawable.ic_launcher)
                .setMessage(getString(R.string.EXIT_PROGRAM))
                .setPositiveButton(getString(R.string.OK),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                app.deleteFilesDir();
                                finish();
                            }
                        })
                .setNegativeButton(getString(R.string.CANCEL),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.cancel();
                            }
                        })
                .setNeutralButton(getString(R.string.MORE_APP),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.cancel();
                                AppLinkUtil.openMoreApps(context);
                            }
                        }).setCancelable(false).show();
    }

    public void showRateDialog() {
        // The dialog appears only when NumberParser.shouldShowRate returns true. Later calls
        // postponeRate, and OK opens the rate page.
        boolean bDisplay = NumberParser.shouldShowRate(context);
        if (bDisplay) {
            new AlertDialog.Builder(context)
                    .setTitle(getString(R.string.app_name))
                    .setIcon(R.drawable.ic_launcher)
                    .setMessage(getString(R.string.RATE_DESC))
                    .setPositiveButton(context.getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            AppLinkUtil.openRatePage(context);
                        }
                    }).setNegativeButton(getString(R.string.LATER),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            NumberParser.postponeRate(context);
                        }
                    }).setCancelable(true).show();
        }
    }

    // Show message with option to get the pro version
    public void showProDialog(String msg) {
        new AlertDialog.Builder(context).setTitle(getString(R.string.app_name))
                .setIcon(R.drawable.ic_launcher).setMessage(msg)
                .setPositiveButton(context.getResources().getString(R.string.GOPRO),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        AppLinkUtil.openProVersion(context);
                    }
                }).setNegativeButton(getString(R.string.CANCEL),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).setCancelable(true).show();
    }

    // Show message with option to get the pro version
    public void showProFunctionDialog() {
        new AlertDialog.Builder(context)
                .setTitle(getString(R.string.app_name))
                .setIcon(R.drawable.ic_launcher)
                .setMessage(getString(R.string.FUNCTION_FOR_PRO))
                .setPositiveButton(context.getResources().getString(R.string.GOPRO), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        AppLinkUtil.openProVersion(context);
                    }
                }).setNegativeButton(getString(R.string.CANCEL),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).setCancelable(true).show();
    }

    // display result in MessageDialog
    public void showResultDialog() {
        DialogUtil.showMessage(context,
                getString(R.string.app_name),
                equation.getResultText(context));
    }

    // handle the file pathname returned by the file manager
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The write itself is left to onResume, which runs after this callback returns. Here only
        // state and path_csv are set.
        String strName = "";
        switch (requestCode) {
            case REQ_SAVE_CSV: {
                if (resultCode == RESULT_OK) {

                    strName = data.getStringExtra("FILENAME");

                    // A missing FILENAME extra becomes "", so the length test below treats it like
                    // an empty choice and state stays unchanged.
                    if (strName == null) {
                        strName="";
                    }
                    if ( strName.length()!=0)
                    {
                        state = stateSaveResultCsv;
                        path_csv = strName; // save pathname
                    }
                }
                break;
            }

            case REQ_OPEN_CSV: {
                if (resultCode == RESULT_OK) {

                    strName = data.getStringExtra("FILENAME");

                    if (strName == null) {
                        strName="";
                    }
                    if ( strName.length()!=0)
                    {
                        // Unlike a save, an open request acts at once and leaves state untouched.
                        openCsvFile(strName);
                    }
                }
                break;
            }

        }

    }

    /**
     * Stores each value under a key that restoreState reads back one to one; renaming a key on
     * only one side loses that value on recreation. readInputs runs first so the stored
     * coefficients match the fields. state and strCSVPathname are included so that a pending save
     * survives.
     */
    public void onSaveInstanceState(Bundle savedState) {
        super.onSaveInstanceState(savedState);
        Log.v(TAG, "Activity_quadratic : onSaveInstanceState");

        readInputs();

        savedState.putString("strA", strA);
        savedState.putString("strB", strB);
        savedState.putString("strC", strC);
        savedState.putParcelable("quadEq", equation);
        savedState.putString("strCSVPathname", path_csv);
        savedState.putInt("state", state);
        savedState.putString("strRoot1", strRoot1);
        savedState.putString("strRoot2", strRoot2);
        savedState.putString("strPt_x", str_pt_x);
        savedState.putString("strPt_y", str_pt_y);

        Log.v(TAG, "strA=" + strA + ", strB=" + strB + ", strC=" + strC);
    }

    /**
     * Called from onCreate only when a saved bundle exists. equation becomes the instance read
     * back from the bundle.
     */
    public void restoreState(Bundle savedInstanceState) {
        Log.v(TAG, "Activity_quadratic : Restore from bundle");

        strA = savedInstanceState.getString("strA");
        strB = savedInstanceState.getString("strB");
        strC = savedInstanceState.getString("strC");

        equation = savedInstanceState.getParcelable("quadEq");
        path_csv = savedInstanceState.getString("strCSVPathname");
        state = savedInstanceState.getInt("state");

        strRoot1 = savedInstanceState.getString("strRoot1");
        strRoot2 = savedInstanceState.getString("strRoot2");
        str_pt_x = savedInstanceState.getString("strPt_x");
        str_pt_y = savedInstanceState.getString("strPt_y");

        Log.v(TAG, "strA=" + strA + ", strB=" + strB + ", strC=" + strC);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quadratic);
        // This screen is always portrait, whatever the screen size.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The result is set to RESULT_OK up front, so whichever way this activity finishes, its
        // caller receives OK.
        this.setResult(RESULT_OK);
        this.setTitle(getString(R.string.app_name));

        bindViews();
        initPlaceholder();
        // app must be set here, because updateTitle in onResume and the button handlers read it.
        random = new Random(System.currentTimeMillis());
        app = (Myapp) this.getApplication();
        showRateDialog();

        ScrollView ScrollView1 = findViewById(R.id.ScrollView1);
        ScrollView1.setScrollbarFadingEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime permission requests exist only from API 23 (M) on. The answer arrives in
            // onRequestPermissionsResult, the only place that calls createAppFolder.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQ_CODE_STORAGE);
        }

        /* Restore State */
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            // Fresh start: result texts are empty, no save is pending and state is normal.
            strA = "1";
            strB = "8";
            strC = "6";
            str_pt_y = str_pt_x = strRoot1 = strRoot2 = "";
            equation = new QuadraticData();
            path_csv = "";
            state = stateNormal;
        }



        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics ();
        display.getMetrics( dm );

        final float scale = getResources ().getDisplayMetrics ().density;
        Log.v("SCREEN", "Screen size = " + dm.heightPixels +" x " + dm.widthPixels);
        // A display at most 480 pixels tall hides the result layout and sends calculation results
        // to a dialog. For example, 480 counts as small, while 800 keeps the layout shown.
        if (dm.heightPixels<=480)
        {
            LinearLayout layout_result = findViewById ( R.id.layout_result );
            layout_result.setVisibility( View.GONE );
            bsmall_screen=true;

        }
        else
        {
            // display result in the result layout
            bsmall_screen=false;
        }


        // Formatted with the default locale: -4.0 gives "-4.00", or "-4,00" where a comma is the
        // decimal separator. A restored state keeps the entered text.
        if (savedInstanceState == null) {
            strA = String.format(Locale.getDefault(), "%.2f", 1.0);
            strB = String.format(Locale.getDefault(), "%.2f", -4.0);
            strC = String.format(Locale.getDefault(), "%.2f", 3.75);
        }
        // Labels are built at runtime from one string resource plus a letter or number, e.g.
        // coefficient + " a".
        coeA_tx.setText(getString(R.string.coefficient) + " a");
        coeB_tx.setText(getString(R.string.coefficient) + " b");
        coeC_tx.setText(getString(R.string.coefficient) + " c");

        root1_tx.setText(getString(R.string.root) + " 1");
        root2_tx.setText(getString(R.string.root) + " 2");
    }

    public void initPlaceholder() {

    }

    @Override
    protected void onResume() {

        super.onResume();
        updateTitle(); //update title according to mode of operation
        Log.v(TAG, "Activity_quadratic : onResume( ) ");

        // onCreate only fills the strings; here, in the normal state, they are pushed into the
        // views, so the default or restored values show on every resume.
        switch (state) {
            case stateNormal: {
                displayInputs();
                break;
            }

            case stateSaveResultCsv: {

                // Reset before writing, so that a failure dialog or a later resume cannot trigger
                // a second write.
                state = stateNormal;
                if (path_csv.length() != 0) {
                    saveCsvFile(path_csv);
                }
                break;
            }


        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the ACTION_DOWN of the back key is consumed; returning true stops the system from
        // handling that press. Every other event goes to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // handle back button: ask before exiting
            showExitDialog();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * The edition name from Myapp is appended to the app name; this runs on every resume.
     */
    public void updateTitle() {
        this.setTitle(getString(R.string.app_name) + " "
                + app.getEditionName());
    }

    public void openFormula() {
        // The free edition gets the upgrade dialog with the formula-limitation text instead of the
        // formula list.
        if (app.isFree() == true) {
            showProDialog(getString(R.string.formula_limitaion));
            return;
        }

        Intent intent = new Intent(context, Activity_formula.class);
        startActivity(intent);
    }


    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        // Handled items return true after the switch; unknown ids are passed to super.
        switch (item.getItemId()) {
            case R.id.menu_about:
                Intent intent2 = new Intent(context, Activity_about_main.class);
                startActivity(intent2);
                break;

            case R.id.menu_formula:
                openFormula();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;

    }

    public void onClick(View arg0) {

        // The checks are independent ifs on object identity, and each button matches exactly one
        // of them.
        if (arg0 == btn_calculate) {
            OnBtnCalculate_Click(arg0);
        }


        // launch graph
        if (arg0 == ibtn_chart) {
            OnBtnGraph_Click(arg0);
        }

        if (arg0 == ibtn_save) {
            saveCsvFromButton();
        }
    }

    /* Save CSV button will launch file manager to save file */
    public void saveCsvFromButton() {
        launchSaveCsv();
    }

    protected void onDestroy() {
        super.onDestroy();
        Log.v(TAG, "Activity_quadratic : onDestroy( ) ");
    }

    public void openCsvFile(String pathname) {
        FileOpener.openFile(context, pathname);
    }

    /**
     * Used both on resume and after a valid calculation. On a small screen the result views still
     * exist but sit in the hidden layout.
     */
    public void displayInputs() {
        etA.setText(strA);
        etB.setText(strB);
        etC.setText(strC);
        tv_roots[0].setText(strRoot1);
        tv_roots[1].setText(strRoot2);
        tv_pt_x.setText(str_pt_x);
        tv_pt_y.setText(str_pt_y);
    }

    /*-------------------------------permission functions----------------------------------------------------------------------------------------------------*/
    public void createAppFolder() {
        if (StorageUtil.isStorageReady()) {
            StorageUtil.createFolder("Quadratic_Equations");
        }
    }

    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQ_CODE_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    createAppFolder();

                } else {
                    // permission denied
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // True means an explanation should be shown. False after a denial
                        // typically means the user chose not to be asked again, so the dialog
                        // points to settings instead.
                        if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            // Show an explanation to the user
                            DialogUtil.showMessage(
                                    context,
                                    "",
                                    getString(R.string.PERMISSION_STORAGE_FIRST));
                        } else {
                            PermissionUtil.showSettingsDialog(
                                    context,
                                    this,
                                    R.string.PERMISSION_STORAGE_POST_SETTING);
                        }
                    }

                }
                return;
            }
        }

    }
}
