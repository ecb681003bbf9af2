/*
 * Builds the rows of a map details list: one label row per attribute value, then an optional
 * StreetViewHolder summary row, an optional place row, and always a closing row with path length,
 * area and perimeter. getItemCount and getItemViewType derive each row's type from the item count
 * and from whether a summary and a footer exist. onCreateViewHolder inflates a holder per type and
 * onBindViewHolder fills it. Column descriptors from the layer are indexed by id to label the
 * values. The click actions and footerData are public and read at bind time, so changes show once
 * the affected rows are rebound.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.style.ForegroundColorSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StyleSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class MapDetailsAdapter extends RecyclerView.Adapter {
    private final GeometryProto mapDetails;
    /**
     * Column id to PropertyValue, built once in the constructor; a later column with the same id
     * replaces an earlier one.
     */
    private final Map stylesById;
    /**
     * Photo list from the style proto, or null when no style proto was given.
     */
    private final MediaProto[] styles;
    private final List items;
    private final FragmentManager loaderManager;
    private final Context context;
    /**
     * The summary holder bound most recently; replaced each time the summary row is bound.
     */
    public StreetViewHolder activeHolder;
    public Runnable headerClickAction;
    public Runnable footerClickAction;
    /**
     * Place data for the footer row; the row exists only while this is non-null.
     */
    public Place footerData = null;

    public MapDetailsAdapter(List items, UserColumns layerSource, GeometryProto mapDetails, 
            StyleProto styleProto, FragmentManager loaderManager, Context context) {
        this.items = items;
        this.stylesById = new HashMap();
        for (PropertyValue field : (Iterable<PropertyValue>) layerSource.columns) {
            this.stylesById.put(field.id, field);
        }
        this.mapDetails = mapDetails;
        this.styles = styleProto != null ? (MediaProto[]) styleProto.photos.toArray(new MediaProto[0]) : null;
        this.loaderManager = loaderManager;
        this.context = context;
    }

    /**
     * The summary row exists when the holder reports content for the photos and the geometry's
     * first point.
     */
    private final boolean hasSummary() {
        return StreetViewHolder.hasContent(this.styles, FeatureUtils.getFirstPoint(this.mapDetails));
    }

    @Override
    public final int getItemCount() {
        // Rows are the items, then summary and footer if present, plus the final path-length row;
        // for example, 3 items with a summary and no footer give 5 rows.
        return items.size() + (hasSummary() ? 1 : 0) + (hasFooter() ? 1 : 0) + 1;
    }

    @Override
    public final int getItemViewType(int i) {
        if (i < this.items.size()) {
            return 1;
        }
        // Right after the items comes the first optional row that exists, falling back to the
        // path-length row, type 4.
        if (i == this.items.size()) {
            return hasSummary() ? 2 : hasFooter() ? 3 : 4;
        }
        // The second slot after the items is the footer only when both optional rows exist; with 3
        // items, summary and footer, position 4 is type 3 and position 5 is type 4.
        return (i == this.items.size() + 1 && hasSummary() && hasFooter()) ? 3 : 4;
    }

    private final boolean hasFooter() {
        return this.footerData != null;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == 1) {
            View inflate = LayoutInflater.from(this.context).inflate(R.layout.details_label_row, viewGroup, false);
            return new LabelViewHolder(inflate, this.context.getResources());
        }
        if (i == 2) {
            View inflate2 = LayoutInflater.from(this.context).inflate(R.layout.details_street_view_row, viewGroup, false);
            return new StreetViewHolder(inflate2, this.loaderManager);
        }
        if (i == 3) {
            View inflate3 = LayoutInflater.from(this.context).inflate(R.layout.details_place_row, viewGroup, false);
            return new PlaceDetailsHolder(inflate3, this.context);
        }
        // Type 4 and any other type get the path-length layout.
        View inflate4 = LayoutInflater.from(this.context).inflate(R.layout.details_path_length_row, viewGroup, false);
        return new PathLengthViewHolder(inflate4);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int itemViewType = getItemViewType(i);
        // 8 is View.GONE; it becomes 0, VISIBLE, below when a length or area section is shown.
        int i2 = 8;
        if (itemViewType == 1) {
            LabelViewHolder labelViewHolder = (LabelViewHolder) viewHolder;
            AttributeValue field = (AttributeValue) this.items.get(i);
            // Every value's columnId must be a key in stylesById, or reading descriptor.type
            // throws a NullPointerException.
            PropertyValue descriptor = (PropertyValue) this.stylesById.get(field.columnId);
            ValueType propertyType = ValueType.forNumber(descriptor.type);
            if (propertyType == null) {
                // Type numbers that forNumber does not recognize fall back to INTEGER formatting.
                propertyType = ValueType.INTEGER;
            }
            String str = FeatureUtils.formatValue(this.context, field, propertyType.number);
            // With a single value the row shows only the value, without the column name, and hides
            // itself when that value is empty.
            if (this.items.size() == 1) {
                if (ViewUtil.isNullOrEmpty(str)) {
                    labelViewHolder.label.setVisibility(8);
                    return;
                }
                labelViewHolder.label.setText(str);
                labelViewHolder.label.setVisibility(0);
                return;
            }
            String str2 = ((PropertyValue) this.stylesById.get(field.columnId)).name;
            // Bold column name, then a space stretched five times wider as a gap, then the value
            // in normal style, or a coloured placeholder when the value is empty.
            labelViewHolder.label.setText(labelViewHolder.styleText(str2, new StyleSpan(1)));
            labelViewHolder.label.append(labelViewHolder.styleText(" ", new ScaleXSpan(5.0f)));
            if (ViewUtil.isNullOrEmpty(str)) {
                labelViewHolder.label.append(labelViewHolder.styleText(labelViewHolder.resources.getString(R.string.empty_value), new ForegroundColorSpan(labelViewHolder.resources.getColor(R.color.empty_value_text))));
            } else {
                labelViewHolder.label.append(labelViewHolder.styleText(str, new StyleSpan(0)));
            }
            // Mask 1 is Linkify.WEB_URLS, so only web addresses become links before the URL spans
            // are processed.
            Linkify.addLinks(labelViewHolder.label, 1);
            HtmlTextUtil.replaceUrlSpans(labelViewHolder.label.getEditableText());
            // Visibility is set back to visible because a recycled holder may have been hidden by
            // the single-value case.
            labelViewHolder.label.setVisibility(0);
        } else if (getItemViewType(i) == 2) {
            this.activeHolder = (StreetViewHolder) viewHolder;
            this.activeHolder.setPhotos(this.styles);
            this.activeHolder.setLocation(FeatureUtils.getFirstPoint(this.mapDetails));
            // Actions are assigned only when set, so a null field leaves the holder's existing
            // photo and street view actions in place.
            if (this.headerClickAction != null) {
                this.activeHolder.photoClickAction = this.headerClickAction;
            }
            if (this.footerClickAction != null) {
                this.activeHolder.streetViewClickAction = this.footerClickAction;
            }
        } else if (getItemViewType(i) == 3) {
            PlaceDetailsHolder footer = (PlaceDetailsHolder)viewHolder;
            footer.bindDetails(this.footerData);
        } else {
            PathLengthViewHolder pathLengthViewHolder = (PathLengthViewHolder) viewHolder;
            GeometryProto geometryProto = this.mapDetails;
            // Becomes 1 when the length or the area section is shown, and decides whether the
            // description block is visible.
            int i3 = 0;
            View lengthView = pathLengthViewHolder.rootView.findViewById(R.id.map_details_length);
            // The total length adds up the distances of every line, each first converted to a list
            // of points.
            if (FeatureUtils.hasLines(geometryProto)) {
                List arrayList = new ArrayList();
                Iterator it = geometryProto.lines.iterator();
                while (it.hasNext()) {
                    arrayList.add(FeatureTextHelper.toLatLngList((PointListProto) it.next()));
                }
                ((TextView) pathLengthViewHolder.rootView.findViewById(R.id.line_length_text)).setText(DistanceFormatter.formatDistance(PathLengthViewHolder.computeTotalDistance(arrayList), pathLengthViewHolder.rootView.getResources()));
                lengthView.setVisibility(0);
                i3 = 1;
            } else {
                lengthView.setVisibility(8);
            }
            View areaView = pathLengthViewHolder.rootView.findViewById(R.id.map_details_area);
            if (FeatureUtils.hasPolygons(geometryProto)) {
                List list = geometryProto.polygons;
                Resources resources = pathLengthViewHolder.rootView.getResources();
                TextView areaText = (TextView) pathLengthViewHolder.rootView.findViewById(R.id.area_text);
                double d = 0.0d;
                Iterator it2 = list.iterator();
                while (it2.hasNext()) {
                    PolygonProto polygon = (PolygonProto) it2.next();
                    PointListProto coordinate = polygon.outerRing;
                    // A missing outer ring is replaced by the default instance instead of failing.
                    if (coordinate == null) {
                        coordinate = PointListProto.DEFAULT_INSTANCE;
                    }
                    // Each outer ring's area is added and each of its holes subtracted; a 10,000
                    // m² ring with a 2,000 m² hole counts 8,000 m².
                    d += AreaMath.computeArea(FeatureTextHelper.toLatLngList(coordinate));
                    Iterator it3 = polygon.holes.iterator();
                    while (it3.hasNext()) {
                        d -= AreaMath.computeArea(FeatureTextHelper.toLatLngList((PointListProto) it3.next()));
                    }
                }
                // Metric areas under 0.5 km² show as hectares (m² / 10,000), else as km² (m² /
                // 1,000,000); otherwise under 0.5 square miles show as acres (m² / 4046.86), else
                // as square miles. For example, 200,000 m² is 0.2 km² and shows as 20 hectares,
                // while 3,000,000 m² shows as 3 km².
                String string = DistanceFormatter.isMetric() ? d / 1000000.0d < 0.5d ? resources.getString(R.string.area_hectares, DistanceFormatter.formatDecimal(d / 10000.0d)) : resources.getString(R.string.area_square_km, DistanceFormatter.formatDecimal(d / 1000000.0d)) : d / 2.5899752356E06 < 0.5d ? resources.getString(R.string.area_acres, DistanceFormatter.formatDecimal(d / 4046.86d)) : resources.getString(R.string.area_square_miles, DistanceFormatter.formatDecimal(d / 2.5899752356E06));
                areaText.setText(string);
                TextView perimeterText = (TextView) pathLengthViewHolder.rootView.findViewById(R.id.perimeter_text);
                ArrayList arrayList2 = new ArrayList();
                Iterator it4 = list.iterator();
                while (it4.hasNext()) {
                    PolygonProto polygon2 = (PolygonProto) it4.next();
                    PointListProto coordinate2 = polygon2.outerRing;
                    if (coordinate2 == null) {
                        coordinate2 = PointListProto.DEFAULT_INSTANCE;
                    }
                    // The copy gets its first point appended so the closing edge counts: a
                    // four-corner ring becomes five points and four edges. An empty ring adds
                    // nothing, and neither do holes.
                    ArrayList arrayList3 = new ArrayList(FeatureTextHelper.toLatLngList(coordinate2));
                    if (!arrayList3.isEmpty())
                        arrayList3.add(arrayList3.get(0));
                    arrayList2.add(arrayList3);
                }
                perimeterText.setText(DistanceFormatter.formatDistance(PathLengthViewHolder.computeTotalDistance(arrayList2), resources));
                areaView.setVisibility(0);
                i3 = 1;
            } else {
                areaView.setVisibility(8);
            }
            View mapDetailsDescriptions = pathLengthViewHolder.rootView.findViewById(R.id.map_details_descriptions);
            if (1 == i3) {
                i2 = 0;
            }
            mapDetailsDescriptions.setVisibility(i2);
        }
    }
}
