// Stand-in for Anko's startActivity for an androidx Fragment (no registry here serves Anko):
// starts T with each pair put into the intent as an extra.
package org.jetbrains.anko.support.v4

import android.app.Activity
import androidx.fragment.app.Fragment
import org.jetbrains.anko.intentFor

inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) =
    startActivity(intentFor(requireContext(), T::class.java, params))
