// Stand-in for the Volley HTTP library's DefaultRetryPolicy: the timeout of the first attempt, how
// many times a timed-out request is tried again, and how much the timeout grows each time.
package unnamed;

public class DefaultRetryPolicy {
    final int timeoutMs;
    final int maxRetries;
    final float backoffMultiplier;

    public DefaultRetryPolicy(int timeoutMs, int maxRetries, float backoffMultiplier) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
    }
}
