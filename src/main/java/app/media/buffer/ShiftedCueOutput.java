/*
 * Wraps a decoded subtitle and shifts its timeline by `timeOffset`: query times have the offset
 * subtracted before delegating, and event times have it added on return. `release` depends on
 * `type`. Outputs made with the no-argument constructor go back to their pipeline's free list
 * through the dispatcher's target, while those made with a decoder owner go to that decoder's
 * `releaseOutputBuffer`.
 */
package app.media.buffer;

import java.util.List;

public final class ShiftedCueOutput extends decoder.OutputBuffer implements text.Subtitle {
  public final int type;
  /**
   * Holds an `ActionDispatcher` for type 0 and a `SubtitleDecoderBase` for type 1, and `release`
   * casts it accordingly.
   */
  public Object owner;
  public text.Subtitle source;
  public long timeOffset;

  public ShiftedCueOutput(textdecoder.SubtitleDecoderBase owner) {
    super(1);
    type = 1;
    this.owner = owner;
  }

  @Override // decoder.OutputBuffer, decoder.Buffer
  public final void clear() {
    flags = 0;
    timestamp = 0L;
    skipped = false;
    // `timeOffset` is left as is, and the next user sets it again together with the source.
    this.source = null;
  }

  @Override // text.Subtitle
  public final List getCues(long timeUs) {
    text.Subtitle subtitle = this.source;
    // Calling `getClass` fails fast with NullPointerException when no source is set, for example
    // after `clear`.
    subtitle.getClass();
    // With an offset of 2000000, a query at 2500000 asks the source for 500000.
    return subtitle.getCues(timeUs - this.timeOffset);
  }

  @Override // text.Subtitle
  public final long getEventTime(int index) {
    text.Subtitle subtitle = this.source;
    subtitle.getClass();
    // Reverses the shift, so a source event at 500000 is reported at 2500000 for an offset of
    // 2000000.
    return subtitle.getEventTime(index) + this.timeOffset;
  }

  @Override // text.Subtitle
  public final int getEventTimeCount() {
    text.Subtitle subtitle = this.source;
    subtitle.getClass();
    return subtitle.getEventTimeCount();
  }

  @Override // text.Subtitle
  public final int getNextEventTimeIndex(long timeUs) {
    text.Subtitle subtitle = this.source;
    subtitle.getClass();
    return subtitle.getNextEventTimeIndex(timeUs - this.timeOffset);
  }

  @Override // decoder.OutputBuffer
  public final void release() {
    switch (type) {
      case 0:
        // The dispatcher's target is the pipeline that created this output.
        BufferPipeline bufferPipeline = (BufferPipeline) ((ActionDispatcher) this.owner).target;
        clear();
        bufferPipeline.freeOutputs.add(this);
        return;
      default:
        ((textdecoder.SubtitleDecoderBase) this.owner).releaseOutputBuffer(this);
        return;
    }
  }

  public ShiftedCueOutput() {
    super(1);
    type = 0;
  }
}
