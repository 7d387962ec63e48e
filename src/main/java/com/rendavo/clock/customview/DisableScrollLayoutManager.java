/*
 * A horizontal, non-reversed LinearLayoutManager that reports it cannot scroll horizontally, so
 * user drags do not scroll the RecyclerView's items.
 */
package com.rendavo.clock.customview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DisableScrollLayoutManager extends LinearLayoutManager {

    protected DisableScrollLayoutManager(Context context) {
        super(context, RecyclerView.HORIZONTAL, false);
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
