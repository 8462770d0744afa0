import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

/** A class to handle the background, over which the sprites will
  * be drawn. Should always use onde of its subclasses
  * ColorBackground, ImageBackground or TiledBackground.
  */

public class Background{
      /**
	The Component over which the background is drawn.
        */
      protected Component component;
      public static final Component DEFAULT_COMPONENT = null;

      /**
	The size of the background
        */
      protected Dimension size;
      public static final Dimension DEFAULT_SIZE = null;

      /**
       * Returns the stored Dimension itself, so changes the caller makes to it change this
       * background's size.
       */
      public Dimension getSize()
      {
            return size;
      }

      /**
	Draws the background in context g. All subclasses must implement it
        according to the background type they're representing. An implementation
        for this method of the color background of the component is shown. Other
        derived subclasses might implement this method in diferent form.<br><br>
        Draws the background in the given context. Returns control to the
        caller immediately after starting the updating of the image to
        the Graphics context.
        @param Graphics g : The Graphics context used to do the drawing.
        */
      public void draw(Graphics g)
      {
            g.setColor( component.getBackground());
	    // Fills from the origin using the size stored at construction. Fractional width and height
	    // are cut to int.
	    g.fillRect(0,0, (int)size.getWidth(),(int)size.getHeight());
	    // The context is left set to black, so later drawing that sets no color of its own paints
	    // black.
	    g.setColor(Color.black);
      }

      /**
	Builds the background of the component with this same size.
        */
      public Background(Component component){
            this.component = component;
	    // Component.getSize() returns a new Dimension, so the size is fixed when the background is
	    // built and does not follow later resizes. The component must not be null.
	    this.size = component.getSize();
      }

     /**
	Checks if the background’s component and size are equal to
	that of other backgrond.
	@param Object o: An object that should be a background.
	@return <B>boolean</B>: true if the background o represent the same background,
        false in other case
	*/
      public boolean equals(Object o){
            if (o == null)
                  return false;
            else if ( !(o instanceof Background))
                 return false;
	    Background b=(Background)o;
	    // Both backgrounds must have non-null fields here. The size is compared by its width and
	    // height values.
	    if (!this.component.equals(b.component))
                  return false;
	    if (!this.size.equals(b.size))
                  return false;
	    return true;
      }

      /**
	Returns the String representation of the background.
	@return <B>String</B> the String representation of the
        background.
	*/
      public String toString()
      {
            String aux = "";
            // The component text is followed directly by the size text, with no separator between
            // them.
            aux += component.toString();
	    aux += size.toString();
	    return aux;
      }

      /**
       * Only prints a description; it builds no background.
       */
      public static void main(String[] args){
            System.out.println("This is class Background. \n"+
               "Comments: A class to handle the background, over which the sprites will "+
               "be drawn. Should always use onde of its subclasses "+
               "ColorBackground, ImageBackground or TiledBackground.\n"+
               "Author: Carlos Ruiz Lopez\n"+
               "E-mail: cruiz@mail.example\n");
      }

}
