/*
 * Groups static helpers for three separate jobs: a cached check for an analytics receiver
 * component, index-suffixed name strings, and an HTTP ping that logs failures and always releases
 * PingWakeLock. Most of the file builds nested style messages through MessageBuilder.
 * createMapConfig assembles a FeatureStyleProto with an icon style in sourceA, a default layer
 * style in sourceB and a layer config in sourceC, and every other style builder starts from its
 * result. createMapRequest embeds that config directly, createFullMapRequest recolors it and wraps
 * it in a ResponseWrapper, and createMapConfigWithColor overwrites its color records with one
 * caller value. Every write follows the same order: check built, call copyOnWrite and clear the
 * flag, then cast message and set a field together with its presence bit.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.internal.Preconditions;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Helpers for the analytics receiver check, URL pinging and building map style records.
 */
public final class MapTilePinger {

    /**
     * {@code null} if unknown, otherwise the cached result of the analytics receiver check.
     */
    static Boolean analyticsReceiverAvailable = null;

    /**
     * Returns the cached answer whenever analyticsReceiverAvailable is non-null, so
     * ComponentChecker runs only while the field is null. A null context fails at checkNotNull
     * even when a cached value exists, because that check comes before the cache read.
     */
    public static boolean isAnalyticsReceiverPresent(Context context) {
        Preconditions.checkNotNull(context);
        Boolean available = analyticsReceiverAvailable;
        if (available != null) {
            return available;
        }
        // Whatever boolean comes back is stored, false included, so a negative answer is cached
        // and not retried on later calls.
        available = ComponentChecker.isEnabled(context, "com.google.android.gms.analytics.AnalyticsReceiver",
                        false);
        analyticsReceiverAvailable = available;
        return available;
    }

    /**
     * Returns a new string with the index appended to prefix.
     */
    public static String appendIndex(String prefix, int index) {
        // Zero and negative indexes log a warning and yield the empty string instead of a name, so
        // an empty result signals a rejected index; buildPiName(0) therefore returns "".
        if (index <= 0) {
            Logger.warn("index out of range for prefix", prefix);
            return "";
        }

        // Eleven extra characters fit the longest decimal int, "-2147483648", so the digits never
        // force a resize; appendIndex("pi", 3) gives "pi3". A null prefix throws
        // NullPointerException here, since only a positive index gets this far.
        StringBuilder builder = new StringBuilder(11 + prefix.length());
        return builder.append(prefix).append(index).toString();
    }

    /**
     * Returns the PI name for 'index'
     */
    public static String buildPiName(int index) {
        // A positive index gives "pi" followed by the decimal index, for example 12 gives "pi12";
        // a non-positive index gives "" and logs a warning.
        return appendIndex("pi", index);
    }

    /**
     * Pings the given URL and logs non-success responses and errors.
     */
    public static final void pingUrl(String str) {
        HttpURLConnection httpUrl;
        // Every failure is logged and swallowed, so callers get neither a result nor an exception,
        // and the outer finally releases PingWakeLock even when the URL cannot be parsed or
        // opened.
        try {
            PingExecutor unused = PingWakeLock.executor;
            // The cast assumes an http or https URL; other schemes return a different connection
            // class, whose ClassCastException is caught below as a RuntimeException.
            httpUrl = (HttpURLConnection) new URL(str).openConnection();
            try {
                // getResponseCode sends the request and reads the status line, so this call
                // performs the actual ping; the response body is never read.
                int responseCode = httpUrl.getResponseCode();
                // Only 2xx codes count as success; a 404 or 500, for example, is logged and
                // nothing else happens.
                if (responseCode < 200 || responseCode >= 300) {
                    int length = String.valueOf(str).length();
                    // The capacity 65 is the 54 characters of fixed text plus 11 for the longest
                    // int code; String.valueOf in the line above turns a null URL into "null" so
                    // the length is still defined.
                    Log.w("HttpUrlPinger", new StringBuilder(length + 65).append("Received non-success response code ").append(responseCode).append(" from pinging URL: ").append(str).toString());
                }
            } finally {
                // Disconnect runs even when reading the code throws, so the connection is closed
                // before the outer handlers log the error.
                httpUrl.disconnect();
            }
        } catch (IndexOutOfBoundsException e) {
            // This catch must come before the multi-catch, because IndexOutOfBoundsException is a
            // RuntimeException and Java rejects a subclass catch after its superclass. The 32
            // covers the 30-character prefix and the ". " separator, and a null getMessage is
            // rendered as "null" by String.valueOf.
            int length2 = String.valueOf(str).length();
            String valueOf = String.valueOf(e.getMessage());
            Log.w("HttpUrlPinger", new StringBuilder(valueOf.length() + 32 + length2).append("Error while parsing ping URL: ").append(str).append(". ").append(valueOf).toString(), e);
        } catch (IOException | RuntimeException e) {
            // Reached for MalformedURLException, connect and read failures, and runtime errors
            // such as the ClassCastException above; the 27 is the 25-character prefix plus ". ".
            Exception theException = e;
            int length3 = String.valueOf(str).length();
            String valueOf2 = String.valueOf(theException.getMessage());
            Log.w("HttpUrlPinger", new StringBuilder(valueOf2.length() + 27 + length3).append("Error while pinging URL: ").append(str).append(". ").append(valueOf2).toString(), theException);
        } finally {
            // Release runs once per call whatever the outcome, after the connection is
            // disconnected and any error has been logged.
            PingWakeLock.release();
        }
    }

