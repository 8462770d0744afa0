import javax.swing.JFrame;

/**
 * Stands in for the applet host, which no longer runs applets: creates Juego, calls init() and
 * start() as a host does, and shows it in a window of its size that exits on close.
 * After the build: java -cp target/classes examples/AppletHost.java
 */
public class AppletHost {
   public static void main(String[] args) {
      Juego applet = new Juego();
      applet.init();
      applet.start();
      JFrame frame = new JFrame("Juego");
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      frame.getContentPane().add(applet);
      frame.pack();
      frame.setVisible(true);
   }
}
