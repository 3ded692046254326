// Part of the server stand-in (StandIn.java): init/version and init/data, from stubs/data.json.
package standin;

import com.google.gson.JsonObject;

public class Init {

    private static final String[] DATA_KEYS = {"ingredient_list", "meal_template", "place_tag", "level_list",
            "schedule_template", "resource_prefix", "welfare_url"};

    static void register(final StandIn server) {
        server.api("/init/version", new StandIn.Api() {
            @Override
            public Object answer(Call call) {
                return server.data.get("version");
            }
        });
        server.api("/init/data", new StandIn.Api() {
            @Override
            public Object answer(Call call) {
                JsonObject body = new JsonObject();
                for (String key : DATA_KEYS) {
                    body.add(key, server.data.get(key));
                }
                return body;
            }
        });
    }
}
