/*
 * Fills a navigation list from NavigationItem, inflating divider rows and label-with-icon rows
 * from two layouts. The flag chooses the item set with or without the basemap section. With that
 * section, EDIT_IN_CHROME is dropped when ChromePackageFinder finds no package.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

public final class NavigationAdapter extends ArrayAdapter<NavigationItem> {
    public NavigationAdapter(Context context, boolean z) {
        super(context, R.layout.navigation_item);
        NavigationItem[] items = NavigationItem.getItems(z);
        if (z && ChromePackageFinder.findChromePackage(context.getPackageManager()) == null) {
            // The shared array from getItems is copied first, so removing the item leaves it
            // unchanged for other callers.
            ArrayList arrayList = new ArrayList(Arrays.asList(items));
            arrayList.remove(NavigationItem.EDIT_IN_CHROME);
            items = (NavigationItem[]) arrayList.toArray(new NavigationItem[arrayList.size()]);
        }
        addAll(items);
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final int getItemViewType(int i) {
        // Two view types make the list recycle divider views only for dividers, keeping the
        // recycled layout and its tag in step; getViewTypeCount must stay 2 to match.
        return getItem(i) == NavigationItem.DIVIDER ? 0 : 1;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        NavigationItemViewHolder itemViewHolder2;
        NavigationItem item = getItem(i);
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(item == NavigationItem.DIVIDER ? R.layout.navigation_divider : R.layout.navigation_item, viewGroup, false);
            itemViewHolder2 = new NavigationItemViewHolder();
            // Divider holders keep a null label and icon; the binding step below skips dividers,
            // so these are never read.
            if (item != NavigationItem.DIVIDER) {
                itemViewHolder2.label = (TextView) view.findViewById(R.id.navigation_item_label);
                itemViewHolder2.icon = (ImageView) view.findViewById(R.id.navigation_item_icon);
            }
            view.setTag(itemViewHolder2);
        } else {
            itemViewHolder2 = (NavigationItemViewHolder) view.getTag();
        }
        if (item != NavigationItem.DIVIDER) {
            itemViewHolder2.label.setText(item.labelRes);
            itemViewHolder2.icon.setImageResource(item.iconRes);
            // The float overload sets view alpha from 0 to 1, so CHANGE_BASEMAP shows at 0.6.
            itemViewHolder2.icon.setAlpha(item.iconAlpha);
        }
        return view;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final int getViewTypeCount() {
        return 2;
    }
}
