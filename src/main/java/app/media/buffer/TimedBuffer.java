package app.media.buffer;

public final class TimedBuffer extends text.SubtitleInputBuffer implements Comparable {
  public long sequence;

  // Buffers carrying flag 4 sort after all others; the rest sort by time, then by sequence.
  @Override // java.lang.Comparable
  public final int compareTo(Object o) {
    TimedBuffer other = (TimedBuffer) o;
    // Returns only -1, 0 or 1. For example, timeUs 5000 against 3000 gives 1, and equal times fall
    // back to the queue-order sequence.
    if (hasFlag(4) == other.hasFlag(4)) {
      long diff = timeUs - other.timeUs;
      if (diff == 0) {
        diff = sequence - other.sequence;
        if (diff == 0) {
          return 0;
        }
      }
      return diff <= 0 ? -1 : 1;
    }
    return hasFlag(4) ? 1 : -1;
  }

  public TimedBuffer(int bufferReplacementMode) {
    super(bufferReplacementMode);
  }
}
