/*
 * Builds and sends the app's image uploads to the server. Three methods wrap image paths as
 * FormImage parts, add the logged-in phone and cached token, and queue a PostUploadRequest on the
 * shared Volley queue, reporting back through a ResponseListener. The other two send xUtils
 * RequestParams with HttpUtils. One of them shrinks each picture and attaches the saved copy. The
 * other posts prepared params and drives a progress layout, toasts and the shared picture
 * selection from the server's answer.
 */
package com.cysanix.valranex.net;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.cysanix.valranex.activity.FriendsStatementActivity;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.PictureUtil;
import com.cysanix.valranex.config.CampusConfig;
import com.cysanix.valranex.photo.util.FileUtils;
import com.cysanix.valranex.photo.util.PictureList;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadApi {

    /**
     * 上传一张照片
     *
     * @param imgPath 路径
     * @param type    上传的类型
     * @param mContext
     * @param mResponse 上传的返回
     */
    public static void uploadImg(String imgPath, String
            type, Context mContext, ResponseListener mResponse) {
        // SetParams is not called on this part, so its name, file name and mime come from
        // FormImage's fallback values rather than from the path.
        List<FormImage> img = new ArrayList<FormImage>();
        img.add(new FormImage(imgPath));
        Map<String, String> param = new HashMap<String, String>();
        param.put("type", type);
        param.put("name", BaseApplication.getLoginedPhone(mContext));
        param.put("token", BaseApplication.getCacheToken(mContext));
        PostUploadRequest mRequest = new PostUploadRequest(CampusConfig.URL_USER + "uploadImg", param, img, mResponse);
        BaseApplication.getVolleyHttpQueues().add(mRequest);

    }

    /**
     * 上传发表动态里面的图片
     *
     * @param imgPath 路径
     *
     * @param mContext
     * @param httpResponse 上传的返回
     */
    public static void uploadImgs(List<String> imgPath,
                                  RequestParams params, Context
                                          mContext, RequestCallBack<String> httpResponse) {
        String serverUrl = CampusConfig.URL_USER + "postStatus";
        params.addBodyParameter("name", BaseApplication.getLoginedPhone(mContext));
        params.addBodyParameter("token", BaseApplication.getCacheToken(mContext));
        List<FormImage> list = new ArrayList<FormImage>();
        Bitmap bitmap = null;
        // Paths that do not exist are skipped, but the part key keeps the list index, so for [a,
        // missing, c] the parts are file0 and file2.
        for (int i = 0; i < imgPath.size(); i++) {
            File file = new File(imgPath.get(i));
            if (file.exists()) {
                // Each image is decoded downscaled and written to a new file by FileUtils under
                // the original file name, and that saved copy, not the original, is what gets
                // uploaded.
                bitmap = PictureUtil.getSmallBitmap(imgPath.get(i));
                String imagepath = FileUtils.savePictureBitMap(bitmap, file.getName());
                // The bitmap is recycled as soon as it is saved, because only the saved file is
                // needed afterwards.
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();// 释放Bitmap的引用
                }

                params.addBodyParameter("file" + i, new File(imagepath));

            }
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();// 释放Bitmap的引用
        }
        // params is sent as given, so any fields the caller added before this call go out together
        // with the images and the name and token added above.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, serverUrl, params, httpResponse);
    }

    /**
     * Each existing path becomes a FormImage with SetParams applied, so parts carry the real file
     * name and an image/<extension> mime; missing paths are dropped without notice.
     */
    public static void uploadImgs(List<String> imgPath, Map<String, String> params, Context
            mContext, ResponseListener mResponseListener) {

        List<FormImage> img = new ArrayList<FormImage>();
        for (int i = 0; i < imgPath.size(); i++) {
            File file = new File(imgPath.get(i));
            if (file.exists()) {
                FormImage formImage = new FormImage(imgPath.get(i));
                formImage.SetParams();
                img.add(formImage);
            }
        }
        Map<String, String> param = new HashMap<String, String>();
        // Copying into a new map leaves the caller's map untouched; name and token are put after
        // putAll, so they replace any caller values under those keys.
        param.putAll(params);
        param.put("name", BaseApplication.getLoginedPhone(mContext));
        param.put("token", BaseApplication.getCacheToken(mContext));
        PostUploadRequest mRequest = new PostUploadRequest(CampusConfig.URL_USER + "postStatus", param, img, mResponseListener);
        BaseApplication.getVolleyHttpQueues().add(mRequest);
    }

    /**
     * Works like the Map overload of uploadImgs, except that the caller chooses the target URL.
     */
    public static void uploadImgspicture( String  url, List<String> imgPath, Map<String, String> params, Context
            mContext, ResponseListener mResponseListener) {

        List<FormImage> img = new ArrayList<FormImage>();
        for (int i = 0; i < imgPath.size(); i++) {
            File file = new File(imgPath.get(i));
            if (file.exists()) {
                FormImage formImage = new FormImage(imgPath.get(i));
                formImage.SetParams();
                img.add(formImage);
            }
        }
        Map<String, String> param = new HashMap<String, String>();
        param.putAll(params);
        param.put("name", BaseApplication.getLoginedPhone(mContext));
        param.put("token", BaseApplication.getCacheToken(mContext));
        PostUploadRequest mRequest = new PostUploadRequest(url, param, img, mResponseListener);
        BaseApplication.getVolleyHttpQueues().add(mRequest);
    }

    /**
     * pb is made visible once upload progress is reported and is hidden on every outcome; activity
     * is finished only after a post the server confirms.
     */
    public static void uploadMethod(RequestParams params, String serverUrl, final RelativeLayout pb,
                                    final Activity activity) {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.POST, serverUrl, params, new RequestCallBack<String>() {
            @Override
            public void onStart() {
                Log.e("db", "上传开始");
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                // Progress with isUploading false is the response download, which is only logged.
                if (isUploading) {
                    pb.setVisibility(View.VISIBLE);
                    Log.e("db", "upload: " + current + "/" + total);
                } else {
                    Log.e("db", "reply: " + current + "/" + total);
                }

            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject json = new JSONObject(responseInfo.result);
                    String user_status = json.getString("user_status");
                    String post_status = json.getString("post_status");
                    // The post counts as done only when both user_status and post_status are "1".
                    // The shared picture selection is then reset so the next post starts empty,
                    // and the statement list is asked to reload. A missing key or a non-JSON body
                    // throws into the catch below, which hides the progress layout and shows the
                    // failure toast.
                    if (user_status.equals("1") && post_status.equals("1")) {
                        pb.setVisibility(View.GONE);
                        Toast.makeText(activity, "发表成功", Toast.LENGTH_LONG).show();
                        if (responseInfo != null) {
                            PictureList.tempSelectImage.clear();
                            PictureList.max = 0;
                            if (FriendsStatementActivity.getInstance() != null){
                                FriendsStatementActivity.getInstance().UpLoadNewInfo(1);
                            }
                            activity.finish();
                        }
                    } else {
                        pb.setVisibility(View.GONE);
                        Toast.makeText(activity, "发表失败", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Log.i("db", "Exception" + e.toString());
                    pb.setVisibility(View.GONE);
                    Toast.makeText(activity, "发表失败", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // A transport failure only hides the progress layout and logs the code and
                // message; no toast is shown on this path.
                pb.setVisibility(View.GONE);
                Log.e("db", "上传图片失败" + error.getExceptionCode() + ":" + msg);
            }
        });
    }
}
