/*
 * Empty final subclass of BaseBridge that adds no members of its own.
 */
package app.capture;

import base.BaseBridge;

public final class MirrorBridgeStub extends BaseBridge {
}
