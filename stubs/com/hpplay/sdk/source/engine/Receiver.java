package com.hpplay.sdk.source.engine;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a cast receiver (a TV or box on the local network, a device): its name, the pin
 * code and the QR payload it shows, the protocols it speaks, and what a sender mirrored to it. It
 * records each mirror session, the video frames and the audio it was sent.
 */
public final class Receiver {
    public final String id;
    public final String name;
    public final String pin;
    public final String qr;
    public final String protocols;
    public final LelinkServiceInfo info;

    private boolean mirroring;
    private int sessions;
    private final List<Integer> frames = new ArrayList<>();
    private long audioBytes;
    private int audioSampleRate;

    public Receiver(String id, String name, String pin, String qr, String protocols) {
        this.id = id;
        this.name = name;
        this.pin = pin;
        this.qr = qr;
        this.protocols = protocols;
        this.info = new LelinkServiceInfo(id, name, protocols);
    }

    synchronized void startMirror() {
        mirroring = true;
        sessions++;
    }

    synchronized void stopMirror() {
        mirroring = false;
    }

    /** A frame of the screen, as the sender's encoder sends it; taken only while a mirror runs. */
    synchronized void frame(byte[] data) {
        if (mirroring) {
            frames.add(data.length);
        }
    }

    synchronized void audio(byte[] data, int sampleRate) {
        if (mirroring) {
            audioBytes += data.length;
            audioSampleRate = sampleRate;
        }
    }

    public synchronized boolean isMirroring() {
        return mirroring;
    }

    /** How many mirror sessions a sender started on this receiver. */
    public synchronized int sessions() {
        return sessions;
    }

    public synchronized int frames() {
        return frames.size();
    }

    public synchronized long audioBytes() {
        return audioBytes;
    }

    public synchronized int audioSampleRate() {
        return audioSampleRate;
    }

    @Override
    public synchronized String toString() {
        return name + (mirroring ? " mirroring" : " idle") + ", sessions " + sessions + ", frames "
                + (frames.isEmpty() ? "none" : "received") + ", audio bytes " + audioBytes;
    }
}
