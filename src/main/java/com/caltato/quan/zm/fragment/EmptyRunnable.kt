/*
 * A shared Runnable whose run method does nothing.
 */
package com.caltato.quan.zm.fragment

object EmptyRunnable : Runnable {
    override fun run() {
    }
}
