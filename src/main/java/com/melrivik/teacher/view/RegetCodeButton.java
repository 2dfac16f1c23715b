/*
 * Button whose startCountdown posts a RegetCodeRunnable built around this button, to run once
 * after one second on the button's Handler. The handler and countdownTask field initializers run
 * after the superclass constructor and before initialize.
 */
package com.melrivik.teacher.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 重新获取验证码的Button
 */
public class RegetCodeButton extends Button {

    /**
     * A Handler made with no arguments binds to the Looper of the thread that constructs the
     * button.
     */
    Handler handler = new Handler();

    /**
     * 构造函数
     *
     * @param context
     */
    public RegetCodeButton(Context context) {
        super(context);
        initialize(context);
    }

    /**
     * 构造函数
     *
     * @param context
     * @param attrs
     */
    public RegetCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    /**
     * 构造函数
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public RegetCodeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    /**
     * 初始化
     *
     * @param context
     */
    private void initialize(Context context) {

    }

    /**
     * One task is created per button, so repeated posts reuse the same Runnable instance.
     */
    private Runnable countdownTask = new RegetCodeRunnable(this);

    /**
     * 一秒后执行countdownTask
     */
    public void startCountdown() {
        // Each call queues one more run; no code in this class removes earlier posts.
        handler.postDelayed(countdownTask, 1000);
    }

}
