/*
 * Models one legend section of a layer: either an ungrouped list of feature ids, or one style
 * bucket whose ids come from that bucket. getItemCount decides how many rows the section occupies,
 * and bindChild fills a row holder with a child's feature id, toggle, icon and label. Icons come
 * from the session's style cache. Point features reuse their icon style and gain the feature label
 * if it is missing. Line and polygon features get a shared stock icon, copied per row with the
 * feature's colour set on it.
 */
package unnamed;

import com.google.android.apps.mymaps.app.MyMapsApplication;

import java.util.List;

/**
 * A section of a layer's child items - used in the {@link LegendAdapter} class.
 */
public final class LayerItem {
    /**
     * When false, an ungrouped section caps at five rows and a bucket section shows only its own
     * row.
     */
    public boolean expanded;
    public boolean first;
    public final long layerId;
    public final StyleBucket layerData;
    public final List childIds;
    private final LayerIconProvider iconProvider;

    /**
     * Bucket section: the id list is the bucket's own itemIds, so the bucket must be non-null
     * here.
     */
    public LayerItem(long canonicalId, StyleBucket layerData) {
        this.layerId = canonicalId;
        this.layerData = layerData;
        this.childIds = layerData.itemIds;
        this.iconProvider = new LayerIconProvider(MyMapsApplication.session);
    }

    /**
     * Ungrouped sections show every id when expanded or when there are at most five, else five: 8
     * collapsed ids give 5, and 3 ids give 3. A bucket section shows one row plus, when expanded,
     * a row per id: 4 expanded ids give 5.
     */
    public final int getItemCount() {
        if (layerData == null) {
            return expanded || childIds.size() <= 5 ? childIds.size() : 5;
        }

        return expanded ? childIds.size() + 1 : 1;


    }

