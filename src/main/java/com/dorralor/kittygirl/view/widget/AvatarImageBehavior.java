/*
 * Moves and shrinks a circular avatar as a Toolbar it depends on moves inside a CoordinatorLayout.
 * The first dependency change captures the start and final centres and sizes. Every later change
 * places the avatar by linear interpolation. The factor is the toolbar's current Y divided by its
 * scroll range.
 */
package com.dorralor.kittygirl.view.widget;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;

import cn.brarelix.mmbeauty.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AvatarImageBehavior extends CoordinatorLayout.Behavior<CircleImageView> {


    private static final float MIN_AVATAR_PERCENTAGE_SIZE = 0.3f;
    private static final int EXTRA_FINAL_AVATAR_PADDING = 80;
    private static final String TAG = "behavior";
    private float mAvatarMaxSize;
    private float mFinalLeftAvatarPadding;
    private float mStartToolbarPosition;
    private int mStartYPosition;
    private int mFinalYPosition;
    private int mStartXPosition;
    private int mFinalXPosition;
    private int mStartHeight;
    private float mStartPosition;
    private final Context mContext;
    private int finalHeight;

    public AvatarImageBehavior(Context context, AttributeSet attrs) {
        mContext = context;
        init();
    }


    private void bindDimensions() {
        mAvatarMaxSize = mContext.getResources().getDimension(R.dimen.image_width);


    }

    private void init() {
        bindDimensions();
    }

    public int getStatusBarHeight() {
        int result = 0;
        // The height comes from the platform dimen resource, and the result stays 0 when that
        // resource is not found.
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = mContext.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, CircleImageView child, View dependency) {
        // Only a Toolbar dependency drives this behavior.
        return dependency instanceof Toolbar;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, CircleImageView child, View dependency) {
        // Zero means "not captured yet", so each start or final value is measured on the first
        // callback and then kept. A value that really is 0 gets measured again on every call.
        if (mStartYPosition == 0)
            mStartYPosition = (int) (child.getY() + (child.getHeight() / 2));

        if (mFinalYPosition == 0)
            mFinalYPosition = (dependency.getHeight() / 2);

        if (mStartHeight == 0)
            mStartHeight = child.getHeight();

        if (finalHeight == 0)
            finalHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.image_final_width);

        if (mStartXPosition == 0)
            mStartXPosition = (int) (child.getX() + (child.getWidth() / 2));

        if (mFinalXPosition == 0)
            mFinalXPosition = (mContext.getResources().getDimensionPixelOffset(
                    R.dimen.abc_action_bar_content_inset_material) + (finalHeight / 2));

        if (mStartToolbarPosition == 0)
            mStartToolbarPosition = dependency.getY() + (dependency.getHeight() / 2);

        // For example, a toolbar at Y 400 with height 100 starts at 450, so a 50 px status bar
        // gives a range of 400. Y 400 then gives factor 1.0 and Y 200 gives 0.5.
        int maxScrollDistance = (int) (mStartToolbarPosition - getStatusBarHeight());
        float expandedPercentageFactor = dependency.getY() / maxScrollDistance;


        // At factor 1 only half the height is subtracted, so the top edge sits at the start
        // position. At factor 0 the centre moves to mFinalYPosition.
        float distanceYToSubtract = ((mStartYPosition - mFinalYPosition)
                * (1f - expandedPercentageFactor)) + (child.getHeight() / 2);

        float distanceXToSubtract = ((mStartXPosition - mFinalXPosition)
                * (1f - expandedPercentageFactor)) + (child.getWidth() / 2);

        // The size shrinks linearly: with a start of 120, a final of 40 and a factor of 0.5, 40 is
        // subtracted, giving 80.
        float heightToSubtract = ((mStartHeight - finalHeight) * (1f - expandedPercentageFactor));

        child.setY(mStartYPosition - distanceYToSubtract);
        child.setX(mStartXPosition - distanceXToSubtract);


        int avatarSize = (int) (mAvatarMaxSize * expandedPercentageFactor);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();

        // Width and height are both taken from the starting height, which keeps the avatar square.
        layoutParams.width = (int) (mStartHeight - heightToSubtract);
        layoutParams.height = (int) (mStartHeight - heightToSubtract);
        child.setLayoutParams(layoutParams);
        // Returning true tells CoordinatorLayout that the child's position or size changed.
        return true;
    }
}
