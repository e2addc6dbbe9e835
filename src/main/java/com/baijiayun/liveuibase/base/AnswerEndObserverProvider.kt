/*
 * Builds a LiveData Observer that tears down the owner activity's answering windows when an
 * answering component ends. A null model closes all three window kinds. Otherwise the model's
 * component type picks between the responder window and the answerer windows.
 */
package com.baijiayun.liveuibase.base

import android.graphics.Color
import androidx.lifecycle.Observer
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.livecore.models.LPComponentDestroyModel

class AnswerEndObserverProvider constructor(private val owner: LiveRoomActivity) : () -> Observer<LPComponentDestroyModel?> {
    override fun invoke(): Observer<LPComponentDestroyModel?> {
        return Observer { onAnswerEnd(it) }
    }

    private fun onAnswerEnd(model: LPComponentDestroyModel?) {
            // Null names no component, so the admin answerer, answerer and responder windows are
            // all destroyed. Each field is set to null so later checks see no window.
            if (model == null) {
                owner.destroyWindow(owner.adminAnswererWindow)
                owner.adminAnswererWindow = null
                owner.destroyWindow(owner.answererWindow)
                owner.answererWindow = null
                owner.destroyWindow(owner.responderWindow)
                owner.responderWindow = null
            } else if (LPConstants.ComponentType.Responder.componentType == model.value.component) {
                owner.destroyWindow(owner.responderWindow)
                owner.responderWindow = null
            } else if (LPConstants.ComponentType.Answerer.componentType == model.value.component) {
                // The property is read once into a local so the null check holds for the calls
                // below. The admin window is only removed from the toolbox layer and its field is
                // kept, and the layer background goes back to transparent.
                val adminAnswererWindow = owner.adminAnswererWindow
                if (adminAnswererWindow != null) {
                    owner.toolboxLayer?.removeWindow(adminAnswererWindow)
                    owner.toolboxLayer?.setBackgroundColor(Color.TRANSPARENT)
                }
                owner.destroyWindow(owner.answererWindow)
                owner.answererWindow = null
            }
    }

}
