package com.baijiayun.liveuibase.chat

import com.baijiayun.livecore.models.LPMessageRevoke

// Accepts only revokes that name a message, a set of ids or a set of users.
internal object ChatViewModelSubscribeRevokeFilter : (LPMessageRevoke) -> Boolean {
    override fun invoke(revoke: LPMessageRevoke): Boolean {
        // A revoke with all three fields null is dropped; any one suffices.
        return (revoke.messageId != null || revoke.ids != null || revoke.userNumbers != null)
    }
}
