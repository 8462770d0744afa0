/*
 * Checks the rules directly on AnimatePanel3 and SpriteManager without the mouse. These are the
 * score for each operation, the range of getNumber, the hard computer's choice of pair, and how a
 * chip falls onto a wall. Some tests build a whole TT2 so that the board has chips laid out, and
 * set their values by hand.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Image;
import java.awt.Point;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import org.junit.Test;

/** The rules that the games rest on: scores, the computer's best move, the chips' values and gravity. */
public class RulesTest {

   /**
    * A sprite with no image or position, carrying only a value.
    */
   static Sprite chip(int value) {
      Sprite chip = new Sprite();
      chip.setIntValue(value);
      return chip;
   }

   @Test
   public void scoreFollowsTheOperation() {
      AnimatePanel3 board = new AnimatePanel3(-9, 9, new OpControls(), null);
      String[] operations = {"Suma", "Resta", "Multiplicación", "Otra"};
      // With 2 and 5: 2 + 5 = 7, 2 - 5 = -3, 2 * 5 = 10, and an unknown operation scores 0.
      int[] scores = {7, -3, 10, 0};
      for (int i = 0; i < operations.length; i++) {
         board.setOperation(operations[i]);
         assertEquals(operations[i], scores[i], board.getScore(chip(2), chip(5)));
      }
   }

   @Test
   public void valuesCoverTheWholeRangeAndStayInIt() {
      AnimatePanel3 board = new AnimatePanel3(-9, 9, new OpControls(), null);
      boolean lowest = false, highest = false;
      for (int i = 0; i < 2000; i++) {
         // Bottom -9 and top 9 allow 19 values, so the index runs from 0 to 18; 2000 draws are
         // enough to see both ends.
         int index = board.getNumber();
         assertTrue(index >= 0 && index <= 18);
         lowest |= index == 0;
         highest |= index == 18;
      }
      assertTrue(lowest && highest);
   }

   @Test
   public void hardComputerTakesTheBestPairToTheRight() {
      TT2 game = new TT2();
      AnimatePanel3 board = game.board;
      board.setOperation("Suma");
      board.setOpSymbol();
      board.setUserTurn(false);
      // The chips are laid column by column, 4 rows each.
      Vector<?> chips = board.copySprite();
      // All chips are 1, so only the two chips set below stand out among the side-by-side pairs.
      for (Object chip : chips) {
         ((Sprite) chip).setIntValue(1);
      }
      ((Sprite) chips.get(1 * 4 + 2)).setIntValue(9);
      ((Sprite) chips.get(2 * 4 + 2)).setIntValue(8);
      // A better pair, but one above the other: the computer takes pairs side by side only.
      ((Sprite) chips.get(3 * 4 + 0)).setIntValue(9);
      ((Sprite) chips.get(3 * 4 + 1)).setIntValue(9);

      board.maximumPlay();
      assertEquals("9 + 8 = 17", game.controls.result.getText());
      assertEquals(17, game.controls.getScore2());
      assertEquals(0, game.controls.getScore1());
   }

   @Test
   public void chipFallsOntoAWallAndATakenChipIsDropped() {
      // Waits until the walls' image is loaded, as the board's MediaTracker does.
      Image image = new ImageIcon(Corner.img).getImage();
      JPanel panel = new JPanel();
      SpriteManager manager = new SpriteManager(new ImageBackground(panel, image));
      Sprite chip = new Sprite(panel, image, new Point(0, 0), new Point(0, 3), 0, 0);
      Sprite taken = new Sprite(panel, image, new Point(36, 0), new Point(0, 3), 0, 0);
      taken.setClicked(true);
      manager.add(new Wall(panel, new Point(0, 72)));
      manager.add(chip);
      manager.add(taken);

      // The velocity is 3 pixels down, so 12 updates take the chip from y 0 to 36. There its
      // 36-pixel bottom touches the wall at 72 without overlapping it. A 13th step to 39 would
      // overlap, so nothing moves and changed stays false.
      for (int i = 0; i < 12; i++) {
         manager.update();
         assertTrue(manager.changed);
      }
      assertFalse(manager.contains(taken));
      assertEquals(new Point(0, 36), chip.getPosition().getLocation());
      manager.update();
      assertFalse(manager.changed);
      assertEquals(new Point(0, 36), chip.getPosition().getLocation());
   }
}
