/*
 * Tests the Yfzd SDK pieces directly, without the app. BitmapResponseTask cuts a decoded picture
 * to the slot size. ConfigResponseCallback applies a config reply, stores it and reuses the cache
 * on 304, with each Response built by reply() and handed straight to the callback. EventRecorder
 * writes events to a batch file that is uploaded to the local server and then deleted.
 * S2SAdRequest turns a bid reply into ads or an error. The config and event tests call AdSdk.init
 * first, so the SDK has a context before its stores are touched.
 */
package com.pribefen.ads.yd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

import com.cysanix.valranex.tools.LocalServerRule;
import com.pribefen.ads.core.utils.AdConfig;
import com.pribefen.ads.core.utils.BitmapResponseTask;
import com.pribefen.ads.core.utils.ConfigResponseCallback;
import com.pribefen.ads.core.utils.ImageLoadCallback;
import com.pribefen.ads.core.utils.KeyValueStore;
import com.pribefen.ads.core.utils.PackageCacheManager;
import com.pribefen.ads.uw.common.saas.bean.AdSource;
import com.pribefen.ads.uw.config.exception.YdError;
import com.pribefen.ads.uw.s2s.carrier.S2SAdInfo;
import com.pribefen.ads.uw.s2s.progurad.AdRequestCallback;
import com.pribefen.ads.uw.s2s.progurad.S2SAdRequest;
import com.pribefen.ads.zd.core.AdSdk;
import com.pribefen.ads.zd.core.YfzdAdConfig;
import com.pribefen.ads.zd.core.bquery.LogStorage;
import com.pribefen.ads.zd.core.router.log.EventBean;
import com.pribefen.ads.zd.core.service.logrecord.EventRecorder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import server.YdRoutes;

