/*
 * Applies resource transformations in one of two modes fixed by the constructor. Mode 0 runs a
 * non-empty list of Transformations in order, feeding each result to the next and recycling
 * intermediates. Mode 1 applies one BitmapTransformation to a FramePair, using it directly for the
 * bitmap side and a FrameTransformation for the frame side. cachedState holds the memoized id in
 * mode 0 and the FrameTransformation in mode 1. getId concatenates the child ids in mode 0 and
 * returns the bitmap transformation's id in mode 1.
 */
package app.transform;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import jf.Resource;
import kf.BitmapPool;
import mp.Logger2;
import rf.BitmapTransformation;
import uf.FrameTransformation;
import vf.FrameHolder;
import vf.FramePair;

/**
 * A {@link Transformation} that either applies one or more Transformation(s) in the given order to the given
 * resource, or applies a bitmap transformation to the bitmap or frame resource of a {@link FramePair}.
 */
public final class MultiTransformation2 implements Transformation {
    /**
     * A List of Transformations in mode 0 and a single BitmapTransformation in mode 1.
     */
    public final Object transformations;
    public final int mode;
    public Object cachedState;

    /**
     * @param transformations An array of {@link Transformation}s to apply in sequential order.
     */
    public MultiTransformation2(Transformation[] transformations) {
        mode = 0;
        if (transformations.length < 1) {
            Logger2.fail("MultiTransformation must contain at least one Transformation");
            // Logger2.fail is followed by throw null, so an empty array always ends in an
            // exception.
            throw null;
        }

        this.transformations = Arrays.asList(transformations);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Resource transform(Resource resource, int outWidth, int outHeight) {
        switch (mode) {
            case 0: {
                Resource previous = resource;

                for (Transformation transformation : (List<Transformation>) transformations) {
                    Resource transformed = transformation.transform(previous, outWidth, outHeight);
                    // The caller's input and the result handed to the next step are never
                    // recycled. For the chain A, B, C on input R, the result of A is recycled
                    // after B produces something different, and R and the final result survive.
                    if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
                        previous.recycle();
                    }
                    previous = transformed;
                }
                return previous;
            }
            default: {
                // When both sides are present, only the bitmap side is transformed.
                final Resource bitmapResource = ((FramePair) resource.get()).bitmapResource;
                final Resource frameResource = ((FramePair) resource.get()).frameResource;
                if (bitmapResource != null) {
                    final Resource transform = ((BitmapTransformation) transformations).transform(bitmapResource, outWidth, outHeight);
                    // If the transformation returns the same resource, the original holder is
                    // returned and no new one is created.
                    if (!bitmapResource.equals(transform)) {
                        resource = new FrameHolder(new FramePair(transform, ((FramePair) resource.get()).frameResource));
                    }
                } else if (frameResource != null) {
                    final Resource frame = ((FrameTransformation) cachedState).transform(frameResource, outWidth, outHeight);
                    if (!frameResource.equals(frame)) {
                        resource = new FrameHolder(new FramePair(((FramePair) resource.get()).bitmapResource, frame));
                    }
                }
                return resource;
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public String getId() {
        switch (mode) {
            case 0: {
                // The id is built once from the child ids in list order and then reused.
                if (cachedState == null) {
                    StringBuilder sb = new StringBuilder();
                    for (Transformation transformation : (List<Transformation>) transformations) {
                        sb.append(transformation.getId());
                    }
                    cachedState = sb.toString();
                }
                return (String) cachedState;
            }
            default:
                return ((BitmapTransformation) transformations).getId();
        }

    }

    public MultiTransformation2(BitmapPool mBitmapPool, BitmapTransformation transformation) {
        mode = 1;
        // Kept in cachedState so frame resources go through the same bitmap transformation.
        FrameTransformation frameTransformation = new FrameTransformation(mBitmapPool, transformation);
        transformations = transformation;
        this.cachedState = frameTransformation;
    }
}
