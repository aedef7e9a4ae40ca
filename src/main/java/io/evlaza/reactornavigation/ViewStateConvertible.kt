/*
 * Lets an object produce a ReactorViewState, whose view(context) builds the matching screen.
 */
package io.evlaza.reactornavigation

interface ViewStateConvertible {
    fun state(): ReactorViewState
}
