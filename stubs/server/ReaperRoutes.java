// Routes of the local server for the ad layer com.norrinix: its config service. It answers an app
// (app_id) with the ad networks and the ad senses of each position set for it; an app with none
// set has no ad source, so every ad request ends in the caller's no-ad callback. The ad networks
// themselves are outside services (stand-ins in stubs/ that answer "no ad").
package server;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReaperRoutes implements Routes {

    /** The config document of each app id ({"sdks": {...}, "positions": {...}}). */
    public static final Map<String, String> configs = new ConcurrentHashMap<>();
    /** The query parameters of every config request, in order. */
    public static final List<Map<String, String>> queries = Collections.synchronizedList(new ArrayList<>());

    @Override
    public void register(Router r) {
        r.get("/reaper/config", req -> {
            queries.add(new LinkedHashMap<>(req.query));
            return config(req.query("app_id"));
        });
    }

    @Override
    public void reset() {
        configs.clear();
        queries.clear();
    }

    /** GET /reaper/config?app_id=..&app_key=..&reaper_ext1..: the app's config, by default no ad source. */
    static Reply config(String appId) throws Exception {
        if (appId == null || appId.isEmpty()) {
            return Reply.text(400, "app_id missing");
        }
        String config = configs.get(appId);
        return Reply.json(config != null ? config
                : new JSONObject().put("sdks", new JSONObject()).put("positions", new JSONObject()).toString());
    }
}
