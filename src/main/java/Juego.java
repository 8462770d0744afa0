import java.awt.Color;

import javax.swing.JApplet;

/** "Envoltura" para que se pueda cargar TT2 como applet.
 */
public class Juego extends JApplet {

   public void init() {
      setBackground(Color.white);
      // The game component fills the applet's content pane.
      TT2 juego = new TT2();
      getContentPane().add(juego);
   }
}
