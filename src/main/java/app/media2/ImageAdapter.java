/*
 * Keeps resources in a size-bounded pool, measuring each entry by the resource's own size. Items
 * handed to recycleItem are recycled on the main thread through the ConnectHelper held by
 * datePicker. When datePicker is null, they are dropped without recycling.
 */
package app.media2;

import android.os.Handler;

import app.connect.ConnectHelper;
import app.transform.Key2;

import app.pool.ObjectPool;

import app.thread.Threads;

import app.resource.Resource;

public final class ImageAdapter extends ObjectPool {
    public com.google.android.material.datepicker.c_2 datePicker;

    public ImageAdapter(int maxSize) {
        super(maxSize);
    }

    @Override
    public final int getSize2(Object item) {
        return ((Resource) item).getSize();
    }

    @Override
    public final void recycleItem(Object key, Object item) {
        Key2 cacheKey = (Key2) key;
        Resource resource = (Resource) item;
        com.google.android.material.datepicker.c_2 picker = this.datePicker;
        if (picker != null) {
            Threads.assertMainThread();
            ConnectHelper helper = (ConnectHelper) picker.f;
            // getClass serves only as a null check on the helper.
            helper.getClass();
            Threads.assertMainThread();
            // While a recycle is running, further resources are posted to the handler instead.
            if (helper.inUse) {
                ((Handler) helper.holder).obtainMessage(1, resource).sendToTarget();
            } else {
                helper.inUse = true;
                resource.recycle();
                helper.inUse = false;
            }
        }
    }
}
