/*
 * Builds one welcome page from the welcome_page layout. It fills the image, icon, title and
 * subtitle from parallel resource arrays, choosing them by the position argument that
 * WelcomePagerAdapter puts in the fragment's arguments.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public final class PageFragment extends BaseFragment {
    private static final String TAG = PageFragment.class.getSimpleName();
    /**
     * The key is this class's simple name plus ".position". WelcomePagerAdapter writes it with the
     * same constant.
     */
    public static final String ARG_POSITION = String.valueOf(TAG).concat(".position");
    /**
     * The four arrays are parallel and each has three entries. Position must be 0, 1 or 2, or the
     * lookups throw ArrayIndexOutOfBoundsException, which is why the adapter's count is 3.
     */
    private static final int[] IMAGE_IDS = {R.drawable.welcome_image_1, R.drawable.welcome_image_2, R.drawable.welcome_image_3};
    private static final int[] ICON_IDS = {R.drawable.welcome_icon_1, R.drawable.welcome_icon_2, R.drawable.welcome_icon_3};
    private static final int[] TITLE_IDS = {R.string.welcome_title_1, R.string.welcome_title_2, R.string.welcome_title_3};
    private static final int[] SUBTITLE_IDS = {R.string.welcome_subtitle_1, R.string.welcome_subtitle_2, R.string.welcome_subtitle_3};

    @Override // unnamed.BaseFragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int i = this.arguments.getInt(ARG_POSITION);
        // attachToRoot is false, so the view comes back unattached for the fragment's container to
        // add.
        View inflate = inflater.inflate(R.layout.welcome_page, container, false);
        ((ImageView) inflate.findViewById(R.id.warm_welcome_image)).setImageResource(IMAGE_IDS[i]);
        ((ImageView) inflate.findViewById(R.id.warm_welcome_icon)).setImageResource(ICON_IDS[i]);
        ((TextView) inflate.findViewById(R.id.warm_welcome_title)).setText(TITLE_IDS[i]);
        ((TextView) inflate.findViewById(R.id.warm_welcome_subtitle)).setText(SUBTITLE_IDS[i]);
        return inflate;
    }
}
