/*
 * Builds a single object graph inside one constructor, starting from a ca0 config, an nj0 state
 * holder, an lg0 module context and seven other arguments, and keeps more than a hundred of its
 * parts as public final fields. A few early parts, such as contextWrapper, primaryLoader,
 * defaultProvider, reader, formatProvider, weakContext and loaderProvider, are passed into many
 * later constructors, so the statement order follows those dependencies. Keyed groups built with
 * k92 and grouped lists built with p92 or x1.v_2 feed larger objects such as dispatcher,
 * signalProvider and rendererCache. The overridden methods then only read from these fields, and
 * a() hands this instance to each new da0 it creates.
 */
package app.ads.inject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Wires the providers and factories used by this component.
public final class AdComponentFactory extends ed0 {
    public final AdComponentFactory selfRef = this;
    public final ca0 config;
    public final lg0 context;
    /**
     * The same nj0 object that the constructor passes, as state, to about twenty other
     * collaborators. zzf reads its field o.
     */
    public final nj0 stateHolder;
    public final qg0 contextWrapper;
    /**
     * Built first, from config.A alone, so every later line can use it. It is returned through zzh
     * and is also passed to adSignalsHelper, signalCollector, hostBridge, thirdPartyProvider,
     * networkRenderer and renderHandler.
     */
    public final r92 primaryLoader;
    public final r92 executorProvider;
    public final r92 requestProvider;
    public final wu0 adSignalsHelper;
    public final ku0 cookieStore;
    public final r92 clockProvider;
    public final r92 interstitialProvider;
    public final r92 signalsProvider;
    public final r92 rendererProvider;
    public final r92 adLoaderProvider;
    public final r92 sdkInfoProvider;
    public final r92 timerProvider;
    public final r92 scheduleProvider;
    public final r92 webViewProvider;
    /**
     * Built from config.a0 and config.M. Each of the appSettings-based collaborators
     * (batchProvider, formatSignal, viewabilityProvider, bidCache, warmingCollector,
     * hashProvider2, formatPermission) receives it, as do formatSource and batchSender.
     */
    public final r92 formatProvider;
    public final r92 threadProvider;
    public final tx0 tokenFactory;
    public final r92 clientProvider;
    /**
     * The most widely shared loader. requestController, dispatcher, adapterProvider2,
     * thirdPartyRenderer, thirdPartyProvider, loaderHandler, renderHandler and rendererCache all
     * receive this same instance.
     */
    public final r92 loaderProvider;
    /**
     * Built from moduleContext and config.g. It is passed to more than a dozen collaborators, from
     * cookieSetting and viewProvider to selfRenderer and readerSource, so it must stay ahead of
     * all of them.
     */
    public final r92 reader;
    public final r92 optOutProvider;
    public final lb0 bannerLoader;
    public final r92 adViewProvider2;
    public final r92 renderProvider;
    public final r92 requestBuilder;
    public final ce0 settingsProvider;
    public final j92 listenerList;
    /**
     * Combines interstitialProvider with the listenerList built from hostConfig. networkProvider,
     * networkMap, cookieSyncProvider, asyncRunner, exitProvider2 and idProvider2 are each built
     * from it together with defaultProvider.
     */
    public final r92 weakContext;
    public final r92 networkProvider;
    public final r92 tokenProvider2;
    public final r92 eventProvider;
    public final r92 cacheProvider;
    public final be0 batchProvider;
    public final tj0 validatorProvider;
    public final r92 handlerProvider;
    public final nc0 callbackSink;
    public final ju0 viewProvider;
    public final r92 pollProvider;
    public final r92 requestController;
    public final m20 metricsProvider;
    public final r92 storeProvider;
    public final r92 scanner;
    public final og0 stateTracker;
    public final i51 mediationProvider;
    public final le0 deviceInfo;
    public final nc0 parserProvider;
    public final sc0 bundleProvider;
    public final wl0 parserFactory;
    public final m20 pingProvider;
    public final gb0 tagProvider;
    public final q90 urlBuilder;
    public final tf0 pathProvider;
    public final sf0 resolverProvider;
    public final fb0 mediaProvider;
    public final vn0 adapterProvider;
    public final j90 pingTracker;
    public final r92 tagWriter;
    public final wf0 sessionStore;
    public final wc0 tokenProvider;
    public final uf0 hashProvider;
    public final rb0 formProvider;
    public final qf0 policyProvider;
    public final wb0 chainProvider;
    public final m20 adPolicyProvider;
    public final j90 cookieParser;
    public final r92 timeoutProvider;
    public final h71 emptyHolder;
    public final j90 sampleProvider;
    public final hg0 dispatcher;
    public final r92 bridgeProvider;
    public final r92 mapProvider;
    /**
     * Read by zzc and also passed to thirdPartyProvider. Both receive the one wrapped instance
     * built from state and policySet.
     */
    public final r92 signalProvider;
    public final r92 logSinkProvider;
    public final r92 requestBuilderProvider;
    public final fd0 adapterProvider2;
    public final r92 hostBridge;
    public final r92 nullableProvider;
    public final r92 rendererRegistry;
    public final s11 thirdPartyProvider;
    public final r92 networkMap;
    public final r92 adapterList;
    public final j92 sdkClient;
    public final gx0 globalsProvider;
    public final pv0 signalPolicy;
    public final n92 networkListProvider;
    public final r92 cookieSyncProvider;
    public final r92 networkProvider2;
    public final r92 userProvider2;
    public final r92 headerProvider;
    public final r92 sessionTimer;
    /**
     * Read by zzb. It is built last among the wrapped collaborators because its thirteen
     * constructor arguments include most of the groups assembled before it.
     */
    public final r92 rendererCache;
    public final vc0 viewabilityProvider;
    public final oj0 clickProvider;
    public final sd0 eventBus;
    public final fs0 batchSender;
    public final pj0 jsonProvider;
    public final ng0 debugProvider;
    public final pf0 exitProvider;
    public final r92 asyncRunner;
    public final sc0 bidCache;
    public final vj0 scrollProvider;
    public final uj0 offsetProvider;
    public final ce0 bidCache2;
    public final r92 exitProvider2;
    public final rc0 warmingCollector;
    public final sj0 idProvider;
    public final rj0 clickProvider2;
    public final pj0 flagProvider;
    public final r92 eventFilter;
    public final r92 idProvider2;
    public final r92 settingsReader;
    public final wc0 hashProvider2;
    public final qj0 keyProvider;
    public final pj0 delayProvider;
    public final r92 layoutProvider2;
    public final r92 permissionProvider;
    public final qj0 childScriptProvider;
    public final zj0 pixelProvider;
    public final uj0 localeProvider;
    public final r92 tagProvider2;
    public final qj0 geoProvider2;
    public final rj0 sizeProvider;

