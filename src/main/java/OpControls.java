import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.BevelBorder;

/**
 *
 * Panel de opciones y puntajes. TT2 lee las opciones al pulsar Jugar, y AnimatePanel3 escribe
 * los puntajes y el resultado de cada jugada.
 */
public class OpControls extends MyPanel {
   JComboBox<String> operation = new JComboBox<>(new String[] {"Suma", "Resta", "Multiplicación"});
   JRadioButton onePlayer = new JRadioButton("Contra la computadora", true);
   JRadioButton twoPlayers = new JRadioButton("Dos jugadores");
   JRadioButton easy = new JRadioButton("Fácil", true);
   JRadioButton hard = new JRadioButton("Difícil");
   JComboBox<Integer> size = new JComboBox<>();
   JComboBox<Integer> bottom = new JComboBox<>();
   JComboBox<Integer> top = new JComboBox<>();
   JButton play = new JButton("Jugar");
   private JLabel score1Label = new JLabel();
   private JLabel score2Label = new JLabel();
   JLabel result = new JLabel();
   private int score1;
   private int score2;

   /** Creates the panel with the whole range of values selected. */
   public OpControls() {
      // The rounded border is drawn in the foreground colour.
      setForeground(AnimatePanel3.TITLE_BOX_COLOR);
      setBorder(new MyBorder2(BevelBorder.RAISED));
      setOpaque(false);
      setPreferredSize(new Dimension(260, 490));
      for (int i = 4; i <= 9; i++) {
         size.addItem(i);
      }
      // bottom stays at most 0 and top at least 0, so bottom <= top as getNumber needs.
      for (int i = -9; i <= 0; i++) {
         bottom.addItem(i);
         top.addItem(i + 9);
      }
      top.setSelectedItem(9);
      ButtonGroup players = new ButtonGroup();
      players.add(onePlayer);
      players.add(twoPlayers);
      ButtonGroup difficulty = new ButtonGroup();
      difficulty.add(easy);
      difficulty.add(hard);
      result.setFont(new Font("SansSerif", Font.BOLD, 18));
      // The lines take their height from their text, so the labels get text before they are laid.
      setScore1(0);
      setScore2(0);
      setResult(" ");

      setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
      add(row(new JLabel("Operación:"), operation));
      add(row(onePlayer));
      add(row(twoPlayers));
      add(row(new JLabel("Dificultad:"), easy, hard));
      add(row(new JLabel("Tamaño del tablero:"), size));
      add(row(new JLabel("Números desde"), bottom, new JLabel("hasta"), top));
      add(row(play));
      add(row(score1Label));
      add(row(score2Label));
      add(row(result));
   }

   /** A transparent line of the panel with the given components. */
   private JPanel row(Component... parts) {
      JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
      row.setOpaque(false);
      for (Component part : parts) {
         if (part instanceof JRadioButton) {
            ((JRadioButton) part).setOpaque(false);
         }
         row.add(part);
      }
      // Keeps each line at its own height, so the lines stay together at the top.
      row.setMaximumSize(new Dimension(Short.MAX_VALUE, row.getPreferredSize().height));
      return row;
   }

   /** Adds the listener called when Jugar is pressed. */
   public void addActionListener(ActionListener listener) {
      play.addActionListener(listener);
   }

   /** "Suma", "Resta" or "Multiplicación". */
   public String getOperation() {
      return (String) operation.getSelectedItem();
   }

   /** true for one player against the computer, false for two players. */
   public boolean isOnePlayer() {
      return onePlayer.isSelected();
   }

   /** true for fácil (random move), false for difícil (best move). */
   public boolean isEasy() {
      return easy.isSelected();
   }

   public int getBoardSize() {
      return (Integer) size.getSelectedItem();
   }

   public int getBottom() {
      return (Integer) bottom.getSelectedItem();
   }

   public int getTop() {
      return (Integer) top.getSelectedItem();
   }

   public int getScore1() {
      return score1;
   }

   public void setScore1(int score) {
      score1 = score;
      score1Label.setText("Jugador 1: " + score);
   }

   public int getScore2() {
      return score2;
   }

   public void setScore2(int score) {
      score2 = score;
      score2Label.setText("Jugador 2: " + score);
   }

   public void setResult(String text) {
      result.setText(text);
   }

   public void setResultForeground(Color color) {
      result.setForeground(color);
   }

   /** Enables the settings and Jugar again, when a game ends. */
   public void setEnableButtons() {
      setEnableButtons(true);
   }

   /** Enables or disables the settings and Jugar together. */
   public void setEnableButtons(boolean enable) {
      for (Component part : new Component[] {operation, onePlayer, twoPlayers, easy, hard, size,
            bottom, top, play}) {
         part.setEnabled(enable);
      }
   }
}
