/*
 * Runnable built by a HandlerTimerTask that asks that task's service for the internet status.
 */
package in.org.caltevio.socialwork_tamil;

class InternetStatusRunnable implements Runnable {

    final HandlerTimerTask owner;

    InternetStatusRunnable(HandlerTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // The check is skipped while AppSettings.IS_SERVICE_STARTED_WEB_THREAD is true, and
            // any exception is written to the app log instead of escaping run.
            if (!AppSettings.IS_SERVICE_STARTED_WEB_THREAD)
                owner.service.getInternetStatus();
        } catch (Exception e) {
            _Log.appendLog(e.getMessage());
        }
    }
}
