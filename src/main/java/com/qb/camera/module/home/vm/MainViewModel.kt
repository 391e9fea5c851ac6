/*
 * Keeps one RecyclerView view pool alive in a ViewModel so lists can share recycled views, and
 * empties it when cleared.
 */
package com.qb.camera.module.home.vm

import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView

class MainViewModel : ViewModel() {

    //视图池
    val recycledViewPool = RecyclerView.RecycledViewPool()

    override fun onCleared() {
        super.onCleared()
        recycledViewPool.clear()
    }
}
