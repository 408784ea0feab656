// Stand-in for Umeng's MobclickAgent (com.umeng.analytics), not served by any registry: keeps each event,
// once UMConfigure.init has run with the privacy policy granted, in the preferences file "umeng_events":
// "count" is the number kept, "event_<i>" (i from 0) a JSON object {"id", "attrs", "time"}. Nothing is sent.
// Page views are not kept.
package com.umeng.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.commonsdk.UMConfigure;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    private static final String PREFS_NAME = "umeng_events";

    public static void setPageCollectionMode(PageMode mode) {
        // Only logs the mode; in Umeng's SDK, AUTO makes it record activity page views by itself.
        UMConfigure.log("setPageCollectionMode " + mode);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> attrs) {
        if (!UMConfigure.isInit()) {
            return;
        }
        JSONObject event = new JSONObject();
        try {
            event.put("id", eventId);
            event.put("attrs", new JSONObject(attrs));
            event.put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            return;
        }
        synchronized (MobclickAgent.class) {
            SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            int count = prefs.getInt("count", 0);
            prefs.edit().putString("event_" + count, event.toString()).putInt("count", count + 1).apply();
        }
        UMConfigure.log("event " + event);
    }
}
