/*
 * Lets the user pick how a layer is styled: by a sequential or qualitative scheme, or by a data
 * column, which can be treated as numeric with a display precision. onCreate loads the layer named
 * by the intent extra, fills the column and precision spinners, and restores the radio button,
 * switch and selections from the layer's stored style message. The save menu item calls
 * saveChanges, which reads the controls back, copies the stored message through a builder, fills
 * in the sub-message for the chosen type, puts it on the layer and persists it through
 * Layer.updateLayer. setControlsForStyleType enables only the controls the chosen type uses.
 */
package com.google.android.apps.mymaps.activities.styletypeedit;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;

import com.google.android.apps.mymaps.R;

import unnamed.BaseDrawerActivity;
import unnamed.PropertyValue;
import unnamed.ColumnNameResolver;
import unnamed.LayerStyleSettingsProto;
import unnamed.Layer;
import unnamed.CategoryStylesProto;
import unnamed.RangeStylesProto;
import unnamed.FloatNestedRecord;
import unnamed.RequestType;
import unnamed.ResponseWrapper;
import unnamed.MapTilePinger;
import unnamed.StyleTypeCheckListener;
import unnamed.StyleTypeRadioListener;
import unnamed.ViewUtil;
import unnamed.MessageBuilder;
import unnamed.MethodToInvoke;

