/*
 * A key function that returns null for every item it receives.
 */
package com.ixvitro.ui.home.mobile

class MobileContentRowNullKey() : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
