/*
 * Collects values and nested sections into one JSONObject through chained put calls that each
 * return this builder, and toString gives the JSON text.
 */
package json;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds the JSON of an experimental call: values and sections under their keys. */
public class ExperimentalConfigBuilder {
    private final JSONObject json = new JSONObject();

    /**
     * Takes the value before the key, the reverse order of the other put methods.
     */
    public ExperimentalConfigBuilder putBoolean(Boolean value, String key) {
        return put(key, value);
    }

    public ExperimentalConfigBuilder putNumber(String key, Number value) {
        return put(key, value);
    }

    public ExperimentalConfigBuilder putSection(String key, ExperimentalConfigBuilder section) {
        return put(key, section.json);
    }

    /**
     * A JSONException is rethrown as an unchecked IllegalArgumentException so the chain needs no
     * try block, and a null value removes the key instead of storing it.
     */
    private ExperimentalConfigBuilder put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
