/*
 * Custom clickable frame that shows a sync label and a spinner, driven by an injected presenter.
 * Each constructor inflates the layout into itself and builds a Dagger component whose module
 * receives this view, so the injected presenter draws back onto this same instance. After XML
 * inflation the view paints the presenter's current state and forwards every click to it. Callers
 * reset the button or attach a listener through setDefaultState and setSyncListener, which only
 * delegate.
 */
package com.calnovo.baseapplication.common.presentation.profile.view.custom.sync_library

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.di.purchaseconfirmation.DaggerProgressButtonComponent as SyncLibraryButtonComponent
import app.di.factory.SyncLibraryButtonModule
import app.ui.binding.ProgressButtonBinding
import com.audiencemedia.app2189.R
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import javax.inject.Inject

class ProgressButton : FrameLayout, ProgressButtonView {

    constructor(context: Context) : super(context) {
        init(context)
    }


    constructor(context: Context, attrSet: AttributeSet) : super(context, attrSet) {
        init(context)
    }

    constructor(context: Context, attrSet: AttributeSet, defStyleAttr: Int) : super(
        context, attrSet, defStyleAttr
    ) {
        init(context)
    }

    constructor(
        context: Context, attrSet: AttributeSet, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrSet, defStyleAttr, defStyleRes) {
        init(context)
    }

    /**
     * Must run before any other member is used: it sets _binding, which the binding getter unwraps
     * with !!, and it fills the lateinit presenter.
     */
    private fun init(context: Context) {
        _binding = ProgressButtonBinding.inflate(LayoutInflater.from(context), this, true)
        // The application context must be a CalnovoApplication, or this cast throws.
        SyncLibraryButtonComponent.builder()
            .syncLibraryButtonModule(SyncLibraryButtonModule(this))
            .applicationComponent((context.applicationContext as CalnovoApplication).applicationComponent)
            .build()
            .inject(this)
    }

    /**
     * Declared after the constructors, yet its null initializer runs before each constructor body,
     * so init's assignment is not overwritten.
     */
    private var _binding: ProgressButtonBinding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var presenter: ProgressButtonPresenter

    /**
     * Android calls this only when the view comes from XML, so the first paint and the click
     * hookup happen here, not in the constructors.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        presenter.showCurrentState()
        this.setOnClickListener { presenter.onClickSyncButton() }

    }

    fun setDefaultState() = presenter.setDefaultState()

    /**
     * Passing null clears the listener; later clicks still switch to syncing but notify nobody.
     */
    fun setSyncListener(listener: SyncListener?) {
        presenter.listener = listener
    }


    override fun showDefaultState() {
        with(binding) {
            progressbarProgressButton.visibility = View.GONE
            textProgressButton.text = context.getString(R.string.sync_now)
        }
    }

    override fun showSyncState() {
        with(binding) {
            progressbarProgressButton.visibility = View.VISIBLE
            textProgressButton.text = context.getString(R.string.syncing)
        }
    }


}
