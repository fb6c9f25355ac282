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
import in.veltafen.compulsive.util.CustomClickListener;
import in.veltafen.popUps.GameCompletePopUp;
import in.veltafen.popUps.LoosePopUp;
import in.veltafen.screens.HomeScreen;
import in.veltafen.screens.LevelsScreen;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Test helper for the jobs that play a level to its end: stored progress, waits, taps and a player that picks groups. */
final class LevelPlayer {

    private LevelPlayer() {
    }

    /** Before launch: puts keys and values (Boolean, Integer or String) into the game's preferences (MyStorage). */
    static void store(Object... keysAndValues) {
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
    static ByteArrayOutputStream captureOutput() {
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

    /** Draws frames until the condition holds; fails with the screen's description after the timeout. */
    static void until(Device device, String what, double seconds, BooleanSupplier condition) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("no " + what + " after " + seconds + " s\n" + device.describe());
            device.waitFor(0.1);
        }
    }

    /** Waits for the named actor, lets its pop-up finish sliding in, and taps it. */
    static void tap(Device device, String name) {
        until(device, name, 6, () -> device.find(name) != null);
        device.waitFor(0.7);
        if (!device.tap(name)) throw new AssertionError("no " + name + "\n" + device.describe());
    }

    /** Waits for the activity the game starts for a result (Facebook login or share) and answers it. */
    static Intent answer(Device device, boolean ok) {
        Intent[] answered = new Intent[1];
        until(device, "activity started for a result", 3, () -> (answered[0] = device.result(ok)) != null);
        return answered[0];
    }

    /** From the launch: waits for the home screen, then Challenge, the level's tile and Play. */
    static void openLevel(Device device, int level) {
        until(device, "home screen", 10, () -> device.screen() instanceof HomeScreen);
        tap(device, "challenge");
        tap(device, String.valueOf(level));
        tap(device, "playon");
    }

    /** On the end pop-up: Replay, then the new game's start pop-up. */
    static void replay(Device device) {
        Screen ended = device.screen();
        tap(device, "replay");
        until(device, "new game", 3, () -> device.screen() != ended);
        start(device);
    }

    /** Taps the start pop-up's button: Play, or Replay once the level was won. */
    private static void start(Device device) {
        until(device, "start pop-up", 3, () -> device.find("playon") != null || device.find("replay") != null);
        tap(device, device.find("playon") != null ? "playon" : "replay");
    }

    /** True while the game's complete or lose pop-up is on the screen. */
    private static boolean ended(Device device) {
        for (Actor actor : device.stage().getRoot().getChildren())
            if (actor instanceof GameCompletePopUp || actor instanceof LoosePopUp) return true;
        return false;
    }

    /**
     * Plays the open level until its complete or lose pop-up shows, tapping one group of equal numbers a turn (only
     * tiles a tap reaches count: the level-1 tutorial covers the others). To win it takes the group that scores most.
     * To lose it keeps off groups with special tiles (stones, jelly) while it can and takes the group that leaves most
     * groups behind; when no group is left (the level can then not end), it leaves the level and opens it again.
     */
    static void play(Device device, boolean win) {
        long end = System.nanoTime() + 240_000_000_000L;
        while (!ended(device)) {
            if (System.nanoTime() > end) throw new AssertionError("the level did not end\n" + device.describe());
            Actor grid = (Actor) field(device.screen(), "view");
            Block[][] blocks = (Block[][]) field(grid, "blocks");
            if (!CustomClickListener.isEnable() || grid.getStage() == null || moving(grid, blocks)) {
                device.waitFor(0.1);
                continue;
            }
            int[][] numbers = numbers(blocks);
            Block best = null, any = null;
            int bestScore = 0;
            boolean stuck = true;
            for (List<int[]> group : groups(numbers)) {
                Block tap = null;
                int[] tapCell = null;
                int special = 0;
                for (int[] cell : group) {
                    Block b = blocks[cell[0]][cell[1]];
                    if (b.getBlockType() != Constants.BlockType.NORMAL) special++;
                    else if (reached(device, b)) {
                        tap = b;
                        tapCell = cell;
                    }
                }
                stuck &= group.size() < 2 || special == group.size();
                if (tap == null) continue;
                if (any == null) any = tap;
                int number = numbers[group.get(0)[0]][group.get(0)[1]];
                int score = win ? group.size() * number : groups(after(numbers, group, tapCell)).size() * 10 - number - 1000 * special;
                if (group.size() > 1 && (best == null || score > bestScore)) {
                    best = tap;
                    bestScore = score;
                }
            }
            if (stuck) {
                reopen(device);
            } else if (any == null) {
                device.waitFor(0.1);
            } else {
                Rectangle r = device.bounds(best != null ? best : any); // no group: a lone tile moves a tutorial on
                device.tap(r.x + r.width / 2, r.y + r.height / 2);
                device.waitFor(0.2);
            }
        }
    }

