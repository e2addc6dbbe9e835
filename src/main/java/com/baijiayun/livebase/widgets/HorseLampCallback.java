package com.baijiayun.livebase.widgets;

import an.a1;

import mm.q_2;
import mm.r_2;

import rm.f_2;

/**
 * One instance serves one role. Types 0 and 2 act as sources that store an emitter. Types 1 and 3
 * act as consumers that roll a line.
 */
public final class HorseLampCallback implements r_2, f_2 {
  public final int type;
  public final HorseLampView horseLampView;

  @Override
  public final void accept(Object obj) {
    // Type 1 rolls the first line. Every other type rolls the second.
    switch (type) {
      case 1:
        horseLampView.showMarqueeRoll((Boolean) obj);
        return;
      default:
        horseLampView.showSecondMarqueeRoll((Boolean) obj);
        return;
    }
  }

  @Override
  public final void subscribe(q_2 observableEmitter) {
    // Type 0 stores the first-line emitter. Every other type stores the second.
    switch (type) {
      case 0:
        horseLampView.setMarqueeEmitter((a1) observableEmitter);
        return;
      default:
        horseLampView.setSecondMarqueeEmitter((a1) observableEmitter);
        return;
    }
  }

  public HorseLampCallback(HorseLampView horseLampView, int i) {
      this.type = i;
      this.horseLampView = horseLampView;
  }
}