    /**
     * Builds the base style tree on each call. markerType 1 selects an icon with a shape anchor,
     * and any other value, including 0 and negatives, selects the pin icon without one. Both then
     * get a default LayerStyle in sourceB and a LayerConfig holding a second default LayerStyle
     * plus an opacity record.
     */
    public static FeatureStyleProto createMapConfig(long markerType) {
        IconStyleProto sourceA;
        // The outer builder is created first but written only after the icon is complete, because
        // sourceA needs the built IconStyleProto.
        MessageBuilder newParent = FeatureStyleProto.DEFAULT_INSTANCE.createBuilder();
        if (markerType == 1L) {
            MessageBuilder sourceA2 = IconStyleProto.DEFAULT_INSTANCE.createBuilder();
            // The built check comes before every write through a builder, here and before each
            // later write, so no field is set on a builder that has been built without copyOnWrite
            // running first.
            if (sourceA2.built) {
                sourceA2.copyOnWrite();
                sourceA2.built = false;
            }
            IconStyleProto urlRecord = (IconStyleProto) sourceA2.message;
            // IconStyleProto presence bits used here are 1 iconUrl_, 4 shape_, 16 extent_ and 32
            // index_. Bits 2 and 8 stay clear.
            urlRecord.flags |= 1;
            urlRecord.name = "https://www.gstatic.com/mapspro/images/stock/1493-wht-blank_maps-4x.png";
            // The anchor is a separate message, built with both coordinates and their bits before
            // it is attached as shape.
            MessageBuilder newParent2 = IconAnchorProto.DEFAULT_INSTANCE.createBuilder();
            if (newParent2.built) {
                newParent2.copyOnWrite();
                newParent2.built = false;
            }
            IconAnchorProto iconAnchor = (IconAnchorProto) newParent2.message;
            // IconAnchorProto presence bits 1 and 2, kept in first, mark second and third as set.
            iconAnchor.first |= 1;
            iconAnchor.second = 64;
            // No built check is repeated before this second write, because newParent2 has not been
            // built since the first write.
            IconAnchorProto iconAnchor2 = (IconAnchorProto) newParent2.message;
            iconAnchor2.first |= 2;
            iconAnchor2.third = 128;
            if (sourceA2.built) {
                sourceA2.copyOnWrite();
                sourceA2.built = false;
            }
            IconStyleProto iconStyle = (IconStyleProto) sourceA2.message;
            IconAnchorProto build = (IconAnchorProto) newParent2.build();
            if (build != null) {
                iconStyle.shape = build;
                iconStyle.flags = 4 | iconStyle.flags;
                // The extent record sets both FloatRecord fields, bit 2 for scale 1.0 and bit 1
                // for number; every FloatRecord in this file uses that bit layout.
                MessageBuilder newFloatIntPair = FloatRecord.DEFAULT_INSTANCE.createBuilder();
                if (newFloatIntPair.built) {
                    newFloatIntPair.copyOnWrite();
                    newFloatIntPair.built = false;
                }
                FloatRecord floatRecord = (FloatRecord) newFloatIntPair.message;
                floatRecord.count |= 2;
                floatRecord.scale = 1.0f;
                FloatRecord floatRecord2 = (FloatRecord) newFloatIntPair.message;
                floatRecord2.count |= 1;
                floatRecord2.number = 14369846;
                if (sourceA2.built) {
                    sourceA2.copyOnWrite();
                    sourceA2.built = false;
                }
                IconStyleProto iconStyle2 = (IconStyleProto) sourceA2.message;
                FloatRecord build2 = (FloatRecord) newFloatIntPair.build();
                if (build2 != null) {
                    iconStyle2.extent = build2;
                    iconStyle2.flags |= 16;
                    if (sourceA2.built) {
                        sourceA2.copyOnWrite();
                        sourceA2.built = false;
                    }
                    IconStyleProto iconStyle3 = (IconStyleProto) sourceA2.message;
                    iconStyle3.flags = 32 | iconStyle3.flags;
                    iconStyle3.index = 1493;
                    // The anchored icon now has flags 53, which is bits 1, 4, 16 and 32; the pin
                    // branch ends at 49 because shape is absent.
                    sourceA = (IconStyleProto) sourceA2.build();
                } else {
                    // Each build() result is null-checked before it is stored, and a null throws
                    // NullPointerException rather than leaving the field unset; every nesting
                    // level below ends the same way.
                    throw new NullPointerException();
                }
            } else {
                throw new NullPointerException();
            }
        } else {
            // The pin variant sets no shape_, so IconStyleProto bit 4 stays clear. Its bits are 1,
            // 16 and 32.
            MessageBuilder sourceA3 = IconStyleProto.DEFAULT_INSTANCE.createBuilder();
            if (sourceA3.built) {
                sourceA3.copyOnWrite();
                sourceA3.built = false;
            }
            IconStyleProto urlRecord = (IconStyleProto) sourceA3.message;
            urlRecord.flags |= 1;
            urlRecord.name = "https://mt.google.com/vt/icon/name=icons/onion/SHARED-mymaps-pin-container-bg_4x.png,icons/onion/SHARED-mymaps-pin-container_4x.png,icons/onion/1899-blank-shape_pin_4x.png&highlight=ff000000,0288d1,ff000000&scale=4.0";
            MessageBuilder newFloatIntPair2 = FloatRecord.DEFAULT_INSTANCE.createBuilder();
            if (newFloatIntPair2.built) {
                newFloatIntPair2.copyOnWrite();
                newFloatIntPair2.built = false;
            }
            FloatRecord floatRecord = (FloatRecord) newFloatIntPair2.message;
            floatRecord.count |= 2;
            floatRecord.scale = 1.0f;
            FloatRecord floatRecord2 = (FloatRecord) newFloatIntPair2.message;
            floatRecord2.count |= 1;
            // The pin extent keeps scale 1.0 but uses a different number from the anchored extent,
            // so the two variants differ in extent as well as in URL and index.
            floatRecord2.number = 166097;
            if (sourceA3.built) {
                sourceA3.copyOnWrite();
                sourceA3.built = false;
            }
            IconStyleProto iconStyle4 = (IconStyleProto) sourceA3.message;
            FloatRecord build3 = (FloatRecord) newFloatIntPair2.build();
            if (build3 != null) {
                iconStyle4.extent = build3;
                iconStyle4.flags |= 16;
                if (sourceA3.built) {
                    sourceA3.copyOnWrite();
                    sourceA3.built = false;
                }
                IconStyleProto iconStyle5 = (IconStyleProto) sourceA3.message;
                iconStyle5.flags = 32 | iconStyle5.flags;
                iconStyle5.index = 1899;
                sourceA = (IconStyleProto) sourceA3.build();
            } else {
                throw new NullPointerException();
            }
        }
        // Both branches leave the finished icon in sourceA, so the rest of the method is the same
        // for every markerType.
        IconStyleProto build4 = sourceA;
        if (newParent.built) {
            newParent.copyOnWrite();
            newParent.built = false;
        }
        // FeatureStyleProto bits 1, 2 and 4 mark sourceA_, sourceB_ and sourceC_. All three are always
        // set on a successful return.
        FeatureStyleProto featureStyle = (FeatureStyleProto) newParent.message;
        if (build4 != null) {
            featureStyle.sourceA = build4;
            featureStyle.count |= 1;
            // createDefaultLayer is called twice, once here for sourceB and once for the
            // LayerConfig below, giving two separate LayerStyle messages built the same way.
            LayerStyle createDefaultLayer = createDefaultLayer();
            if (newParent.built) {
                newParent.copyOnWrite();
                newParent.built = false;
            }
            FeatureStyleProto featureStyle2 = (FeatureStyleProto) newParent.message;
            if (createDefaultLayer != null) {
                featureStyle2.sourceB = createDefaultLayer;
                featureStyle2.count |= 2;
                MessageBuilder newParent3 = LayerConfig.DEFAULT_INSTANCE.createBuilder();
                LayerStyle createDefaultLayer2 = createDefaultLayer();
                if (newParent3.built) {
                    newParent3.copyOnWrite();
                    newParent3.built = false;
                }
                LayerConfig layerConfig = (LayerConfig) newParent3.message;
                if (createDefaultLayer2 != null) {
                    layerConfig.style = createDefaultLayer2;
                    layerConfig.flags = 1 | layerConfig.flags;
                    // The opacity record differs from the default layer color only in scale, 0.3
                    // instead of 1.0; number is 0 in both.
                    MessageBuilder newEmptyFloat = FloatRecord.DEFAULT_INSTANCE.createBuilder();
                    if (newEmptyFloat.built) {
                        newEmptyFloat.copyOnWrite();
                        newEmptyFloat.built = false;
                    }
                    FloatRecord floatRecord = (FloatRecord) newEmptyFloat.message;
                    floatRecord.count |= 2;
                    floatRecord.scale = 0.3f;
                    FloatRecord floatRecord2 = (FloatRecord) newEmptyFloat.message;
                    floatRecord2.count |= 1;
                    floatRecord2.number = 0;
                    if (newParent3.built) {
                        newParent3.copyOnWrite();
                        newParent3.built = false;
                    }
                    LayerConfig layerConfig2 = (LayerConfig) newParent3.message;
                    FloatRecord build5 = (FloatRecord) newEmptyFloat.build();
                    if (build5 != null) {
                        layerConfig2.opacity = build5;
                        layerConfig2.flags |= 2;
                        // The LayerConfig is complete with flags 3, style and opacity, before it
                        // becomes sourceC.
                        LayerConfig build6 = (LayerConfig) newParent3.build();
                        if (newParent.built) {
                            newParent.copyOnWrite();
                            newParent.built = false;
                        }
                        FeatureStyleProto featureStyle3 = (FeatureStyleProto) newParent.message;
                        if (build6 != null) {
                            featureStyle3.sourceC = build6;
                            featureStyle3.count |= 4;
                            return (FeatureStyleProto) newParent.build();
                        }
                        throw new NullPointerException();
                    }
                    throw new NullPointerException();
                }
                throw new NullPointerException();
            }
            throw new NullPointerException();
        }
        throw new NullPointerException();
    }

