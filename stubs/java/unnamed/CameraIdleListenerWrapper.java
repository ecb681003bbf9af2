// Stand-in for the maps library's binder wrapper of a camera-idle listener: hands the event to the app's listener.
package unnamed;

public final class CameraIdleListenerWrapper implements Runnable {
    final AddPointHolder listener;

    public CameraIdleListenerWrapper(AddPointHolder listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onCameraIdle();
    }
}
