/*
 * Tracks which Screen domain the app is in as a stack, starts and tears down the component tied to
 * each domain, and persists the stack so a new instance can restore it. changeDomain pushes a
 * domain and starts its component, optionally popping and stopping the previous top first.
 * navigateBack pops the top and stops the domain that was current. Both end by calling saveState.
 * Activity creation only seeds the stack from a BaseActivity's mainScope while no domain is
 * current, and the init block replays the stored domain and stack on construction.
 */
package app.domain

import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.coroutine.scopes.CoroutineScopeRegistry
import app.injection.ComponentManager
import app.injection.ServiceBindingContract
import app.injection.ToggleFlag
import app.listing.BaseActivity
import app.preferences.PersistentPreferences
import java.util.concurrent.atomic.AtomicReference

class DomainStateManager(
    private val context: Context,
    persistentPreferences: PersistentPreferences,
    private val statusTaskStateProvider: ServiceBindingContract,
    private val componentSource: ComponentManager
) : ActivityLifecycleListener, Marker {

    /**
     * The last element is the top of the stack and normally matches currentDomain.
     */
    private val domainStack: MutableList<Screen> = ArrayList()
    /**
     * UNDEFINED means no domain is active; the value is exposed to Java as a plain field.
     */
    @JvmField
    val currentDomain = AtomicReference(
        Screen.UNDEFINED
    )

    private val domainPersistentData =
        DomainPreferences(
            context
        )

    fun navigateBack() {
        // On an empty stack both previous and next fall back to UNDEFINED. Example: [MAP,
        // SERVICE_DETAILS] becomes [MAP] with MAP current, and the value that was current is
        // stopped.
        val previous = (if (domainStack.isEmpty()) null else domainStack.removeAt(domainStack.lastIndex)) ?: Screen.UNDEFINED
        val next = if (domainStack.isNotEmpty())
            domainStack[domainStack.lastIndex]
        else
            Screen.UNDEFINED
        val old = currentDomain.getAndSet(next)
        stopDomainComponent(
            old
        )
        logTransition(
            previous,
            currentDomain.get(),
            false
        )
        saveState()
    }

    fun saveState() {
        val current = currentDomain.get()

        // The stack key is cleared first, so an UNDEFINED current domain leaves neither key
        // stored.
        domainPersistentData.remove(DomainPersistentKey.CURRENT_STATES_STACK)
        if (current === Screen.UNDEFINED) {
            domainPersistentData.remove(DomainPersistentKey.LAST_KNOWN_DOMAIN)
        } else {
            domainPersistentData.putString(DomainPersistentKey.LAST_KNOWN_DOMAIN, current.name)
            val states =
                domainStack.map { it.name }.toTypedArray()
            domainPersistentData.putStringArray(
                DomainPersistentKey.CURRENT_STATES_STACK,
                states
            )

            log.error("states = ${domainPersistentData.getStringOrNull(DomainPersistentKey.CURRENT_STATES_STACK)}")
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is BaseActivity) {

            // State is only seeded while nothing is current. The domain is moved to the top rather
            // than duplicated, and no component is started or state saved here.
            if (currentDomain.get() === Screen.UNDEFINED) {
                val domain = activity.mainScope

                log.debug("$activity created ($domain)")
                if (domainStack.contains(domain)) {
                    domainStack.remove(domain)
                }
                domainStack.add(domain)
                currentDomain.set(domain)
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {
        if (activity is BaseActivity) {
            if (activity.isFinishing) {
                log.debug("$activity paused (${activity.mainScope})")
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity is BaseActivity) {
            log.debug("$activity destroyed (${activity.mainScope})")
        }
    }

    fun startDomainComponent(domain: Screen) {
        when (domain) {
            // Registration also enables the status provider, which must implement ToggleFlag or
            // the cast throws ClassCastException.
            Screen.REGISTRATION -> {
                componentSource
                    .createRegistrationComponent()

                (statusTaskStateProvider as ToggleFlag).enable()
            }

            Screen.MAP -> {
                componentSource
                    .createMapComponent()
            }
            Screen.SERVICE_DETAILS -> {
                componentSource.createServiceDetailsComponent()
            }
            else -> {
                log.debug("No component connected with domain $domain")
            }
        }
    }

    fun stopDomainComponent(domain: Screen) {
        // Scopes are cancelled before the component is destroyed, even for UNDEFINED and unmapped
        // domains.
        CoroutineScopeRegistry.INSTANCE.cancelScopesFor(domain)

        when (domain) {
            Screen.REGISTRATION -> {
                componentSource.destroyRegistrationComponent()
                (statusTaskStateProvider as ToggleFlag).disable()
            }
            Screen.MAP -> {
                componentSource.destroyMapComponent()
            }
            Screen.SERVICE_DETAILS -> {
                componentSource.destroyServiceDetailsComponent()
            }
            else -> {
                log.debug("No component connected with domain $domain")
            }
        }
    }

    @JvmOverloads
    fun changeDomain(
        from: Screen,
        to: Screen,
        forget: Boolean = true
    ) {
        val old = currentDomain.get()
        // A mismatched from is only logged, and the change still proceeds.
        if (old !== from) {
            log.warn("Changing state from $from which is not $old")
        }
        logTransition(from, to, forget)

        // With forget false, the previous top is popped and stopped: [MAP] to SERVICE_DETAILS
        // gives [SERVICE_DETAILS]. With forget true it gives [MAP, SERVICE_DETAILS] and MAP keeps
        // running. An empty stack stops UNDEFINED.
        if (!forget) {
            (if (domainStack.isEmpty()) null else domainStack.removeAt(domainStack.lastIndex)).let { domain ->
                    stopDomainComponent(domain ?: Screen.UNDEFINED)
                }
        }

        startDomainComponent(to)
        domainStack.add(to)
        currentDomain.set(to)

        saveState()
    }

    companion object {
        private val log =
            org.slf4j.LoggerFactory.getLogger(DomainStateManager::class.java)
    }

    fun logTransition(from: Screen, to: Screen, forget: Boolean) =
        log.debug("Transition from $from to $to with ${if (forget) "remembering previous domain" else "forgetting previous domain"}")

    /**
     * This block sits after the property initializers, so the stack, current domain and
     * preferences exist when it runs.
     */
    init {
        if (domainPersistentData.contains(DomainPersistentKey.LAST_KNOWN_DOMAIN)) {
            // changeDomain itself calls saveState, which rewrites the stored stack key, so the
            // stack is read first.
            val savedStack = domainPersistentData.getStringArray(DomainPersistentKey.CURRENT_STATES_STACK)
            changeDomain(
                currentDomain.get(),
                Screen.valueOf(domainPersistentData.getStringOrNull(DomainPersistentKey.LAST_KNOWN_DOMAIN)),
                true
            )
            // A stack removed by an earlier start reads empty; the restored domain then stays.
            if (savedStack.isNotEmpty()) domainStack.clear()
            savedStack
                .forEach { name ->
                    Screen.valueOf(name).run {
                        domainStack.add(this)
                        // The current domain was already started by changeDomain, so only other
                        // entries start here. An unknown name makes valueOf throw
                        // IllegalArgumentException.
                        if (this !== currentDomain.get()) startDomainComponent(this)
                    }
                }
            // Until the next saveState, only LAST_KNOWN_DOMAIN remains stored.
            domainPersistentData.remove(DomainPersistentKey.CURRENT_STATES_STACK)

            log.debug("Initializing with ${domainPersistentData.getStringOrNull(DomainPersistentKey.LAST_KNOWN_DOMAIN)}")
        }
    }
}