    /**
     * Map config with all colors set to white.
     */
    public static FeatureStyleProto createWhiteMapConfig(long markerType) {
        // Passes 16777215 as the color; createMapConfigWithColor stores that int as the number of
        // one FloatRecord, which it places in the icon extent, the layer color, the config style
        // color and the opacity.
        return createMapConfigWithColor(markerType, 16777215);
    }

    /**
     * Same as createWhiteMapConfig except for the color number, 12434877; markerType still selects
     * the icon exactly as in createMapConfig.
     */
    public static FeatureStyleProto createGrayMapConfig(long markerType) {
        return createMapConfigWithColor(markerType, 12434877);
    }

    /**
     * Sets LayerStyleSettingsProto bits 1 (type_) and 4 (sourceB_). Bit 2 (sourceA_) is left clear;
     * createFullMapRequest sets it instead.
     */
    public static LayerStyleSettingsProto createMapRequest(long markerType) {
        MessageBuilder newParent = LayerStyleSettingsProto.DEFAULT_INSTANCE.createBuilder();
        int requestType = RequestType.SIMPLE_REQUEST;
        if (newParent.built) {
            newParent.copyOnWrite();
            newParent.built = false;
        }
        LayerStyleSettingsProto compositeRecord = (LayerStyleSettingsProto) newParent.message;
        // The stored type is one less than the constant; 0 is not a valid type.
        if (requestType != 0) {
            // For example, a constant of 3 is stored as number 2 with bit 1 marking it present; a
            // constant of 0 falls through to the final throw null.
            compositeRecord.number = requestType - 1;
            compositeRecord.count |= 1;
            MessageBuilder builder = FloatNestedRecord.DEFAULT_INSTANCE.createBuilder();
            // The embedded config becomes the FloatNestedRecord's defaultStyle with bit 1; this
            // call is the only place markerType is used.
            FeatureStyleProto createMapConfig = createMapConfig(markerType);
            if (builder.built) {
                builder.copyOnWrite();
                builder.built = false;
            }
            FloatNestedRecord floatNestedRecord = (FloatNestedRecord) builder.message;
            if (createMapConfig != null) {
                floatNestedRecord.defaultStyle = createMapConfig;
                floatNestedRecord.count |= 1;
                if (newParent.built) {
                    newParent.copyOnWrite();
                    newParent.built = false;
                }
                LayerStyleSettingsProto compositeRecord2 = (LayerStyleSettingsProto) newParent.message;
                // The nested record is stored under bit 4, so the returned message has count 5,
                // the type and this record.
                FloatNestedRecord build = (FloatNestedRecord) builder.build();
                if (build != null) {
                    compositeRecord2.featureStyles = build;
                    compositeRecord2.count |= 4;
                    return (LayerStyleSettingsProto) newParent.build();
                }
                // throw null raises NullPointerException, the same outcome as the explicit
                // constructors used in the other builders.
                throw null;
            }
            throw null;
        }
        throw null;
    }

