/*
 * Fills a place details card from a Places API Place. bindDetails shows the address, phone,
 * website and rating sections only when each value is usable and hides them otherwise. It shows
 * the separator only if at least one section is visible. Each text section gets a long-click copy
 * listener, and the phone and website sections also open their URI with a VIEW intent, all through
 * the shared context.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import com.google.android.libraries.places.api.model.Place;

import java.util.Locale;

/** PlaceDetailsHolder displays the address, phone number, website and rating of a place. */
public final class PlaceDetailsHolder extends RecyclerView.ViewHolder {

  private final View rootView;
  /**
   * Used by the click and long-click listeners for the clipboard, toasts and intents.
   */
  public final Context context;

  public PlaceDetailsHolder(View view, Context context) {
    super(view);
    rootView = view;
    this.context = context;
  }

  /** Creates a listener that opens the provided link with a view intent. */
  private final View.OnClickListener createUriClickListener(final Uri uri) {
    return new UriClickListener(this, uri);
  }

  /** Creates a listener that copies on long click, and shows a confirmation message. */
  private final View.OnLongClickListener createCopyListener(
      int labelResourceId, CharSequence value, int messageResourceId) {

    String label = context.getString(labelResourceId);
    String toastMessage = context.getString(messageResourceId);

    return new CopyLongClickListener(this, label, value, toastMessage);
  }

  public final void bindDetails(Place details) {
    boolean anyVisible = false;

    View addressLayout = rootView.findViewById(R.id.address_layout);
    // A null or empty address hides the section. Here the copy listener goes on the text view
    // itself, while for phone and website the whole layout carries the listeners.
    CharSequence address = details.address;
    if (address != null && !ViewUtil.isNullOrEmpty(address.toString())) {
      TextView textView = (TextView) rootView.findViewById(R.id.address_text);
      textView.setText(address);
      textView.setOnLongClickListener(
          createCopyListener(R.string.clip_label_address, address, R.string.address_copied));
      addressLayout.setVisibility(View.VISIBLE);
      anyVisible = true;
    } else {
      addressLayout.setVisibility(View.GONE);
    }

    View phoneLayout = rootView.findViewById(R.id.phone_layout);
    CharSequence phoneText = details.phoneNumber;
    if (phoneText != null && !ViewUtil.isNullOrEmpty(phoneText.toString())) {
      ((TextView) rootView.findViewById(R.id.phone_text)).setText(phoneText);
      // Example: phone text 123 becomes the URI tel:123, passed unchanged to Uri.parse.
      Uri uri = Uri.parse(new StringBuilder(4 + String.valueOf(phoneText).length()).append("tel:")
          .append(phoneText).toString());
      phoneLayout.setOnClickListener(createUriClickListener(uri));
      phoneLayout.setOnLongClickListener(
          createCopyListener(R.string.clip_label_phone, phoneText,
              R.string.phone_copied));
      phoneLayout.setVisibility(View.VISIBLE);
      anyVisible = true;
    } else {
      phoneLayout.setVisibility(View.GONE);
    }

    View websiteLayout = rootView.findViewById(R.id.website_layout);
    Uri websiteUri = details.websiteUri;
    // Only a null URI hides the website. The card shows just the host, and a long click copies
    // that host, while a tap opens the full URI.
    if (websiteUri != null) {
      TextView textView = (TextView) rootView.findViewById(R.id.website_text);
      CharSequence websiteText = websiteUri.getHost();
      textView.setText(websiteText);

      websiteLayout.setOnClickListener(createUriClickListener(websiteUri));
      websiteLayout.setOnLongClickListener(
          createCopyListener(R.string.clip_label_website, websiteText, R.string.website_copied));
      websiteLayout.setVisibility(View.VISIBLE);
      anyVisible = true;
    } else {
      websiteLayout.setVisibility(View.GONE);
    }

    Double ratingDouble = details.rating;
    // A null rating counts as 0. Examples through the next steps: 0.45 becomes 4.5 and is shown;
    // exactly 0.5 becomes 5.0 and is shown; 0.05 becomes 0.5 and is hidden; 4.2 is shown as is;
    // 5.5 is hidden, since only 1 to 5 inclusive is shown.
    float rating = ratingDouble != null ? ratingDouble.floatValue() : 0.0F;
    // Ratings given on a 0-0.5 scale are brought to the 0-5 scale.
    float adjustedRating = rating <= 0.5D ? rating * 10.0F : rating;

    View ratingLayout = rootView.findViewById(R.id.rating_layout);
    if (adjustedRating >= 1.0F && adjustedRating <= 5.0D) {
      TextView ratingTextView = (TextView) rootView.findViewById(R.id.rating_text);
      RatingBar bar = (RatingBar) rootView.findViewById(R.id.rating_bar);
      // Formatting uses the default locale, so the decimal separator may be a comma.
      ratingTextView.setText(String.format(Locale.getDefault(), "%.1f", adjustedRating));
      bar.setRating(adjustedRating);

      ratingLayout.setVisibility(View.VISIBLE);
      anyVisible = true;
    } else {
      ratingLayout.setVisibility(View.GONE);
    }

    View view = rootView.findViewById(R.id.place_details_separator);
    // The separator appears only when at least one of the four sections is visible.
    view.setVisibility(anyVisible ? View.VISIBLE : View.GONE);
  }
}
