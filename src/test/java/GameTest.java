/*
 * Plays whole games through a real TT2 by dispatching mouse events to its board, then checks the
 * result line, both scores and which controls are enabled. The helpers find components by type and
 * poll conditions with a time limit. They also map board cells to pixel centres, press Jugar and
 * wait for a fresh board, and wait for the board to take mouse motion again. Each game test stops
 * the board's animation thread in a finally block.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** Whole games, played through a real TT2 with mouse events on its board. */
public class GameTest {
   /** "a op b = c", as AnimatePanel3.updateValues writes the result line. */
   private static final Pattern RESULT = Pattern.compile("(-?\\d+) (.) (-?\\d+) = (-?\\d+)");

   /**
    * Searches depth first, checking root before its children, and returns the first match; it
    * returns null when nothing in the tree has the type.
    */
   static <T> T find(Component root, Class<T> type) {
      if (type.isInstance(root)) {
         return type.cast(root);
      }
      if (root instanceof Container) {
         for (Component child : ((Container) root).getComponents()) {
            T found = find(child, type);
            if (found != null) {
               return found;
            }
         }
      }
      return null;
   }

   /**
    * Polls every 20 ms and fails with "timed out" once 30 seconds have passed; an exception thrown
    * by the condition ends the wait at once.
    */
   static void waitFor(Callable<Boolean> condition) throws Exception {
      long end = System.currentTimeMillis() + 30000;
      while (!condition.call()) {
         assertTrue("timed out", System.currentTimeMillis() < end);
         Thread.sleep(20);
      }
   }

   /** The centre of the cell at column and row of a 4 x 4 board, whose origin is at 125. */
   static Point cell(int column, int row) {
      // Adds one to column and row because the first cell begins one sprite size (36) past the
      // origin, then adds half a cell to reach its centre: cell(0, 0) is (179, 179) and cell(3, 2)
      // is (287, 251).
      return new Point(125 + 36 * (column + 1) + 18, 125 + 36 * (row + 1) + 18);
   }

   /**
    * invokeAndWait runs the board's listeners on the event thread and returns only after they
    * finish, so a test can read select, partner and the scores right after the call.
    */
   static void mouse(AnimatePanel3 board, int id, Point p) throws Exception {
      SwingUtilities.invokeAndWait(() -> board.dispatchEvent(new MouseEvent(board, id,
            System.currentTimeMillis(), 0, p.x, p.y, 1, false, MouseEvent.BUTTON1)));
   }

   /** Presses Jugar and waits until the game's own thread has laid a new board of 16 chips. */
   static void play(TT2 game) throws Exception {
      // The snapshot lets the wait tell the new board from the old one: a game that has not yet
      // restarted still holds the earlier chips, so both 16 chips and no shared chip are required.
      Vector<?> before = game.board.copySprite();
      SwingUtilities.invokeAndWait(() -> game.controls.play.doClick());
      waitFor(() -> {
         Vector<?> now = game.board.copySprite();
         return now.size() == 16 && Collections.disjoint(now, before);
      });
   }

   /** Waits until the board listens to the mouse again: the turns after a take are over. */
   static void waitForTurn(AnimatePanel3 board) throws Exception {
      waitFor(() -> board.getMouseMotionListeners().length > 0);
   }

   @Test
   public void playerTakesAPairAndTheComputerReplies() throws Exception {
      // main opens its own window, so the test finds that window among all frames by its title
      // instead of building TT2 itself.
      AnimatePanel3.main(new String[0]);
      JFrame frame = null;
      for (Frame f : Frame.getFrames()) {
         if (f.isShowing() && "TT2".equals(f.getTitle())) {
            frame = (JFrame) f;
         }
      }
      assertNotNull(frame);
      TT2 game = find(frame.getContentPane(), TT2.class);
      try {
         play(game);
         AnimatePanel3 board = game.board;
         mouse(board, MouseEvent.MOUSE_MOVED, cell(0, 0));
         // Hovering sets select and partner, so their values are read before the click takes the
         // pair.
         int a = board.select.getIntValue();
         int b = board.partner.getIntValue();
         mouse(board, MouseEvent.MOUSE_CLICKED, cell(0, 0));
         // Suma is the default operation, so the line reads, for example, "3 + 5 = 8" and player 1
         // scores 8.
         assertEquals(a + " + " + b + " = " + (a + b), game.controls.result.getText());
         assertEquals(a + b, game.controls.getScore1());

         // One player is the default, so after the take the computer replies with its own pair.
         // The checks then parse whatever pair it chose and compare the sum with player 2's score.
         waitForTurn(board);
         Matcher reply = RESULT.matcher(game.controls.result.getText());
         assertTrue(game.controls.result.getText(), reply.matches());
         int sum = Integer.parseInt(reply.group(1)) + Integer.parseInt(reply.group(3));
         assertEquals(sum, Integer.parseInt(reply.group(4)));
         assertEquals(sum, game.controls.getScore2());
         // The reply is shown in player 2's colour, and player 1's score stays what the first take
         // gave.
         assertEquals(AnimatePanel3.PLAYER2_COLOR, game.controls.result.getForeground());
         assertEquals(a + b, game.controls.getScore1());
      } finally {
         game.stopAnimation();
         frame.dispose();
      }
   }

