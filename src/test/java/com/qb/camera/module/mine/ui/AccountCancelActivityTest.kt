/*
 * Builds the account cancellation screen with no server and checks its toolbar title, the start of
 * its explanation text, and that the back icon finishes the activity.
 */
package com.qb.camera.module.mine.ui

import android.widget.TextView
import com.qb.camera.databinding.ActivityAccountCancelBinding
import com.yimo.a.qbxj.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountCancelActivityTest {

    @Test
    fun showsTitleAndContentAndBackCloses() {
        val activity = Robolectric.buildActivity(AccountCancelActivity::class.java).setup().get()
        assertEquals("注销账号", activity.findViewById<TextView>(R.id.toolbarTitleTv)!!.text.toString())
        // The explanation is read through the activity's binding, cast to its generated type.
        val content = (activity.binding as ActivityAccountCancelBinding).accountCancelContentTv.text.toString()
        assertTrue(content, content.startsWith("注销账号说明"))
        activity.findViewById<TextView>(R.id.back_iv)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
