/*
 * Runs the app's activities under Robolectric as a small back stack and acts on them as a user
 * would. open() pushes a screen and pauses and stops the one below; settle() runs the main looper
 * with real pauses for the stub servers and then calls follow(), which opens the screens the app
 * started, removes the finished ones, delivers activity results to their callers and resumes the
 * uncovered top. start, click, clickText and back end with settle(), while type() does not.
 * view(), find() and texts() read the current screen's view tree.
 */
package com.belrevik.elevator;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belrevik.elevator.base.TaipingApplication;
import com.belrevik.elevator.stubs.Store;
import com.belrevik.elevator.stubs.StubServers;
import com.belrevik.elevator.ui.LaunchActivity;
import com.belrevik.elevator.ui.MainActivity;
import com.belrevik.elevator.ui.servie.AssistService;
import com.belrevik.elevator.ui.servie.MyService;
import com.belrevik.elevator.util.SharedPreferenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/** Drives the app under Robolectric as a user would: starts activities, taps, types, reads the screen. */
public class Phone {
    /**
     * Stub servers started for this phone; tests reach the store through servers.api.store.
     */
    public final StubServers servers;
    /**
     * Back stack, bottom first; the last entry is the screen shown.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Screens paused and stopped because another opened over them; one leaves this set when it is
     * restarted or destroyed, so it is never stopped twice.
     */
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    /** The screen that started each one for a result, with its request code. */
    private final Map<ActivityController<? extends Activity>, Object[]> callers = new HashMap<>();

    /** The screens of the phone of an earlier test, whose polls would otherwise go on. */
    private static final List<ActivityController<? extends Activity>> LEFT = new ArrayList<>();

    public Phone() throws Exception {
        servers = StubServers.start();
        for (ActivityController<? extends Activity> c : LEFT) {
            try {
                if (!c.get().isDestroyed()) c.destroy();
            } catch (RuntimeException e) {
                // it belonged to an earlier test's application
            }
        }
        LEFT.clear();
    }

    /** Logs in through the login screen, as a user would. */
    public Phone logIn(String name, String password) {
        // LaunchActivity moves on to the login form when no token is stored, and settle() follows
        // it there before the fields are typed.
        launch(LaunchActivity.class);
        return type("et_name", name).type("et_password", password).click("bt_login");
    }

    /** Opens the main screen as this user, with the login stored the way LoginActivity stores it. */
    public void loggedInAs(String userId, boolean isWuye) {
        Store st = servers.api.store;
        // The token is one the store issues for the user's row, and the same user id and flag are
        // also set on the application object before the main screen is launched.
        SharedPreferenceUtil.getInstance().putString("token", st.issueToken(st.find("users", "userId", userId)));
        SharedPreferenceUtil.getInstance().putString("user_id", userId);
        SharedPreferenceUtil.getInstance().putBoolean("is_wuye", isWuye);
        TaipingApplication.tpApp.userId = userId;
        TaipingApplication.tpApp.isWuye = isWuye;
        launch(MainActivity.class);
    }

