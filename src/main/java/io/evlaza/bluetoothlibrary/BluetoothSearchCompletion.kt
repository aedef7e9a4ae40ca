package io.evlaza.bluetoothlibrary

/**
 * What a search hands its completion: the result, or the error that ended it.
 */
typealias BluetoothSearchCompletion = Result<BluetoothSearchResult>