    public AdComponentFactory(ca0 config, uj capture, uj concat, kh0 hostInfo, ja1 appSettings, nj0 state, lg0 moduleContext, iv1 registry, bb1 hostConfig, ha1 environment) {
        this.config = config;
        this.context = moduleContext;
        this.stateHolder = state;
        // One wrapper over moduleContext that is shared by every later collaborator needing it.
        // moduleContext itself is also passed directly to reader, adViewProvider2, contextSource,
        // contextLog, contextRenderer and debugProvider.
        this.contextWrapper = new qg0(moduleContext);
        this.primaryLoader = h92.b(new rb0(config.A, 7));
        this.executorProvider = h92.b(m5_2.D);
        // Comes from the static ja1.A, not from the appSettings parameter. requestProvider,
        // adSignalsHelper and several signals get this object, while batchProvider and the other
        // formatProvider pairs get the parameter instead.
        jb0 appSettingsProvider = ja1.A;
        this.requestProvider = h92.b(new vr0(config.u, config.Z, this.contextWrapper, this.executorProvider, appSettingsProvider));
        // A single static object, passed unchanged into dozens of constructors below.
        jb0 defaultProvider = m5_2.G;
        this.adSignalsHelper = new wu0(config.M, config.g, config.h, this.contextWrapper, appSettingsProvider, this.primaryLoader, this.requestProvider);
        this.cookieStore = new ku0(config.g);
        this.clockProvider = h92.b(ja1.F);
        // Needs cookieStore and clockProvider, both assigned on the lines just above.
        this.interstitialProvider = h92.b(new kr0(config.g, this.cookieStore, config.h, m5_2.d, this.clockProvider));
        this.signalsProvider = h92.b(ds1.C);
        this.rendererProvider = h92.b(iv1.C);
        int mapFactoryConstant = l92.b;
        // The builder is sized 2 and receives two entries, keyed by he1.SIGNALS and he1.RENDERER.
        // The l92 returned by g() goes, along with interstitialProvider, into the pr0 signal
        // source.
        k92 signalsMapBuilder = new k92(2);
        signalsMapBuilder.d(he1.SIGNALS, this.signalsProvider);
        signalsMapBuilder.d(he1.RENDERER, this.rendererProvider);
        l92 signalsMap = signalsMapBuilder.g();
        pr0 signalSource = new pr0(this.interstitialProvider, signalsMap);
        this.adLoaderProvider = h92.b(new tf0(defaultProvider, signalSource, 4));
        int setFactoryConstant = p92.c;
        // The first list gets the two static entries iv1.D and m5_2.B, and the second list stays
        // empty. That pair becomes the p92 that sdkInfoProvider receives.
        List sdkInfoProviders = new ArrayList<>(2);
        List sdkInfoCollections = Collections.emptyList();
        sdkInfoProviders.add(iv1.D);
        sdkInfoProviders.add(m5_2.B);
        p92 sdkInfoSet = new p92(sdkInfoProviders, sdkInfoCollections);
        this.sdkInfoProvider = h92.b(new vc0(this.requestProvider, sdkInfoSet, this.config.o, 5));
        List timerProviders = new ArrayList<>(1);
        List timerCollections = Collections.emptyList();
        timerProviders.add(ja1.I);
        p92 timerSet = new p92(timerProviders, timerCollections);
        this.timerProvider = h92.b(new fb0(this.clockProvider, 6));
        this.scheduleProvider = h92.b(new sf0(timerSet, this.timerProvider, 8));
        this.webViewProvider = h92.b(new wc0(this.sdkInfoProvider, defaultProvider, this.scheduleProvider, 3));
        this.formatProvider = h92.b(new sf0(this.config.a0, this.config.M, 5));
        fs0 formatSource = new fs0(this.formatProvider, 1);
        this.threadProvider = h92.b(a1.a.I);
        this.tokenFactory = new tx0(new px0(this.config.g), this.config.n);
        xx0 tokenSource = new xx0(this.tokenFactory, this.config.b0);
        dy0 tokenWrapper = new dy0(this.threadProvider, tokenSource);
        this.clientProvider = h92.b(new q90(tokenWrapper, defaultProvider, 6));
        List loaderProviders = new ArrayList<>(2);
        List loaderCollections = new ArrayList<>(2);
        // The adds alternate between the two lists, but each list keeps its own order.
        // loaderProviders ends as [webViewProvider, clientProvider] and loaderCollections as
        // [adLoaderProvider, formatSource].
        loaderCollections.add(this.adLoaderProvider);
        loaderProviders.add(this.webViewProvider);
        loaderCollections.add(formatSource);
        loaderProviders.add(this.clientProvider);
        p92 loaderSet = new p92(loaderProviders, loaderCollections);
        le1 loaderSource = new le1(loaderSet);
        this.loaderProvider = h92.b(new t10(defaultProvider, this.config.k, loaderSource, 6));
        fb0 npaSetting = new fb0(this.config.h0, 1);
        ub0 inspectorServerData = new ub0(this.config.J, 0);
        // Two entries keyed by literal strings. The resulting map and the seven-entry settings map
        // below are the two inputs of bannerLoader.
        k92 measurementMapBuilder = new k92(2);
        measurementMapBuilder.d("setAppMeasurementNPA", npaSetting);
        measurementMapBuilder.d("setInspectorServerData", inspectorServerData);
        l92 measurementMap = measurementMapBuilder.g();
        this.reader = h92.b(new l90(moduleContext, this.config.g, 2));
        gb0 cookieSetting = new gb0(this.reader, 2);
        yb0 renderInBrowserSetting = new yb0(this.config.g0, 0);
        this.optOutProvider = h92.b(new pb0(this.config.b0, 0));
        rb0 verticalOptOutSetting = new rb0(this.config.b0, 0);
        wb0 consentConfigSetting = new wb0(this.config.g, 0);
        gb0 inspectorGestureSetting = new gb0(this.config.J, 1);
        ub0 testModeSetting = new ub0(this.config.J, 1);
        // Sized 7 for the seven string-keyed entries that follow. Of these, optOutProvider is the
        // only one also stored as a field, and the only wrapped one.
        k92 settingsMapBuilder = new k92(7);
        settingsMapBuilder.d("setCookie", cookieSetting);
        settingsMapBuilder.d("setRenderInBrowser", renderInBrowserSetting);
        settingsMapBuilder.d("contentUrlOptedOutSetting", this.optOutProvider);
        settingsMapBuilder.d("contentVerticalOptedOutSetting", verticalOptOutSetting);
        settingsMapBuilder.d("setAppMeasurementConsentConfig", consentConfigSetting);
        settingsMapBuilder.d("setInspectorGesture", inspectorGestureSetting);
        settingsMapBuilder.d("setTestMode", testModeSetting);
        l92 settingsMap = settingsMapBuilder.g();
        this.bannerLoader = new lb0(measurementMap, settingsMap);
        p11 sessionSource = new p11(this.config.i0, this.config.p, this.config.R, this.config.l);
        this.adViewProvider2 = h92.b(new k90(moduleContext, this.executorProvider, 3));
        this.renderProvider = h92.b(new qc0(registry, this.config.o, sessionSource, this.adViewProvider2, this.config.Q));
        this.requestBuilder = h92.b(new nc0(this.config.g, this.config.Z, 12));
        // concat reaches the graph only here, combined with requestBuilder. The result becomes the
        // first entry of policySet.
        this.settingsProvider = new ce0(concat, this.requestBuilder, 3);
        this.listenerList = j92.b(hostConfig);
        this.weakContext = h92.b(new j90(this.interstitialProvider, this.listenerList, 8));
        this.networkProvider = h92.b(new nc0(this.weakContext, defaultProvider, 5));
        this.tokenProvider2 = h92.b(new j90(this.requestProvider, this.config.u, 9));
        this.eventProvider = h92.b(new rc0(this.timerProvider, this.config.l, this.config.Z, 3));
        this.cacheProvider = h92.b(new tr0(this.tokenProvider2, this.eventProvider, 0));
        this.batchProvider = new be0(appSettings, this.formatProvider, defaultProvider, 3);
        // The first of many collaborators built from state plus a trailing integer. Where the
        // class repeats, as with qj0(state, 0/1/2) or pj0(state, 0/1/2), that integer is the only
        // difference between the fields.
        this.validatorProvider = new tj0(state, 0);
        this.handlerProvider = h92.b(new t10(this.config.J, this.contextWrapper, this.executorProvider, 4));
        this.callbackSink = new nc0(this.handlerProvider, defaultProvider, 6);
        this.viewProvider = new ju0(this.reader);
        this.pollProvider = h92.b(new tf0(this.reader, this.viewProvider, 6));
        this.requestController = h92.b(new m20(this.loaderProvider, this.reader, 11));
        ub0 defaultSetting = new ub0(defaultProvider, 5);
        this.metricsProvider = new m20(defaultSetting, this.config.k, 13);
        this.storeProvider = h92.b(new qf0(this.config.o, this.config.Z, this.contextWrapper, 0));
        this.scanner = h92.b(new sf0(this.config.o, this.storeProvider, 0));
        this.stateTracker = new og0(this.scanner);
        this.mediationProvider = new i51(this.stateTracker, this.config.t, this.scanner, this.requestBuilder, this.contextWrapper, this.requestProvider);
        this.deviceInfo = new le0(this.config.d0, this.contextWrapper, this.config.g, this.config.Y, 3);
        this.parserProvider = new nc0(this.config.o, this.contextWrapper, 9);
        List bundleProviders = new ArrayList<>(1);
        List bundleCollections = Collections.emptyList();
        bundleProviders.add(appSettingsProvider);
        p92 bundleSet = new p92(bundleProviders, bundleCollections);
        this.bundleProvider = new sc0(defaultProvider, this.config.g, bundleSet, 3);
        this.parserFactory = new wl0(defaultProvider, this.config.q, this.config.B, this.config.e0, 1);
        this.pingProvider = new m20(this.reader, defaultProvider, 14);
        this.tagProvider = new gb0(bundleSet, 8);
        mg0 contextSource = new mg0(moduleContext);
        this.urlBuilder = new q90(defaultProvider, contextSource, 8);
        this.pathProvider = new tf0(this.config.g, defaultProvider, 8);
        this.resolverProvider = new sf0(this.viewProvider, this.pollProvider, 10);
        this.mediaProvider = new fb0(this.listenerList, 9);
        this.adapterProvider = new vn0(defaultProvider, this.contextWrapper, this.config.h, this.config.Z, 2);
        this.pingTracker = new j90(defaultProvider, this.config.g, 14);
        this.tagWriter = h92.b(new v10(this.config.N, this.config.g, defaultProvider, 6));
        this.sessionStore = new wf0(this.tagWriter, defaultProvider, 2);
        this.tokenProvider = new wc0(defaultProvider, this.config.g, this.config.h, 4);
        this.hashProvider = new uf0(defaultProvider, this.config.g, 3);
        this.formProvider = new rb0(defaultProvider, 5);
        this.policyProvider = new qf0(this.config.C, defaultProvider, this.config.g, 4);
        this.chainProvider = new wb0(defaultProvider, 6);
        this.adPolicyProvider = new m20(defaultProvider, this.config.g0, 15);
        this.cookieParser = new j90(defaultProvider, this.config.Y, 13);
        this.timeoutProvider = h92.b(new rb0(this.config.q, 4));
        this.emptyHolder = new h71(this.config.k, appSettingsProvider, this.config.s, this.reader, this.contextWrapper, this.timeoutProvider, this.config.q, this.config.y);
        this.sampleProvider = new j90(defaultProvider, this.config.g, 15);
        fb0 environmentSetting = new fb0(j92.b(environment), 8);
        tf0 clockTask = new tf0(this.clockProvider, this.executorProvider, 9);
        wl0 contextTask = new wl0(defaultProvider, this.config.D, this.contextWrapper, appSettingsProvider, 3);
        sf0 inspectorTask = new sf0(defaultProvider, this.config.J, 9);
        l11 readerTask = new l11(defaultProvider, this.config.k, appSettingsProvider, this.reader, this.contextWrapper, this.config.M, 1);
        nc0 contextSignal = new nc0(defaultProvider, this.contextWrapper, 11);
        wl0 configSignal = new wl0(this.config.g, this.config.Y, this.config.k, defaultProvider, 2);
        rc0 contextEvent = new rc0(defaultProvider, this.contextWrapper, this.config.X, 6);
        fb0 executorSignal = new fb0(this.config.g, 7);
        sc0 executorContextSignal = new sc0(this.config.g, defaultProvider, this.contextWrapper, 4);
        x1.v_2 signalSetBuilder = new x1.v_2(35, 1);
        signalSetBuilder.g(this.metricsProvider);
        signalSetBuilder.h(this.mediationProvider);
        signalSetBuilder.h(this.deviceInfo);
        signalSetBuilder.h(this.parserProvider);
        signalSetBuilder.h(this.bundleProvider);
        signalSetBuilder.h(this.parserFactory);
        signalSetBuilder.h(this.pingProvider);
        signalSetBuilder.h(this.tagProvider);
        signalSetBuilder.h(this.urlBuilder);
        signalSetBuilder.h(this.pathProvider);
        signalSetBuilder.h(this.resolverProvider);
        signalSetBuilder.h(this.mediaProvider);
        signalSetBuilder.h(this.adapterProvider);
        signalSetBuilder.h(this.pingTracker);
        signalSetBuilder.h(this.sessionStore);
        signalSetBuilder.h(this.tokenProvider);
        // config.d0 and config.f0 go in directly from the config, not through a field of this
        // class. config.d0 is also an input of deviceInfo.
        signalSetBuilder.h(this.config.d0);
        signalSetBuilder.h(this.hashProvider);
        signalSetBuilder.h(this.config.f0);
        signalSetBuilder.h(this.formProvider);
        signalSetBuilder.h(this.policyProvider);
        signalSetBuilder.h(this.chainProvider);
        signalSetBuilder.h(this.adPolicyProvider);
        signalSetBuilder.h(this.cookieParser);
        signalSetBuilder.h(this.emptyHolder);
        signalSetBuilder.h(this.sampleProvider);
        signalSetBuilder.h(environmentSetting);
        signalSetBuilder.h(clockTask);
        signalSetBuilder.h(contextTask);
        signalSetBuilder.h(inspectorTask);
        signalSetBuilder.h(readerTask);
        signalSetBuilder.h(contextSignal);
        signalSetBuilder.h(configSignal);
        signalSetBuilder.h(contextEvent);
        signalSetBuilder.h(executorSignal);
        signalSetBuilder.h(executorContextSignal);
        p92 signalSet = signalSetBuilder.i();
        // Bundles the 36-member signal set with config.g, primaryLoader and config.R. The result
        // is the ninth argument of dispatcher.
        y71 signalCollector = new y71(this.config.g, signalSet, this.primaryLoader, this.config.R);
        // Takes ten inputs. dispatcher is then passed into bridgeSource and later into
        // rendererCache, so it has to be built before both.
        this.dispatcher = new hg0(this.loaderProvider, this.config.h, this.viewProvider, this.cookieStore, this.pollProvider, this.requestController, this.config.b0, this.clockProvider, signalCollector, this.contextWrapper);
        by0 bridgeSource = new by0(this.config.g, this.dispatcher, this.threadProvider, this.tokenFactory, this.config.b0);
        this.bridgeProvider = h92.b(new m20(bridgeSource, this.config.b0, 12));
        this.mapProvider = h92.b(new tf0(this.bridgeProvider, defaultProvider, 7));
        // Capacities 5 and 2 match the adds. Even though callbackSink and mapProvider are added
        // after the two collection entries, they still end up fourth and fifth in policyProviders.
        List policyProviders = new ArrayList<>(5);
        List policyCollections = new ArrayList<>(2);
        policyProviders.add(this.settingsProvider);
        policyProviders.add(this.networkProvider);
        policyProviders.add(this.cacheProvider);
        policyCollections.add(this.batchProvider);
        policyCollections.add(this.validatorProvider);
        policyProviders.add(this.callbackSink);
        policyProviders.add(this.mapProvider);
        p92 policySet = new p92(policyProviders, policyCollections);
        this.signalProvider = h92.b(new l90(state, policySet, 3));
        pg0 contextLog = new pg0(moduleContext);
        this.logSinkProvider = h92.b(a1.a.J);
        this.requestBuilderProvider = h92.b(new rf1(this.renderProvider, this.config.h, this.stateTracker, this.config.t, this.reader, contextLog, this.logSinkProvider, this.config.o, this.config.N));
        // Wraps this instance for selfSource, firstPartyRenderer and selfRenderer. Fields assigned
        // after this line are still null while the constructor runs, so the wrapped instance is
        // complete only once the constructor returns.
        j92 selfProvider = j92.a(this.selfRef);
        nz0 selfSource = new nz0(this.reader, selfProvider);
        k21 timeoutSource = new k21(this.timeoutProvider);
        this.adapterProvider2 = new fd0(this.loaderProvider, this.config.c0, selfSource, timeoutSource, 0);
        this.hostBridge = h92.b(new jk(this.config.g, this.config.k, this.config.j0, this.primaryLoader, 0));
        yb0 stateSource = new yb0(this.config.t0, 2);
        this.nullableProvider = h92.b(new ar0(this.reader, this.config.N, this.hostBridge, this.config.h, this.config.O, this.interstitialProvider, stateSource));
        hz0 firstPartyRenderer = new hz0(selfProvider, this.reader, this.config.m, this.nullableProvider, this.contextWrapper, this.config.h, uj.a, 0);
        rg0 contextRenderer = new rg0(moduleContext);
        xj0 stateRenderer = new xj0(state);
        h11 recursiveRenderer = new h11(this.config.M, contextRenderer, stateRenderer, this.renderProvider, this.adViewProvider2, 0);
        qf0 selfRenderer = new qf0(this.reader, selfProvider, defaultProvider, 3);
        p21 thirdPartyRenderer = new p21(this.loaderProvider, this.config.c0, this.config.k0, selfRenderer);
        // Sized 4 for the four renderer entries. Each entry is keyed by a literal string ending in
        // AppOpenInterstitial, and adapterProvider2 is the one under the Rtb key. The built map is
        // wrapped as rendererRegistry.
        k92 rendererMapBuilder = new k92(4);
        rendererMapBuilder.d("RtbRendererAppOpenInterstitial", this.adapterProvider2);
        rendererMapBuilder.d("FirstPartyRendererAppOpenInterstitial", firstPartyRenderer);
        rendererMapBuilder.d("RecursiveRendererAppOpenInterstitial", recursiveRenderer);
        rendererMapBuilder.d("ThirdPartyRendererAppOpenInterstitial", thirdPartyRenderer);
        l92 rendererMap = rendererMapBuilder.g();
        this.rendererRegistry = h92.b(new gb0(rendererMap, 3));
        this.thirdPartyProvider = new s11(this.config.g, this.loaderProvider, this.renderProvider, this.signalProvider, this.requestBuilderProvider, this.config.Q, this.rendererRegistry, this.config.k, this.adViewProvider2, this.primaryLoader);
        zd0 lifecycleSource = new zd0(capture, this.scanner, 1);
        this.networkMap = h92.b(new uf0(this.weakContext, defaultProvider, 1));
        // Two entries, lifecycleSource and networkMap, with an empty second list. The resulting
        // p92 is wrapped as adapterList.
        List adapterProviders = new ArrayList<>(2);
        List adapterCollections = Collections.emptyList();
        adapterProviders.add(lifecycleSource);
        adapterProviders.add(this.networkMap);
        p92 adapterSet = new p92(adapterProviders, adapterCollections);
        this.adapterList = h92.b(new gb0(adapterSet, 6));
        this.sdkClient = j92.b(null);
        dv0 executorSource = new dv0(this.config.g);
        this.globalsProvider = new gx0(this.config.m0);
        v90 lifecycleConfig = uj.c;
        m90 measurementSource = ca0.b0(this.config);
        r92 networkSource = ca0.L(this.config);
        ge_2 settingsKey = ja1.y;
        r92 environmentSource = ca0.O(this.config);
        xw0 globalsSource = new xw0(this.config.g, measurementSource, this.globalsProvider, networkSource, environmentSource);
        // Combines executorSource and globalsSource with the results of four static ca0 helpers
        // applied to config.
        this.signalPolicy = new pv0(executorSource, globalsSource, ca0.O(this.config), ca0.N(this.config), ca0.F(this.config));
        lu0 readerSource = new lu0(this.reader);
        gu0 globalsWrapper = new gu0(readerSource, globalsSource);
        ru0 networkRenderer = new ru0(ca0.N(this.config), this.contextWrapper, globalsWrapper, defaultProvider, ca0.Z(this.config), this.threadProvider, this.primaryLoader, 0);
        // A single entry keyed "Network", built with n92.a(), d() and e() instead of the k92
        // pattern used elsewhere.
        m92 networkMapBuilder = n92.a();
        networkMapBuilder.d("Network", networkRenderer);
        this.networkListProvider = networkMapBuilder.e();
        yd0 lifecycleSignal = new yd0(capture, this.scanner, 1);
        this.cookieSyncProvider = h92.b(new j90(this.weakContext, defaultProvider, 7));
        this.networkProvider2 = h92.b(new yf0(ca0.N(this.config), this.contextWrapper, ca0.F(this.config), ca0.r(this.config), ca0.s(this.config), ca0.O(this.config), appSettingsProvider, 0));
        this.userProvider2 = h92.b(new pf0(hostInfo, this.networkProvider2, 1));
        this.headerProvider = h92.b(new qf0(this.tokenProvider2, defaultProvider, this.eventProvider, 2));
        t10 formatSignal = new t10(appSettings, this.formatProvider);
        vj0 stateSignal = new vj0(state, 1);
        tf0 handlerSignal = new tf0(this.handlerProvider, defaultProvider, 5);
        fv0 configSource = new fv0(ca0.N(this.config), ca0.a0(this.config));
        this.sessionTimer = h92.b(new j90(configSource, defaultProvider, 10));
        // Sized (6, 2): the six h calls add lifecycleSignal, cookieSyncProvider, userProvider2,
        // headerProvider, handlerSignal and sessionTimer, and the two g calls add formatSignal and
        // stateSignal.
        x1.v_2 networkSetBuilder = p92.a(6, 2);
        networkSetBuilder.h(lifecycleSignal);
        networkSetBuilder.h(this.cookieSyncProvider);
        networkSetBuilder.h(this.userProvider2);
        networkSetBuilder.h(this.headerProvider);
        networkSetBuilder.g(formatSignal);
        networkSetBuilder.g(stateSignal);
        networkSetBuilder.h(handlerSignal);
        networkSetBuilder.h(this.sessionTimer);
        p92 networkSet = networkSetBuilder.i();
        // networkSignals is shared by networkHandler and renderHandler, so both receive the same
        // instance.
        ni0 networkSignals = new ni0(networkSet);
        hv0 networkHandler = new hv0(this.networkListProvider, networkSignals);
        lw0 loaderConfig = new lw0(ca0.N(this.config), ca0.Z(this.config));
        yv0 loaderWrapper = new yv0(loaderConfig);
        cw0 loaderHandler = new cw0(loaderWrapper, this.loaderProvider);
        jw0 jsonSource = new jw0(ca0.N(this.config), ca0.Z(this.config));
        ru0 settingsRenderer = new ru0(ca0.N(this.config), ca0.D(this.config), ca0.C(this.config), settingsKey, this.globalsProvider, defaultProvider, lifecycleConfig, 1);
        tv0 settingsHandler = new tv0(jsonSource, settingsRenderer);
        hw0 renderHandler = new hw0(networkSignals, settingsHandler, this.loaderProvider, this.contextWrapper, ca0.F(this.config), ca0.O(this.config), this.primaryLoader, ca0.N(this.config));
        // Where most of the graph meets. adSignalsHelper, bannerLoader, thirdPartyProvider,
        // adapterList, sdkClient, signalPolicy, dispatcher and the three handlers all have to be
        // built before this call.
        this.rendererCache = h92.b(new of0(this.adSignalsHelper, this.contextWrapper, this.loaderProvider, this.bannerLoader, this.thirdPartyProvider, this.adapterList, this.sdkClient, this.signalPolicy, this.dispatcher, networkHandler, this.adViewProvider2, loaderHandler, renderHandler));
        // From here on, the remaining fields follow three patterns. Some pair appSettings with
        // formatProvider, some pair capture with scanner, and the rest are built from state or
        // weakContext with a trailing integer.
        this.viewabilityProvider = new vc0(appSettings, this.formatProvider);
        this.clickProvider = new oj0(state, 0);
        this.eventBus = new sd0(capture, this.scanner, 1);
        this.batchSender = new fs0(this.formatProvider, 0);
        this.jsonProvider = new pj0(state, 1);
        this.debugProvider = new ng0(moduleContext);
        this.exitProvider = new pf0(capture, this.scanner, 0);
        this.asyncRunner = h92.b(new q90(this.weakContext, defaultProvider, 4));
        this.bidCache = new sc0(appSettings, this.formatProvider);
        this.scrollProvider = new vj0(state, 0);
        this.offsetProvider = new uj0(state, 1);
        this.bidCache2 = new ce0(capture, this.scanner, 1);
        this.exitProvider2 = h92.b(new tf0(this.weakContext, defaultProvider, 3));
        this.warmingCollector = new rc0(appSettings, this.formatProvider);
        this.idProvider = new sj0(state, 0);
        this.clickProvider2 = new rj0(state, 2);
        this.flagProvider = new pj0(state, 2);
        this.eventFilter = h92.b(new xd0(capture, this.scanner, 1));
        this.idProvider2 = h92.b(new m20(this.weakContext, defaultProvider, 10));
        this.settingsReader = h92.b(new vc0(this.tokenProvider2, defaultProvider, this.eventProvider, 4));
        this.hashProvider2 = new wc0(appSettings, this.formatProvider);
        this.keyProvider = new qj0(state, 1);
        this.delayProvider = new pj0(state, 0);
        this.layoutProvider2 = h92.b(new nc0(this.bridgeProvider, defaultProvider, 8));
        v10 formatPermission = new v10(appSettings, this.formatProvider);
        oj0 statePermission = new oj0(state, 1);
        // Sized (0, 2) for two g calls and no h calls. The resulting set is wrapped as
        // permissionProvider.
        x1.v_2 permissionSetBuilder = p92.a(0, 2);
        permissionSetBuilder.g(formatPermission);
        permissionSetBuilder.g(statePermission);
        p92 permissionSet = permissionSetBuilder.i();
        this.permissionProvider = h92.b(new yc0(permissionSet, 2));
        this.childScriptProvider = new qj0(state, 0);
        this.pixelProvider = new zj0();
        this.localeProvider = new uj0(state, 0);
        sj0 tagSource = new sj0(state, 1);
        // Sized (0, 1) for the single g call. The resulting one-entry set is wrapped as
        // tagProvider2.
        x1.v_2 tagSetBuilder = p92.a(0, 1);
        tagSetBuilder.g(tagSource);
        p92 tagSet = tagSetBuilder.i();
        this.tagProvider2 = h92.b(new gb0(tagSet, 5));
        this.geoProvider2 = new qj0(state, 2);
        this.sizeProvider = new rj0(state, 0);
    }

