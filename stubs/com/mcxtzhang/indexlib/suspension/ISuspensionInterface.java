/*
 * Stand-in for indexlib's ISuspensionInterface (com.mcxtzhang.indexlib, not served here): an item that
 * belongs under a group title.
 */
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {

    /** Whether the item's group title is drawn. */
    boolean isShowSuspension();

    /** The group title. */
    String getSuspensionTag();
}
