/*
 * Routes callbacks from several listener interfaces to one stored delegate. The integer kind picks
 * the target when one interface serves several callers. Each override casts delegate to the type
 * its branch expects, so a mismatched kind and delegate pair throws ClassCastException at call
 * time. Most branches forward to a static or companion method on the target. The cue branch of
 * accept, onError, onMethodCall and the insets branch of v do their own work inline, while a, b
 * and onMethodCall ignore kind.
 */
package app.plugins

import android.hardware.SensorManager
import android.view.View
import c3.i0_2
import com.alipay.sdk.app.H5PayActivity
import com.baijiayun.livebase.widgets.view.photoview.OnViewTapListener
import com.baijiayun.livecore.context.LiveRoomImpl
import com.baijiayun.livecore.ppt.smallblackboard.SmallBlackboardPagerAdapter
import com.baijiayun.livecore.ppt.smallblackboard.SmallBlackboardView
import com.baijiayun.livecore.ppt.whiteboard.LaserShapeLayer
import com.baijiayun.livecore.ppt.whiteboard.animppt.LPAnimPPTView
import u0.b2_2
import u0.f2_2
import w1.l0_2
import xc.e0_2
import xc.h0_2
import xc.w0_2

class DelegatingListener (val kind: Int, val delegate: Any?) :
    kl.p_2, u0.z_2, fl.p_2, rm.f_2, jm.c_2, a2.w_2,
    x2.m, z1.f_2, OnViewTapListener
{
    override fun a(i: Int, trackGroups: l0_2, formatSupport: IntArray): w0_2<x2.g_2> {
        val callback = (delegate as x2.j_2)
        val record = h0_2.j<x2.g_2>()
        // One x2.g_2 is built per group index j, paired with formatSupport[j], so formatSupport
        // must hold at least trackGroups.a entries or indexing throws.
        for (j in 0 until trackGroups.a) {
            record.b(x2.g_2(i, trackGroups, j, callback, formatSupport[j]))
        }
        return record.f()
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        when (kind) {
            15 -> LaserShapeLayer.b(delegate as LaserShapeLayer, value as Long?)
            16 -> LaserShapeLayer.a.a(delegate as LaserShapeLayer.a, value as Long?)
            17 -> LPAnimPPTView.k(delegate as LPAnimPPTView, value as Long?)
            10 -> LiveRoomImpl.a.a(delegate as LiveRoomImpl.a, value as Long?)
            25 -> {
                val output = delegate as z3.g_2
                val cues = value as z3.a_2
                val startTime = cues.b
                val cueList = cues.a
                val encoded = xk.a_2.a(cues.c, cueList)
                val entry = z3.f_2(startTime, encoded)
                // Every entry is appended to output.c whatever the limit check below decides, so
                // output.f sees only a subset of what c accumulates.
                output.c.add(entry)
                // Example: with limit 5000, a cue whose d is 4000 is only stored, while one with d
                // 6000 is stored and also passed to output.f.
                val limit = output.j
                // 未设置时间界限或已到达界限时立即输出
                if (limit == -9223372036854775807L || cues.d >= limit) {
                    output.f(entry)
                }
            }
            else -> (delegate as e0_2<z3.a_2>).b(value as z3.a_2)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun b(uri: View): Boolean {
        // This bare cast lets the next line treat delegate as an array and throws if it is not
        // one.
        delegate as Array<Class<*>>
        return delegate.any { it.isInstance(uri) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun c(time: Long, packet: z1.q_2) {
        when (kind) {
            0 -> c3.b_2.g(time, packet, (delegate as re.b_2).c as Array<i0_2>)
            else -> c3.b_2.f(time, packet, (delegate as w3.g_2).L)
        }
    }

    // Kinds 2 to 7 ignore message and report a fixed code and text; only the else branch passes
    // the incoming message on.
    override fun onError(message: String) {
        when (kind) {
            2 -> (delegate as kl.t_2).a(kl.u_2("setZoomLevelFailed", "Could not set zoom level.", null))
            3 -> (delegate as kl.s).a(kl.u_2("setFocusPointFailed", "Could not set focus point.", null))
            4 -> (delegate as kl.r_2).a(kl.u_2("setExposureOffsetFailed", "Could not set exposure offset.", null))
            5 -> (delegate as dh.c_2).a(kl.u_2("setExposureModeFailed", "Could not set exposure mode.", null))
            6 -> (delegate as kl.t_2).a(kl.u_2("setFlashModeFailed", "Could not set flash mode.", null))
            7 -> (delegate as lh.b_2).a(kl.u_2("setExposurePointFailed", "Could not set exposure point.", null))
            else -> (delegate as kl.d_2).c.h.r(message)
        }
    }

    // The method name in call.a picks one of five sensor handlers on the plugin; any other name
    // yields null and the call is answered with notImplemented.
    override fun onMethodCall(call: fl.o_2, result: fl.q_2) {
        val plugin = delegate as sk.a_2
        val eventChannelHandler: sk.b_2? = when (call.a) {
            "setAccelerationSamplingPeriod" -> plugin.g
            "setMagnetometerSamplingPeriod" -> plugin.j
            "setUserAccelerometerSamplingPeriod" -> plugin.h
            "setGyroscopeSamplingPeriod" -> plugin.i
            "setBarometerSamplingPeriod" -> plugin.k
            else -> null
        }

        if (eventChannelHandler != null) {
            // call.b must be an Int, or the cast throws before any result is sent.
            eventChannelHandler.f = call.b as Int
            // 以新的采样周期重新注册传感器监听
            val sensorManager: SensorManager = eventChannelHandler.a
            val listener = eventChannelHandler.c
            // With no listener yet, only the stored period f changes and nothing is registered.
            if (listener != null) {
                sensorManager.unregisterListener(listener)
                sensorManager.registerListener(eventChannelHandler.c, eventChannelHandler.d, eventChannelHandler.f)
            }
        }

        // success(null) answers every recognised name, including when nothing was re-registered.
        if (eventChannelHandler != null) {
            (result as el.k_2).success(null)
            return
        }
        (result as el.k_2).notImplemented()
    }

    override fun onViewTap(view: View?, x: Float, y: Float) {
        when (kind) {
            12 -> SmallBlackboardPagerAdapter.b(delegate as SmallBlackboardPagerAdapter, view, x, y)
            else -> SmallBlackboardView.a(delegate as SmallBlackboardView, view, x, y)
        }
    }

    override fun v(f: View, insets: f2_2): f2_2 {
        return when (kind) {
            11 -> H5PayActivity.a(delegate as View, f, insets)
            else -> {
                val state = delegate as x0.c_2
                val groups = state.b
                val impl: b2_2 = insets.a
                // Both pairs combine the values for arguments 519 and 64; the h pair is cached in
                // state.c and the i pair in state.d for the next comparison.
                val visibleInsets = m0.b_2.b(impl.h(519), impl.h(64))
                val stableInsets = m0.b_2.b(impl.i(519), impl.i(64))
                // 仅在边距变化时更新并通知
                if (visibleInsets != state.c || stableInsets != state.d) {
                    state.c = visibleInsets
                    state.d = stableInsets
                    for (i in groups.size - 1 downTo 0) {
                        val listeners = groups[i].a
                        val last = listeners.size - 1
                        if (last >= 0) {
                            throw a0.d_2.e(last, listeners)
                        }
                    }
                }
                insets
            }
        }
    }
}
