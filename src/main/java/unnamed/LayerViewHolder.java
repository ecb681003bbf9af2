/*
 * Holds a row inside a legend group: an item header, a child feature row or the collapsed summary
 * row. LayerAdapter resets and fills the row through setToggleState, setIcon and setLabel and
 * stores groupId, featureId and rowKind. It then calls onLegendShown, which attaches
 * GroupClickListener to the row, and also to the toggle icon when the icon is clickable. Clicks
 * end in toggleSelection. Kind 1 flips the group's expansion and scrolls so the tapped row keeps
 * its place; kind 2 opens the feature in MapActivity.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.apps.mymaps.activities.map.MapActivity;

import java.util.Iterator;
import java.util.Set;

public final class LayerViewHolder extends LegendViewHolder {
    private final ImageView toggleIcon;
    private final ImageView thumbnailView;
    private final TextView labelView;
    /**
     * LayerAdapter sets these on every bind, and -1 marks no group or no feature. rowKind is what
     * a whole-row click passes to toggleSelection: 0 does nothing, 1 toggles the group and 2 opens
     * the feature.
     */
    public long groupId;
    public long featureId;
    public int rowKind;

    public LayerViewHolder(LayerVisibilityListener legendController, LayoutInflater inflater, ViewGroup parent) {
        super(legendController, inflater.inflate(R.layout.style_row, parent, false));
        this.toggleIcon = (ImageView) this.itemView.findViewById(R.id.toggle_group);
        this.thumbnailView = (ImageView) this.itemView.findViewById(R.id.style_thumbnail);
        this.labelView = (TextView) this.itemView.findViewById(R.id.style_name);
    }

    @Override
    public final void onLegendShown() {
        // setToggleState must run before this, because the icon gets a listener only while it is
        // clickable. That listener always passes kind 1, whatever rowKind holds.
        if (toggleIcon.isClickable()) {
            toggleIcon.setOnClickListener(new GroupClickListener(this, 1));
        }
        itemView.setOnClickListener(new GroupClickListener(this));
    }

    @Override
    public final void onLegendHidden() {
        toggleIcon.setOnClickListener(null);
        itemView.setOnClickListener(null);
    }

    public final void setToggleState(boolean visible, boolean expanded) {
        // INVISIBLE rather than GONE keeps the icon's space in the layout. An expanded group shows
        // the collapse icon and its description, and a collapsed group shows the expand pair.
        toggleIcon.setVisibility(true != visible ? View.INVISIBLE : View.VISIBLE);
        toggleIcon.setClickable(visible);
        if (visible) {
            int textId = R.string.collapse_group;
            int iconId = R.drawable.ic_collapse_group;
            ImageView imageView = toggleIcon;
            if (true != expanded) {
                textId = R.string.expand_group;
                iconId = R.drawable.ic_expand_group;
            }
            imageView.setImageResource(iconId);
            imageView.setContentDescription(itemView.getResources().getString(textId));
        }
    }

    public final void setLabel(String label, boolean emphasized) {
        labelView.setText(label);
        // Emphasized labels, which the adapter uses for item headers, take the emphasized colour;
        // all other labels take the legend colour.
        final int color = true != emphasized ? R.color.text_legend : R.color.text_emphasized;
        labelView.setTextColor(itemView.getResources().getColor(color));
    }

    public final void setIcon(boolean visible, IconStyleProto icon) {
        // A hidden thumbnail stays INVISIBLE and keeps its space. When the thumbnail is hidden or
        // the icon is null, nothing is loaded.
        thumbnailView.setVisibility(true != visible ? View.INVISIBLE : View.VISIBLE);
        if (!visible || icon == null) {
            return;
        }

        ImageViewCallback callback = new ImageViewCallback(thumbnailView);

        // When the icon's mode holds bytes, they are decoded at the icon's scale. Otherwise the
        // icon is loaded from its index, name, extent and label, with a default extent when none
        // is set. Either way the result reaches the thumbnail through the callback.
        final int source = icon.mode.size();
        if (source > 0) {
            IconLoader.decodeScaled(icon.mode.toByteArray(), icon.scale, callback);
        } else {
            IconLoader.loadIcon(icon.index, icon.name,
                    icon.extent != null ? icon.extent : FloatRecord.DEFAULT_INSTANCE, icon.label, callback);
        }
    }

    /**
     * Kind 1 toggles the expansion of groupId, and kind 2 opens featureId. Any other kind does
     * nothing.
     */
    protected final void toggleSelection(int kind) {
        if (kind == 1) {
            LayerVisibilityListener listener = this.legendController;
            long layerId = this.groupId;
            // The position is read before the data changes, so the same row can be found again
            // after rows above or below it are inserted or removed.
            int pos = getAdapterPosition();

            MapInfoPresenter presenter = (MapInfoPresenter) listener;
            // The tapped row's view must be on screen. Its top edge becomes the offset for the
            // scroll at the end.
            int offset = presenter.fragment.layoutManager.findViewByPosition(pos).getTop();

            // Convert the row to (layer-index, group-index, feature-index)
            LayerAdapter adapter = presenter.fragment.adapter;
            if (pos < 0) {
                throw new IndexOutOfBoundsException("Negative position: " + pos);
            }
            LegendRowIndex rowIndex;
            // Position 0 is the map info row. Any other position is walked the same way as in
            // LayerAdapter.findPosition and its binding, and is recorded as layer, item and
            // feature indexes that do not depend on row positions.
            if (pos != 0) {
                int i = pos - 1;
                Iterator it = adapter.layers.iterator();
                int layerIndex = 0;
                findRow:
                while (true) {
                    if (!it.hasNext()) {
                        throw new IndexOutOfBoundsException("Invalid position: " + pos);
                    }

                    LayerGroup group = (LayerGroup) it.next();
                    int rowCount = group.getRowCount();
                    // The row falls in this group. Index 0 is the group header, which is recorded
                    // with no item or feature index.
                    if (rowCount > i) {
                        rowIndex = new LegendRowIndex(layerIndex, null);
                        if (i == 0) {
                            rowIndex.groupIndex = null;
                            rowIndex.featureIndex = null;
                            break;
                        }

                        int j = i - 1;
                        int groupIndex = 0;
                        for (Object child : group.children) {
                            LayerItem layerItem = (LayerItem) child;
                            int itemCount = layerItem.getItemCount();
                            if (j < itemCount) {
                                rowIndex.groupIndex = groupIndex;
                                if (layerItem.layerData == null) {
                                    // In a collapsed item with more than 5 children, row 4 is the
                                    // summary row and is recorded as feature index 4.
                                    if (!layerItem.expanded && layerItem.childIds.size() > 5) {
                                        if (j < 4) {
                                            rowIndex.featureIndex = j;
                                            break findRow;
                                        }
                                        rowIndex.featureIndex = 4;
                                        break findRow;
                                    }
                                    rowIndex.featureIndex = j;
                                    break findRow;
                                }
                                // For an item with layerData, row 0 is its header, recorded with a
                                // null feature index. Row j is child j - 1, which exists only
                                // while the item is expanded.
                                if (j == 0) {
                                    rowIndex.featureIndex = null;
                                    break findRow;
                                }
                                if (layerItem.expanded) {
                                    int featureIndex = j - 1;
                                    if (featureIndex < layerItem.childIds.size()) {
                                        rowIndex.featureIndex = featureIndex;
                                        break findRow;
                                    }
                                }
                                throw new IndexOutOfBoundsException("Invalid group index: " + j);
                            }
                            groupIndex++;
                            j -= itemCount;
                        }
                        String message = "Invalid index in layer: " + i;
                        throw new IndexOutOfBoundsException(message);
                    }
                    i -= rowCount;
                    layerIndex++;
                }
            } else {
                rowIndex = new LegendRowIndex(null, -1);
            }

            // Whether the id is in expandedLayerIds before the click decides the direction:
            // present means collapse and absent means expand. The set is updated to match before
            // the adapter changes.
            Set expandedIds = presenter.fragment.expandedLayerIds;
            Long id = layerId;
            boolean expanded = expandedIds.contains(id);
            if (expanded) {
                presenter.fragment.expandedLayerIds.remove(id);
            } else {
                presenter.fragment.expandedLayerIds.add(id);
            }
            presenter.fragment.adapter.setLayerExpanded(layerId, !expanded);

            // Positions are recomputed from the updated layers, because the toggle may have
            // inserted or removed rows above or at the tapped one.
            adapter = presenter.fragment.adapter;
            int target;
            // start tracks each group's header position, which is 1 plus the rows of all earlier
            // groups.
            if (rowIndex.layerIndex != null) {
                Iterator iterator = adapter.layers.iterator();
                int position = 0;
                int start = 1;
                while (true) {
                    if (!iterator.hasNext()) {
                        String message = String.valueOf(rowIndex.layerIndex);
                        throw new IndexOutOfBoundsException("Invalid layer index: " + message);
                    }
                    LayerGroup layerGroup = (LayerGroup) iterator.next();
                    if (position == rowIndex.layerIndex.intValue()) {
                        int rowOffset;
                        computeOffset: {
                            // A header row, or a row in a group that is now hidden, maps back to
                            // the group header.
                            if (rowIndex.groupIndex != null) {
                                if (layerGroup.isVisible()) {
                                    int groupIndex = 0;
                                    int groupStart = 1;
                                    for (Object child : layerGroup.children) {
                                        LayerItem layerItem = (LayerItem) child;
                                        if (groupIndex == rowIndex.groupIndex.intValue()) {
                                            // For an item without layerData, features 0 to 3, and
                                            // any feature of an expanded item, keep their row,
                                            // while a higher feature in a collapsed item lands on
                                            // summary row 4. For an item with layerData, its
                                            // header or any row of a collapsed item maps to row 0,
                                            // and a child of an expanded item maps to feature
                                            // index + 1. For example, with the header at 5 and
                                            // feature 2 of an expanded first item, 1 + 3 = 4, so
                                            // the target is 9.
                                            int shift = 4;
                                            if (layerItem.layerData == null) {
                                                Integer featureIndex = rowIndex.featureIndex;
                                                if (featureIndex == null) {
                                                    throw new IllegalArgumentException("Non-group styled layer must have feature index");
                                                }
                                                if (layerItem.expanded || featureIndex.intValue() < 4) {
                                                    shift = rowIndex.featureIndex;
                                                }
                                            } else {
                                                Integer featureIndex = rowIndex.featureIndex;
                                                shift = featureIndex != null
                                                        ? !layerItem.expanded ? 0 : featureIndex.intValue() + 1
                                                        : 0;
                                            }
                                            rowOffset = groupStart + shift;
                                            break computeOffset;
                                        }
                                        groupIndex++;
                                        groupStart += layerItem.getItemCount();
                                    }
                                    String message = String.valueOf(rowIndex.groupIndex);
                                    throw new IndexOutOfBoundsException("Invalid group index: " + message);
                                }
                                rowOffset = 0;
                            } else {
                                rowOffset = 0;
                            }
                        }
                        target = rowOffset + start;
                        break;
                    }
                    position++;
                    start += layerGroup.getRowCount();
                }
            } else {
                // With no layer index, feature index -1 maps to the map info row and -2 maps to
                // the last row.
                Integer featureIndex = rowIndex.featureIndex;
                if (featureIndex == null) {
                    throw new IllegalArgumentException("Feature index must be non-null if layer index is null");
                }
                if (featureIndex.intValue() == -1) {
                    target = 0;
                } else {
                    if (rowIndex.featureIndex.intValue() != -2) {
                        throw new IllegalArgumentException("Invalid feature index for null layer index");
                    }
                    target = adapter.getItemCount() - 1;
                }
            }

            // Scroll to the computed row, keeping its previous top offset.
            LinearLayoutManager linearLayoutManager = presenter.fragment.layoutManager;
            // Sets the same state LinearLayoutManager.scrollToPositionWithOffset sets: the pending
            // position and offset, then an invalidated saved anchor so a restored state does not
            // override them, then a layout request that applies them.
            linearLayoutManager.mPendingScrollPosition = target;
            linearLayoutManager.mPendingScrollPositionOffset = offset;
            LinearLayoutManager.SavedState pendingState = linearLayoutManager.mPendingSavedState;
            if (pendingState != null) {
                pendingState.invalidateAnchor();
            }
            linearLayoutManager.requestLayout();
        } else if (kind == 2) {
            LayerVisibilityListener listener = this.legendController;
            long id2 = this.featureId;
            MapInfoPresenter presenter = (MapInfoPresenter) listener;
            // Starts MapActivity for the fragment's map id, with this row's featureId.
            presenter.fragment.requireContext().startActivity(MapActivity.createIntent(presenter.fragment.requireContext(), presenter.fragment.mapId, id2, null));
        }
    }
}
