// Stand-in for Firebase Remote Config. The config server is replaced by a JSON object of
// parameter names and values at the URL in the system property "remoteconfig.url" (for a run,
// a file served on this machine, such as stubs/remote_config.json). Without it, or when the
// fetch fails, nothing is activated and every key reads as Remote Config's static default
// ("", false, 0).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, String> active = new ConcurrentHashMap<>();
    private final Executor fetcher = Executors.newSingleThreadExecutor();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** Completes with true when values were fetched and activated. */
    public Task<Boolean> fetchAndActivate() {
        String url = System.getProperty("remoteconfig.url");
        if (url == null) {
            return Tasks.forResult(false);
        }
        return Tasks.call(fetcher, () -> {
            try (InputStreamReader in = new InputStreamReader(new URL(url).openStream(), "UTF-8")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(in).getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    active.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
            return true;
        });
    }

    public String getString(String key) {
        String v = active.get(key);
        return v == null ? "" : v;
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(active.get(key));
    }

    public long getLong(String key) {
        String v = active.get(key);
        return v == null ? 0L : Long.parseLong(v);
    }

    public double getDouble(String key) {
        String v = active.get(key);
        return v == null ? 0.0 : Double.parseDouble(v);
    }
}