    public <T extends Activity> T launch(Class<T> cls) {
        return start(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public <T extends Activity> T start(Intent intent) {
        // -1 marks a start with no caller and no result owed.
        open(intent, null, -1);
        settle();
        return current();
    }

    /** Opens the screen over the current one, which is paused and stopped as on a phone. */
    @SuppressWarnings("unchecked")
    private void open(Intent intent, ActivityController<? extends Activity> caller, int requestCode) {
        // The screen below is paused and stopped only if it is still showing: not finishing and
        // not stopped already.
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        boolean hide = below != null && !below.get().isFinishing() && !stopped.contains(below);
        if (hide) below.pause();
        try {
            // The intent's component names the class to build; setup() takes the new screen
            // through create, start and resume before the one below is stopped, in the order a
            // phone uses.
            ActivityController<Activity> c = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
            // A result is owed only for a caller with a real request code.
            if (caller != null && requestCode >= 0) callers.put(c, new Object[]{caller, requestCode});
            stack.add(c.setup());
            LEFT.add(c);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (hide) {
            below.stop();
            stopped.add(below);
        }
    }

    /** Runs the services the app started (MyService, bound to AssistService), with the permissions a user grants. */
    public void startServices() {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted before any service runs; AssistService is created here and its
        // binder handed to any bindService call for it.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AssistService.class),
                Robolectric.buildService(AssistService.class).create().get().onBind(null));
        Intent service;
        // Drains the started-service queue; only MyService is created and started, with flags 0
        // and start id 1, and other started services are dropped.
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            if (service.getComponent().getClassName().equals(MyService.class.getName())) {
                Robolectric.buildService(MyService.class, service).create().startCommand(0, 1);
            }
        }
        settle();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T current() {
        // Null with no screen open; the cast is unchecked, so a wrong T fails only where the
        // result is used.
        return stack.isEmpty() ? null : (T) stack.get(stack.size() - 1).get();
    }

    /** Runs what the main looper holds and waits for replies from the servers, then follows started and finished screens. */
    public void settle() {
        // Up to 5 rounds of 30 steps, each advancing the looper 100 ms and sleeping 30 ms of real
        // time so server replies can arrive; a round that changes no screen ends it, so at most
        // 150 steps run, 15 s of looper time and about 4.5 s of real time.
        for (int round = 0; round < 5; round++) {
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                sleep(30);
            }
            if (!follow()) return;
        }
    }

    private boolean follow() {
        boolean changed = false;
        // The request codes of the starts the screen on top asked for (the starts themselves are read below).
        ActivityController<? extends Activity> shown = stack.get(stack.size() - 1);
        // The for-result requests are drained first so that each started intent below can be
        // matched to its request code.
        List<ShadowActivity.IntentForResult> asked = new ArrayList<>();
        ShadowActivity.IntentForResult r;
        while ((r = shadowOf(shown.get()).getNextStartedActivityForResult()) != null) asked.add(r);
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Only intents naming a loadable Activity class open a screen; the others are consumed
            // and dropped.
            if (next.getComponent() != null && isActivity(next)) {
                ShadowActivity.IntentForResult by = null;
                for (ShadowActivity.IntentForResult a : asked) {
                    // Matched by filterEquals; with several equal requests the last is used, and
                    // it is removed so it serves only once.
                    if (a.intent.filterEquals(next)) by = a;
                }
                // When nothing matched, remove(null) leaves the list unchanged.
                asked.remove(by);
                // The new screen's caller is the one that was on top when the starts were read.
                open(next, shown, by == null ? -1 : by.requestCode);
                changed = true;
            }
        }
        // Loops over a copy because screens are removed inside it; the bottom screen is kept even
        // when finishing, so the stack never empties.
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            if (c.get().isFinishing() && stack.size() > 1) {
                stack.remove(c);
                // A stopped screen only needs destroying; a shown one is paused and stopped first.
                if (stopped.remove(c)) c.destroy();
                else c.pause().stop().destroy();
                Object[] caller = callers.remove(c);
                if (caller != null) {
                    // The caller gets the request code it used and the finished screen's result
                    // code and data.
                    shadowOf(((ActivityController<?>) caller[0]).get()).callOnActivityResult((Integer) caller[1],
                            shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
                }
                changed = true;
            }
        }
        ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
        // An uncovered top that was stopped comes back through restart and resume, as on a phone.
        if (stopped.remove(top)) top.restart().resume();
        // true makes settle() run another round.
        return changed;
    }

    private static boolean isActivity(Intent i) {
        try {
            // A class not on the classpath counts as no activity.
            return Activity.class.isAssignableFrom(Class.forName(i.getComponent().getClassName()));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public View view(String idName) {
        Activity a = current();
        // The id name is looked up in the current screen's package resources; an unknown name
        // finds no view and fails with the AssertionError naming the screen.
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        View v = a.getWindow().getDecorView().findViewById(id);
        if (v == null) throw new AssertionError("no view " + idName + " on " + a.getClass().getSimpleName());
        return v;
    }

    public Phone type(String idName, String text) {
        // Focus first, as a tap would give; the view must be an EditText or the cast fails, and no
        // settle() follows, so the next click or settle runs what typing queued.
        view(idName).requestFocus();
        ((EditText) view(idName)).setText(text);
        return this;
    }

    public Phone click(String idName) {
        view(idName).performClick();
        settle();
        return this;
    }

    /** Taps the first shown view whose text is this. */
    public Phone clickText(String text) {
        View v = find(current().getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no text " + text + " on " + current().getClass().getSimpleName());
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        // Taps the first clickable ancestor found by the climb; at the root, whose parent is not a
        // View, the climb stops at the last view reached.
        v.performClick();
        settle();
        return this;
    }

    /** The back key: the screen's own handling, else it closes (the framework only moves a task's root screen back). */
    public Phone back() {
        Activity a = current();
        a.onBackPressed();
        // A screen that neither finished itself nor declares its own onBackPressed is finished,
        // unless it is the only one, so settle() removes it.
        if (!a.isFinishing() && stack.size() > 1 && !handlesBack(a.getClass())) a.finish();
        settle();
        return this;
    }

    private static boolean handlesBack(Class<?> c) {
        // Looks for onBackPressed declared in the screen's class or any app superclass; the walk
        // stops at the first class outside com.belrevik, so framework overrides don't count.
        for (; c.getName().startsWith("com.belrevik"); c = c.getSuperclass()) {
            try {
                c.getDeclaredMethod("onBackPressed");
                return true;
            } catch (NoSuchMethodException e) {
                // not here: look further up
            }
        }
        return false;
    }

    private static View find(View v, String text) {
        // Hidden subtrees are skipped, so only shown text is tapped.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The texts the current screen shows, in order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(current().getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String s = t.getText().toString();
            // An empty field shows its hint in brackets, e.g. hint Name gives [Name]; texts that
            // are blank after trimming are left out.
            if (s.isEmpty() && t.getHint() != null) s = "[" + t.getHint() + "]";
            if (!s.trim().isEmpty()) out.add(s);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    public void screenshot(String path) throws Exception {
        View root = current().getWindow().getDecorView();
        // Measures and lays out the decor view at a fixed 480 by 800 pixels before drawing it into
        // an ARGB_8888 bitmap written as PNG, where the quality 100 has no effect as PNG is
        // lossless.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(path)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so a caller can still see the interruption.
            Thread.currentThread().interrupt();
        }
    }
}
