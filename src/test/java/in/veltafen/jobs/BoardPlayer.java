package in.veltafen.jobs;

import com.badlogic.gdx.math.Rectangle;

import device.Device;
import in.veltafen.compulsive.content.Constants;
import in.veltafen.compulsive.screens.GameScreen;
import in.veltafen.compulsive.ui.Block;
import in.veltafen.compulsive.ui.GameGridView;
import in.veltafen.compulsive.util.ColorUtil;
import in.veltafen.compulsive.util.CustomClickListener;
import in.veltafen.screens.HomeScreen;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Test helper: looks at the game board (row 0 at the bottom) and taps its tiles through the device, as a player does. */
public final class BoardPlayer {

    private static final Pattern CLOCK = Pattern.compile("\"Tap the tiles to get 10 \\\\n Time (\\d+)\"");

    private final Device device;

    private BoardPlayer(Device device) {
        this.device = device;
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

    /** Taps Play on the start pop-up and waits until the board takes taps. */
    public void play() {
        tapWhenShown("playon");
        await(() -> !device.describe().contains("GameStartPopUp"), 5);
        await(() -> CustomClickListener.isEnable() && still(), 5);
    }

    public GameScreen screen() {
        return (GameScreen) device.screen();
    }

    public GameGridView grid() {
        return (GameGridView) field(screen(), "view");
    }

    public Block block(int row, int column) {
        return ((Block[][]) field(grid(), "blocks"))[row][column];
    }

    public int value(int row, int column) {
        return ColorUtil.getColorType(block(row, column).getColorType());
    }

    public int[][] values() {
        int[][] v = new int[Constants.getRow()][Constants.getColumn()];
        for (int r = 0; r < v.length; r++) for (int c = 0; c < v[r].length; c++) v[r][c] = value(r, c);
        return v;
    }

    /** Groups of two or more equal neighbouring tiles, each as {row, column} cells. */
    public List<List<int[]>> groups() {
        int[][] v = values();
        boolean[][] seen = new boolean[v.length][v[0].length];
        List<List<int[]>> groups = new ArrayList<>();
        for (int r = 0; r < v.length; r++) {
            for (int c = 0; c < v[r].length; c++) {
                List<int[]> group = new ArrayList<>();
                fill(v, seen, r, c, v[r][c], group);
                if (group.size() > 1) groups.add(group);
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

    static Object field(Object owner, String name) {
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
        throw new IllegalArgumentException(name);
    }
}
