/*
 * When the animation ends, the view held in rootView.d of the PermissionsActivity is set to GONE,
 * which removes it from layout. The start, cancel and repeat callbacks only check that the
 * animator is non-null.
 */
package app.ui.listeners;

import android.animation.Animator;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.e0_2;

import com.dapps.quickmedia.ui.PermissionsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class HideRootAnimatorListener implements Animator.AnimatorListener {

    public final PermissionsActivity activity;

    public HideRootAnimatorListener(PermissionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        // rootView is read when the animation ends, not when the listener is built, so it only has
        // to be set by then.
        e0_2 rootView = this.activity.rootView;
        if (rootView != null) {
            ((LinearLayout) rootView.d).setVisibility(View.GONE);
        } else {
            // If rootView was never set, this throws UninitializedPropertyAccessException and
            // nothing is hidden.
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
        }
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
