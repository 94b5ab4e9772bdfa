/*
 * Builds the shared services in onCreate and hands them out through getters, which return null
 * until onCreate has run. The order of construction matters: analytics is fetched first because
 * the logger starts with it. The logger in turn must exist before the app data service receives it
 * through inject. Activities and fragments reach the instances by casting their Application to
 * this class.
 */
package dk.pelvania.recipe;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

import dk.pelvania.dto.contracts.IModelService;
import dk.pelvania.dto.services.ModelService;
import dk.pelvania.logger.ILoggerService;
import dk.pelvania.logger.LoggerService;
import dk.pelvania.network.INetworkService;
import dk.pelvania.network.NetworkService;
import dk.pelvania.recipe.util.IResourceProvider;
import dk.pelvania.recipe.util.ResourceProvider;
import dk.pelvania.storage.AppDataService;
import dk.pelvania.storage.IAppDataService;
import dk.pelvania.subscription.ISubscriptionService;
import dk.pelvania.subscription.SubscriptionService;

/**
 * Creates and starts every service once, when the process starts; activities and fragments take
 * them from here.
 */
public class RecipeApp extends Application {

    private static final String FIREBASE_PROJECT_ID = "YOUR_FIREBASE_PROJECT_ID";
    private static final String FIREBASE_PROJECT_NUMBER = "YOUR_FIREBASE_PROJECT_NUMBER";

    private INetworkService network;
    private IModelService modelService;
    private IAppDataService appDataService;
    private ILoggerService logger;
    private ISubscriptionService subscriptionService;
    private IResourceProvider resourceProvider;
    private ApplicationGraph applicationGraph;
    private FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        logger = new LoggerService();
        logger.start(firebaseAnalytics, FIREBASE_PROJECT_ID, FIREBASE_PROJECT_NUMBER);

        network = new NetworkService();
        // The network service starts with the application context and the YouTube key compiled
        // into BuildConfig.
        network.start(this, BuildConfig.YOUTUBE_API_KEY);

        modelService = new ModelService();

        // The app data service is constructed first and only then given the already started
        // logger.
        appDataService = new AppDataService(this);
        appDataService.inject(logger);

        subscriptionService = new SubscriptionService();
        subscriptionService.init(this);

        resourceProvider = new ResourceProvider(this);

        // create() takes no arguments, so the graph receives none of the services built above.
        applicationGraph = DaggerApplicationGraph.create();
    }

    public INetworkService getNetwork() {
        return network;
    }

    public IModelService getModelService() {
        return modelService;
    }

    public IAppDataService getAppDataService() {
        return appDataService;
    }

    public ISubscriptionService getSubscriptionService() {
        return subscriptionService;
    }

    public IResourceProvider getResourceProvider() {
        return resourceProvider;
    }

    public ApplicationGraph getApplicationGraph() {
        return applicationGraph;
    }

    public FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }
}
