package app.http;

import app.holder.ObjectHolder;

/**
 * Receives the holder once its ResultData extra holds the outcome.
 */
public interface ResultListener {
	public void onResult(ObjectHolder param);
}
