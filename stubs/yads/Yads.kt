// Stand-in for the ads SDK's internal loader, loaded ad and renderer, and for its ad server,
// which are not to be had here.
package yads

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import com.yandex.mobile.ads.common.AdTheme
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class BannerRequest(
    val adUnitId: String,
    val contextQuery: String?,
    val contextTags: List<String>?,
    val age: String?,
    val gender: String?,
    val location: Location?,
    val parameters: Map<String, String>?,
    val biddingData: String?,
    val preferredTheme: AdTheme?,
)

class BannerSize(val width: Int, val height: Int, val type: Type) {
    enum class Type { FIXED, FLEXIBLE }
}

class AdLoadError(val code: Int, val description: String, val displayMessage: String, val adUnitId: String?)

class LoadSuccess(val ad: BannerAd)

class LoadFailure(val error: AdLoadError)

fun interface PendingRequest {
    fun cancel()
}

interface BannerAdLoadListener {
    fun onAdLoaded(ad: BannerAd)
    fun onAdFailedToLoad(error: AdLoadError)
}

/** The ad server: answers each request later, on the main looper. */
class AdServer(context: Context) {
    private val handler = Handler(Looper.getMainLooper())

    fun request(request: BannerRequest, size: BannerSize, answer: (Any) -> Unit): PendingRequest {
        val id = request.adUnitId
        val task = Runnable {
            answer(
                if (id.isBlank()) LoadFailure(AdLoadError(400, "Blank ad unit id", "Ad unavailable", id))
                else LoadSuccess(BannerAd(id, size, request.parameters?.get("click_url"))),
            )
        }
        handler.post(task)
        return PendingRequest { handler.removeCallbacks(task) }
    }
}

class BannerAdLoader(context: Context, private val server: AdServer) {
    val jobs = mutableListOf<Job>()
    val pendingRequests = mutableListOf<PendingRequest>()

    fun loadAd(request: BannerRequest, size: BannerSize, listener: BannerAdLoadListener) {
        jobs += CoroutineScope(Dispatchers.Main).launch {
            when (val answer = load(request, size)) {
                is LoadSuccess -> listener.onAdLoaded(answer.ad)
                is LoadFailure -> listener.onAdFailedToLoad(answer.error)
            }
        }
    }

    suspend fun load(request: BannerRequest, size: BannerSize): Any =
        suspendCancellableCoroutine { continuation ->
            val pending = server.request(request, size) { continuation.resume(it) }
            pendingRequests += pending
            continuation.invokeOnCancellation { pending.cancel() }
        }
}

class LoadBannerBlock(
    private val loader: BannerAdLoader,
    private val request: BannerRequest,
    private val size: BannerSize,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        loader.jobs += scope.coroutineContext.job
        return loader.load(request, size)
    }
}

/** A loaded ad: renders one TextView naming its ad unit, reports impressions and clicks. */
class BannerAd(val adUnitId: String, val size: BannerSize, private val clickUrl: String?) {
    interface Listener {
        fun onImpression(data: String)
        /** [failure] is a click failure reason's name, or null on success. */
        fun onAdClicked(failure: String?)
    }

    var listener: Listener? = null
    private var view: TextView? = null

    fun bind(container: ViewGroup) {
        val view = view ?: TextView(container.context).also {
            it.text = adUnitId
            it.setOnClickListener { clicked ->
                val failure = open(clicked.context)
                listener?.onAdClicked(failure)
            }
            view = it
        }
        container.addView(view, size.width, size.height)
        listener?.onImpression("impression of $adUnitId")
    }

    private fun open(context: Context): String? {
        val uri = Uri.parse(clickUrl ?: return "EMPTY_CLICK_URL")
        return try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            null
        } catch (e: ActivityNotFoundException) {
            if (uri.scheme == "http" || uri.scheme == "https") "URL_OPEN_FAILED" else "DEEPLINK_OPEN_FAILED"
        }
    }
}
