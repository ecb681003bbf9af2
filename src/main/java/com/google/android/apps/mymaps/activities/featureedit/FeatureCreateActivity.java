package com.google.android.apps.mymaps.activities.featureedit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.android.apps.mymaps.R;
import com.google.android.apps.mymaps.activities.map.MapActivity;
import com.google.android.apps.mymaps.app.MyMapsApplication;
import com.google.android.gms.maps.model.CameraPosition;

import java.util.List;

import unnamed.BaseDrawerActivity;
import unnamed.FeatureEditFragment;
import unnamed.FeatureEditListener;
import unnamed.FeatureUtils;
import unnamed.FragmentManager;
import unnamed.FragmentTransaction;
import unnamed.GeometryProto;
import unnamed.GeometryRenderer;
import unnamed.Layer;
import unnamed.MapUtils;
import unnamed.MessageLite;
import unnamed.ProtoParseException;

/**
 * Creates a new feature from a given geometry and lets the user edit its attributes
 */
public class FeatureCreateActivity extends BaseDrawerActivity implements FeatureEditListener {
    private GeometryRenderer geometryHelper;
    private static final String TAG = FeatureCreateActivity.class.getSimpleName();
    private static final String EXTRA_MAP_ID = TAG + ".mapId";
    private static final String EXTRA_NEW_FEATURE_GEOMETRY = TAG + ".newFeatureGeometry";

    private static final String EXTRA_NEW_FEATURE_PLACE_ID = TAG + ".newFeaturePlaceId";
    private static final String EXTRA_NEW_FEATURE_PLACE_NAME = TAG + ".newFeaturePlaceName";

    private static final String EXTRA_CAMERA_POSITION = TAG + ".cameraPosition";

    private long mapId;
    private String placeId;
    private FeatureEditFragment featureFragment;

    /**
     * Returns an Intent that opens the creation of a new feature
     *
     * @param mapId   map id to be used on the feature creation
     */
    public static Intent newIntent(Context context, long mapId, GeometryProto geometry, String placeId, String name, CameraPosition cameraPosition) {
        Intent intent = new Intent(context, FeatureCreateActivity.class);
        intent.putExtra(EXTRA_MAP_ID, mapId);
        // Sent as serialized bytes. onCreate parses them back and throws IllegalArgumentException
        // when parsing fails.
        intent.putExtra(EXTRA_NEW_FEATURE_GEOMETRY, geometry.toByteArray());
        intent.putExtra(EXTRA_NEW_FEATURE_PLACE_ID, placeId);
        intent.putExtra(EXTRA_NEW_FEATURE_PLACE_NAME, name);
        intent.putExtra(EXTRA_CAMERA_POSITION, cameraPosition);
        return intent;
    }

    /**
     * A featureId of -1 (no feature) opens the map without a camera position. This activity always
     * finishes.
     */
    private final void returnToMap(long featureId) {
        // Retrieve the camera position from the current feature fragment.
        CameraPosition cameraPosition =
                featureId != -1 ? featureFragment.getCameraPosition() : null;
        startActivity(MapActivity.createIntent(this, mapId, featureId, cameraPosition));
        finish();
    }


    @Override
    public final void onConfirm() {
        // Calls the superclass directly, bypassing the discard check in onBackPressed.
        super.onBackPressed();
    }

    @Override
    public final void onDeleteFeature() {
    }

    @Override
    public final void onEditLocation() {
    }

    /**
     * Creates a new feature in the given layer with the entered attributes and opens the map.
     *
     * @param layer the selected layer to hold the new feature
     */
    @Override
    public final void onLayerChosen(Layer layer) {

        List attributes = this.featureFragment.attributeAdapter.getAttributes();
        // The id of the created feature decides which feature the map opens on.
        long featureId =
                this.geometryHelper.addFeature(this, layer.id, this.getAccountName(), attributes, this.placeId);

        // Make the chosen layer visible.
        if (!layer.visible) {
            layer.visible = true;
            Layer.updateLayer(this, layer, getAccountName(), false);
        }

        // Listeners are notified before the map opens, so it shows the new feature.
        MyMapsApplication.clearSession();
        returnToMap(featureId);
    }

    @Override
    public final void onBackPressed() {
        // Any entered attribute makes back ask for confirmation. Only an empty list leaves
        // directly.
        if (!featureFragment.attributeAdapter.getAttributes().isEmpty()) {
            featureFragment.confirmDiscardChanges();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Initializes the activity and opens the FeatureEditFragment for the new feature
     *
     * @param bundle saved state passed by the system
     */
    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_feature_edit);

        // -1 when missing. It is not checked here and reaches the layer lookup as is.
        mapId = this.getIntent().getLongExtra(EXTRA_MAP_ID, -1);
        placeId = getIntent().getStringExtra(EXTRA_NEW_FEATURE_PLACE_ID);

        GeometryProto geometry;
        try {
            geometry = MessageLite.parseFrom(GeometryProto.DEFAULT_INSTANCE, getIntent().getByteArrayExtra(EXTRA_NEW_FEATURE_GEOMETRY));
        } catch (ProtoParseException e) {
            Log.e(TAG, "Unable to parse Geometry", e);
            throw new IllegalArgumentException("Unable to parse Geometry.");
        }
        // Rebuilt on every create, including restore, because onLayerChosen needs it after
        // recreation.
        geometryHelper = GeometryRenderer.create(geometry);

        // Only a fresh launch builds the fragment and may create a layer. On restore the fragment
        // manager already holds the fragment, found by tag.
        if (bundle == null) {
            String placeName = getIntent().getStringExtra(EXTRA_NEW_FEATURE_PLACE_NAME);

            CameraPosition cameraPosition =
                    MapUtils.withoutTilt((CameraPosition) getIntent().getParcelableExtra(EXTRA_CAMERA_POSITION));

            List layers =
                    mapStore.getMapLayers(mapId, FeatureUtils.hasPoints(geometry));
            boolean isNewLayerCreated = false;
            if (layers.isEmpty()) {
                // Without a layer for this geometry type, a new layer is created
                // to hold the newly created feature.
                long layerId = Layer.addLayer(this, mapId, this.getAccountName());
                // Layer.create returns -1 on failure.
                isNewLayerCreated = layerId != -1;
            }

            // If no layer is found and none could be created, show error message.
            if (layers.isEmpty() && !isNewLayerCreated) {
                Log.e(TAG, "Layer creation failed");
                Toast.makeText(this, R.string.layer_creation_failed, Toast.LENGTH_LONG).show();
                // Opens the map without a feature and finishes this activity.
                returnToMap(-1);
            } else {
                this.featureFragment =
                        FeatureEditFragment.newInstance(mapId, geometry, placeName, cameraPosition);
                FragmentManager fm = this.getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.replace(R.id.feature_edit_container, featureFragment,
                        FeatureEditFragment.TAG);
                transaction.commit();
            }
        } else {

            this.featureFragment =
                    ((FeatureEditFragment) getSupportFragmentManager().findFragmentByTag(FeatureEditFragment.TAG));
        }
    }
}
