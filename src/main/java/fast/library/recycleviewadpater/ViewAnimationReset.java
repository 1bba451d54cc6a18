package fast.library.recycleviewadpater;

import android.support.v4.view.cc;
import android.view.View;
import android.view.animation.Interpolator;

public final class ViewAnimationReset {
    public static void resetView(View view)
    {
        cc.c(view, 1.0F);

        cc.h(view, 1.0F);
        cc.g(view, 1.0F);
        cc.b(view, 0.0F);

        cc.a(view, 0.0F);
        cc.d(view, 0.0F);
        cc.f(view, 0.0F);
        cc.e(view, 0.0F);

        // Half the measured height; this is 0 if the view has not been measured yet.
        view.setPivotY(view.getMeasuredHeight() / 2);
        cc.i(view, view.getMeasuredWidth() / 2);

        cc.s(view).a((Interpolator)null);
    }
}
