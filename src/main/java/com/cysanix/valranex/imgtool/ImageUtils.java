/*
 * Shrinks bitmaps in two stages. A bounds-only decode reads the width so the decoder can subsample
 * by width over a target, either 150 px or a caller value. compressImage then re-encodes as JPEG
 * at falling quality until the bytes fit a kilobyte limit, and decodes the result. Each loader
 * decodes the same bytes twice, once for bounds and once for pixels. Smaller helpers convert
 * between Bitmap, Drawable and Base64 text, and recolour a bitmap.
 */
package com.cysanix.valranex.imgtool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {
	  public static Bitmap compBitmap(Bitmap bp ) {
	        ByteArrayOutputStream baos = new ByteArrayOutputStream();
	        bp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
	        if( baos.toByteArray().length / 1024 > 1024) {// 判断如果图片大于1M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
	            baos.reset();// 重置baos即清空baos
	            bp.compress(Bitmap.CompressFormat.JPEG, 80, baos);// 以80%的质量压缩，把压缩后的数据存放到baos中
	        }
	        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
	        BitmapFactory.Options up = new BitmapFactory.Options();
	        up.inJustDecodeBounds= true;//只读边,不读内容
	        Bitmap bitmap= BitmapFactory.decodeStream(isBm, null, up);
	        up.inJustDecodeBounds = false;
	        
	        int w=up.outWidth;
	        int h=up.outHeight;
	        
	        int wSize = 1;// wSize=1表示不缩放
	        	float ww=150f;//设置缩放比例
	            if (w > ww) {// 如果宽度大的话根据宽度固定大小缩放
	                // The factor is truncated, e.g. a 1000 px wide image gives 1000 / 150 = 6.67,
	                // so 6; widths up to 150 keep 1.
	                wSize = (int) (up.outWidth / ww);
	            }
	        
	        if (wSize <= 0) wSize = 1;// 防止计算出的缩放比例为0或负数
	        up.inSampleSize = wSize ;// 设置缩放比例
	        // 开始压缩图片，注意此时已经把options.inJustDecodeBounds 设回false了
	        bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, up);
	        // The final size limit here is fixed at 50 KB.
	        bitmap= compressImage(bitmap, 50);// 压缩好比例大小后再进行质量压缩
	        return bitmap;
	    }
	   public static Bitmap compBitmap(InputStream is,int options,float ww) {
	        BitmapFactory.Options up = new BitmapFactory.Options();
	        up.inJustDecodeBounds= true;//只读边,不读内容
	        // The stream is read fully into memory so the same bytes can be decoded twice, since a
	        // plain InputStream cannot be rewound between the bounds pass and the pixel pass.
	        byte[] data = readAll(is);
	        Bitmap bitmap= BitmapFactory.decodeByteArray(data, 0, data.length, up);
	        up.inJustDecodeBounds = false;
	        
	        int w=up.outWidth;
	        int h=up.outHeight;
	        
	        int wSize = 1;// wSize=1表示不缩放
	            // Here both the target width ww and the KB limit options come from the caller.
	            if (w > ww) {// 如果宽度大的话根据宽度固定大小缩放
	                wSize = (int) (up.outWidth / ww);
	            }
	        
	        if (wSize <= 0) wSize = 1;// 防止计算出的缩放比例为0或负数
	        up.inSampleSize = wSize ;// 设置缩放比例
	        // 开始压缩图片，注意此时已经把options.inJustDecodeBounds 设回false了
	        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, up);
	        bitmap= compressImage(bitmap, options);// 压缩好比例大小后再进行质量压缩
	        return bitmap;
	    }
	   /**
	    * Reads in 8192-byte chunks until end of stream; on an IOException it returns whatever was
	    * read so far, which may be empty.
	    */
	   private static byte[] readAll(InputStream is) {
	        ByteArrayOutputStream out = new ByteArrayOutputStream();
	        byte[] buf = new byte[8192];
	        int n;
	        try {
	            while ((n = is.read(buf)) != -1) out.write(buf, 0, n);
	        } catch (IOException e) {
	            // keep what was read, as decodeStream would
	        }
	        return out.toByteArray();
	    }
	   /**
	    * maxSize is in KB. The loop first re-encodes at quality 100, then lowers the quality by 10
	    * each pass (100, 90, 80 and so on) until the JPEG fits. The returned bitmap is decoded
	    * from that last encoding.
	    */
	   public static Bitmap compressImage(Bitmap image,int maxSize) {   
           
	        ByteArrayOutputStream baos = new ByteArrayOutputStream();   
	        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);   
	        int immge=100;
	        while ( baos.toByteArray().length / 1024>maxSize) {    
	        baos.reset();//重置baos即清空baos  
	        //第一个参数 ：图片格式 ，第二个参数： 图片质量，100为最高，0为最差  ，第三个参数：保存压缩后的数据的流  
	            image.compress(Bitmap.CompressFormat.JPEG, immge, baos);//按immge的质量压缩，把压缩后的数据存放到baos中  
	            immge-=10;
	        }   
	        //把压缩后的数据baos存放到ByteArrayInputStream中  
	        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());   
	        //把ByteArrayInputStream数据生成图片  
	       return BitmapFactory.decodeStream(isBm, null, null);
	    }

    public static Drawable convertBitmap2Drawable(Bitmap bitmap) {
        BitmapDrawable bd = new BitmapDrawable(bitmap);
        // 因为BtimapDrawable是Drawable的子类，最终直接使用bd对象即可。
        return bd;
    }

    /**
     * Every pixel of the result is set to color whatever the source pixel holds, so the output is
     * a solid block the size of the input, stored as ARGB_4444.
     */
    public static final Bitmap createRGBImage(Bitmap bitmap, int color) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixelss = new int[width * height];
        int pos = 0;
        for (int h = 0; h < height; h++) {
            for (int w = 0; w < width; w++) {
                int grey = bitmap.getPixel(w, h);
                if (grey == 0) {
                    ;
                }
                pixelss[pos++] = color;
            }
        }
        Bitmap newBitmap = Bitmap.createBitmap(pixelss, width, height,
                Bitmap.Config.ARGB_4444);
        return newBitmap;
    }

    /**
     * Same two-pass flow as compBitmap, but reading from a file path.
     */
    public static Bitmap getImageFromPath(String path, int options,float ww) {
        BitmapFactory.Options up = new BitmapFactory.Options();
	        up.inJustDecodeBounds= true;//只读边,不读内容
        Bitmap b= BitmapFactory.decodeFile(path, up);
        up.inJustDecodeBounds = false;
        int a=up.outWidth;
        int aa=up.outHeight;
        int factor =1;
      
        if (a > ww) {
        	
            factor = (int) (up.outWidth / ww);
        }
        if (factor <= 0) factor = 1;
        up.inSampleSize = factor ;//设置缩放比例
        b = BitmapFactory.decodeFile(path, up);

        b= compressImage(b, options);// 压缩好比例大小后再进行质量压缩
        return b;
    }

    public static Bitmap getBitmapFromBase64(String base64) {
        // Base64.DEFAULT accepts the line-wrapped text produced by getBitmapStrBase64.
        byte[] decode = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decode,0,decode.length);
    }

    public static String getBitmapStrBase64(Bitmap bm) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Encoded as PNG, so no JPEG loss is added.
        bm.compress(Bitmap.CompressFormat.PNG,100, byteArrayOutputStream);
        byte[] bytes = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }
}
