/*
 * Assembles, in one constructor, the object graph that serves ad loading and rendering for a
 * single request. Shared sources come from a parent AppComponent, and per-request data comes from
 * the modules passed in. Dependencies are created strictly in order: each factory receives
 * providers built on earlier lines, many of them wrapped by Memoizer.memoize into ValueProviders,
 * while groups of listeners, setting commands and named renderers are collected into ProviderSet
 * and ProviderMap instances. A few hubs, chiefly rendererTools, the EXECUTOR provider,
 * adPlayerListener, adPlayerEvents and appInfo, are handed to dozens of consumers, so those
 * consumers share the same instances. The overriding accessors at the end do no building; they
 * call get() on a wired provider or read a field of a module passed to the constructor.
 */
package app.ads.inject;

import check.NullChecks;
import collect.SetBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import shared.SharedProviders;

/**
 * Exposes each wired dependency as a public final field, so other code can reach intermediate
 * providers directly as well as through the overriding accessors below.
 */
public final class RenderContainer extends RenderComponent {
   /**
    * Assigned by its initializer before the constructor body runs, so it already holds this
    * container when the constructor wraps it in selfProvider and when createRenderer passes it to
    * a RequestComponent.
    */
   public final RenderContainer self = this;
   /**
    * The parent locator passed to the constructor; shared sources are taken from it either as
    * public fields, such as contextFactory, or through AppComponent static accessors such as
    * AppComponent.context.
    */
   public final AppComponent components;
   /**
    * Read afresh on each getCurrentState call, so that accessor reports the module's state at call
    * time; the same module is also handed to RendererTools, RequestOptions, RequestGroup,
    * ContextReporter and other request-scoped pieces.
    */
   public final RequestContextModule context;
   /**
    * Source of the getSettingsManager result and of many Settings*Factory fields near the end,
    * which share this module and differ only in class and integer argument.
    */
   public final SettingsModule settings;
   /**
    * One instance built from the request context and passed to most factories below, so all of
    * them work with the same tools object.
    */
   public final RendererTools rendererTools;
   public final RendererUtilsFactory rendererUtils;
   /**
    * Returned by getAppInfo after a cast; the same provider is also handed to adAdapterRegistry,
    * handlerRegistry, browserState, adPipeline, networkHandler, timingSource's neighbours in the
    * load path and loadPipeline.
    */
   public final ValueProvider appInfo;
   public final ValueProvider popupView;
   public final ValueProvider popupMenu;
   public final AdapterRegistry adAdapterRegistry;
   public final SignalsProvider adSignalsProvider;
   public final RendererFactory adRenderer;
   public final ValueProvider adState;
   public final ValueProvider adSizeConfig;
   public final ValueProvider adListener;
   public final ValueProvider adSignals;
   public final ValueProvider adPlayerState;
   public final ValueProvider adMediatorFactory;
   public final ValueProvider adStateSource;
   public final ValueProvider adMediatorCache;
   public final ValueProvider adMediatorRender;
   public final ValueProvider adMediatorOption;
   public final ValueProvider contextTools;
   public final LoaderConfig adLoaderConfig;
   public final ValueProvider adMediatorInput;
   public final ValueProvider adPlayerEvents;
   public final ValueProvider adPlayerListener;
   public final ValueProvider contentUrlOptedOutSetting;
   /**
    * Pairs the two-entry measurement command map with the seven-entry setting command map, in that
    * argument order; it is later handed to adLoader.
    */
   public final CommandHandlers commandHandlers;
   public final ValueProvider requestTimer;
   public final ValueProvider adResponse;
   public final ValueProvider networkState;
   public final ViewListenerFactory viewListener;
   /**
    * Wraps the constructor's adReq through ofNullable, whereas selfProvider is built with
    * ConstantProvider.of; it feeds adParamsSource and requestParamsListener.
    */
   public final ConstantProvider requestParams;
   public final ValueProvider adParamsSource;
   public final ValueProvider paramsListener;
   public final ValueProvider mediatorParams;
   public final ValueProvider mediatorStateCache;
   public final ValueProvider mediatorTracker;
   public final AdapterListenerFactory adapterListener;
   public final SettingsListenerFactory settingsListener;
   public final ValueProvider playerEventSource;
   public final NetworkStateFactory playerEventListener;
   /**
    * Built over adPlayerListener and shared by resolvedListeners, resolvedListener and
    * responseHandler, so all three use the same resolver instance.
    */
   public final ListenerResolver listenerResolver;
   public final ValueProvider resolvedListeners;
   public final ValueProvider eventTracker;
   public final ListenerSetFactory collectedListeners;
   public final ValueProvider backgroundState;
   public final ValueProvider backgroundTask;
   public final BackgroundListener backgroundListener;
   public final ImpressionListener impressionListener;
   public final ClickListenerFactory clickListener;
   public final NetworkStateFactory networkListener;
   public final RendererListenerFactory rendererListener;
   public final LoadListenerFactory loadListener;
   public final ListenerSetFactory eventListener;
   public final CookieFactory rendererSetListener;
   public final MediatorInputFactory requestListener;
   public final PlayerStateFactory contextListener;
   public final MediatorCacheFactory resolvedListener;
   public final StateFactory requestParamsListener;
   public final ViewStateListenerFactory viewStateListener;
   public final ParamsFactory contextEventListener;
   public final ValueProvider tagState;
   public final TagListenerFactory tagListener;
   public final MediatorRenderFactory timeListener;
   public final DisplayListenerFactory displayListener;
   public final AppInfoFactory executorListener;
   public final BackgroundStateFactory storageListener;
   public final ValueProvider queueSource;
   /**
    * Depends on handlerRegistry, which holds the full listener set, so it can only be built once
    * that set is complete; fillHandler and adLoader both take this same instance.
    */
   public final ResponseHandler responseHandler;
   public final ValueProvider fillSource;
   public final ValueProvider fillListener;
   public final ValueProvider adLoaderState;
   public final RequestOptions requestOptions;
   public final ValueProvider clockSource;
   public final ValueProvider responseProcessor;
   public final ValueProvider browserState;
   public final ValueProvider adRequestSource;
   public final ValueProvider rendererRegistry;
   public final AdPipeline adPipeline;
   public final ValueProvider displayEvents;
   public final ValueProvider displayEventSource;
   /**
    * A ConstantProvider made from null, assigned once in the constructor and passed to adLoader.
    */
   public final ConstantProvider optionalState;
   public final StorageReader storageReader;
   public final PreloadHandler preloadHandler;
   public final ValueProvider loadEventSource;
   public final ValueProvider timingSource;
   public final ValueProvider timingConfig;
   public final ValueProvider mediatorStateSource;
   public final ValueProvider localEventSource;
   /**
    * Read and cast by getAdLoader; it is the last of the load-path providers and depends on most
    * of the graph.
    */
   public final ValueProvider adLoader;
   public final MediatorFactory adapterLoader;
   public final SettingsLoaderFactory settingsLoader;
   public final ContextLoaderFactory contextLoader;
   public final MediatorSignalFactory mediatorLoader;
   public final SettingsSignalFactory settingsSignal;
   public final ValueProvider eventSource;
   public final EventReporterFactory eventReporter;
   public final ContextReporter contextReporter;
   public final ContextPublisherFactory contextPublisher;
   public final ValueProvider paramsReporter;
   public final RendererListenerFactory adapterReporter;
   public final SettingsReporterFactory settingsReporter;
   public final SettingsPublisherFactory settingsPublisher;
   public final ViewListenerFactory contextRenderer;
   public final ValueProvider paramsRenderer;
   public final StateCacheFactory adapterRenderer;
   public final SettingsRendererFactory settingsRenderer;
   public final SettingsTrackerFactory settingsTracker;
   public final SettingsSignalFactory settingsState;
   public final ValueProvider contextState;
   public final ValueProvider paramsState;
   public final ValueProvider mediatorState;
   public final MediatorRenderFactory adapterState;
   public final SettingsOptionsFactory settingsOptions;
   public final SettingsSignalFactory settingsInput;
   public final ValueProvider fillTracker;
   public final ValueProvider adapterEvents;
   public final SettingsOptionsFactory settingsEvents;
   public final NoOpEvents emptyEvents;
   public final SettingsPublisherFactory settingsOutput;
   public final ValueProvider settingsCollector;
   public final SettingsOptionsFactory settingsResult;
   public final SettingsTrackerFactory settingsFinisher;

