package unnamed;

// Stand-in for protobuf-lite's Protobuf schema registry. The runtime serializes every message the same reflective
// way, so the registry is itself the schema of every message.
public final class SchemaRegistry {
    public static final SchemaRegistry INSTANCE = new SchemaRegistry();

    private SchemaRegistry() {
    }

    /**
     * One shared schema; protobuf-lite keeps one per class.
     */
    public SchemaRegistry schemaFor(MessageLite message) {
        return this;
    }

    public int getSerializedSize(MessageLite message) {
        return message.toByteArray().length;
    }
}
