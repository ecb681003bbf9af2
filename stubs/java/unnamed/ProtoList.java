package unnamed;

import java.util.List;

// Stand-in for protobuf-lite's Internal.ProtobufList: a message's repeated field, frozen once the message is built.
public interface ProtoList<E> extends List<E> {
    /**
     * Lacks ProtobufList's mutableCopyWithCapacity.
     */
    boolean isModifiable();

    void makeImmutable();
}
