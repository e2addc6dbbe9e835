package org.jaltavia.io.agora.rtc;

/** The engine with its extended calls; the engine implementation's base. */
public abstract class RtcEngineEx extends RtcEngine {
}
