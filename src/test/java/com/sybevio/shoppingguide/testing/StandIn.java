/*
 * A JUnit rule that runs a StandInServer on a free port around each test and publishes its URL in
 * the ApiServer.SERVER_PROPERTY system property. It also offers static helpers that drive
 * Robolectric's main looper. idleUntil polls a condition between looper runs, and await uses it to
 * collect the first item or the error of an Observable.
 */
package com.sybevio.shoppingguide.testing;

import android.os.Looper;

import com.dtk.lib_net.ApiServer;
import com.sybevio.shoppingguide.standin.StandInServer;
import com.sybevio.shoppingguide.util.common.LoginUtil;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server stand-in on a free port for each test and points the app's server setting at it.
 */
public class StandIn extends ExternalResource {
    private StandInServer server;

    @Override
    protected void before() throws Throwable {
        // Port 0 lets the system pick a free port. The property is set in before(), so it is in
        // place before any test code builds an activity.
        server = StandInServer.start(0);
        System.setProperty(ApiServer.SERVER_PROPERTY, server.url());
    }

    @Override
    protected void after() {
        // Tests may already have called stop(), so StandInServer.stop can run twice for one server
        // here.
        stop();
        System.clearProperty(ApiServer.SERVER_PROPERTY);
    }

    public void stop() {
        server.stop();
    }

    /** Starts the stand-in again on the port it had. */
    public void restart() throws java.io.IOException {
        // The greedy pattern removes everything up to the last colon, so a URL ending in ":41235"
        // yields 41235. The URL must therefore end with the port.
        server = StandInServer.start(Integer.parseInt(server.url().replaceAll(".*:", "")));
    }

    public static void login(String userId) {
        LoginUtil.setUserId(RuntimeEnvironment.getApplication(), userId);
    }

    /** Runs the main looper until the condition holds (at most about ten seconds). */
    public static boolean idleUntil(java.util.function.BooleanSupplier condition) {
        // At most 1000 rounds of an idle plus a 10 ms sleep, about ten seconds. The sleep gives
        // background work time to post its results to the main looper.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // A final idle and check, so a result posted during the last sleep still counts. False
        // means the time ran out.
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** The first item of an Observable that delivers on the main thread; its error is thrown. */
    public static <T> T await(Observable<T> observable) {
        AtomicReference<T> value = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        observable.subscribe(value::set, error::set);
        // If neither an item nor an error arrives in time, the wait gives up and null is returned.
        idleUntil(() -> value.get() != null || error.get() != null);
        if (error.get() != null) {
            throw new IllegalStateException(error.get());
        }
        return value.get();
    }
}
