/*
 * Drives the game canvas inside the harness's running MIDlet. Each test enters from the menu,
 * stops the game timer and calls myPaint itself as one tick. It reaches private fields such as the
 * user, the enemy array, score and life through reflection. Keys, taps and drags go through
 * DisplayAccess, and settle drains the event queue, so each assertion sees the state after exactly
 * the steps taken.
 */
package MelnoVio;

import static org.junit.Assert.*;

import game.HadleObjects;
import game.MainGameCanvas;
import game.RMSGameScores;
import game.User;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

/**
 * The game screen: play, pause, saving a score, and the rules they rest on.
 */
public class GameTest extends MidletHarness {

    MainGameCanvas game;
    User user;

    /** Start from the menu; the test then runs the ticks itself instead of the timer. */
    @Before
    public void startGame() throws Exception {
        // It is also called in the middle of tests from the game-over or pause screen, so it first
        // returns to the menu before sending the start key.
        midlet.callMainCanvas();
        waitFor(MainCanvas.class);
        // Key -5 opens the highlighted entry, which the harness's reset leaves on Start.
        key(-5);
        game = (MainGameCanvas) waitFor(MainGameCanvas.class);
        // Stopping the timer and then sleeping briefly lets a timer run already under way finish,
        // so later changes come only from tick.
        game.endTimer();
        Thread.sleep(50);
        settle();
        user = (User) get(game, "objectTemplates");
        // Clearing the array drops any enemies spawned before the timer stopped, so no stray
        // collision changes life or position.
        java.util.Arrays.fill(enemies(), null);
    }

    HadleObjects[] enemies() throws Exception {
        return (HadleObjects[]) get(game, "hadleObjects");
    }

    /** One run of the game timer */
    void tick() throws Exception {
        game.myPaint();
        settle();
    }

    int value(String name) throws Exception {
        return value(game, name);
    }

    int value(Object owner, String name) throws Exception {
        return ((Integer) get(owner, name)).intValue();
    }

    int savedScores() throws Exception {
        RecordStore store = RecordStore.openRecordStore("GameScores", true);
        int saved = store.getNumRecords();
        store.closeRecordStore();
        return saved;
    }

    void hit() throws Exception {
        HadleObjects enemy = new HadleObjects();
        // An enemy placed 10 pixels inside the player's corner overlaps it, so the tick that
        // follows registers a hit.
        enemy.setCordinates(user.getxCord() + 10, user.getyCord() + 10);
        enemies()[0] = enemy;
        tick();
    }

    @Test
    public void playScrollsDriftsSteersSpawnsAndScores() throws Exception {
        assertEquals(game.gameScreen, game.screen);
        set(game, "backXCord", new Integer(0));
        // One tick with no key held moves the background left and lets the player drift down by 2.
        int y = user.getyCord();
        tick();
        assertTrue(value("backXCord") < 0);
        assertEquals(y + 2, user.getyCord());

        // Each press is settled before the position is read, so the move has already been applied.
        access.keyPressed(-1);
        settle();
        assertTrue(user.getyCord() < y);
        access.keyReleased(-1);
        y = user.getyCord();
        access.keyPressed(-5);
        settle();
        assertTrue(user.getyCord() < y);
        access.keyReleased(-5);
        int x = user.getxCord();
        // Key -4 moves the player right.
        key(-4);
        assertTrue(user.getxCord() > x);

        // The press lands on the player and the drag carries it until its x is 60.
        access.pointerPressed(user.getxCord() + 10, user.getyCord() + 10);
        access.pointerDragged(60, 150);
        access.pointerReleased(60, 150);
        settle();
        assertEquals(60, user.getxCord());

        enemies()[0] = null;
        // Ticks until slot 0 gets a new enemy; the cap of 20 keeps the loop from hanging.
        for (int i = 0; i < 20 && enemies()[0] == null; i++) {
            tick();
        }
        // it starts 5 past the right edge; the paint of the tick that made it may move it once
        HadleObjects enemy = enemies()[0];
        int enemyX = value(enemy, "xCord");
        assertTrue(enemyX >= game.getWidth() + 5 - HadleObjects.speed);
        tick();
        // Each tick moves an enemy left by the shared static HadleObjects.speed.
        assertEquals(enemyX - HadleObjects.speed, value(enemy, "xCord"));
        assertTrue(value("score") > 0);
    }

