package com.caltato.quan.zm

/**
 * The view ids that the activities look up, each the R.id of the same name.
 */
object ResIds {
    val topBar = R.id.topBar
    val detailTopBar = R.id.detailTopBar
    val logo = R.id.logo
    val tvAppVersion = R.id.tvAppVersion
    val submitButton = R.id.submitButton
    val recyclerView = R.id.recyclerView
    val webView = R.id.webView
    val image = R.id.image
    val aboutUs = R.id.aboutUs
    val feedback = R.id.feedback
    val pager = R.id.pager
    val tabs = R.id.tabs
}
