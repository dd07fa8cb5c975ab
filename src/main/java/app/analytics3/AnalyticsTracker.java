package app.analytics3;

import java.util.Map;

/**
 * Implementations must accept trackEvent calls around start and stop.
 */
public interface AnalyticsTracker {
   void setUserProperties(Map properties);

   void start();

   void stop();

   void trackEvent(String name, Map params);

   void trackScreen(String router);

   /** Logs one event with its parameters (null for none) to every analytics service. */
   void logEvent(String name, Map params);

   /** Same as logEvent. */
   void track(String name, Map params);

   /** Ties the following events to this user. */
   void identify(String userId);
}
