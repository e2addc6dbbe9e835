/*
 * Checks that LPKVOSubject notifies along two paths: registered listeners and the Observable from
 * newObservableOfParameterChanged. Both fire on every setParameter, including a repeat of the same
 * value, and neither fires on setParameterWithoutNotify. After unregistering and disposing,
 * nothing more is heard, yet the stored value still changes. LPKVOSubjectWithLastValue keeps the
 * value held before the latest set, whichever setter was used.
 */
package com.baijiayun.livebase.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.junit.Test;

public class LPKVOSubjectTest {

    @Test
    public void everySetNotifiesListenersAndStreams() {
        LPKVOSubject<String> subject = new LPKVOSubject<>("a");
        List<String> heard = new ArrayList<>();
        List<String> streamed = new ArrayList<>();
        LPKVOSubject.OnParameterChangedListener<String> listener = heard::add;
        subject.registerParameterChangedListener(listener);
        // Subscribing does not replay the starting value "a", as the streamed list shows.
        Disposable disposable = subject.newObservableOfParameterChanged().subscribe(streamed::add);

        subject.setParameter("b");
        // Setting the same value again still notifies; repeats are not filtered out.
        subject.setParameter("b");
        // The value becomes "c" without reaching either path.
        subject.setParameterWithoutNotify("c");
        subject.unregisterParameterChangedListener(listener);
        disposable.dispose();
        subject.setParameter("d");

        assertEquals(Arrays.asList("b", "b"), heard);
        assertEquals(Arrays.asList("b", "b"), streamed);
        assertEquals("d", subject.getParameter());
    }

    @Test
    public void withLastValueKeepsThePreviousValue() {
        LPKVOSubjectWithLastValue<Integer> subject = new LPKVOSubjectWithLastValue<>(1);
        // The value given to the constructor does not count as a previous value, so this is null
        // until the first set.
        assertNull(subject.getLastParameter());

        subject.setParameter(2);
        assertEquals(Integer.valueOf(1), subject.getLastParameter());
        subject.setParameterWithoutNotify(3);
        // The silent setter still moves the previous value along: 2 becomes the last value.
        assertEquals(Integer.valueOf(2), subject.getLastParameter());
    }
}
