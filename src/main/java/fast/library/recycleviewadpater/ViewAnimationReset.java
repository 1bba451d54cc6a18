/*
 * Puts a view back to its untransformed state: full alpha, unit scale, zero translation and
 * rotation, pivot at its centre, and no interpolator on its animator.
 */
package fast.library.recycleviewadpater;

import android.support.v4.view.ViewCompat;
import android.view.View;

public final class ViewAnimationReset {
    public static void resetView(View view)
    {
        ViewCompat.setAlpha(view, 1.0F);

        ViewCompat.setScaleY(view, 1.0F);
        ViewCompat.setScaleX(view, 1.0F);
        ViewCompat.setTranslationY(view, 0.0F);

        ViewCompat.setTranslationX(view, 0.0F);
        ViewCompat.setRotation(view, 0.0F);
        ViewCompat.setRotationY(view, 0.0F);
        ViewCompat.setRotationX(view, 0.0F);

        // The pivot uses measured size with integer division, so a width of 101 gives 50 and a
        // view not yet measured pivots at its top-left corner.
        view.setPivotY(view.getMeasuredHeight() / 2);
        ViewCompat.setPivotX(view, view.getMeasuredWidth() / 2);

        ViewCompat.animate(view).setInterpolator(null);
    }
}