    @Override
    public final da0 a(rc1 sessionConfig, ml0 sessionModule, dd0 sessionCallback) {
        // Nothing is cached, so each call creates a new da0. Every da0 shares this component's
        // config and selfRef and receives the three session arguments unchanged.
        return new da0(config, selfRef, sessionConfig, sessionModule, sessionCallback);
    }

    @Override
    public final nf0 zzb() {
        // Casts whatever rendererCache.zzb() returns to nf0. A result of any other type fails here
        // with ClassCastException.
        return (nf0) rendererCache.zzb();
    }

    @Override
    public final yg0 zzc() {
        // Same pattern as zzb, reading signalProvider and casting the result to yg0.
        return (yg0) signalProvider.zzb();
    }

    @Override
    public final va1 zzf() {
        // Reads field o of the nj0 that the constructor received as state.
        return stateHolder.o;
    }

    @Override
    public final gc1 zzg() {
        // Reads b from the lg0 given to the constructor as moduleContext, hands it to c7.d_2.L,
        // then returns that same reference.
        gc1 scope = context.b;
        c7.d_2.L(scope);
        return scope;
    }

    @Override
    public final ff1 zzh() {
        // Casts what primaryLoader.zzb() returns to ff1. primaryLoader is the first collaborator
        // the constructor builds.
        return (ff1) primaryLoader.zzb();
    }
}
