package in.veltafen.jobs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import device.Device;
import in.veltafen.compulsive.content.Constants;
import in.veltafen.compulsive.screens.GameScreen;
import in.veltafen.compulsive.ui.Block;
import in.veltafen.compulsive.ui.GameGridView;
import in.veltafen.compulsive.util.ColorUtil;
import in.veltafen.compulsive.util.CustomClickListener;
import in.veltafen.popUps.GameCompletePopUp;
import in.veltafen.popUps.LoosePopUp;
import in.veltafen.screens.HomeScreen;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: stored progress before launch, the app's printed output, and the game board (row 0 at the bottom), whose
 * tiles it taps through the device as a player does, up to playing a level to its end.
 */
public final class BoardPlayer {

    private static final Pattern CLOCK = Pattern.compile("\"Tap the tiles to get 10 \\\\n Time (\\d+)\"");

    private final Device device;

    private BoardPlayer(Device device) {
        this.device = device;
    }

    /** Before launch: puts keys and values (Boolean, Integer or String) into the game's preferences (MyStorage). */
    public static void store(Object... keysAndValues) {
        SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences("in.veltafen.cloudsync.MyStorage1", Context.MODE_PRIVATE).edit();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String key = (String) keysAndValues[i];
            Object value = keysAndValues[i + 1];
            if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
            else if (value instanceof Integer) editor.putInt(key, (Integer) value);
            else editor.putString(key, (String) value);
        }
        editor.commit();
    }

    /** From now on, what the app prints also goes into the returned buffer. */
    public static ByteArrayOutputStream captureOutput() {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                printed.write(b);
                out.write(b);
            }
        }, true));
        return printed;
    }

    /** Launches the app and waits for the home screen. */
    public static BoardPlayer launch() {
        BoardPlayer player = new BoardPlayer(Device.launch());
        player.await(() -> player.device.screen() instanceof HomeScreen, 20);
        player.device.waitFor(1.5);
        return player;
    }

    public Device device() {
        return device;
    }

    /** Waits for the named actor (a pop-up's label or button, say) and for its pop-up to settle. */
    public void awaitShown(String name) {
        await(() -> device.find(name) != null, 5);
        device.waitFor(0.6);
    }

    /** Waits for the named actor and for its pop-up to settle, then taps it. */
    public void tapWhenShown(String name) {
        awaitShown(name);
        if (!device.tap(name)) throw new AssertionError("no " + name + ":\n" + device.describe());
    }

    /** Taps a tutorial picture's "tap to continue" and waits until the picture is gone. */
    public void continueTutorial() {
        if (!device.tap("continue")) throw new AssertionError("no tutorial picture:\n" + device.describe());
        await(() -> device.stage().getActors().size == 1, 3);
    }

    /** Waits for the activity the game starts for a result (Facebook login or share) and answers it. */
    public Intent answer(boolean ok) {
        Intent[] answered = new Intent[1];
        await(() -> (answered[0] = device.result(ok)) != null, 3);
        return answered[0];
    }

    /** From the home screen: Challenge, the level's tile and Play. */
    public void openLevel(int level) {
        tapWhenShown("challenge");
        tapWhenShown(String.valueOf(level));
        play();
    }

    /** Taps Play on the start pop-up and waits until the board takes taps. */
    public void play() {
        start("playon");
    }

    /** On the end pop-up: Replay, then the new game's start pop-up (whose button is Replay too once the level was won). */
    public void replay() {
        Screen ended = device.screen();
        tapWhenShown("replay");
        await(() -> device.screen() != ended, 3);
        again();
    }

    /** Taps the start pop-up's button: Play, or Replay once the level was won. */
    private void again() {
        await(() -> device.find("playon") != null || device.find("replay") != null, 3);
        start(device.find("playon") != null ? "playon" : "replay");
    }

    private void start(String button) {
        tapWhenShown(button);
        await(() -> !device.describe().contains("GameStartPopUp"), 5);
        await(() -> CustomClickListener.isEnable() && still(), 5);
    }

    public GameScreen screen() {
        return (GameScreen) device.screen();
    }

    public GameGridView grid() {
        return (GameGridView) Device.field(screen(), "view");
    }

    public Block block(int row, int column) {
        return ((Block[][]) Device.field(grid(), "blocks"))[row][column];
    }

    public int value(int row, int column) {
        return ColorUtil.getColorType(block(row, column).getColorType());
    }

    public int[][] values() {
        int[][] v = new int[Constants.getRow()][Constants.getColumn()];
        for (int r = 0; r < v.length; r++) for (int c = 0; c < v[r].length; c++) v[r][c] = value(r, c);
        return v;
    }

    /** Groups of two or more neighbouring tiles of one colour type, each as {row, column} cells. */
    public List<List<int[]>> groups() {
        List<List<int[]>> groups = new ArrayList<>();
        for (List<int[]> group : groups(kinds())) if (group.size() > 1) groups.add(group);
        return groups;
    }

    /** A number per colour type (the tile's number for 1..20), as the game matches tiles by colour type. */
    private int[][] kinds() {
        int[][] k = new int[Constants.getRow()][Constants.getColumn()];
        for (int r = 0; r < k.length; r++) for (int c = 0; c < k[r].length; c++) k[r][c] = block(r, c).getColorType().ordinal() + 1;
        return k;
    }

    /** All groups (lone tiles too) of equal kinds, 0 (unknown) in none, as lists of {row, column}. */
    private static List<List<int[]>> groups(int[][] v) {
        boolean[][] seen = new boolean[v.length][v[0].length];
        List<List<int[]>> groups = new ArrayList<>();
        for (int r = 0; r < v.length; r++) {
            for (int c = 0; c < v[r].length; c++) {
                if (seen[r][c] || v[r][c] == 0) continue;
                List<int[]> group = new ArrayList<>();
                fill(v, seen, r, c, v[r][c], group);
                groups.add(group);
            }
        }
        return groups;
    }

    /** A tile, not of the given type itself, of a group holding exactly `count` tiles of that type. */
    public int[] tileOfGroupWith(Constants.BlockType type, int count) {
        for (List<int[]> group : groups()) {
            int found = 0;
            int[] plain = null;
            for (int[] cell : group) {
                if (block(cell[0], cell[1]).getBlockType() == type) found++;
                else plain = cell;
            }
            if (found == count && plain != null) return plain;
        }
        throw new AssertionError("no group with " + count + " " + type);
    }

    private static void fill(int[][] v, boolean[][] seen, int r, int c, int value, List<int[]> group) {
        if (r < 0 || c < 0 || r >= v.length || c >= v[0].length || seen[r][c] || v[r][c] != value) return;
        seen[r][c] = true;
        group.add(new int[] {r, c});
        fill(v, seen, r + 1, c, value, group);
        fill(v, seen, r - 1, c, value, group);
        fill(v, seen, r, c + 1, value, group);
        fill(v, seen, r, c - 1, value, group);
    }

    /** Taps the centre of the tile at (row, column). */
    private void tap(int row, int column) {
        Rectangle r = device.bounds(block(row, column));
        device.tap(r.x + r.width / 2, r.y + r.height / 2);
    }

    /** Taps a tile and waits until the board is still and takes taps again, or the level ended (result banner). */
    public void move(int row, int column) {
        tap(row, column);
        await(() -> ended() || CustomClickListener.isEnable() && still(), 8);
    }

    /**
     * Plays the open level until its complete or lose pop-up shows, tapping one group of equal tiles a turn (only tiles
     * a tap reaches count: the level-1 tutorial covers the others). To win it takes the group that scores most. To lose
     * it keeps off groups with special tiles (stones, jelly) while it can and takes the group that leaves most groups
     * behind.
     */
    public void playToEnd(boolean win) {
        long end = System.nanoTime() + 240_000_000_000L;
        while (!endPopUpShown()) {
            if (System.nanoTime() > end) throw new AssertionError("the level did not end\n" + device.describe());
            if (!CustomClickListener.isEnable() || grid().getStage() == null || !still()) {
                device.waitFor(0.1);
                continue;
            }
            int[][] kinds = kinds();
            int[] best = null, any = null;
            int bestScore = 0;
            for (List<int[]> group : groups(kinds)) {
                int[] tap = null;
                int special = 0;
                for (int[] cell : group) {
                    if (block(cell[0], cell[1]).getBlockType() != Constants.BlockType.NORMAL) special++;
                    else if (reached(cell)) tap = cell;
                }
                if (tap == null) continue;
                if (any == null) any = tap;
                int kind = kinds[tap[0]][tap[1]];
                int score = win ? group.size() * kind : groups(after(kinds, group, tap)).size() * 10 - kind - 1000 * special;
                if (group.size() > 1 && (best == null || score > bestScore)) {
                    best = tap;
                    bestScore = score;
                }
            }
            if (any == null) {
                device.waitFor(0.1);
            } else {
                int[] cell = best != null ? best : any; // no group: a lone tile moves a tutorial on
                tap(cell[0], cell[1]);
                device.waitFor(0.2);
            }
        }
    }

    /** True while the game's complete or lose pop-up is on the screen. */
    private boolean endPopUpShown() {
        for (Actor actor : device.stage().getRoot().getChildren())
            if (actor instanceof GameCompletePopUp || actor instanceof LoosePopUp) return true;
        return false;
    }

    /** The kinds once the group merged into the tapped tile and the tiles above fell; the new tiles unknown (0). */
    private static int[][] after(int[][] kinds, List<int[]> group, int[] tap) {
        boolean[][] gone = new boolean[kinds.length][kinds[0].length];
        for (int[] cell : group) gone[cell[0]][cell[1]] = true;
        int[][] next = new int[kinds.length][kinds[0].length];
        for (int c = 0; c < kinds[0].length; c++) {
            int to = 0;
            for (int r = 0; r < kinds.length; r++) {
                if (r == tap[0] && c == tap[1]) next[to++][c] = kinds[r][c] + 1;
                else if (!gone[r][c]) next[to++][c] = kinds[r][c];
            }
        }
        return next;
    }

    /** True when a tap on the tile's centre reaches the tile, not an overlay above it. */
    private boolean reached(int[] cell) {
        Block b = block(cell[0], cell[1]);
        Rectangle r = device.bounds(b);
        Vector2 p = device.stage().screenToStageCoordinates(new Vector2(r.x + r.width / 2, r.y + r.height / 2));
        Actor hit = device.stage().hit(p.x, p.y, true);
        return hit != null && hit.isDescendantOf(b);
    }

    /** The seconds the classic clock shows, or -1 when it shows none. */
    public int clock() {
        Matcher m = CLOCK.matcher(device.describe());
        return m.find() ? Integer.parseInt(m.group(1)) : -1;
    }

    /** True once the win or lose banner has come up. */
    public boolean ended() {
        String screen = device.describe();
        return screen.contains(" youwin ") || screen.contains(" fail ");
    }

    private boolean still() {
        if (grid().hasActions()) return false;
        for (int r = 0; r < Constants.getRow(); r++)
            for (int c = 0; c < Constants.getColumn(); c++) if (block(r, c).hasActions()) return false;
        return true;
    }

    /** Draws frames until the condition holds; fails after the given seconds. */
    public void await(BooleanSupplier condition, double seconds) {
        for (double t = 0; !condition.getAsBoolean(); t += 0.1) {
            if (t > seconds) throw new AssertionError("still waiting after " + seconds + " s:\n" + device.describe());
            device.waitFor(0.1);
        }
    }
}
