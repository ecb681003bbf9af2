package unnamed;

// Stand-in for protobuf-lite's GeneratedMessageLite: another name of the message base ProtoMessage, which does the work.
public abstract class BaseMessage extends ProtoMessage {
}
