package unnamed;

// Stand-in for protobuf-lite's MessageLiteOrBuilder: the marker that messages and their builders implement.
public interface MessageOrBuilder {
}
