/*
 * Runnable that passes one parsed response to its request's callback; MapRequest.deliverResponse
 * runs it on a new thread.
 */
package unnamed;

final class ResponseDeliveryTask implements Runnable {
  final MapRequest request;
  final MessageLite response;

  @Override
  public final void run() {
    request.callback.onSuccess(response);
  }

  public ResponseDeliveryTask(MapRequest request, MessageLite response) {
      this.request = request;
      this.response = response;
    }
}
