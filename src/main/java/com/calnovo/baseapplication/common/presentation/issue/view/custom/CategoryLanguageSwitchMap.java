package com.calnovo.baseapplication.common.presentation.issue.view.custom;

import app.issue.model.FilterType;

/**
 * Maps each {@link FilterType} constant to the case index used when switching on it.
 */
public final class CategoryLanguageSwitchMap {
  /**
   * Entries for constants other than Category and Language stay 0, so a switch on them falls to
   * the default branch.
   */
  public static final int[] $EnumSwitchMapping$0 = new int[FilterType.values().length];

  static {
    $EnumSwitchMapping$0[FilterType.Category.ordinal()] = 1;
    $EnumSwitchMapping$0[FilterType.Language.ordinal()] = 2;
  }
}
