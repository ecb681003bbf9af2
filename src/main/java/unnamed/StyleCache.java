/*
 * Works out a LayerKey style for every feature of a map; all of the work happens in the
 * constructor. The constructor loads each layer's features and records a LayerDisplay for the
 * layer. A grouped layer gets an ordered list of buckets built from range, category or
 * single-style settings. Each feature in a bucket then gets its own copy of the bucket's style,
 * labelled with the feature's display value. Layers that are not grouped pick a style for each
 * feature straight from their settings. Results go into maps keyed by feature id. These are read
 * through getStyle and getValue, which throw until the constructor has completed.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

/** Caches the style of each feature in a map. */
public final class StyleCache
{
  private static final String TAG = StyleCache.class.getSimpleName();
  private Context context;
  private MyMapsDao dataStore;
  public long mapId;
  /**
   * Icon set version copied from the map; it picks the default style used by catch-all buckets.
   */
  private long mode;
  /**
   * Maps a feature id to the LayerKey used to draw that feature, with its label already set to the
   * feature's display value.
   */
  private Map stylesById;
  /**
   * Maps a feature id to that feature's styleData. It covers every feature of a grouped layer, and
   * the features of other layers that end up with a style.
   */
  private Map valuesById;
  /**
   * Maps a layer id to its ordered bucket list, for grouped layers only. Each bucket's style keeps
   * the group label, while the copies in stylesById carry the labels of single features.
   */
  public Map bucketsByKey;
  /**
   * Maps a layer id to the LayerDisplay built for that layer.
   */
  public Map statesByKey;
  /**
   * Cleared only as the constructor's last step, so any exception during construction leaves both
   * getters throwing.
   */
  boolean invalid = true;

