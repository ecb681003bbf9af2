package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter for the feature editor attributes list. Stores the values being edited along with the
 * original values.
 */
public final class FeatureAttributeAdapter extends RecyclerView.Adapter {
  /**
   * The original items in the list; the first two rows are the map and the layer selector.
   */
  public final List items;
  /**
   * The current values, parallel to the items.
   */
  public List values;
  private final ActionTarget valueListener;
  private final long featureId;
  private final boolean editable;
  private final boolean hasGeometry;
  private final FragmentManager displayFormat;
  private final Context context;
  private final LayerSelectionListener actionListener;
  private final DateTimeHost dataListener;
  private final int screenHeight;
  private int lastEditableIndex;

  private Map attributeTypes;

  /**
   * Creates a new adapter from the listener and list of features.
   *
   * @param featureEditFragment The fragment receiving the view holders' values and actions
   * @param namedValues The original column names, types, and values
   * @param layerSource The layer's columns, used for the value types
   */
  public FeatureAttributeAdapter(FeatureEditFragment featureEditFragment, List namedValues,
                                 UserColumns layerSource, List values, long featureId,
                                 boolean editable, boolean hasGeometry) {
    this.context = featureEditFragment.getActivity();
    this.dataListener = featureEditFragment;
    this.valueListener = featureEditFragment;
    this.actionListener = featureEditFragment;
    this.featureId = featureId;
    this.editable = editable;
    this.hasGeometry = hasGeometry;
    this.displayFormat = featureEditFragment.fragmentManager;
    DisplayMetrics displayMetrics = new DisplayMetrics();
    featureEditFragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    this.screenHeight = displayMetrics.heightPixels;
    this.items = namedValues;
    this.values = values;
    // With no saved values, the current values start as a copy of the originals, so
    // getChangedItems reports nothing until an edit.
    if (values == null) {
      this.values = FeatureUtils.copyList(namedValues);
    }
    // Must run before findLastEditableIndex, which resolves view types through attributeTypes.
    buildAttributeMap(layerSource);
    findLastEditableIndex();
  }

  /** Gets the item at a specific index. */
  private final AttributeValue itemAt(int index) {
    return (AttributeValue) this.items.get(index);
  }

  /** Figures out the type of the value found at a given index. */
  private final int viewTypeOf(AttributeValue attribute, int index) {
    // Row 0 is the map row: type -3 when its boolean is set, otherwise -1, which gets the
    // placeholder. Row 1 is the layer selector: type -2 unless its integer is -1.
    if (index == 0) {
      return attribute.booleanValue ? -3 : -1;
    }
    if (index == 1) {
      return attribute.integerValue != -1 ? -2 : -1;
    }
    // Every column id past row 1 must be a key in attributeTypes, or this throws
    // NullPointerException. A type number that ValueType doesn't recognise is treated as INTEGER.
    ValueType valueType =
        ValueType.forNumber(((PropertyValue) attributeTypes.get(attribute.columnId)).type);
    return (valueType == null ? ValueType.INTEGER : valueType).number;
  }

  @Override
  public final int getItemCount() {
    return this.items.size();
  }

