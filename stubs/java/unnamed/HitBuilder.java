// Stand-in for the analytics library's hit builders: collects a hit's parameters.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class HitBuilder {
    private final Map<String, String> params = new HashMap<>();

    /** An event hit. */
    public HitBuilder(byte[] unused) {
        params.put("&t", "event");
    }

    /** A screen view hit. */
    public HitBuilder(char[] unused) {
        params.put("&t", "screenview");
    }

    public HitBuilder set(String key, String value) {
        params.put(key, value);
        return this;
    }

    public Map<String, String> build() {
        return new HashMap<>(params);
    }
}
