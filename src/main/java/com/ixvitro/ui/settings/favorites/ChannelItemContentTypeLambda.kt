package com.ixvitro.ui.settings.favorites

// Reads the item at the index but gives no content type.
class ChannelItemContentTypeLambda(
    private val `$items`: List<Any?>,
) : (Int) -> Any? {
    /**
     * The read still throws for an index outside the list.
     */
    public override operator fun invoke(index: Int): Any? {
        val item = `$items`[index]
        return null
    }
}
