/*
 * Reacts to a new layer choice in the spinner by storing the position in the panel's attribute,
 * switching the edit fragment to that layer and rebuilding the attribute list after its two
 * leading items. Reselecting the stored position, as happens when bindValue restores it, does
 * nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * Sets the layer.
 */
final class SpinnerItemListener implements AdapterView.OnItemSelectedListener {
    final SpinnerPanel panel;
    final LayerSelectionListener fragment;

    public SpinnerItemListener(SpinnerPanel panel, LayerSelectionListener fragment) {
        this.panel = panel;
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == panel.getSelectedPosition()) {
            return;
        }
        AttributeValue attribute = panel.getAttribute();
        MessageBuilder builder = (MessageBuilder) attribute.dynamicMethod(MethodToInvoke.NEW_BUILDER);
        builder.mergeFrom(attribute);
        AttributeValueBuilder valueBuilder = (AttributeValueBuilder) builder;
        // The position is stored as integerValue under flag 4, and getSelectedPosition reads it
        // back from there.
        long selected = position;
        // A built builder is copied first so that the message already returned by build() is not
        // changed.
        if (valueBuilder.isBuilt) {
            valueBuilder.copyOnWrite();
            valueBuilder.isBuilt = false;
        }
        AttributeValue value = ((AttributeValue) valueBuilder.instance);
        AttributeValue defaultValue = AttributeValue.DEFAULT_INSTANCE;
        value.bitField0 |= 4;
        value.integerValue = selected;
        panel.setAttribute((AttributeValue) valueBuilder.build());
        // Requires the listener to be a FeatureEditFragment.
        FeatureEditFragment editFragment = (FeatureEditFragment) fragment;
        List<Layer> layers = editFragment.mapsRepository.getMapLayers(editFragment.layer.mapId, editFragment.geometryLocked);
        // Indexing assumes this layer list has the same order as the titles SpinnerPanel loaded
        // from the map store.
        editFragment.layer = layers.get(position);
        editFragment.attributeValues = null;
        List<AttributeValue> newItems = FeatureUtils.findMissingProperties(editFragment.feature, editFragment.layer);
        // The layer column item leads the new items.
        newItems.add(0, editFragment.getLayerColumnItem());
        FeatureAttributeAdapter featureAttributeAdapter = editFragment.attributeAdapter;
        UserColumns layerSourceProto = editFragment.layer.styleSettings;
        // Keep the first two fixed items.
        AttributeValue fixed1 = (AttributeValue) featureAttributeAdapter.items.get(0);
        AttributeValue fixed2 = (AttributeValue) featureAttributeAdapter.values.get(1);
        int formerCount = featureAttributeAdapter.items.size();
        featureAttributeAdapter.items.clear();
        featureAttributeAdapter.items.add(0, fixed1);
        featureAttributeAdapter.items.add(1, fixed2);
        // Assumes at least two items; e.g. 7 items before means 5 rows are removed from index 2,
        // and the new rows are then inserted there.
        featureAttributeAdapter.notifyItemRangeRemoved(2, formerCount - 2);
        featureAttributeAdapter.items.addAll(newItems);
        featureAttributeAdapter.notifyItemRangeInserted(2, newItems.size());
        // values is rebuilt from the new items so that both lists match.
        featureAttributeAdapter.values = FeatureUtils.copyList(featureAttributeAdapter.items);
        featureAttributeAdapter.buildAttributeMap(layerSourceProto);
        featureAttributeAdapter.findLastEditableIndex();
        // Index 2 is the first slot after the two kept items.
        editFragment.attributeAdapter.setValue(2, editFragment.getPlaceNameValue());
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
