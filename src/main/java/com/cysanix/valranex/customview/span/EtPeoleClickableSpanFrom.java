/*
 * Clickable text span that paints its text blue and, when tapped, only shows a long toast; the
 * context and string passed to the constructor are kept in fields.
 */
package com.cysanix.valranex.customview.span;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

/**
 * 对编辑框中留言人的处理
 */
public class EtPeoleClickableSpanFrom extends ClickableSpan {

    String string ;
    Context meContext;

    public EtPeoleClickableSpanFrom(Context context, String string) {
        this.string = string;
        this.meContext = context;
    }

    @Override
    public void onClick(View widget) {
        Toast.makeText(meContext,"跳转到个人的主页",Toast.LENGTH_LONG).show();
    }

    /**
     * Only the color is set and super is not called, so the underline that ClickableSpan applies
     * by default is not drawn.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.BLUE);//设置文字颜色
    }
}
