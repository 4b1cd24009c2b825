/*
 * Creates media players and the media sources they play, using a PlayerConfig registered per
 * numeric media type. Player lifetime calls are forwarded to a PlayerPool that holds this manager
 * as its callback, while createPlayer builds the player class for a type and passes this manager
 * into it. getMediaSource turns an item's URLs into a source, choosing a DASH, HLS or progressive
 * factory per URI, merging a separate audio track and wrapping the result for ads when the config
 * allows it. Source factories are built lazily into fields; configs are registered on the Builder,
 * whose map the manager shares, and destroy() empties it.
 */
package com.flipkart.media;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import com.google.android.exoplayer2.util.Util;

import ads3.AdsLoaderFactory;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;

import com.flipkart.media.cache.CacheManager;
import com.flipkart.media.core.player.AudioPlayer;
import com.flipkart.media.core.player.ClockSyncPlayer;
import com.flipkart.media.core.player.CustomMediaPlayer;
import com.flipkart.media.core.player.TtsPlayer;
import com.flipkart.media.core.player.VideoPlayer;
import com.flipkart.media.core.player.VodPlayer;
import com.flipkart.media.utils.MediaUtils;
import com.flipkart.media.utils.PlayerPool;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;

import java.util.HashMap;
import java.util.Map;

import media.CacheCallback;
import media.MediaResourceProvider;
import media.MediaSourceProvider;
import media.PlayerNotificationListener;
import com.flipkart.media.core.playercontroller.PreFetchable;

import app.media3.MediaItem;
import app.media3.UrlListMedia;

import video.playback.PlayerGroupController;

import playerconfig.ExoPlayerDefaultConfig;
import playerconfig.PlayerConfig;

/** A provider of {@link CustomMediaPlayer} instances for a given {@link MediaItem}. */
public class PlayerManager implements PlayerPool.Callback, MediaSourceProvider, MediaResourceProvider {

  /**
   * The progressive factories and the DASH and HLS factories below are built on first use and then
   * reused. destroy() sets dashFactory, hlsFactory, otherFactory and assetFactory back to null, so
   * the next call builds a fresh one.
   */
  private ProgressiveMediaSource.Factory fileFactory;
  private ProgressiveMediaSource.Factory assetFactory;
  private ProgressiveMediaSource.Factory cacheFactory;
  private DashMediaSource.Factory dashFactory;
  private ProgressiveMediaSource.Factory otherFactory;
  private HlsMediaSource.Factory hlsFactory;
  private final PlayerPool playerPool;
  private final CacheManager cacheManager;
  private final Context context;
  /**
   * The Builder's own map, not a copy: configs put on that Builder after build() show up here, and
   * destroy() clears the Builder's map too.
   */
  private final Map<Integer, PlayerConfig> configProviders;
  private final DataSource.Factory assetDataSourceFactory;
  private final DataSource.Factory dataSourceFactory;
  private final DataSource.Factory fileDataSourceFactory;

  /**
   * Fields are assigned in this order, so while getPlayerPool runs, cacheManager is still null; a
   * subclass override of getPlayerPool that reads it sees no cache manager.
   */
  private PlayerManager(Builder builder) {
    this.context = builder.context;
    this.dataSourceFactory = builder.getDataSourceFactory();
    this.assetDataSourceFactory = builder.getAssetDataSourceFactory();
    this.fileDataSourceFactory = builder.getFileDataSourceFactory();
    this.configProviders = builder.getAllConfigProvider();
    this.playerPool = getPlayerPool(builder);
    this.cacheManager = builder.getCacheManager();
  }

  /**
   * Overridable so a subclass can supply its own pool; the default caps the pool at the Builder's
   * size, 10 unless setMaxPlayerPoolSize was called, and registers this manager as the pool's
   * callback.
   */
  protected PlayerPool getPlayerPool(Builder builder) {
    return new PlayerPool(builder.getMaxPlayerPoolSize(), this);
  }

  /**
   * This method and the six after it only forward to the pool, which received this manager as its
   * callback when it was built.
   */
  public void playerInUse(MediaItem mediaItem, CustomMediaPlayer mediaPlayer) {
    playerPool.playerInUse(mediaItem, mediaPlayer);
  }

  public CustomMediaPlayer acquirePlayer(int type,
      MediaItem config, PlayerNotificationListener notificationManager, AdsLoader.EventListener listener) {
    return playerPool.acquirePlayer(type, config, notificationManager, listener);
  }