   @Test
   public void secondPlayerTakesAPairToTheRight() throws Exception {
      TT2 game = new TT2();
      // Two players mean the second move comes from the mouse, not from the computer.
      game.controls.twoPlayers.setSelected(true);
      game.controls.operation.setSelectedItem("Multiplicación");
      try {
         play(game);
         AnimatePanel3 board = game.board;
         mouse(board, MouseEvent.MOUSE_MOVED, cell(0, 0));
         mouse(board, MouseEvent.MOUSE_CLICKED, cell(0, 0));
         waitForTurn(board);

         // Column 0 lost two chips and gravity then turned right, so the bottom row is full.
         mouse(board, MouseEvent.MOUSE_MOVED, cell(0, 3));
         // The partner sits one cell, 36 pixels, to the right of the hovered chip.
         assertEquals(board.select.getPosition().x + 36, board.partner.getPosition().x);
         int a = board.select.getIntValue();
         int b = board.partner.getIntValue();
         int before = game.controls.getScore1();
         mouse(board, MouseEvent.MOUSE_CLICKED, cell(0, 3));
         assertEquals(a + " * " + b + " = " + (a * b), game.controls.result.getText());
         assertEquals(AnimatePanel3.PLAYER2_COLOR, game.controls.result.getForeground());
         assertEquals(a * b, game.controls.getScore2());
         // The second take is counted for player 2 only.
         assertEquals(before, game.controls.getScore1());
         waitForTurn(board);
      } finally {
         game.stopAnimation();
      }
   }

   /** Takes the first pair that the board highlights, as a player hovering over the chips would. */
   static boolean takeAnyPair(AnimatePanel3 board) throws Exception {
      // Hovers each chip's centre, its top-left corner plus half a cell, and clicks the first one
      // that gets a partner; it returns false when no chip has one.
      for (Object chip : board.copySprite()) {
         Point p = ((Sprite) chip).getPosition().getLocation();
         p.translate(18, 18);
         mouse(board, MouseEvent.MOUSE_MOVED, p);
         if (board.partner != null) {
            mouse(board, MouseEvent.MOUSE_CLICKED, p);
            return true;
         }
      }
      return false;
   }

   @Test
   public void gameEndsWithItsMessageAndASecondGameStarts() throws Exception {
      TT2 game = new TT2();
      OpControls controls = game.controls;
      // Difícil and Resta, so scores can go negative and the computer plays its best pair.
      controls.hard.setSelected(true);
      controls.operation.setSelectedItem("Resta");
      try {
         play(game);
         assertFalse(controls.play.isEnabled());
         // Each pass waits until either the game has ended, which enables Jugar, or the board
         // listens to the mouse again, and only then takes a pair.
         while (!controls.play.isEnabled()) {
            waitFor(() -> controls.play.isEnabled()
                  || game.board.getMouseMotionListeners().length > 0);
            if (!controls.play.isEnabled()) {
               assertTrue(takeAnyPair(game.board));
            }
         }
         int score1 = controls.getScore1();
         int score2 = controls.getScore2();
         // A higher player 1 score gives "Ganaste", a lower one "Gané", and equal scores "Juego
         // Empatado".
         String end = score1 > score2 ? "Ganaste" : score1 < score2 ? "Gané" : "Juego Empatado";
         assertEquals(end, controls.result.getText());
         assertTrue(controls.operation.isEnabled() && controls.hard.isEnabled());

         // finishGame enables Jugar just before its thread stops itself.
         Thread.sleep(300);
         // A second game must reset both scores to 0 and disable Jugar again.
         play(game);
         assertEquals(0, controls.getScore1());
         assertEquals(0, controls.getScore2());
         assertFalse(controls.play.isEnabled());
         assertTrue(takeAnyPair(game.board));
         assertTrue(RESULT.matcher(controls.result.getText()).matches());
      } finally {
         game.stopAnimation();
      }
   }

   @Test
   public void gameEndsWhenTheComputerHasNoPairLeft() throws Exception {
      Vector<Throwable> uncaught = new Vector<>();
      Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
      // Collects exceptions thrown on any thread, such as the animation thread, so the test can
      // check that none happened; the previous handler is restored in finally.
      Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
      TT2 game = new TT2();
      try {
         play(game);
         AnimatePanel3 board = game.board;
         // Only the two chips at the foot of the last column stay: one pair for the player.
         for (Object chip : board.copySprite()) {
            Sprite sprite = (Sprite) chip;
            if (!sprite.getPosition().contains(cell(3, 2))
                  && !sprite.getPosition().contains(cell(3, 3))) {
               // A clicked sprite is dropped by SpriteManager on its next update, which leaves
               // only the two chips in the last column.
               sprite.setClicked(true);
            }
         }
         waitFor(() -> board.copySprite().size() == 2);
         mouse(board, MouseEvent.MOUSE_MOVED, cell(3, 2));
         mouse(board, MouseEvent.MOUSE_CLICKED, cell(3, 2));
         int score1 = game.controls.getScore1();
         waitFor(() -> game.controls.play.isEnabled());
         Thread.sleep(300);
         // Player 2 never scores in this game, so comparing player 1's score with 0 is the same as
         // comparing the two scores.
         assertEquals(score1 > 0 ? "Ganaste" : score1 < 0 ? "Gané" : "Juego Empatado",
               game.controls.result.getText());
         assertEquals("[]", uncaught.toString());
      } finally {
         Thread.setDefaultUncaughtExceptionHandler(handler);
         game.stopAnimation();
      }
   }

   @Test
   public void juegoPutsTheGameInItsContentPane() {
      // Only init is called, with no window.
      Juego applet = new Juego();
      applet.init();
      assertNotNull(find(applet.getContentPane(), TT2.class));
   }
}
