package com.calnovo.common.presentation.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.audiencemedia.app2189.R

/**
 * The app's toolbar: an AppCompat Toolbar with its own title view and the actions the screens
 * turn on (search box with its back button, filter, share, follow publication).
 */
class CalnovoToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle
) : Toolbar(context, attrs, defStyleAttr) {

    interface OnFilterIconListener {
        fun onFilterClicked()
    }

    interface OnShareIconListener {
        fun onShareClicked()
    }

    interface OnFollowPublicationListener {
        fun onFollowPublicationClicked()
    }

    /** The screen whose action bar this toolbar is; setting it makes it so. */
    var activity: AppCompatActivity? = null
        set(value) {
            field = value
            value?.setSupportActionBar(this)
            value?.supportActionBar?.setDisplayShowTitleEnabled(false)
        }
    private var titleView: TextView? = null
    private var titleVisible = true
    private var logoInSearchMode: Drawable? = null
    private val searchView: SearchView
    private val backButton: ImageButton
    private val filterButton: ImageButton
    private val shareButton: ImageButton
    private val followButton: ImageButton

    init {
        LayoutInflater.from(context).inflate(R.layout.calnovo_toolbar, this, true)
        titleView = findViewById(R.id.toolbar_title)
        searchView = findViewById<SearchView>(R.id.top_searchview)!!
        backButton = findViewById<ImageButton>(R.id.toolbar_action_back)!!
        filterButton = findViewById<ImageButton>(R.id.toolbar_action_filter)!!
        shareButton = findViewById<ImageButton>(R.id.toolbar_action_share)!!
        followButton = findViewById<ImageButton>(R.id.toolbar_action_follow_publication)!!
    }

    fun setAsSupportActionBar(activity: AppCompatActivity) {
        this.activity = activity
    }

    fun attachToActivity(activity: AppCompatActivity) = setAsSupportActionBar(activity)

    fun setShowBackButton(show: Boolean) = enableHomeButton(show)

    fun setBackButtonVisible(visible: Boolean) = enableHomeButton(visible)

    fun setNavigationIconResource(resId: Int) = setNavigationIcon(resId)

    fun setShowHomeButton(show: Boolean) {
        activity?.supportActionBar?.setDisplayShowHomeEnabled(show)
    }

    /**
     * Shows the up arrow; it goes back like the device's back button.
     */
    fun enableHomeButton(enable: Boolean) {
        activity?.supportActionBar?.setDisplayHomeAsUpEnabled(enable)
        if (enable) {
            setNavigationOnClickListener { activity?.onBackPressed() }
        }
    }

    fun setDisplayHomeAsUp(enable: Boolean) = enableHomeButton(enable)

    fun showToolbar(show: Boolean) {
        visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setTitleVisible(visible: Boolean) {
        titleVisible = visible
        titleView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setTitle(title: CharSequence?) {
        titleView?.text = title
    }

    override fun getTitle(): CharSequence? = titleView?.text

    fun setToolbarTitle(text: String?) {
        title = text
    }

    /**
     * Sets the title and shows it.
     */
    fun setTitleText(text: String) {
        title = text
        setTitleVisible(true)
    }

    fun setTitleRes(@StringRes titleRes: Int) = setTitleText(context.getString(titleRes))

    /**
     * The screen is told to show its bars while the user types in the search box.
     */
    fun setToolbarListener(listener: ToolbarListener) {
        searchView.setOnQueryTextFocusChangeListener { _, hasFocus -> if (hasFocus) listener.showBars() }
    }

    /**
     * The title keeps the content inset's gap from a logo, as it keeps from the toolbar's edge.
     */
    override fun setLogo(drawable: Drawable?) {
        super.setLogo(drawable)
        titleView?.setPaddingRelative(if (drawable != null) contentInsetStart else 0, 0, 0, 0)
    }

    /**
     * Hiding drops the logo; a later setLogo shows one again.
     */
    fun setLogoVisibility(visible: Boolean) {
        if (!visible) logo = null
    }

    /**
     * In search mode the search box and its back button take the place of the title and the logo,
     * which comes back when search mode ends.
     */
    fun setSearchMode(enabled: Boolean) {
        if (enabled) {
            if (logo != null) {
                logoInSearchMode = logo
                logo = null
            }
            searchView.visibility = View.VISIBLE
            backButton.visibility = View.VISIBLE
            titleView?.visibility = View.GONE
        } else {
            logoInSearchMode?.let { logo = it }
            logoInSearchMode = null
            searchView.visibility = View.GONE
            backButton.visibility = View.GONE
            setTitleVisible(titleVisible)
        }
    }

    fun showFilterIcon(show: Boolean) {
        filterButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setOnFilterIconListener(listener: OnFilterIconListener) {
        filterButton.setOnClickListener { listener.onFilterClicked() }
    }

    fun setShareButtonVisible(visible: Boolean) {
        shareButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setOnShareIconListener(listener: OnShareIconListener) {
        shareButton.setOnClickListener { listener.onShareClicked() }
    }

    fun setFollowPublicationButtonVisible(visible: Boolean) {
        followButton.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    fun setUserFollowingPublication(following: Boolean) {
        followButton.setImageResource(
            if (following) R.drawable.ic_follow_publication_filled else R.drawable.ic_follow_publication_empty
        )
    }

    fun setOnFollowPublicationListener(listener: OnFollowPublicationListener) {
        followButton.setOnClickListener {
            listener.onFollowPublicationClicked()
        }
    }
}
