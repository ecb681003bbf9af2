/*
 * Edits an existing feature. onCreate takes the feature id from the intent, loads the feature and
 * its layer to learn the map id, and attaches a FeatureEditFragment, or finds the existing one
 * after recreation. Location edits go to AddPointActivity or AddLineActivity for a result.
 * onActivityResult stores the new geometry in pointLocation or lineCoordinates and shows it in the
 * fragment. onLayerChosen merges the fragment's attributes and any new geometry into the feature,
 * writes it through the content resolver, records it as modified and updates the map, then opens
 * MapActivity and finishes.
 */
package com.google.android.apps.mymaps.activities.featureedit;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.apps.mymaps.R;
import com.google.android.apps.mymaps.activities.addline.AddLineActivity;
import com.google.android.apps.mymaps.activities.addpoint.AddPointActivity;
import com.google.android.apps.mymaps.activities.map.MapActivity;
import com.google.android.apps.mymaps.app.MyMapsApplication;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.AttributeValue;
import unnamed.BaseDrawerActivity;
import unnamed.FeatureEditFragment;
import unnamed.FeatureEditListener;
import unnamed.FeatureUtils;
import unnamed.FeaturesContract;
import unnamed.FragmentManager;
import unnamed.FragmentTransaction;
import unnamed.ItemType;
import unnamed.PointProto;
import unnamed.Layer;
import unnamed.LogConfig;
import unnamed.MapStoreFactory;
import unnamed.MyMap;
import unnamed.MyMapsDao;
import unnamed.ParcelableMapData;
import unnamed.PrefsFactory;
import unnamed.PrefsStore;
import unnamed.ScreenName;

/**
 * Activity that lets the user edit an existing feature.
 */
public class FeatureEditActivity extends BaseDrawerActivity implements FeatureEditListener {

    private static final String TAG = FeatureEditActivity.class.getSimpleName();
    private static final String EXTRA_FEATURE_ID = TAG + ".featureId";
    /**
     * -1 marks a missing id, which makes onCreate finish at once.
     */
    private long featureId;
    private long mapId;
    private FeatureEditFragment featureFragment;
    /**
     * Stays null until the point picker returns RESULT_OK. Null means onLayerChosen keeps the
     * stored point geometry.
     */
    private LatLng pointLocation = null;
    /**
     * Holds the line picker's result; null means the stored line geometry is kept.
     */
    private List lineCoordinates = null;

    /**
     * Returns an Intent that opens the editor for an existing feature
     *
     * @param featureId the selected feature ID
     */
    public static Intent newIntent(Context context, long featureId) {
        Intent intent = new Intent(context, FeatureEditActivity.class);
        intent.putExtra(EXTRA_FEATURE_ID, featureId);
        return intent;
    }

    @Override
    public final void onDeleteFeature() {
        // Deletion goes through the shared feature menu for this feature id.
        showFeatureMenu(featureId, ItemType.FEATURE);
    }

    @Override
    public final void onEditLocation() {

        ParcelableMapData feature = mapStore
                .getFeature(featureId);

        if (FeatureUtils.featureHasPoints(feature)) {
            // The first stored point is the starting location for the picker, which also gets the
            // fragment's current camera and no point of interest.
            PointProto pt = (PointProto) feature.styleData.points.get(0);
            LatLng pointLocation = new LatLng(pt.latitude, pt.longitude);

            Intent intent = AddPointActivity.newIntent(this, mapId, featureId, pointLocation, featureFragment.getCameraPosition(), null);
            // 4 is the request code for picking a point location.
            startActivityForResult(intent, 4);
        } else if (FeatureUtils.featureHasLines(feature)) {

            Intent intent = AddLineActivity.createIntent(this, mapId, featureId, null);
            // 7 is the request code for picking line coordinates.
            startActivityForResult(intent, 7);
        }
    }

    @Override
    public final void onConfirm() {
        super.onBackPressed();
    }

