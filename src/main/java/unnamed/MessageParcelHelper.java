/*
 * Writes an optional protobuf lite message into a Parcel and reads it back. Each record starts
 * with an int presence marker (1 present, 0 absent), followed by a ProtoParsers wrapper.
 * writeMessage and readMessage choose the typed-object or parcelable form by the same SDK test,
 * and the two must stay in step for the bytes to line up.
 */
package unnamed;

import android.os.Build;
import android.os.Parcel;
import android.util.Log;

import com.google.protobuf.contrib.android.ProtoParsers$InternalDontUse;

public final class MessageParcelHelper {
    private static final String tag = MessageParcelHelper.class.getSimpleName();

    /**
     * defaultInstance is used only for its type, to get a builder. Any parse failure is logged and
     * yields null, as does a 0 marker.
     */
    public static MessageLite readMessage(Parcel source, MessageLite defaultInstance) {
        int hasMessage = source.readInt();
        if (hasMessage != 0) {
            try {
                // The generated extension registry is loaded once per process under the class lock
                // and then reused. The second null check stops two threads from both loading it.
                ExtensionRegistryLite registry = ExtensionRegistryLite.generatedRegistry;
                if (registry == null) {
                    Class<ExtensionRegistryLite> registryClass = ExtensionRegistryLite.class;
                    synchronized (registryClass) {
                        registry = ExtensionRegistryLite.generatedRegistry;
                        if (registry == null) {
                            registry = ExtensionRegistryLite.generatedRegistry = GeneratedExtensionRegistryLoader.load(registryClass);
                        }
                    }
                }
                ProtoParsers$InternalDontUse wrapper;
                if (Build.VERSION.SDK_INT >= 23) {
                    wrapper = (ProtoParsers$InternalDontUse) source.readTypedObject(ProtoParsers$InternalDontUse.CREATOR);
                } else {
                    wrapper = (ProtoParsers$InternalDontUse) source.readParcelable(ProtoParsers$InternalDontUse.class
                            .getClassLoader());
                }
                MessageLite prototype = defaultInstance.getDefaultInstanceForType();
                // Parse lazily and cache the result on the wrapper
                if (wrapper.message == null) {
                    wrapper.message = prototype.createBuilder().mergeFrom(wrapper.bytes, registry).build();
                }
                return wrapper.message;
            } catch (ProtoParseException error) {
                Log.e(tag, "Failed to parse message from parcel.", error);
                return null;
            }
        }
        return null;
    }

    /**
     * A null message writes only the 0 marker. Otherwise the wrapper is built from the message
     * object, not from bytes.
     */
    public static void writeMessage(Parcel dest, MessageLite message) {
        if (message != null) {
            dest.writeInt(1);
            int sdkInt = Build.VERSION.SDK_INT;
            int ge = 23;
            if (sdkInt >= ge) {
                ProtoParsers$InternalDontUse wrapper = new ProtoParsers$InternalDontUse(null, message);
                int flags = 0;
                dest.writeTypedObject(wrapper, flags);
                return;
            }
            ProtoParsers$InternalDontUse wrapper = new ProtoParsers$InternalDontUse(null, message);
            dest.writeParcelable(wrapper, 0);
        } else {
            dest.writeInt(0);
        }
    }

    private MessageParcelHelper() {
    }
}