  @Override
  public final int getItemViewType(int position) {
    AttributeValue value = itemAt(position);
    return viewTypeOf(value, position);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    LayoutInflater from = LayoutInflater.from(viewGroup.getContext());

    AttributeViewHolder viewHolder;
    // Negative types are the fixed rows. 0 to 4 match the ValueType numbers each holder is given.
    // Any other type gets the placeholder, and -1, a hidden fixed row, an empty one.
    switch (viewType) {
      case -3:
        viewHolder = new MapPanel(
            context, from.inflate(R.layout.map_value_holder, viewGroup, false), valueListener,
            displayFormat, screenHeight, editable);
        break;
      case -2:
        viewHolder = new SpinnerPanel(context,
            from.inflate(R.layout.spinner_value_holder, viewGroup, false), actionListener, featureId,
            hasGeometry);
        break;
      case 1:
        viewHolder = new BooleanViewHolder(context,
            from.inflate(R.layout.boolean_value_holder, viewGroup, false));
        break;
      case 4:
        viewHolder =
            new DateTimeViewHolder(
                context,
                from.inflate(R.layout.date_time_value_holder, viewGroup, false),
                dataListener);
        break;
      case 2:
        viewHolder = new TextPanel(
            context,
            from.inflate(R.layout.string_value_holder, viewGroup, false),
            ValueType.DOUBLE.number);
        break;
      case 0:
        viewHolder = new TextPanel(
            context,
            from.inflate(R.layout.string_value_holder, viewGroup, false),
            ValueType.INTEGER.number);
        break;
      case 3:
        viewHolder = new TextPanel(
            context,
            from.inflate(R.layout.string_value_holder, viewGroup, false),
            ValueType.STRING.number);
        break;
      case -1:
        // A hidden fixed row shows nothing, not even its internal name as a title.
        viewHolder = new PlaceholderViewHolder(context, new View(viewGroup.getContext()));
        break;
      default:
        viewHolder = new PlaceholderViewHolder(
            context,
            from.inflate(R.layout.unsupported_value_holder, viewGroup, false));
        break;
    }
    return viewHolder;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    AttributeViewHolder attributeViewHolder = (AttributeViewHolder) viewHolder;
    int viewType = getItemViewType(position);
    // Holders read their value through adapter and position, so both must be set before the title
    // lookup and bindValue.
    attributeViewHolder.adapter = this;
    attributeViewHolder.valueType = viewType;
    attributeViewHolder.position = position;
    TextView textView = attributeViewHolder.titleView;
    if (textView != null) {
      textView.setText(attributeViewHolder.getAttribute().name);
    }
    List list = attributeViewHolder.getTextViews();
    // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches getDimension returning pixels. Row 0
    // uses the geometry size and all other rows the attribute size.
    for (int i = 0; i < list.size(); i++) {
      ((TextView) list.get(i)).setTextSize(
          0,
          attributeViewHolder.context.getResources().getDimension(
              position == 0
              ? R.dimen.geometry_attribute_text_size
              : R.dimen.new_attribute_text_size));
    }
    // 6 is EditorInfo.IME_ACTION_DONE, so the keyboard shows Done on the last text row. That row
    // is always a string, double or integer type, all of which are TextPanel.
    if (position == this.lastEditableIndex) {
      ((TextPanel) attributeViewHolder).editText.setImeOptions(6);
    }
    attributeViewHolder.bindValue();
  }

  /** Gets the value of an attribute item. */
  public final AttributeValue getValue(int i) {
    return (AttributeValue) this.values.get(i);
  }

  /** Gets the list of every item that has been changed since it was initially loaded. */
  public final List getAttributes() {
    // Compares each current value with its original using the field for its view type. Fixed rows
    // and unsupported types always count as unchanged.
    ArrayList arrayList = new ArrayList();
    for (int i = 0; i < getItemCount(); i++) {
      AttributeValue originalValue = itemAt(i);
      AttributeValue newValue = (AttributeValue) this.values.get(i);
      int viewType = viewTypeOf(originalValue, i);
      switch (viewType) {
        case 0:
          if (originalValue.integerValue == newValue.integerValue) {
            continue;
          } else {
            break;
          }
        case 1:
          if (originalValue.booleanValue == newValue.booleanValue) {
            continue;
          } else {
            break;
          }
        case 2:
          if (originalValue.doubleValue == newValue.doubleValue) {
            continue;
          } else {
            break;
          }
        case 3:
          if (originalValue.stringValue.equals(newValue.stringValue)) {
            continue;
          } else {
            break;
          }
        case 4:
          if (originalValue.dateTimeValue == newValue.dateTimeValue) {
            continue;
          } else {
            break;
          }
        default:
          continue;
      }
      arrayList.add((AttributeValue) this.values.get(i));
    }
    return arrayList;
  }

  /** Looks backward through the items to find the index of the last editable row. */
  public final void findLastEditableIndex() {
    // Scans from the end, so the first match is the last text-entry row. Date, boolean and fixed
    // rows are skipped. If nothing matches, lastEditableIndex is -1 and no row gets Done.
    this.lastEditableIndex = -1;
    for (int i = this.items.size() - 1; i >= 0; i--) {
      int viewType = getItemViewType(i);
      if (viewType == ValueType.STRING.number || viewType == ValueType.DOUBLE.number
          || viewType == ValueType.INTEGER.number) {
        this.lastEditableIndex = i;
        break;
      }
    }
  }

  /** Sets the value of an attribute item. */
  public final void setValue(int i, AttributeValue value) {
    this.values.set(i, value);
    // Rebinds the row. AttributeViewHolder.setAttribute writes the same list but does not notify.
    notifyItemChanged(i);
  }

  /** Creates an attribute map for the current columns. */
  public final void buildAttributeMap(UserColumns layerSource) {
    // Replaces the map rather than merging. If column ids are duplicated, the last column wins.
    this.attributeTypes = new HashMap();
    for (PropertyValue column : (Iterable<PropertyValue>) layerSource.columns) {
      this.attributeTypes.put(column.id, column);
    }
  }
}
