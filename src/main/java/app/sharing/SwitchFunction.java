/*
 * Runs one of six one-argument functions chosen by kind on its stored target. Kind 0 opens a
 * Flutter asset through a LoginModule, kind 1 finishes a Producer, kind 2 calls a ServiceSupplier,
 * kind 3 maps an Integer, kind 4 renders a collection element, and kind 5 resumes a continuation.
 * Callers must pair each kind with the matching target type, or the cast in invoke throws
 * ClassCastException.
 */
package app.sharing;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import app.cast.CastDispatcher;

import assets.PathResolver;

import continuation.Continuation2;
import continuation.ContinuationHandler;

import core.Uninitialized;

import flow.Closeable2;
import flow.Failure;
import flow.Producer;

import java.io.File;
import java.io.IOException;

import kotlin.Unit;

import text.Mapper;
import text.StringUtils2;

import app.util2.AbstractCollection2;

import zn.l_2;

public final class SwitchFunction implements l_2 {

    public final int kind;
    public final Object target;

    public SwitchFunction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Fixes kind 5 and stores only the continuation.
     */
    public SwitchFunction(Continuation2 continuation2, ContinuationHandler continuationHandler) {
        this.kind = 5;
        this.target = continuation2;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                String uri = (String) obj;
                LoginModule loginModule = (LoginModule) this.target;
                CastDispatcher flutterAssets = loginModule.config;
                uri.getClass();
                Uri parse = Uri.parse(uri);
                String queryParameter = parse.getQueryParameter("package");
                String str = "";
                // With a package query parameter the path is prefixed. For example, a URI with
                // path /img.png and package=foo resolves "packages" + separator + "foo" +
                // separator + "/img.png". With no parameter or an empty one, only the path is
                // resolved, and a null path becomes an empty string.
                String resolve = (queryParameter == null || StringUtils2.isEmpty(queryParameter)) ? ((PathResolver) flutterAssets.target).resolve(parse.getPath() == null ? str : parse.getPath()) : ((PathResolver) flutterAssets.target).resolve("packages" + File.separator + queryParameter + File.separator + (parse.getPath() == null ? str : parse.getPath()));
                AssetFileDescriptor openFd;
                try {
                    openFd = loginModule.context.getAssets().openFd(resolve);
                } catch (IOException e) {
                    // Passes the IOException through unchecked, because invoke declares no checked
                    // exceptions.
                    throw sneakyThrow(e);
                }
                openFd.getClass();
                return openFd;
            case 1:
                Producer producer = (Producer) this.target;
                Throwable th = (Throwable) obj;
                // A null throwable means normal completion, so no Failure is sent.
                if (th != null) {
                    producer.sink.send(new Failure(th));
                }
                // Closes the lazy result only if it was already built, so finishing never forces
                // its creation.
                if (producer.lazyResult.value != Uninitialized.UNINITIALIZED) {
                    ((Closeable2) producer.lazyResult.get()).close();
                }
                return unit;
            case 2:
                obj.getClass();
                // The argument is only null-checked and then ignored.
                return ((ServiceSupplier) this.target).invoke();
            case 3:
                return ((Mapper) this.target).map((Integer) obj);
            case 4:
                // An element that is the collection itself prints as "(this Collection)", which
                // stops toString from recursing without end.
                return obj == ((AbstractCollection2) this.target) ? "(this Collection)" : String.valueOf(obj);
            default:
                Throwable th2 = (Throwable) obj;
                ((Continuation2) this.target).resume(null);
                return unit;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
