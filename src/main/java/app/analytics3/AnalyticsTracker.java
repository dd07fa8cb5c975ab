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
}
