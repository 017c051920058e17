// Stand-in for FlutterBoost's route options (no Flutter engine here).
package com.idlefish.flutterboost;

import java.util.Map;

public class FlutterBoostRouteOptions {

    private String pageName;
    private Map<String, Object> arguments;

    public String pageName() {
        return pageName;
    }

    public Map<String, Object> arguments() {
        return arguments;
    }

    public static class Builder {
        private final FlutterBoostRouteOptions options = new FlutterBoostRouteOptions();

        public Builder pageName(String pageName) {
            options.pageName = pageName;
            return this;
        }

        public Builder arguments(Map<String, Object> arguments) {
            options.arguments = arguments;
            return this;
        }

        /**
         * Hands back one shared instance; FlutterBoost's build() creates new options on each call.
         */
        public FlutterBoostRouteOptions build() {
            return options;
        }
    }
}
