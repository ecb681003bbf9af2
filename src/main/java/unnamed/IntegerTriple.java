/*
 * Holds three Integer slots; the constructor fills first and third and leaves second null.
 */
package unnamed;

public final class IntegerTriple {
    public Integer second;
    public Integer third;
    public final Integer first;

    public IntegerTriple(Integer first, Integer third) {
        this.first = first;
        this.second = null;
        this.third = third;
    }
}
