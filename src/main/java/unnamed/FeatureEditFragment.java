/*
 * Edits one feature's attributes. The feature is either an existing one loaded by id or a new one
 * built from a geometry passed in the arguments. onCreate loads the feature, layer and map from
 * the store and restores edited values saved as Attributes bytes. onActivityCreated puts three
 * fixed rows at the front: the map, the layer selector and the place-name column. It then builds
 * the FeatureAttributeAdapter, whose values onSaveInstanceState serializes back. Pickers and the
 * adapter's rows call back through the implemented interfaces, and the host activity receives
 * location edits and layer choice.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.mymaps.app.MyMapsApplication;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

import java.util.List;

public final class FeatureEditFragment extends BaseFragment
    implements DateTimeHost,
        DateTimeCallback,
        TimeSetCallback,
        ActionTarget,
        LayerSelectionListener {
  public static final String TAG = FeatureEditFragment.class.getSimpleName();

  /**
   * Keys are prefixed with TAG so they stay distinct from other entries in the same bundle.
   */
  public static final String FEATURE_ID_KEY = String.valueOf(TAG).concat(".featureId");
  private static final String MAP_ID_KEY = String.valueOf(TAG).concat(".mapId");
  private static final String GEOMETRY_KEY = String.valueOf(TAG).concat(".newFeatureGeometry");
  private static final String PLACE_NAME_KEY = String.valueOf(TAG).concat(".newFeaturePlaceName");
  private static final String CAMERA_POSITION_KEY =
      String.valueOf(TAG).concat(".cameraPosition");
  private static final String ATTRIBUTES_KEY = String.valueOf(TAG).concat(".currentAttributeValues");
  /**
   * Set from the map's iconSetVersion and passed to featureUpdater and LayerDisplay.defaultInfo.
   */
  private long featureMapId;
  public MyMapsDao mapsRepository;
  public Layer layer;
  public ParcelableMapData feature;
  /**
   * Geometry renderer for a new feature, which draws its geometry directly on the map.
   */
  private GeometryRenderer pendingGeometry;
  /**
   * True when the feature or new geometry has points; it is passed to the adapter as hasGeometry.
   */
  public boolean geometryLocked;
  /**
   * Set from DistanceFormatter.getPositiveCount on the feature's map.
   */
  public int featureIndex;

  private String newPlaceName;
  private CameraPosition cameraPosition;

  public FeatureEditListener listener;
  private RecyclerView attributeList;
  public FeatureAttributeAdapter attributeAdapter;
  /**
   * Values restored from saved state, null on first creation. Index 1 is the layer selector and
   * index 2 the place name, matching the row layout built in onActivityCreated.
   */
  public List attributeValues;

  public FeatureLayer featureUpdater;
  public GoogleMap mapFragment;

  /** Gets the layer index from the saved layer selector row, or 0 without saved values. */
  private final int getSelectedIndex() {
    List list = this.attributeValues;
    // For example, a saved selector row with integerValue 2 selects layer 2. onCreate restores
    // attributeValues before calling this, so a recreated new feature keeps its chosen layer.
    return list != null ? (int) ((AttributeValue) list.get(1)).integerValue : 0;
  }

  /** Sets the updated time, in millis as the pickers give it, through the adapter. */
  private final void setAttributeTimestamp(int position, long millis) {
    // Builds a modified copy so the adapter's value is replaced, not mutated.
    MessageLite message = attributeAdapter.getValue(position);
    MessageBuilder builder = (MessageBuilder) message.dynamicMethod(MethodToInvoke.NEW_BUILDER);
    builder.mergeFrom(message);
    if (builder.isBuilt) {
      builder.copyOnWrite();
      builder.isBuilt = false;
    }
    AttributeValue value = (AttributeValue) builder.instance;
    AttributeValue defaultInstance = AttributeValue.DEFAULT_INSTANCE;
    // Bit 64 marks dateTimeValue as set. setValue notifies the adapter, so the row rebinds and
    // shows the new date and time.
    value.bitField0 |= 64;
    value.dateTimeValue = millis;
    attributeAdapter.setValue(position, (AttributeValue) builder.build());
  }

  /** Checks if a feature has any geo-data in it that can be edited. */
  private static final boolean isEditableFeature(ParcelableMapData fusionData) {
    return FeatureUtils.featureHasPoints(fusionData) || FeatureUtils.featureHasLines(fusionData);
  }

  /**
   * Creates a fragment for a new feature with the given geometry.
   */
  public static FeatureEditFragment newInstance(
      long mapId, GeometryProto geometry, String placeName, CameraPosition cameraPosition) {
    // A new feature has no stored geometry, and onCreate parses it from these arguments.
    if (geometry == null) {
      throw new IllegalArgumentException("New feature geometry must not be null.");
    }
    FeatureEditFragment featureEditFragment = new FeatureEditFragment();
    Bundle bundle = new Bundle();
    bundle.putLong(MAP_ID_KEY, mapId);
    // The geometry travels as serialized bytes and is parsed back in onCreate.
    bundle.putByteArray(GEOMETRY_KEY, geometry.toByteArray());
    bundle.putString(PLACE_NAME_KEY, placeName);
    bundle.putParcelable(CAMERA_POSITION_KEY, cameraPosition);
    featureEditFragment.setArguments(bundle);
    return featureEditFragment;
  }

  @Override
  public final View onCreateView(
      LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    View inflate = layoutInflater.inflate(R.layout.feature_edit_attributes, viewGroup, false);
    // The OK button appears only for an existing feature with points or lines, in landscape
    // (orientation 2).
    if (!isNewFeature() && isEditableFeature(feature) && isOrientation(2)) {
      View findViewById = inflate.findViewById(R.id.ok);
      findViewById.setVisibility(View.VISIBLE);
      findViewById.setOnClickListener(new FeatureEditClickListener(this, 1));
    }
    View findViewById2 = inflate.findViewById(R.id.delete);
    if (isNewFeature()) {
      // A new feature has nothing to delete.
      findViewById2.setVisibility(View.GONE);
    } else {
      findViewById2.setOnClickListener(new FeatureEditClickListener(this));
    }
    Toolbar toolbar = (Toolbar) inflate.findViewById(R.id.toolbar2);
    toolbar.setTitle(getString(R.string.activity_feature_edit_attributes));
    getActivity().setTitle(R.string.activity_feature_edit_attributes);
    ((ToolbarActivity) getActivity()).setSupportActionBar(toolbar);
    ((ToolbarActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    attributeList = ((RecyclerView) inflate.findViewById(R.id.possible_values));
    return inflate;
  }

  @Override
  public final void onActivityCreated(Bundle bundle) {
    super.onActivityCreated(bundle);
    attributeList.setLayoutManager(new LinearLayoutManager(getActivity()));
    if (attributeList == null) {
      return;
    }
    Activity activity = getActivity();
    UiUtils.hideKeyboard(activity, activity.getCurrentFocus());
    // Rows 0, 1 and 2 are inserted at the front. The adapter treats indices 0 and 1 as fixed rows
    // by position alone.
    List findMissingProperties = FeatureUtils.findMissingProperties(feature, layer);
    MessageBuilder builder = AttributeValue.DEFAULT_INSTANCE.createBuilder();
    if (builder.isBuilt) {
      builder.copyOnWrite();
      builder.isBuilt = false;
    }
    AttributeValue mapValue = (AttributeValue) builder.instance;
    mapValue.bitField0 |= 2;
    mapValue.name = "map";
    // In portrait the map row holds true, which the adapter shows as the map panel. In landscape
    // it holds false, which is a hidden empty row.
    boolean isOrientation = isOrientation(1);
    if (builder.isBuilt) {
      builder.copyOnWrite();
      builder.isBuilt = false;
    }
    AttributeValue mapValue2 = (AttributeValue) builder.instance;
    mapValue2.bitField0 |= 8;
    mapValue2.booleanValue = isOrientation;
    findMissingProperties.add(0, (AttributeValue) builder.build());
    // An existing feature gets -1, which the adapter turns into a hidden row. A new feature gets
    // the saved index, or 0, so the layer spinner is shown.
    int selectedIndex = isNewFeature() ? getSelectedIndex() : -1;
    MessageBuilder builder2 = AttributeValue.DEFAULT_INSTANCE.createBuilder();
    if (builder2.isBuilt) {
      builder2.copyOnWrite();
      builder2.isBuilt = false;
    }
    AttributeValue selectorValue = (AttributeValue) builder2.instance;
    selectorValue.bitField0 |= 1;
    selectorValue.columnId = "layer_selector_column_id";
    AttributeValue selectorValue2 = (AttributeValue) builder2.instance;
    selectorValue2.bitField0 |= 2;
    selectorValue2.name = "layer_selector_column_name";
    AttributeValue selectorValue3 = (AttributeValue) builder2.instance;
    selectorValue3.bitField0 |= 4;
    selectorValue3.integerValue = selectedIndex;
    findMissingProperties.add(1, (AttributeValue) builder2.build());
    findMissingProperties.add(2, getLayerColumnItem());
    // Editing is allowed only for an existing feature with points or lines on a layer that is not
    // read-only.
    boolean editable = (isNewFeature() || !isEditableFeature(feature) || UiUtils.isReadOnlyLayer(layer)) ? false : true;
    Layer currentLayer = layer;
    // A null attributeValues makes the adapter copy the rows as its starting values, while saved
    // values bring back earlier edits.
    attributeAdapter = new FeatureAttributeAdapter(this, findMissingProperties,
        currentLayer.styleSettings, attributeValues, currentLayer.mapId, editable, geometryLocked);
    // Only the current values change; items keep the original row 2, so getAttributes compares the
    // place name against it.
    attributeAdapter.setValue(2, getPlaceNameValue());
    attributeList.setAdapter(attributeAdapter);
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      // The cast fails unless the activity implements FeatureEditListener, and the error names
      // both types.
      listener = (FeatureEditListener) activity;
    } catch (ClassCastException e) {
      String simpleName = activity.getClass().getSimpleName();
      String simpleName2 = FeatureEditListener.class.getSimpleName();
      StringBuilder sb = new StringBuilder(String.valueOf(simpleName).length() + 16
          + String.valueOf(simpleName2).length());
      sb.append(simpleName);
      sb.append(" must implement ");
      sb.append(simpleName2);
      throw new ClassCastException(sb.toString());
    }
  }

  @Override
  public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    menuInflater.inflate(R.menu.activity_feature_edit_attributes, menu);
  }

  /** Gets the feature's value for the layer's icon settings column, or a new empty one. */
  public final AttributeValue getLayerColumnItem() {
    // The layer's icon settings column key picks which feature value serves as the name row.
    String str = layer.iconSettings.columnKey;
    Object feature = this.feature == null ? null : this.feature.getFeature(str);
    if (feature != null) {
      return (AttributeValue) feature;
    } else {
      MessageBuilder builder = AttributeValue.DEFAULT_INSTANCE.createBuilder();
      if (builder.isBuilt) {
        builder.copyOnWrite();
        builder.isBuilt = false;
      }
      AttributeValue value = (AttributeValue) builder.instance;
      // This throws NullPointerException on a null column key before it is stored.
      str.getClass();
      value.bitField0 = 1 | value.bitField0;
      value.columnId = str;
      return (AttributeValue) builder.build();
    }
  }

  /** Updates the map feature depending on the state of the feature. */
  public final void refreshMapFeature() {
    // A new feature is drawn by its renderer alone, at the tilt-free camera position from
    // onCreate.
    if (pendingGeometry != null) {
      this.pendingGeometry.render(getActivity().getApplicationContext(), mapFragment, cameraPosition);
      return;
    }
    LayerKey layerKey = MyMapsApplication.session.getStyle(feature.id);
    // Without a session style, a feature with styleData gets the default style; a feature with
    // neither is not drawn.
    if (layerKey == null) {
      if (feature.styleData == null) {
        return;
      }
      layerKey = LayerDisplay.defaultInfo(featureMapId);
    }
    featureUpdater.addFeatures(feature, layerKey, featureMapId);
    featureUpdater.setSelectedFeature(feature.id);
    MapUtils.focusFeature(mapFragment, feature, true);
  }

  public final void confirmDiscardChanges() {
    InfoDialogFragment infoDialogFragment = new InfoDialogFragment();
    infoDialogFragment.show(fragmentManager, InfoDialogFragment.TAG);
  }

  @Override
  public final void onAction() {
    AnalyticsTracker.sendEventAction(getActivity().getApplication(),
        ActivityCategory.FEATURE_EDIT, AnalyticsAction.EDIT_FEATURE_LOCATION);
    listener.onEditLocation();
  }

  @Override
  public final void onDateTimeSet(int position, long millis) {
    setAttributeTimestamp(position, millis);
  }

  @Override
  public final void onTimeSet(int position, long millis) {
    setAttributeTimestamp(position, millis);
  }

  /** Replaces the geometry in the newly created feature after drawing, rendering it to the map. */
  public final void setGeometry(GeometryProto geometryProto) {
    // The renderer is kept even without a map. With a map, the map and the feature layer are
    // cleared first so the old drawing does not remain.
    pendingGeometry = GeometryRenderer.create(geometryProto);
    GoogleMap googleMap = mapFragment;
    if (googleMap != null) {
      googleMap.clear();
      featureUpdater.clear();
      refreshMapFeature();
    }
  }

  /** Checks if the current orientation matches the one passed in. See Configuration for constants. */
  public final boolean isOrientation(int i) {
    // Orientation 1 is portrait and 2 is landscape.
    return getActivity().getResources().getConfiguration().orientation == i;
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem menuItem) {
    if (menuItem.getItemId() == R.id.icon) {
      listener.onLayerChosen(layer);
      return true;
    } else if (menuItem.getItemId() == android.R.id.home) {
      getActivity().onBackPressed();
      return true;
    } else {
      return false;
    }
  }

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setHasOptionsMenu(true);
    mapsRepository = MapStoreFactory.getMapStore(getActivity());
    // Saved values are restored before the arguments are read, because getSelectedIndex at the end
    // depends on them. A parse failure is only logged and leaves attributeValues null, so the
    // adapter starts from fresh copies.
    if (bundle != null) {
      byte[] byteArray = bundle.getByteArray(ATTRIBUTES_KEY);
      Attributes attributes = null;
      try {
        attributes = MessageLite.parseFrom(Attributes.DEFAULT_INSTANCE, byteArray);
      } catch (ProtoParseException e) {
        Log.e(TAG, "Unable to parse Attributes", e);
      }
      if (attributes != null) {
        attributeValues = attributes.attributes;
      }
    }
    // -1 means no feature id was given, so the new-feature branch runs.
    long featureId = this.arguments.getLong(FEATURE_ID_KEY, -1);
    if (featureId != -1) {
      feature = mapsRepository.getFeature(featureId);
      layer = mapsRepository.getLayer(feature.timestamp);
      MyMap map = mapsRepository.getMap(layer.mapId);
      featureIndex = DistanceFormatter.getPositiveCount(map);
      featureMapId = map.iconSetVersion;
      geometryLocked = FeatureUtils.featureHasPoints(feature);
      // An existing feature skips the new-feature setup below; its geometry is not rendered
      // separately.
      return;
    }
    this.feature = null;
    long mapId = this.arguments.getLong(MAP_ID_KEY, -1);
    MyMap map2 = this.mapsRepository.getMap(mapId);
    this.featureIndex = DistanceFormatter.getPositiveCount(map2);
    this.featureMapId = map2.iconSetVersion;
    this.newPlaceName = this.arguments.getString(PLACE_NAME_KEY);
    // The saved camera position has its tilt removed before use.
    cameraPosition = MapUtils.withoutTilt((CameraPosition) this.arguments.get(CAMERA_POSITION_KEY));
    GeometryProto geometryProto;
    try {
      byte[] byteArray2 = this.arguments.getByteArray(GEOMETRY_KEY);
      geometryProto = MessageLite.parseFrom(GeometryProto.DEFAULT_INSTANCE, byteArray2);
    } catch (ProtoParseException e2) {
      Log.e(TAG, "Unable to parse Geometry", e2);
      // Without a geometry a new feature cannot be shown, so a parse failure ends creation.
      throw new IllegalArgumentException("Unable to parse Geometry.");
    }
    pendingGeometry = GeometryRenderer.create(geometryProto);
    boolean hasPoints = FeatureUtils.hasPoints(geometryProto);
    geometryLocked = hasPoints;
    List mapLayers = this.mapsRepository.getMapLayers(mapId, hasPoints);
    // The layer list depends on whether the geometry has points. On first creation the selector
    // index is 0, so the first layer is used.
    this.layer = (Layer) mapLayers.get(getSelectedIndex());
  }

  @Override
  public final void onSaveInstanceState(Bundle bundle) {
    AttributesBuilder attributesBuilder = (AttributesBuilder) Attributes.DEFAULT_INSTANCE.createBuilder();
    // All values are saved, fixed rows included, so a restored list keeps the index layout that
    // getSelectedIndex and getPlaceNameValue read.
    attributesBuilder.addAllAttributes(attributeAdapter.values);
    bundle.putByteArray(ATTRIBUTES_KEY, ((Attributes) attributesBuilder.build()).toByteArray());
  }

  /** Gets the camera position of the map, or null while there is no map. */
  public final CameraPosition getCameraPosition() {
    GoogleMap googleMap = this.mapFragment;
    if (googleMap != null) {
      return googleMap.getCameraPosition();
    }
    return null;
  }

  /** Gets the place name value for the current user input conditions. */
  public final AttributeValue getPlaceNameValue() {
    // A saved place-name row takes precedence over a freshly built one.
    if (!(this.attributeValues == null || this.attributeValues.get(2) == null)) {
      return (AttributeValue) this.attributeValues.get(2);
    }
    AttributeValue layerColumnItem = getLayerColumnItem();
    if (this.feature == null) {
      Layer currentLayer = this.layer;
      // A default name is filled in only for a new feature whose name column is of STRING type.
      if (UiUtils.getColumnType(currentLayer, currentLayer.iconSettings.columnKey)
          == ValueType.STRING) {
        String str = this.newPlaceName;
        if (ViewUtil.isNullOrEmpty(str)) {
          // With no place name given, the renderer describes the geometry with the next feature
          // number. For example, a layer with 4 features gives 5.
          str = this.pendingGeometry.describe(getActivity().getApplicationContext(),
              this.mapsRepository.countFeaturesInLayer(this.layer.id) + 1);
        }
        MessageLite message = layerColumnItem;
        MessageBuilder builder = (MessageBuilder) message.dynamicMethod(MethodToInvoke.NEW_BUILDER);
        builder.mergeFrom(message);
        if (builder.isBuilt) {
          builder.copyOnWrite();
          builder.isBuilt = false;
        }
        AttributeValue value = (AttributeValue) builder.instance;
        AttributeValue defaultInstance = AttributeValue.DEFAULT_INSTANCE;
        // This throws NullPointerException on a null name before it is stored.
        str.getClass();
        // Bit 32 marks stringValue as set.
        value.bitField0 |= 32;
        value.stringValue = str;
        layerColumnItem = (AttributeValue) builder.build();
      }
    }
    return layerColumnItem;
  }

  private final boolean isNewFeature() {
    return this.feature == null;
  }
}
