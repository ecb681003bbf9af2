package unnamed;

import java.io.IOException;

// Stand-in for protobuf-lite's CodedOutputStream over an array: writeTo(CodedOutputStream) fills the array in order.
public final class CodedOutputStream {
    private final byte[] buffer;
    private int position;

    private CodedOutputStream(byte[] buffer) {
        this.buffer = buffer;
    }

    public static CodedOutputStream newInstance(byte[] buffer) {
        return new CodedOutputStream(buffer);
    }

    void write(byte[] bytes) throws IOException {
        if (bytes.length > buffer.length - position) {
            // Overflow raises a plain IOException; protobuf's CodedOutputStream throws its
            // OutOfSpaceException subclass.
            throw new IOException("Out of space: " + bytes.length + " bytes into " + (buffer.length - position));
        }
        System.arraycopy(bytes, 0, buffer, position, bytes.length);
        position += bytes.length;
    }
}
