/*
 * Implements a Transform that either passes the deferred input through untouched (mode 0, as used
 * by IDENTITY) or reads the bytes held by the input into a byte array wrapped in a
 * ByteArrayBuffer. For non-zero modes the input must resolve to a BufferWrapper whose state node
 * is a BufferNode, otherwise the casts throw ClassCastException.
 */
package codec.transform;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import app.image.decode.DecodeSettings;

import bufferutil.ArraySlice;
import bufferutil.BufferPool;

import loading.Deferred;

import bytes.ByteArrayBuffer;

import buffers.BufferNode;
import buffers.BufferWrapper;

public final class BufferCopyTransform implements Transform {
    /**
     * Shared mode-0 instance that returns its input unchanged.
     */
    public static final BufferCopyTransform IDENTITY = new BufferCopyTransform(0);
    public final int mode;

    @Override
    public final Deferred transform(Deferred input, DecodeSettings options) {
        switch (this.mode) {
            case 0:
                return input;
            default:
            // Uses the backing array directly when it covers the whole buffer, otherwise copies the bytes.
            BufferNode bufferNode = (BufferNode) ((BufferWrapper) input.get()).state.node;
            ByteBuffer jb = bufferNode.reader.data.asReadOnlyBuffer();
            AtomicReference atomicReference = BufferPool.cached;
            ArraySlice slice = null;

            if (!jb.isReadOnly() && jb.hasArray()) {
                slice = new ArraySlice(jb.array(), jb.arrayOffset(), jb.limit());
            }

            byte[] data;
            if (slice != null && slice.offset == 0 && slice.limit == slice.array.length) {
                data = jb.array();
            } else {
                // Works on a separate read-only view, so rewinding to 0 and reading does not move
                // the position of the node's shared buffer.
                ByteBuffer byteBuffer = jb.asReadOnlyBuffer();
                Buffer buffer = (Buffer) byteBuffer.position(0);
                // Copies from index 0 up to the limit, ignoring the current position. For a buffer
                // with limit 10 and capacity 16, this gives a 10-byte array.
                data = new byte[byteBuffer.limit()];
                byteBuffer.get(data);
            }
            return new ByteArrayBuffer(data);
        }
    }

    public BufferCopyTransform(int mode) {
        this.mode = mode;
    }
}
