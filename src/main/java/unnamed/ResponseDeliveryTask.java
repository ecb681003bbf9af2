package unnamed;

/**
 * Passes a parsed response to the request's success callback on the thread that runs it.
 */
final class ResponseDeliveryTask implements Runnable {
  final MapRequest request;
  final ProtoMessage response;

  @Override
  public final void run() {
    request.callback.onSuccess(response);
  }

  public ResponseDeliveryTask(MapRequest request, ProtoMessage response) {
      this.request = request;
      this.response = response;
    }
}
