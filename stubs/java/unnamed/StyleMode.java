package unnamed;

import java.util.Arrays;

// Stand-in for protobuf-lite's ByteString: an immutable run of bytes (a message's bytes field).
public final class StyleMode {
    public static final StyleMode DEFAULT_MODE = new StyleMode(new byte[0]);

    private final byte[] bytes;

    StyleMode(byte[] bytes) {
        this.bytes = bytes;
    }

    // size()
    public int d() {
        return bytes.length;
    }

    public byte[] q() {
        return bytes.clone();
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StyleMode && Arrays.equals(bytes, ((StyleMode) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