    /**
     * Sets LayerStyleSettingsProto bits 1 (type_) and 2 (sourceA_), with the config wrapped in a
     * ResponseWrapper. sourceB_ (bit 4) is left clear.
     */
    public static LayerStyleSettingsProto createFullMapRequest(long markerType) {
        MessageBuilder newParent = LayerStyleSettingsProto.DEFAULT_INSTANCE.createBuilder();
        // Follows the createMapRequest pattern with FULL_REQUEST, so only the stored type and the
        // attached part differ.
        int requestType = RequestType.FULL_REQUEST;
        if (newParent.built) {
            newParent.copyOnWrite();
            newParent.built = false;
        }
        LayerStyleSettingsProto compositeRecord = (LayerStyleSettingsProto) newParent.message;
        // The stored type is one less than the constant; 0 is not a valid type.
        if (requestType != 0) {
            compositeRecord.number = requestType - 1;
            compositeRecord.count |= 1;
            MessageLite mapConfig = createMapConfig(markerType);
            // A fresh config is built for each call and then edited through its builder. Message 5
            // from dynamicMethod yields that builder.
            MessageBuilder builder = (MessageBuilder) mapConfig.dynamicMethod(MethodToInvoke.NEW_BUILDER);
            // mergeFrom copies the fresh config's set fields into the builder, so the icon in
            // sourceA is kept while sourceB and sourceC are replaced below.
            builder.mergeFrom(mapConfig);
            // The replacement layer style gets a color record with only number set, bit 1 and no
            // scale, unlike createDefaultLayer, which also sets scale 1.0.
            MessageBuilder newSingleColorLayer = LayerStyle.DEFAULT_INSTANCE.createBuilder();
            MessageBuilder layerColor = FloatRecord.DEFAULT_INSTANCE.createBuilder();
            if (layerColor.built) {
                layerColor.copyOnWrite();
                layerColor.built = false;
            }
            FloatRecord layerColorRecord = (FloatRecord) layerColor.message;
            layerColorRecord.count |= 1;
            layerColorRecord.number = 14369846;
            if (newSingleColorLayer.built) {
                newSingleColorLayer.copyOnWrite();
                newSingleColorLayer.built = false;
            }
            LayerStyle layerStyle = (LayerStyle) newSingleColorLayer.message;
            FloatRecord builtLayerColor = (FloatRecord) layerColor.build();
            if (builtLayerColor != null) {
                layerStyle.color = builtLayerColor;
                layerStyle.count |= 2;
                if (builder.built) {
                    builder.copyOnWrite();
                    builder.built = false;
                }
                FeatureStyleProto featureStyle3 = (FeatureStyleProto) builder.message;
                LayerStyle build = (LayerStyle) newSingleColorLayer.build();
                FeatureStyleProto defaultConfig = FeatureStyleProto.DEFAULT_INSTANCE;
                if (build != null) {
                    // This assignment overwrites the default layer merged from createMapConfig;
                    // bit 2 is already set by the merge, so OR-ing it again leaves count
                    // unchanged.
                    featureStyle3.sourceB = build;
                    featureStyle3.count |= 2;
                    // The new LayerConfig replaces the merged one and is filled opacity first (bit
                    // 2), then style (bit 1). Its opacity holds number 14369846 with no scale, so
                    // the 0.3 scale from createMapConfig does not carry over.
                    MessageBuilder builder2 = LayerConfig.DEFAULT_INSTANCE.createBuilder();
                    MessageBuilder configColor = FloatRecord.DEFAULT_INSTANCE.createBuilder();
                    if (configColor.built) {
                        configColor.copyOnWrite();
                        configColor.built = false;
                    }
                    FloatRecord configColorRecord = (FloatRecord) configColor.message;
                    configColorRecord.count |= 1;
                    configColorRecord.number = 14369846;
                    if (builder2.built) {
                        builder2.copyOnWrite();
                        builder2.built = false;
                    }
                    LayerConfig layerConfig = (LayerConfig) builder2.message;
                    FloatRecord builtConfigColor = (FloatRecord) configColor.build();
                    if (builtConfigColor != null) {
                        layerConfig.opacity = builtConfigColor;
                        layerConfig.flags |= 2;
                        // A third color record with the same number is built for the config's
                        // style, separate from the one used for sourceB.
                        MessageBuilder newSingleColorLayer2 = LayerStyle.DEFAULT_INSTANCE.createBuilder();
                        MessageBuilder styleColor = FloatRecord.DEFAULT_INSTANCE.createBuilder();
                        if (styleColor.built) {
                            styleColor.copyOnWrite();
                            styleColor.built = false;
                        }
                        FloatRecord styleColorRecord = (FloatRecord) styleColor.message;
                        styleColorRecord.count |= 1;
                        styleColorRecord.number = 14369846;
                        if (newSingleColorLayer2.built) {
                            newSingleColorLayer2.copyOnWrite();
                            newSingleColorLayer2.built = false;
                        }
                        LayerStyle layerStyle2 = (LayerStyle) newSingleColorLayer2.message;
                        FloatRecord builtStyleColor = (FloatRecord) styleColor.build();
                        if (builtStyleColor != null) {
                            layerStyle2.color = builtStyleColor;
                            layerStyle2.count |= 2;
                            if (builder2.built) {
                                builder2.copyOnWrite();
                                builder2.built = false;
                            }
                            LayerConfig layerConfig2 = (LayerConfig) builder2.message;
                            LayerStyle build2 = (LayerStyle) newSingleColorLayer2.build();
                            if (build2 != null) {
                                layerConfig2.style = build2;
                                layerConfig2.flags |= 1;
                                if (builder.built) {
                                    builder.copyOnWrite();
                                    builder.built = false;
                                }
                                FeatureStyleProto featureStyle4 = (FeatureStyleProto) builder.message;
                                LayerConfig build3 = (LayerConfig) builder2.build();
                                if (build3 != null) {
                                    featureStyle4.sourceC = build3;
                                    featureStyle4.count |= 4;
                                    // The edited config is built only here, after all three of its
                                    // parts are final, and becomes the wrapper's payload under bit
                                    // 1.
                                    MessageBuilder builder3 = ResponseWrapper.DEFAULT_INSTANCE.createBuilder();
                                    if (builder3.built) {
                                        builder3.copyOnWrite();
                                        builder3.built = false;
                                    }
                                    ResponseWrapper responseWrapper = (ResponseWrapper) builder3.message;
                                    FeatureStyleProto build4 = (FeatureStyleProto) builder.build();
                                    if (build4 != null) {
                                        responseWrapper.payload = build4;
                                        responseWrapper.flags |= 1;
                                        if (newParent.built) {
                                            newParent.copyOnWrite();
                                            newParent.built = false;
                                        }
                                        LayerStyleSettingsProto compositeRecord2 = (LayerStyleSettingsProto) newParent.message;
                                        ResponseWrapper build5 = (ResponseWrapper) builder3.build();
                                        if (build5 != null) {
                                            // The wrapper goes into sourceA under bit 2 and
                                            // featureStyles stays unset, so count ends at 3, where
                                            // createMapRequest ends at 5.
                                            compositeRecord2.sourceA = build5;
                                            compositeRecord2.count |= 2;
                                            return (LayerStyleSettingsProto) newParent.build();
                                        }
                                        throw null;
                                    }
                                    throw null;
                                }
                                throw null;
                            }
                            throw null;
                        }
                        throw null;
                    }
                    throw null;
                }
                throw null;
            }
            throw null;
        }
        throw null;
    }

