/*
 * The bytes it writes and reads are this stub's own tagged format, not protobuf wire format. So
 * data from the real library cannot be parsed here, and bytes written here cannot be parsed by the
 * library.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

// Stand-in for protobuf-lite's GeneratedMessageLite, the base of every message.
// The schema strings the messages hand to newMessageInfo are empty, so it serializes by reflection over the message's
// own instance fields, sorted by name: each field that differs from a new instance is written as its name, a type tag
// and the value (nested messages and enums with their class name, lists with their count). Parsing sets the fields it
// knows on a new instance and skips unknown names.
public abstract class MessageLite implements MessageOrBuilder {
    private static final Map<Class<?>, MessageLite> defaultInstances = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Field[]> fieldsByClass = new ConcurrentHashMap<>();

    public int memoizedSerializedSize = -1;

    // method is one of MethodToInvoke.
    protected abstract Object dynamicMethod(int method, Object arg);

    public Object dynamicMethod(int method) {
        return dynamicMethod(method, null);
    }

    protected static void registerDefaultInstance(Class<?> type, MessageLite defaultInstance) {
        defaultInstances.put(type, defaultInstance);
    }

    /**
     * Returns the objects array itself and ignores the info string, where protobuf-lite wraps both
     * in a message info object.
     */
    protected static Object newMessageInfo(MessageLite defaultInstance, String info, Object[] objects) {
        return objects;
    }

    protected static ProtoList mutableCopy(ProtoList list) {
        return new ProtoArrayList(list);
    }

    public static <T extends MessageLite> T parseFrom(T defaultInstance, byte[] data) throws ProtoParseException {
        MessageLite message = (MessageLite) defaultInstance.dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE, null);
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            Map<String, Field> byName = new HashMap<>();
            for (Field field : fields(message.getClass())) {
                byName.put(field.getName(), field);
            }
            while (in.available() > 0) {
                Field field = byName.get(readString(in));
                Object value = readValue(in);
                if (field != null) {
                    try {
                        field.set(message, value);
                    } catch (IllegalArgumentException typeChanged) {
                        // The stored value no longer fits the field: keep the field's default.
                    }
                }
            }
        } catch (IOException | ReflectiveOperationException | RuntimeException e) {
            throw new ProtoParseException("Cannot parse " + defaultInstance.getClass().getSimpleName(), e);
        }
        freeze(message);
        @SuppressWarnings("unchecked")
        T result = (T) message;
        return result;
    }

    public MessageLite getDefaultInstanceForType() {
        return (MessageLite) dynamicMethod(MethodToInvoke.GET_DEFAULT_INSTANCE, null);
    }

    public MessageBuilder createBuilder() {
        return (MessageBuilder) dynamicMethod(MethodToInvoke.NEW_BUILDER, null);
    }

    public MessageBuilder newBuilderForType() {
        return createBuilder();
    }

    public MessageBuilder toBuilder() {
        return createBuilder().mergeFrom(this);
    }

    /**
     * Leaves out every field equal to a new instance's value. It writes names and type tags in
     * place of protobuf field numbers and wire types.
     */
    public byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            MessageLite blank = (MessageLite) dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE, null);
            for (Field field : fields(getClass())) {
                Object value = field.get(this);
                if (!Objects.equals(value, field.get(blank))) {
                    writeString(out, field.getName());
                    writeValue(out, value);
                }
            }
        } catch (IOException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    public void writeTo(CodedOutputStream writer) throws IOException {
        writer.write(toByteArray());
    }

    // The builder's copy on write: every field of from is set on to; lists still modifiable are copied.
    static void copyFields(MessageLite from, MessageLite to) {
        try {
            for (Field field : fields(from.getClass())) {
                Object value = field.get(from);
                if (value instanceof ProtoList && ((ProtoList) value).isModifiable()) {
                    value = mutableCopy((ProtoList) value);
                }
                field.set(to, value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    // The builder's mergeFrom: fields of from that differ from a new instance are set on to, lists are appended and
    // nested messages present on both sides are merged.
    static void mergeFields(MessageLite from, MessageLite to) {
        try {
            MessageLite blank = (MessageLite) from.dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE, null);
            for (Field field : fields(from.getClass())) {
                Object value = field.get(from);
                Object current = field.get(to);
                if (Objects.equals(value, field.get(blank))) {
                    continue;
                }
                if (value instanceof List && current instanceof ProtoList) {
                    ProtoList list = (ProtoList) current;
                    if (!list.isModifiable()) {
                        list = mutableCopy(list);
                    }
                    list.addAll((List) value);
                    value = list;
                } else if (value instanceof MessageLite && current instanceof MessageLite && current != value
                        && current.getClass() == value.getClass()) {
                    value = ((MessageLite) current).toBuilder().mergeFrom((MessageLite) value).build();
                }
                field.set(to, value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    // Makes the message's lists unmodifiable, as build() and parsing leave them.
    static void freeze(MessageLite message) {
        try {
            for (Field field : fields(message.getClass())) {
                Object value = field.get(message);
                if (value instanceof ProtoList) {
                    ((ProtoList) value).makeImmutable();
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    // The instance fields declared by the message class and its superclasses below this class, sorted by name.
    private static Field[] fields(Class<?> type) {
        Field[] cached = fieldsByClass.get(type);
        if (cached != null) {
            return cached;
        }
        Map<String, Field> byName = new TreeMap<>();
        for (Class<?> c = type; c != null && c != MessageLite.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()
                        && !byName.containsKey(field.getName())) {
                    field.setAccessible(true);
                    byName.put(field.getName(), field);
                }
            }
        }
        Field[] result = byName.values().toArray(new Field[0]);
        fieldsByClass.put(type, result);
        return result;
    }

    private static void writeValue(DataOutputStream out, Object value) throws IOException {
        if (value == null) {
            out.writeByte('N');
        } else if (value instanceof Integer) {
            out.writeByte('I');
            out.writeInt((Integer) value);
        } else if (value instanceof Long) {
            out.writeByte('J');
            out.writeLong((Long) value);
        } else if (value instanceof Float) {
            out.writeByte('F');
            out.writeFloat((Float) value);
        } else if (value instanceof Double) {
            out.writeByte('D');
            out.writeDouble((Double) value);
        } else if (value instanceof Boolean) {
            out.writeByte('Z');
            out.writeBoolean((Boolean) value);
        } else if (value instanceof String) {
            out.writeByte('S');
            writeString(out, (String) value);
        } else if (value instanceof ByteString) {
            out.writeByte('Y');
            writeBytes(out, ((ByteString) value).toByteArray());
        } else if (value instanceof byte[]) {
            out.writeByte('A');
            writeBytes(out, (byte[]) value);
        } else if (value instanceof MessageLite) {
            out.writeByte('M');
            writeString(out, value.getClass().getName());
            writeBytes(out, ((MessageLite) value).toByteArray());
        } else if (value instanceof Enum) {
            out.writeByte('E');
            writeString(out, ((Enum<?>) value).getDeclaringClass().getName());
            writeString(out, ((Enum<?>) value).name());
        } else if (value instanceof List) {
            out.writeByte('L');
            out.writeInt(((List<?>) value).size());
            for (Object element : (List<?>) value) {
                writeValue(out, element);
            }
        } else {
            throw new IllegalArgumentException("Cannot serialize a " + value.getClass().getName());
        }
    }

    private static Object readValue(DataInputStream in) throws IOException, ReflectiveOperationException {
        int tag = in.readByte();
        switch (tag) {
            case 'N':
                return null;
            case 'I':
                return in.readInt();
            case 'J':
                return in.readLong();
            case 'F':
                return in.readFloat();
            case 'D':
                return in.readDouble();
            case 'Z':
                return in.readBoolean();
            case 'S':
                return readString(in);
            case 'Y':
                return new ByteString(readBytes(in));
            case 'A':
                return readBytes(in);
            case 'M': {
                // Rebuilds a nested message from a class name carried in the data, which protobuf
                // parsing never reads. The named class must extend MessageLite, or parsing fails.
                Class<?> type = loadClass(readString(in), MessageLite.class);
                return parseFrom(prototypeOf(type), readBytes(in));
            }
            case 'E': {
                Class type = loadClass(readString(in), Enum.class);
                return Enum.valueOf(type, readString(in));
            }
            case 'L': {
                int count = in.readInt();
                if (count < 0 || count > in.available()) {
                    throw new ProtoParseException("Bad list length " + count);
                }
                ProtoArrayList list = new ProtoArrayList(new ArrayList<Object>(count));
                for (int i = 0; i < count; i++) {
                    list.add(readValue(in));
                }
                list.makeImmutable();
                return list;
            }
            default:
                throw new ProtoParseException("Bad type tag " + tag);
        }
    }

    private static Class<?> loadClass(String name, Class<?> expected) throws ReflectiveOperationException,
            ProtoParseException {
        ClassLoader loader = MessageLite.class.getClassLoader();
        if (!expected.isAssignableFrom(Class.forName(name, false, loader))) {
            throw new ProtoParseException(name + " is no " + expected.getSimpleName());
        }
        return Class.forName(name, true, loader);
    }

    private static MessageLite prototypeOf(Class<?> type) throws ReflectiveOperationException {
        MessageLite prototype = defaultInstances.get(type);
        if (prototype == null) {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            prototype = (MessageLite) constructor.newInstance();
        }
        return prototype;
    }

    private static void writeString(DataOutputStream out, String value) throws IOException {
        writeBytes(out, value.getBytes(StandardCharsets.UTF_8));
    }

    private static String readString(DataInputStream in) throws IOException {
        return new String(readBytes(in), StandardCharsets.UTF_8);
    }

    private static void writeBytes(DataOutputStream out, byte[] value) throws IOException {
        out.writeInt(value.length);
        out.write(value);
    }

    private static byte[] readBytes(DataInputStream in) throws IOException {
        int length = in.readInt();
        if (length < 0 || length > in.available()) {
            throw new ProtoParseException("Bad length " + length);
        }
        byte[] value = new byte[length];
        in.readFully(value);
        return value;
    }
}
