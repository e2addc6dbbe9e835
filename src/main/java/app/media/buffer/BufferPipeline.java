/*
 * Decodes subtitle data through fixed pools of 10 input buffers and 2 output buffers. A caller
 * takes an input buffer with `dequeueInputBuffer`, fills it and hands it back with
 * `queueInputBuffer` before taking another. Accepted buffers get a sequence number and wait in
 * order. `dequeueOutputBuffer` takes waiting buffers that are due at the current position, has the
 * subclass decode them, and wraps the result in a pooled `ShiftedCueOutput`. Input buffers are
 * recycled as soon as they are consumed, while outputs come back only when the consumer releases
 * them.
 */
package app.media.buffer;

import java.util.ArrayDeque;

import app.util2.AppUtils;
import common.MediaConstants;

public abstract class BufferPipeline implements text.SubtitleDecoder {
  /**
   * Starts with 10 buffers, and every input buffer comes back here cleared, whether it was
   * dropped, decoded or flushed.
   */
  public final ArrayDeque freeBuffers;
  /**
   * Starts with 2 outputs, and an output returns here only through `ShiftedCueOutput.release`.
   */
  public final ArrayDeque freeOutputs;
  // -9223372036854775807L means no start time is set.
  public long minStartTime;
  /**
   * Incremented once per accepted buffer and reset to 0 by `flush`.
   */
  public long nextSequence;
  /**
   * Kept in queue order, and only the head is examined, so a later buffer with an earlier time
   * waits behind it.
   */
  public final ArrayDeque pendingBuffers;
  /**
   * Buffers whose time is past this position are held back by `dequeueOutputBuffer`.
   */
  public long position;
  /**
   * Holds the buffer handed out by `dequeueInputBuffer` until it is queued or flushed.
   */
  public TimedBuffer current;

  @Override // text.SubtitleDecoder
  public final void setPositionUs(long position) {
    this.position = position;
  }

  @Override // text.SubtitleDecoder
  public final void queueInputBuffer(text.SubtitleInputBuffer buffer) {
    // Only the buffer most recently handed out may be queued.
    AppUtils.checkTrue(buffer == current);
    TimedBuffer timedBuffer = (TimedBuffer) buffer;
    // Keeps end-of-stream buffers (flag 4), untimed buffers and all buffers when no start time is
    // set; otherwise, with a start of 5000, a buffer at 4000 is recycled and one at 6000 is kept.
    if (timedBuffer.hasFlag(4)
        || timedBuffer.timeUs == Long.MIN_VALUE
        || minStartTime == -9223372036854775807L
        || timedBuffer.timeUs >= minStartTime) {
      timedBuffer.sequence = nextSequence++;
      pendingBuffers.add(timedBuffer);
    } else {
      timedBuffer.clear();
      freeBuffers.add(timedBuffer);
    }
    current = null;
  }

  @Override // text.SubtitleDecoder
  public final void setOutputStartTimeUs(long startTimeUs) {
    this.minStartTime = startTimeUs;
  }

  @Override // text.SubtitleDecoder
  public final Object dequeueInputBuffer() {
    // At most one input buffer may be out at a time.
    AppUtils.checkTrueNoMessage(current == null);
    if (freeBuffers.isEmpty()) {
      // Returns null when all 10 buffers are pending or handed out.
      return null;
    }
    TimedBuffer timedBuffer = (TimedBuffer) freeBuffers.pollFirst();
    this.current = timedBuffer;
    return timedBuffer;
  }

  @Override // text.SubtitleDecoder
  public void flush() {
    // Outputs already given to the consumer are not reclaimed here; they return through their own
    // release.
    nextSequence = 0L;
    position = 0L;
    while (!pendingBuffers.isEmpty()) {
      TimedBuffer timedBuffer = (TimedBuffer) pendingBuffers.poll();
      String name = MediaConstants.NAME;
      timedBuffer.clear();
      freeBuffers.add(timedBuffer);
    }
    // Reclaiming a buffer that was handed out but never queued keeps the `current == null`
    // precondition of the next `dequeueInputBuffer` true.
    TimedBuffer dequeued = current;
    if (dequeued != null) {
      dequeued.clear();
      freeBuffers.add(dequeued);
      current = null;
    }
  }

  @Override // text.SubtitleDecoder
  public ShiftedCueOutput dequeueOutputBuffer() {
    // Without a free output nothing is consumed, so pending buffers keep their place.
    if (freeOutputs.isEmpty()) {
      return null;
    }
    while (true) {
      if (pendingBuffers.isEmpty()) {
        return null;
      }
      TimedBuffer head = (TimedBuffer) pendingBuffers.peek();
      String name = MediaConstants.NAME;
      // With position 1000 and the head at 1500, the method returns null until `setPositionUs`
      // moves past 1500.
      if (head.timeUs > position) {
        return null;
      }
      TimedBuffer timedBuffer = (TimedBuffer) pendingBuffers.poll();
      // An end-of-stream buffer yields an output carrying only flag 4 and no source.
      if (timedBuffer.hasFlag(4)) {
        ShiftedCueOutput shiftedCueOutput = (ShiftedCueOutput) freeOutputs.pollFirst();
        shiftedCueOutput.addFlag(4);
        timedBuffer.clear();
        freeBuffers.add(timedBuffer);
        return shiftedCueOutput;
      }
      decodeBuffer(timedBuffer);
      // When decoding gives nothing, the buffer is recycled and the loop moves to the next due
      // head, so one call may consume several buffers.
      if (hasOutput()) {
        com.alibaba.fplayer.flutter_aliplayer.a_2 subtitle = createOutput();
        ShiftedCueOutput output = (ShiftedCueOutput) freeOutputs.pollFirst();
        long timeUs = timedBuffer.timeUs;
        // The same buffer time serves as both the timestamp and the offset that `ShiftedCueOutput`
        // applies to queries.
        output.timestamp = timeUs;
        output.source = subtitle;
        output.timeOffset = timeUs;
        timedBuffer.clear();
        freeBuffers.add(timedBuffer);
        return output;
      }
      timedBuffer.clear();
      freeBuffers.add(timedBuffer);
    }
  }

  @Override
  public void release() {
  }

  public abstract com.alibaba.fplayer.flutter_aliplayer.a_2 createOutput();

  public abstract void decodeBuffer(TimedBuffer decodeOnlyOutputBuffer);

  public abstract boolean hasOutput();

  public BufferPipeline() {
    freeBuffers = new ArrayDeque();
    for (int i = 0; i < 10; i++) {
      freeBuffers.add(new TimedBuffer(1));
    }
    freeOutputs = new ArrayDeque();
    for (int i = 0; i < 2; i++) {
      // Each pooled output gets a kind-0 dispatcher whose target is this pipeline, so its type-0
      // release can find `freeOutputs`.
      ActionDispatcher actionDispatcher = new ActionDispatcher(0, this);
      ShiftedCueOutput shiftedCueOutput = new ShiftedCueOutput();
      shiftedCueOutput.owner = actionDispatcher;
      freeOutputs.add(shiftedCueOutput);
    }
    pendingBuffers = new ArrayDeque();
    minStartTime = -9223372036854775807L;
  }
}
