/*
 * Holds four lookup tables that turn a LibraryViewType ordinal into a small case index, filled
 * once by the static block when the class is first loaded.
 */
package com.calnovo.baseapplication.common.presentation.library.view.adapter;

/**
 * Maps library view types to the case indices of switches over them.
 */
public final class ViewTypeSwitchMap {
    /**
     * Each table has one slot per LibraryViewType constant and is read at type.ordinal(); a slot
     * not set below stays 0, which matches no case index.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[LibraryViewType.values().length];
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;

    static {
        $EnumSwitchMapping$0[LibraryViewType.VIEW_TYPE_SINGLE_BOOKMARK.ordinal()] = 1;
        $EnumSwitchMapping$1 = new int[LibraryViewType.values().length];
        $EnumSwitchMapping$1[LibraryViewType.VIEW_TYPE_SINGLE_BOOKMARK.ordinal()] = 1;
        $EnumSwitchMapping$2 = new int[LibraryViewType.values().length];
        // For example, in this table VIEW_TYPE_SINGLE_ISSUE reads 1, VIEW_TYPE_SINGLE_BOOKMARK
        // reads 2 and any other view type reads 0.
        $EnumSwitchMapping$2[LibraryViewType.VIEW_TYPE_SINGLE_ISSUE.ordinal()] = 1;
        $EnumSwitchMapping$2[LibraryViewType.VIEW_TYPE_SINGLE_BOOKMARK.ordinal()] = 2;
        $EnumSwitchMapping$3 = new int[LibraryViewType.values().length];
        $EnumSwitchMapping$3[LibraryViewType.VIEW_TYPE_SINGLE_ISSUE.ordinal()] = 1;
        $EnumSwitchMapping$3[LibraryViewType.VIEW_TYPE_SINGLE_BOOKMARK.ordinal()] = 2;
    }
}
