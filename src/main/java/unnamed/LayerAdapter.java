/*
 * Builds a flat RecyclerView list of legend rows from a map and its layer groups. Position 0 is
 * the map info row. Each group then takes getRowCount rows: a header at index 0 and, if the group
 * is visible, the rows of its items. A single trailing row ends the list. findPosition turns a
 * position into a group and an index, viewTypeAt picks the view type, and onBindViewHolder fills
 * the matching holder and then calls onLegendShown. onViewRecycled calls onLegendHidden.
 * setLayerExpanded changes the items' expanded flags and reports the rows that moved.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.apps.mymaps.app.MyMapsApplication;

import java.text.DateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class LayerAdapter extends RecyclerView.Adapter {
    public final MyMapsDao styleCache;
    /**
     * Every holder created in onCreateViewHolder gets this listener, so all rows report to the
     * same place.
     */
    private final LayerVisibilityListener listener;

    private final LayoutInflater inflater;
    /**
     * Must be set before the first row is bound, because the map info row reads its creator and
     * create time directly.
     */
    public MyMap map;
    /**
     * Holds LayerGroup elements, which are cast on each use, and must be set before getItemCount
     * runs. Row counts are derived from it on every call, so any change to it needs rebuild or a
     * matching notify call.
     */
    public List layers;

    public LayerAdapter(Context context, LayerVisibilityListener listener) {
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        styleCache = MapStoreFactory.getMapStore(context);
    }

    /**
     * Maps an adapter position to a group and an index inside it. The two fixed rows get a null
     * group: index 0 for the map info row and 1 for the trailing row. For example, with groups of
     * 3 and 2 rows, position 4 gives the second group at index 0, position 6 gives the null group
     * at index 1, and position 7 throws.
     */
    private final LayerPosition findPosition(int position) {
        if (position < 0) {
            throw new IndexOutOfBoundsException("Negative position: " + position);
        }

        if (position == 0) {
            return new LayerPosition(null, 0);
        }

        // Skips the map info row, then subtracts each group's row count until the index falls
        // inside a group.
        int index = position - 1;
        for (Object layer : layers) {
            final int rows = ((LayerGroup) layer).getRowCount();
            if (index < rows) {
                return new LayerPosition((LayerGroup) layer, index);
            }
            index -= rows;
        }

        // Only the trailing row after the last layer is left.
        if (index > 0) {
            throw new IndexOutOfBoundsException("Invalid position: " + position);
        }
        return new LayerPosition(null, 1);
    }

    // View types: 1 map info, 2 layer header, 3 row inside a layer, 4 trailing row.
    private static final int viewTypeAt(LayerGroup group, int index) {
        // A null group comes only from findPosition's fixed rows, so index 0 is the map info row
        // and any other index is the trailing row.
        if (group == null) {
            if (index == 0) {
                return 1;
            } else {
                return 4;
            }
        }

        if (index == 0) {
            return 2;
        }

        // Item rows exist only while the group is visible. An index past the last item's rows, or
        // any non-zero index in a hidden group, falls through to the exception.
        if (group.isVisible()) {
            int itemIndex = index - 1;
            for (Object child : group.children) {
                final int rows = ((LayerItem) child).getItemCount();
                if (itemIndex < rows) {
                    return 3;
                }
                itemIndex -= rows;
            }
        }

        throw new IndexOutOfBoundsException("Invalid index: " + index);
    }

    @Override
    public final int getItemCount() {
        // Starts at 2 because the map info row and the trailing row are present even with no
        // layers. For example, groups of 3 and 2 rows give 7.
        int result = 2;
        for (Object child : layers) {
            result += ((LayerGroup) child).getRowCount();
        }
        return result;
    }

    @Override
    public final int getItemViewType(int position) {
        // Uses the same lookup as binding, so the view type and the holder that gets bound are
        // derived from the same group and index.
        LayerPosition layerPosition = findPosition(position);
        return viewTypeAt((LayerGroup) layerPosition.group, (Integer) layerPosition.index);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type maps to one holder class. onBindViewHolder casts by the same type
        // numbers, so the two switches must stay in step.
        switch (viewType) {
            case 1:
                return new MapInfoHolder(listener, inflater, parent);
            case 2:
                return new FeatureRowHolder(listener, inflater, parent);
            case 3:
                return new LayerViewHolder(listener, inflater, parent);
            case 4:
                return new AddLayerHolder(listener, inflater, parent);
            default:
                throw new IllegalArgumentException("Unrecognized legend view type: " + viewType);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LegendViewHolder viewHolder = (LegendViewHolder) holder;
        LayerPosition layerPosition = findPosition(position);
        int index = (Integer) layerPosition.index;
        LayerGroup layerGroup = (LayerGroup) layerPosition.group;
        int viewType = viewTypeAt(layerGroup, index);
        switch (viewType) {
            case 1: {
                MapInfoHolder mapInfoHolder = (MapInfoHolder) holder;
                final MyMap map = this.map;
                // Editability decides whether the title action and the map actions show. Through
                // MapInfoHolder it also decides whether the new-layer button can act.
                boolean editable = DistanceFormatter.isEditableMyMap(map);
                TextView titleView = (TextView) mapInfoHolder.itemView.findViewById(R.id.title);
                View titleAction = mapInfoHolder.itemView.findViewById(R.id.title_action);
                // An empty creator shows the sample creator string and keeps the map's editable
                // flag. A named creator makes the row read-only and hides the title action.
                if (map.creator.isEmpty()) {
                    titleView.setText(mapInfoHolder.itemView.getResources().getString(R.string.sample_map_creator));
                    mapInfoHolder.editable = editable;
                    titleAction.setVisibility(true != editable ? View.GONE : View.VISIBLE);
                } else {
                    titleView.setText(map.creator);
                    mapInfoHolder.editable = false;
                    titleAction.setVisibility(View.GONE);
                }
                TextView dateView = (TextView) mapInfoHolder.itemView.findViewById(R.id.date);
                // createTime is passed as a Long, which DateFormat.format reads as milliseconds
                // since the epoch, and is shown in the default locale's date style.
                DateFormat format = DateFormat.getDateInstance();
                dateView.setText(dateView.getResources().getString(R.string.create_date,
                        format.format(Long.valueOf(map.createTime))));
                View actionsView = mapInfoHolder.itemView.findViewById(R.id.map_actions);
                actionsView.setVisibility(true == editable ? View.VISIBLE : View.GONE);
                actionsView.setClickable(editable);
                // The new-layer button is enabled only while there are fewer than 10 layers. It
                // must be set before onLegendShown, because that method attaches the button's
                // listener only when the button is enabled.
                boolean canAddLayer = this.layers.size() < 10;
                ((TextView) mapInfoHolder.itemView.findViewById(R.id.new_layer)).setEnabled(canAddLayer);
                mapInfoHolder.onLegendShown();
                return;
            }
            case 2:
            case 3: {
                // Both view types check editability, but only the header branch below uses the
                // result.
                boolean editable = DistanceFormatter.isEditableMyMap(this.map);
                // A non-zero index is an item row inside the group, found by the same walk over
                // the items as in viewTypeAt.
                if (index != 0) {
                    if (layerGroup.isVisible()) {
                        int itemIndex = index - 1;
                        for (Object child : layerGroup.children) {
                            LayerItem layerItem = (LayerItem) child;
                            int rowCount = layerItem.getItemCount();
                            if (itemIndex < rowCount) {
                                LayerViewHolder layerViewHolder = (LayerViewHolder) viewHolder;
                                // A recycled holder keeps the previous row's toggle, icon, label,
                                // kind and ids. All of them are reset to an inert row first, and
                                // then the item fills in only what it needs.
                                layerViewHolder.setToggleState(false, false);
                                layerViewHolder.setIcon(false, null);
                                layerViewHolder.setLabel("", false);
                                layerViewHolder.rowKind = 0;
                                layerViewHolder.groupId = -1L;
                                layerViewHolder.featureId = -1L;
                                // Items without layerData list their children directly. Items with
                                // layerData get a header row followed by one row per child id.
                                if (layerItem.layerData == null) {
                                    // A collapsed item with more than 5 children shows its first 4
                                    // children and then a summary row. For example, 8 children
                                    // give rows 0 to 3 from bindChild, and row 4 is labelled with
                                    // 8 - 4 = 4 others. rowKind 1 makes a click on the summary row
                                    // toggle the group.
                                    if (!layerItem.expanded && layerItem.childIds.size() > 5 && itemIndex >= 4) {
                                        layerViewHolder.groupId = layerItem.layerId;
                                        layerViewHolder.featureId = -1L;
                                        layerViewHolder.rowKind = 1;
                                        int otherCount = layerItem.childIds.size() - 4;
                                        layerViewHolder.setLabel(layerViewHolder.itemView.getResources()
                                                .getString(R.string.number_other_layers, Integer.valueOf(otherCount)), false);
                                        viewHolder.onLegendShown();
                                        return;
                                    }
                                    // Any other row of an item without layerData is bound by the
                                    // item itself from its index.
                                    layerItem.bindChild(layerViewHolder, itemIndex);
                                    viewHolder.onLegendShown();
                                    return;
                                }
                                // Row 0 is the item's header. Its toggle shows only when the
                                // item's first flag is set, and its icon falls back to the default
                                // style. Its emphasized label holds the name and the child count,
                                // so a label L with 7 child ids reads "L  (7)".
                                if (itemIndex == 0) {
                                    layerViewHolder.groupId = layerItem.layerId;
                                    layerViewHolder.featureId = -1L;
                                    layerViewHolder.rowKind = 1;
                                    layerViewHolder.setToggleState(layerItem.first, layerItem.expanded);
                                    IconStyleProto style = layerItem.layerData.style.layerType.sourceA;
                                    layerViewHolder.setIcon(true, style == null ? IconStyleProto.DEFAULT_INSTANCE : style);
                                    layerViewHolder.setLabel(String.format(Locale.getDefault(), "%s  (%d)",
                                            layerItem.layerData.style.getLabel(),
                                            Integer.valueOf(layerItem.childIds.size())), true);
                                    viewHolder.onLegendShown();
                                    return;
                                }
                                // Later rows are child ids, offset by one for the header. rowKind
                                // 2 makes a click start MapActivity for that feature. A feature
                                // the session has no style for gets an empty label.
                                itemIndex--;
                                Long featureId = (Long) layerItem.childIds.get(itemIndex);
                                layerViewHolder.groupId = layerItem.layerId;
                                layerViewHolder.featureId = featureId;
                                layerViewHolder.rowKind = 2;
                                LayerKey feature = MyMapsApplication.session.getStyle(featureId);
                                layerViewHolder.setLabel(feature != null ? feature.getLabel() : "", false);
                                viewHolder.onLegendShown();
                                return;
                            }
                            itemIndex -= rowCount;
                        }
                    }
                    throw new IndexOutOfBoundsException("Invalid index: " + index);
                }

                // Index 0 is the group's header row.
                FeatureRowHolder rowHolder = (FeatureRowHolder) viewHolder;
                Layer mapLayer = layerGroup.layer;
                boolean first = layerGroup.first;
                int menuState;
                // The overflow menu is offered only on an editable map, and only for layer kinds
                // 1, 2 and 3. Every other case gives state 0, which hides the button.
                if (editable && mapLayer != null) {
                    int kind = mapLayer.layerKind;
                    if (kind == 1 || kind == 2) {
                        menuState = 1;
                    } else if (kind == 3) {
                        menuState = 1;
                    } else {
                        menuState = 0;
                    }
                } else {
                    menuState = 0;
                }
                rowHolder.featureId = mapLayer.id;
                Resources resources = rowHolder.itemView.getResources();
                boolean visible = mapLayer.visible;
                // The top padding is hidden only for the group whose first flag is set.
                rowHolder.itemView.findViewById(R.id.style_group_padding_top).setVisibility(true != first ? View.VISIBLE : View.GONE);
                rowHolder.checkBox.setChecked(visible);
                TextView nameView = (TextView) rowHolder.itemView.findViewById(R.id.layer_title);
                nameView.setText(mapLayer.title);
                // A hidden layer gets a grey title and no bottom padding, and its style summary is
                // not set.
                nameView.setTextColor(resources.getColor(visible ? R.color.text_color_primary : R.color.material_grey_500));
                rowHolder.overflowButton.setVisibility(1 != menuState ? View.GONE : View.VISIBLE);
                rowHolder.itemView.findViewById(R.id.bottom_padding).setVisibility(true == visible ? View.VISIBLE : View.GONE);
                if (visible) {
                    rowHolder.titleView.setText(LayerDisplay.getStyleSummary(mapLayer, resources));
                }
                viewHolder.onLegendShown();
                return;
            }
            // Only type 4, the trailing row, reaches this branch.
            default:
                ((AddLayerHolder) holder).onLegendShown();
                return;
        }
    }

    /**
     * Detaches the holder's listeners, so a recycled view stops acting for the row it showed
     * before.
     */
    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        ((LegendViewHolder) holder).onLegendHidden();
    }

    /** Rows are counted from the layers on each call, so a rebuild only tells the view. */
    public final void rebuild() {
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter position of the layer's header: 1 for the map info row plus the row
     * counts of the groups before it. For example, with groups of 3 and 2 rows, the second group's
     * header is at 4. Throws if no group has the id.
     */
    public final int indexOfLayer(long id) {
        int start = 1;
        Iterator it = layers.iterator();
        while (it.hasNext()) {
            LayerGroup layerGroup = (LayerGroup) it.next();
            if (layerGroup.getLayerId() == id) {
                return start;
            }
            start += layerGroup.getRowCount();
        }
        throw new IllegalArgumentException("No such layer: " + id);
    }

    /**
     * Searches the groups in order by layer id and throws rather than returning null, so callers
     * get either a group or an exception.
     */
    public final LayerGroup findLayer(long id) {
        Iterator it = layers.iterator();
        while (it.hasNext()) {
            LayerGroup layerGroup = (LayerGroup) it.next();
            if (layerGroup.getLayerId() == id) {
                return layerGroup;
            }
        }
        throw new IllegalArgumentException("No such layer: " + id);
    }

    /**
     * Sets each item of the layer whose expanded flag differs from isExpanded, and passes the
     * affected positions to notifyItemChanged, notifyItemRangeInserted and notifyItemRangeRemoved.
     */
    public final void setLayerExpanded(long layerId, boolean isExpanded) {
        Iterator it;
        LayerGroup layerGroup = findLayer(layerId);
        // ix2 is the position of the first row after the layer's header, and it moves past each
        // item in turn.
        int ix2 = indexOfLayer(layerId) + 1;
        it = layerGroup.children.iterator();
        while (it.hasNext()) {
            LayerItem layerItem = (LayerItem) it.next();
            // Items already in the requested state are left alone, but their rows still count
            // toward ix2.
            if (layerItem.expanded != isExpanded) {
                if (layerItem.layerData == null) {
                    layerItem.expanded = isExpanded;
                    // Only items with more than 5 children change row count: collapsed shows 5
                    // rows, expanded shows all. E.g. with 8 children, 3 rows start at ix2 + 5, and
                    // positions ix2 and ix2 + 4 go to notifyItemChanged.
                    if (layerItem.childIds.size() > 5) {
                        notifyItemChanged(ix2);
                        notifyItemChanged(ix2 + 4);
                        int i = layerItem.childIds.size() - 5;
                        if (isExpanded) {
                            notifyItemRangeInserted(ix2 + 5, i);
                        } else {
                            notifyItemRangeRemoved(ix2 + 5, i);
                        }
                    }
                } else {
                    layerItem.expanded = isExpanded;
                    // The item's header goes to notifyItemChanged only when its first flag is set. Its child rows
                    // follow at ix2 + 1.
                    if (layerItem.first) {
                        notifyItemChanged(ix2);
                    }
                    if (layerItem.expanded) {
                        notifyItemRangeInserted(ix2 + 1, layerItem.childIds.size());
                    } else {
                        notifyItemRangeRemoved(ix2 + 1, layerItem.childIds.size());
                    }
                }
            }
            // The count is read after the flag is set, so later positions refer to the layout that
            // the earlier notify calls already describe.
            ix2 += layerItem.getItemCount();
        }
    }
}
