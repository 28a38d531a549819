package kotlinx.coroutines;

public final class u1 {
  /**
   * Forwards to v1. Neither overload adds logic of its own.
   */
  public static final CompletableJob a(Job parent) {
    return JobKt.Job(parent);
  }

  // Default-arguments variant.
  public static CompletableJob a(Job parent, int mask, Object marker) {
    return JobKt.Job((mask & 1) != 0 ? null : parent);
  }
}
