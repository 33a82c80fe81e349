package com.dallaren.facegallerypro.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Inflates the layout a subclass names; Java pages give it as getLayoutResId(), Kotlin pages as
 * getLayoutRes().
 */
abstract class BaseFragment : Fragment() {
    /**
     * A subclass must override this or getLayoutResId(), since the default 0 names no layout and
     * inflating it fails.
     */
    open fun getLayoutRes(): Int = 0

    open fun getLayoutResId(): Int = getLayoutRes()

    abstract fun clearViewCache()

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutResId(), container, false)
}
