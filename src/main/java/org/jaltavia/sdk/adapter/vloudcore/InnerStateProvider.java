package org.jaltavia.sdk.adapter.vloudcore;

/**
 * The engine's state that its view manager reads.
 */
public interface InnerStateProvider {

    boolean isFrontCamera();
}
