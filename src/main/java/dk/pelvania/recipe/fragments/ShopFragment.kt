/*
 * Shows a web page inside the fragment. onAttach stores the context first. onCreateView then
 * inflates the binding, enables JavaScript on its WebView, sends link navigation back into that
 * same view and loads the start page.
 */
package dk.pelvania.recipe.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment

import dk.pelvania.recipe.databinding.FragmentShopWebviewBinding

class ShopFragment : Fragment() {

    lateinit var binding: FragmentShopWebviewBinding
    lateinit var webView: WebView
    lateinit var mContext: Context
    lateinit var rootView: View

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves the root unattached, because the fragment manager adds the returned
        // view to the container itself.
        binding = FragmentShopWebviewBinding.inflate(inflater, container, false)

        rootView = binding.root

        webView = binding.fragmentShopWebviewId

        webView.settings.javaScriptEnabled = true
        // Keep navigation inside the embedded web view
        webView.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                view?.loadUrl(url)
                // Returning true tells the WebView the load was handled here, so it does not start
                // another load of the same URL.
                return true
            }
        })

        webView.loadUrl("https://recipes.example/kogeboeger/")
        return rootView
    }

}
