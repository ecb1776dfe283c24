/*
 * Spaces RecyclerView items vertically: each item gets a 20 dp gap below, and only the item at
 * layout position 0 also gets one above.
 */
package com.solvotor.shortvideo.greathit

import android.content.res.Resources
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration () : RecyclerView.ItemDecoration() {

    private var itemOffset = dpToPx(20f)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.bottom = itemOffset
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = itemOffset
        }
    }

    fun dpToPx(dp: Float): Int {
        val density = Resources.getSystem().displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 20 dp at density 2.625
        // gives 52.5 + 0.5 = 53.
        return (dp * density + 0.5f).toInt()
    }
}
