package com.valranex.imtengxunyun.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.customview.chatview.Util;

/**
 * Emoji grid click handler. The delete cell removes a whole bracketed face code or one character;
 * any other cell adds the face at index page * NUM + cell.
 */
class ChatNewActivity$22 implements AdapterView.OnItemClickListener
{
    final ChatNewActivity chatActivity;
    
    ChatNewActivity$22(final ChatNewActivity chatActivity) {
        this.chatActivity = chatActivity;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long l) {
        // the last cell of each page is the delete key
        if (n == BaseApplication.NUM) {
            final int selectionStart = this.chatActivity.mETMsgInput.getSelectionStart();
            final String string = this.chatActivity.mETMsgInput.getText().toString();
            // A cursor at position 0 has nothing before it, so there is nothing to delete.
            if (selectionStart > 0) {
                // This substring runs from the character before the cursor to the end of the text.
                // It equals "]" only when the cursor is at the very end, right after a "]".
                if ("]".equals(string.substring(selectionStart - 1))) {
                    // Deletes from the last "[" in the whole text up to the cursor, so a face code
                    // goes as one unit.
                    final int lastIndex = string.lastIndexOf("[");
                    this.chatActivity.mETMsgInput.getText().delete(lastIndex, selectionStart);
                }
                else {
                    this.chatActivity.mETMsgInput.getText().delete(selectionStart - 1, selectionStart);
                }
            }
        }
        else {
            // Face index across pages. For example, if NUM were 20, page 2 cell 3 would give 2 *
            // 20 + 3 = 43.
            final int mDefaultCount = this.chatActivity.mCurrPage * BaseApplication.NUM + n;
            ChatNewActivity.mDefaultCount = mDefaultCount;
            // The same index picks the image from the face map's values and the text from
            // mKeysList, so both must be in the same order.
            final Bitmap decodeResource = BitmapFactory.decodeResource(this.chatActivity.getResources(), (Integer)BaseApplication.getInstance().getFaceMap().values().toArray()[mDefaultCount]);
            if (decodeResource != null) {
                final int height = decodeResource.getHeight();
                final int width = decodeResource.getWidth();
                // Every face is scaled to a 30dp square, whatever its source size or aspect.
                final int dip2px = Util.dip2px(this.chatActivity, 30.0f);
                final int dip2px2 = Util.dip2px(this.chatActivity, 30.0f);
                final Matrix matrix = new Matrix();
                matrix.postScale(dip2px / (float)width, dip2px2 / (float)height);
                final Bitmap bitmap = Bitmap.createBitmap(decodeResource, 0, 0, width, height, matrix, true);
                final ImageSpan imageSpan = new ImageSpan(this.chatActivity, bitmap);
                final String s = (String)this.chatActivity.mKeysList.get(mDefaultCount);
                final SpannableString text = new SpannableString(s);
                // The image covers the "[" through "]" range, so the underlying text stays the
                // face code; 33 is SPAN_EXCLUSIVE_INCLUSIVE.
                text.setSpan(imageSpan, s.indexOf('['), s.indexOf(']') + 1, 33);
                // An image face is always appended at the end, not at the cursor.
                this.chatActivity.mETMsgInput.append(text);
            }
            else {
                // If no bitmap could be decoded, the plain code text goes in at the cursor and the
                // cursor moves past it.
                final String string2 = this.chatActivity.mETMsgInput.getText().toString();
                final int selectionStart2 = this.chatActivity.mETMsgInput.getSelectionStart();
                final StringBuilder text2 = new StringBuilder(string2);
                text2.insert(selectionStart2, (String)this.chatActivity.mKeysList.get(mDefaultCount));
                // Rebuilds the field from plain text, so image spans already in it show as their
                // bracket codes.
                this.chatActivity.mETMsgInput.setText(text2.toString());
                this.chatActivity.mETMsgInput.setSelection(selectionStart2 + ((String)this.chatActivity.mKeysList.get(mDefaultCount)).length());
            }
        }
    }
}
