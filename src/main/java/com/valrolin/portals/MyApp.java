/*
 * Initialises process-wide state when the application starts. It stores the application context
 * and two base URLs in static fields, chooses debug logging or crash reporting from the debuggable
 * flag, and then starts Koin by hand. The Koin setup registers Context and Application as
 * singletons in the root scope and loads AppModule.appModule. It then logs definition counts and
 * load times when the logger allows, and creates eager instances. Companion exposes the stored
 * static values to other code, and getContext throws until onCreate has run.
 */
package com.valrolin.portals;

import kotlin.jvm.internal.Intrinsics;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.crash.CrashKit;
import app.di.AppModule;
import kotlin.collections.CollectionsKt;

import di.android.ext.ApplicationProvider;
import di.android.ext.ContextProvider;
import org.koin.android.logger.AndroidLogger;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.error.KoinAppAlreadyStartedException;
import org.koin.core.logger.Level;
import org.koin.core.module.Module;
import org.koin.core.registry.BeanRegistry;
import org.koin.core.scope.ScopeDefinition;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

import timber.log.Timber;

import reporting.core.ReportingSetup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class MyApp extends Application {
	
	  /**
	   * Set to the application context in onCreate and read through Companion.getContext.
	   */
	  @SuppressLint(value={"StaticFieldLeak"})
	  public static Context context;
	  /**
	   * True when the app is debuggable; it selects the Timber debug tree over crash reporting
	   * below.
	   */
	  public static boolean initialized;
	  /**
	   * Both URLs keep their initial values until onCreate copies them from string resources.
	   */
	  public static String rtmpBaseUrl = "";
	  public static String hlsBaseUrl = "";
	  public static final MyApp.Companion Companion = new MyApp.Companion(null);
	  
	  @Override
	  public void onCreate() {
	   try {
	    super.onCreate();
	    MyApp self = this;
	    Context appContext = self.getApplicationContext();
	    Intrinsics.checkNotNullExpressionValue(appContext, "this.applicationContext");
	    context = appContext;
	    // Set for a debuggable (debug) build.
	    MyApp.initialized = (self.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	    
	    // Read the RTMP base URL from the string resources
	    String url = self.getString(R.string.rtmp_base_url);
	    Intrinsics.checkNotNullExpressionValue(url, "getString(R.string.rtmp_base_url)");
	    rtmpBaseUrl = url;
	    // Read the HLS base URL from the string resources
	    url = self.getString(R.string.hls_base_url);
	    Intrinsics.checkNotNullExpressionValue(url, "getString(R.string.hls_base_url)");
	    hlsBaseUrl = url;
	    if (initialized) {
	       // Debuggable builds log through Timber's DebugTree and other builds start crash
	       // reporting instead, so exactly one of the two runs.
	       Timber.plant(new Timber.DebugTree());
	    } else {
	       ReportingSetup.start(this, new CrashKit());
	    }

	    // Start Koin context
	    KoinApplication app = KoinApplication.Companion.create();
	    // Only one Koin application may be started per process. A second start throws
	    // KoinAppAlreadyStartedException, which the catch below rethrows, so onCreate fails.
	    if(GlobalContext.getOrNull() != null) {
	       throw new KoinAppAlreadyStartedException("A Koin Application has already been started");
	    } else {
	       GlobalContext.start(app);
	       if(app == null) {
	          Intrinsics.checkNotNullParameter(null, "$receiver");
	          throw null;
	       } else {
	          Level level = Level.INFO;
	          if(level == null) {
	             Intrinsics.checkNotNullParameter(null, "level");
	             throw null;
	          } else {
	             // The logger is replaced before any definition is saved, so the messages below go
	             // through the Android logger at INFO.
	             KoinApplication.Companion.setLogger(new AndroidLogger(level));
	             if(KoinApplication.Companion.getLogger().isAt(Level.INFO)) {
	                String msg = "[init] declare Android Context";
	                KoinApplication.Companion.getLogger().info(msg);
	             }

	             // Context and Application are each saved as a Kind.Single definition in the root
	             // scope, backed by providers built from this Application, so later lookups of
	             // either type return them.
	             BeanRegistry definitions = app.getKoin().getRootScope().getBeanRegistry();
	             ContextProvider definition = new ContextProvider(this);
	             Kind kind = Kind.Single;
	             BeanDefinition contextDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(Context.class));
	             contextDefinition.definition = definition;
	             contextDefinition.setKind(kind);
	             definitions.saveDefinition(contextDefinition);
	             definitions = app.getKoin().getRootScope().getBeanRegistry();
	             ApplicationProvider appDefinition = new ApplicationProvider(this);
	             kind = Kind.Single;
	             contextDefinition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(Application.class));
	             contextDefinition.definition = appDefinition;
	             contextDefinition.setKind(kind);
	             definitions.saveDefinition(contextDefinition);
	             Module modules = AppModule.appModule;
	             if(modules == null) {
	                Intrinsics.checkNotNullParameter(null, "modules");
	                throw null;
	             }
	             List moduleList = CollectionsKt.listOf(modules);
	             if(moduleList == null) {
	                Intrinsics.checkNotNullParameter(null, "modules");
	                throw null;
	             } else {
	                double elapsedMs;
	                if(KoinApplication.Companion.getLogger().isAt(Level.INFO)) {
	                   long start = System.nanoTime();
	                   // Loads the module's definitions into the root registry and its scopes into
	                   // the scope registry, timing both steps together.
	                   app.getKoin().getRootScope().getBeanRegistry().loadModules(moduleList);
	                   app.getKoin().getScopeRegistry().loadScopes$koin_core(moduleList);
	                   // The nanoTime difference divided by 1,000,000 gives milliseconds; for
	                   // example, 2,500,000 ns logs as 2.5 ms.
	                   elapsedMs = (double)(System.nanoTime() - start) / 1000000.0D;
	                   int rootCount = app.getKoin().getRootScope().getBeanRegistry().getAllDefinitions().size();
	                   Collection scopes = app.getKoin().getScopeRegistry().getScopeSets();
	                   Intrinsics.checkNotNullExpressionValue(scopes, "definitions.values");
	                   Iterable scopeIterable = (Iterable)scopes;
	                   // Sized to the number of scope sets: the values are a Collection, and the
	                   // default of 10 applies only to other iterables.
	                   Collection sizes = new ArrayList(CollectionsKt.collectionSizeOrDefault(scopeIterable, 10));
	                   Iterator scopeIterator = scopeIterable.iterator();

	                   while(scopeIterator.hasNext()) {
	                      Object item = scopeIterator.next();
	                      ScopeDefinition scope = (ScopeDefinition)item;
	                      Integer size = Integer.valueOf(scope.getDefinitions().size());
	                      sizes.add(size);
	                   }

	                   Iterator sizeIterator = ((Iterable)((List)sizes)).iterator();

	                   int sum;
	                   Object element;
	                   // Sums the per-scope definition counts; the sum is zero when there are no
	                   // scopes.
	                   for(sum = 0; sizeIterator.hasNext(); sum += ((Number)element).intValue()) {
	                      element = sizeIterator.next();
	                   }

	                   StringBuilder builder = new StringBuilder();
	                   builder.append("total ");
	                   // The total is root definitions plus all scope definitions: 12 in the root
	                   // and scopes holding 3 and 2 log as total 17 registered definitions.
	                   builder.append(rootCount + sum);
	                   builder.append(" registered definitions");
	                   String message = builder.toString();
	                   KoinApplication.Companion.getLogger().info(message);
	                   builder = new StringBuilder();
	                   builder.append("load modules in ");
	                   builder.append(elapsedMs);
	                   builder.append(" ms");
	                   message = builder.toString();
	                   KoinApplication.Companion.getLogger().info(message);
	                } else {
	                   app.modules(moduleList);
	                }

	                Unit unit = Unit.INSTANCE;
	                // Eager instances are created either way; the timing and the debug message
	                // happen only when the logger accepts DEBUG.
	                if(KoinApplication.Companion.getLogger().isAt(Level.DEBUG)) {
	                   long start = System.nanoTime();
	                   app.getKoin().createEagerInstances$koin_core();
	                   unit = Unit.INSTANCE;
	                   elapsedMs = (double)(System.nanoTime() - start) / 1000000.0D;
	                   StringBuilder builder = new StringBuilder();
	                   builder.append("instances started in ");
	                   builder.append(elapsedMs);
	                   builder.append(" ms");
	                   String message = builder.toString();
	                   KoinApplication.Companion.getLogger().debug(message);
	                } else {
	                   app.getKoin().createEagerInstances$koin_core();
	                }
	             }
	          }
	       }
	    }
	   } catch (Throwable error) {
	      // Rethrows the original throwable unchanged, whether checked or not; the outer throw is
	      // never reached because sneakyThrow always throws.
	      throw sneakyThrow(error);
	   }
	  }

	  // Rethrows without declaring checked exceptions
	  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
	     // T is erased, so this cast performs no runtime check and the same Throwable object
	     // propagates.
	     throw (T) thrown;
	  }
	  
	  public static final class Companion {
	    
	     /**
	      * Throws UninitializedPropertyAccessException when onCreate has not yet stored the
	      * context.
	      */
	     public final Context getContext() {
	        Context context = MyApp.context;
            if(context != null) {
               return context;
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("context");
               throw null;
            }
	     }

	     public final String getHlsBaseUrl() {
	        return MyApp.hlsBaseUrl;
	     }

	     public final String getRtmpBaseUrl() {
	        return MyApp.rtmpBaseUrl;
	     }

	     public Companion(DefaultConstructorMarker constructorMarker) {
	     }
	  }
}
