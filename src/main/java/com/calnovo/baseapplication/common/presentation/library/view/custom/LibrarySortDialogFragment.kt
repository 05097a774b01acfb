/*
 * Shows a dialog pinned to the top of the screen where the user picks a library sort order. Dagger
 * injects a SortingOptionsMenu presenter in onCreate, and the fragment implements
 * SortingOptionsView, whose showOrHideSortingOptions and toggleOptions redraw the three option
 * rows. The starting choice travels in the arguments under SORTING: newInstance or updateSortType
 * writes it, and configureViews reads it once the views exist. Row clicks go to the presenter.
 * Done reports the presenter's selection to the listener and dismisses, and any dismissal also
 * calls onDismissLibrarySort.
 */
package com.calnovo.baseapplication.common.presentation.library.view.custom

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import app.di.purchaseconfirmation.AppComponent
import app.base.common.core.feature.di.dagger.component.LibrarySortDialogComponent
import app.di.factory.FragmentModule
import app.di.factory.MyLibrarySortDialogModule
import app.core.base.presentation.library.model.items.LibrarySortType
import app.core.base.presentation.library.model.items.LibrarySortType.SortByDate
import app.core.base.presentation.library.model.items.LibrarySortType.SortByPublication
import app.core.base.presentation.library.model.items.LibrarySortType.SortByTitle
import app.ui.binding.LibrarySortFilterDialogBinding
import app.resources.hide
import app.resources.show
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.common.presentation.library.view.LibrarySortListener
import com.calnovo.baseapplication.common.presentation.library.view.SortingOptionsMenu
import com.calnovo.baseapplication.common.presentation.library.view.SortingOptionsView
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import javax.inject.Inject

class LibrarySortDialogFragment() : DialogFragment(), SortingOptionsView {

  private var _binding: LibrarySortFilterDialogBinding? = null
  /**
   * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
   */
  private val binding get() = _binding!!
  /**
   * Set by the host; when null, Done and dismissal still close the dialog but report nothing.
   */
  private var librarySortListener: LibrarySortListener? = null

  @Inject
  lateinit var presenter: SortingOptionsMenu

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection runs here so the presenter exists before onViewCreated and onSaveInstanceState use
    // it.
    initializeInjector()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // Removing the title has to happen before the dialog's content is set, which onCreateView
    // precedes.
    dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
    _binding = LibrarySortFilterDialogBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // Runs on every dismissal, whether from Done, the close button or a cancel.
    librarySortListener?.onDismissLibrarySort()
  }

  override fun onResume() {
    super.onResume()
    settingDialogOverToolbar()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putParcelable(SORTING, presenter.getSelectedOption())
  }

  override fun onStart() {
    super.onStart()
    // Stretches the window across the full width while its height follows the content.
    dialog?.window
      ?.setLayout(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.WRAP_CONTENT
      )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setListeners()
    configureViews()
  }

  override fun showOrHideSortingOptions(optionsToShow: List<LibrarySortType>) {
    // All rows are hidden first so only the listed options stay visible; an empty list leaves
    // every row hidden.
    listOf(
      binding.dateAddedSortType,
      binding.publishDateSortType,
      binding.alphabeticalSortType
    ).forEach(View::hide)
    optionsToShow.forEach { libraryFilterOption ->
      when (libraryFilterOption) {
        is SortByDate -> binding.dateAddedSortType.show()
        is SortByPublication -> binding.publishDateSortType.show()
        is SortByTitle -> binding.alphabeticalSortType.show()
      }
    }
  }

  override fun toggleOptions(option: LibrarySortType) {
    // Every row is cleared before one is marked, so at most one appears selected; SortByTitle, for
    // example, marks only the alphabetical row.
    binding.dateAddedSortType.setSelectedStatus(false)
    binding.publishDateSortType.setSelectedStatus(false)
    binding.alphabeticalSortType.setSelectedStatus(false)
    when (option) {
      is SortByDate -> binding.dateAddedSortType.setSelectedStatus(true)
      is SortByPublication -> binding.publishDateSortType.setSelectedStatus(true)
      is SortByTitle -> binding.alphabeticalSortType.setSelectedStatus(true)
    }
  }

  /**
   * Reads the presenter, so it is usable only after onCreate has run the injector.
   */
  fun getSelectedSortType(): LibrarySortType = presenter.getSelectedOption()

  fun setLibrarySortListener(librarySortListener: LibrarySortListener) {
    this.librarySortListener = librarySortListener
  }

  private fun configureViews() {
    // The rows are set up before the stored option is selected; with no stored option, the
    // presenter keeps its own selection.
    presenter.showOrHideSortingOptions()

    arguments?.getParcelable<LibrarySortType>(SORTING)?.let {
      presenter.selectOption(it)
    }
  }

  private fun getApplicationComponent(): AppComponent {
    // The cast fails if the hosting application is not a CalnovoApplication, or if no activity is
    // attached yet.
    return (activity?.application as CalnovoApplication).applicationComponent
  }

  private fun initializeInjector() {
    LibrarySortDialogComponent.builder()
      .applicationComponent(getApplicationComponent())
      .librarySortDialogModule(MyLibrarySortDialogModule(this))
      .fragmentModule(FragmentModule(this))
      .build()
      .inject(this)
  }

  private fun setListeners() {
    binding.closeSort.setOnClickListener { dismiss() }
    // Reset leaves the choice of default to the presenter and neither reports it nor dismisses.
    binding.resetSort.setOnClickListener { presenter.selectDefaultOption() }
    binding.dateAddedSortType.setOnClickListener {
      presenter.selectOption(SortByDate)
    }
    binding.publishDateSortType.setOnClickListener {
      presenter.selectOption(SortByPublication)
    }
    binding.alphabeticalSortType.setOnClickListener {
      presenter.selectOption(SortByTitle)
    }
    binding.doneBtn.setOnClickListener {
      // Only Done passes a selection to the listener; the close button just dismisses.
      librarySortListener?.onSortSelected(presenter.getSelectedOption())
      dismiss()
    }
  }

  fun updateSortType(option: LibrarySortType) {
    // Replaces the whole arguments bundle, which configureViews reads at the next view creation;
    // the fragment rejects new arguments once its state has been saved.
    arguments = Bundle().apply {
      putParcelable(SORTING, option)
    }
  }

  // Pins the dialog to the top of the screen and applies the sort dialog animation.
  private fun settingDialogOverToolbar() {
    dialog?.window?.setGravity(Gravity.TOP)
    val wlp: WindowManager.LayoutParams? = dialog?.window?.attributes
    wlp?.windowAnimations = R.style.MyLibrarySortDialog
    // The attributes are assigned back so the window applies the changed animation style.
    dialog?.window?.attributes = wlp
  }

  companion object {

    val TAG: String = LibrarySortDialogFragment::class.java.simpleName
    const val SORTING = "SORTING"

    fun newInstance(sortingType: LibrarySortType): LibrarySortDialogFragment {
      // The sort type is kept in the arguments, which the fragment manager restores when it
      // recreates the fragment.
      return LibrarySortDialogFragment().apply {
        arguments = Bundle().apply {
          putParcelable(SORTING, sortingType)
        }
      }
    }
  }
}
