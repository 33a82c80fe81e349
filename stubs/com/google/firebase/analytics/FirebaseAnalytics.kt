// Stand-in for Firebase Analytics (not served here): one instance per process, records nothing.
package com.google.firebase.analytics

class FirebaseAnalytics internal constructor() {
    companion object {
        internal val instance by lazy { FirebaseAnalytics() }
    }
}