    /**
     * Copy of {@link #createMapConfig(long)} with the given color applied to the icon and both layers.
     */
    private static FeatureStyleProto createMapConfigWithColor(long markerType, int color) {
        // The color record is built once, number only under bit 1. The same built instance is then
        // assigned to the icon extent, the sourceB color, the new config style color and the
        // opacity.
        MessageBuilder newEmptyFloat = FloatRecord.DEFAULT_INSTANCE.createBuilder();
        if (newEmptyFloat.built) {
            newEmptyFloat.copyOnWrite();
            newEmptyFloat.built = false;
        }
        FloatRecord colorRecord = (FloatRecord) newEmptyFloat.message;
        colorRecord.count |= 1;
        colorRecord.number = color;
        FloatRecord build = (FloatRecord) newEmptyFloat.build();
        // The base config comes from createMapConfig and is turned into a builder through
        // NEW_BUILDER and mergeFrom, as in createFullMapRequest.
        MessageLite mapConfig = createMapConfig(markerType);
        MessageBuilder builder = (MessageBuilder) mapConfig.dynamicMethod(MethodToInvoke.NEW_BUILDER);
        builder.mergeFrom(mapConfig);
        // Each of the three parts is read from the builder, falls back to its DEFAULT_INSTANCE
        // when null, and is copied into its own builder, so fields other than the color ones
        // survive, such as the icon URL, shape and index.
        MessageLite styledSource = ((FeatureStyleProto) builder.message).sourceA;
        if (styledSource == null) {
            styledSource = IconStyleProto.DEFAULT_INSTANCE;
        }
        MessageBuilder builder3 = (MessageBuilder) styledSource.dynamicMethod(MethodToInvoke.NEW_BUILDER);
        builder3.mergeFrom(styledSource);
        if (builder3.built) {
            builder3.copyOnWrite();
            builder3.built = false;
        }
        IconStyleProto iconStyle = (IconStyleProto) builder3.message;
        if (build != null) {
            // Replacing the extent drops its scale. For markerType 1 and color 12434877, the
            // extent goes from scale 1.0 with number 14369846 (count 3) to number 12434877 alone
            // (count 1).
            iconStyle.extent = build;
            iconStyle.flags |= 16;
            if (builder.built) {
                builder.copyOnWrite();
                builder.built = false;
            }
            FeatureStyleProto featureStyle = (FeatureStyleProto) builder.message;
            IconStyleProto build2 = (IconStyleProto) builder3.build();
            if (build2 != null) {
                featureStyle.sourceA = build2;
                featureStyle.count |= 1;
                // sourceB is read after sourceA was written, but that write does not touch it, so
                // this is still the default layer from createMapConfig.
                MessageLite layerStyle = ((FeatureStyleProto) builder.message).sourceB;
                if (layerStyle == null) {
                    layerStyle = LayerStyle.DEFAULT_INSTANCE;
                }
                MessageBuilder builder4 = (MessageBuilder) layerStyle.dynamicMethod(MethodToInvoke.NEW_BUILDER);
                builder4.mergeFrom(layerStyle);
                if (builder4.built) {
                    builder4.copyOnWrite();
                    builder4.built = false;
                }
                LayerStyle layerStyle2 = (LayerStyle) builder4.message;
                if (build != null) {
                    // Only color is replaced, so whatever LayerStyle.initialize set on the default
                    // layer is kept.
                    layerStyle2.color = build;
                    layerStyle2.count |= 2;
                    if (builder.built) {
                        builder.copyOnWrite();
                        builder.built = false;
                    }
                    FeatureStyleProto featureStyle2 = (FeatureStyleProto) builder.message;
                    LayerStyle build3 = (LayerStyle) builder4.build();
                    if (build3 != null) {
                        featureStyle2.sourceB = build3;
                        featureStyle2.count |= 2;
                        MessageLite layerConfig = ((FeatureStyleProto) builder.message).sourceC;
                        if (layerConfig == null) {
                            layerConfig = LayerConfig.DEFAULT_INSTANCE;
                        }
                        MessageBuilder builder5 = (MessageBuilder) layerConfig.dynamicMethod(MethodToInvoke.NEW_BUILDER);
                        builder5.mergeFrom(layerConfig);
                        // Unlike the other two parts, the config's style is a new LayerStyle
                        // holding only color, so the default layer it held, with its initialize
                        // call, is replaced rather than edited.
                        MessageBuilder newLayerStyle = LayerStyle.DEFAULT_INSTANCE.createBuilder();
                        if (newLayerStyle.built) {
                            newLayerStyle.copyOnWrite();
                            newLayerStyle.built = false;
                        }
                        LayerStyle layerStyle3 = (LayerStyle) newLayerStyle.message;
                        if (build != null) {
                            layerStyle3.color = build;
                            layerStyle3.count |= 2;
                            if (builder5.built) {
                                builder5.copyOnWrite();
                                builder5.built = false;
                            }
                            LayerConfig layerConfig2 = (LayerConfig) builder5.message;
                            LayerStyle layerStyle4 = (LayerStyle) newLayerStyle.build();
                            if (layerStyle4 != null) {
                                layerConfig2.style = layerStyle4;
                                layerConfig2.flags = 1 | layerConfig2.flags;
                                if (builder5.built) {
                                    builder5.copyOnWrite();
                                    builder5.built = false;
                                }
                                LayerConfig layerConfig3 = (LayerConfig) builder5.message;
                                if (build != null) {
                                    // Opacity takes the color record too, so createMapConfig's
                                    // scale 0.3 and number 0 become a number equal to the color
                                    // with no scale.
                                    layerConfig3.opacity = build;
                                    layerConfig3.flags |= 2;
                                    if (builder.built) {
                                        builder.copyOnWrite();
                                        builder.built = false;
                                    }
                                    FeatureStyleProto featureStyle3 = (FeatureStyleProto) builder.message;
                                    LayerConfig build4 = (LayerConfig) builder5.build();
                                    if (build4 != null) {
                                        featureStyle3.sourceC = build4;
                                        featureStyle3.count |= 4;
                                        // The returned config still has count 7; only the records
                                        // inside its three parts differ from the ones
                                        // createMapConfig built.
                                        return (FeatureStyleProto) builder.build();
                                    }
                                    throw new NullPointerException();
                                }
                                throw new NullPointerException();
                            }
                            throw new NullPointerException();
                        }
                        throw new NullPointerException();
                    }
                    throw new NullPointerException();
                }
                throw new NullPointerException();
            }
            throw new NullPointerException();
        }
        throw new NullPointerException();
    }

