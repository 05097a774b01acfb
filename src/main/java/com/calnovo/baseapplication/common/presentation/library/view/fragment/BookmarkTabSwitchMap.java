package com.calnovo.baseapplication.common.presentation.library.view.fragment;

/**
 * Maps the bookmarks library tab to the case index of a switch over library tabs.
 */
public final class BookmarkTabSwitchMap {
    /**
     * Only BOOKMARKS gets an index; every other tab reads 0, which matches no case.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[LibraryTabId.values().length];

    static {
        $EnumSwitchMapping$0[LibraryTabId.BOOKMARKS.ordinal()] = 1;
    }
}