    @Test
    public void hitsCostLivesAndTheThirdCrashesInEveryGame() throws Exception {
        // The loop variable hides the game field, hence this.game below; the second pass checks
        // that a new game starts over uncrashed with full life.
        for (int game = 1; game <= 2; game++) {
            if (game == 2) {
                startGame();
            }
            for (int hits = 1; hits <= 3; hits++) {
                // isCrash is static, so it would carry into the second game if starting a game did
                // not clear it.
                assertFalse(User.isCrash);
                hit();
                // Life starts at 3 and drops by one per hit, and each hit leaves a blast.
                assertEquals(3 - hits, value("life"));
                assertNotNull(get(this.game, "blast"));
            }
            assertTrue(User.isCrash);
            int y = user.getyCord();
            // Once crashed, the player no longer follows a drag.
            access.pointerPressed(user.getxCord() + 10, y + 10);
            access.pointerDragged(60, 60);
            access.pointerReleased(60, 60);
            settle();
            assertEquals(y, user.getyCord());
            // A fourth hit leaves life at 0 rather than going below it.
            hit();
            assertEquals(0, value("life"));
            // The crashed helicopter takes several ticks to fall before the game-over screen
            // shows; 60 is only a cap.
            for (int i = 0; i < 60 && this.game.screen != this.game.gameOverScreen; i++) {
                tick();
            }
            assertTrue(drawn(this.game).contains("Game Over"));
        }
    }

    @Test
    public void speedStepsUpEvery200CountsAndTheSpawnGapStopsAt4() throws Exception {
        int speed = value("speed");
        enemies()[1] = new HadleObjects();
        // The enemy speed is static, so one step raises it for every enemy.
        int enemySpeed = HadleObjects.speed;
        set(game, "count", new Integer(199));
        tick();
        assertEquals(speed + 1, value("speed"));
        assertEquals(enemySpeed + 1, HadleObjects.speed);
        assertEquals(18, value("genrateEnemyTime"));
        assertTrue(drawn(game).contains("Increasing speed"));

        set(game, "genrateEnemyTime", new Integer(6));
        set(game, "count", new Integer(199));
        tick();
        assertEquals(4, value("genrateEnemyTime"));
        set(game, "count", new Integer(199));
        tick();
        assertEquals(4, value("genrateEnemyTime"));
    }

    @Test
    public void pauseResumesAndLeavesByKeysAndCorners() throws Exception {
        // Key -7 pauses and drops the timer t; key -6 resumes with a new one.
        key(-7);
        assertEquals(game.pauseScreen, game.screen);
        assertNull(get(game, "t"));
        key(-6);
        assertEquals(game.gameScreen, game.screen);
        assertNotNull(get(game, "t"));
        // Taps in the bottom-right and bottom-left corners act like keys -7 and -6.
        tap(game.getWidth() - 2, game.getHeight() - 2);
        assertEquals(game.pauseScreen, game.screen);
        tap(2, game.getHeight() - 2);
        assertEquals(game.gameScreen, game.screen);
        key(-7);
        set(game, "score", new Integer(40));
        // A second -7 on the pause screen leaves for the menu; the score of 40 set before it must
        // not carry into the next game.
        key(-7);
        assertSame(midlet.mainCanvas, waitFor(MainCanvas.class));
        startGame();
        assertEquals(0, value("score"));
    }

    @Test
    public void gameOverSavesTheScoreWithANameOrGoesBack() throws Exception {
        // At the bottom edge the player crashes with no enemies around, and two ticks reach game
        // over.
        user.setCordinates(0, game.getHeight());
        tick();
        tick();
        assertEquals(game.gameOverScreen, game.screen);
        set(game, "score", new Integer(123));
        key(-6);
        // Back on the name form returns to the same game canvas, still on game over.
        access.commandAction((Command) get(game, "cmdBack"), (Form) waitFor(Form.class));
        assertSame(game, waitFor(MainGameCanvas.class));
        key(-6);
        Form form = (Form) waitFor(Form.class);
        ((TextField) form.get(0)).setString("Ace");
        access.commandAction((Command) get(game, "cmdSave"), form);
        waitFor(MainCanvas.class);
        // The harness starts this class in a fresh JVM with in-memory RMS, so this save is the
        // only one.
        assertEquals(1, savedScores());
        new RMSGameScores(midlet.mainCanvas).printScores();
        assertEquals("Ace", midlet.mainCanvas.iFN[0]);
        assertEquals(123, midlet.mainCanvas.iScore[0]);

        startGame();
        user.setCordinates(0, game.getHeight());
        tick();
        tick();
        key(-6);
        access.commandAction((Command) get(game, "cmdBack"), (Form) waitFor(Form.class));
        assertSame(game, waitFor(MainGameCanvas.class));
        assertEquals(game.gameOverScreen, game.screen);
        key(-7);
        waitFor(MainCanvas.class);
        // Going back from the form and then leaving with -7 saves nothing, so the count stays at
        // 1.
        assertEquals(1, savedScores());
    }
}
