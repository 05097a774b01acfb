/*
 * Shows the end-of-reading screen for one issue and hands its actions back to the hosting reader
 * activity. Attaching casts the host to HtmlReaderActivityInterface. onCreate injects the
 * presenter through Dagger and reads the issue and publication ids from the arguments. Each
 * onResume asks the presenter to load the issue and button data, and the contract's show methods
 * then fill the bound views. Taps go three ways: the action button goes to the presenter and the
 * EventBus, and the background and close taps go to the host.
 */
package com.calnovo.sdk.presentation.reader.view.fragment

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.core.ui.extension.image.loadImage
import app.kit.core.extensions.util.toImageSource
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.calnovo.sdk.R
import com.calnovo.sdk.CalnovoPro
import com.calnovo.sdk.databinding.ZsdkFragmentThankYouForReadingBinding
import com.calnovo.sdk.presentation.dagger.ApplicationComponentSingleton
import com.calnovo.sdk.presentation.dagger.component.DaggerThankYouForReadingComponent
import com.calnovo.sdk.presentation.dagger.module.ThankYouForReadingModule
import com.calnovo.sdk.presentation.reader.event.ArchiveEvent
import com.calnovo.sdk.presentation.reader.view.ThankYouForReadingContract
import com.calnovo.sdk.presentation.reader.view.activity.HtmlReaderActivityInterface
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

/**
 * Thank You For Reading Screen
 * In order to work properly, the Activity must be an instance of [HtmlReaderActivityInterface]
 */
class ThankYouForReadingFragment : Fragment(), ThankYouForReadingContract.View {

    /**
     * Set by setupComponent in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: ThankYouForReadingContract.ViewActions

    /**
     * Non-null only between onCreateView and onDestroyView, so the show methods must run while the
     * view exists or binding throws.
     */
    private var _binding: ZsdkFragmentThankYouForReadingBinding? = null
    private val binding get() = _binding!!

    /**
     * Both ids stay 0 when there are no arguments or a key is missing.
     */
    private var issueId: Int = 0
    private var publicationId: Int = 0

    /**
     * Every call through this reference uses a safe call, so a null host is silently ignored.
     */
    private var htmlReaderInterface: HtmlReaderActivityInterface? = null

    @TargetApi(Build.VERSION_CODES.M)
    override fun onAttach(context: Context) {
        super.onAttach(context)
        onAttachToContext(context)
    }

    /**
     * Deprecated in API 23, but still needed below API 23
     */
    @Suppress("OverridingDeprecatedMember")
    override fun onAttach(activity: Activity) {
        // On API 23 and up, the Context overload has already done the cast, so the version check
        // keeps it from running a second time.
        super.onAttach(activity)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onAttachToContext(activity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before onResume, which uses the presenter.
        setupComponent()
        getExtras()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The parent is passed only for layout params; the fragment manager adds the view itself.
        _binding = ZsdkFragmentThankYouForReadingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Listeners are set here, after onCreateView, so binding is already valid.
        setViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the data is reloaded whenever the screen returns to the
        // foreground.
        presenter.loadIssueInformation(issueId)
        presenter.loadButtonInfo()
    }

    override fun closeScreen() {
        htmlReaderInterface?.closeScreen()
    }

    override fun showIssueInformation(
        issueName: String, publicationName: String, coverImage: String
    ) {
        binding.tvThankYouForReading.setText(R.string.zsdk_thank_you_for_reading)

        binding.tvIssueNameAndDate.also {
            // For example, "Weekly" and "Issue 12" display as two lines: "Weekly", then "Issue
            // 12".
            it.text = publicationName.plus("\n").plus(issueName)
        }

        binding.ivThankYouIssueImage.also {
            loadImage(
                it,
                coverImage.toImageSource(),
                RoundedCorners(resources.getDimensionPixelOffset(R.dimen.rounded_image_corner))
            )
        }
    }

    override fun showButtonInfo() {
        // The label is a string resource id taken from the SDK preferences.
        binding.btnGoToThankYouForReadingCallback.setText(
            CalnovoPro.sdk().preferences.thankYouForReadingButtonTextRes
        )
    }

    override fun showThankYouMessage() {
        // When no message is configured, the null skips the toast entirely.
        CalnovoPro.sdk().preferences.thankYouForReadingActionMessage?.run {
            Toast.makeText(activity, this, Toast.LENGTH_LONG).show()
        }
    }

    private fun getExtras() {
        arguments?.let {
            // These keys must match the ones the creator put in the arguments; a missing key reads
            // as 0.
            issueId = it.getInt("ARG_ISSUE_ID")
            publicationId = it.getInt("ARG_PUBLICATION_ID")
        }
    }

    @Suppress("DEPRECATION")
    private fun onAttachToContext(context: Context) {

        try {
            // A host that is not HtmlReaderActivityInterface fails attachment with a clearer
            // message instead of failing later.
            htmlReaderInterface = context as HtmlReaderActivityInterface
        } catch (e: ClassCastException) {
            throw ClassCastException("You must implement HtmlReaderActivityInterface")
        }

    }

    private fun setViews() {
        binding.btnGoToThankYouForReadingCallback.setOnClickListener {
            // The presenter is told first, then an ArchiveEvent carrying the same two ids goes to
            // every subscriber on the default bus.
            presenter.onClickThankYouForReadingCallback(publicationId, issueId)
            EventBus.getDefault().post(ArchiveEvent(publicationId, issueId))
        }

        // Forward background taps to the host reader
        binding.rlBackground.setOnClickListener {
            htmlReaderInterface?.onActionUp()
        }

        binding.tvClose.setOnClickListener {
            // The close label takes the same path as the contract's closeScreen.
            htmlReaderInterface?.closeScreen()
        }
    }

    private fun setupComponent() {
        // ApplicationComponentSingleton must already hold its component; the module receives this
        // fragment as the view.
        DaggerThankYouForReadingComponent.builder()
            .applicationComponent(ApplicationComponentSingleton.applicationComponent)
            .thankYouForReadingModule(ThankYouForReadingModule(this))
            .build()
            .inject(this)
    }
}
