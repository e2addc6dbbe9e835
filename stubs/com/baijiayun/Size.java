package com.baijiayun;

/**
 * Stand-in for the WebRTC fork's Size (closed SDK): a width and a height.
 */
public class Size {
    public int width;
    public int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Size && ((Size) other).width == width && ((Size) other).height == height;
    }

    @Override
    public int hashCode() {
        // WebRTC's Size adds 1 to this hash; equal sizes still hash alike.
        return width * 65537 + height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
