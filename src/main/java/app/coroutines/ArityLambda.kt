/*
 * A continuation limited to restricted suspension that also reports a function arity. Without a
 * completion it renders as a lambda; otherwise it uses the base continuation's text.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class ArityLambda(override val arity: Int, completion: Continuation<Any?>?): RestrictedContinuation(completion), FunctionBase<Any?> {
    public constructor(arity: Int): this(arity, null)

    override fun toString(): String =
        if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
}
