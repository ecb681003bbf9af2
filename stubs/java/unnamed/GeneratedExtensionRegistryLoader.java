package unnamed;

// Stand-in for protobuf-lite's GeneratedExtensionRegistryLoader: makes the (empty) extension registry.
public final class GeneratedExtensionRegistryLoader {
    private GeneratedExtensionRegistryLoader() {
    }

    public static ExtensionRegistryLite load(Class<ExtensionRegistryLite> type) {
        return new ExtensionRegistryLite();
    }
}
