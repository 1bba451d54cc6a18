/*
 * Builds a full-width popup from one layout, with four platform buttons and a cancel button, and
 * dims the host activity window while it exists. Each platform button reports its platform to the
 * listener set through setShareListener and then dismisses the board. Dismiss sets the window
 * alpha back.
 */
package com.share.library.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.share.library.R;

public class CustomShareBoard extends PopupWindow {

    public CustomShareBoard(Activity activity) {
        super(activity);
        this.activity = activity;
        initView(activity);
    }

    private void initView(Context context) {
        // The layout is inflated with a null parent, so its root layout parameters are not
        // applied; the width and height are set below instead.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_board, null);

        view.findViewById(R.id.wechat).setOnClickListener(new WechatClickListener(CustomShareBoard.this));
        view.findViewById(R.id.wechat_circle).setOnClickListener(new WechatCircleClickListener(CustomShareBoard.this));
        view.findViewById(R.id.qq).setOnClickListener(new QqClickListener(CustomShareBoard.this));
        view.findViewById(R.id.qzone).setOnClickListener(new QzoneClickListener(CustomShareBoard.this));
        view.findViewById(R.id.cancle).setOnClickListener(new CancelClickListener(CustomShareBoard.this));

        setContentView(view);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(context.getResources().getDimensionPixelSize(R.dimen.shareboard_height));
        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(Color.parseColor("#77000000"));
        // 设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        this.setTouchable(true);//底部遮罩可点击
        // Dimming happens here, when the board is built, not when it is shown. Only dismiss sets
        // the alpha back to 1.0.
        setWindowAlpha(0.5f);//背景暗
    }

    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    private Activity activity;

    /**
     * The click listeners read this field directly and call it without a null check, so it must be
     * set before a platform button is tapped.
     */
    ShareSelectListener listener;

    public void setShareListener(ShareSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setWindowAlpha(1.0f);
    }
}
