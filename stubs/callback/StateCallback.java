package callback;

import java.util.List;

/**
 * Stand-in for the cast SDK's browse listener (closed SDK): each browse result, as a result code
 * (1: found) and the receivers found, on every change of the list.
 */
public interface StateCallback {
    void onDeviceList(int resultCode, List list);
}
