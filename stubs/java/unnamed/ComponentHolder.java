// Stand-in for the analytics library's entry object.
package unnamed;

public final class ComponentHolder {
    public final Object module = new Object();
}