  public void releasePlayerWhenNeeded(PreFetchable viewCache, MediaItem config,
      int position, CustomMediaPlayer mediaPlayer) {
    playerPool.releasePlayerWhenNeeded(viewCache, config, position, mediaPlayer);
  }

  public void releasePlayer(CustomMediaPlayer mediaPlayer, MediaItem config) {
    playerPool.releasePlayer(mediaPlayer, config);
  }

  public void cancelPreFetch(int type, MediaItem mediaItem,
      int position, PreFetchable context) {
    playerPool.cancelPreFetch(type, mediaItem, position, context);
  }

  public void preFetch(int type, MediaItem mediaItem,
      int position, PreFetchable context, AdsLoader.EventListener listener) {
    playerPool.preFetch(type, mediaItem, position, context, listener);
  }

  public void playbackException(ExoPlaybackException exception,
      CustomMediaPlayer mediaPlayer) {
    playerPool.playbackException(exception, mediaPlayer);
  }

  public void cache(MediaItem mediaItem, int maxCount, int priority, CacheCallback callback) {
    // With no cache manager the callback fails at once with an IllegalStateException and false as
    // the second argument, so callback must not be null in that case.
    if (cacheManager == null) callback.onFailure(new IllegalStateException("No cache manager"), false);
    else cacheManager.cache(mediaItem, maxCount, priority, callback);
  }

  public void stopCaching(MediaItem mediaItem, int maxCount, int priority, CacheCallback callback) {
    // Without a cache manager this returns silently and the callback is never called, unlike
    // cache() above.
    if (cacheManager != null) cacheManager.stopCaching(mediaItem, maxCount, priority, callback);
  }

  public static class Builder {

    private final Context context;
    private DataSource.Factory assetDataSourceFactory;
    private DataSource.Factory dataSourceFactory;
    private DataSource.Factory fileDataSourceFactory;
    /**
     * Keyed by media type; a second setConfigProvider for the same type replaces the first.
     */
    private final Map<Integer, PlayerConfig> configProviders = new HashMap<>(3);
    private int maxPlayerPoolSize = 10;
    private CacheManager cacheManager;

    public Builder(Context context) {
      this.context = context;
    }

    public Builder setCacheManager(CacheManager cacheManager) {
      this.cacheManager = cacheManager;
      return this;
    }

    public Builder setConfigProvider(int type, PlayerConfig configProvider) {
      configProviders.put(type, configProvider);
      return this;
    }

    private DataSource createAssetDataSource() {
      return new AssetDataSource(context);
    }

    /**
     * Creates the default on the first call and keeps it, so later calls and the manager share one
     * factory; each createDataSource call on it makes a new AssetDataSource for the Builder's
     * context.
     */
    public DataSource.Factory getAssetDataSourceFactory() {
      if (assetDataSourceFactory == null) {
        assetDataSourceFactory = this::createAssetDataSource;
        return assetDataSourceFactory;
      }
      return assetDataSourceFactory;
    }

    /**
     * Returns void, unlike setCacheManager and setDataSourceFactory, so it cannot sit in a chain
     * of builder calls.
     */
    public void setAssetDataSourceFactory(
        DataSource.Factory assetDataSourceFactory) {
      this.assetDataSourceFactory = assetDataSourceFactory;
    }

    public DataSource.Factory getDataSourceFactory() {
      // Not memoized: with no factory set, every call builds a new DefaultDataSourceFactory whose
      // user agent comes from the application name; the constructor calls it once, so each manager
      // keeps a single one.
      return dataSourceFactory != null ? dataSourceFactory :
          new DefaultDataSourceFactory(context,
              Util.getUserAgent(context, MediaUtils.getApplicationName(context)));
    }

    public Builder setDataSourceFactory(
        DataSource.Factory dataSourceFactory) {
      this.dataSourceFactory = dataSourceFactory;
      return this;
    }

    public void setFileDataSourceFactory(DataSource.Factory fileDataSourceFactory) {
      this.fileDataSourceFactory = fileDataSourceFactory;
    }

    public DataSource.Factory getFileDataSourceFactory() {
      if (fileDataSourceFactory == null) {
        // The default builds a new FileDataSource per request; it is stored so later calls return
        // the same factory.
        this.fileDataSourceFactory = FileDataSource::new;
      }
      return fileDataSourceFactory;
    }

    public Builder setMaxPlayerPoolSize(int size) {
      this.maxPlayerPoolSize = size;
      return this;
    }

