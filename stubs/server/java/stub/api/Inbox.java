// Stands in for the app's backend (part of stub.api.ApiServer): messages, invite records and the
// order push / order delivery configs. Not part of the app.
package stub.api;

import com.google.gson.JsonObject;

import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import stub.api.ApiServer.ApiError;
import stub.api.ApiServer.Call;

final class Inbox {

    private Inbox() {
    }

    static void register(ApiServer s) {
        s.on("GET v2/customer/message/list", true, c -> {
            List<JsonObject> rows = ApiServer.rows(c.account, "messages");
            rows.sort(ApiServer.NEWEST_FIRST);
            return ApiServer.page(c, rows);
        });
        s.on("POST customer/message/read", true, c -> {
            String id = c.str("message_id");
            for (JsonObject m : ApiServer.rows(c.account, "messages")) {
                if (m.get("id").getAsString().equals(id)) {
                    m.addProperty("status", 1);
                    return null;
                }
            }
            throw new ApiError(1001, "消息不存在");
        });
        s.on("GET customer/message/info", true, c -> {
            int unread = 0;
            for (JsonObject m : ApiServer.rows(c.account, "messages")) {
                if (m.get("status").getAsInt() == 0) unread++;
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", unread);
            return data;
        });
        s.on("GET customer/invite/list", true, c -> {
            // type 1: invited this month; 2: earlier (history)
            boolean thisMonth = c.integer("type") == 1;
            String month = YearMonth.now().toString();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject i : ApiServer.rows(c.account, "invites")) {
                if (i.get("created_at").getAsString().startsWith(month) == thisMonth) rows.add(i);
            }
            rows.sort(ApiServer.NEWEST_FIRST);
            return ApiServer.page(c, rows);
        });
        // delivery and push configs (OrderPushSettingsModelImpl also calls the delivery ones on app.example)
        configEndpoints(s, "customer/distribute", "delivery", "city");
        configEndpoints(s, "customer/push", "push", "city", "start_time", "end_time", "frequency");
    }

    /** info → {config} (null before the first switch or save); update → the switch; save → the whole config. */
    private static void configEndpoints(ApiServer s, String path, String kind, String... required) {
        s.on("GET " + path + "/info", true, c -> {
            JsonObject data = new JsonObject();
            data.add("config", c.account.get(kind));
            return data;
        });
        s.on("POST " + path + "/update", true, c -> {
            int status = c.integer("status");
            config(s, c, kind).addProperty("status", status == 1 ? 1 : 0);
            return null;
        });
        s.on("POST " + path + "/save", true, c -> {
            for (String key : required) c.str(key);
            int id = c.opt("id") == null ? 0 : c.integer("id");
            int current = config(s, c, kind).get("id").getAsInt();
            if (id != 0 && id != current) throw new ApiError(1001, "配置不存在");
            // the saved config is what this call sent (a tag group left out is no longer set)
            JsonObject config = c.params.deepCopy();
            config.addProperty("id", current);
            if (!config.has("status")) config.addProperty("status", 1);
            c.account.add(kind, config);
            return null;
        });
    }

    /** The account's config of this kind, made (with a new id) on first use. */
    private static JsonObject config(ApiServer s, Call c, String kind) {
        if (!c.account.has(kind)) {
            JsonObject config = new JsonObject();
            config.addProperty("id", s.nextId());
            config.addProperty("status", 0);
            c.account.add(kind, config);
        }
        return c.account.getAsJsonObject(kind);
    }
}
