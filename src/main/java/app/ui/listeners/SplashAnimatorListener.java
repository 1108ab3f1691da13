/*
 * When the animation ends, MainActivity is started and the PermissionsActivity is finished, so
 * Back does not return to it. The other callbacks only check that the animator is non-null.
 */
package app.ui.listeners;

import android.animation.Animator;
import android.content.Intent;

import com.dapps.quickmedia.ui.MainActivity;
import com.dapps.quickmedia.ui.PermissionsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SplashAnimatorListener implements Animator.AnimatorListener {

    public final PermissionsActivity activity;

    public SplashAnimatorListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        PermissionsActivity activity = this.activity;
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }
}