    public int getMaxPlayerPoolSize() {
      return maxPlayerPoolSize;
    }

    public Map<Integer, PlayerConfig> getAllConfigProvider() {
      return configProviders;
    }

    public CacheManager getCacheManager() {
      return cacheManager;
    }

    /**
     * Each call returns a new manager, but all of them share this Builder's config map.
     */
    public PlayerManager build() {
      return new PlayerManager(this);
    }
  }

  private ProgressiveMediaSource.Factory getFileFactory() {
    if (fileFactory == null) {
      fileFactory = new ProgressiveMediaSource.Factory(fileDataSourceFactory);
    }
    return fileFactory;
  }

  protected ProgressiveMediaSource.Factory getAssetFactory() {
    if (assetFactory == null) {
      assetFactory = new ProgressiveMediaSource.Factory(assetDataSourceFactory);
    }
    return assetFactory;
  }

  /**
   * Only the argument of the first call counts: once cacheFactory exists, later calls return it
   * even when passed a different CacheDataSourceFactory, and destroy() leaves it in place.
   */
  protected ProgressiveMediaSource.Factory getCacheFactory(CacheDataSourceFactory cacheDataSourceFactory) {
    if (cacheFactory == null) {
      cacheFactory = new ProgressiveMediaSource.Factory(cacheDataSourceFactory);
    }
    return cacheFactory;
  }

