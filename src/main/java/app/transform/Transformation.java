package app.transform;

import jf.Resource;

/**
 * Maps a Resource to one of the target size, identified by an id string.
 */
public interface Transformation {
    Resource transform(Resource resource, int w, int h);

    String getId();
}
