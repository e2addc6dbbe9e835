package app.zenleren.callback;

import android.app.Presentation;

/**
 * Abstract base that lets subclasses use a no-argument constructor.
 */
public abstract class BasePresentation extends Presentation {

  protected BasePresentation() {
    super(null, null);
  }
}