    /**
     * Builds the LayerStyle that createMapConfig uses for sourceB and for the LayerConfig style.
     * initialize runs on the fresh message before any field is written, then color is set to a
     * record with scale 1.0 and number 0 (count 3) under bit 2.
     */
    private static LayerStyle createDefaultLayer() {
        MessageBuilder newParent = LayerStyle.DEFAULT_INSTANCE.createBuilder();
        if (newParent.built) {
            newParent.copyOnWrite();
            newParent.built = false;
        }
        LayerStyle.initialize((LayerStyle) newParent.message);
        MessageBuilder builder = FloatRecord.DEFAULT_INSTANCE.createBuilder();
        if (builder.built) {
            builder.copyOnWrite();
            builder.built = false;
        }
        FloatRecord floatRecord = (FloatRecord) builder.message;
        floatRecord.count |= 2;
        floatRecord.scale = 1.0f;
        FloatRecord floatRecord2 = (FloatRecord) builder.message;
        floatRecord2.count |= 1;
        floatRecord2.number = 0;
        if (newParent.built) {
            newParent.copyOnWrite();
            newParent.built = false;
        }
        LayerStyle layerStyle = (LayerStyle) newParent.message;
        FloatRecord build = (FloatRecord) builder.build();
        if (build != null) {
            layerStyle.color = build;
            layerStyle.count |= 2;
            return (LayerStyle) newParent.build();
        }
        throw new NullPointerException();
    }
}
