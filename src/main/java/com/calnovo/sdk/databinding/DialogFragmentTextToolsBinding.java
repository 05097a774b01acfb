/*
 * Holds typed references to the views of one inflated layout. inflate builds the view tree and
 * passes its root to bind. bind looks up each required view by id in a fixed order and hands them
 * to the private constructor. If any view is missing, bind stops at that id and throws. The fields
 * are set once and never change.
 */
package com.calnovo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.calnovo.sdk.R;
import com.calnovo.sdk.presentation.reader.view.custom.TextToolsThemeButton;

/**
 * Typed handles to the views of the dialog_fragment_text_tools layout, whose root is textToolsContainer.
 */
public final class DialogFragmentTextToolsBinding implements ViewBinding {
  /**
   * Same object as textToolsContainer. Both come from the view given to bind, cast to
   * ConstraintLayout, which throws ClassCastException for a root of another type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeekBar brightnessSeekBar;

  @NonNull
  public final ImageView brigthnessBigIcon;

  @NonNull
  public final ImageView brigthnessSmallIcon;

  @NonNull
  public final TextToolsThemeButton darkMode;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView fontBigIcon;

  @NonNull
  public final ImageView fontSmallIcon;

  @NonNull
  public final TextToolsThemeButton greyMode;

  /**
   * A ConstraintLayout Group: changing its visibility changes that of every view it references.
   */
  @NonNull
  public final Group groupTts;

  @NonNull
  public final ImageView icTts;

  @NonNull
  public final TextToolsThemeButton lightMode;

  @NonNull
  public final TextToolsThemeButton sepiaMode;

  @NonNull
  public final SeekBar textSizeSeekBar;

  @NonNull
  public final ConstraintLayout textToolsContainer;

  @NonNull
  public final TextView tvTts;

  @NonNull
  public final View vTtsArea;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private DialogFragmentTextToolsBinding(@NonNull ConstraintLayout rootView, @NonNull SeekBar brightnessSeekBar, @NonNull ImageView brigthnessBigIcon, @NonNull ImageView brigthnessSmallIcon, @NonNull TextToolsThemeButton darkMode, @NonNull View divider, @NonNull ImageView fontBigIcon, @NonNull ImageView fontSmallIcon, @NonNull TextToolsThemeButton greyMode, @NonNull Group groupTts, @NonNull ImageView icTts, @NonNull TextToolsThemeButton lightMode, @NonNull TextToolsThemeButton sepiaMode, @NonNull SeekBar textSizeSeekBar, @NonNull ConstraintLayout textToolsContainer, @NonNull TextView tvTts, @NonNull View vTtsArea) {
    this.rootView = rootView;
    this.brightnessSeekBar = brightnessSeekBar;
    this.brigthnessBigIcon = brigthnessBigIcon;
    this.brigthnessSmallIcon = brigthnessSmallIcon;
    this.darkMode = darkMode;
    this.divider = divider;
    this.fontBigIcon = fontBigIcon;
    this.fontSmallIcon = fontSmallIcon;
    this.greyMode = greyMode;
    this.groupTts = groupTts;
    this.icTts = icTts;
    this.lightMode = lightMode;
    this.sepiaMode = sepiaMode;
    this.textSizeSeekBar = textSizeSeekBar;
    this.textToolsContainer = textToolsContainer;
    this.tvTts = tvTts;
    this.vTtsArea = vTtsArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached.
   */
  @NonNull
  public static DialogFragmentTextToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentTextToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, whereas attaching would
    // return the parent. Adding the root by hand afterwards lets bind always search from the
    // layout root. attachToParent true needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fragment_text_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentTextToolsBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so the error after the block names the view that was missing.
    int id;
    // A break leaves the labelled block, skipping the return and reaching the throw below.
    missingId: {
      id = R.id.brightness_seek_bar;
      SeekBar brightnessSeekBar = rootView.findViewById(id);
      if (brightnessSeekBar == null) {
        break missingId;
      }

      id = R.id.brigthness_big_icon;
      ImageView brigthnessBigIcon = rootView.findViewById(id);
      if (brigthnessBigIcon == null) {
        break missingId;
      }

      id = R.id.brigthness_small_icon;
      ImageView brigthnessSmallIcon = rootView.findViewById(id);
      if (brigthnessSmallIcon == null) {
        break missingId;
      }

      id = R.id.dark_mode;
      TextToolsThemeButton darkMode = rootView.findViewById(id);
      if (darkMode == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.font_big_icon;
      ImageView fontBigIcon = rootView.findViewById(id);
      if (fontBigIcon == null) {
        break missingId;
      }

      id = R.id.font_small_icon;
      ImageView fontSmallIcon = rootView.findViewById(id);
      if (fontSmallIcon == null) {
        break missingId;
      }

      id = R.id.grey_mode;
      TextToolsThemeButton greyMode = rootView.findViewById(id);
      if (greyMode == null) {
        break missingId;
      }

      id = R.id.group_tts;
      Group groupTts = rootView.findViewById(id);
      if (groupTts == null) {
        break missingId;
      }

      id = R.id.ic_tts;
      ImageView icTts = rootView.findViewById(id);
      if (icTts == null) {
        break missingId;
      }

      id = R.id.light_mode;
      TextToolsThemeButton lightMode = rootView.findViewById(id);
      if (lightMode == null) {
        break missingId;
      }

      id = R.id.sepia_mode;
      TextToolsThemeButton sepiaMode = rootView.findViewById(id);
      if (sepiaMode == null) {
        break missingId;
      }

      id = R.id.text_size_seek_bar;
      SeekBar textSizeSeekBar = rootView.findViewById(id);
      if (textSizeSeekBar == null) {
        break missingId;
      }

      // The container is the root view itself rather than a child, so it needs no lookup and can
      // never be the missing view.
      ConstraintLayout textToolsContainer = (ConstraintLayout) rootView;

      id = R.id.tv_tts;
      TextView tvTts = rootView.findViewById(id);
      if (tvTts == null) {
        break missingId;
      }

      id = R.id.v_tts_area;
      View vTtsArea = rootView.findViewById(id);
      if (vTtsArea == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view.
      return new DialogFragmentTextToolsBinding((ConstraintLayout) rootView, brightnessSeekBar, brigthnessBigIcon, brigthnessSmallIcon, darkMode, divider, fontBigIcon, fontSmallIcon, greyMode, groupTts, icTts, lightMode, sepiaMode, textSizeSeekBar, textToolsContainer, tvTts, vTtsArea);
    }
    // getResourceName gives the full package:type/name form, so a failed first lookup reports a
    // name ending in id/brightness_seek_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
