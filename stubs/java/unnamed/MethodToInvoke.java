package unnamed;

// Stand-in for protobuf-lite's GeneratedMessageLite.MethodToInvoke: the operations of dynamicMethod, numbered from 1
// as the messages' dynamicMethod switch takes them.
public final class MethodToInvoke {
    /**
     * Plain ints, not protobuf-lite's enum; no GET_PARSER.
     */
    public static final int GET_MEMOIZED_IS_INITIALIZED = 1;
    public static final int SET_MEMOIZED_IS_INITIALIZED = 2;
    public static final int BUILD_MESSAGE_INFO = 3;
    public static final int NEW_MUTABLE_INSTANCE = 4;
    public static final int NEW_BUILDER = 5;
    public static final int GET_DEFAULT_INSTANCE = 6;

    private MethodToInvoke() {
    }
}
