package com.ixvitro.ui.settings.favorites

// Maps an index of the channel list to the key built from the index and its item.
class ChannelItemKeyLambda(
    private val `$key`: (Int, Any?) -> Any,
    private val `$items`: List<Any?>,
) : (Int) -> Any? {
    /**
     * An index outside the list throws, and lazy list keys must be unique.
     */
    public override operator fun invoke(index: Int): Any? {
        val item = `$items`[index]
        return `$key`.invoke(index, item)
    }
}
