/*
 * Attribute row offering the map's layers in a spinner, listed by title in the order the map store
 * returns them. The chosen index lives in the attribute's integerValue, which SpinnerItemListener
 * writes and bindValue restores.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SpinnerPanel extends AttributeViewHolder {
    private Spinner spinner;

    public SpinnerPanel(Context context, View view, LayerSelectionListener fragment, long mapId, boolean geometryLocked) {
        super(context, view, -2);
        MyMapsDao mapStore = MapStoreFactory.getMapStore(context);
        List<String> layers = new ArrayList<>();
        // Titles are added in list order, so spinner position i maps to layer i.
        for (Layer layer : (List<Layer>) mapStore.getMapLayers(mapId, geometryLocked)) {
            layers.add(layer.title);
        }
        spinner = (Spinner) view.findViewById(R.id.attribute_spinner);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, layers);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new SpinnerItemListener(this, fragment));
    }

    @Override
    public final List getTextViews() {
        // There is no editable text, so the list is empty.
        return Collections.emptyList();
    }

    @Override
    public final void bindValue() {
        spinner.setSelection(getSelectedPosition());
    }

    public final int getSelectedPosition() {
        // With no attribute the first layer (0) is chosen; the stored long is narrowed to int.
        return getAttribute() == null ? 0 : (int) getAttribute().integerValue;
    }
}
