package com.flipkart.shopsy.binaryfilemanager

import app.bundle.BundleResult
import reactbundlemodel.BundleInfo
import reactbundlemodel.ReactBundleRequest
import app.chunks.ChunkDataSource
import app.bundle.BundleError
import device.DeviceInfo
import error.ErrorInfo
import android.content.Context
import app.bundle.error.BundleFetchException
import app.cart.model.ApiEnvelope
import app.config.AppEnvironment
import app.crash.CrashLogger
import app.log.Logger2 as Logger
import app.model.index.GroupIndex
import app.network3.ResultCallback2
import app.serialization.provider.JsonUtils2
import binaryfiles.BundleDownloadService
import binaryfiles.DownloadSizeInterceptor
import binaryfiles.DownloadTracker
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.utils.AppUiUtils
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class BinaryDownloader (val context: Context) : ChunkDataSource {

    private val TAG = "BinaryDownloader"
    var READ_TIMEOUT = 90L
    var CONNECT_TIMEOUT = 20L
    var BASE_URL = "https://img.cdn.example/"
    var PLATFORM = "android"
    var ENVIRONMENT = AppEnvironment.environment
    var NAMESPACE = AppEnvironment.namespace


    /**
     * Remote config overrides only the timeouts, base URL and platform. Timeouts are in seconds,
     * as passed to createOkHttpClient.
     */
    init {
        FlipkartApplication.getConfigManager().getBinaryReactEnvironmentConfig()?.let {
            READ_TIMEOUT = it.readTimeout.toLong()
            CONNECT_TIMEOUT = it.connectTimeout.toLong()
            BASE_URL = it.baseUrl
            PLATFORM = it.platform
        }
    }

    // Caching server metadata to avoid redundant network requests
    private var serverConfigCache: GroupIndex? = null

    /**
     * Lazy, so it uses the values set in init, but later changes to BASE_URL or the timeouts have
     * no effect once the first download has created the service.
     */
    private val downloadService: BundleDownloadService by lazy { createDownloadService(BASE_URL) }

    /**
     * Builds the request object to fetch bundle metadata for updates from the server.
     *
     * @param bundleName The name of the bundle to fetch metadata for.
     * @param clientVersion The client version of the bundle.
     * @return A configured [ReactBundleRequest] instance.
     */
    private fun buildRequest(
        bundleName: String,
        clientVersion: Int?,
    ): ReactBundleRequest {
        val bundleInfo =
            BundleInfo().apply {
                this.bundleName = bundleName
                // When clientVersion is null, version keeps BundleInfo's default.
                clientVersion?.let { this.bundleVersion = it }
            }

        return ReactBundleRequest().apply {
            this.environment = this@BinaryDownloader.ENVIRONMENT
            this.namespace = this@BinaryDownloader.NAMESPACE
            this.platform = this@BinaryDownloader.PLATFORM
            this.clientBundleState = listOf(bundleInfo)

            // Device id and version name are sent only when known.
            DeviceInfo.getDeviceId()?.let { did -> this.deviceID = did }
            DeviceInfo.getAppVersionName()?.let { versionName -> this.appVersion = versionName }
        }
    }

    /**
     * Creates a Retrofit service interface for downloading bundles.
     *
     * @param baseUrl The base URL of the download server.
     * @return A configured [BundleDownloadService] instance.
     */
    private fun createDownloadService(baseUrl: String): BundleDownloadService {
        // Built from the app's shared client with newBuilder, so it keeps that client's
        // interceptors and connection pool and only adds size tracking and these timeouts.
        val client = createOkHttpClient(READ_TIMEOUT, CONNECT_TIMEOUT)
        val retrofit =
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .build()

        return retrofit.create(BundleDownloadService::class.java)
    }

    /**
     * Creates a custom OkHttpClient instance with download tracking.
     *
     * @param readTimeout Seconds before read operations time out.
     * @param connectTimeout Seconds before connection attempts time out.
     * @return A configured [OkHttpClient] instance.
     */
    private fun createOkHttpClient(
        readTimeout: Long,
        connectTimeout: Long,
    ): OkHttpClient =
        FlipkartApplication.getRequestQueueHelper().getOkHttpClient(context)
            .newBuilder()
            .addNetworkInterceptor(DownloadSizeInterceptor())
            .readTimeout(readTimeout, TimeUnit.SECONDS)
            .connectTimeout(connectTimeout, TimeUnit.SECONDS)
            .build()


    fun clearServerConfigCache() {
        serverConfigCache = null
    }


    /**
     * Downloads the bundle data as an InputStream from the URL using Retrofit.
     *
     * @param bundleName The name of the bundle to download.
     * @return A stream of the bundle, or a download failure.
     */
    override suspend fun downloadData(
        bundleName: String
    ): BundleResult.Downloaded {

        val call = downloadService.downloadBundle(bundleName)
        DownloadTracker.startTrackingBundleDownload(bundleName)
        return suspendCoroutine { continuation ->
            call.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    val result = if (response.isSuccessful) {
                        Logger.debug(TAG, "server contacted and has file")
                        val responseBody = response.body()
                        if (responseBody != null) {
                            Logger.debug(TAG, "File download size is: ${responseBody.contentLength()}")
                            // The body is not read here. The download proceeds as the caller
                            // consumes the stream, the read timeout applies to each read, and the
                            // caller must close the stream to release the connection.
                            BundleResult.Stream(responseBody.byteStream())
                        } else {
                            BundleResult.Failure(BundleError.DOWNLOAD)
                        }
                    } else {
                        BundleResult.Failure(BundleError.DOWNLOAD)
                    }
                    // A non-success status and an empty body both resume with a download failure,
                    // the same as onFailure, so callers cannot tell these cases apart.
                    continuation.resume(result)

                }

                override fun onFailure(
                    call: Call<ResponseBody>,
                    t: Throwable
                ) {
                    Logger.debug(TAG, "Download failed from custom retrofit service")
                    continuation.resume(BundleResult.Failure(BundleError.DOWNLOAD))
                }

            })

        }


    }

    /**
     * Fetches metadata from the server for the given bundle.
     *
     * @param bundleName The name of the bundle.
     * @param clientBundleVersion The version of the bundle currently on the device.
     * @return A [GroupIndex] object containing server metadata or null.
     */
    suspend fun fetchServerConfigForAllBundles(
        bundleName: String = "",
        clientBundleVersion: Int? = null
    ): GroupIndex? {
        // Return cached config if available
        serverConfigCache?.let { return it }

        // Generate request for metadata
        val request = buildRequest(bundleName, clientBundleVersion)
        // A ServerConfigException resumed from the error path lands here, so this method returns
        // null instead of throwing when both the server and the asset fallback fail.
        val generatedBinaryIndex = try {
            suspendCoroutine<GroupIndex?> { continuation ->
                val resultCallBack = object : ResultCallback2<GroupIndex, Any>() {
                    override fun errorReceived(errorInfo: ErrorInfo<ApiEnvelope<Any>>) {

                        Logger.debug(TAG, "Failed JSON call: ${errorInfo.message}")
                        Logger.debug(TAG, "Failed JSON call: ${errorInfo.errorCode}")
                        // Fall back to the config bundled in the app assets
                        val json = AppUiUtils.readConfigFromAssets("binaryReactConfig.json", context)
                        val binaryIndex =
                            json?.let {
                                JsonUtils2.getSerializer(context)
                                    .deserializeBinaryReactConfig(it)
                            }
                        // The asset file is read only after a server error. A missing or
                        // unparseable asset resumes with an exception rather than a null index.
                        binaryIndex?.let {
                            continuation.resume(it)
                        }
                            ?: continuation.resumeWithException(
                                BundleFetchException.ServerConfigException(
                                    "Fetching server config failed for bundle: $bundleName"
                                )
                            )
                    }

                    // A null response is returned as is and, since null is what gets cached, it is
                    // not reused.
                    override fun onSuccess(response: GroupIndex?) {
                        Logger.debug(TAG, "Successful JSON response: $response")
                        continuation.resume(response)
                    }

                }
                DownloadTracker.getBundleServerConfig(
                    FlipkartApplication.isBundleServerConfigEnabled,
                    FlipkartApplication.getMAPIHttpService(),
                    request
                ).enqueue(resultCallBack)

            }

        } catch (e: Exception) {
            CrashLogger.logException(e)
            null
        }
        // The result is stored even when null, so a failed fetch leaves nothing cached and the
        // next call contacts the server again. A server or asset index is reused for every later
        // bundle name and version until clearServerConfigCache runs, because the cache check
        // ignores both arguments.
        serverConfigCache = generatedBinaryIndex
        return generatedBinaryIndex

    }

    /**
     * Fetches configuration metadata from the server for a specific bundle.
     *
     * @param bundleName The name of the bundle.
     * @param clientBundleVersion The version of the bundle currently on the device.
     * @return [BundleResult.ServerConfig] containing the metadata or null if fetch failed.
     */
    override suspend fun getServerConfig(
        bundleName: String,
        clientBundleVersion: Int?
    ): BundleResult.ServerConfig? {
        // The index may be shared across bundles, so this bundle's metadata is picked out of it
        // here.
        val binaryIndex = fetchServerConfigForAllBundles(bundleName, clientBundleVersion)
        val metaData = binaryIndex?.let {
            DownloadTracker.generateBundleMetaData(
                it,
                bundleName,
                clientBundleVersion
            )
        }
        return metaData?.let { BundleResult.ServerConfig(it) }
    }



}
