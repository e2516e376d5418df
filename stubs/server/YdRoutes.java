// Routes of the local server for the ad layer yd: its config service, its report service, the
// Yfzd log upload and the server-to-server bidding service. Ad networks are outside services, so a
// placement's config names no ad source and a bid request finds no ad: the ad layer ends in its
// no-ad answer. Reports and log uploads are kept in memory.
package server;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class YdRoutes implements Routes {

    @Override
    public void register(Router r) {
        r.post("/server/newConfig", req -> Reply.json(newConfig(req.body)));
        r.post("/server/report", req -> Reply.json(report(req.body)));
        r.post("/sdk/log", req -> Reply.json(log(req.body)));
        r.post("/ad/bid", req -> Reply.json(bid(req.body)));
        r.post("/ad/api_bidding", req -> Reply.json(bid(req.body)));
    }

    @Override
    public void reset() {
        configRequests.clear();
        reports.clear();
        logUploads.clear();
        placeSources.clear();
    }

    /** The body of every config request, in order. */
    public static final List<String> configRequests = Collections.synchronizedList(new ArrayList<>());
    public static final List<String> reports = Collections.synchronizedList(new ArrayList<>());
    public static final List<String> logUploads = Collections.synchronizedList(new ArrayList<>());
    /** Ad sources configured for a placement key; a placement without an entry has none. */
    public static final Map<String, org.json.JSONArray> placeSources = new ConcurrentHashMap<>();

    /** POST /server/newConfig: the placement asked for (pos_id) with its configured sources, by default none. */
    public static String newConfig(String body) {
        configRequests.add(body);
        try {
            JSONObject request = new JSONObject(body);
            System.out.println("[local server] yd config request for placement " + request.optString("pos_id"));
            JSONObject place = new JSONObject();
            place.put("place_id", request.optString("pos_id"));
            place.put("bidding", 0);
            org.json.JSONArray sources = placeSources.get(request.optString("pos_id"));
            place.put("sources", sources == null ? new org.json.JSONArray() : sources);
            return new JSONObject().put("code", 0).put("data", place).toString();
        } catch (Exception e) {
            return "{\"code\":400,\"msg\":\"bad request\"}";
        }
    }

    /** POST /server/report: keeps the event. */
    public static String report(String body) {
        reports.add(body);
        return "{\"code\":0}";
    }

    /** POST /sdk/log: keeps the uploaded batch (form body). */
    public static String log(String body) {
        logUploads.add(body);
        return "{\"code\":0}";
    }

    /** POST /ad/bid and /ad/api_bidding: no ad. */
    public static String bid(String body) {
        return "{\"code\":-1,\"msg\":\"no ad\"}";
    }
}
