/*
 * Lets the user pick one of three subscription plans by tapping one of three containers, then
 * continue with the Next button. Tapping a container stores the plan in subscriptionSelected,
 * restyles all three borders so only the chosen one looks selected, and fades the Next button in.
 * Next then either passes the plan to the host activity's re-subscription flow or opens
 * SignupFragment with the plan's ordinal. The fragment runs inside either MainActivity or
 * LoginSignupActivity and checks the host type before each host call.
 */
package dk.pelvania.recipe.login_signup_fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.Button

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import dk.pelvania.entities.PelvaniaSubscription
import dk.pelvania.recipe.LoginSignupActivity
import dk.pelvania.recipe.MainActivity
import dk.pelvania.recipe.R
import dk.pelvania.recipe.databinding.FragmentSubscriptionSelectionBinding

class SubscriptionSelectionFragment : Fragment() {

    private lateinit var binding: FragmentSubscriptionSelectionBinding

    lateinit var rootView: View
    /**
     * The three containers map top to twelve months, middle to three months and bottom to one
     * month, as wired in setClickListeners.
     */
    lateinit var topConstraintLayout: ConstraintLayout
    lateinit var middleConstraintLayout: ConstraintLayout
    lateinit var bottomConstraintLayout: ConstraintLayout
    lateinit var nextButton: Button

    /**
     * Set in onAttach and used by whichSubscriptionClicked to load drawables, so selection needs
     * the fragment to be attached.
     */
    lateinit var mContext: Context
    /**
     * Stays uninitialized until a container is tapped, and reading it earlier throws
     * UninitializedPropertyAccessException, which is why the Next handler is gated on the button's
     * alpha.
     */
    lateinit var subscriptionSelected: PelvaniaSubscription

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentSubscriptionSelectionBinding.inflate(inflater, container, false)
        rootView = binding.root

        topConstraintLayout = binding.fragmentSubscriptionSelectionTopContainerView
        middleConstraintLayout = binding.fragmentSubscriptionSelectionMiddleContainerView
        bottomConstraintLayout = binding.fragmentSubscriptionSelectionBottomContainerView
        nextButton = binding.fragmentSubscriptionSelectionNextButton

        // The listeners read the view fields assigned just above, so this call must come after
        // those lookups.
        setClickListeners()

        return rootView
    }

    override fun onResume() {
        super.onResume()
        // The tab bar and overlay are hidden only when the host is MainActivity; under
        // LoginSignupActivity nothing changes here.
        if (activity is MainActivity) {
            (activity!! as MainActivity).setTabbarVisibility(false)
            (activity!! as MainActivity).setOverlayVisibility(false)
        }
    }


    override fun onPause() {
        super.onPause()
        // Shows the tab bar again on leaving, but the overlay hidden in onResume is not restored
        // here.
        if (activity is MainActivity) {
            (activity!! as MainActivity).setTabbarVisibility(true)
        }
    }

    private fun setClickListeners() {

        topConstraintLayout.setOnClickListener {
            whichSubscriptionClicked(PelvaniaSubscription.TWELVE_MONTH_SUBSCRIPTION)
        }

        middleConstraintLayout.setOnClickListener {
            whichSubscriptionClicked(PelvaniaSubscription.THREE_MONTH_SUBSCRIPTION)
        }

        bottomConstraintLayout.setOnClickListener {
            whichSubscriptionClicked(PelvaniaSubscription.ONE_MONTH_SUBSCRIPTION)
        }

        nextButton.setOnClickListener {
            // Alpha doubles as the enabled flag: the fade in whichSubscriptionClicked ends at
            // exactly 1.0f, so taps made before a plan is chosen or during the 500 ms fade are
            // ignored.
            if (nextButton.alpha == 1.0f) {
                //Check if is re-subscription
                if (activity is MainActivity) {
                    // Compared with == true, so a null result counts as not re-subscribing; in the
                    // re-subscription flow the plan goes to the activity and no signup screen is
                    // built.
                    if ((activity!! as MainActivity).checkIsReSubscriptionFlow() == true) {
                        (activity!! as MainActivity).startReSubscriptionFlow(subscriptionSelected)
                        return@setOnClickListener
                    }
                }
                if (activity is LoginSignupActivity) {
                    if ((activity!! as LoginSignupActivity).checkIsReSubscriptionFlow() == true) {
                        (activity!! as LoginSignupActivity).startReSubscriptionFlow(subscriptionSelected)
                        return@setOnClickListener
                    }
                }

                // Reached only outside the re-subscription flow, and the fragment is delivered
                // only under LoginSignupActivity, so under MainActivity this tap has no further
                // effect.
                val signupFragment = SignupFragment()
                val args = Bundle()
                // Only the enum ordinal is passed, so the receiver must map it back with the same
                // order; reordering PelvaniaSubscription changes which plan the signup screen gets.
                args.putInt("subscriptionIndex", subscriptionSelected.ordinal)
                signupFragment.arguments = args

                //Send to activity
                if (activity is LoginSignupActivity) {
                    (activity!! as LoginSignupActivity).fragmentToSend(signupFragment)
                }
            }
        }

    }

    /**
     * Stores the plan, then sets the background of all three containers on every call, so exactly
     * one shows a selected border. For example, ONE_MONTH_SUBSCRIPTION gives the top the plain top
     * outline, the middle the plain shared outline and the bottom the selected shared outline.
     */
    private fun whichSubscriptionClicked(subscription: PelvaniaSubscription) {
        subscriptionSelected = subscription

        when (subscription) {
            // The top container has its own family of top outlines, and here it gets the selected
            // one while the other two share the unselected outline.
            PelvaniaSubscription.TWELVE_MONTH_SUBSCRIPTION -> {
                val selectedResource =
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.border_top_subscription_selected_round_outline
                    )
                val unselectedResource =
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.border_other_subscription_round_outline
                    )
                topConstraintLayout.background = selectedResource
                middleConstraintLayout.background = unselectedResource
                bottomConstraintLayout.background = unselectedResource
            }
            PelvaniaSubscription.THREE_MONTH_SUBSCRIPTION -> {
                val selectedResource =
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.border_other_subscription_selected_round_outline
                    )
                val topResource =
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.border_top_subscription_round_outline
                    )
                val unselectedResource =
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.border_other_subscription_round_outline
                    )
                // An unselected top container keeps its own top outline rather than the shared one
                // used by the middle and bottom containers.
                topConstraintLayout.background = topResource
                middleConstraintLayout.background = selectedResource
                bottomConstraintLayout.background = unselectedResource
            }
            PelvaniaSubscription.ONE_MONTH_SUBSCRIPTION -> {
                val selectedResource =
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.border_other_subscription_selected_round_outline
                    )
                val topResource =
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.border_top_subscription_round_outline
                    )
                val unselectedResource =
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.border_other_subscription_round_outline
                    )
                topConstraintLayout.background = topResource
                middleConstraintLayout.background = unselectedResource
                bottomConstraintLayout.background = selectedResource
            }
            else -> {
            }
        }

        //Show next button
        nextButton.animate().alpha(1.0f).setDuration(500)
            .setInterpolator(DecelerateInterpolator()).start()
    }
}
