/*
 * Pairs a layer with the legend rows built from its features. The constructor copies the feature
 * ids, then asks the shared session style cache whether the layer is grouped. An ungrouped or
 * unknown layer gets one LayerItem holding all its ids, and a grouped one gets one LayerItem per
 * style bucket. getRowCount sums the rows a visible layer shows, and every child starts collapsed.
 */
package unnamed;

import com.google.android.apps.mymaps.app.MyMapsApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Wrapper around a layer and a list of its child features - used in the {@link LegendAdapter} class.
 */

public final class LayerGroup {
    public boolean first;

    public List childIds;
    public List children;
    public Layer layer;

    public LayerGroup(Layer mapLayer, List featureIds) {
        this.layer = mapLayer;
        this.childIds = new ArrayList(featureIds);
        this.children = new ArrayList();
        StyleCache styleCache = MyMapsApplication.session;
        long layerId =  mapLayer.id;
        Map statesByKey = styleCache.statesByKey;
        Long key = layerId;
        LayerDisplay display = (LayerDisplay) statesByKey.get(key);
        // With no display state stored for this layer id, the layer falls back to the single
        // ungrouped item.
        if (display == null || !display.isGrouped()) {
            LayerItem newChild = new LayerItem(layerId, childIds);
            this.children.add(newChild);
        } else {
            List buckets = (List) styleCache.bucketsByKey.get(key);
            // A missing bucket list counts as zero buckets, which leaves the group with no
            // children.
            int styledBucketCount = buckets == null ? 0 : buckets.size();
            for (int idx = 0; idx < styledBucketCount; idx++) {
                List styleBuckets = (List) styleCache.bucketsByKey.get(Long.valueOf(layerId));
                LayerItem layerItem = new LayerItem(layerId, styleBuckets == null ? null : (StyleBucket) styleBuckets.get(idx));
                this.children.add(layerItem);
            }
            if (!this.children.isEmpty())
                ((LayerItem) this.children.get(0)).first = true;
        }
        collapseChildren();
    }

    /**
     * A hidden layer shows only its header row, while a visible one adds each child's item count.
     * For example, a header plus two collapsed bucket items gives 1 + 1 + 1 = 3.
     */
    public final int getRowCount() {
        if (!isVisible()) {
            return 1;
        }
        Iterator iterator = this.children.iterator();
        int count = 1;
        while (iterator.hasNext()) {
            count = count + ((LayerItem) iterator.next()).getItemCount();
        }
        return count;
    }

    public final void collapseChildren() {
        Iterator it = this.children.iterator();
        while (it.hasNext()) {
            ((LayerItem) it.next()).expanded = false;
        }
    }


    public final long getLayerId() {
        return this.layer.id;
    }

    /**
     * Visibility lives on the wrapped layer itself, so flipping layer.visible changes getRowCount
     * directly.
     */
    public final boolean isVisible() {
        return this.layer.visible;
    }

}