   /**
    * Of the parameters, initialContext is used only for viewListener, contextConfig only for
    * timingConfig, adData only for adResponse, adReq only for requestParams and adParams only for
    * the adParamsState listener, while contextApp, adAdapter and settings each feed many
    * factories. Each field is read only after its assignment; Java rejects reading a blank final
    * field, even written as this.field, before it is definitely assigned, so moving a consumer
    * above its dependency would not compile.
    */
   public RenderContainer(AppComponent parentLocator, ContextModule contextApp, ContextModule initialContext,
                          ConfigModule contextConfig, AdapterModule adAdapter, SettingsModule settings, RequestContextModule context,
                          AdDataModule adData, AdRequestParams adReq, AdParams adParams) {
      this.components = parentLocator;
      this.context = context;
      this.settings = settings;
      this.rendererTools = new RendererTools(context);
      // rendererUtils is shared by popupMenu, adAdapterRegistry, rendererUtilsSet, queueHandler,
      // taskListener, loadHandler and timingSource.
      this.rendererUtils = new RendererUtilsFactory(this.rendererTools, 4);
      this.appInfo = Memoizer.memoize(new AppInfoFactory(parentLocator.appInfoSource, 7));
      // popupView is assigned before popupMenu because the popup menu factory takes it, together
      // with rendererTools and rendererUtils, as a dependency.
      this.popupView = Memoizer.memoize(CommonProviders.POPUP_VIEW);
      this.popupMenu = Memoizer.memoize(new PopupMenuFactory(parentLocator.popupSource, parentLocator.executorFactory, this.rendererTools, this.popupView, this.rendererUtils));
      // One executor provider obtained from a static constant and passed to dozens of factories
      // below, so they all share it.
      ExecutorProvider executor = CommonProviders.EXECUTOR;
      this.adAdapterRegistry = new AdapterRegistry(parentLocator.mediatorProvider, parentLocator.contextFactory, parentLocator.timeFactory, this.rendererTools, this.rendererUtils, this.appInfo, this.popupMenu);
      this.adSignalsProvider = new SignalsProvider(parentLocator.contextFactory);
      this.adRenderer = new RendererFactory(this.rendererTools, 4);
      this.adState = Memoizer.memoize(AdapterModule.STATE);
      // Combines the parent's context and time factories with adSignalsProvider, adRenderer and
      // adState; adPlayerState, adParamsSource and adRequestSource later build on it.
      this.adSizeConfig = Memoizer.memoize(new SizeConfigFactory(parentLocator.contextFactory, this.adSignalsProvider, parentLocator.timeFactory, this.adRenderer, this.adState));
      this.adListener = Memoizer.memoize(ListenerModule.LISTENER);
      this.adSignals = Memoizer.memoize(AdDataModule.SIGNALS);
      int mapSize = ProviderMap.defaultSize;
      // Maps SignalSource.SIGNALS to adListener and SignalSource.RENDERER to adSignals; the
      // capacity of 2 equals the number of put calls.
      ProviderMapBuilder signalBuilder = new ProviderMapBuilder(2);
      signalBuilder.put(SignalSource.SIGNALS, this.adListener);
      signalBuilder.put(SignalSource.RENDERER, this.adSignals);
      ProviderMap signalProviders = signalBuilder.build();
      // SignalCollector joins adSizeConfig with the signal map, and adPlayerState pairs it with
      // the executor; adPlayerState is then placed among the collections of eventSet.
      this.adPlayerState = Memoizer.memoize(new PlayerStateFactory(executor, new SignalCollector(this.adSizeConfig, signalProviders), 4));
      int setSize = ProviderSet.defaultSize;
      // Two single signal providers, with an empty list as the second ProviderSet argument; the
      // initial capacity of 2 equals the two add calls.
      List mediatorSignals = new ArrayList<>(2);
      List mediatorSignalSets = Collections.emptyList();
      mediatorSignals.add(AdDataModule.DATA_SIGNAL);
      mediatorSignals.add(CommonProviders.DEFAULT_SIGNAL);
      ProviderSet mediatorSignalSet = new ProviderSet(mediatorSignals, mediatorSignalSets);
      this.adMediatorFactory = Memoizer.memoize(new MediatorFactory(this.popupMenu, mediatorSignalSet, parentLocator.configSource, 5));
      // A one-element set holding AdapterModule.SIGNAL, consumed below by adMediatorCache together
      // with adStateSource.
      List stateSignals = new ArrayList<>(1);
      List stateSignalSets = Collections.emptyList();
      stateSignals.add(AdapterModule.SIGNAL);
      ProviderSet stateSignalSet = new ProviderSet(stateSignals, stateSignalSets);
      // adStateSource must be assigned before adMediatorCache and mediatorStateCache, which both
      // take it.
      this.adStateSource = Memoizer.memoize(new StateFactory(this.adState, 6));
      this.adMediatorCache = Memoizer.memoize(new MediatorCacheFactory(stateSignalSet, this.adStateSource, 8));
      this.adMediatorRender = Memoizer.memoize(new MediatorRenderFactory(this.adMediatorFactory, executor, this.adMediatorCache, 3));
      // adMediatorOption, built from the parent's option source and mediator provider, is reused
      // by mediatorSignal, adapterListener, adapterEventSource, mediatorLoader and the
      // adAdapter-based factories near the end.
      this.adMediatorOption = Memoizer.memoize(new MediatorCacheFactory(parentLocator.optionSource, parentLocator.mediatorProvider, 5));
      MediatorSignalFactory mediatorSignal = new MediatorSignalFactory(this.adMediatorOption, 1);
      this.contextTools = Memoizer.memoize(SharedProviders.CONTEXT_TOOLS);
      // Loader chain: LoaderContext feeds LoaderConfig, LoaderSettings wraps that with the parent
      // settings factory, and LoaderInput adds contextTools; adLoaderConfig is kept as a field
      // because FillHandler takes it again later.
      this.adLoaderConfig = new LoaderConfig(new LoaderContext(parentLocator.contextFactory), parentLocator.loaderSource);
      LoaderSettings loaderSettings = new LoaderSettings(this.adLoaderConfig, parentLocator.settingsFactory);
      LoaderInput loaderInput = new LoaderInput(this.contextTools, loaderSettings);
      this.adMediatorInput = Memoizer.memoize(new MediatorInputFactory(loaderInput, executor, 6));
      // The two lists are filled in interleaved calls, but each keeps its own add order:
      // eventProviders holds adMediatorRender then adMediatorInput, and eventCollections holds
      // adPlayerState then mediatorSignal.
      List eventProviders = new ArrayList<>(2);
      List eventCollections = new ArrayList<>(2);
      eventCollections.add(this.adPlayerState);
      eventProviders.add(this.adMediatorRender);
      eventCollections.add(mediatorSignal);
      eventProviders.add(this.adMediatorInput);
      ProviderSet eventSet = new ProviderSet(eventProviders, eventCollections);
      EventListeners playerListeners = new EventListeners(eventSet);
      // adPlayerEvents wraps these listeners with the executor and the parent event source; it is
      // later passed to eventTracker, responseHandler, both renderer bindings, rewardedRenderer,
      // adPipeline, localPipeline, loadPipeline and adLoader.
      this.adPlayerEvents = Memoizer.memoize(new PlayerEventsFactory(executor, parentLocator.eventSource, playerListeners, 6));
      StateFactory measurementNpa = new StateFactory(parentLocator.measurementFactory, 1);
      RendererFactory inspectorServerData = new RendererFactory(parentLocator.inspectorSource, 0);
      // Measurement commands keyed by the strings setAppMeasurementNPA and setInspectorServerData;
      // capacity 2 matches the two entries.
      ProviderMapBuilder measurementBuilder = new ProviderMapBuilder(2);
      measurementBuilder.put("setAppMeasurementNPA", measurementNpa);
      measurementBuilder.put("setInspectorServerData", inspectorServerData);
      ProviderMap measurementCommands = measurementBuilder.build();
      // adPlayerListener is the most widely shared listener dependency: cookie, listenerResolver,
      // resolvedListeners, eventTracker, eventListener, queueHandler, loadHandler,
      // responseProcessor, the renderer requests, adRequestSource and networkRequest all take it.
      this.adPlayerListener = Memoizer.memoize(new ListenerFactory(context, parentLocator.contextFactory, 2));
      CookieFactory cookie = new CookieFactory(this.adPlayerListener, 2);
      RenderInBrowserFactory renderInBrowser = new RenderInBrowserFactory(parentLocator.browserSource, 0);
      this.contentUrlOptedOutSetting = Memoizer.memoize(new OptOutSettingFactory(parentLocator.settingsFactory, 0));
      AppInfoFactory contentVerticalOptedOut = new AppInfoFactory(parentLocator.settingsFactory, 0);
      RendererUtilsFactory measurementConsent = new RendererUtilsFactory(parentLocator.contextFactory, 0);
      CookieFactory inspectorGesture = new CookieFactory(parentLocator.inspectorSource, 1);
      RendererFactory testMode = new RendererFactory(parentLocator.inspectorSource, 1);
      // Seven setting commands keyed by name; the capacity of 7 matches the seven puts, and
      // contentUrlOptedOutSetting is the only entry whose provider is also kept as a field.
      ProviderMapBuilder commandBuilder = new ProviderMapBuilder(7);
      commandBuilder.put("setCookie", cookie);
      commandBuilder.put("setRenderInBrowser", renderInBrowser);
      commandBuilder.put("contentUrlOptedOutSetting", this.contentUrlOptedOutSetting);
      commandBuilder.put("contentVerticalOptedOutSetting", contentVerticalOptedOut);
      commandBuilder.put("setAppMeasurementConsentConfig", measurementConsent);
      commandBuilder.put("setInspectorGesture", inspectorGesture);
      commandBuilder.put("setTestMode", testMode);
      ProviderMap settingCommands = commandBuilder.build();
      this.commandHandlers = new CommandHandlers(measurementCommands, settingCommands);
      // Bundles four parent sources for adResponse; the parent's stateSource also goes to
      // mediatorStateCache.
      ResponseConfig responseSettings = new ResponseConfig(parentLocator.responseSource, parentLocator.requestSource, parentLocator.resultSource, parentLocator.stateSource);
      // requestTimer is shared by adResponse, adPipeline, recursiveRenderer and adLoader.
      this.requestTimer = Memoizer.memoize(new TimerFactory(context, this.popupView, 3));
      this.adResponse = Memoizer.memoize(new ResponseFactory(adData, parentLocator.configSource, responseSettings, this.requestTimer, parentLocator.responseCache));
      // networkState is shared by viewListener and impressionListener.
      this.networkState = Memoizer.memoize(new NetworkStateFactory(parentLocator.contextFactory, parentLocator.executorFactory, 12));
      this.viewListener = new ViewListenerFactory(initialContext, this.networkState, 3);
      this.requestParams = ConstantProvider.ofNullable(adReq);
      // Combines adSizeConfig with requestParams; paramsListener, displayEvents, loadEventSource,
      // paramsReporter, paramsRenderer and paramsState all build on this provider.
      this.adParamsSource = Memoizer.memoize(new ParamsFactory(this.adSizeConfig, this.requestParams, 8));
      this.paramsListener = Memoizer.memoize(new NetworkStateFactory(this.adParamsSource, executor, 5));
      // mediatorParams and mediatorStateCache both feed mediatorTracker here and, later,
      // mediatorStateSource and mediatorState.
      this.mediatorParams = Memoizer.memoize(new ParamsFactory(this.popupMenu, parentLocator.popupSource, 9));
      this.mediatorStateCache = Memoizer.memoize(new StateCacheFactory(this.adStateSource, parentLocator.stateSource, parentLocator.executorFactory, 3));
      this.mediatorTracker = Memoizer.memoize(new TrackerFactory(this.mediatorParams, this.mediatorStateCache, 0));
      // adapterListener and settingsListener enter loadStateSet through addAll rather than add.
      this.adapterListener = new AdapterListenerFactory(adAdapter, this.adMediatorOption, executor, 3);
      this.settingsListener = new SettingsListenerFactory(settings, 0);
      this.playerEventSource = Memoizer.memoize(new PlayerEventsFactory(parentLocator.inspectorSource, this.rendererTools, this.popupView, 4));
      this.playerEventListener = new NetworkStateFactory(this.playerEventSource, executor, 6);
      this.listenerResolver = new ListenerResolver(this.adPlayerListener);
      this.resolvedListeners = Memoizer.memoize(new PlayerStateFactory(this.adPlayerListener, this.listenerResolver, 6));
      this.eventTracker = Memoizer.memoize(new ListenerSetFactory(this.adPlayerEvents, this.adPlayerListener, 11));
      RendererFactory executorRenderer = new RendererFactory(executor, 5);
      this.collectedListeners = new ListenerSetFactory(executorRenderer, parentLocator.eventSource, 13);
      // Background chain: backgroundState feeds backgroundTask, which backgroundListener wraps;
      // backgroundTask is also paired with contextApp in several context factories below, and
      // backgroundListener goes on to impressionListener and responseProcessor.
      this.backgroundState = Memoizer.memoize(new BackgroundStateFactory(parentLocator.configSource, parentLocator.executorFactory, this.rendererTools, 0));
      this.backgroundTask = Memoizer.memoize(new MediatorCacheFactory(parentLocator.configSource, this.backgroundState, 0));
      this.backgroundListener = new BackgroundListener(this.backgroundTask);
      this.impressionListener = new ImpressionListener(this.backgroundListener, parentLocator.impressionSource, this.backgroundTask, this.networkState, this.rendererTools, this.popupMenu);
      this.clickListener = new ClickListenerFactory(parentLocator.clickSource, this.rendererTools, parentLocator.contextFactory, parentLocator.clickConfig, 3);
      this.networkListener = new NetworkStateFactory(parentLocator.configSource, this.rendererTools, 9);
      // A one-provider set over rendererUtils, shared by rendererListener and rendererSetListener.
      List rendererUtilsList = new ArrayList<>(1);
      List rendererUtilsSets = Collections.emptyList();
      rendererUtilsList.add(this.rendererUtils);
      ProviderSet rendererUtilsSet = new ProviderSet(rendererUtilsList, rendererUtilsSets);
      this.rendererListener = new RendererListenerFactory(executor, parentLocator.contextFactory, rendererUtilsSet, 3);
      this.loadListener = new LoadListenerFactory(executor, parentLocator.loadSource, parentLocator.loadConfig, parentLocator.loadOptions, 1);
      this.eventListener = new ListenerSetFactory(this.adPlayerListener, executor, 14);
      this.rendererSetListener = new CookieFactory(rendererUtilsSet, 8);
      RequestContextSource requestContext = new RequestContextSource(context);
      this.requestListener = new MediatorInputFactory(executor, requestContext, 8);
      this.contextListener = new PlayerStateFactory(parentLocator.contextFactory, executor, 8);
      this.resolvedListener = new MediatorCacheFactory(this.listenerResolver, this.resolvedListeners, 10);
      this.requestParamsListener = new StateFactory(this.requestParams, 9);
      this.viewStateListener = new ViewStateListenerFactory(executor, this.rendererTools, parentLocator.timeFactory, parentLocator.executorFactory, 2);
      this.contextEventListener = new ParamsFactory(executor, parentLocator.contextFactory, 14);
      this.tagState = Memoizer.memoize(new TagFactory(parentLocator.tagSource, parentLocator.contextFactory, executor, 6));
      this.tagListener = new TagListenerFactory(this.tagState, executor, 2);
      this.timeListener = new MediatorRenderFactory(executor, parentLocator.contextFactory, parentLocator.timeFactory, 4);
      this.displayListener = new DisplayListenerFactory(executor, parentLocator.contextFactory, 3);
      this.executorListener = new AppInfoFactory(executor, 5);
      this.storageListener = new BackgroundStateFactory(parentLocator.storageSource, executor, parentLocator.contextFactory, 4);
      RendererUtilsFactory executorUtils = new RendererUtilsFactory(executor, 6);
      ListenerSetFactory browserListeners = new ListenerSetFactory(executor, parentLocator.browserSource, 15);
      ParamsFactory clickParams = new ParamsFactory(executor, parentLocator.clickConfig, 13);
      this.queueSource = Memoizer.memoize(new AppInfoFactory(parentLocator.loadSource, 4));
      QueueHandler queueHandler = new QueueHandler(parentLocator.eventSource, this.rendererUtils, parentLocator.queueConfig, this.adPlayerListener, this.rendererTools, this.queueSource, parentLocator.loadSource, parentLocator.queueOptions);
      ParamsFactory contextParams = new ParamsFactory(executor, parentLocator.contextFactory, 15);
      // Wraps the constructor's adParams with ofNullable; it reaches the listener set only through
      // adParamsState.
      ConstantProvider adParamsProvider = ConstantProvider.ofNullable(adParams);
      StateFactory adParamsState = new StateFactory(adParamsProvider, 8);
      PlayerStateFactory stateView = new PlayerStateFactory(this.adState, this.popupView, 9);
      LoadListenerFactory taskListener = new LoadListenerFactory(executor, parentLocator.taskSource, this.rendererTools, this.rendererUtils, 3);
      // From here the parent's values are fetched through static AppComponent accessors taking the
      // parent, rather than read as fields as in the earlier steps.
      MediatorCacheFactory tagListeners = new MediatorCacheFactory(executor, AppComponent.tagConfig(parentLocator), 9);
      LoadHandler loadHandler = new LoadHandler(executor, AppComponent.executorSource(parentLocator), this.rendererUtils, this.adPlayerListener, this.rendererTools, AppComponent.optionalConfig(parentLocator), 1);
      NetworkStateFactory toolsState = new NetworkStateFactory(executor, this.rendererTools, 11);
      LoadListenerFactory packageListener = new LoadListenerFactory(AppComponent.context(parentLocator), AppComponent.packageSource(parentLocator), AppComponent.executorSource(parentLocator), executor, 2);
      StateCacheFactory deviceState = new StateCacheFactory(executor, this.rendererTools, AppComponent.deviceSource(parentLocator), 6);
      StateFactory contextStateListener = new StateFactory(AppComponent.context(parentLocator), 7);
      RendererListenerFactory contextToolsListener = new RendererListenerFactory(AppComponent.context(parentLocator), executor, this.rendererTools, 4);
      // The two builder arguments equal the calls that follow: 35 add calls and 1 addAll call, for
      // collectedListeners. Every SetBuilder here keeps this pattern, e.g. loadStateSet is sized 5
      // and 2 for five add and two addAll calls.
      SetBuilder listenerSet = ProviderSet.builder(35, 1);
      listenerSet.addAll(this.collectedListeners);
      listenerSet.add(this.impressionListener);
      listenerSet.add(this.clickListener);
      listenerSet.add(this.networkListener);
      listenerSet.add(this.rendererListener);
      listenerSet.add(this.loadListener);
      listenerSet.add(this.eventListener);
      listenerSet.add(this.rendererSetListener);
      listenerSet.add(this.requestListener);
      listenerSet.add(this.contextListener);
      listenerSet.add(this.resolvedListener);
      listenerSet.add(this.requestParamsListener);
      listenerSet.add(this.viewStateListener);
      listenerSet.add(this.contextEventListener);
      listenerSet.add(this.tagListener);
      listenerSet.add(this.timeListener);
      // Listener groups held by the parent are added alongside this container's own, read from
      // this.components, which holds the same parent passed in.
      listenerSet.add(AppComponent.sharedListeners(this.components));
      listenerSet.add(this.displayListener);
      listenerSet.add(AppComponent.sharedRenderers(this.components));
      listenerSet.add(this.executorListener);
      listenerSet.add(this.storageListener);
      listenerSet.add(executorUtils);
      listenerSet.add(browserListeners);
      listenerSet.add(clickParams);
      listenerSet.add(queueHandler);
      listenerSet.add(contextParams);
      listenerSet.add(adParamsState);
      listenerSet.add(stateView);
      listenerSet.add(taskListener);
      listenerSet.add(tagListeners);
      listenerSet.add(loadHandler);
      listenerSet.add(toolsState);
      listenerSet.add(packageListener);
      listenerSet.add(deviceState);
      listenerSet.add(contextStateListener);
      listenerSet.add(contextToolsListener);
      ProviderSet listeners = listenerSet.build();
      // handlerRegistry takes the finished listener set, so the set must be built before it and
      // before responseHandler, which takes handlerRegistry.
      HandlerRegistry handlerRegistry = new HandlerRegistry(AppComponent.context(parentLocator), listeners, this.appInfo, AppComponent.appConfig(parentLocator));
      this.responseHandler = new ResponseHandler(this.adPlayerEvents, AppComponent.time(parentLocator), this.listenerResolver, this.adSignalsProvider, this.resolvedListeners, this.eventTracker, AppComponent.settings(parentLocator), this.adState, handlerRegistry, this.rendererTools);
      // Fill chain: fillHandler wraps responseHandler, fillSource wraps fillHandler, and
      // fillListener wraps fillSource with the executor; fillListener then joins loadStateSet, and
      // fillTracker near the end also reads fillSource.
      FillHandler fillHandler = new FillHandler(AppComponent.context(parentLocator), this.responseHandler, this.contextTools, this.adLoaderConfig, AppComponent.settings(parentLocator));
      this.fillSource = Memoizer.memoize(new ListenerSetFactory(fillHandler, AppComponent.settings(parentLocator), 12));
      this.fillListener = Memoizer.memoize(new PlayerStateFactory(this.fillSource, executor, 7));
      SetBuilder loadStateSet = ProviderSet.builder(5, 2);
      loadStateSet.add(this.viewListener);
      loadStateSet.add(this.paramsListener);
      loadStateSet.add(this.mediatorTracker);
      loadStateSet.addAll(this.adapterListener);
      loadStateSet.addAll(this.settingsListener);
      loadStateSet.add(this.playerEventListener);
      loadStateSet.add(this.fillListener);
      ProviderSet loadStates = loadStateSet.build();
      // adLoaderState joins the settings module with the seven-member loadStates set; getRenderer
      // returns its get() result cast to AdLoadState.
      this.adLoaderState = Memoizer.memoize(new ListenerFactory(settings, loadStates, 3));
      this.requestOptions = new RequestOptions(context);
      this.clockSource = Memoizer.memoize(SharedProviders.CLOCK);
      // Takes nine dependencies, including adResponse, backgroundListener, adPlayerListener,
      // requestOptions and clockSource; adPipeline consumes it.
      this.responseProcessor = Memoizer.memoize(new ResponseProcessorFactory(this.adResponse, AppComponent.time(parentLocator), this.backgroundListener, AppComponent.responseOptions(parentLocator), this.adPlayerListener, this.requestOptions, this.clockSource, AppComponent.responseState(parentLocator), AppComponent.measurementSource(parentLocator)));
      // Lets factories built below refer back to this container: thirdPartyRequest,
      // rewardedRequest, rendererRequest and firstPartyRenderer all take selfProvider.
      ConstantProvider selfProvider = ConstantProvider.of(this.self);
      // The third-party and rewarded bindings share adPlayerEvents and the parent renderer source
      // and differ in their parent source and request factory; thirdPartyRenderer takes both
      // bindings plus rendererTools.
      StateCacheFactory thirdPartyRequest = new StateCacheFactory(this.adPlayerListener, AppComponent.adapterSource(parentLocator), selfProvider, 5);
      RendererBinding thirdPartyBinding = new RendererBinding(this.adPlayerEvents, AppComponent.rendererSource(parentLocator), AppComponent.thirdPartySource(parentLocator), thirdPartyRequest);
      RendererListenerFactory rewardedRequest = new RendererListenerFactory(this.adPlayerListener, AppComponent.adapterSource(parentLocator), selfProvider, 2);
      RendererBinding rewardedBinding = new RendererBinding(this.adPlayerEvents, AppComponent.rendererSource(parentLocator), AppComponent.rewardedSource(parentLocator), rewardedRequest);
      TagFactory thirdPartyRenderer = new TagFactory(thirdPartyBinding, rewardedBinding, this.rendererTools, 5);
      RendererRequest rendererRequest = new RendererRequest(this.adPlayerListener, selfProvider);
      QueueBinding queueBinding = new QueueBinding(this.queueSource);
      RewardedRendererFactory rewardedRenderer = new RewardedRendererFactory(this.adPlayerEvents, AppComponent.rendererSource(parentLocator), rendererRequest, queueBinding, 2);
      // browserState feeds adRequestSource, which firstPartyRenderer then takes.
      this.browserState = Memoizer.memoize(new BrowserSourceFactory(AppComponent.context(parentLocator), AppComponent.executorSource(parentLocator), AppComponent.preferences(parentLocator), this.appInfo, 0));
      RenderInBrowserFactory permissionState = new RenderInBrowserFactory(AppComponent.permissions(parentLocator), 2);
      this.adRequestSource = Memoizer.memoize(new AdRequestFactory(this.adPlayerListener, AppComponent.measurementSource(parentLocator), this.browserState, AppComponent.time(parentLocator), AppComponent.browser(parentLocator), this.adSizeConfig, permissionState));
      ConfigProvider defaultConfig = ContextModule.DEFAULT_CONFIG;
      FirstPartyRendererFactory firstPartyRenderer = new FirstPartyRendererFactory(this.adPlayerListener, AppComponent.time(parentLocator), this.rendererTools, AppComponent.adapterSource(parentLocator), selfProvider, this.adRequestSource, defaultConfig, 1);
      RequestGroup requestGroup = new RequestGroup(context);
      SettingsReader settingsReader = new SettingsReader(settings);
      // recursiveRenderer reuses requestOptions, adResponse and requestTimer, so it shares those
      // instances with the response path.
      RecursiveRendererFactory recursiveRenderer = new RecursiveRendererFactory(AppComponent.optionalConfig(parentLocator), requestGroup, settingsReader, this.requestOptions, this.adResponse, this.requestTimer, 1);
      // Four renderers keyed by name strings, with capacity 4 matching the four putEntry calls;
      // rendererRegistry wraps the map and is passed to adPipeline.
      ProviderMapBuilder rendererBuilder = ProviderMap.builder(4);
      rendererBuilder.putEntry("ThirdPartyRenderer", thirdPartyRenderer);
      rendererBuilder.putEntry("RtbRendererRewarded", rewardedRenderer);
      rendererBuilder.putEntry("FirstPartyRenderer", firstPartyRenderer);
      rendererBuilder.putEntry("RecursiveRenderer", recursiveRenderer);
      ProviderMap renderers = rendererBuilder.build();
      this.rendererRegistry = Memoizer.memoize(new CookieFactory(renderers, 3));
      // adPipeline ties the response path together: adPlayerEvents, adResponse, adLoaderState,
      // responseProcessor, rendererRegistry, requestTimer and appInfo, plus parent pipeline and
      // executor sources.
      this.adPipeline = new AdPipeline(AppComponent.context(parentLocator), this.adPlayerEvents, this.adResponse, this.adLoaderState, this.responseProcessor, AppComponent.pipelineSource(parentLocator), this.rendererRegistry, AppComponent.executorSource(parentLocator), this.requestTimer, this.appInfo);
      ContextEventFactory contextEvents = new ContextEventFactory(contextApp, this.backgroundTask, 1);
      this.displayEvents = Memoizer.memoize(new DisplayListenerFactory(this.adParamsSource, executor, 1));
      // Sized 2 and 0 for the two add calls; displayEventSource wraps the resulting set and is
      // passed to adLoader.
      SetBuilder displaySet = ProviderSet.builder(2, 0);
      displaySet.add(contextEvents);
      displaySet.add(this.displayEvents);
      ProviderSet displayProviders = displaySet.build();
      this.displayEventSource = Memoizer.memoize(new CookieFactory(displayProviders, 6));
      this.optionalState = ConstantProvider.ofNullable(null);
      PreloadConfig preloadConfig = new PreloadConfig(AppComponent.context(parentLocator));
      this.storageReader = new StorageReader(AppComponent.storage(parentLocator));
      OptionsProvider defaultOptions = ContextModule.DEFAULT_OPTIONS;
      ConfigProvider adapterConfig = AdapterModule.CONFIG;
      // preloadHandler and networkLoader both take this same preloadReader, and storageReader is
      // kept as a field because deviceHandler also uses it.
      PreloadReader preloadReader = new PreloadReader(AppComponent.context(parentLocator), AppComponent.handler(parentLocator), this.storageReader, AppComponent.storageConfig(parentLocator), AppComponent.cacheSource(parentLocator));
      this.preloadHandler = new PreloadHandler(preloadConfig, preloadReader, AppComponent.cacheSource(parentLocator), AppComponent.context(parentLocator), AppComponent.time(parentLocator));
      NetworkRequest networkRequest = new NetworkRequest(this.adPlayerListener);
      NetworkLoader networkLoader = new NetworkLoader(networkRequest, preloadReader);
      NetworkHandlerFactory networkHandler = new NetworkHandlerFactory(AppComponent.context(parentLocator), this.rendererTools, networkLoader, executor, AppComponent.executorSource(parentLocator), this.contextTools, this.appInfo, 0);
      // A named map with the single entry Network, consumed by networkEvents.
      NamedMapBuilder networkBuilder = NamedProviderMap.builder();
      networkBuilder.put("Network", networkHandler);
      NamedProviderMap networkHandlers = networkBuilder.build();
      ContextSignalFactory contextSignals = new ContextSignalFactory(contextApp, this.backgroundTask, 1);
      this.loadEventSource = Memoizer.memoize(new ParamsFactory(this.adParamsSource, executor, 7));
      this.timingSource = Memoizer.memoize(new TimingFactory(AppComponent.context(parentLocator), this.rendererTools, AppComponent.time(parentLocator), AppComponent.settings(parentLocator), AppComponent.preloadSource(parentLocator), AppComponent.cacheSource(parentLocator), this.rendererUtils, 0));
      this.timingConfig = Memoizer.memoize(new ContextPublisherFactory(contextConfig, this.timingSource, 1));
      this.mediatorStateSource = Memoizer.memoize(new BackgroundStateFactory(this.mediatorParams, executor, this.mediatorStateCache, 2));
      PlayerEventsFactory adapterEventSource = new PlayerEventsFactory(adAdapter, this.adMediatorOption);
      SettingsReporterFactory settingsEventReporter = new SettingsReporterFactory(settings, 1);
      PlayerStateFactory playerEventReporter = new PlayerStateFactory(this.playerEventSource, executor, 5);
      LocalEvents localEvents = new LocalEvents(AppComponent.context(parentLocator), AppComponent.fileSource(parentLocator));
      this.localEventSource = Memoizer.memoize(new ParamsFactory(localEvents, executor, 10));
      // Sized 6 and 2 for six add and two addAll calls; the resulting loadEvents set goes to
      // eventCollector.
      SetBuilder loadEventSet = ProviderSet.builder(6, 2);
      loadEventSet.add(contextSignals);
      loadEventSet.add(this.loadEventSource);
      loadEventSet.add(this.timingConfig);
      loadEventSet.add(this.mediatorStateSource);
      loadEventSet.addAll(adapterEventSource);
      loadEventSet.addAll(settingsEventReporter);
      loadEventSet.add(playerEventReporter);
      loadEventSet.add(this.localEventSource);
      ProviderSet loadEvents = loadEventSet.build();
      // eventCollector is shared by networkEvents and loadPipeline.
      EventCollector eventCollector = new EventCollector(loadEvents);
      NetworkEvents networkEvents = new NetworkEvents(networkHandlers, eventCollector);
      // Local path: LocalReader feeds LocalLoader, which localPipeline pairs with adPlayerEvents.
      LocalReader localReader = new LocalReader(AppComponent.context(parentLocator), AppComponent.executorSource(parentLocator));
      LocalLoader localLoader = new LocalLoader(localReader);
      LocalPipeline localPipeline = new LocalPipeline(localLoader, this.adPlayerEvents);
      LocalConfig localConfig = new LocalConfig(AppComponent.context(parentLocator), AppComponent.executorSource(parentLocator));
      // A second NetworkHandlerFactory, built from package and device info with the static
      // AdapterModule.CONFIG and ContextModule.DEFAULT_OPTIONS, reaches loadPipeline through
      // localHandler.
      NetworkHandlerFactory deviceHandler = new NetworkHandlerFactory(AppComponent.context(parentLocator), AppComponent.packageInfo(parentLocator), AppComponent.deviceInfo(parentLocator), adapterConfig, this.storageReader, executor, defaultOptions, 1);
      LocalHandler localHandler = new LocalHandler(localConfig, deviceHandler);
      LoadPipeline loadPipeline = new LoadPipeline(eventCollector, localHandler, this.adPlayerEvents, this.rendererTools, AppComponent.time(parentLocator), AppComponent.cacheSource(parentLocator), this.appInfo, AppComponent.context(parentLocator));
      // adLoader gathers thirteen dependencies, so it can be built only after the registry,
      // command, pipeline, display, preload, response, network, timer, local and load steps above;
      // getAdLoader returns its get() result cast to AdLoader.
      this.adLoader = Memoizer.memoize(new AdLoaderFactory(this.adAdapterRegistry, this.rendererTools, this.adPlayerEvents, this.commandHandlers, this.adPipeline, this.displayEventSource, this.optionalState, this.preloadHandler, this.responseHandler, networkEvents, this.requestTimer, localPipeline, loadPipeline));
      // From here on each field is built from dependencies assigned above, and of these fields
      // only eventSource is passed to another constructor, eventReporter.
      this.adapterLoader = new MediatorFactory(adAdapter, this.adMediatorOption);
      this.settingsLoader = new SettingsLoaderFactory(settings, 0);
      this.contextLoader = new ContextLoaderFactory(contextApp, this.backgroundTask, 1);
      this.mediatorLoader = new MediatorSignalFactory(this.adMediatorOption, 0);
      this.settingsSignal = new SettingsSignalFactory(settings, 1);
      this.eventSource = Memoizer.memoize(AdapterModule.EVENTS);
      this.eventReporter = new EventReporterFactory(this.eventSource, 5);
      this.contextReporter = new ContextReporter(context);
      this.contextPublisher = new ContextPublisherFactory(contextApp, this.backgroundTask, 0);
      this.paramsReporter = Memoizer.memoize(new MediatorInputFactory(this.adParamsSource, executor, 4));
      this.adapterReporter = new RendererListenerFactory(adAdapter, this.adMediatorOption);
      this.settingsReporter = new SettingsReporterFactory(settings, 0);
      this.settingsPublisher = new SettingsPublisherFactory(settings, 1);
      this.contextRenderer = new ViewListenerFactory(contextApp, this.backgroundTask, 1);
      this.paramsRenderer = Memoizer.memoize(new PlayerStateFactory(this.adParamsSource, executor, 3));
      this.adapterRenderer = new StateCacheFactory(adAdapter, this.adMediatorOption);
      this.settingsRenderer = new SettingsRendererFactory(settings, 0);
      this.settingsTracker = new SettingsTrackerFactory(settings, 2);
      // settingsSignal, settingsState and settingsInput are the same class over the same settings
      // module, differing only in their integer argument; the other Settings*Factory groups below
      // follow the same pattern.
      this.settingsState = new SettingsSignalFactory(settings, 2);
      this.contextState = Memoizer.memoize(new ContextStateFactory(contextApp, this.backgroundTask, 1));
      this.paramsState = Memoizer.memoize(new ListenerSetFactory(this.adParamsSource, executor, 10));
      this.mediatorState = Memoizer.memoize(new MediatorFactory(this.mediatorParams, executor, this.mediatorStateCache, 4));
      this.adapterState = new MediatorRenderFactory(adAdapter, this.adMediatorOption);
      this.settingsOptions = new SettingsOptionsFactory(settings, 1);
      this.settingsInput = new SettingsSignalFactory(settings, 0);
      this.fillTracker = Memoizer.memoize(new NetworkStateFactory(this.fillSource, executor, 8));
      TagFactory adapterTags = new TagFactory(adAdapter, this.adMediatorOption);
      SettingsLoaderFactory settingsTags = new SettingsLoaderFactory(settings, 1);
      // Sized 0 and 2 for the two addAll calls; adapterEvents wraps the resulting set.
      SetBuilder adapterEventSet = ProviderSet.builder(0, 2);
      adapterEventSet.addAll(adapterTags);
      adapterEventSet.addAll(settingsTags);
      ProviderSet adapterEventProviders = adapterEventSet.build();
      this.adapterEvents = Memoizer.memoize(new EventReporterFactory(adapterEventProviders, 2));
      this.settingsEvents = new SettingsOptionsFactory(settings, 0);
      this.emptyEvents = new NoOpEvents();
      this.settingsOutput = new SettingsPublisherFactory(settings, 0);
      SettingsRendererFactory settingsCollectorSource = new SettingsRendererFactory(settings, 1);
      // Sized 0 and 1 for its single addAll call; settingsCollector wraps the set.
      SetBuilder settingsSet = ProviderSet.builder(0, 1);
      settingsSet.addAll(settingsCollectorSource);
      ProviderSet settingsProviders = settingsSet.build();
      this.settingsCollector = Memoizer.memoize(new CookieFactory(settingsProviders, 5));
      this.settingsResult = new SettingsOptionsFactory(settings, 2);
      this.settingsFinisher = new SettingsTrackerFactory(settings, 0);
   }

