package unnamed;

import java.util.List;

// Stand-in for protobuf-lite's AbstractMessageLite.Builder.addAll: appends values to a repeated field,
// refusing null elements.
public final class ProtoUtil {
    private ProtoUtil() {
    }

    public static <T> void addAll(Iterable<T> values, List<? super T> list) {
        for (T value : values) {
            if (value == null) {
                // Keeps earlier-added values; protobuf-lite removes them before throwing.
                throw new NullPointerException("Element at index " + list.size() + " is null.");
            }
            list.add(value);
        }
    }
}
