/*
 * Keeps a draggable card, the map, the two toolbars and the floating feature and location buttons
 * in step. The card callbacks (entered, transition, exited) set map gestures, the map's own
 * toolbar, the button actions and which toolbar shows. Layout changes post runnables that re-align
 * the buttons and update map padding. pendingStep tracks the toolbar swap: 1 means primary shown,
 * 2 means swapping to primary, 3 means swapping to secondary, and 4 means secondary shown.
 * setFeature fixes the card kind (isFeatureShape, isPointInfo) that every later callback branches
 * on.
 */
package unnamed;

import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;

public final class BottomSheetPresenter implements CardStateListener {
    /**
     * Used by DelayedAttachRunnable when setFeature gets no target card.
     */
    public static final CardState DEFAULT_STATE = CardState.COLLAPSED;
    public final ViewGroup container;
    public final ToolbarController toolbars;

    /**
     * Mode 1 posts showRunnable, which only updates map padding, each time the toolbar that was
     * visible at construction lays out again.
     */
    private final View.OnLayoutChangeListener layoutListener = new PostLayoutListener(this, 1);


    private final FabPanel controls;
    /**
     * Mode 0 re-aligns the buttons and then updates map padding; the container's layout listener
     * posts it.
     */
    public final Runnable resetRunnable = new StateStepRunnable(this);
    /**
     * Mode 2 only updates map padding; it is also the end action of toolbar show animations.
     */
    public final Runnable showRunnable = new StateStepRunnable(this, 2);


    /**
     * The last card state entered or exited from; StateStepRunnable modes 3 and 4 replay
     * onCardEntered with it.
     */
    public CardState state = CardState.COLLAPSED;
    public GoogleMap map;


    private MapType mapType = MapType.UNKNOWN_MAP_TYPE;
    /**
     * Starts false, so menu items stay hidden and the feature button stays disabled until
     * setSheetVisible(true).
     */
    private boolean sheetVisible = false;


    /**
     * True when the fragment is a BaseDetailsFragment; set only in setFeature.
     */
    private boolean isFeatureShape;
    /**
     * True when the fragment is a FeatureDetailsFragment; selects the edit actions instead of the
     * add-point actions.
     */
    private boolean isPointInfo;

    private boolean isReadOnly = false;

    private String title;
    private boolean titleEnabled;

    public FeatureLayer overlay;
    /**
     * The map target captured on leaving COLLAPSED; updateMapPadding moves back to it after each
     * padding change, and entering a card clears it.
     */
    private CameraUpdate savedCameraPosition;

    /**
     * The previous drag offset; NaN means no transition since the last exit, so the next
     * transition seeds it.
     */
    private float slideOffset = Float.NaN;
    /**
     * One-shot action run at the end of the next onCardEntered.
     */
    public Runnable pendingAction;

    public int pendingStep = 1;

    public BottomSheetPresenter(ViewGroup container, FabPanel controls, ToolbarController toolbars) {
        this.container = container;
        // Each container relayout posts resetRunnable instead of doing the work inside layout.
        container.addOnLayoutChangeListener(new PostLayoutListener(this));

        this.controls = controls;
        this.toolbars = toolbars;
        toolbars.setShowMenuItems(sheetVisible);
        toolbars.getVisibleToolbar().addOnLayoutChangeListener(layoutListener);

        // Derives the swap step from whichever toolbar is showing now.
        pendingStep = toolbars.isSecondaryVisible() ? 4 : 1;
        updateMapPadding();
    }

    private int getToolbarHeight() {
        return toolbars.backgroundView.getHeight();
    }

    /**
     * Writes only when the current value differs. A RemoteException is rethrown unchecked as RemoteWrapperException.
     */
    private void updateMapVisibility(boolean visible) {
        if (map != null) {
            UiSettings uiSettings = map.getUiSettings();
            boolean enabled;
            try {
                enabled = uiSettings.delegate.isMapToolbarEnabled();
            } catch (RemoteException e) {
                throw new RemoteWrapperException(e);
            }
            if (enabled != visible) {
                map.getUiSettings().setMapToolbarEnabled(visible);
            }
        }
    }

    /**
     * Gestures and overlay clicks share one flag; only entering COLLAPSED turns them on, and every
     * exit turns them off.
     */
    private void setAllowInteraction(boolean allow) {
        if (map != null) {
            map.getUiSettings().setAllGesturesEnabled(allow);
        }
        if (overlay != null) {
            overlay.clickable = allow;
        }
    }

