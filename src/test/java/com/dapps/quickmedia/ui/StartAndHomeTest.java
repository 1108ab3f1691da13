/*
 * Runs the launcher both with and without a needed permission, and clicks each home-screen button
 * to check the dialog, intent or toast that follows. Tests that force SDK_INT restore it in
 * finally, so the level does not leak into other tests. The launcher's end state is checked
 * through assertOpensHome, which idles the main looper first.
 */
package com.dapps.quickmedia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dapps.quickmedia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {

    private static void assertOpensHome(PermissionsActivity activity) {
        // Idling runs the splash animation to its end, where its listener starts MainActivity and
        // finishes the launcher.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launcherPlaysSplashAndOpensHomeWhenNoPermissionIsNeeded() {
        PermissionsActivity activity = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        // At the default SDK level no prompt is needed, so the prompt stays hidden.
        assertEquals(View.GONE, activity.rootView.d.getVisibility());
        assertOpensHome(activity);
    }

    @Test
    public void launcherAsksBeforeApi29AndOpensHomeOnceGrantedOrHeld() {
        int sdk = Build.VERSION.SDK_INT;
        // Level 28 is below the 29 cutoff, so the storage permission is actually checked.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            PermissionsActivity activity = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
            View prompt = activity.rootView.d;
            assertEquals(View.VISIBLE, prompt.getVisibility());
            activity.findViewById(R.id.permissionButton).performClick();
            assertEquals(0, shadowOf(activity).getLastRequestedPermission().requestCode);
            // Drained so that later only MainActivity can be the next started activity.
            shadowOf(activity).getNextStartedActivity(); // the permission controller's screen
            String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

            // A denial neither hides the prompt nor starts anything.
            activity.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_DENIED});
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, prompt.getVisibility());
            assertNull(shadowOf(activity).getNextStartedActivity());

            activity.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_GRANTED});
            assertOpensHome(activity);
            // By the time idling ends, the fade-out listener has hidden the prompt.
            assertEquals(View.GONE, prompt.getVisibility());

            // With the permission granted to the application, a fresh launcher skips the prompt
            // even at level 28.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
            PermissionsActivity held = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
            assertEquals(View.GONE, held.rootView.d.getVisibility());
            assertOpensHome(held);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void howToUseShowsImageFullScreenAndCloses() {
        MainActivity activity = home();
        activity.findViewById(R.id.howToUseButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView small = dialog.findViewById(R.id.howToUseDialogSmallSizeImage);
        // Clicking the small image opens a second, full-screen dialog showing the same drawable
        // instance; clicking that image closes only the second dialog.
        small.performClick();
        Dialog fullScreen = ShadowDialog.getLatestDialog();
        ImageView large = fullScreen.findViewById(R.id.fullScreenImageView);
        assertTrue(fullScreen.isShowing());
        assertSame(small.getDrawable(), large.getDrawable());
        large.performClick();
        assertFalse(fullScreen.isShowing());
        dialog.findViewById(R.id.howToUseDialogCloseButton).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void supportedFilesListsTypesAndCloses() {
        home().findViewById(R.id.supportedFilesButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView list = dialog.findViewById(R.id.supportedFilesDialogTextView);
        // Only one entry of the list text is checked.
        assertTrue(list.getText().toString().contains("- DOCX"));
        dialog.findViewById(R.id.supportedFilesDialogCloseButton).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void openFolderViewsItsContentUriOrToastsWhenNothingTakesIt() {
        MainActivity activity = home();
        activity.findViewById(R.id.openFolderButton).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
        assertEquals("com.dapps.quickmedia.fileprovider", view.getData().getAuthority());
        // The folder is offered through the app's file provider with a read grant, not as a file
        // path.
        assertTrue(view.getData().getPath().endsWith("/Download/ShareSaver"));
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Once activities are checked, starting an intent that nothing resolves throws, which
        // sends the listener to its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.openFolderButton).performClick();
        assertEquals("No file explorer app found to handle the request", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactStartsMail() {
        MainActivity activity = home();
        activity.findViewById(R.id.contactButton).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        // Contact starts a SENDTO intent with a mailto address rather than opening a dialog.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }
}
