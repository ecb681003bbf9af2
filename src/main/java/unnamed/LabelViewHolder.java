/*
 * Row holder for one text label, keeping the resources used to style it and a helper that wraps a
 * whole string in a single span.
 */
package unnamed;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

public final class LabelViewHolder extends RecyclerView.ViewHolder {
    public final TextView label;
    public final Resources resources;

    public LabelViewHolder(View view, Resources resources) {
        super(view);
        this.resources = resources;
        this.label = (TextView) view.findViewById(R.id.label);
    }

    public final SpannableString styleText(String str, Object what) {
        SpannableString spannableString = new SpannableString(str);
        // The span covers every character, from 0 to the length; an empty string gives an empty
        // span.
        spannableString.setSpan(what, 0, str.length(), 0);
        return spannableString;
    }
}
