// Stand-in for the tasks library's OnSuccessListener.
package unnamed;

public interface TaskSuccessListener {
    void onSuccess(Object result);
}
