package unnamed;

// Stand-in for protobuf-lite's GeneratedMessageLite: the base that every message extends; the work is done in ProtoMessage, and the names between are its other names.
public abstract class MessageLite extends ProtoMessageBase {
}
