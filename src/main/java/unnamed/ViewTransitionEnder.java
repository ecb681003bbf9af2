/*
 * Runnable that ends the host's pending view transition on its container and then reports
 * completion through the host's callback, in that order.
 */
package unnamed;

final class ViewTransitionEnder implements Runnable {
        private final AnimationEndListener host;

        public ViewTransitionEnder(AnimationEndListener animationEndListener) {
            this.host = animationEndListener;
        }

        @Override
        public final void run() {
            this.host.container.endViewTransition(this.host.view);
            this.host.callback.complete();
        }
    }
