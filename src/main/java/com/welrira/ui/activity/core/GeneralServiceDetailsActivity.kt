/*
 * Hosts the service-details screen by wiring a ServiceDetailsControllerImpl to itself in onCreate
 * and adding a ServiceDetailsFragment once the context service is bound. The controller takes its
 * mode and details from launch extras and its image cache from the bound service. Each exit path
 * goes through end, which returns the launching pending service as the result and steps the domain
 * state back.
 */
package com.welrira.ui.activity.core

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable

import com.welrira.WelriRa.R
import com.welrira.services.context.ContextService
import com.welrira.utils.DataChunkParcelable

import app.util.FormatUtils
import app.ui.DeferredStartActivity
import app.domain.Screen
import app.domain.DomainStateManager
import app.servicedetails.ServiceDetailsFragment
import app.servicedetails.contract.ServiceDetailsController
import app.servicedetails.contract.ServiceDetailsView
import app.servicedetails.contract.ServiceDetailsMode
import app.servicedetails.impl.ServiceDetailsControllerImpl
import app.model2.ServiceInfo
import app.model2.LinkInfo

open class GeneralServiceDetailsActivity : DeferredStartActivity(), ServiceDetailsView {
	/**
	 * Must hold a ServiceDetailsControllerImpl before onCreate reaches its casts; otherwise access
	 * fails with an uninitialized-property or cast exception.
	 */
	lateinit var serviceDetailsController: ServiceDetailsController
    private var pendingActionValue: Function0<Unit>? = null

    override fun getPendingAction() = pendingActionValue

    override fun setPendingAction(pendingAction: Function0<Unit>?) {
        pendingActionValue = pendingAction
    }

    final override fun getMainScope() = Screen.SERVICE_DETAILS

    override fun refreshActions() {
		// Confirming returns RESULT_OK, while dismiss and back return RESULT_CANCELED.
		end(RESULT_OK)
		finish()
	}

	private fun end(resultCode: Int) {
		val intent = Intent()
        // The pending service extra must be present, because a null value fails the cast to
        // DataChunkParcelable.
        val service = getIntent().getParcelableExtra<Parcelable>("extra.pending.service")
		intent.putExtra("extra.pending.service", service as DataChunkParcelable)
		setResult(resultCode, intent)
		(modelState as DomainStateManager).navigateBack()
	}

	override fun dismissDetails() {
		end(RESULT_CANCELED)
		finish()
	}

	override fun onBackPressed() {
		end(RESULT_CANCELED)
		super.onBackPressed()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(layoutResourceId)

        val intent =intent
        (serviceDetailsController as ServiceDetailsControllerImpl).apply {

            view = this@GeneralServiceDetailsActivity

            val presentationType = intent.getStringExtra("extra.presentation_type")
            // Without the extra the mode defaults to PURCHASE; a value that matches no
            // ServiceDetailsMode name makes valueOf throw.
            mode = if (presentationType != null) ServiceDetailsMode.valueOf(presentationType) else ServiceDetailsMode.PURCHASE
        }
        (serviceDetailsController as ServiceDetailsControllerImpl).apply {
            details = ServiceInfo.parse(DataChunkParcelable.fromIntent(getIntent(), "extra.pending.service"))
        }
	}


	/**
	 * Subclasses may override this to use another layout, which onCreate then sets as the content.
	 */
	protected open val layoutResourceId: Int
		get() = R.layout.service_details_new

	override fun isRegistrationRequired(): Boolean {
		// Reads a launch flag, which is false when the extra is absent.
		return getIntent().getBooleanExtra("extra.force.negative.button", false)
	}

	override fun showServiceDetails(link: LinkInfo?) {
		if (link != null) {
			// A blank link URL opens the EULA screen instead of a browser; a null link does
			// nothing.
			if (FormatUtils.isBlankText(link.url)) {
				RegulationsInfoActivity.launch(this, RegulationsInfoActivity.Mode.EULA)
			} else {
				startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(link.url)))
			}
		}
	}

	override fun onServiceBound(allowServiceRestart: Boolean, service: ContextService) {
		super.onServiceBound(allowServiceRestart, service)
		// The image cache is connected before the fragment is created.
		connectImageCache(service)

        val fragment = ServiceDetailsFragment()
        // The fragment receives the same extras the activity was launched with.
        fragment.arguments = intent.extras
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, fragment, null)
        transaction.commit()

	}

	private fun connectImageCache(service: ContextService) {
		(serviceDetailsController as ServiceDetailsControllerImpl).apply{
			imageCache = service.drawableFactory
		}
	}
}
