/*
 * A suspend lambda that takes a CoroutineScope and shows the "location tracking on" message
 * through the UserTracker's message model. invoke builds a fresh instance with create, which
 * stores the scope, then runs invokeSuspend once with a success result. It never suspends and
 * returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.map.di

import app.R
import app.util.ViewUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class TrackingEnabledCoroutine(
    private val mUT: UserTracker,
    completion: Continuation<*>?,
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    lateinit var scope: CoroutineScope
        private set

    /**
     * Stays 0, so invokeSuspend accepts only this first-run state; any other value throws
     * IllegalStateException.
     */
    private var label: Int = 0

    /**
     * The tracker is copied into the new instance, so each invoke runs on separate state rather
     * than on this one.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val result = TrackingEnabledCoroutine(mUT, completion)
        result.scope = value as CoroutineScope
        return result as Continuation<Unit>
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
            if (label != 0) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ViewUtils.throwOnFailure(result)
            with (mUT) {
                messageModel.showMessage(resources.getString(R.string.location_tracking_on))
            }
            return Unit
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as TrackingEnabledCoroutine).invokeSuspend(Result.success(Unit))
    }
}