  public StyleCache(Context context, MyMap mapData)
  {
    this.context = context;
    dataStore = MapStoreFactory.getMapStore(context);
    // With no map, every map field stays null and invalid stays true, so each later getter call
    // throws IllegalStateException.
    if (mapData == null)
    {
      return;
    }
    mapId = mapData.rowId;
    mode = mapData.iconSetVersion;
    bucketsByKey = new HashMap();
    statesByKey = new HashMap();
    stylesById = new HashMap();
    valuesById = new HashMap();
    List layers = dataStore.getLayersForMap(mapData.rowId);
    Iterator iterator1 = layers.iterator();
    do
    {
      if (!iterator1.hasNext())
        break;
      Layer layerRecord = (Layer)iterator1.next();
      List features = dataStore.getFeaturesOfLayer(layerRecord.id);
      // The feature count and icon set version go into the LayerDisplay, and its isGrouped answer
      // picks which branch below builds the styles.
      LayerDisplay layerDisplay = new LayerDisplay(layerRecord, features.size(), mapData.iconSetVersion);
      statesByKey.put(layerRecord.id, layerDisplay);
      if (layerDisplay.isGrouped())
      {
        LayerStyleSettingsProto compositeRecord = layerRecord.dataSettings;
        int styleType = RequestType.forNumber(compositeRecord.number);
        if (styleType == 0)
          styleType = RequestType.UNSPECIFIED;
        // a style type of zero is not allowed
        if (styleType == 0)
          throw new NullPointerException();
        // Only cases 5, 4 and 1 put a bucket list for this layer into bucketsByKey; the loop after
        // the switch reads that list back.
        switch (styleType - 1)
        {
          default:
            break;

          case 5:
          {
            ArrayList arrayList1 = new ArrayList();
            RangeStylesProto styledRangeList = layerRecord.dataSettings.sourceE;
            if (styledRangeList == null)
              styledRangeList = RangeStylesProto.DEFAULT_INSTANCE;
            RangeStylesProto styledRangeList1 = layerRecord.dataSettings.sourceE;
            if (styledRangeList1 == null)
              styledRangeList1 = RangeStylesProto.DEFAULT_INSTANCE;
            // This field's value sorts features into ranges. Schema type 3 keeps values as
            // strings; any other type reads them as doubles.
            String fieldName = styledRangeList1.name;
            PropertyValue fieldSchema = SchemaLookup.getSchema(layerRecord, fieldName);
            int fieldType = fieldSchema.type;
            // A feature whose string is empty or whose number is NaN goes under the null key. Each
            // key holds the ids of all features with that value, so equal values share one entry.
            TreeMap treemap = new TreeMap(RangeLabelHelper.keyComparator);
            Iterator iterator = features.iterator();
            do
            {
              if (!iterator.hasNext())
                break;
              ParcelableMapData parcelableMapData1 = (ParcelableMapData)iterator.next();
              AttributeValue featureValue = parcelableMapData1.getFeature(fieldName);
              Object obj;
              if (fieldType == 3)
              {
                String rawValue = FeatureUtils.getRawValue(featureValue, 3);
                if (rawValue.isEmpty())
                  obj = null;
                else
                  obj = rawValue;
              }
              else
              {
                double numericValue = FeatureUtils.getNumericValue(featureValue, fieldType);
                if (Double.isNaN(numericValue))
                  obj = null;
                else
                  obj = numericValue;
              }
              if (treemap.containsKey(obj))
              {
                ((List)treemap.get(obj)).add(Long.valueOf(parcelableMapData1.id));
              }
              else
              {
                ArrayList arrayList2 = new ArrayList();
                arrayList2.add(Long.valueOf(parcelableMapData1.id));
                treemap.put(obj, arrayList2);
              }
            }
            while (true);
            boolean flag3 = false;
            Iterator iterator7 = styledRangeList.ranges.iterator();
            while (iterator7.hasNext())
            {
              StyleRange styleRange1 = (StyleRange)iterator7.next();
              if (ViewUtil.isNullOrEmpty(styleRange1.low) && ViewUtil.isNullOrEmpty(styleRange1.high))
                flag3 = true;
              int rangeFieldType = fieldSchema.type;
              NavigableMap rangeEntries;
              if (ViewUtil.isNullOrEmpty(styleRange1.low) && ViewUtil.isNullOrEmpty(styleRange1.high))
              {
                // With neither bound, the range takes every key the comparator places at or before
                // null, null included.
                rangeEntries = treemap.headMap(null, true);
              }
              else if (ViewUtil.isNullOrEmpty(styleRange1.low))
              {
                // With only a high bound, the range takes keys strictly between null and high, so
                // features without a value stay out. A non-numeric bound on a numeric field makes
                // parseDouble throw NumberFormatException, which ends the whole constructor.
                rangeEntries = treemap.subMap(null, false,
                    rangeFieldType == 3 ? styleRange1.high : Double.valueOf(Double.parseDouble(styleRange1.high)), false);
              }
              else if (ViewUtil.isNullOrEmpty(styleRange1.high))
              {
                // With only a low bound, the range takes keys from low upward, low included.
                rangeEntries = treemap.tailMap(
                    rangeFieldType == 3 ? styleRange1.low : Double.valueOf(Double.parseDouble(styleRange1.low)), true);
              }
              else
              {
                Object low;
                Object high;
                if (rangeFieldType == 3)
                {
                  low = styleRange1.low;
                  high = styleRange1.high;
                }
                else
                {
                  low = Double.parseDouble(styleRange1.low);
                  high = Double.parseDouble(styleRange1.high);
                }
                // The low bound is included and the high bound is not. Over keys 5, 10, 15 and 20,
                // bounds 10 and 20 take 10 and 15; 20 is left for a range that starts at 20.
                rangeEntries = treemap.subMap(low, true, high, false);
              }
              StyleBucket bucket = new StyleBucket();
              FeatureStyleProto featureStyle = styleRange1.style;
              if (featureStyle == null)
                featureStyle = FeatureStyleProto.DEFAULT_INSTANCE;
              // The bucket gathers the ids of every key in range. Overlapping ranges can put one
              // feature in several buckets.
              bucket.style = new LayerKey(featureStyle, null);
              Iterator iterator8 = rangeEntries.entrySet().iterator();
              while (iterator8.hasNext())
              {
                Map.Entry entry1 = (Map.Entry)iterator8.next();
                bucket.itemIds.addAll((Collection)entry1.getValue());
              }
              // The label comes from the keys actually in range unless the range has its own
              // label. A range with bounds but no matching features therefore gets an empty
              // string.
              bucket.style.label = RangeLabelHelper.formatRangeLabel(rangeEntries, styleRange1, fieldSchema.type, context);
              arrayList1.add(bucket);
            }

            // features without a value get a bucket of their own unless an open range already holds them
            if (!flag3)
            {
              // Under the null key are the features whose value was empty or NaN.
              List list2 = (List)treemap.get(null);
              if (list2 != null && !list2.isEmpty())
              {
                long mode = this.mode;
                // Builds a range with both bounds cleared and the default style, so
                // formatRangeLabel handles it as open on both sides. Before each write to the
                // builder's instance, copyOnWrite runs if isBuilt is set.
                ArrayMessageBuilder arrayMessageBuilder = (ArrayMessageBuilder)StyleRange.DEFAULT_INSTANCE.createBuilder();
                if (arrayMessageBuilder.isBuilt)
                {
                  arrayMessageBuilder.copyOnWrite();
                  arrayMessageBuilder.isBuilt = false;
                }
                StyleRange.clearLow((StyleRange)arrayMessageBuilder.instance);
                if (arrayMessageBuilder.isBuilt)
                {
                  arrayMessageBuilder.copyOnWrite();
                  arrayMessageBuilder.isBuilt = false;
                }
                StyleRange.clearHigh((StyleRange)arrayMessageBuilder.instance);
                FeatureStyleProto featureStyle1;
                // Icon set version 1 picks the white default; any other value picks the gray one.
                if (mode == 1L)
                  featureStyle1 = MapTilePinger.createWhiteMapConfig(mode);
                else
                  featureStyle1 = MapTilePinger.createGrayMapConfig(mode);
                if (arrayMessageBuilder.isBuilt)
                {
                  arrayMessageBuilder.copyOnWrite();
                  arrayMessageBuilder.isBuilt = false;
                }
                StyleRange styleRange2 = (StyleRange)arrayMessageBuilder.instance;
                // getClass throws NullPointerException if the default style is null, before that
                // style is stored.
                featureStyle1.getClass();
                styleRange2.style = featureStyle1;
                styleRange2.presentFields = 4 | styleRange2.presentFields;
                StyleRange styleRange3 = (StyleRange)arrayMessageBuilder.build();
                StyleBucket bucket1 = new StyleBucket();
                FeatureStyleProto featureStyle2 = styleRange3.style;
                if (featureStyle2 == null)
                  featureStyle2 = FeatureStyleProto.DEFAULT_INSTANCE;
                bucket1.style = new LayerKey(featureStyle2, null);
                // This bucket is added after every configured range, so it sits last in the
                // layer's list.
                bucket1.style.label = RangeLabelHelper.formatRangeLabel(treemap, styleRange3, fieldSchema.type, context);
                bucket1.itemIds.addAll(list2);
                arrayList1.add(bucket1);
              }
            }
            bucketsByKey.put(layerRecord.id, arrayList1);
            break;
          }

          case 4:
          {
            Context context1 = context;
            long mode = this.mode;
            CategoryStylesProto categoryStyles = layerRecord.dataSettings.categoryStyles;
            if (categoryStyles == null)
              categoryStyles = CategoryStylesProto.DEFAULT_INSTANCE;
            // Category names and feature values become keys of the same kind so they can meet in
            // one hash map: strings for type 3, Double for other types, and null for an empty name
            // or value.
            String name = categoryStyles.name;
            PropertyValue fieldSchema1 = SchemaLookup.getSchema(layerRecord, name);
            HashMap hashmap = new HashMap();
            Iterator iterator3 = categoryStyles.payload.iterator();
            do
            {
              if (!iterator3.hasNext())
                break;
              StyleCategoryProto namedRecord = (StyleCategoryProto)iterator3.next();
              String name2 = namedRecord.name;
              // For example, category "3" on a numeric field becomes the key 3.0, which equals the
              // Double 3.0 read from a feature. A non-numeric name on a numeric field makes
              // Double.valueOf throw NumberFormatException.
              Object obj1 = name2;
              if (ViewUtil.isNullOrEmpty(name2))
                obj1 = null;
              else if (fieldSchema1.type != 3)
                obj1 = Double.valueOf(name2);
              String displayString = FeatureDisplayUtils.getDisplayString(context1.getResources(), namedRecord, obj1, fieldSchema1.type);
              StyleBucket bucket3 = new StyleBucket();
              FeatureStyleProto featureStyle7 = namedRecord.sourceA;
              if (featureStyle7 == null)
                featureStyle7 = FeatureStyleProto.DEFAULT_INSTANCE;
              bucket3.style = new LayerKey(featureStyle7, null);
              bucket3.style.label = displayString;
              // When two categories give the same key, only the bucket from the later one stays in
              // the map.
              hashmap.put(obj1, bucket3);
            }
            while (true);
            Iterator iterator4 = features.iterator();
            do
            {
              Object obj;
              if (!iterator4.hasNext())
                break;
              ParcelableMapData parcelableMapData = (ParcelableMapData)iterator4.next();
              AttributeValue featureValue1 = parcelableMapData.getFeature(name);
              if (fieldSchema1.type == 3)
              {
                String rawValue = FeatureUtils.getRawValue(featureValue1, 3);
                if (rawValue.isEmpty())
                  obj = null;
                else
                  obj = rawValue;
              }
              else
              {
                Double numericValue = FeatureUtils.getNumericValue(featureValue1, fieldSchema1.type);
                if (Double.isNaN(numericValue.doubleValue()))
                  obj = null;
                else
                  obj = numericValue;
              }
              // values without a category of their own go to the catch-all bucket
              if (!hashmap.containsKey(obj))
              {
                // An existing bucket under null, from a category with an empty name, takes the
                // feature.
                if (hashmap.containsKey(null))
                {
                  obj = null;
                }
                else
                {
                  // Otherwise a catch-all bucket is built once, with a cleared name and the white
                  // or gray default style. It is stored under null so later unmatched features
                  // reuse it.
                  Resources resources = context1.getResources();
                  ArrayMessageBuilder arrayMessageBuilder1 = (ArrayMessageBuilder)StyleCategoryProto.DEFAULT_INSTANCE.createBuilder();
                  if (arrayMessageBuilder1.isBuilt)
                  {
                    arrayMessageBuilder1.copyOnWrite();
                    arrayMessageBuilder1.isBuilt = false;
                  }
                  StyleCategoryProto.clearName((StyleCategoryProto)arrayMessageBuilder1.instance);
                  FeatureStyleProto featureStyle3;
                  if (mode == 1L)
                    featureStyle3 = MapTilePinger.createWhiteMapConfig(mode);
                  else
                    featureStyle3 = MapTilePinger.createGrayMapConfig(mode);
                  if (arrayMessageBuilder1.isBuilt)
                  {
                    arrayMessageBuilder1.copyOnWrite();
                    arrayMessageBuilder1.isBuilt = false;
                  }
                  StyleCategoryProto namedRecord1 = (StyleCategoryProto)arrayMessageBuilder1.instance;
                  featureStyle3.getClass();
                  namedRecord1.sourceA = featureStyle3;
                  namedRecord1.count = 2 | namedRecord1.count;
                  StyleCategoryProto namedRecord2 = (StyleCategoryProto)arrayMessageBuilder1.build();
                  String displayString1 = FeatureDisplayUtils.getDisplayString(resources, namedRecord2, null, fieldSchema1.type);
                  StyleBucket bucket2 = new StyleBucket();
                  FeatureStyleProto featureStyle4 = namedRecord2.sourceA;
                  if (featureStyle4 == null)
                    featureStyle4 = FeatureStyleProto.DEFAULT_INSTANCE;
                  bucket2.style = new LayerKey(featureStyle4, null);
                  bucket2.style.label = displayString1;
                  hashmap.put(null, bucket2);
                  obj = null;
                }
              }
              ((StyleBucket)hashmap.get(obj)).itemIds.add(Long.valueOf(parcelableMapData.id));
            }
            while (true);
            ArrayList arrayList;
            // Numeric keys are ordered by SIZE_ORDER, and string keys by FeatureGroupComparator
            // over the buckets. The key list can hold null for the catch-all bucket, so both
            // comparators receive it.
            if (fieldSchema1.type != 3)
            {
              ArrayList arrayList3 = new ArrayList(hashmap.keySet());
              Collections.sort(arrayList3, FeatureDisplayUtils.SIZE_ORDER);
              ArrayList arrayList4 = new ArrayList();
              int j = arrayList3.size();
              for (int k = 0; k < j; k++)
              {
                Comparable comparable = (Comparable)arrayList3.get(k);
                arrayList4.add((StyleBucket)hashmap.get(comparable));
              }

              arrayList = arrayList4;
            }
            else
            {
              ArrayList arrayList2 = new ArrayList(hashmap.keySet());
              Collections.sort(arrayList2, new FeatureGroupComparator(hashmap));
              ArrayList arrayList3 = new ArrayList();
              int i = arrayList2.size();
              for (int j = 0; j < i; j++)
              {
                Comparable comparable = (Comparable)arrayList2.get(j);
                arrayList3.add((StyleBucket)hashmap.get(comparable));
              }
              arrayList = arrayList3;
            }
            bucketsByKey.put(layerRecord.id, arrayList);
            break;
          }

          case 1:
          {
            ArrayList arrayList = new ArrayList();
            StyleBucket bucket = new StyleBucket();
            ResponseWrapper responseWrapper = compositeRecord.sourceA;
            if (responseWrapper == null)
              responseWrapper = ResponseWrapper.DEFAULT_INSTANCE;
            FeatureStyleProto featureStyle = responseWrapper.payload;
            if (featureStyle == null)
              featureStyle = FeatureStyleProto.DEFAULT_INSTANCE;
            bucket.style = new LayerKey(featureStyle, null);
            // A single bucket takes every feature of the layer and is labelled with the all-items
            // text.
            bucket.style.label = context.getString(R.string.style_all_items);
            Iterator iterator2 = features.iterator();
            while (iterator2.hasNext())
            {
              ParcelableMapData parcelableMapData = (ParcelableMapData)iterator2.next();
              bucket.itemIds.add(Long.valueOf(parcelableMapData.id));
            }
            arrayList.add(bucket);
            bucketsByKey.put(layerRecord.id, arrayList);
            break;
          }
        }
        // Runs for each grouped layer once its buckets exist. Every feature's display value and
        // styleData are recorded, even when the styleData is null.
        Map displayValues = new HashMap();
        Iterator iterator5 = features.iterator();
        while (iterator5.hasNext())
        {
          ParcelableMapData parcelableMapData2 = (ParcelableMapData)iterator5.next();
          String displayValue = FeatureUtils.getDisplayValue(context, parcelableMapData2, layerRecord);
          displayValues.put(parcelableMapData2.id, displayValue);
          valuesById.put(parcelableMapData2.id, parcelableMapData2.styleData);
        }
        Iterator iterator6 = ((List)bucketsByKey.get(layerRecord.id)).iterator();
        while (iterator6.hasNext())
        {
          StyleBucket styleBucket = (StyleBucket)iterator6.next();
          Iterator iterator10 = styleBucket.itemIds.iterator();
          while (iterator10.hasNext())
          {
            Long itemId = (Long)iterator10.next();
            // Each feature needs its own clone because the label is overwritten per feature.
            // Sharing the bucket's LayerKey would give all its features the last label set and
            // would also replace the group label.
            LayerKey layerKey1 = styleBucket.style.clone();
            layerKey1.label = (String)displayValues.get(itemId);
            // A feature that sits in several buckets keeps the style of the last bucket in list
            // order.
            stylesById.put(itemId, layerKey1);
          }
        }
      }
      else
      {
        // For a layer that is not grouped, a style is chosen for each feature from
        // layerDisplay.style, with a default applied further down when none results.
        Iterator iterator9 = features.iterator();
        while (iterator9.hasNext())
        {
          ParcelableMapData parcelableMapData3 = (ParcelableMapData)iterator9.next();
          LayerStyleSettingsProto displayStyle = layerDisplay.style;
          LayerKey layerStyle;
          if (displayStyle == null)
          {
            layerStyle = null;
          }
          else
          {
            int displayType = RequestType.forNumber(displayStyle.number);
            if (displayType == 0)
              displayType = RequestType.UNSPECIFIED;
            // a style type of zero is not allowed
            if (displayType == 0)
              throw new NullPointerException();
            // Each case sets layerStyle before the switch is left. The labelled breaks jump out of
            // the inner loops as soon as a match is found.
            styleLookup:
            switch (displayType - 1)
            {
              case 1:
              {
                // Bit 2 of count decides whether a single style is present. Without it, the
                // feature gets no style from the settings here.
                if ((displayStyle.count & 2) != 0)
                {
                  ResponseWrapper responseWrapper = displayStyle.sourceA;
                  if (responseWrapper == null)
                    responseWrapper = ResponseWrapper.DEFAULT_INSTANCE;
                  FeatureStyleProto featureStyle = responseWrapper.payload;
                  if (featureStyle == null)
                    featureStyle = FeatureStyleProto.DEFAULT_INSTANCE;
                  layerStyle = new LayerKey(featureStyle, null);
                  break;
                }
                layerStyle = null;
                break;
              }

              case 2:
              {
                FloatNestedRecord featureStyles = displayStyle.featureStyles;
                if (featureStyles == null)
                  featureStyles = FloatNestedRecord.DEFAULT_INSTANCE;
                // The first entry whose name equals the feature's name wins; if none does, the
                // default style is used.
                Iterator iterator = featureStyles.entries.iterator();
                while (iterator.hasNext())
                {
                  BooleanRecord namedStyle = (BooleanRecord)iterator.next();
                  if (namedStyle.name.equals(parcelableMapData3.name))
                  {
                    FeatureStyleProto matched = namedStyle.style;
                    if (matched == null)
                      matched = FeatureStyleProto.DEFAULT_INSTANCE;
                    layerStyle = new LayerKey(matched, null);
                    break styleLookup;
                  }
                }
                FeatureStyleProto fallback = featureStyles.defaultStyle;
                if (fallback == null)
                  fallback = FeatureStyleProto.DEFAULT_INSTANCE;
                layerStyle = new LayerKey(fallback, null);
                break;
              }

              case 3:
              {
                LabelStylesProto labelStyles = displayStyle.labelStyles;
                if (labelStyles == null)
                  labelStyles = LabelStylesProto.DEFAULT_INSTANCE;
                FeatureStyleProto defaultLabelStyle = labelStyles.defaultStyle;
                if (defaultLabelStyle == null)
                  defaultLabelStyle = FeatureStyleProto.DEFAULT_INSTANCE;
                // On a layer of type 2, a feature without points or without a name gets the
                // default label style with an empty string as the second argument.
                if (layerDisplay.type == 2L)
                {
                  if (!FeatureUtils.featureHasPoints(parcelableMapData3))
                  {
                    layerStyle = new LayerKey(defaultLabelStyle, "");
                    break;
                  }
                  String featureName = parcelableMapData3.name;
                  if (ViewUtil.isNullOrEmpty(featureName))
                  {
                    layerStyle = new LayerKey(defaultLabelStyle, "");
                    break;
                  }
                  // The first entry named like the feature replaces the default, and the chosen
                  // style's text label goes into the LayerKey.
                  FeatureStyleProto chosen = defaultLabelStyle;
                  Iterator iterator = labelStyles.entries.iterator();
                  while (iterator.hasNext())
                  {
                    BooleanRecord namedStyle = (BooleanRecord)iterator.next();
                    if (featureName.equals(namedStyle.name))
                    {
                      chosen = namedStyle.style;
                      if (chosen == null)
                        chosen = FeatureStyleProto.DEFAULT_INSTANCE;
                      break;
                    }
                  }
                  TextStyle textStyle = chosen.text;
                  if (textStyle == null)
                    textStyle = TextStyle.DEFAULT_INSTANCE;
                  layerStyle = new LayerKey(chosen, textStyle.label);
                  break;
                }
                FloatNestedRecord featureStyles = displayStyle.featureStyles;
                if (featureStyles == null)
                  featureStyles = FloatNestedRecord.DEFAULT_INSTANCE;
                Iterator iterator = featureStyles.entries.iterator();
                while (iterator.hasNext())
                {
                  BooleanRecord namedStyle = (BooleanRecord)iterator.next();
                  if (namedStyle.name.equals(parcelableMapData3.name))
                  {
                    FeatureStyleProto matched = namedStyle.style;
                    if (matched == null)
                      matched = FeatureStyleProto.DEFAULT_INSTANCE;
                    // On other layers, the matched or default style is combined with the feature's
                    // own label through styleWithLabel.
                    layerStyle = layerDisplay.styleWithLabel(matched, parcelableMapData3.label);
                    break styleLookup;
                  }
                }
                layerStyle = layerDisplay.styleWithLabel(defaultLabelStyle, parcelableMapData3.label);
                break;
              }

              case 4:
              {
                CategoryStylesProto categoryStyles = displayStyle.categoryStyles;
                if (categoryStyles == null)
                  categoryStyles = CategoryStylesProto.DEFAULT_INSTANCE;
                String value = FeatureUtils.getRawValue(parcelableMapData3.getFeature(categoryStyles.name),
                    (Integer)layerDisplay.fieldTypes.get(categoryStyles.name));
                // an exact match wins, else the last category with an empty value
                StyleCategoryProto match = null;
                Iterator iterator = categoryStyles.payload.iterator();
                while (iterator.hasNext())
                {
                  StyleCategoryProto namedRecord = (StyleCategoryProto)iterator.next();
                  if (namedRecord.name.equals(value))
                  {
                    match = namedRecord;
                    break;
                  }
                  if (namedRecord.name.isEmpty())
                    match = namedRecord;
                }
                if (match != null)
                {
                  FeatureStyleProto featureStyle = match.sourceA;
                  if (featureStyle == null)
                    featureStyle = FeatureStyleProto.DEFAULT_INSTANCE;
                  layerStyle = new LayerKey(featureStyle, null);
                  break;
                }
                // Reached when there is neither an exact match nor an empty-named category; the
                // category settings' own style is then used.
                FeatureStyleProto fallback = categoryStyles.sourceA;
                if (fallback == null)
                  fallback = FeatureStyleProto.DEFAULT_INSTANCE;
                layerStyle = new LayerKey(fallback, null);
                break;
              }

              case 5:
              {
                RangeStylesProto rangeStyles = displayStyle.sourceE;
                if (rangeStyles == null)
                  rangeStyles = RangeStylesProto.DEFAULT_INSTANCE;
                AttributeValue featureValue = parcelableMapData3.getFeature(rangeStyles.name);
                // The field must appear in fieldTypes, because unboxing a missing entry throws
                // NullPointerException.
                int fieldType = (Integer)layerDisplay.fieldTypes.get(rangeStyles.name);
                // a range holds values from its low bound up to, not including, its high bound
                if (fieldType == 3)
                {
                  String rawValue = FeatureUtils.getRawValue(featureValue, 3);
                  Iterator iterator = rangeStyles.ranges.iterator();
                  while (iterator.hasNext())
                  {
                    StyleRange styleRange = (StyleRange)iterator.next();
                    String low = styleRange.low;
                    String high = styleRange.high;
                    // Strings compare with compareTo, so low "b" and high "d" accept "b" and "c"
                    // but not "d". An empty value passes only ranges whose low bound is empty.
                    if ((ViewUtil.isNullOrEmpty(low) || low.compareTo(rawValue) <= 0)
                        && (ViewUtil.isNullOrEmpty(high) || styleRange.high.compareTo(rawValue) > 0))
                    {
                      FeatureStyleProto featureStyle = styleRange.style;
                      if (featureStyle == null)
                        featureStyle = FeatureStyleProto.DEFAULT_INSTANCE;
                      layerStyle = new LayerKey(featureStyle, null);
                      break styleLookup;
                    }
                  }
                }
                else
                {
                  double numericValue = FeatureUtils.getNumericValue(featureValue, fieldType);
                  Iterator iterator = rangeStyles.ranges.iterator();
                  while (iterator.hasNext())
                  {
                    StyleRange styleRange = (StyleRange)iterator.next();
                    String low = styleRange.low;
                    String high = styleRange.high;
                    // The first matching range in list order wins; bounds 10 and 20 accept 10 and
                    // 19.5 but not 20. A NaN value fails every bound test, so it matches only a
                    // range with neither bound.
                    if ((ViewUtil.isNullOrEmpty(low) || Double.parseDouble(low) <= numericValue)
                        && (ViewUtil.isNullOrEmpty(high) || numericValue < Double.parseDouble(high)))
                    {
                      FeatureStyleProto featureStyle = styleRange.style;
                      if (featureStyle == null)
                        featureStyle = FeatureStyleProto.DEFAULT_INSTANCE;
                      layerStyle = new LayerKey(featureStyle, null);
                      break styleLookup;
                    }
                  }
                }
                // Reached when no range matched the value.
                FeatureStyleProto fallback = rangeStyles.defaultStyle;
                if (fallback == null)
                  fallback = FeatureStyleProto.DEFAULT_INSTANCE;
                layerStyle = new LayerKey(fallback, null);
                break;
              }

              default:
              {
                // Bits of count pick the source. If bit 4 is clear, the featureStyles default is
                // used. If bit 4 is set and bit 2 clear, sourceA is used. If both are set, as with
                // count 6, it falls to defaultInfo(2L).
                int presentFields = displayStyle.count;
                if ((presentFields & 4) == 0)
                {
                  FloatNestedRecord featureStyles = displayStyle.featureStyles;
                  if (featureStyles == null)
                    featureStyles = FloatNestedRecord.DEFAULT_INSTANCE;
                  FeatureStyleProto featureStyle = featureStyles.defaultStyle;
                  if (featureStyle == null)
                    featureStyle = FeatureStyleProto.DEFAULT_INSTANCE;
                  layerStyle = new LayerKey(featureStyle, null);
                  break;
                }
                if ((presentFields & 2) == 0)
                {
                  ResponseWrapper responseWrapper = displayStyle.sourceA;
                  if (responseWrapper == null)
                    responseWrapper = ResponseWrapper.DEFAULT_INSTANCE;
                  FeatureStyleProto featureStyle = responseWrapper.payload;
                  if (featureStyle == null)
                    featureStyle = FeatureStyleProto.DEFAULT_INSTANCE;
                  layerStyle = new LayerKey(featureStyle, null);
                  break;
                }
                layerStyle = LayerDisplay.defaultInfo(2L);
                break;
              }
            }
          }
          // A null style comes from missing settings or from case 1 without bit 2. Such a feature
          // with no styleData is left out of both maps, so the getters return null for its id.
          if (layerStyle == null)
          {
            if (parcelableMapData3.styleData == null)
              continue;
            // Otherwise the map's icon set version picks a default style.
            layerStyle = LayerDisplay.defaultInfo(mapData.iconSetVersion);
          }
          // The label is replaced with the feature's display value, whatever the chosen case put
          // there.
          layerStyle.label = FeatureUtils.getDisplayValue(context, parcelableMapData3, layerRecord);
          stylesById.put(parcelableMapData3.id, layerStyle);
          valuesById.put(parcelableMapData3.id, parcelableMapData3.styleData);
        }
        continue;
      }
    }
    while (true);
    // Reached only when every layer was processed without an exception.
    invalid = false;
  }

  public final LayerKey getStyle(long id)
  {
    if (invalid)
    {
      throw new IllegalStateException("Style cache invalid.");
    }
    // Returns null for an id that has no entry, such as a skipped feature or an id from another
    // map.
    return (LayerKey)stylesById.get(Long.valueOf(id));
  }

  public final GeometryProto getValue(Long id)
  {
    if (invalid)
    {
      throw new IllegalStateException("Style cache invalid.");
    }
    // Returns null for an id that has no entry, and also for a grouped feature whose styleData was
    // null.
    return (GeometryProto)valuesById.get(id);
  }
}