  protected ProgressiveMediaSource.Factory getOtherFactory() {
    if (otherFactory == null) {
      otherFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);
    }
    return otherFactory;
  }

  protected DashMediaSource.Factory getDashFactory() {
    if (dashFactory == null) {
      // Manifest and segment loads both go through the cache manager's read factory when there is
      // one, otherwise through the network factory; the choice is fixed when the DASH factory is
      // first built.
      DataSource.Factory dataSourceFactory =
          cacheManager != null
              ? cacheManager.getReadCacheDataSourceFactory()
              : this.dataSourceFactory;
      DefaultDashChunkSource.Factory chunkSourceFactory = new DefaultDashChunkSource.Factory(dataSourceFactory);
      dashFactory = new DashMediaSource.Factory(chunkSourceFactory, dataSourceFactory);
    }
    return dashFactory;
  }

  protected HlsMediaSource.Factory getHlsFactory() {
    if (hlsFactory == null) {
      DataSource.Factory dataSourceFactory =
          cacheManager != null ? cacheManager.getReadCacheDataSourceFactory()
              : this.dataSourceFactory;
      hlsFactory = new HlsMediaSource.Factory(dataSourceFactory);
    }
    return hlsFactory;
  }

  /**
   * The factory is picked from the inferred content type: HLS, DASH, or TYPE_OTHER for anything
   * else. TYPE_OTHER is checked as assets first, then as a local file, then falls to the default
   * factory. Any other type throws IllegalStateException.
   */
  private MediaSourceFactory selectFactory(Uri uri) {
    // For example, a path ending in .m3u8 gives TYPE_HLS, one ending in .mpd gives TYPE_DASH, and
    // .mp4 or an unknown extension gives TYPE_OTHER; a SmoothStreaming .ism URI gives TYPE_SS and
    // reaches the default branch.
    switch (Util.inferContentType(uri)) {
      case C.TYPE_HLS:
        return getHlsFactory();
      case C.TYPE_DASH:
        return getDashFactory();
      case C.TYPE_OTHER: // other content
        String scheme = uri.getScheme();
        if (scheme != null && scheme.startsWith("assets")) {
          return getAssetFactory();
        } else if (Util.isLocalFileUri(uri)) {
          return getFileFactory();
        } else {
          return getOtherFactory();
        }
      default:
        throw new IllegalStateException("Unsupported Media type");
    }
  }

  private MediaSource buildMediaSource(MediaSourceFactory factory,
      Uri uri) {
    return factory.createMediaSource(uri);
  }

  /**
   * Every URL is read through the cache-backed progressive factory and played in list order; the
   * array length comes from the list size, so an empty list gives a ConcatenatingMediaSource with
   * no children.
   */
  private MediaSource buildConcatenatedSource(UrlListMedia mediaItem) {
    MediaSource[] mediaSourceList =
        new MediaSource[mediaItem.getUrls().size()];
    CacheDataSourceFactory cacheDataSourceFactory =
        cacheManager != null ? cacheManager.getCacheDataSourceFactory() : null;
    // Checked before any source is built, so with no cache manager nothing is created and the call
    // throws.
    if (cacheDataSourceFactory == null) {
      throw new IllegalStateException("CacheDataSourceFactory can not be null for TTSData");
    }
    int index = 0;
    for (String url : mediaItem.getUrls()) {
      mediaSourceList[index] = getCacheFactory(cacheDataSourceFactory).createMediaSource(Uri.parse(url));
      index++;
    }
    return new ConcatenatingMediaSource(mediaSourceList);
  }

  @Override
  public CustomMediaPlayer createPlayer(MediaItem config)
      throws IllegalArgumentException {
    int type = config.getMediaType();

    // Looked up before any component is requested, so a type with no registered config fails
    // before a renderer, selector or DRM manager is asked for.
    PlayerConfig playerConfig = configProviders.get(type);
    if (playerConfig == null) {
      throw new IllegalArgumentException("Unsupported Media type : " + type);
    }
    PlayerGroupController manager = playerConfig.getPlayerGroupManager(context);
    RenderersFactory factory = playerConfig.getRenderersFactory(context);
    TrackSelector trackSelector = playerConfig.getTrackSelector(context);
    LoadControl loadControl = playerConfig.getLoadControl(context);
    BandwidthMeter bandwidthBuilder = playerConfig.getBandwidthBuilder(context);
    DrmSessionManager drmSessionManager =
        playerConfig.getDrmSessionManager(context, config.getDrmDataList());
    // Player events go to the calling thread's looper if it has one, otherwise to the main looper.
    Looper eventLooper = Util.getCurrentOrMainLooper();
    // A type that has a config but no case here, say 6, falls out of the switch to the throw at
    // the end.
    switch (type) {
      case 3:
        return new AudioPlayer(context, manager, this, factory, trackSelector,
            loadControl, bandwidthBuilder, drmSessionManager, eventLooper);
      case 2:
        // Live video needs the drift and clock-sync settings that only ExoPlayerDefaultConfig
        // provides, so any other config class is rejected.
        if (!(playerConfig instanceof ExoPlayerDefaultConfig)) {
          throw new IllegalArgumentException(
              "configProvider should be of type: LiveMediaConfigProvider for MediaType: LIVE_VIDEO");
        }
        ClockSyncPlayer clockSyncPlayer;
        boolean shouldSyncClockWithApi = ((ExoPlayerDefaultConfig) playerConfig).shouldAutoCorrectDrift();
        long playerDriftThresholdTimeInMs =
            ((ExoPlayerDefaultConfig) playerConfig).getDriftThresholdMs();
        long driftCorrectionTimerInMs =
            ((ExoPlayerDefaultConfig) playerConfig).getDriftCorrectionTimerMs();
        long syncTimerInMs = ((ExoPlayerDefaultConfig) playerConfig).getClockSyncTimerMs();
        boolean shouldPlayVideoWhenNoClockSync =
            ((ExoPlayerDefaultConfig) playerConfig).shouldPlayVideoWhenNoClockSync();
        clockSyncPlayer =
            new ClockSyncPlayer(context, manager, this, factory, trackSelector, loadControl,
                bandwidthBuilder, drmSessionManager, eventLooper, shouldSyncClockWithApi,
                playerDriftThresholdTimeInMs,
                driftCorrectionTimerInMs, syncTimerInMs, shouldPlayVideoWhenNoClockSync);
        return clockSyncPlayer;
      // Types 0 and 5 build the same player class and differ only in the type passed as the last
      // argument.
      case 0:
        return new VideoPlayer(context, manager, this, factory, trackSelector, loadControl,
            bandwidthBuilder, drmSessionManager, eventLooper, 0);
      case 5:
        return new VideoPlayer(context, manager, this, factory, trackSelector, loadControl,
            bandwidthBuilder, drmSessionManager, eventLooper, 5);
      case 4:
        return new TtsPlayer(context, manager, this, factory, trackSelector, loadControl,
            bandwidthBuilder, drmSessionManager, eventLooper);
      case 1:
        return new VodPlayer(context, manager, this, factory, trackSelector, loadControl,
            bandwidthBuilder, drmSessionManager, eventLooper);
    }
    throw new IllegalArgumentException("Unsupported Media type : " + type);
  }

  /**
   * Returns null for a type that was never registered, or for any type after destroy() has emptied
   * the map.
   */
  public PlayerConfig getConfigProvider(int type) {
    PlayerConfig provider = null;

    if (configProviders.containsKey(type)) {
      provider = configProviders.get(type);
    }
    return provider;
  }

  public void destroy() {
    dashFactory = null;
    hlsFactory = null;
    otherFactory = null;
    assetFactory = null;
    // This also empties the Builder's map, so afterwards every createPlayer throws, and
    // getMediaSource throws for every type except 4, which never consults configs.
    configProviders.clear();
  }

  public CustomMediaPlayer getPlayer(Context context, MediaItem config,
      PlayerNotificationListener playerPool, AdsLoader.EventListener listener) {
    return acquirePlayer(config.getMediaType(), config, playerPool, listener);
  }

  @Override
  public MediaSource getMediaSource(
      MediaItem mediaItem, CustomMediaPlayer player, AdsLoader.EventListener eventListener) {

    MediaSource mediaSource;
    // Media type 4 is a list of cached URLs played one after another
    if (mediaItem.getMediaType() == 4) {
      // The cast requires every type-4 item to be a UrlListMedia; any other class throws
      // ClassCastException here.
      mediaSource = buildConcatenatedSource((UrlListMedia) mediaItem);
    } else {
      Uri videoUri = Uri.parse(mediaItem.getURL());
      mediaSource = buildMediaSource(selectFactory(videoUri), videoUri);
      if(!TextUtils.isEmpty(mediaItem.getAudioURL())){
        Uri audioUri = Uri.parse(mediaItem.getAudioURL());
        MediaSource audioSource = buildMediaSource(selectFactory(audioUri), audioUri);
        // Audio and video may come from different factories, for example a DASH video URL with a
        // progressive audio URL, and are played together as one source.
        mediaSource = new MergingMediaSource(audioSource, mediaSource);
      }
      // This check comes after the sources are built, so an unregistered type still parses its
      // URIs and builds factories before it throws.
      PlayerConfig configProvider = configProviders.get(mediaItem.getMediaType());
      if (configProvider == null) {
        throw new IllegalArgumentException("Unsupported Media type : ");
      }
      // Ads are added only when the config enables them and the item has an ad tag URL, an inline
      // VMAP, or both.
      if (configProvider.shouldEnableAds() && (!TextUtils.isEmpty(mediaItem.getAdsVMAP())
          || !TextUtils.isEmpty(mediaItem.getAdsURL()))) {
        AdsLoaderFactory factory = configProvider.getAdsFactory();
        if (factory != null) {
          AdsLoader loader = factory.createAdsLoader(context, player, mediaItem);
          MediaSourceFactory adMediaSourceFactory = new MediaSourceFactory() {
            @Override
            public MediaSource createMediaSource(com.google.android.exoplayer2.MediaItem item) {
              // Ad media URIs go through the same selectFactory path as the content, so an ad URI
              // of an unsupported type throws IllegalStateException.
              Uri uri = item.playbackProperties.uri;
              return buildMediaSource(selectFactory(uri), uri);
            }

            @Override
            public int[] getSupportedTypes() {
              // ExoPlayer's C.TYPE_DASH, C.TYPE_HLS and C.TYPE_OTHER, the three types
              // selectFactory handles.
              return new int[]{0, 2, 3};
            }

            // The settings are not passed on: ad media uses the factories selectFactory picks as they are.
            @Override public MediaSourceFactory setDrmSessionManagerProvider(DrmSessionManagerProvider provider) { return this; }
            @Override public MediaSourceFactory setDrmSessionManager(DrmSessionManager manager) { return this; }
            @Override public MediaSourceFactory setDrmHttpDataSourceFactory(HttpDataSource.Factory factory) { return this; }
            @Override public MediaSourceFactory setDrmUserAgent(String userAgent) { return this; }
            @Override public MediaSourceFactory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy policy) { return this; }
          };
          // The ad tag is the ads URL, or else the inline VMAP response handed over as a data URI.
          Uri adTag = !TextUtils.isEmpty(mediaItem.getAdsURL()) ? Uri.parse(mediaItem.getAdsURL())
              : Util.getDataUriForString("text/xml", mediaItem.getAdsVMAP());
          // The view playing the item, which asks for the ads, is the player view that shows them.
          mediaSource = new AdsMediaSource(mediaSource, new DataSpec(adTag), mediaItem, adMediaSourceFactory,
              loader, (AdViewProvider) eventListener);
        } else {
          // Without an ads factory the source comes back unwrapped, the same result the final
          // return gives.
          return mediaSource;
        }
      }
    }
    return mediaSource;
  }
}
