package com.hpplay.sdk.source.browse.api;

/**
 * Stand-in for the cast SDK's receiver description (a closed SDK that no registry serves): what a
 * browse, a pin code or a QR payload finds. {@code a.a} is the name the receiver shows; {@link #E()}
 * names the protocols it speaks, joined by commas (the mirror dialog only mirrors to "Zenleren").
 * Two infos of the same receiver are equal.
 */
public final class LelinkServiceInfo {
    public final Device a;
    private final String protocols;

    public LelinkServiceInfo(String id, String name, String protocols) {
        this.a = new Device(id, name);
        this.protocols = protocols;
    }

    public String E() {
        return protocols;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LelinkServiceInfo && ((LelinkServiceInfo) other).a.id.equals(a.id);
    }

    @Override
    public int hashCode() {
        return a.id.hashCode();
    }

    @Override
    public String toString() {
        return a.a;
    }

    /** The receiver's identity: its id and the name it shows ({@code a}). */
    public static final class Device {
        public final String id;
        public final String a;

        Device(String id, String name) {
            this.id = id;
            this.a = name;
        }
    }
}
