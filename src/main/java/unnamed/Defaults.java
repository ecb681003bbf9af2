package unnamed;

/** A collection of default "zero-like" values for convenience. */
public final class Defaults {
  /**
   * A compile-time constant, so uses are inlined and do not load this class.
   */
  public static final int ZERO = 0;

  static {
    Boolean.TRUE.booleanValue();
  }
}
