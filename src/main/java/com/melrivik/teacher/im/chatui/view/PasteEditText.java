/*
 * An EditText whose constructors also keep the Context in a field. Its two overrides pass straight
 * through to EditText, so it behaves the same as EditText.
 */
package com.melrivik.teacher.im.chatui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * @Description:粘贴的自定义编辑框
 */
public class PasteEditText extends EditText {
    private Context context;

    public PasteEditText(Context context) {
        super(context);
        this.context = context;
    }

    public PasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public PasteEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Text changes get no handling beyond what super does.
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Context menu actions such as paste return EditText's own result unchanged.
        return super.onTextContextMenuItem(id);
    }

}
