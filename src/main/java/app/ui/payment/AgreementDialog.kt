/*
 * Shows the user agreement in a web view inside a dialog pinned to the bottom of the screen that
 * cannot be cancelled. onCreate sizes and dims the window and wires the close and agree buttons.
 * It then loads the agreement page with JavaScript on, using an HtmlPageClient whose script
 * inserts the header text after loading finishes. onConfirm runs only after the dialog is
 * dismissed through agree.
 */
package app.ui.payment

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.WindowManager
import com.qb.camera.databinding.DialogPayAgreementBinding
import com.yimo.a.qbxj.R

class AgreementDialog(
    activity: Activity,
    val header: String?,
    val onConfirm: (() -> Unit)?
) : Dialog(activity, R.style.DialogTheme) {

    lateinit var binding: DialogPayAgreementBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.decorView?.setPadding(0, 0, 0, 0)
        // Full screen width, with the height following the content.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
        binding = DialogPayAgreementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.setDimAmount(0.9f)
        window?.setWindowAnimations(R.style.DialogAnimStyle)
        // The dialog closes only through the close or agree buttons; agree goes on with onConfirm.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding.imgClose.setOnClickListener { this.dismiss() }
        // Dismisses before calling onConfirm, so the callback runs with the dialog already
        // closing.
        binding.tvAgree.setOnClickListener { this.dismiss(); onConfirm?.invoke() }
        Log.i("jdoe","header "+header)
        // Inserts the header text at the top of the page once it has loaded.
        val script = "javascript:var div=document.createElement(\"div\");div.innerText = \"$header\";var index = document.getElementsByClassName(\"index\")[0];index.insertBefore(div, index.firstElementChild);"
        binding.webview.loadUrl("https://www.app-docs.example/protocol/privacy_service.html")
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.webViewClient = HtmlPageClient(script)
    }

    companion object
}
