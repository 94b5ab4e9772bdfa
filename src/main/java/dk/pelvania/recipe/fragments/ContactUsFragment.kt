/*
 * Collects a free-text message and stores it as a new document in the feedbackFromUsers Firestore
 * collection, together with the signed-in user's email, uid and the current time. Typing calls
 * toggleNextButton, which fades the send button in or out. sendButtonPressed writes only once that
 * fade-in has finished, so the button's alpha acts as its enabled flag. The Firestore callbacks
 * then open a confirmation dialog, whose Ok pops the back stack through MainActivity's
 * navController, or an error dialog that leaves the user on this screen.
 */
package dk.pelvania.recipe.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.Button

import androidx.fragment.app.Fragment

import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase

import dk.pelvania.recipe.MainActivity
import dk.pelvania.recipe.R
import dk.pelvania.recipe.databinding.FragmentContactUsBinding
import dk.pelvania.recipe.util.KeyboardEditText

import java.util.Date

class ContactUsFragment : Fragment() {
    private var mAuth: FirebaseAuth? = null
    lateinit var binding: FragmentContactUsBinding
    lateinit var rootView: View
    lateinit var nextButton: Button
    lateinit var editText: KeyboardEditText
    lateinit var mContext: Context

    /**
     * Keeps the host context for building dialogs in the Firestore callbacks, which run after
     * onCreateView has returned.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentContactUsBinding.inflate(inflater, container, false)
        rootView = binding.root

        editText = binding.contactUsRowEdittext
        nextButton = binding.fragmentContactUsSendButton

        // Only afterTextChanged reacts, so the button state is recomputed once per edit from the
        // whole current text.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // Do nothing
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Do nothing
            }

            override fun afterTextChanged(editable: Editable?) {
                toggleNextButton()
            }
        })

        nextButton.setOnClickListener {
            sendButtonPressed()
        }

        return rootView
    }

    private fun sendButtonPressed() {
        // Alpha is exactly 1 only after the fade-in has ended, so taps while the field is empty or
        // while either fade is still running do nothing.
        if (nextButton.alpha == 1f) {
            mAuth = FirebaseAuth.getInstance()
            val db = Firebase.firestore

            // With no signed-in user, userEmail and userId are stored as null; timestamp is the
            // device clock at the moment of sending.
            val data = hashMapOf(
                "message" to editText.text.toString(),
                "userEmail" to (mAuth!!.currentUser?.email),
                "userId" to (mAuth!!.currentUser?.uid),
                "timestamp" to Timestamp(Date())
            )

            // document() with no argument creates a new document with a generated ID, so each send
            // adds a record instead of overwriting one.
            db.collection("feedbackFromUsers").document()
                .set(data)
                .addOnSuccessListener {
                    Log.d(ContentValues.TAG, "DocumentSnapshot successfully written!")
                    // A user who has left the screen meanwhile gets no dialog.
                    if (isAdded) showAlertDialogButtonClicked()
                }
                .addOnFailureListener { e ->
                    Log.w(ContentValues.TAG, "Error writing document", e)
                    if (isAdded) showErrorAlertDialogButtonClicked(e)
                }
        }
    }

    fun showAlertDialogButtonClicked() {
        val builder = AlertDialog.Builder(mContext, R.style.AlertDialogCustom)

        val message = "Beskeden er blevet sendt. Du vil modtage svar om et par dage i din e-mail."

        builder.setMessage(message)
            .setCancelable(false)
            .setPositiveButton("Ok") { dialog, _ ->
                dialog.dismiss()
                // Leaves the contact screen once the user confirms, returning to whatever lies
                // below it on the navigation back stack.
                val navController = (activity as MainActivity).navController
                navController?.popBackStack()
            }

        val alert = builder.create()
        alert.show()
    }

    fun showErrorAlertDialogButtonClicked(errorMessage: Exception) {
        val builder = AlertDialog.Builder(mContext, R.style.AlertDialogCustom)

        // Shows the exception's localized text as is; the typed message is not cleared, so the
        // user can send again.
        builder.setMessage(errorMessage.localizedMessage)
            .setCancelable(false)
            .setPositiveButton("Ok") { dialog, _ ->
                dialog.dismiss()
            }

        val alert = builder.create()
        alert.show()
    }

    /**
     * Each call starts a 500 ms animation from the button's current alpha, heading to 1 for any
     * non-empty text and to 0 for empty text.
     */
    private fun toggleNextButton() {
        if (!TextUtils.isEmpty(editText.text)) {
            nextButton.animate().alpha(1f)
                .setListener(object : AnimatorListenerAdapter() {
                    // Sets the exact end value so the equality check in sendButtonPressed matches
                    // 1f.
                    override fun onAnimationEnd(animation: Animator) {
                        nextButton.alpha = 1f
                    }
                })
                .setDuration(500).setInterpolator(DecelerateInterpolator())
                .start()
        } else {
            nextButton.animate().alpha(0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        nextButton.alpha = 0f
                    }
                })
                .setDuration(500).setInterpolator(DecelerateInterpolator())
                .start()
        }
    }
}