public class StyleTypeEditActivity extends BaseDrawerActivity {
    private TextView precisionLabel;
    private Spinner precisionSpinner;
    private Switch numericSwitch;
    private Spinner nameSpinner;
    public RadioGroup radioGroup;
    private Layer layer;
    private static final String TAG = StyleTypeEditActivity.class.getSimpleName();
    /**
     * Key of the long extra that holds the layer id: the class simple name followed by ".layerId".
     */
    public static final String LAYER_ID_EXTRA = String.valueOf(TAG).concat(".layerId");
    /**
     * Precision choices 2 through 8, held as strings, so a stored precision is matched through
     * Integer.toString; a stored value outside this range matches nothing and leaves the spinner
     * on its first entry.
     */
    private static final String[] PRECISION_VALUES = {"2", "3", "4", "5", "6", "7", "8"};

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int precision;
        // A missing extra gives -1, and the lookup may then return null; the column list, the
        // stored-selection steps below and save check for that.
        long layerId = getIntent().getLongExtra(LAYER_ID_EXTRA, -1L);
        layer = mapStore.getLayer(layerId);
        setContentView(R.layout.activity_styletypeedit);
        Toolbar toolbar = (Toolbar)findViewById(R.id.styletype_toolbar);
        toolbar.setTitle(R.string.stylepanel_styletype_dialog_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        radioGroup = (RadioGroup)findViewById(R.id.styletype_radiogroup);
        radioGroup.setOnCheckedChangeListener(new StyleTypeRadioListener(this));
        nameSpinner = (Spinner)findViewById(R.id.styletype_name_spinner);
        String[] columnNames;
        // Column names come from styleSettings, while the stored type below is read from
        // dataSettings; only columns flagged included are listed, in their stored order.
        if (layer != null && layer.styleSettings != null) {
            ArrayList<String> displayNames = new ArrayList<>();
            for (PropertyValue columnInfo : (Iterable<PropertyValue>) layer.styleSettings.columns) {
                if (columnInfo.included)
                    displayNames.add(columnInfo.name);
            }
            columnNames = displayNames.toArray(new String[displayNames.size()]);
        } else {
            columnNames = new String[0];
        }
        ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, columnNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        nameSpinner.setAdapter(adapter);
        String columnName = null;
        if (layer != null) {
            LayerStyleSettingsProto styleSettings = layer.dataSettings;
            if (styleSettings != null) {
                // The stored number goes through RequestType.forNumber, with 0 replaced by
                // UNSPECIFIED, and is then offset by one; case 4 is the column type shown as the
                // numeric radio with the switch off, and case 5 is the same radio with the switch
                // on.
                int styleType = RequestType.forNumber(styleSettings.number);
                if (styleType == 0)
                    styleType = RequestType.UNSPECIFIED;
                switch (styleType - 1) {
                    case 4:
                        precision = styleSettings.count;
                        // Bit 16 of count marks categoryStyles as set, and bit 32 marks sourceE;
                        // saveChanges sets these bits together with the fields.
                        if ((precision & 16) != 0) {
                            CategoryStylesProto sourceD = styleSettings.categoryStyles;
                            if (sourceD == null)
                                sourceD = CategoryStylesProto.DEFAULT_INSTANCE;
                            // The stored column reference is resolved to a display name so that it
                            // can be matched against the adapter's entries.
                            columnName = ColumnNameResolver.getColumnName(layer, sourceD.name);
                            break;
                        }
                        break;
                    case 5:
                        precision = styleSettings.count;
                        if ((precision & 32) != 0) {
                            RangeStylesProto sourceE = styleSettings.sourceE;
                            if (sourceE == null)
                                sourceE = RangeStylesProto.DEFAULT_INSTANCE;
                            columnName = ColumnNameResolver.getColumnName(layer, sourceE.name);
                            break;
                        }
                        break;
                }
            }
        }
        // A name that is not among the listed columns gives position -1, and the spinner then
        // keeps its first entry.
        if (!ViewUtil.isNullOrEmpty(columnName)) {
            int position = adapter.getPosition(columnName);
            if (position >= 0)
                nameSpinner.setSelection(position);
        }
        numericSwitch = (Switch)findViewById(R.id.styletype_numeric_switch);
        numericSwitch.setOnCheckedChangeListener(new StyleTypeCheckListener(this));
        precisionLabel = (TextView)findViewById(R.id.styletype_precision_label);
        precisionSpinner = (Spinner)findViewById(R.id.styletype_precision_spinner);
        String[] values = PRECISION_VALUES;
        ArrayAdapter precisionAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, values);
        precisionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        precisionSpinner.setAdapter(precisionAdapter);
        // Precision is restored from sourceE for every type, but only when bit 4 of its count
        // marks number as set; for example, a stored number of 5 finds "5" at position 3.
        RangeStylesProto sourceE = layer != null && layer.dataSettings != null ? layer.dataSettings.sourceE : null;
        if (sourceE == null)
            sourceE = RangeStylesProto.DEFAULT_INSTANCE;
        if ((sourceE.count & 4) != 0) {
            int position = precisionAdapter.getPosition(Integer.toString(sourceE.number));
            if (position >= 0)
                precisionSpinner.setSelection(position);
        }
        // The type is computed again because the first switch ran only when a layer and its
        // settings existed; with neither present, 0 is passed in.
        int styleType = RequestType.forNumber(layer != null && layer.dataSettings != null ? layer.dataSettings.number : 0);
        if (styleType == 0)
            styleType = RequestType.UNSPECIFIED;
        switch (styleType - 1) {
            case 1:
                radioGroup.check(R.id.styletype_sequential_radio);
                numericSwitch.setChecked(false);
                break;
            case 2:
                radioGroup.check(R.id.styletype_qualitative_radio);
                numericSwitch.setChecked(false);
                break;
            case 4:
                radioGroup.check(R.id.styletype_numeric_radio);
                numericSwitch.setChecked(false);
                break;
            case 5:
                radioGroup.check(R.id.styletype_numeric_radio);
                numericSwitch.setChecked(true);
                break;
            default:
                radioGroup.clearCheck();
                numericSwitch.setChecked(false);
                break;
        }
        // Enables only the controls that the restored type uses.
        setControlsForStyleType(styleType);
    }

    /**
     * Rebuilds the same included-column list as onCreate, in the same order, so an index taken
     * from the name spinner points to the same name here; a missing layer or missing settings
     * gives an empty array.
     */
    private static final String[] getColumnNames(Layer layer) {
        String[] stringArray = new String[0];
        if (layer != null && layer.styleSettings != null) {
            ArrayList<String> arrayList = new ArrayList<>();
            for (PropertyValue columnInfo : (Iterable<PropertyValue>) layer.styleSettings.columns) {
                if (columnInfo.included)
                    arrayList.add(columnInfo.name);
            }
            stringArray = arrayList.toArray(new String[arrayList.size()]);
        }
        return stringArray;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_styletypeedit, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Save writes only when a layer was loaded, but the screen closes either way; with no
        // layer, no result is set.
        if (menuItem.getItemId() == R.id.action_save) {
            if (layer != null)
                saveChanges();
            finish();
            return true;
        }
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Requires layer and layer.dataSettings to be non-null; the caller checks only layer.
     */
    private final void saveChanges() {
        LayerStyleSettingsProto existingStyle;
        // The type is read from the current radio and switch state, not from what onCreate
        // restored.
        int styleType = getStyleTypeForId(radioGroup.getCheckedRadioButtonId());
        existingStyle = layer.dataSettings;
        // The builder starts from the stored message, so fields that the chosen type does not
        // touch are kept.
        MessageBuilder recordBuilder = (MessageBuilder) existingStyle.dynamicMethod(MethodToInvoke.NEW_BUILDER);
        recordBuilder.mergeFrom(existingStyle);
        // Copy the message before editing it if the builder was already built.
        if (recordBuilder.isBuilt) {
            recordBuilder.copyOnWrite();
            recordBuilder.isBuilt = false;
        }
        LayerStyleSettingsProto newRecord = (LayerStyleSettingsProto)recordBuilder.instance;
        // The stored number is the type minus one, the same offset onCreate subtracts before its
        // switch; bit 1 of count marks number as set.
        int number = styleType - 1;

        if (styleType == 0)
            throw null;

        newRecord.number = number;
        newRecord.count |= 1;
        String columnName = (String)nameSpinner.getSelectedItem();
        int selectedItemPosition = nameSpinner.getSelectedItemPosition();
        String precisionString = (String)precisionSpinner.getSelectedItem();
        Integer precision = !ViewUtil.isNullOrEmpty(precisionString)
                ? Integer.parseInt(precisionString)
                : null;
        // The map's icon set version picks the default style messages built for the sequential and
        // qualitative cases.
        long iconSetVersion = mapStore.getMap(layer.mapId).iconSetVersion;

        if (styleType == 0)
            throw null;

        switch (number) {
            case 1: {
                // A sequential style already flagged by bit 2 is kept; only a missing one is
                // filled with the default from createFullMapRequest.
                if ((((LayerStyleSettingsProto)recordBuilder.instance).count & 2) == 0) {
                    ResponseWrapper sequentialStyle = MapTilePinger.createFullMapRequest(iconSetVersion).sourceA;
                    if (sequentialStyle == null)
                        sequentialStyle = ResponseWrapper.DEFAULT_INSTANCE;
                    if (recordBuilder.isBuilt) {
                        recordBuilder.copyOnWrite();
                        recordBuilder.isBuilt = false;
                    }
                    LayerStyleSettingsProto record = (LayerStyleSettingsProto)recordBuilder.instance;
                    // getClass throws NullPointerException on null, so here and below it acts as a
                    // null check before a field is assigned.
                    sequentialStyle.getClass();
                    record.sourceA = sequentialStyle;
                    record.count |= 2;
                }
                break;
            }
            case 2: {
                // The qualitative type follows the same pattern, keyed on bit 4 and the
                // featureStyles default from createMapRequest.
                if ((((LayerStyleSettingsProto)recordBuilder.instance).count & 4) == 0) {
                    FloatNestedRecord qualitativeStyle = MapTilePinger.createMapRequest(iconSetVersion).featureStyles;
                    if (qualitativeStyle == null)
                        qualitativeStyle = FloatNestedRecord.DEFAULT_INSTANCE;
                    if (recordBuilder.isBuilt) {
                        recordBuilder.copyOnWrite();
                        recordBuilder.isBuilt = false;
                    }
                    LayerStyleSettingsProto record = (LayerStyleSettingsProto)recordBuilder.instance;
                    qualitativeStyle.getClass();
                    record.featureStyles = qualitativeStyle;
                    record.count |= 4;
                }
                break;
            }
            case 4: {
                // The name is taken by spinner position from the same list the spinner shows, not
                // from the selected item itself.
                String[] columnNames = getColumnNames(layer);
                try {
                    // getSelectedItemPosition is -1 when nothing is selected; that, or an empty
                    // column list, lands in the catch, which logs and leaves categoryStyles unchanged.
                    String name = columnNames[selectedItemPosition];
                    MessageBuilder columnBuilder = CategoryStylesProto.DEFAULT_INSTANCE.createBuilder();
                    // With no selected item, the name falls back to the column stored in the
                    // layer's iconSettings, though only after the index lookup above has
                    // succeeded.
                    if (columnName == null)
                        name = layer.iconSettings.columnName;
                    if (columnBuilder.isBuilt) {
                        columnBuilder.copyOnWrite();
                        columnBuilder.isBuilt = false;
                    }
                    CategoryStylesProto column = (CategoryStylesProto)columnBuilder.instance;
                    name.getClass();
                    column.count |= 1;
                    column.name = name;
                    if (recordBuilder.isBuilt) {
                        recordBuilder.copyOnWrite();
                        recordBuilder.isBuilt = false;
                    }
                    LayerStyleSettingsProto record = (LayerStyleSettingsProto)recordBuilder.instance;
                    // The new column message replaces any earlier categoryStyles and is flagged
                    // with bit 16; sourceE is left as it was.
                    CategoryStylesProto builtColumn = (CategoryStylesProto)columnBuilder.build();
                    builtColumn.getClass();
                    record.categoryStyles = builtColumn;
                    record.count |= 0x10;
                } catch (ArrayIndexOutOfBoundsException e) {
                    Log.e(TAG, "Selected an invalid column", e);
                }
                break;
            }
            case 5: {
                // In the numeric case the column is replaced only when an item is selected;
                // otherwise the existing sourceE column is kept and only its precision changes.
                if (columnName != null) {
                    String[] columnNames = getColumnNames(layer);
                    try {
                        String name = columnNames[selectedItemPosition];
                        MessageBuilder columnBuilder = RangeStylesProto.DEFAULT_INSTANCE.createBuilder();
                        if (columnBuilder.isBuilt) {
                            columnBuilder.copyOnWrite();
                            columnBuilder.isBuilt = false;
                        }
                        RangeStylesProto column = (RangeStylesProto)columnBuilder.instance;
                        name.getClass();
                        column.count |= 1;
                        column.name = name;
                        if (recordBuilder.isBuilt) {
                            recordBuilder.copyOnWrite();
                            recordBuilder.isBuilt = false;
                        }
                        LayerStyleSettingsProto record = (LayerStyleSettingsProto)recordBuilder.instance;
                        RangeStylesProto builtColumn = (RangeStylesProto)columnBuilder.build();
                        builtColumn.getClass();
                        record.sourceE = builtColumn;
                        record.count |= 0x20;
                    } catch (ArrayIndexOutOfBoundsException e) {
                        Log.e(TAG, "Selected an invalid column", e);
                    }
                }
                // Precision is merged into whichever sourceE is now on the record, whether newly
                // built or stored, so its name carries over.
                RangeStylesProto currentSource = ((LayerStyleSettingsProto)recordBuilder.instance).sourceE;
                if (currentSource == null)
                    currentSource = RangeStylesProto.DEFAULT_INSTANCE;
                MessageBuilder precisionBuilder = (MessageBuilder) currentSource.dynamicMethod(MethodToInvoke.NEW_BUILDER);
                precisionBuilder.mergeFrom(currentSource);
                // With no precision, bit 4 is cleared and number set to zero, so onCreate restores
                // none; otherwise choosing "4", for example, sets bit 4 and number 4.
                if (precision == null) {
                    if (precisionBuilder.isBuilt) {
                        precisionBuilder.copyOnWrite();
                        precisionBuilder.isBuilt = false;
                    }
                    RangeStylesProto source = (RangeStylesProto)precisionBuilder.instance;
                    source.count &= ~4;
                    source.number = 0;
                } else {
                    int intValue = precision;
                    if (precisionBuilder.isBuilt) {
                        precisionBuilder.copyOnWrite();
                        precisionBuilder.isBuilt = false;
                    }
                    RangeStylesProto source = (RangeStylesProto)precisionBuilder.instance;
                    source.count |= 4;
                    source.number = intValue;
                }
                if (recordBuilder.isBuilt) {
                    recordBuilder.copyOnWrite();
                    recordBuilder.isBuilt = false;
                }
                LayerStyleSettingsProto record = (LayerStyleSettingsProto)recordBuilder.instance;
                // sourceE is written again with bit 32 even when no column was set above, so after
                // saving, the numeric type always has a range message.
                RangeStylesProto builtSource = (RangeStylesProto)precisionBuilder.build();
                builtSource.getClass();
                record.sourceE = builtSource;
                record.count |= 0x20;
                break;
            }
            default:
                // For any other type with no qualitative style flagged, the whole builder is
                // replaced by the createMapRequest default, so the number and fields set above
                // come from that message instead.
                if ((((LayerStyleSettingsProto)recordBuilder.instance).count & 4) == 0)
                    recordBuilder = MapTilePinger.createMapRequest(iconSetVersion).toBuilder();
                break;
        }

        // The built message goes onto the layer before updateLayer persists it, and RESULT_OK
        // tells the caller that a save ran.
        layer.dataSettings = (LayerStyleSettingsProto)recordBuilder.build();
        Layer.updateLayer(this, layer, getAccountName(), true);
        setResult(RESULT_OK);
    }

    /**
     * Maps the checked radio id to a type constant, using the switch state for the numeric radio;
     * with nothing checked, the id is -1 and the result is UNSPECIFIED.
     */
    public final int getStyleTypeForId(int checkedRadioButtonId) {
        if (checkedRadioButtonId == R.id.styletype_numeric_radio) {
            boolean checked = numericSwitch.isChecked();
            return checked
                    ? RequestType.NUMERIC_COLUMN
                    : RequestType.COLUMN;
        }
        if (checkedRadioButtonId == R.id.styletype_sequential_radio)
            return RequestType.SEQUENTIAL;
        if (checkedRadioButtonId == R.id.styletype_qualitative_radio)
            return RequestType.QUALITATIVE;
        return RequestType.UNSPECIFIED;
    }

    /**
     * Uses the same minus-one offset as onCreate: both column types enable the name spinner and
     * the switch, only case 5 enables precision, and every other type disables all four controls.
     */
    public final void setControlsForStyleType(int styleType) {
        switch (styleType - 1) {
            case 4:
                nameSpinner.setEnabled(true);
                numericSwitch.setEnabled(true);
                precisionLabel.setEnabled(false);
                precisionSpinner.setEnabled(false);
                break;
            case 5:
                nameSpinner.setEnabled(true);
                numericSwitch.setEnabled(true);
                precisionLabel.setEnabled(true);
                precisionSpinner.setEnabled(true);
                break;
            default:
                nameSpinner.setEnabled(false);
                numericSwitch.setEnabled(false);
                precisionLabel.setEnabled(false);
                precisionSpinner.setEnabled(false);
                break;
        }
    }
}
