package unnamed;

// Stand-in for protobuf-lite's ExtensionRegistryLite: the messages declare no extensions, so it stays empty.
// generatedRegistry is the shared registry, loaded once.
public final class ExtensionRegistryLite {
    public static volatile ExtensionRegistryLite generatedRegistry;

    ExtensionRegistryLite() {
    }
}
