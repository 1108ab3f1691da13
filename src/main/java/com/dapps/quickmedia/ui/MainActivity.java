/*
 * Builds the home screen and wires its four buttons to two listener classes, whose int argument
 * picks the action each button performs; the tests show what each one does.
 */
package com.dapps.quickmedia.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.activity.result.c_2;

import com.dapps.quickmedia.R;

import app.ui.listeners.FileOpenClickListener;
import app.ui.listeners.HelpClickListener;

/**
 * The home screen: how to use, supported files, open the app's folder and contact.
 */
public class MainActivity extends Activity {

    public c_2 activityLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Set before the listeners are attached, so it exists by the first click.
        activityLauncher = new c_2(this);
        findViewById(R.id.howToUseButton).setOnClickListener(new HelpClickListener(this, 0));
        // Kind 0 opens the supported-files dialog; kind 1 views the ShareSaver folder, or shows a
        // toast when no app takes it.
        findViewById(R.id.supportedFilesButton).setOnClickListener(new FileOpenClickListener(this, 0));
        findViewById(R.id.openFolderButton).setOnClickListener(new FileOpenClickListener(this, 1));
        findViewById(R.id.contactButton).setOnClickListener(new HelpClickListener(this, 1));
    }
}
