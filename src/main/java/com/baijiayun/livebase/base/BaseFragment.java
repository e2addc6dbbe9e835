/*
 * Provides a base fragment that builds its view either by inflating the layout id from getLayoutId
 * or, when that id is 0, by calling getContentView. It then wraps the view in a QueryPlus helper,
 * runs init, and subscribes the optional presenter. A presenter must be passed to setBasePresenter
 * before onCreateView runs, or it is not subscribed there. onDestroy unsubscribes, destroys and
 * drops the presenter, then clears the helper.
 */
package com.baijiayun.livebase.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.baijiayun.bjyutils.query.QueryPlus;
import com.baijiayun.bjyutils.toast.ToastCompat;

public abstract class BaseFragment extends Fragment implements View.OnTouchListener {

    private final String TAG = BaseFragment.class.getCanonicalName();
    private BasePresenter basePresenter;
    protected View view;
    protected QueryPlus $;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // A zero id means the subclass builds the view in code. getContentView returns null unless
        // it is overridden.
        if (layoutId == 0) {
            view = getContentView();
        } else {
            view = inflater.inflate(layoutId, parent, false);
        }
        $ = QueryPlus.with(view);
        // init runs after $ is bound, so subclasses can look up views in it, and before the
        // presenter subscribes.
        init(savedInstanceState);

        if (basePresenter != null) {
            basePresenter.subscribe();
        }

        return view;
    }

    public View getContentView() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (basePresenter != null) {
            basePresenter.unSubscribe();
            basePresenter.destroy();
            basePresenter = null;
        }
        $ = null;
    }

    public abstract int getLayoutId();

    public void init(Bundle savedInstanceState) {

    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        Activity activity = getActivity();
        // When the fragment is detached, getActivity is null, so the framework's own inflater is
        // used instead.
        return activity != null ? activity.getLayoutInflater() : super.onGetLayoutInflater(savedInstanceState);
    }

    public void setBasePresenter(BasePresenter basePresenter) {
        this.basePresenter = basePresenter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    public void showToast(String msg) {
        // The toast is skipped when the fragment is detached or its activity is already destroyed.
        if (getActivity() != null && !getActivity().isDestroyed()) {
            ToastCompat.showToastCenter(getContext(), msg, Toast.LENGTH_SHORT);
        }
    }
}