    private void showPartialPanel() {
        // Skips the swap when a swap to the secondary toolbar is running (3) or done (4);
        // otherwise it hides the current toolbar, and at animation end mode 5 shows the secondary
        // and sets step 4.
        if (toolbars != null && pendingStep != 3 && pendingStep != 4) {
            pendingStep = 3;
            toolbars.animateToolbarVisibility(false, new StateStepRunnable(this, 5));
        }
    }

    private void transitionToFull() {
        // Mirror of showPartialPanel: skipped in steps 1 and 2. It blanks the title before hiding,
        // and mode 1 then brings the primary back and sets step 1.
        if (toolbars != null && pendingStep != 2 && pendingStep != 1) {
            pendingStep = 2;
            toolbars.setTitle("", titleEnabled, canEditCurrent());
            toolbars.animateToolbarVisibility(false, new StateStepRunnable(this, 1));
        }
    }

    private boolean canEditCurrent() {
        // Only unlocked feature details allow editing; this drives the second and third menu
        // items.
        return !isReadOnly && isPointInfo;
    }

    /**
     * Returns what the button helpers report, or true when the location button gets hidden;
     * callers turn true into a 100 ms delay before their follow-up.
     */
    private boolean updateEditControls() {
        syncToolbarPosition();

        boolean newFeatureState = false;
        if (isPointInfo) {
            if (controls.getFeatureAction() != PanelButton.EDIT_FEATURE_BLUE) {
                newFeatureState = controls.hideFeatureThen(PanelButton.EDIT_FEATURE_BLUE);
            } else if (!(controls.featureButton.isClickable() && controls.featureButton.getVisibility() == View.VISIBLE)) {
                newFeatureState = controls.setFeatureVisible(true);
            }
        } else if (controls.getFeatureAction() != PanelButton.ADD_POINT_BLUE) {
            newFeatureState = controls.hideFeatureThen(PanelButton.ADD_POINT_BLUE);
        }

        if (controls.getLocationAction() != null) {
            controls.setLocationVisible(false);
            newFeatureState = true;
        }
        return newFeatureState;
    }

    private boolean updatePointControls() {
        syncToolbarPosition();

        boolean newFeatureState = updateModeControls();
        if (controls.getLocationAction() == null) {
            controls.setLocationVisible(true);
            newFeatureState = true;
        }
        return newFeatureState;
    }

    /**
     * My Maps types get ADD_FEATURE and every other type gets ADD_POINT_BLUE; the button is only
     * swapped when its action differs.
     */
    private boolean updateModeControls() {
        boolean newFeatureState = false;
        if (DistanceFormatter.isMyMapsType(mapType)) {
            if (controls.getFeatureAction() != PanelButton.ADD_FEATURE) {
                newFeatureState = controls.hideFeatureThen(PanelButton.ADD_FEATURE);
            }
        } else if (controls.getFeatureAction() != PanelButton.ADD_POINT_BLUE) {
            newFeatureState = controls.hideFeatureThen(PanelButton.ADD_POINT_BLUE);
        }
        return newFeatureState;
    }

