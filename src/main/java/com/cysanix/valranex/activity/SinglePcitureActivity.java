/*
 * Shows one remote image full screen in a zoomable PhotoView and lets the user save it to the
 * device with a long press. The image address is CampusConfig.URL_SEARCH_IMAGE followed by the
 * path passed in the intent extra. The long-press dialog offers a single save item. That item
 * builds a timestamped .jpg path in the FileUtilsJson save folder and passes it, with the same
 * full URL, to saveImageFromNetToFile. That method downloads on its own thread and, only on HTTP
 * 200, writes the file, then reports back on the UI thread.
 */
package com.cysanix.valranex.activity;


import com.cysanix.valranex.R;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.cysanix.valranex.common.FileUtilsJson;
import com.cysanix.valranex.common.PictureUtil;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.photo.zoom.PhotoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SinglePcitureActivity extends Activity {
	/**
	 * Intent extra key for the relative image path appended to the base URL; the starting intent
	 * must set it.
	 */
	public final static String KEY_SINGLESRC = "singlesrc";
	String src;
	private BitmapUtils bitmapUtils;
	PhotoView single_picture;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_big_pcitrue);
		bitmapUtils = new BitmapUtils(this);
		single_picture = (PhotoView) findViewById(R.id.single_picture);
		bitmapUtils.configDefaultLoadingImage(R.drawable.default_user_icon);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_user_icon);
		// The extra must be present, since String.concat with a null argument throws
		// NullPointerException.
		src = getIntent().getStringExtra(KEY_SINGLESRC);
		bitmapUtils.display(single_picture, CampusConfig.URL_SEARCH_IMAGE
				.concat(src));
		//添加项目图片长按响应
		single_picture.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						SinglePcitureActivity.this);
				// The list has one entry, so the save case is index 0.
				builder.setItems(new String[] { "保存图片" },
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								if(single_picture!=null){
								switch (which) {
								case 0:
									Date d = new Date(System.currentTimeMillis());
									// The 14-digit seconds-resolution stamp means two saves in the
									// same second get the same name, and the later one overwrites
									// the earlier.
									SimpleDateFormat sdf = new SimpleDateFormat(
											"yyyyMMddHHmmss");
									String temp = sdf.format(d);
									// The child string starts with a separator; File(parent,
									// child) joins it under the save folder.
									File file = new File(FileUtilsJson.getCacheSaveImg(),
											File.separator
													.concat("pingxing_")
													.concat(temp)
													.concat(".jpg"));
									if (!TextUtils.isEmpty(src)) {
										try {
											saveImageFromNetToFile(
													file.getAbsolutePath(),
													CampusConfig.URL_SEARCH_IMAGE.concat(src));
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								default:
									break;
								}
								}
							}
						});
				builder.create().show();
				return true;
			}
		});

	}
	/**
	 * Returns at once after starting a new thread per call, so the caller gets no result or error
	 * back.
	 */
	public void saveImageFromNetToFile(final String filePath,final String url){
		new Thread(){
			public void run() {   
				InputStream is=null;
				FileOutputStream fos=null;
				HttpURLConnection conn=null;
				try{   
					URL HttpUrl=new URL(url);   
					conn=(HttpURLConnection)HttpUrl.openConnection();   
					// The connection attempt gives up after 5000 ms.
					conn.setConnectTimeout(5*1000);   
					conn.setRequestMethod("POST");   
					conn.setDoInput(true);   
					// Any other status code writes nothing and shows no message.
					if(conn.getResponseCode()==200){   
					//成功后获得输入流   
						is=conn.getInputStream();   
						fos=new FileOutputStream(filePath);   
						// Copies in 1024-byte chunks until read returns -1 at end of stream.
						byte buf[]=new byte[1024];   
						int len=0;   
						while((len=is.read(buf))!=-1){   
							fos.write(buf,0,len);   
						}    
						is.close();   
						fos.close();   
						// The toast and gallery step run on the main thread because this code is
						// on a worker thread.
						runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(SinglePcitureActivity.this, "图片以保存到".concat(FileUtilsJson.getCacheSaveImg().toString()).concat("/文件夹下"), Toast.LENGTH_LONG).show();
								PictureUtil.PutPictionInPhoneByBitmap(SinglePcitureActivity.this, filePath);
								}
							});
					}   
				}catch(IOException e){   

				}finally{
					// Runs on every path, including failure, to release the streams and the
					// connection.
					try{ if(is!=null) is.close(); }catch(IOException ignored){}
					try{ if(fos!=null) fos.close(); }catch(IOException ignored){}
					if(conn!=null) conn.disconnect();
				}
			};  
		}.start(); 
	}

}
