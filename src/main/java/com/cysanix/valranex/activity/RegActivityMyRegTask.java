/*
 * Posts a registration request on a background thread with HttpURLConnection. doInBackground
 * builds the body from RegActivity's input fields, sends it to the register URL with the stored
 * cookies when they are present, and reads the whole reply as text. onPostExecute then shows that
 * text in a toast, and any exception makes the result null.
 */
package com.cysanix.valranex.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.cysanix.valranex.config.CampusConfig;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class RegActivityMyRegTask extends AsyncTask<Void, Void, String> {
    final RegActivity activity;

    RegActivityMyRegTask(RegActivity regactivity)
    {
        super();
        activity = regactivity;
    }

    @Override
    protected String doInBackground(Void... params) {

        // 请求体为 手机号&验证码&密码
        String phone = activity.mEtPhone.getText().toString();
        String number = activity.mEtNumber.getText().toString();
        String pws = activity.mEtPws.getText().toString();

        StringBuilder stringBuilder = new StringBuilder()
                .append(phone)
                .append("&")
                .append(number)
                .append("&")
                .append(pws);

        String resultString = null;
        String wanURL = CampusConfig.URL_USER+"register";
        HttpURLConnection connection = null;
        OutputStream outputStream = null;
        InputStream inputStream = null;

        try {
            URL url = new URL(wanURL);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);

            // The Cookie header is added only when CampusConfig.rawCookies is non-null. On the
            // other path, getOutputStream opens the connection itself.
            if(CampusConfig.rawCookies != null){
                connection.addRequestProperty("Cookie", CampusConfig.rawCookies);
                connection.connect();
                Log.i("app1", "RegActivity-rawCookies--->>set");
            }

            outputStream = connection.getOutputStream();
            // getBytes uses the platform default charset, so any non-ASCII input is encoded with
            // it.
            outputStream.write(stringBuilder.toString().getBytes());
            outputStream.flush();

            // Reading the header fields makes the connection send the request and read the
            // response headers, so the body has to be fully written and flushed before this line.
            Log.e("app1", "RegActivity--head--->>" + connection.getHeaderFields().keySet());

            inputStream = connection.getInputStream();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            stringBuilder = new StringBuilder();

            // The reply is copied in chunks of up to 1024 chars. read returns -1 at the end of the
            // stream, and only the count actually read is appended.
            char[] androids = new char[1024];
            int lengString = -1;

            while ((lengString= bufferedReader.read(androids))!=-1) {
                stringBuilder.append(androids,0,lengString);
            }

            resultString = stringBuilder.toString();

            // The streams are also closed in the finally block; an exception jumps to the catch
            // blocks and the method returns null.
            outputStream.close();
            inputStream.close();
            bufferedReader.close();

            connection.disconnect();

            return resultString;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(outputStream);
            closeQuietly(inputStream);
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    /**
     * Closes the stream if it is non-null and only logs an IOException, so cleanup in the finally
     * block cannot throw and replace the method's result.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // StringBuilder.append with a null String adds the text "null", so a failed request still
        // shows a toast reading "null结果".
        Toast.makeText(activity,new StringBuilder().append(result).append("结果").toString(), Toast.LENGTH_LONG).show();
    }
}
