/*
 * Builds a PropertyValue holding a raw value, its type number and an id made of a short type tag,
 * a colon and the Base64 of the value's bytes. For example, ("5", INTEGER) gives id "int:NQ==".
 * Each field set also sets its presence bit in bitField.
 */
package unnamed;

import android.util.Base64;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class PropertyValueBuilder {

  private static final Map TYPE_NAMES = Collections.unmodifiableMap(new HashMap() {
    {
      put(ValueType.BOOLEAN, "bool");
      put(ValueType.DATE_TIME, "datetime");
      put(ValueType.DOUBLE, "double");
      put(ValueType.INTEGER, "int");
      put(ValueType.STRING, "str");
    }
  });

  public static PropertyValue buildPropertyValue(String value, ValueType type) {
    MessageBuilder builder = PropertyValue.DEFAULT_INSTANCE.createBuilder();
    // A type missing from the map yields null here, and the append below then writes the text
    // "null" as the tag.
    String str = (String) TYPE_NAMES.get(type);
    String value2 = Base64.encodeToString(value.getBytes(), 2);
    String encoded = new StringBuilder((String.valueOf(str).length() + 1) + String.valueOf(value2).length()).append(str).append(":").append(value2).toString();
    if (builder.isBuilt) {
      builder.copyOnWriteInternal();
      builder.isBuilt = false;
    }
    PropertyValue message = (PropertyValue) builder.instance;
    message.bitField |= 8;
    message.id = encoded;
    message = (PropertyValue) builder.instance;
    message.bitField |= 1;
    message.name = value;
    message = (PropertyValue) builder.instance;
    message.type = type.number;
    message.bitField |= 2;
    PropertyValue.normalize((PropertyValue) builder.instance);
    return (PropertyValue) builder.build();
  }
}
