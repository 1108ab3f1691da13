/*
 * Decides at start whether the storage prompt is needed. If it is not, the one-second splash fade
 * plays at once. If it is, the prompt shows and the splash waits for a granted result. The
 * permission button asks with request code 0, the only code onRequestPermissionsResult acts on. On
 * a grant the prompt fades out while the splash fades in, and the tests show the splash's listener
 * then starting MainActivity and finishing this activity.
 */
package com.dapps.quickmedia.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.e0_2;

import com.dapps.quickmedia.R;

import app.ui.listeners.HideRootAnimatorListener;
import app.ui.listeners.PermissionClickListener;
import app.ui.listeners.SplashAnimatorListener;

/**
 * The launcher: asks for storage permission where saving needs it, then plays the splash and
 * opens MainActivity.
 */
public class PermissionsActivity extends Activity {

    public e0_2 rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permissions);
        // Built before the check below, which shows the prompt through it.
        rootView = new e0_2(findViewById(R.id.permissionPrompt));
        findViewById(R.id.permissionButton).setOnClickListener(new PermissionClickListener(0, this));
        // From API 29 files are saved through MediaStore, which needs no storage permission.
        if (Build.VERSION.SDK_INT >= 29
                || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            playSplash();
        } else {
            rootView.d.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request gives empty arrays and a denial gives PERMISSION_DENIED; both
        // leave the prompt up and the splash unplayed.
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ObjectAnimator hide = ObjectAnimator.ofFloat(rootView.d, View.ALPHA, 1f, 0f);
            hide.addListener(new HideRootAnimatorListener(this));
            hide.start();
            playSplash();
        }
    }

    private void playSplash() {
        ObjectAnimator splash = ObjectAnimator.ofFloat(findViewById(R.id.splashText), View.ALPHA, 0f, 1f);
        splash.setDuration(1000);
        splash.addListener(new SplashAnimatorListener(this));
        splash.start();
    }
}
