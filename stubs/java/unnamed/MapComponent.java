// Stand-in for the analytics library's Tracker: keeps the screen path; sends nothing.
package unnamed;

import java.util.Map;

public final class MapComponent {
    String path;

    public MapComponent(Object module) {
    }

    public void initialize() {
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void send(Map<String, String> hit) {
    }
}
