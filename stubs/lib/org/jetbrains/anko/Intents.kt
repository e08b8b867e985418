// Stand-in for Anko's startActivity for a Context (no registry here serves Anko): starts T with
// each pair put into the intent as an extra.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent
import java.io.Serializable

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    startActivity(intentFor(this, T::class.java, params))

fun intentFor(context: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>): Intent {
    val intent = Intent(context, activity)
    // Every value goes in as Serializable, so a Parcelable or Bundle that is not Serializable
    // fails here with a ClassCastException. Anko's own builder puts it with the matching putExtra
    // overload.
    for ((key, value) in params) intent.putExtra(key, value as Serializable?)
    return intent
}
