package com.calnovo.baseapplication.common.presentation.library.view.custom;

import com.calnovo.baseapplication.common.presentation.library.view.fragment.LibraryTabId;

/**
 * Maps library tabs to the case indices of a switch over them.
 */
public final class LibraryTabSwitchMap {
    /**
     * The array is sized from LibraryTabId.values(), so a tab added later gets a slot, and it holds
     * 0 there until a case index is assigned below.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[LibraryTabId.values().length];

    static {
        // Indices start at 1 because 0 is the value for a tab that has no case.
        $EnumSwitchMapping$0[LibraryTabId.ISSUES.ordinal()] = 1;
        $EnumSwitchMapping$0[LibraryTabId.BOOKMARKS.ordinal()] = 2;
        $EnumSwitchMapping$0[LibraryTabId.DOWNLOADED.ordinal()] = 3;
        $EnumSwitchMapping$0[LibraryTabId.ARCHIVED.ordinal()] = 4;
    }
}
