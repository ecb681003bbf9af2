/*
 * Holds helpers for views and the Street View camera. Several reach into framework internals by
 * reflection. Each hidden member is looked up once and kept in a static field with a resolved
 * flag, and a missing member or access failure makes that helper do nothing. The alpha helpers
 * share a saved base alpha in a view tag, and the two matrix helpers are inverses of each other,
 * built by walking up the View parents.
 */
package unnamed;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.graphics.Matrix;
import android.location.Location;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtil {
    /**
     * These are shared across all calls: the quiet transition, and each reflected member with its
     * resolved flag, so a failed lookup is not retried.
     */
    private static LayoutTransition emptyTransition = null;
    private static Field layoutSuppressedField;
    private static boolean layoutSuppressedResolved;
    private static Method setFrameMethod;
    private static boolean setFrameResolved;
    private static Field viewFlagsField;
    private static boolean viewFlagsResolved;
    private static Method cancelMethod;
    private static boolean cancelResolved;

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * Does nothing if either argument, the panorama's location or its position is null. The camera
     * turns only when the target is more than 1 m away, since the bearing between nearly identical
     * points is not meaningful.
     */
    public static void updateStreetViewCamera(StreetViewPanorama streetView, LatLng position) {
        if (position == null) return;
        if (streetView == null) return;
        if (streetView.getLocation() == null) return;
        LatLng currentPos = streetView.getLocation().position;
        if (currentPos == null) return;
        float[] results = new float[2];
        double lat1 = currentPos.latitude;
        double lon1 = currentPos.longitude;
        double lat2 = position.latitude;
        double lon2 = position.longitude;
        // results[0] receives the distance in meters, and results[1] the initial bearing in
        // degrees from the current position to the target.
        Location.distanceBetween(lat1, lon1, lat2, lon2, results);
        float distance = results[0];
        float dVar = 1.0F;
        boolean bl = distance > dVar;
        if (bl) {
            StreetViewPanoramaCamera camera;
            try {
                camera = streetView.delegate.getCamera();
            } catch (RemoteException e) {
                throw new RemoteWrapperException(e);
            }
            // The builder copies the current camera, so zoom and tilt carry over unchanged.
            Builder builder = new Builder(camera);
            // Turn the camera towards the target position
            float bearing = builder.bearing = results[1];
            StreetViewPanoramaCamera updatedCamera = new StreetViewPanoramaCamera(builder.zoom, builder.tilt, bearing);
            try {
                streetView.delegate.setCamera(updatedCamera);
            } catch (RemoteException e) {
                throw new RemoteWrapperException(e);
            }
        }
    }

    /**
     * Suppressing cancels any running transition, saves the parent's own transition in a tag, and
     * installs a shared transition whose animator slots 0 to 4 are all null. Restoring removes
     * that transition and clears the hidden mLayoutSuppressed flag if it is set, requesting a
     * layout. It then puts back the saved transition and drops the tag. A restore with no saved
     * transition leaves the parent with none.
     */
    public static void setLayoutTransitionSuppressed(ViewGroup parent, boolean suppressed) {
        LayoutTransition originalTransition;
        int animType = 2;
        int animType2 = 0;
        int animType3 = 1;

        int animType4 = 3;
        int animType5 = 4;
        if (emptyTransition == null) {
            emptyTransition = new QuietLayoutTransition();
            LayoutTransition transition = emptyTransition;
            Animator nullAnim = null;
            transition.setAnimator(animType, nullAnim);
            LayoutTransition transition2 = emptyTransition;
            transition2.setAnimator(animType2, nullAnim);
            LayoutTransition transition3 = emptyTransition;
            transition3.setAnimator(animType3, nullAnim);
            LayoutTransition transition4 = emptyTransition;
            transition4.setAnimator(animType4, nullAnim);
            LayoutTransition transition5 = emptyTransition;
            transition5.setAnimator(animType5, nullAnim);
        }
        if (suppressed) {
            originalTransition = parent.getLayoutTransition();
            if (originalTransition != null) {

                boolean running = originalTransition.isRunning();
                if (running) {
                    Method cancelMeth;
                    if (!cancelResolved) {
                        try {
                            Class transitionClass = LayoutTransition.class;
                            // cancel is a hidden method; if it is missing, the running transition
                            // is left to finish.
                            cancelMeth = transitionClass.getDeclaredMethod("cancel");
                            cancelMethod = cancelMeth;
                            cancelMeth.setAccessible(animType3 != 0);
                        } catch (NoSuchMethodException e) {
                        }
                        cancelResolved = true;
                    }
                    Method method = cancelMethod;
                    if (method != null) {

                        try {
                            Object[] args = new Object[0];
                            method = cancelMethod;
                            method.invoke(originalTransition, args);
                        } catch (IllegalAccessException e) {
                        } catch (InvocationTargetException e2) {
                        }
                    }
                }
                LayoutTransition transition6 = emptyTransition;
                // Skipping the quiet transition keeps a second suppress call from overwriting the
                // saved original.
                if (originalTransition != transition6) {
                    int layoutTransitionKey = R.id.savedLayoutTransition;
                    parent.setTag(layoutTransitionKey, originalTransition);
                }
            }
            LayoutTransition transition7 = emptyTransition;
            parent.setLayoutTransition(transition7);
        } else {
            parent.setLayoutTransition(null);
            if (!layoutSuppressedResolved) {
                try {
                    Class viewGroupClass = ViewGroup.class;
                    Field field = viewGroupClass.getDeclaredField("mLayoutSuppressed");
                    layoutSuppressedField = field;
                    layoutSuppressedField.setAccessible(animType3 != 0);
                } catch (NoSuchFieldException e3) {
                }
                layoutSuppressedResolved = true;
            }
            Field field2 = layoutSuppressedField;
            if (field2 != null) {
                boolean wasLayoutSuppressed = false;
                try {
                    boolean value = field2.getBoolean(parent);
                    wasLayoutSuppressed = value;
                    if (wasLayoutSuppressed) {
                        layoutSuppressedField.setBoolean(parent, false);
                    }
                } catch (IllegalAccessException e4) {
                }
                if (wasLayoutSuppressed) {
                    parent.requestLayout();
                }
            }
            int layoutTransitionKey2 = R.id.savedLayoutTransition;
            originalTransition = (LayoutTransition) parent.getTag(layoutTransitionKey2);
            if (originalTransition != null) {
                int layoutTransitionKey3 = R.id.savedLayoutTransition;
                parent.setTag(layoutTransitionKey3, null);
                parent.setLayoutTransition(originalTransition);
            }
        }
    }

    /**
     * Returns the alpha relative to the saved base: alpha 0.4 with a saved 0.8 gives 0.5. A saved
     * 0 gives infinity or NaN.
     */
    public float getEffectiveAlpha(View view) {
        float totalAlpha;
        int alphaTagKey = R.id.saved_view_alpha;
        Float savedAlpha = (Float) view.getTag(alphaTagKey);
        if (savedAlpha != null) {
            totalAlpha = view.getAlpha();
            float saved = savedAlpha.floatValue();
            totalAlpha /= saved;
        } else {
            totalAlpha = view.getAlpha();
        }
        return totalAlpha;
    }

    /**
     * The saved alpha is kept while the view is not visible.
     */
    public void clearSavedAlpha(View view) {
        int visibility = view.getVisibility();
        int visible = View.VISIBLE;
        if (visibility == visible) {
            int tagKey = R.id.saved_view_alpha;
            view.setTag(tagKey, null);
        }
    }

    /**
     * Only the first call stores a value, so nested saves keep the original alpha.
     */
    public void saveAlpha(View view) {
        int alphaTagKey = R.id.saved_view_alpha;
        Object tagValue = view.getTag(alphaTagKey);
        if (tagValue == null) {
            int alphaTagKey2 = R.id.saved_view_alpha;
            float alpha = view.getAlpha();
            Float alphaFloat = Float.valueOf(alpha);
            view.setTag(alphaTagKey2, alphaFloat);
        }
    }

    /**
     * Inverse of getEffectiveAlpha: a scale of 0.5 with a saved 0.8 sets 0.4. With no saved value,
     * the scale is used as is.
     */
    public void setScaledAlpha(View view, float scale) {
        int alphaTagKey = R.id.saved_view_alpha;
        Float savedAlpha = (Float) view.getTag(alphaTagKey);
        if (savedAlpha != null) {
            float saved = savedAlpha.floatValue();
            scale *= saved;
        }
        view.setAlpha(scale);
    }

    /**
     * Composes onto the given matrix, which should start as identity, a transform from this view's
     * local coordinates to those of its topmost View ancestor. Because the method recurses first
     * and uses pre-operations, a point goes through the view's own matrix, then its left/top
     * offset, then the parent's negated scroll, then the parent's chain. Example: a view at (10,
     * 20), inside an identity parent at (0, 0) scrolled by (0, 5) with no View above it, maps (1,
     * 1) to (11, 16).
     */
    public void getMatrixToAncestor(View view, Matrix matrix) {
        float scrollX;
        float x;
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            Object rawParent = parent;
            View viewParent = (View) rawParent;
            getMatrixToAncestor(viewParent, matrix);
            scrollX = viewParent.getScrollX();
            x = -scrollX;
            scrollX = viewParent.getScrollY();
            float y = -scrollX;
            matrix.preTranslate(x, y);
        }
        scrollX = view.getLeft();
        x = view.getTop();
        matrix.preTranslate(scrollX, x);
        Matrix local = view.getMatrix();
        boolean identity = local.isIdentity();
        if (!identity) {
            matrix.preConcat(local);
        }
    }

    /**
     * Builds the reverse mapping, from the topmost View ancestor's coordinates into this view's.
     * It uses post-operations in the opposite order: the parent chain, plus scroll, minus
     * left/top, then the inverse of the view's matrix. A view matrix with no inverse is left out
     * of the result.
     */
    public void getMatrixFromAncestor(View view, Matrix matrix) {
        float scrollX;
        float x;
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            Object rawParent = parent;
            View viewParent = (View) rawParent;
            getMatrixFromAncestor(viewParent, matrix);
            scrollX = viewParent.getScrollX();
            x = viewParent.getScrollY();
            matrix.postTranslate(scrollX, x);
        }
        scrollX = view.getLeft();
        x = -scrollX;
        scrollX = view.getTop();
        float y = -scrollX;
        matrix.postTranslate(x, y);
        Matrix local = view.getMatrix();
        boolean identity = local.isIdentity();
        if (!identity) {
            Matrix inverted = new Matrix();
            boolean hasInverse = local.invert(inverted);
            if (hasInverse) {
                matrix.postConcat(inverted);
            }
        }
    }

    /**
     * Calls View's setFrame with left, top, right and bottom. An exception thrown inside setFrame
     * is rethrown as a RuntimeException carrying its cause. Access failures and a missing method
     * are ignored.
     */
    public void setViewFrame(View view, int left, int top, int right, int bottom) {
        if (!setFrameResolved) {
            try {
                Class viewClass = View.class;
                Class<?>[] paramTypes = new Class[4];
                paramTypes[0] = int.class;
                paramTypes[1] = int.class;
                paramTypes[2] = int.class;
                paramTypes[3] = int.class;
                Method method = viewClass.getDeclaredMethod("setFrame", paramTypes);
                setFrameMethod = method;
                method.setAccessible(true);
            } catch (NoSuchMethodException e) {
            }
            setFrameResolved = true;
        }
        Method localMethod = setFrameMethod;
        if (localMethod != null) {
            Object[] args = new Object[4];
            Integer leftObj = left;
            args[0] = leftObj;
            Integer topObj = top;
            args[1] = topObj;
            Integer rightObj = right;
            args[2] = rightObj;
            Integer bottomObj = bottom;
            args[3] = bottomObj;
            try {
                localMethod = setFrameMethod;
                localMethod.invoke(view, args);
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e2) {
                Throwable cause = e2.getCause();
                RuntimeException runtimeException = new RuntimeException(cause);
                throw runtimeException;
            }
        }
    }

    /**
     * Writes the given bits into View's mViewFlags field directly rather than through
     * setVisibility; a missing field or an access failure does nothing.
     */
    public void setVisibilityFlags(View view, int visibilityFlags) {
        if (!viewFlagsResolved) {
            try {
                Class viewClass = View.class;
                Field field = viewClass.getDeclaredField("mViewFlags");
                viewFlagsField = field;
                viewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e) {
            }

            viewFlagsResolved = true;
        }
        Field flagsField = viewFlagsField;
        if (flagsField != null) {
            try {
                int flags = flagsField.getInt(view);
                // Clear the visibility bits before applying the new ones
                int mask = -13;
                // -13 equals ~12, so the AND clears the bits worth 4 and 8 before the OR: flags 13
                // with visibilityFlags 8 gives 9. Any bits of visibilityFlags outside 12 are ORed
                // in as well.
                viewFlagsField.setInt(view, (flags & mask) | visibilityFlags);
            } catch (IllegalAccessException e) {
            }
        }
    }
}