/** The Yfzd SDK's config fetch and event log, and the S2S bid reply. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YdCoreTest {

    /**
     * The rule's local server receives the event upload that YdRoutes.logUploads records.
     */
    @Rule
    public final LocalServerRule server = new LocalServerRule();

    /**
     * OkHttp's Response.Builder needs a request, protocol, code and message to build. The URL is
     * only a label and is never contacted.
     */
    private static Response reply(int code, String body) {
        return new Response.Builder().request(new Request.Builder().url("https://config.example/c").build())
                .protocol(Protocol.HTTP_1_1).code(code).message("m")
                .body(ResponseBody.create(MediaType.parse("application/json"), body)).build();
    }

    /** A decoded picture (200 x 100) handed on for a 100 x 100 slot in portrait is cut to the slot's square. */
    @Test
    public void decodedPictureIsCutToTheSlotSize() {
        // A one-element array lets the anonymous callback hand the result out of its method.
        Bitmap[] cut = new Bitmap[1];
        // The picture is 200 × 100 and the slot is 100 × 100, so 100 of the width has to go.
        new BitmapResponseTask(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888), new byte[]{1, 2, 3, 4},
                100, 100, 1, new ImageLoadCallback() {
            @Override public void onStartDownload() { }
            @Override public void onLoadSuccess(byte[] data, Bitmap bitmap, Bitmap originBitmap, boolean isGif) { cut[0] = bitmap; }
            @Override public void onLoadError(int code, IOException exception) { }
            @Override public void onLoadFailed(int code, IOException exception) { }
        }).run();
        assertEquals(100, cut[0].getWidth());
        assertEquals(100, cut[0].getHeight());
    }

    /** S17: a config reply is applied, stored and cached; a later 304 reuses the cached one. */
    @Test
    public void configReplyIsAppliedAndCachedFor304() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AdSdk.init(context, new YfzdAdConfig("app", "user", false, null));
        ConfigResponseCallback callback = new ConfigResponseCallback(context);
        // Only the response matters here; the call argument is null.
        callback.onResponse(null, reply(200, "{\"dpstay\":7,\"dpmurl\":\"m://x\",\"shakeTimeout\":900,"
                + "\"pfm\":4}"));
        assertEquals(7, AdConfig.dpstay);
        assertEquals("m://x", KeyValueStore.getInstance().getString("dpmurl", null));
        assertTrue(PackageCacheManager.getInstance().cacheFile.length() > 0);
        // Zeroing dpstay before the 304 shows that the 7 afterwards comes from the cached config,
        // not a leftover value.
        AdConfig.dpstay = 0;
        callback.onResponse(null, reply(304, ""));
        assertEquals(7, AdConfig.dpstay);
        assertEquals(7, PackageCacheManager.getInstance().packageBean.getDpstay());
        assertTrue(AdConfig.finished);
    }

    /** S18: buffered events are written as a batch file and uploaded, and the sent file is removed. */
    @Test
    public void eventBatchIsWrittenAndUploaded() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AdSdk.init(context, new YfzdAdConfig("app", "user", false, null));
        EventRecorder recorder = new EventRecorder();
        // Eleven events go in: "s1" first, then ten "e1". A twelfth follows; the upload must hold
        // ten events, one of them s1.
        for (int i = 0; i < 11; i++) {
            recorder.onEvent(0, new EventBean(i == 0 ? "s1" : "e1"));
        }
        recorder.onEvent(0, new EventBean("not-uploaded"));
        // The wait needs both the upload and an empty log dir, since the batch file is deleted
        // only after it is sent.
        YdWait.until(() -> !YdRoutes.logUploads.isEmpty() && LogStorage.getDir(context).list().length == 0);
        assertEquals(1, YdRoutes.logUploads.size());
        String form = URLDecoder.decode(YdRoutes.logUploads.get(0), "UTF-8");
        // Five is the length of "data=". The value runs to the next '&', which Base64 text never
        // contains.
        String data = form.substring(form.indexOf("data=") + 5).split("&")[0];
        String json = new String(Base64.decode(data, Base64.DEFAULT), "UTF-8");
        assertTrue(json.contains("\"event\":\"s1\""));
        // Splitting on n occurrences of "event" yields n + 1 pieces when text follows the last
        // one, so 11 pieces means 10 events.
        assertEquals(10, json.split("\"event\"").length - 1);
        assertEquals(0, LogStorage.getDir(context).list().length);
    }

    /** S14: a bid reply becomes ads carrying the reply's and the source's settings; code -1 is no ad. */
    @Test
    public void bidReplyIsParsedIntoAds() {
        AdSource source = new AdSource();
        source.place_id = "p1";
        // Starting at 0 lets the later check show that the reply's price of 120 was written back
        // into the source.
        source.price = 0;
        List<S2SAdInfo> ads = new ArrayList<>();
        List<YdError> errors = new ArrayList<>();
        AdRequestCallback callback = new AdRequestCallback() {
            @Override public void onAdFailed(YdError error) { errors.add(error); }
            @Override public void onNativeAdReceived(List<S2SAdInfo> list) { ads.addAll(list); }
        };
        // A code-0 reply with one ad carries adv_id 9, price 120, a title and one image.
        S2SAdRequest.getInstance().parseResponse("{\"code\":0,\"adv_id\":9,\"is_shake\":0,\"ads\":[{\"price\":120,"
                + "\"creative\":{\"title\":\"T\",\"imgs\":[{\"url\":\"u\",\"width\":2,\"height\":3}]}}]}", callback, source);
        // Code -1 produces no ad and goes to onAdFailed; the test expects error 20401.
        S2SAdRequest.getInstance().parseResponse("{\"code\":-1}", callback, source);
        assertEquals(1, ads.size());
        assertEquals("T", ads.get(0).title);
        assertEquals("u", ads.get(0).img_url);
        assertEquals(9, ads.get(0).adv_id);
        assertEquals("p1", ads.get(0).place_id);
        assertEquals(120, source.price);
        assertEquals(1, errors.size());
        assertEquals(20401, errors.get(0).getCode());
        assertNotNull(source.responseStr);
    }
}
