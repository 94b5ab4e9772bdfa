package dk.pelvania.subscription

import android.app.Activity
import android.content.Context

interface ISubscriptionService {
    fun init(context: Context)

    /**
     * @param subscriptionId subscription id
     * @param activity activity of playing the purchase flow
     * @param handler handler to deal with the result of the purchase flow
     */
    fun launchPurchaseFlow(
        subscriptionId: String,
        activity: Activity,
        handler: SubscriptionService.ResultListener
    )

}
