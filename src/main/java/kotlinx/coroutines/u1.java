package kotlinx.coroutines;

public final class u1 {
  /**
   * Forwards to v1. Neither overload adds logic of its own.
   */
  public static final w a(Job parent) {
    return v1.a(parent);
  }

  // Default-arguments variant.
  public static w a(Job parent, int mask, Object marker) {
    return v1.a(parent, mask, marker);
  }
}