    @Override
    public final void onCardEntered(CardState cardState) {
        // Stored first so replays from StateStepRunnable and pendingAction see the new state.
        state = cardState;
        setAllowInteraction(cardState == CardState.COLLAPSED);
        // Clearing the saved target stops later padding updates from moving the camera.
        savedCameraPosition = null;

        if (isFeatureShape) {
            // COLLAPSED uses the map toolbar, the primary toolbar and blue actions; PARTIAL uses
            // the secondary toolbar with a blank title and white actions; FULL shows the title and
            // hides the feature button.
            if (cardState == CardState.COLLAPSED) {
                updateMapVisibility(true);
                transitionToFull();
                syncToolbarPosition();
                if (isPointInfo) {
                    controls.setFeatureAction(PanelButton.EDIT_FEATURE_BLUE);
                } else {
                    controls.setFeatureAction(PanelButton.ADD_POINT_BLUE);
                }
                controls.setFeatureVisible(true);
                controls.setLocationVisible(false);
            } else if (cardState == CardState.PARTIAL) {
                updateMapVisibility(false);
                showPartialPanel();
                if (toolbars != null) {
                    toolbars.setTitle("", titleEnabled, canEditCurrent());
                }
                syncToolbarPosition();
                if (isPointInfo) {
                    controls.setFeatureAction(PanelButton.EDIT_FEATURE_WHITE);
                } else {
                    controls.setFeatureAction(PanelButton.ADD_POINT_WHITE);
                }

                controls.setFeatureVisible(true);
                controls.setLocationVisible(false);
            } else if (cardState == CardState.FULL) {
                showPartialPanel();
                if (toolbars != null) {
                    toolbars.setTitle(title, titleEnabled, canEditCurrent());
                }
                controls.setFeatureVisible(false);
            }
        } else if (cardState == CardState.COLLAPSED) {
            if (toolbars != null) {
                toolbars.animateToolbarVisibility(true, showRunnable);
            }
            syncToolbarPosition();

            controls.setFeatureVisible(true);
            controls.setLocationVisible(true);
        }

        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    @Override
    public final void onCardStateTransition(CardState fromCard, CardState toCard, float offset) {
        syncToolbarPosition();
        if (isFeatureShape) {
            // Padding follows the drag only for feature shapes.
            updateMapPadding();
        }

        if (Float.isNaN(slideOffset)) {
            // Seeds the previous offset: 0 when dragging away from the current state, 1 otherwise.
            slideOffset = state == fromCard ? 0f : 1f;
        }

        // Swap the controls when the offset crosses 60% upwards or 40% downwards.
        if (isFeatureShape && fromCard == CardState.COLLAPSED) {
            // Example: 0.55 to 0.65 crosses upward and switches to white actions; 0.45 to 0.35
            // crosses downward and switches back; offsets between 0.4 and 0.6 change nothing.
            if (slideOffset < 0.6F && !(offset <= 0.6F)) {
                updateMapVisibility(false);
                showPartialPanel();
                if (isPointInfo) {
                    controls.setFeatureAction(PanelButton.EDIT_FEATURE_WHITE);
                } else {
                    controls.setFeatureAction(PanelButton.ADD_POINT_WHITE);
                }
            } else if (slideOffset > 0.4F && !(offset >= 0.4F)) {
                updateMapVisibility(true);
                transitionToFull();
                if (isPointInfo) {
                    controls.setFeatureAction(PanelButton.EDIT_FEATURE_BLUE);
                } else {
                    controls.setFeatureAction(PanelButton.ADD_POINT_BLUE);
                }
            }
        }

        // The same thresholds toward FULL hide the feature button going up and, going down, blank
        // the title and show the button again.
        if (toCard == CardState.FULL && isFeatureShape) {
            if (slideOffset < 0.6F && !(offset <= 0.6F)) {
                controls.setFeatureVisible(false);
            } else if (slideOffset > 0.4F && !(offset >= 0.4F)) {
                toolbars.setTitle("", titleEnabled, canEditCurrent());
                controls.setFeatureVisible(true);
            }
        }

        // Kept for the next callback's crossing test.
        slideOffset = offset;
    }

    @Override
    public final void onCardExited(CardState fromState) {
        setAllowInteraction(false);

        if (fromState == CardState.COLLAPSED) {
            if (isFeatureShape) {
                if (map != null) {
                    // Saves the current target so padding changes during the drag keep it in
                    // place.
                    savedCameraPosition = CameraUpdateFactory.newLatLng(map.getCameraPosition().target);
                }
                if (!isPointInfo) {
                    controls.setLocationVisible(false);
                }
            } else {
                savedCameraPosition = null;
                controls.setFeatureVisible(false);
                controls.setLocationVisible(false);
            }
        }

        // state still names the card being left until the next onCardEntered; the NaN offset makes
        // the next drag reseed.
        state = fromState;
        slideOffset = Float.NaN;
    }

    public final void syncToolbarPosition() {
        // The line is the toolbar background height plus the sheet offset, and both buttons are
        // shifted so the feature button's centre sits on it. Example: 56 + 400 = 456; with top 600
        // and height 48 the centre is 624, so the shift is −168.
        int param = Math.round(getToolbarHeight() + container.getTranslationY());
        FabPanel fabPanel = controls;
        int height = fabPanel.featureButton.getHeight();
        float top = param - (fabPanel.featureButton.getTop() + height / 2);
        fabPanel.featureButton.setTranslationY(top);
        fabPanel.locationButton.setTranslationY(top);
    }

    public final void setSheetVisible(boolean visible) {
        // Repeated calls with the same value do nothing.
        if (sheetVisible != visible) {
            sheetVisible = visible;
            if (toolbars != null) {
                toolbars.setShowMenuItems(visible);
            }
            syncToolbarPosition();

            // The feature button stays disabled while the sheet is hidden or the layer is
            // read-only.
            controls.setFeatureButtonEnabled(sheetVisible && !isReadOnly);
            controls.setFeatureVisible(sheetVisible);
        }
    }

    public final void setMapType(MapType mapType) {
        MapType prevType = this.mapType;
        this.mapType = mapType;
        // Feature shapes ignore the map type, because their actions come from isPointInfo.
        if (prevType != this.mapType && !isFeatureShape) {
            updateModeControls();
        }
    }

    public final void setFeature(final BaseLayerCardFragment fragment, CardState targetCard, long featureId) {
        isPointInfo = fragment instanceof FeatureDetailsFragment;
        isFeatureShape = fragment instanceof BaseDetailsFragment;
        savedCameraPosition = null;
        state = fragment.getCardState();
        // Cleared so a read-only flag from the previous feature doesn't carry over.
        isReadOnly = false;

        // With featureId −1, or with another fragment kind, title and titleEnabled keep their
        // previous values unless the fragment is a point of interest.
        if (isPointInfo && featureId != -1) {
            MyMapsDao mapDataStore = MapStoreFactory.getMapStore(fragment.getBaseActivity());
            ParcelableMapData feature = mapDataStore.getFeature(featureId);
            titleEnabled = FeatureUtils.featureHasPoints(feature);
            title = "";
            if (feature != null) {
                Layer layer = mapDataStore.getLayer(feature.timestamp);
                // Without a layer the title stays empty and editing stays allowed.
                if (layer != null) {
                    isReadOnly = UiUtils.isReadOnlyLayer(layer);
                    title = FeatureUtils.getDisplayValue(fragment.getBaseActivity(), feature, layer);
                }
            }
        } else if (fragment instanceof PointOfInterestFragment) {
            PointOfInterestFragment pointOfInterestFragment = (PointOfInterestFragment) fragment;
            title = pointOfInterestFragment.getPlaceName();
            titleEnabled = true;
        }

        controls.setFeatureButtonEnabled(sheetVisible && !isReadOnly);

        long delay = 100L;
        // When a control change began, the follow-up runs 100 ms later; otherwise it runs with no
        // delay.
        boolean featureShape = true == (isFeatureShape ? updateEditControls() : updatePointControls());

        if (!featureShape) {
            delay = 0;
        }

        // With no target card the fragment moves to DEFAULT_STATE after the delay. Otherwise it is
        // told the target now, and mode 3 replays onCardEntered after the delay.
        if (targetCard == null) {
            container.postDelayed(new DelayedAttachRunnable(fragment), delay);
        } else {
            fragment.notifyCardState(targetCard, 0L);
            container.postDelayed(new StateStepRunnable(this, 3), delay);
        }
    }

    public final void updateMapPadding() {
        if (map == null) {
            return;
        }
        // The bottom value is container height minus its downward shift, e.g. 1000 − 400 = 600.
        int i = Math.round(container.getHeight() - container.getTranslationY());
        int height = 0;
        // While the primary toolbar shows, its bottom edge in the window can raise the top padding
        // above the background height.
        if (toolbars != null && !toolbars.isSecondaryVisible()) {
            View view = toolbars.getVisibleToolbar();
            int[] iArr = new int[2];
            iArr[0] = 0;
            iArr[1] = 0;
            view.getLocationInWindow(iArr);
            height = iArr[1] + view.getHeight();
        }

        int topPadding = Math.max(getToolbarHeight(), height);
        try {
            map.delegate.setPadding(topPadding, i);
        } catch (RemoteException e) {
            throw new RemoteWrapperException(e);
        }
        if (savedCameraPosition != null) {
            // Re-applies the captured target so the padding change doesn't shift what the user was
            // viewing.
            map.moveCamera(savedCameraPosition);
        }
    }

    public final void scheduleControlUpdate() {
        boolean update = true == (isFeatureShape ? updateEditControls() : updatePointControls());
        long delay = update ? 100L : 0L;
        // Mode 4 replays onCardEntered(state) after 100 ms when a control changed, or at once
        // otherwise.
        container.postDelayed(new StateStepRunnable(this, 4), delay);
    }
}
