package companions

/**
 * The companion object of the app's fragments (FaceSettingFragment, NoticeFragment); kind tells
 * whose it is. It also names where the notice's "don't show again" choice is kept.
 */
class SharedCompanion(val kind: Int, @Suppress("UNUSED_PARAMETER") marker: Int) {

    companion object {
        /**
         * PREFS_NAME names a preferences file and NOTICE_TAG a fragment tag. They share the value
         * but live in separate namespaces.
         */
        const val PREFS_NAME = "notice"
        const val KEY_DONT_SHOW_AGAIN = "dont_show_again"
        const val NOTICE_TAG = "notice"
    }
}
