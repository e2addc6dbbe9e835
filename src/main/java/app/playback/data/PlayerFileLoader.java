/*
 * Binds a source and a target File so that PlayerDataLoader can run either as a mapping step over
 * a PlayerResponse or as an emitter subscription.
 */
package app.playback.data;

import emitters.PlayerEmitter;

import com.baijiayun.playback.dataloader.PlayerDataLoader;

import java.io.File;

import reactive.Emitter;
import reactive.StickyClickListener;

import functions.Predicate;

import responses.PlayerResponse;

public final class PlayerFileLoader implements StickyClickListener, Predicate {

    /**
     * Both files are fixed at construction and passed in the same order to each call.
     */
    public final File sourceFile;

    public final File targetFile;

    public PlayerFileLoader(File file, File file2) {
        this.sourceFile = file;
        this.targetFile = file2;
    }

    @Override
    public final Object apply(Object obj) {
        return PlayerDataLoader.t(this.sourceFile, this.targetFile, (PlayerResponse) obj);
    }

    @Override
    public final void subscribe(Emitter emitter) {
        PlayerDataLoader.p(this.sourceFile, this.targetFile, (PlayerEmitter) emitter);
    }
}
