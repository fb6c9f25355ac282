// Stands in for the phone: launches the app under Robolectric, hands libGDX a 480x800 surface, draws frames in real
// time (about 60 a second), sends touches and the back key to libGDX's view, answers activities started for a result,
// describes what the screen shows, and reports that the app ended when the game calls System.exit.
// A test that launches it runs with @Config(shadows = {ShadowAndroidGraphics.class, ShadowGLES20.class}).
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.opengl.GLES20;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import in.veltafen.compulsive.MainActivity;
import in.veltafen.screens.BasicScreen;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.security.Permission;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

public class Device {

    public static final int WIDTH = 480, HEIGHT = 800;
    private static final long FRAME_NANOS = 1_000_000_000L / 60;
    private static volatile Device current;

    public final MainActivity activity;
    public final AndroidGraphics graphics;
    private final GL10 gl;
    private final Thread thread = Thread.currentThread();
    private final long startNanos = System.nanoTime(), startMillis = SystemClock.uptimeMillis();
    private volatile boolean ended;

    private Device(MainActivity activity) {
        this.activity = activity;
        graphics = (AndroidGraphics) activity.getGraphics();
        // the GL10 that the surface hands to the renderer: answers glGetString like GLES20, does nothing else
        gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> method.getName().equals("glGetString") ? GLES20.glGetString((Integer) args[0]) : null);
    }

    /** Starts the app (Application, MainActivity), gives libGDX its surface (create and resize) and draws a first frame. */
    public static Device launch() {
        ShadowMediaPlayer.setMediaInfoProvider(new MediaDecoder());
        ExitGuard.install();
        Device device = new Device(Robolectric.buildActivity(MainActivity.class).setup().get());
        current = device;
        device.surfaceCreated();
        device.graphics.onSurfaceChanged(device.gl, WIDTH, HEIGHT);
        device.run(() -> device.frame());
        return device;
    }

    /**
     * What AndroidGraphics.onSurfaceCreated does on a first start, without its EGL queries (the host has no EGL):
     * libGDX reads the GL version and takes AndroidGL20 as Gdx.gl (setupGL).
     */
    private void surfaceCreated() {
        try {
            Method setupGL = AndroidGraphics.class.getDeclaredMethod("setupGL", GL10.class);
            setupGL.setAccessible(true);
            setupGL.invoke(graphics, gl);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean ended() {
        return ended;
    }

    public Game game() {
        return (Game) activity.getApplicationListener();
    }

    public Screen screen() {
        return game().getScreen();
    }

    /** The current screen's stage, or null when the screen has none. */
    public Stage stage() {
        Screen screen = screen();
        return screen instanceof BasicScreen ? ((BasicScreen) screen).getStage() : null;
    }

    /** Draws frames in real time for the given seconds (Android's clock and main looper keep pace). */
    public void waitFor(double seconds) {
        run(() -> {
            long end = System.nanoTime() + (long) (seconds * 1e9);
            long next = System.nanoTime();
            while (!ended && System.nanoTime() < end) {
                frame();
                next += FRAME_NANOS;
                long sleep = Math.min(next, end) - System.nanoTime();
                if (sleep > 0) sleepNanos(sleep);
                else next = System.nanoTime();
            }
        });
    }

    /** A finger taps the screen at (x, y), origin top left. */
    public void tap(float x, float y) {
        run(() -> {
            long down = SystemClock.uptimeMillis();
            touch(down, MotionEvent.ACTION_DOWN, x, y);
            frames(3);
            touch(down, MotionEvent.ACTION_UP, x, y);
            frames(3);
        });
    }

    /** Taps the centre of the actor that find(name) gives; false when there is none. */
    public boolean tap(String name) {
        Actor actor = find(name);
        if (actor == null) return false;
        Rectangle r = bounds(actor);
        tap(r.x + r.width / 2, r.y + r.height / 2);
        return true;
    }

    /** A finger presses at (x1, y1), moves to (x2, y2) in about 0.3 s and lifts. */
    public void drag(float x1, float y1, float x2, float y2) {
        run(() -> {
            long down = SystemClock.uptimeMillis();
            touch(down, MotionEvent.ACTION_DOWN, x1, y1);
            frames(2);
            int steps = 18;
            for (int i = 1; i <= steps; i++) {
                touch(down, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
                frames(1);
            }
            touch(down, MotionEvent.ACTION_UP, x2, y2);
            frames(3);
        });
    }

    /** The Android back key, pressed and released. */
    public void back() {
        run(() -> {
            key(KeyEvent.ACTION_DOWN);
            frames(3);
            key(KeyEvent.ACTION_UP);
            frames(3);
        });
    }

    /**
     * Answers the newest activity started for a result with RESULT_OK (ok) or RESULT_CANCELED;
     * returns its intent, or null when no activity waits for a result.
     */
    public Intent result(boolean ok) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult newest = shadow.getNextStartedActivityForResult();
        if (newest == null || ended) return newest == null ? null : newest.intent;
        Intent request = newest.intent;
        run(() -> {
            shadow.receiveResult(request, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, new Intent());
            frames(3);
        });
        return request;
    }

    /**
     * The screen: the current Screen's class, then each visible actor on the screen (children indented under their group)
     * with its text in quotes (new lines as \n) or its region name, and its bounds (x,y wxh) in screen coordinates, origin
     * top left.
     */
    public String describe() {
        Screen screen = screen();
        StringBuilder out = new StringBuilder(screen == null ? "no screen" : screen.getClass().getSimpleName());
        Stage stage = stage();
        if (stage != null) for (Actor child : stage.getRoot().getChildren()) describe(child, "  ", out);
        return out.toString();
    }

    /** The first visible actor on the screen (in the order describe() lists them) whose text or region name is name, or null. */
    public Actor find(String name) {
        Stage stage = stage();
        return stage == null ? null : find(stage.getRoot(), name);
    }

    /** The actor's bounds in screen coordinates (origin top left). */
    public Rectangle bounds(Actor actor) {
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        float[] corners = {0, 0, actor.getWidth(), 0, 0, actor.getHeight(), actor.getWidth(), actor.getHeight()};
        for (int i = 0; i < corners.length; i += 2) {
            Vector2 p = actor.getStage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(corners[i], corners[i + 1])));
            minX = Math.min(minX, p.x);
            minY = Math.min(minY, p.y);
            maxX = Math.max(maxX, p.x);
            maxY = Math.max(maxY, p.y);
        }
        return new Rectangle(minX, minY, maxX - minX, maxY - minY);
    }

    /** The actor's text (Label, or a String field named text), its region name, or null. */
    public static String name(Actor actor) {
        String text = text(actor);
        return text != null ? text : regionName(actor);
    }

    private static String text(Actor actor) {
        if (actor instanceof Label) return ((Label) actor).getText().toString();
        Object text = field(actor, "text");
        return text instanceof CharSequence ? text.toString() : null;
    }

    private static String regionName(Actor actor) {
        Object region = field(actor, "textureRegion");
        if (region == null && actor instanceof Image && ((Image) actor).getDrawable() instanceof TextureRegionDrawable)
            region = ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion();
        if (region instanceof TextureAtlas.AtlasRegion) return ((TextureAtlas.AtlasRegion) region).name;
        if (region instanceof TextureRegion) {
            Texture texture = ((TextureRegion) region).getTexture();
            if (texture != null && texture.getTextureData() instanceof FileTextureData)
                return ((FileTextureData) texture.getTextureData()).getFileHandle().nameWithoutExtension();
        }
        return null;
    }

    /** The named field of owner or of its superclasses, or null when there is none. */
    public static Object field(Object owner, String name) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }

    /** Lists the actor when it shows on the screen, a group also when one of its children does. */
    private void describe(Actor actor, String indent, StringBuilder out) {
        if (!actor.isVisible()) return;
        StringBuilder children = new StringBuilder();
        if (actor instanceof Group) for (Actor child : ((Group) actor).getChildren()) describe(child, indent + "  ", children);
        Rectangle r = bounds(actor);
        if (children.length() == 0 && !onScreen(r)) return;
        String text = text(actor), region = text == null ? regionName(actor) : null;
        out.append('\n').append(indent).append(actor.getClass().getSimpleName());
        if (text != null) out.append(" \"").append(text.replace("\n", "\\n")).append('"');
        if (region != null) out.append(' ').append(region);
        out.append(String.format(" (%d,%d %dx%d)", Math.round(r.x), Math.round(r.y), Math.round(r.width), Math.round(r.height)));
        out.append(children);
    }

    private static boolean onScreen(Rectangle r) {
        return r.x + r.width >= 0 && r.x <= WIDTH && r.y + r.height >= 0 && r.y <= HEIGHT;
    }

    private Actor find(Actor actor, String name) {
        if (!actor.isVisible()) return null;
        if (name.equals(name(actor)) && onScreen(bounds(actor))) return actor;
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                Actor found = find(child, name);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void touch(long downTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
    }

    private void key(int action) {
        activity.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
    }

    private void frames(int n) {
        for (int i = 0; i < n && !ended; i++) {
            frame();
            sleepNanos(FRAME_NANOS);
        }
    }

    /** One frame: Android's clock (whole milliseconds) and main looper catch up with real time, then libGDX draws. */
    private void frame() {
        long behind = (System.nanoTime() - startNanos) / 1_000_000 - (SystemClock.uptimeMillis() - startMillis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, behind)));
        if (!ended) graphics.onDrawFrame(gl);
    }

    /** Runs a step; once the game has called System.exit, steps do nothing. */
    private void run(Runnable step) {
        if (ended) return;
        try {
            step.run();
        } catch (RuntimeException e) {
            if (!ended) throw e;
        }
    }

    private static void sleepNanos(long nanos) {
        try {
            Thread.sleep(nanos / 1_000_000, (int) (nanos % 1_000_000));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Turns the game's System.exit on the device's thread into "the app ended" instead of ending the JVM. */
    static final class ExitGuard extends SecurityManager {

        static void install() {
            // Java 17 prints a four-line deprecation warning on stderr here, once
            if (!(System.getSecurityManager() instanceof ExitGuard)) System.setSecurityManager(new ExitGuard());
        }

        @Override
        public void checkExit(int status) {
            Device device = current;
            if (device != null && Thread.currentThread() == device.thread) {
                device.ended = true;
                throw new SecurityException("app ended (System.exit(" + status + "))");
            }
        }

        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }
    }
}
