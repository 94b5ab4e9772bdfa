/*
 * Lists three subscription lengths, each overriding the abstract id with its own fixed product id
 * string, so any new constant must also define id.
 */
package dk.pelvania.entities

enum class PelvaniaSubscription {
    ONE_MONTH_SUBSCRIPTION
    {
        override val id: String
            get() = "pelvania_1_month_subscription"
    },
    THREE_MONTH_SUBSCRIPTION
    {
        override val id: String
            get() = "pelvania_3_month_subscription"
    },
    TWELVE_MONTH_SUBSCRIPTION
    {
        override val id: String
            get() = "pelvania_12_month_subscription"
    };

    abstract val id: String

}
