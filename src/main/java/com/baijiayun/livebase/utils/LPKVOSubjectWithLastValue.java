/*
 * Also remembers the value replaced by the latest set: after setParameter(1) and then
 * setParameter(2), getLastParameter returns 1.
 */
package com.baijiayun.livebase.utils;

public class LPKVOSubjectWithLastValue<T> extends LPKVOSubject<T> {

    private T last = null;

    public LPKVOSubjectWithLastValue() {
        super();
    }

    public LPKVOSubjectWithLastValue(T parameter) {
        super(parameter);
    }

    @Override
    public void setParameter(T parameter) {
        // Recorded before notifying, so listeners can compare old and new values. It starts null
        // even when a value is passed to the constructor.
        last = this.parameter;
        this.parameter = parameter;
        notifyParameterChanged();
    }

    @Override
    public void setParameterWithoutNotify(T parameter) {
        last = this.parameter;
        this.parameter = parameter;
    }

    public T getLastParameter() {
        return last;
    }

}
