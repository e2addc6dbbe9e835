package app.zenleren.callback;

import android.app.Presentation;
import android.content.Context;
import android.view.Display;

/**
 * Abstract base for presentations; subclasses pass on the outer context and the display that
 * the parent needs.
 */
public abstract class BasePresentation extends Presentation {

  protected BasePresentation(Context outerContext, Display display) {
    super(outerContext, display);
  }
}
