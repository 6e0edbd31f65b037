/*
 * Lets the user pick a file name inside one folder and hands the full path back to the caller.
 * onCreate sets RESULT_CANCELED, reads the folder, extension filter and title from the start
 * extras, binds the views and then lists the matching files. Tapping a listed file copies its name
 * into the edit field, and Save builds the path and finishes with RESULT_OK. Listing and saving
 * both use folder and filter, so these must be read before listFiles runs.
 */
package com.norritec.fm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norritec.quadratic.R;

import java.io.File;
import java.util.ArrayList;

import util.DialogUtil;

/**
 * Save screen: shows the folder DEF_FILE_OR_PATH and its files ending in ".FILTER", and returns
 * the chosen name as FILENAME = folder + "/" + name, with ".FILTER" added when the name has no
 * extension. Cancel and back return RESULT_CANCELED.
 */
public class fileManager_activity extends AppCompatActivity implements View.OnClickListener {
    Context context = this;
    String folder = "";
    String filter = "";
    TextView tv_path;
    ListView lv_files;
    EditText et_name;
    Button btn_save, btn_cancel;
    /**
     * Backs the list adapter, and the click listener indexes it by row position, so rows and names
     * must stay in the same order.
     */
    ArrayList<String> fileNames = new ArrayList<>();

    public void bindViews() {
        tv_path = findViewById(R.id.tv_path);
        lv_files = findViewById(R.id.lv_files);
        et_name = findViewById(R.id.et_name);
        btn_save = findViewById(R.id.btn_save);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_save.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }

    public void listFiles() {
        File[] files = new File(folder).listFiles();
        if (files != null) {
            for (File f : files) {
                // Only regular files whose name ends in a dot plus the filter count; with filter
                // "txt", old.txt is listed and data.csv is not.
                if (f.isFile() && f.getName().endsWith("." + filter)) fileNames.add(f.getName());
            }
        }
        lv_files.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, fileNames));
        lv_files.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                et_name.setText(fileNames.get(position));
            }
        });
    }

    public void OnBtnSave_Click() {
        String name = et_name.getText().toString().trim();
        if (name.length() == 0) {
            DialogUtil.showMessage(context, getTitle().toString(), getString(R.string.EMPTY_FILE_NAME));
            return;
        }
        // A name with no dot gets the filter as its extension: "result" with filter "txt" becomes
        // "result.txt", while "a.b" stays as typed.
        if (!name.contains(".")) name = name + "." + filter;
        Intent data = new Intent();
        data.putExtra("FILENAME", folder + "/" + name);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == btn_save) OnBtnSave_Click();
        if (v == btn_cancel) finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_manager);
        // Set first so that back, Cancel or any finish other than Save reports RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            folder = bundle.getString("DEF_FILE_OR_PATH", "");
            filter = bundle.getString("FILTER", "");
            setTitle(bundle.getString("APP_NAME", ""));
        }
        bindViews();
        tv_path.setText(folder);
        listFiles();
    }
}
