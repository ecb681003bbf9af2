package unnamed;

// Stand-in for protobuf-lite's ExtensionRegistryFactory/loader: makes the (empty) extension registry.
public final class ProtoExtensionLoader {
    private ProtoExtensionLoader() {
    }

    public static ProtoExtensionRegistry load(Class<ProtoExtensionRegistry> type) {
        return new ProtoExtensionRegistry();
    }
}