   @Override
   public final AdLoadState getRenderer() {
      // Calls get() on adLoaderState each time; the cast throws ClassCastException if the provider
      // yields an object of another type.
      return (AdLoadState)this.adLoaderState.get();
   }

   @Override
   public final RequestComponent createRenderer(RequestModule adRequester, RequestSettings adReq) {
      // Creates a new RequestComponent on every call, passing it the same parent locator and this
      // container along with the request arguments.
      return new RequestComponent(this.components, this.self, adRequester, adReq);
   }

   @Override
   public final AdLoader getAdLoader() {
      // Calls get() on the adLoader provider each time, with a cast as in getRenderer.
      return (AdLoader)this.adLoader.get();
   }

   @Override
   public final SettingsManager getSettingsManager() {
      // Reads the manager field of the settings module at call time rather than a value captured
      // during construction.
      return this.settings.manager;
   }

   @Override
   public final RequestState getCurrentState() {
      // The state comes from the context module at call time and passes through
      // NullChecks.requireValue before it is returned.
      RequestState current = this.context.state;
      NullChecks.requireValue(current);
      return current;
   }

   @Override
   public final AppInfo getAppInfo() {
      // Calls get() on the same appInfo provider that the constructor shares with many factories.
      return (AppInfo)this.appInfo.get();
   }
}
