package lk;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the handwriting board SDK's Bluetooth device (the board is a device this build
 * can't reach). A scan finds the boards named by the setting "zxyb.boards" ("name@address,..."),
 * and a found board takes a connection.
 */
public class ScanDevice {

    private final String name;
    private final String address;

    public ScanDevice(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    /** The boards in reach: those the setting lists. */
    public static List<ScanDevice> scan() {
        List<ScanDevice> found = new ArrayList<>();
        String boards = System.getProperty("zxyb.boards", "");
        for (String each : boards.split(",")) {
            int at = each.indexOf('@');
            if (at > 0) {
                found.add(new ScanDevice(each.substring(0, at).trim(), each.substring(at + 1).trim()));
            }
        }
        return found;
    }

    /** Whether this board is still in reach, so that it takes a connection. */
    public boolean connect() {
        for (ScanDevice each : scan()) {
            if (each.address.equals(address)) {
                return true;
            }
        }
        return false;
    }
}