    @Override
    public final void onLayerChosen(Layer layer) {
        ParcelableMapData feature = mapStore
                .getFeature(featureId);

        // Each attribute from the fragment is applied to the loaded feature with putFeature.
        List newAttributes = featureFragment.attributeAdapter.getAttributes();
        for (int i = 0; i < newAttributes.size(); i++) {
            feature.putFeature((AttributeValue) newAttributes.get(i));
        }

        // Points are checked before lines. With no new geometry and no attributes, nothing is
        // saved and the map reopens at once; with attributes but no new geometry, the save runs
        // with the old geometry.
        if (FeatureUtils.featureHasPoints(feature) && pointLocation != null) {
            feature.styleData = FeatureUtils.createPointGeometry(pointLocation);
        } else if (FeatureUtils.featureHasLines(feature) && lineCoordinates != null) {

            feature.styleData = FeatureUtils.createLineGeometry(lineCoordinates);
        } else if (newAttributes.size() <= 0) {
            startActivity(MapActivity.createIntent(this, mapId, featureId, featureFragment.getCameraPosition()));
            finish();
            return;
        }

        MyMapsApplication.clearSession();

        String accountName = getAccountName();
        MyMapsDao mapStore = MapStoreFactory.getMapStore(this);

        // The feature's layer is looked up by feature.timestamp. When no layer or map is found the
        // write is skipped, but the map still reopens.
        Layer featureLayer = mapStore.getLayer(feature.timestamp);
        if (featureLayer != null) {
            MyMap map = mapStore.getMap(featureLayer.mapId);

            if (map != null) {
                // A layer of kind 2 makes this throw before anything is written.
                if (featureLayer.layerKind == 2) {
                    throw new IllegalArgumentException("Updating ROUTE layer features is not supported");
                }

                String.format("Updating feature %d", feature.id);
                int logLevel = LogConfig.level;
                ContentValues values = mapStore.featureToValues(feature);
                // Only the row whose _id matches the feature id is updated.
                mapStore.resolver.update(FeaturesContract.CONTENT_URI,
                        values, "_id=?", new String[]{Long.toString(feature.id)});
                String.format("Feature updated: %d", feature.id);

                PrefsStore prefs = PrefsFactory.getPrefs(this);
                long timestamp = feature.timestamp;
                // For example, a timestamp of 12 and feature id 5 add "5" to the set under key
                // "feature.modified12".
                prefs.addToSet("feature.modified" + timestamp, String.valueOf(feature.id));
                MyMap.update(this, map, accountName, true);
            }
        }

        startActivity(MapActivity.createIntent(this, mapId, featureId, featureFragment.getCameraPosition()));
        finish();
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4) {
            // A cancelled pick leaves any earlier chosen point and the fragment's geometry
            // unchanged.
            if (resultCode == Activity.RESULT_OK) {
                pointLocation = data.getParcelableExtra(AddPointActivity.EXTRA_POINT_LOCATION);
                featureFragment.setGeometry(FeatureUtils.createPointGeometry(pointLocation));
            }
        } else if (requestCode == 7 && resultCode == Activity.RESULT_OK) {
            // Only taken on RESULT_OK; the list replaces any earlier line pick.
            lineCoordinates =
                    data.getParcelableArrayListExtra(AddLineActivity.EXTRA_LINE_POINTS);
            featureFragment.setGeometry(FeatureUtils.createLineGeometry(lineCoordinates));
        }
    }

    @Override
    public final void onBackPressed() {
        // With attributes present, back asks the fragment to confirm discarding the changes
        // instead of leaving.
        if (!featureFragment.attributeAdapter.getAttributes().isEmpty()) {
            featureFragment.confirmDiscardChanges();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_feature_edit);

        featureId = getIntent().getLongExtra(EXTRA_FEATURE_ID, -1);
        if (featureId == -1) {
            Log.e(TAG, "No feature ID found");
            finish();
            return;
        }

        ParcelableMapData feature = mapStore
                .getFeature(featureId);
        // Finishes when the feature no longer exists in the store.
        if (feature == null) {
            finish();
            return;
        }

        Layer layer = mapStore.getLayer(feature.timestamp);
        if (layer == null) {
            finish();
            return;
        }

        // The map id comes from the feature's layer, not from the intent.
        mapId = layer.mapId;

        // A null bundle means first creation, so a new fragment is made; after recreation the
        // fragment is found by its tag.
        if (bundle == null) {
            FeatureEditFragment fragment = new FeatureEditFragment();
            Bundle arguments = new Bundle();
            arguments.putLong(FeatureEditFragment.FEATURE_ID_KEY, featureId);
            fragment.setArguments(arguments);
            this.featureFragment = fragment;
            FragmentManager fm = this.getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.feature_edit_container, featureFragment,
                    FeatureEditFragment.TAG);
            transaction.commit();
        } else {

            this.featureFragment =
                    ((FeatureEditFragment) getSupportFragmentManager().findFragmentByTag(FeatureEditFragment.TAG));
        }
    }

    @Override
    protected final void onStart() {
        super.onStart();
        AnalyticsTracker.sendScreenView(this.getApplication(), ScreenName.FEATURE_EDIT);
    }
}
