/*
 * On each timer tick, posts a new InternetStatusRunnable to the given Handler's thread, passing
 * this task, which carries the service and the handler.
 */
package in.org.caltevio.socialwork_tamil;

import android.os.Handler;

import java.util.TimerTask;

class HandlerTimerTask extends TimerTask {

    final _WService service;

    @Override
    public void run() {
        handler.post(new InternetStatusRunnable(this));

    }

    final Handler handler;

    HandlerTimerTask(_WService mainService, Handler mainServiceHandler) {
        this.service = mainService;
        this.handler = mainServiceHandler;
    }
}
