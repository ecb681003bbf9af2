package unnamed;

import java.io.IOException;

// Stand-in for protobuf-lite's InvalidProtocolBufferException: thrown for bytes that cannot be parsed.
public class ProtoParseException extends IOException {
    public ProtoParseException(String message) {
        super(message);
    }

    public ProtoParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
