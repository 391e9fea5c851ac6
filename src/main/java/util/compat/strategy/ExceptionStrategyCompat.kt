/*
 * Open subclass that adds nothing and inherits SuppressStrategy's SDK-gated addSuppressed.
 */
package util.compat.strategy

import util.compat.SuppressStrategy

open class ExceptionStrategyCompat : SuppressStrategy()
