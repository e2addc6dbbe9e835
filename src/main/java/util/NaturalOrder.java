/*
 * Singleton comparator that orders values by their own compareTo; a non-Comparable left value
 * throws ClassCastException.
 */
package util;

import java.util.Comparator;

public enum NaturalOrder implements Comparator {
  INSTANCE;

  @Override
  public final int compare(Object left, Object right) {
    return ((Comparable) left).compareTo(right);
  }
}
