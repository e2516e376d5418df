package com.cysanix.valranex.activity;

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
 * Handles taps on the face grid: positions below NUM insert a face, and position NUM deletes
 * backward from the cursor.
 */
class PutPersonWordActivity$5 implements AdapterView.OnItemClickListener {
     final /* synthetic */ PutPersonWordActivity   this$0;
     PutPersonWordActivity$5(  PutPersonWordActivity   activity)
    {
        this.this$0 = activity;
    }

    @Override
    public  void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        String text;
        int index;
        // The cell at position NUM of each page is the delete key
        if (position == BaseApplication.NUM)
        {
            int selectionStart = this.this$0.mEtContent.getSelectionStart();
            text = this.this$0.mEtContent.getText().toString();
            // At cursor 0 there is nothing before it, so nothing is deleted.
            if (selectionStart > 0)
            {
                if ("]".equals(text.substring(selectionStart - 1)))
                {
                    // Remove the whole face key "[...]" at once
                    index = text.lastIndexOf("[");
                    this.this$0.mEtContent.getText().delete(index, selectionStart);
                    return;
                }
                this.this$0.mEtContent.getText().delete(selectionStart - 1, selectionStart);
            }
        }
        else{
            // Converts the page-local cell to an index into the full face list; with NUM 20, page
            // 2 and position 3 this gives 43.
            index = position + this.this$0.mCurrPage * BaseApplication.NUM;
            PutPersonWordActivity.mDefaultCount = index;
            // The same index reads both the face map's values and mKeysList, so both must list the
            // faces in the same order.
            Bitmap faceBitmap = BitmapFactory.decodeResource( this.this$0.getResources(), ((Integer)BaseApplication.getInstance().getFaceMap().values().toArray()[index]).intValue());
            if (faceBitmap != null)
            {
                int height = faceBitmap.getHeight();
                int height2 = faceBitmap.getHeight();
                int targetWidth = Util.dip2px(this.this$0, 30.0F);
                int targetHeight = Util.dip2px(this.this$0, 30.0F);
                Matrix matrix = new Matrix();
                matrix.postScale((float) targetWidth / height, (float) targetHeight / height2);
                Bitmap scaledBitmap = Bitmap.createBitmap(faceBitmap, 0, 0, height2, height, matrix, true);
                ImageSpan imageSpan = new ImageSpan(this.this$0, scaledBitmap);
                String s = (String)  this.this$0.mKeysList.get(index);
                SpannableString spannableString = new SpannableString(s);
                // Only the "[...]" part of the key is covered by the image; flag 33 is
                // SPAN_EXCLUSIVE_INCLUSIVE. The face is appended at the end of the text, not at
                // the cursor.
                spannableString.setSpan(imageSpan, s.indexOf('['), 1 + s.indexOf(']'), 33);
                this.this$0.mEtContent.append(spannableString);
                return;
            }
            // No image available: insert the plain key text at the cursor
            text = this.this$0.mEtContent.getText().toString();
            int selectionStart = this.this$0.mEtContent.getSelectionStart();
            StringBuilder builder = new StringBuilder(text);
            builder.insert(selectionStart, (String) this.this$0.mKeysList.get(index));
            this.this$0.mEtContent.setText(builder.toString());
            // Puts the cursor just after the inserted key text.
            this.this$0.mEtContent.setSelection(selectionStart + ((String)  this.this$0.mKeysList.get(index)).length());
        }
    }
}
