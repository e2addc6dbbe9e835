/*
 * Keeps the error screen's three TextViews in step with an ErrorViewModel and sends the two
 * buttons' clicks to an ErrorFragment. Each setter stores its variable, sets a bit in mDirtyFlags
 * and asks for a rebind. executeBindings later takes and clears those bits under the lock and
 * rewrites only the views the bits touch. The message's visibility comes from the fragment's
 * checkVisibility applied to the model's content, so it depends on both variables. The click
 * listeners are made once in the constructor and read mErrorFragment only when a click happens.
 */
package com.baijiayun.liveuibase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.baijiayun.liveuibase.BR;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.ascamera.error.ErrorFragment;
import com.baijiayun.liveuibase.ascamera.error.ErrorViewModel;
import com.baijiayun.liveuibase.generated.callback.OnClickListener;

/**
 * The generated binding of uibase_fragment_error: the message's text and visibility
 * (errorFragment.checkVisibility(errorModel.content)), the buttons' texts from errorModel, and
 * their clicks to errorFragment.onNegative() (source 1) and onPositive() (source 2).
 */
public class UibaseFragmentErrorBindingImpl extends UibaseFragmentErrorBinding implements OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    /** The views with an id and no binding expression, by their slot in the bindings array. */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The container has no expression, so it is only looked up: slot 4, which the constructor
        // hands to the superclass as the ConstraintLayout.
        sViewsWithIds.put(R.id.base_error_main_container, 4);
    }

    // views
    private final FrameLayout mboundView0;
    // callbacks
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public UibaseFragmentErrorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of five views found under root, and the private constructor
        // casts them by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private UibaseFragmentErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Bound views carry a tag from data-binding layout processing, and it is cleared once the
        // views are found.
        this.baseErrorContentTv.setTag(null);
        this.baseErrorNegativeTv.setTag(null);
        this.baseErrorPositiveTv.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 are the values _internalCallbackOnClick switches on, so changing one
        // here needs the same change there.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Sets bit 0x4 so the first executeBindings attaches the listeners even before any
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops pending variable bits, but 0x4 still passes
                // the 0x5 and 0x7 checks, so every view is rebound anyway.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns false for an id this layout has no variable for, so the caller can tell it was
        // ignored.
        if (BR.errorModel == variableId) {
            setErrorModel((ErrorViewModel) variable);
        }
        else if (BR.errorFragment == variableId) {
            setErrorFragment((ErrorFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setErrorModel(ErrorViewModel errorModel) {
        this.mErrorModel = errorModel;
        synchronized(this) {
            // Bit 0x1 makes the next pass reread the model's three texts and the visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.errorModel);
        super.requestRebind();
    }

    @Override
    public void setErrorFragment(ErrorFragment errorFragment) {
        this.mErrorFragment = errorFragment;
        synchronized(this) {
            // Bit 0x2 alone passes the 0x7 check but not the 0x5 check, so only the visibility is
            // recomputed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.errorFragment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change inside the current model, rather than a
        // new model, causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a setter that runs during this
            // pass leaves a fresh bit for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // errorModel
        ErrorViewModel errorModel = mErrorModel;
        // errorFragment
        ErrorFragment errorFragment = mErrorFragment;
        // errorModel.content
        String errorModelContent = null;
        // errorModel.negativeText
        String errorModelNegativeText = null;
        // errorModel.positiveText
        String errorModelPositiveText = null;
        // errorFragment.checkVisibility(errorModel.content)
        int errorFragmentCheckVisibilityErrorModelContent = 0;

        // Example: after only setErrorFragment, dirtyFlags is 0x2; 0x2 & 0x7 is nonzero, so
        // content is read and checkVisibility runs, but 0x2 & 0x5 is zero, so the texts and
        // listeners are left as they were.
        if ((dirtyFlags & 0x7L) != 0) {

            // A null model leaves every text null, and checkVisibility then receives null.
            if (errorModel != null) {
                // read errorModel.content
                errorModelContent = errorModel.getContent();
            }
            // With no fragment the visibility stays 0, which is View.VISIBLE.
            if (errorFragment != null) {
                // read errorFragment.checkVisibility(errorModel.content)
                errorFragmentCheckVisibilityErrorModelContent = errorFragment.checkVisibility(errorModelContent);
            }
            if ((dirtyFlags & 0x5L) != 0) {

                if (errorModel != null) {
                    // read errorModel.negativeText
                    errorModelNegativeText = errorModel.getNegativeText();
                    // read errorModel.positiveText
                    errorModelPositiveText = errorModel.getPositiveText();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.baseErrorContentTv, errorModelContent);
            TextViewBindingAdapter.setText(this.baseErrorNegativeTv, errorModelNegativeText);
            TextViewBindingAdapter.setText(this.baseErrorPositiveTv, errorModelPositiveText);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.baseErrorContentTv.setVisibility(errorFragmentCheckVisibilityErrorModelContent);
        }
        // Only the 0x4 bit, which invalidateAll sets, attaches the listeners.
        if ((dirtyFlags & 0x4L) != 0) {

            this.baseErrorNegativeTv.setOnClickListener(mCallback1);
            this.baseErrorPositiveTv.setOnClickListener(mCallback2);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // errorFragment.onNegative()
                ErrorFragment errorFragment = mErrorFragment;
                // A click before setErrorFragment, or after it is set to null, does nothing.
                if (errorFragment != null) {
                    errorFragment.onNegative();
                }
                break;
            }
            case 2: {
                // errorFragment.onPositive()
                ErrorFragment errorFragment = mErrorFragment;
                if (errorFragment != null) {
                    errorFragment.onPositive();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): errorModel
        flag 1 (0x2L): errorFragment
        flag 2 (0x4L): null
    flag mapping end*/
}