    private static boolean moving(Actor grid, Block[][] blocks) {
        boolean moving = grid.hasActions();
        for (Block[] row : blocks) for (Block b : row) moving |= b.hasActions();
        return moving;
    }

    /** Back, Leave, and the same level again from the levels screen. */
    private static void reopen(Device device) {
        String level = String.valueOf(((GameScreen) device.screen()).getLevel());
        device.back();
        tap(device, "leave");
        until(device, "levels screen", 3, () -> device.screen() instanceof LevelsScreen);
        tap(device, level);
        start(device);
    }

    private static int[][] numbers(Block[][] blocks) {
        int[][] numbers = new int[blocks.length][blocks[0].length];
        for (int r = 0; r < blocks.length; r++)
            for (int c = 0; c < blocks[0].length; c++) numbers[r][c] = blocks[r][c].getColorType().ordinal() + 1;
        return numbers;
    }

    /** The groups of equal numbers (0: unknown, in no group) as lists of {row, column}; row 0 is the bottom. */
    private static List<List<int[]>> groups(int[][] numbers) {
        List<List<int[]>> groups = new ArrayList<>();
        boolean[][] seen = new boolean[numbers.length][numbers[0].length];
        for (int r = 0; r < numbers.length; r++) {
            for (int c = 0; c < numbers[0].length; c++) {
                if (seen[r][c] || numbers[r][c] == 0) continue;
                List<int[]> group = new ArrayList<>();
                collect(numbers, r, c, numbers[r][c], seen, group);
                groups.add(group);
            }
        }
        return groups;
    }

    private static void collect(int[][] n, int r, int c, int number, boolean[][] seen, List<int[]> group) {
        if (r < 0 || c < 0 || r >= n.length || c >= n[0].length || seen[r][c] || n[r][c] != number) return;
        seen[r][c] = true;
        group.add(new int[] {r, c});
        collect(n, r + 1, c, number, seen, group);
        collect(n, r - 1, c, number, seen, group);
        collect(n, r, c + 1, number, seen, group);
        collect(n, r, c - 1, number, seen, group);
    }

    /** The board once the group merged into the tapped tile and the tiles above fell; the new tiles unknown (0). */
    private static int[][] after(int[][] numbers, List<int[]> group, int[] tap) {
        boolean[][] gone = new boolean[numbers.length][numbers[0].length];
        for (int[] cell : group) gone[cell[0]][cell[1]] = true;
        int[][] next = new int[numbers.length][numbers[0].length];
        for (int c = 0; c < numbers[0].length; c++) {
            int to = 0;
            for (int r = 0; r < numbers.length; r++) {
                if (r == tap[0] && c == tap[1]) next[to++][c] = numbers[r][c] + 1;
                else if (!gone[r][c]) next[to++][c] = numbers[r][c];
            }
        }
        return next;
    }

    /** True when a tap on the tile's centre reaches the tile, not an overlay above it. */
    private static boolean reached(Device device, Block b) {
        Rectangle r = device.bounds(b);
        Vector2 p = device.stage().screenToStageCoordinates(new Vector2(r.x + r.width / 2, r.y + r.height / 2));
        Actor hit = device.stage().hit(p.x, p.y, true);
        return hit != null && hit.isDescendantOf(b);
    }

    private static Object field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
