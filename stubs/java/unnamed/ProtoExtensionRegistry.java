package unnamed;

// Stand-in for protobuf-lite's ExtensionRegistryLite: the messages declare no extensions, so it stays empty.
// instance is the shared registry, loaded once.
public final class ProtoExtensionRegistry {
    public static volatile ProtoExtensionRegistry instance;

    ProtoExtensionRegistry() {
    }
}
