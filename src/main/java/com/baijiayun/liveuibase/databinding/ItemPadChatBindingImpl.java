/*
 * Fills the item_pad_chat views from a message and the chat adapter. Each setter stores its
 * variable, sets one bit in mDirtyFlags and asks for a rebind. executeBindings later snapshots and
 * clears the bits, asks the adapter for the name, role, time and client icon, and reads the
 * sender's avatar and number from the message. Bit 0x1 is message, 0x2 is adapter and 0x4 is a
 * full refresh. So a change of adapter alone redraws the adapter values but leaves the avatar
 * untouched.
 */
package com.baijiayun.liveuibase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.liveuibase.BR;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.utils.DatabindingUtils;

public class ItemPadChatBindingImpl extends ItemPadChatBinding {

    /**
     * There are no included layouts, so null goes to mapBindings.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding expression to their slots in the bindings array.
     * Slots 0 to 6 hold the views found by their layout tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chat_user_name_container, 7);
        sViewsWithIds.put(R.id.chat_group_name, 8);
        sViewsWithIds.put(R.id.chat_container, 9);
    }

    // views
    private final RelativeLayout mboundView0;

    public ItemPadChatBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is the total slot count, 0 to 9: seven tagged views plus the three ids in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemPadChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields. The casts follow the slot numbering; for example, slot 8
        // is chatGroupName and slot 1 is the avatar.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.baijiayun.livebase.widgets.view.RoundImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            );
        // The tags that mapBindings used to find the bound views are cleared once it has read
        // them.
        this.chatClientIv.setTag(null);
        this.chatRoleType.setTag(null);
        this.chatRoleTypeCopy.setTag(null);
        this.chatTimeTv.setTag(null);
        this.chatUserAvatar.setTag(null);
        this.chatUserName.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the refresh bit, so the first executeBindings fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of OR-ing. 0x4 alone already passes both the 0x7 and 0x5
                // checks in executeBindings, so pending 0x1 or 0x2 bits would add nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.message == variableId) {
            setMessage((com.baijiayun.livecore.models.imodels.IMessageModel) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.baijiayun.liveuibase.chat.ChatMessageAdapter) variable);
        }
        else {
            // Unknown ids report false, so the caller can tell this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMessage(com.baijiayun.livecore.models.imodels.IMessageModel Message) {
        this.mMessage = Message;
        synchronized(this) {
            // The bit is set under the lock. A concurrent executeBindings either sees it in its
            // snapshot or leaves it for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }
    @Override
    public void setAdapter(com.baijiayun.liveuibase.chat.ChatMessageAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 reaches only the adapter reads below, not the avatar block.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so there is nothing to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing happen in one locked block. A flag set after this point
            // survives for the next rebind instead of being lost.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // message
        com.baijiayun.livecore.models.imodels.IMessageModel Message = mMessage;
        // adapter
        com.baijiayun.liveuibase.chat.ChatMessageAdapter Adapter = mAdapter;
        // message.getFrom()
        IUserModel messageGetFrom = null;
        // message.getFrom().getAvatar()
        String messageGetFromAvatar = null;
        // message.getFrom().getNumber()
        String messageGetFromNumber = null;
        // adapter.getNameFromMessage(message)
        String adapterGetNameFromMessageMessage = null;
        // adapter.getClientTypeRes(message)
        android.graphics.drawable.Drawable adapterGetClientTypeResMessage = null;
        // adapter.getRoleFromMessage(message)
        String adapterGetRoleFromMessageMessage = null;
        // adapter.getMessageTime(message)
        String adapterGetMessageTimeMessage = null;

        // Any of the three bits triggers the adapter reads. Each adapter call gets the current
        // message, which may be null.
        if ((dirtyFlags & 0x7L) != 0) {

            // Only message (0x1) or a full refresh (0x4) re-reads the sender. For example,
            // setAdapter alone gives 0x2, and 0x2 & 0x5 is 0, so this block is skipped.
            if ((dirtyFlags & 0x5L) != 0) {


                if (Message != null) {
                    // read message.getFrom()
                    messageGetFrom = Message.getFrom();
                }


                // A message with no sender leaves avatar and number null. Those nulls are still
                // passed to the avatar helpers below.
                if (messageGetFrom != null) {
                    // read message.getFrom().getAvatar()
                    messageGetFromAvatar = messageGetFrom.getAvatar();
                    // read message.getFrom().getNumber()
                    messageGetFromNumber = messageGetFrom.getNumber();
                }
            }
            // With no adapter, all four values stay null, and null is what the icon and text views
            // are given.
            if (Adapter != null) {
                // if variable adapter is not null
                // read adapter.getNameFromMessage(message)
                adapterGetNameFromMessageMessage = Adapter.getNameFromMessage(Message);
                // read adapter.getClientTypeRes(message)
                adapterGetClientTypeResMessage = Adapter.getClientTypeRes(Message);
                // read adapter.getRoleFromMessage(message)
                adapterGetRoleFromMessageMessage = Adapter.getRoleFromMessage(Message);
                // read adapter.getMessageTime(message)
                adapterGetMessageTimeMessage = Adapter.getMessageTime(Message);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.chatClientIv.setImageDrawable(adapterGetClientTypeResMessage);
            TextViewBindingAdapter.setText(this.chatRoleType, adapterGetRoleFromMessageMessage);
            // Both role views receive the same role text.
            TextViewBindingAdapter.setText(this.chatRoleTypeCopy, adapterGetRoleFromMessageMessage);
            TextViewBindingAdapter.setText(this.chatTimeTv, adapterGetMessageTimeMessage);
            TextViewBindingAdapter.setText(this.chatUserName, adapterGetNameFromMessageMessage);
        }
        // Same mask as the sender reads above, so the avatar helpers only ever get values read in
        // this pass.
        if ((dirtyFlags & 0x5L) != 0) {

            DatabindingUtils.loadImg(this.chatUserAvatar, messageGetFromAvatar);
            DatabindingUtils.setCircleBackgroundByUserNumber(this.chatUserAvatar, messageGetFromNumber);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
    flag mapping end*/
}
