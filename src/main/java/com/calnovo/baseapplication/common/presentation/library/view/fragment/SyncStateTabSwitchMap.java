package com.calnovo.baseapplication.common.presentation.library.view.fragment;

/**
 * Maps sync states and library tabs to the case indices of switches over them.
 */
public final class SyncStateTabSwitchMap {
    /**
     * Sized from SyncStatus.values(); a state with no assignment here stays 0, which matches no
     * case index.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[SyncStatus.values().length];
    public static final int[] $EnumSwitchMapping$1;

    static {
        $EnumSwitchMapping$0[SyncStatus.SYNCING.ordinal()] = 1;
        $EnumSwitchMapping$0[SyncStatus.SYNCED.ordinal()] = 2;
        $EnumSwitchMapping$0[SyncStatus.ERROR.ordinal()] = 3;
        // This map orders the tabs differently from LibraryTabSwitchMap, so the case numbers of
        // one map must not be used with the other.
        $EnumSwitchMapping$1 = new int[LibraryTabId.values().length];
        $EnumSwitchMapping$1[LibraryTabId.ISSUES.ordinal()] = 1;
        $EnumSwitchMapping$1[LibraryTabId.DOWNLOADED.ordinal()] = 2;
        $EnumSwitchMapping$1[LibraryTabId.ARCHIVED.ordinal()] = 3;
        $EnumSwitchMapping$1[LibraryTabId.BOOKMARKS.ordinal()] = 4;
    }
}
