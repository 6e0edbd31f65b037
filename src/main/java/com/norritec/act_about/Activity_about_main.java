/*
 * Fills the about screen: onCreate inflates the layout, binds the two text views, and sets the app
 * name from resources and the version name that the package manager reports for this package.
 */
package com.norritec.act_about;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norritec.quadratic.R;

/**
 * About screen: the app's name and its version from the package.
 */
public class Activity_about_main extends AppCompatActivity {
    TextView tv_app_name, tv_version;

    public void bindViews() {
        tv_app_name = findViewById(R.id.tv_app_name);
        tv_version = findViewById(R.id.tv_version);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        bindViews();
        tv_app_name.setText(getString(R.string.app_name));
        try {
            tv_version.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of its own package leaves the version blank and does not stop the
            // screen.
            tv_version.setText("");
        }
    }
}
