package com.dravara.android.tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewRootImpl;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.dravara.android.tv.entity.xml.LoginBean;
import com.dravara.android.tv.net.ParamHelper;
import com.dravara.android.tv.net.XmlRetrofitHelper;
import com.dravara.android.tv.paper.UserPaper;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.paperdb.Paper;
import standin.ContentServer;

/**
 * Runs the app (Hmv from the manifest) under Robolectric against the stand-in content server,
 * which is started once on a free port and reset before each test.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {

    static {
        // Retrofit delivers callbacks on the main thread, as the app expects, only on Android's
        // runtime, which it recognises by this name.
        System.setProperty("java.vm.name", "Dalvik");
    }

    protected static ContentServer server;

    @Before
    public void startServer() throws IOException {
        if (server == null) {
            server = ContentServer.start(0);
            System.setProperty("dravara.server", server.baseUrl());
        }
        server.reset();
        // ButterKnife ignores clicks until a posted task runs; a test that ended before it ran
        // must not block this one.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // a TV: DPAD focus
    }

    @After
    public void clearState() {
        // Paper keeps its books across tests.
        UserPaper.logout();
        Paper.book().destroy();
        // The default bus outlives the test's application and activities.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** Runs the main looper until the condition holds, letting network replies arrive. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The fragment the screen shows in its main container. */
    protected static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** Types a code into the parental passcode dialog and confirms it. */
    protected static void enterCode(String code) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_password)).setText(code);
        dialog.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a toast with this text, then forgets the toasts shown. */
    protected static void toast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
    }

    /** Logs in on the server and stores the session as the login screen does. */
    protected static void login(String mobile, String password, String areaCode) {
        Map<String, String> params = new HashMap<>();
        params.put("mobileno", mobile);
        params.put("password", password);
        params.put("areaCode", areaCode);
        try {
            LoginBean bean = XmlRetrofitHelper.getInstance().getRetrofitServer()
                    .login(ParamHelper.formatDataWithoutToken(params)).execute().body();
            UserPaper.login(mobile, password, bean.getToken());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        UserPaper.setAreaCode(areaCode);
    }

    /** Presses a key of the TV remote: the window moves the focus on arrows, as on a TV. */
    protected static void remote(Activity screen, int code) {
        ViewRootImpl window = screen.getWindow().getDecorView().getViewRootImpl();
        if (!screen.hasWindowFocus()) {
            window.windowFocusChanged(true);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            window.dispatchInputEvent(new KeyEvent(action, code));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts and shows the activity that the given one started last. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
