/*
 * Holds shared constant instances built with numeric arguments, plus small argument checks. These
 * are a null-safe equality test, a null check that hands its message to Logger2.reportNull, and
 * positivity checks that throw IllegalArgumentException.
 */
package util;

/** Simple static methods to be called at the start of your own methods to verify correct arguments.*/
public abstract class Preconditions {

  public static final listener.LogListener SOURCE_FACTORY = new listener.LogListener(26);

  public static final click.StickyClickListener COLLECTION_FACTORY = new click.StickyClickListener(14);

  public static final toast.ToastConfig STRING_FACTORY = new toast.ToastConfig(26);

  public static final handler.SwitchHandler OBJECT_FACTORY = new handler.SwitchHandler(26);

  public static final action.SwitchAction MAP_FACTORY = new action.SwitchAction(26);

  public static final display.ToastOptions CONFIG_FACTORY = new display.ToastOptions(0);

  public static final callback.SwitchCallback STATE_FACTORY = new callback.SwitchCallback(27);

  public static final consumer.SwitchConsumer EVENT_FACTORY = new consumer.SwitchConsumer(26);

  public static final mapper.SwitchMapper CHANNEL_FACTORY = new mapper.SwitchMapper(4);

  public static final compare.DeviceComparator TIMER_FACTORY = new compare.DeviceComparator(9);

  public static final toast.ToastConfig SOCKET_FACTORY = new toast.ToastConfig(27);

  /**
   * True for the same reference or when both are null; otherwise the first argument's equals
   * decides.
   */
  public static boolean objectsEqual(Object a, Object b) {
      return a == b || (a != null && a.equals(b));
  }

  /**
   * Only a null object reaches reportNull, and what follows is decided by Logger2.
   */
  public static void checkNotNull(Object object, String message) {
      if (object != null) {
          return;
      }
    errors.Logger2.reportNull(message);
  }

  /**
   * Zero fails as well as negatives; for key "size" and -3 the message reads "size > 0 required
   * but it was -3".
   */
  public static void checkPositive(int i, String key) {
    if (i <= 0) {
      throw new IllegalArgumentException(key + " > 0 required but it was " + i);
    }
  }

  public static void checkPositiveLong(long l, String key) {
    if (l <= 0) {
      throw new IllegalArgumentException(key + " > 0 required but it was " + l);
    }
  }
}
