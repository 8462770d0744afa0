import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

/**
 *
 * El juego completo: el tablero (AnimatePanel3) con los botones de ExtrasPanel debajo, y el
 * panel de opciones y puntajes (OpControls) a su derecha. Juego y AnimatePanel3.main lo ponen
 * en una ventana.
 */
public class TT2 extends JPanel implements ActionListener {
   OpControls controls;
   AnimatePanel3 board;

   /** Creates the game, with its board laid out before the first game. */
   public TT2() {
      setBackground(Color.white);
      setLayout(new BorderLayout());
      controls = new OpControls();
      board = new AnimatePanel3(controls.getBottom(), controls.getTop(), controls, this);
      board.init();
      // init waits for every image, so getSize now gives the blank image's size.
      board.setPreferredSize(board.getSize());
      JPanel game = new JPanel(new BorderLayout());
      game.add(board, BorderLayout.NORTH);
      game.add(new ExtrasPanel(), BorderLayout.CENTER);
      add(game, BorderLayout.WEST);
      add(controls, BorderLayout.CENTER);
      controls.addActionListener(this);
   }

   /**
    * Jugar: hands the settings to the board and starts a game, with player 1 to move.
    */
   public void actionPerformed(ActionEvent e) {
      board.setOperation(controls.getOperation());
      board.setOpSymbol();
      board.setPlayers(controls.isOnePlayer());
      board.setDifficulty(controls.isEasy());
      board.setBoardSize(controls.getBoardSize());
      board.setBottom(controls.getBottom());
      board.setTop(controls.getTop());
      board.setUserTurn(true);
      controls.setScore1(0);
      controls.setScore2(0);
      controls.setResult("");
      controls.setEnableButtons(false);
      board.start();
   }

   /** Stops the board's animation thread, when a game ends. */
   public void stopAnimation() {
      board.stop();
   }
}
