/*
 * Defines one step that maps a deferred input to another, given decode settings.
 */
package codec.transform;

import app.image.decode.DecodeSettings;

import loading.Deferred;

public interface Transform {
    Deferred transform(Deferred input, DecodeSettings options);
}
