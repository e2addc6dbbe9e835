/*
 * Wraps request headers in one of three shapes, chosen by the constructor and recorded in kind.
 * Kind 0 holds cookie name/value pairs parsed from the map's cookie entry. Kind 1 groups
 * HeaderEntry objects by HeaderName and keeps their order. Kind 2 holds an observable and a stack
 * object. iterator switches on kind and yields the cookie names, a snapshot of the entries, or an
 * ObservableIterator fed by subscribing to the observable.
 */
package http;

import util.StringUtils2;

import iteration.ObservableIterator;
import iteration.ObservableSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import reactive.BooleanObservable;

import headers.HeaderEntry;
import headers.HeaderName;

public final class Headers implements Iterable {
    public final int kind;
    public final Object index;
    public final Object items;

    public Headers(HashMap headers) {
        kind = 0;
        index = new HashMap();
        items = new ArrayList();
        // Only pairs that split into exactly two parts are kept. For "a=1; b", only a is stored,
        // and a value that contains its own '=' is dropped. A repeated name keeps its last value.
        String cookies = (String) headers.get("cookie");
        if (cookies != null) {
            String[] ca = cookies.split(";");
            for (String c: ca) {
                String[] cp = c.trim().split("=");
                if (cp.length == 2) {
                    ((HashMap) index).put(cp[0], cp[1]);
                }
            }
        }
    }

    /**
     * For kind 0 the list is always empty, so this never throws.
     */
    public void assertEmpty() {
        Iterator i = ((ArrayList) items).iterator();
        if (i.hasNext()) throw StringUtils2.unexpectedItems(i);
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return ((HashMap) this.index).keySet().iterator();
            case 1:
                return new ArrayList((ArrayList) this.items).iterator();
            default:
                ObservableSubscriber sub = new ObservableSubscriber();
                sub.source = items;
                ((BooleanObservable) index).subscribe(sub);
                return new ObservableIterator(sub);
        }
    }

    public Headers(ArrayList headers) {
        kind = 1;
        index = new HashMap();
        for (Object header: headers) {
            HeaderEntry h = (HeaderEntry) header;
            HeaderName name = h.name;
            List list = (ArrayList) ((HashMap) index).get(name);
            if (list == null) {
                list = new ArrayList(1);
                ((HashMap) index).put(name, list);
            }
            list.add(h);
        }
        items = new ArrayList(headers);
    }

    public Headers(BooleanObservable headers, Object stack) {
        kind = 2;
        index = headers;
        items = stack;
    }
}
