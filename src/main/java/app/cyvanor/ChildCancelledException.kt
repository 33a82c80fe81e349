package app.cyvanor

import kotlinx.coroutines.CancellationException

/** Cancels the work started for a value once a newer value arrives. */
class ChildCancelledException(message: String) : CancellationException(message)
