package kotlinx.coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

public final class e_2 {
  /**
   * Passes the launch arguments to g_2 unchanged. No default is applied here.
   */
  public static final Job a(
      CoroutineScope $this$launch,
      CoroutineContext context,
      CoroutineStart start,
      Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
    return BuildersKt.launch($this$launch, context, start, block);
  }

  // Default-arguments variant.
  public static Job a(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
      Function2 block, int mask, Object marker) {
    // Forwards mask and marker untouched so g_2 can resolve the omitted arguments.
    return BuildersKt.launch(scope, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
        (mask & 2) != 0 ? CoroutineStart.DEFAULT : start, block);
  }

  /**
   * Returns T directly and may throw InterruptedException, so the calling thread waits for block.
   * The work is done by f_2.
   */
  public static final <T> T a(CoroutineContext context,
      Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block)
      throws InterruptedException {
    return BuildersKt.runBlocking(context, block);
  }

  // Default-arguments variant.
  public static Object a(CoroutineContext context, Function2 block, int mask, Object marker)
      throws InterruptedException {
    return BuildersKt.runBlocking((mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context, block);
  }

  /**
   * Suspending form: the result comes through $completion, so the Object return may be a
   * suspension marker rather than T.
   */
  public static final <T> Object a(CoroutineContext context,
      Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block,
      Continuation<? super T> $completion) {
    return BuildersKt.withContext(context, block, $completion);
  }
}
