/*
 * Works out each cell's left and right insets from its column, so that every column gives up the
 * same total width. Only items past the first row get a top gap.
 */
package com.caltato.quan.zm.widget.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps between the cells of a grid of spanCount columns: horizontalSpacing between columns,
 * verticalSpacing between rows, none at the outer edges.
 */
class GridSpacingDecoration(private val spanCount: Int, private val horizontalSpacing: Int, private val verticalSpacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        outRect.left = column * horizontalSpacing / spanCount
        // With spanCount 3 and spacing 30, the columns get left/right insets of 0/20, 10/10 and
        // 20/0. Each column loses 20, and each gap between columns adds up to 30.
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
        // Rows are found by counting positions, which holds while every item takes one span.
        outRect.top = if (position < spanCount) 0 else verticalSpacing
    }
}
