/*
 * Builds a uniform dialog from one layout, where each setter makes its own part visible: title,
 * message, custom area or button. The constructor sizes the window to 80% of screen width and
 * turns on touch-outside cancelling, which also binds CloseClickListener to the outer frame. The
 * button setters wrap the caller's listener in PositiveButtonListener or NegativeButtonListener.
 * Those read dismissOnConfirm at click time to decide whether to close.
 */
package com.melrivik.teacher.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrivik.teacher.R;

/**
 * 公共Dialog，样式统一
 */
public class CommonDialog extends Dialog {

    /**
     * 点击按钮后是否关闭对话框
     */
    boolean dismissOnConfirm = true;
    /**
     * 触屏外取消对话框
     */
    boolean cancelOnTouchOutside = false;

    public CommonDialog(Context context) {
        this(context, R.style.CommonDialog);
    }

    public CommonDialog(Context context, int theme) {
        super(context, theme);
        // The content view must be set before setCanceledOnTouchOutside below, because that
        // override binds listeners only when it finds the frame views.
        setContentView(R.layout.layout_common_dialog);

        Display display = this.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = this.getWindow().getAttributes(); // 获取对话框当前的参数值
        // For example, a 1080 px wide display gives an 864 px wide dialog; the cast truncates any
        // fraction.
        lp.width = (int) (display.getWidth() * 0.8); // 宽度为屏幕80%
        this.getWindow().setAttributes(lp);

        // This runs after the field initializers, so cancelOnTouchOutside ends up true although it
        // is declared false.
        setCanceledOnTouchOutside(true);
    }

    /* (non-Javadoc)
     * @see android.app.Dialog#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);

        // The flag is read at click time by the frame's listener, so later calls take effect
        // without rebinding.
        cancelOnTouchOutside = cancel;

        final View dialogFrame = findViewById(R.id.normalDialogFrame);
        final View dialog = findViewById(R.id.normalDialog);
        // When the views are absent nothing is bound; each call that finds them binds fresh
        // listener objects in place of the old ones.
        if (dialogFrame != null && dialog != null) {
            dialogFrame.setOnClickListener(new CloseClickListener(this));
            dialog.setOnClickListener(new ClickConsumer(this));
        }
    }

    /**
     * 添加自定义View
     *
     * @param v
     */
    public void addCustomView(View v) {
        // Each call adds one more child to the custom area rather than replacing the earlier one.
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.customContent);
        frameLayout.setVisibility(View.VISIBLE);
        frameLayout.addView(v);
    }

    /**
     * 显示消息
     *
     * @param message
     */
    public void setMessage(String message) {
        TextView msg = (TextView) findViewById(R.id.tv_message);
        msg.setVisibility(View.VISIBLE);
        msg.setText(message);
    }

    /**
     * 显示正面按钮
     *
     * @param text
     * @param listener
     */
    public void setPositiveButton(String text, View.OnClickListener listener) {
        View buttonLayout = findViewById(R.id.buttonLayout);
        buttonLayout.setVisibility(View.VISIBLE);
        Button button = (Button) findViewById(R.id.positiveButton);
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        // Calling again replaces the text and the listener; dismissOnConfirm is read at click
        // time, so it may be changed after this call.
        button.setOnClickListener(new PositiveButtonListener(this, listener, button));
    }

    /**
     * 点击按钮后是否关闭对话框
     *
     * @param dismiss
     */
    public void setDismissOnConfirm(boolean dismiss) {
        // Governs both the positive and the negative button.
        dismissOnConfirm = dismiss;
    }

    /**
     * 显示title
     *
     * @param text
     */
    public void setTitleText(String text) {
        TextView title = (TextView) findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        title.setText(text);
    }

    /**
     * 显示反面按钮
     *
     * @param text
     * @param listener
     */
    public void setNegativeButton(String text, View.OnClickListener listener) {
        View buttonLayout = findViewById(R.id.buttonLayout);
        buttonLayout.setVisibility(View.VISIBLE);
        Button button = (Button) findViewById(R.id.negativeButton);
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(new NegativeButtonListener(this, listener, button));
    }

}
