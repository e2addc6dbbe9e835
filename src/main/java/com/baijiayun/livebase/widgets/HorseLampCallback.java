/*
 * Acts as both ends of HorseLampView's roll streams. As the ObservableOnSubscribe it hands the
 * emitter to the view: type 0 for the first line, any other for the second. As the Consumer it
 * starts the next roll: type 1 for the first line, any other for the second.
 */
package com.baijiayun.livebase.widgets;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

public final class HorseLampCallback implements ObservableOnSubscribe, Consumer {
  public final int type;
  public final HorseLampView horseLampView;

  @Override
  public final void accept(Object obj) {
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
  public final void subscribe(ObservableEmitter observableEmitter) {
    switch (type) {
      case 0:
        horseLampView.setMarqueeEmitter(observableEmitter);
        return;
      default:
        horseLampView.setSecondMarqueeEmitter(observableEmitter);
        return;
    }
  }

  public HorseLampCallback(HorseLampView horseLampView, int type) {
      this.type = type;
      this.horseLampView = horseLampView;
  }
}
