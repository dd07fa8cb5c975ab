/*
 * Three callbacks, each given a url string: loaded, error and cancelled.
 */
package listener;

public interface StringCallback {

    void onPageLoaded(String url);

    void onPageError(String url);

    void onPageCancelled(String url);
}