    /**
     * position indexes childIds directly. Only row 0 carries the toggle, and only when the section
     * holds more than five ids, which matches the five-row cap in getItemCount.
     */
    public final void bindChild(LayerViewHolder holder, int position) {
        Long featureId = (Long) childIds.get(position);
        holder.groupId = this.layerId;
        holder.featureId = featureId;
        boolean hasToggle = position == 0 && childIds.size() > 5;
        boolean expand = this.expanded;
        // 1 = point, 2 = line, 3 = polygon
        int geometryKind = 2;
        holder.rowKind = 2;
        holder.setToggleState(hasToggle, expand);
        IconStyleProto styleDef;
        LayerKey featureStyle = this.iconProvider.cache.getStyle(featureId);
        // Without a stored style, the icon passed to setIcon is null.
        if (featureStyle == null) {
            styleDef = null;
        } else {
            GeometryProto geometry = this.iconProvider.cache.getValue(featureId);
            // Points take precedence. With neither points nor lines, polygons give 3 and anything
            // else falls back to the point style. Only a geometry with lines and no points keeps
            // the default 2.
            if (FeatureUtils.hasPoints(geometry)) {
                geometryKind = 1;
            } else if (!FeatureUtils.hasLines(geometry)) {
                geometryKind = FeatureUtils.hasPolygons(geometry) ? 3 : 1;
            }
            FeatureStyleProto style = featureStyle.layerType;
            switch (geometryKind) {
                case 1: {
                    // A missing point style falls back to the default instance, so the flag check
                    // below never reads null.
                    styleDef = style.sourceA;
                    if (styleDef == null) {
                        styleDef = IconStyleProto.DEFAULT_INSTANCE;
                    }
                    // Copy the label onto the point style when it has none of its own.
                    if ((styleDef.flags & 0x40) == 0 && featureStyle.label != null) {
                        // Rather than change the stored style, the label goes onto a new builder
                        // merged from it, and a fresh message is built.
                        MessageBuilder messageBuilder = (MessageBuilder) styleDef.dynamicMethod(MethodToInvoke.NEW_BUILDER);
                        messageBuilder.mergeFrom(styleDef);
                        ArrayMessageBuilder builder = (ArrayMessageBuilder) messageBuilder;
                        String label = featureStyle.label;
                        // Copying before the write keeps the change off any message this builder
                        // has already produced.
                        if (builder.isBuilt) {
                            builder.copyOnWrite();
                            builder.isBuilt = false;
                        }
                        IconStyleProto record = (IconStyleProto) builder.instance;
                        record.flags |= 0x40;
                        record.label = label;
                        styleDef = (IconStyleProto) builder.build();
                    }
                    break;
                }
                case 2: {
                    LayerStyle lineStyle = style.sourceB;
                    FloatRecord color = (lineStyle == null ? LayerStyle.DEFAULT_INSTANCE : lineStyle).color;
                    if (color == null) {
                        color = FloatRecord.DEFAULT_INSTANCE;
                    }
                    // The stock line icon is built once under a class-wide lock and shared through
                    // a static field, so each row edits its own copy.
                    synchronized (LayerIconProvider.class) {
                        if (LayerIconProvider.defaultLineIcon == null) {
                            ArrayMessageBuilder builder = (ArrayMessageBuilder) IconStyleProto.DEFAULT_INSTANCE.createBuilder();
                            if (builder.isBuilt) {
                                builder.copyOnWrite();
                                builder.isBuilt = false;
                            }
                            IconStyleProto record = (IconStyleProto) builder.instance;
                            record.flags |= 0x20;
                            record.index = 1491;
                            record.flags |= 1;
                            record.name = "https://www.gstatic.com/mapspro/images/stock/1491-wht-line-blank.png";
                            LayerIconProvider.defaultLineIcon = (IconStyleProto) builder.build();
                        }
                    }
                    IconStyleProto defaultIcon = LayerIconProvider.defaultLineIcon;
                    MessageBuilder messageBuilder = (MessageBuilder) defaultIcon.dynamicMethod(MethodToInvoke.NEW_BUILDER);
                    messageBuilder.mergeFrom(defaultIcon);
                    ArrayMessageBuilder builder = (ArrayMessageBuilder) messageBuilder;
                    if (builder.isBuilt) {
                        builder.copyOnWrite();
                        builder.isBuilt = false;
                    }
                    IconStyleProto record = (IconStyleProto) builder.instance;
                    // Only the copy gets the line colour, so the shared default stays untouched
                    // for other rows.
                    record.extent = color;
                    record.flags |= 0x10;
                    styleDef = (IconStyleProto) builder.build();
                    break;
                }
                default: {
                    // Polygons take their colour from the outline style nested in the polygon
                    // style, with a default at each missing level.
                    LayerConfig polygonStyle = style.sourceC;
                    LayerStyle outline = (polygonStyle == null ? LayerConfig.DEFAULT_INSTANCE : polygonStyle).style;
                    FloatRecord color = (outline == null ? LayerStyle.DEFAULT_INSTANCE : outline).color;
                    if (color == null) {
                        color = FloatRecord.DEFAULT_INSTANCE;
                    }
                    synchronized (LayerIconProvider.class) {
                        if (LayerIconProvider.defaultPolygonIcon == null) {
                            ArrayMessageBuilder builder = (ArrayMessageBuilder) IconStyleProto.DEFAULT_INSTANCE.createBuilder();
                            if (builder.isBuilt) {
                                builder.copyOnWrite();
                                builder.isBuilt = false;
                            }
                            IconStyleProto record = (IconStyleProto) builder.instance;
                            record.flags |= 0x20;
                            record.index = 1492;
                            record.flags |= 1;
                            record.name = "https://www.gstatic.com/mapspro/images/stock/1492-wht-polygon-blank.png";
                            LayerIconProvider.defaultPolygonIcon = (IconStyleProto) builder.build();
                        }
                    }
                    IconStyleProto defaultIcon = LayerIconProvider.defaultPolygonIcon;
                    MessageBuilder messageBuilder = (MessageBuilder) defaultIcon.dynamicMethod(MethodToInvoke.NEW_BUILDER);
                    messageBuilder.mergeFrom(defaultIcon);
                    ArrayMessageBuilder builder = (ArrayMessageBuilder) messageBuilder;
                    if (builder.isBuilt) {
                        builder.copyOnWrite();
                        builder.isBuilt = false;
                    }
                    IconStyleProto record = (IconStyleProto) builder.instance;
                    record.extent = color;
                    record.flags |= 0x10;
                    styleDef = (IconStyleProto) builder.build();
                    break;
                }
            }
        }
        holder.setIcon(true, styleDef);
        // The label comes from the session's display state, and a feature with none uses
        // LayerDisplay.defaultInfo(2L).
        LayerKey display = MyMapsApplication.session.getStyle(featureId);
        String rowText = (display == null ? LayerDisplay.defaultInfo(2L) : display).getLabel();
        holder.setLabel(rowText, true);
    }

    /**
     * Ungrouped section: keeps the given list itself, so later changes to it change this section's
     * rows.
     */
    public LayerItem(long canonicalId, List childIds) {
        this.layerId = canonicalId;
        this.layerData = null;
        this.childIds = childIds;
        this.iconProvider = new LayerIconProvider(MyMapsApplication.session);
    }
}
