/*
 * Manages two floating action buttons and a list of feature actions on a map screen. Each button
 * holds a PanelButton that sets its tint, icon and content description. The getters report that
 * action only while the button is clickable, and fadeAndScale flips clickability together with a
 * fade and scale animation. The constructor wires the click handlers, fills the list with ADD_LINE
 * and ADD_POINT_BLUE, and ends with reset so both buttons start visible with their default
 * actions.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

public final class FabPanel {
	private final ListView listView;
	public final ViewGroup panelView;
	public final FloatingActionButton locationButton;
	public final FloatingActionButton featureButton;
	public PanelButton locationAction;
	public PanelButton featureAction;
	/**
	 * Gates setFeatureVisible and hideFeatureThen, which return false and leave the button alone
	 * while this is false.
	 */
	private boolean enabled = true;

	public FabPanel(View view, final PanelButtonListener listener) {
		// Look up the two floating action buttons and wire their click handlers
		featureButton = (FloatingActionButton) view.findViewById(
				R.id.fab_feature);
		View.OnClickListener clickListener = new ModeClickListener(this, listener, 1);
		featureButton.setOnClickListener(clickListener);
		locationButton = (FloatingActionButton) view.findViewById(
				R.id.fab_location);
		clickListener = new ModeClickListener(this, listener);
		locationButton.setOnClickListener(clickListener);
		final View scrim = view.findViewById(R.id.fab_scrim);
		// The scrim starts invisible; tapping it runs ExpandClickListener for this panel.
		scrim.setOnClickListener(new ExpandClickListener(this));
		scrim.setVisibility(View.INVISIBLE);
		panelView = (ViewGroup) view.findViewById(
				R.id.fab_panel_list_container);
		listView = (ListView) panelView
				.findViewById(R.id.fab_panel_list);
		Context context = view.getContext();
		List<PanelButton> featureActions = new ArrayList<>();
		featureActions.add(PanelButton.ADD_LINE);
		featureActions.add(PanelButton.ADD_POINT_BLUE);
		PanelButton[] actions =
				featureActions.toArray(new PanelButton[featureActions.size()]);

		// Fill and configure the action list
		listView.setAdapter(new MarkerTypeAdapter(context, actions));
		listView.setOnItemClickListener(new ItemClickListener(this, listener));

		reset();
	}

	/**
	 * The view is made VISIBLE first so it can fade in; hiding leaves it VISIBLE at alpha 0 and
	 * half scale but unclickable, and that clickability is what the action getters test. Both
	 * directions take 100 ms.
	 */
	public static final void fadeAndScale(View view, boolean expand) {
		view.setVisibility(View.VISIBLE);
		view.setClickable(expand);

		float scaleRatio = 1.0F;
		float alphaRatio = expand ? 1.0F : 0.0F;
		if (!expand) {
			scaleRatio = 0.5F;
		}
		view.animate().alpha(alphaRatio).scaleX(scaleRatio).scaleY(scaleRatio).setDuration(
				100L).start();
	}

	private static final void applyStyle(FloatingActionButton button, PanelButton style) {
		Resources res = button.getResources();
		button.setBackgroundTintList(ColorStateList.valueOf(res.getColor(style.colorResId)));
		button.setImageResource(style.iconResId);
		// Only ADD_POINT_WHITE gets a fab_blue colour filter; every other style clears it, so a
		// filter from a previous style does not stay.
		if (style == PanelButton.ADD_POINT_WHITE) {
			button.setColorFilter(button.getResources().getColor(
					R.color.fab_blue));
		} else {
			button.setColorFilter(null);
		}
		// A titleResId of 0 leaves the previous content description in place.
		if (style.titleResId == 0) {
			return;
		}
		button.setContentDescription(button.getResources().getString(style.titleResId));
	}

	public final PanelButton getFeatureAction() {
		return featureButton.isClickable() ? featureAction : null;    }

	public final PanelButton getLocationAction() {
		return locationButton.isClickable() ? locationAction: null;
	}

	public final void setLocationVisible(boolean visible) {
		fadeAndScale(locationButton, visible);
	}

	public final void reset() {
		featureButton.setExpanded(false);
		setFeatureAction(PanelButton.ADD_FEATURE);
		setFeatureVisible(true);
		setLocationAction(PanelButton.MY_LOCATION);
		setLocationVisible(true);
	}

	/**
	 * Disabling hides the button at once; enabling only restores clickability, so it stays
	 * invisible until setFeatureVisible(true) or reset shows it.
	 */
	public final void setFeatureButtonEnabled(boolean enabled) {
		this.enabled = enabled;
		featureButton.setClickable(this.enabled);
		if (!this.enabled) {
			featureButton.setVisibility(View.INVISIBLE);
		}
	}

	public final void setFeatureAction(PanelButton style) {
		featureAction = style;
		applyStyle(featureButton, style);
	}

	public final void setLocationAction(PanelButton style) {
		locationAction = style;
		applyStyle(locationButton, style);
	}

	/**
	 * The listener is set before the fade starts, so FeatureActionSwitchListener receives the end of this
	 * animation. Returns false without animating while disabled.
	 */
	public final boolean hideFeatureThen(final PanelButton action) {
		if (!enabled) {
			return false;
		}
		featureButton.animate().setListener(new FeatureActionSwitchListener(this, action));
		fadeAndScale(featureButton, false);
		return true;
	}

	public final boolean setFeatureVisible(boolean visible) {
		if (!this.enabled) {
			return false;
		}
		fadeAndScale(featureButton, visible);
		return true;
	}
}
