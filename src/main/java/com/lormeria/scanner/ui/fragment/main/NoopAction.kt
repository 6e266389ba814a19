/*
 * A function object that does nothing, for places that require an action.
 */
package com.lormeria.scanner.ui.fragment.main

object NoopAction : () -> Unit {
    override fun invoke() {
    }
}
